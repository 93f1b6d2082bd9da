// Stand-in for kSOAP2 (org.ksoap2.transport.HttpTransportSE): posts the envelope as a SOAP 1.1
// request over OkHttp and reads the answer back into the envelope.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpTransportSE {

    private static final MediaType XML = MediaType.parse("text/xml;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out, "UTF-8");
        envelope.write(xml);
        xml.flush();

        // The action is always wrapped in quotes here, whereas kSOAP2 sends a given action as
        // passed and sends empty quotes only when it is null.
        Request request = new Request.Builder()
                .url(url)
                .header("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"")
                .post(RequestBody.create(XML, out.toByteArray()))
                .build();
        Response response = CLIENT.newCall(request).execute();
        try {
            // A SOAP 1.1 fault comes with status 500 and is read like any answer.
            if (response.code() != 200 && response.code() != 500) {
                throw new IOException("HTTP request failed, HTTP status: " + response.code());
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(response.body().byteStream(), null);
            envelope.parse(parser);
        } finally {
            response.close();
        }
    }
}
