package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app; a billing service that cannot be reached
 * here): every payment answers unpaid, resultStatus 6001 (cancelled by the user), unless a test
 * has called answerForTests. A payment answered as paid is also told to the order's notify_url,
 * as Alipay tells the merchant's server.
 */
public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Tests only: the resultStatus later payments answer ("9000" paid); null goes back to unpaid. */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** The result of paying for orderInfo: keys resultStatus and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Answers at once with no payment screen; Alipay's SDK opens its own and blocks until the
        // user finishes.
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo + "&success=\"true\"" : "");
        if ("9000".equals(status)) {
            notifyMerchant(field(orderInfo, "notify_url"), field(orderInfo, "out_trade_no"));
        }
        return result;
    }

    /** A field of the order string: key="value". */
    private static String field(String orderInfo, String key) {
        int start = orderInfo.indexOf(key + "=\"") + key.length() + 2;
        return orderInfo.substring(start, orderInfo.indexOf('"', start));
    }

    private static void notifyMerchant(String notifyUrl, String tradeNo) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (IOException e) {
            // A notice that does not arrive leaves the order unpaid.
        }
    }
}
