package com.calrira.base.app.zkgj.bean;

import com.google.gson.JsonElement;

/**
 * 接口返回的外层数据：errorCode 为 "000" 时成功，data 为任意 JSON（对象、数组、字符串或空）。
 */
public class BaseBean {

    public static final String SUCCESS = "000";

    private String errorCode;
    private String errorInfo;
    /**
     * Kept as a JsonElement because the payload can be an object, an array, a string or null.
     */
    private JsonElement data;

    public boolean isSuccess() {
        // Comparing from the constant side gives false, not an exception, when errorCode is
        // absent.
        return SUCCESS.equals(errorCode);
    }

    /** The payload as text: a JSON string unquoted, an object or array as JSON, nothing as "". */
    public String getDataText() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        // getAsString drops the quotes of a JSON string; a number or boolean comes back as its
        // text.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
