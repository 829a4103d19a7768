package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app; a billing service that cannot be reached
 * here): every payment answers unpaid, resultStatus 6001 (cancelled by the user), unless a test
 * has called answerForTests.
 */
public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Tests only: the resultStatus later payments answer ("9000" paid); null goes back to unpaid. */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** The result of paying for orderInfo: keys resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo + "&success=\"true\"" : "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
