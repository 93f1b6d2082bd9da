package com.drabefen.fastmeetingcloud.okhttp;

import unnamed.HttpCall;
import unnamed.HttpResponse;

public interface HttpCallback {

    void success(HttpCall call, HttpResponse response);

    void fail(HttpCall call, int error);
}
