// Stand-in for kSOAP2 (org.ksoap2.serialization.SoapSerializationEnvelope): writes bodyOut (a
// SoapObject) as the SOAP body element with one child element per property, and reads the first
// element of the answer's body into bodyIn (a SoapObject, or a SoapFault).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the answer, or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    @Override
    public void writeBody(XmlSerializer xml) throws IOException {
        if (bodyOut instanceof SoapObject) {
            writeObject(xml, (SoapObject) bodyOut);
        }
    }

    private void writeObject(XmlSerializer xml, SoapObject object) throws IOException {
        xml.setPrefix("n0", object.getNamespace());
        xml.startTag(object.getNamespace(), object.getName());
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(xml, (SoapObject) value);
                continue;
            }
            // Plain children are written with no xsi:type attribute here, whereas kSOAP2 adds one
            // unless implicitTypes is set.
            xml.startTag("", object.getPropertyName(i));
            if (value == null) {
                xml.attribute(XSI, "nil", "true");
            } else {
                xml.text(value.toString());
            }
            xml.endTag("", object.getPropertyName(i));
        }
        xml.endTag(object.getNamespace(), object.getName());
    }

    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            SoapObject fault = readObject(parser);
            // Only faultcode and faultstring are kept, whereas kSOAP2's SoapFault also holds
            // faultactor and detail.
            bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
            return;
        }
        bodyIn = readObject(parser);
    }

    /** Reads the element the parser stands on, always as a SoapObject. */
    private SoapObject readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readValue(parser));
            }
        }
        return object;
    }

    /** Reads a child element: its text when it has only text, else a SoapObject. */
    private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readValue(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (object.getPropertyCount() > 0) {
            return object;
        }
        // A text-only child becomes a String here, whereas kSOAP2 gives a SoapPrimitive whose
        // toString is that text.
        return nil ? null : text.toString();
    }

    private static String text(SoapObject object, String name) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (name.equals(object.getPropertyName(i))) {
                return String.valueOf(object.getProperty(i));
            }
        }
        return null;
    }
}
