/*
 * Immutable pair of an error code and its message, both set once in the constructor and never
 * changed.
 */
package com.calrira.base.app.zkgj.bean;

/**
 * 请求失败时交给 requestFailed 的错误信息。
 */
public class ErrorBean {

    private String errorCode;
    private String errorInfo;

    public ErrorBean(String errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
