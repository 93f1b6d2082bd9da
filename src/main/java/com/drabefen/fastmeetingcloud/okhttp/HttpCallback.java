/*
 * Receives each AnalysisRequest outcome: the 200 response or an error code.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpCallback {

    void success(Call call, Response response);

    void fail(Call call, int error);
}
