// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No payment is made here: every
// payment answers unpaid, resultStatus "6001" (the user cancelled). Only a test may set another
// answer, through setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Returns the result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", UNPAID.equals(resultStatus) ? "用户取消" : "");
        return result;
    }

    /** For tests only: the resultStatus the next payments answer; null restores "6001". */
    @VisibleForTesting
    static void setResultStatusForTest(String status) {
        resultStatus = status == null ? UNPAID : status;
    }
}
