package com.calrira.base.app.zkgj.wxapi;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的 MD5。
 */
public class MD5 {

    /** buffer 的 MD5，32 位小写十六进制。 */
    public static String getMessageDigest(byte[] buffer) {
        try {
            // Signum 1 reads the digest as positive, and %032x puts back leading zeros that
            // BigInteger drops.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(buffer)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
