/*
 * Holds the "resultStatus" and "result" entries copied once from a raw result map; a key missing
 * from the map leaves its field null.
 */
package com.calrira.base.app.zkgj.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus（9000 成功，8000 确认中，6001 取消，其他失败）和 result。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
