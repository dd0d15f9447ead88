// Stand-in for ksoap2's SoapSerializationEnvelope (no registry serves ksoap2): writes a SoapObject call as the
// SOAP body (.NET style: method element and properties in the service namespace, values as text) and reads
// the method result from the reply.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET 服务：方法元素用默认命名空间 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/** 方法结果：SoapPrimitive（文本）或 SoapObject（有子元素），无结果为 null */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}

	@Override
	protected void writeBody(XmlSerializer xw) throws IOException {
		SoapObject so = (SoapObject) bodyOut;
		String ns = so.namespace == null ? "" : so.namespace;
		if (dotNet) {
			xw.setPrefix("", ns);
		}
		xw.startTag(ns, so.name);
		for (int i = 0; i < so.names.size(); i++) {
			Object value = so.values.get(i);
			xw.startTag(ns, so.names.get(i));
			if (value != null) {
				xw.text(value.toString());
			}
			xw.endTag(ns, so.names.get(i));
		}
		xw.endTag(ns, so.name);
	}

	/** The parser stands on the response element; its first child element is the result. */
	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			bodyIn = readValue(parser);
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				skip(parser);
			}
		}
	}

	/** 读取当前元素：有子元素为 SoapObject，否则为其文本 */
	private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		String ns = parser.getNamespace();
		String name = parser.getName();
		StringBuilder text = new StringBuilder();
		SoapObject so = null;
		int t;
		while ((t = parser.next()) != XmlPullParser.END_TAG) {
			if (t == XmlPullParser.START_TAG) {
				if (so == null) {
					so = new SoapObject(ns, "anyType");
				}
				String child = parser.getName();
				so.addProperty(child, readValue(parser));
			} else if (t == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (t == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of reply", parser, null);
			}
		}
		if (so != null) {
			return so;
		}
		// 空元素没有类型信息，按空对象处理（toString 为 "anyType{}"）
		return text.length() == 0 ? new SoapObject(ns, "anyType") : new SoapPrimitive(ns, name, text.toString());
	}
}
