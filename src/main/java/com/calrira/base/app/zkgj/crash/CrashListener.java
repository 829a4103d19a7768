/*
 * Callback that receives a message string when a crash is reported.
 */
package com.calrira.base.app.zkgj.crash;

public interface CrashListener {
    void onCrash(String msg);
}
