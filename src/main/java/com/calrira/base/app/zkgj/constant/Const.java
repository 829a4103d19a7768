/*
 * Holds app-wide mutable static settings: an application id, a debug switch, server base addresses
 * and a default page size of 10.
 */
package com.calrira.base.app.zkgj.constant;

public class Const {
    public static String APP_ID = "";
    public static boolean DEBUG = false;
    public static String serviceUrl = "http://203.0.113.10:80/mecapp/app/";
    public static String sServiceUrl = "http://203.0.113.10:80/mecapp/app/";
	public static String sResgistUrl = "http://203.0.113.10:80/";
	
	public static int PAGESIZE = 10;
}
