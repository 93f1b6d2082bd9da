/*
 * Calls one SOAP operation, cleanRoomUsers, on a web service whose URL comes from a string
 * resource. Each call runs on its own new background thread. The singleton keeps no state between
 * calls. Each call builds a request with four string properties, puts it in an envelope and posts
 * it over HTTP, then logs the response text or prints the stack trace of the failure.
 */
package com.drabefen.fastmeetingcloud.sdk;

import android.util.Log;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.application.BaseApplication;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceClient {
    private static final String TAG = "WebServiceClient";
    /**
     * The holder is initialized on the first getInstance call, and class initialization ensures a
     * single instance.
     */
    static class WebServiceClientHolder {
        static WebServiceClient instance = new WebServiceClient();

        private WebServiceClientHolder() {}
    }
    public static WebServiceClient getInstance() {
        return WebServiceClientHolder.instance;
    }

    private WebServiceClient() {}

    /**
     * 在后台线程调用 Web 服务清理房间内用户
     */
    public void cleanRoomUsers(final String roomId, final String operator,
                               final String appBackNotify, final String keyCode) {
        Log.d(TAG, "cleanRoomUsers");
        // The method returns at once; the caller gets no result, and the outcome appears only in
        // the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String methodName = "cleanRoomUsers";
                // The namespace and method name together pick the remote operation that receives
                // the properties below.
                SoapObject request = new SoapObject(
                        "http://webservice.meeting.example/",
                        methodName);

                // The arguments are sent as given and are not checked, so null or empty values
                // reach the service.
                request.addProperty("roomId", roomId);
                request.addProperty("operator", operator);
                request.addProperty("appBackNotify", appBackNotify);
                request.addProperty("keyCode", keyCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.bodyOut = request;

                HttpTransportSE transport = new HttpTransportSE(
                        BaseApplication.getContext().getString(R.string.meeting_web_service_url));
                try {
                    transport.call(null, envelope);
                    // A null response is logged as the text "null"; otherwise the incoming body is
                    // cast to SoapObject and logged as a string.
                    String result = envelope.getResponse() == null ? "null" :
                            ((SoapObject) envelope.bodyIn).toString();
                    Log.d(TAG, "cleanRoomUsers result = " + result);
                } catch (IOException e) {
                    // Network and XML parse failures only print a stack trace, and the thread then
                    // ends with no retry.
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
