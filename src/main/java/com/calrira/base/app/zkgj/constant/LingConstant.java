/*
 * Holds fixed string codes for an account that is removed, in conflict or forbidden, plus mutable
 * extra keys for avatar URL, nickname and PDF values.
 */
package com.calrira.base.app.zkgj.constant;

public class LingConstant {
    /**
     * 用户账号被移除
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * 用户账号冲突
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**
     * 用户账号被禁用
     */
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    public static String EXTRA_AVATAR = "URL";
    public static String EXTRA_NICKNAME = "name";
    public static String EXTRA_PDF = "pdf";
}
