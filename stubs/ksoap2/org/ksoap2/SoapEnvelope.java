// Stand-in for ksoap2's SoapEnvelope (no registry serves ksoap2): the SOAP 1.1 envelope around a body,
// written from its callers. It writes Envelope/Header/Body and reads a reply's Body or its Fault.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {
	/** SOAP 1.1 */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** 请求头元素（可空） */
	public Element[] headerOut;
	/** 请求体 */
	public Object bodyOut;
	/** 应答体（SoapFault 或方法结果） */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** 写出整个请求信封 */
	public void write(XmlSerializer xw) throws IOException {
		xw.setPrefix("v", ENV);
		xw.startTag(ENV, "Envelope");
		if (headerOut != null) {
			xw.startTag(ENV, "Header");
			for (Element e : headerOut) {
				if (e != null) {
					e.write(xw);
				}
			}
			xw.endTag(ENV, "Header");
		}
		xw.startTag(ENV, "Body");
		writeBody(xw);
		xw.endTag(ENV, "Body");
		xw.endTag(ENV, "Envelope");
	}

	/** 写出 bodyOut */
	protected abstract void writeBody(XmlSerializer xw) throws IOException;

	/** 读取应答信封；parser 需开启命名空间处理 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		if (ENV.equals(parser.getNamespace()) && "Header".equals(parser.getName())) {
			skip(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		bodyIn = null;
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				bodyIn = parseFault(parser);
			} else {
				parseBody(parser);
			}
		}
	}

	/** Reads the first element in Body (the parser stands on its start tag) up to its end tag. */
	protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

	private SoapFault parseFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		String code = null;
		String text = null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if ("faultcode".equals(name)) {
				code = parser.nextText();
			} else if ("faultstring".equals(name)) {
				text = parser.nextText();
			} else {
				skip(parser);
			}
		}
		return new SoapFault(code, text);
	}

	/** 跳过当前元素（含子元素） */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int t = parser.next();
			if (t == XmlPullParser.START_TAG) {
				depth++;
			} else if (t == XmlPullParser.END_TAG) {
				depth--;
			} else if (t == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of reply", parser, null);
			}
		}
	}
}
