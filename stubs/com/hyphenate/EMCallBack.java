package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMCallBack (com.hyphenate; the served SDK needs native
 * code and its own server): the outcome of a sign-in or sign-out, told on the main thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
