/*
 * Sends SOAP 1.1 requests to a .NET web service through ksoap2 and returns the reply as text. Both
 * callService and GetWebService build a SoapObject named after the method and add each map entry
 * as a parameter. They attach a ServiceSoapHeader holding the user name and an MD5 digest of the
 * password, then post the envelope with HttpTransportSE. The short callService overload uses the
 * built-in URL and namespace with empty credentials, so it sends no header. Failures are caught
 * and an empty string is returned instead.
 */
package com.Elsavan.nnmobilepolice.utils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WebService 工具类
 */
public class WebServiceUtils {
	// SERVICE_URL
	private static final String SERVICE_URL = "http://police-service.example/MobileService/info.asmx";
	// namespace
	private static final String NAMESPACE = "http://police-service.example";
	private static final int WEB_TIME_OUT = 8 * 1000;

	/**
	 * Blocks instantiation: even a reflective call to the constructor fails.
	 */
	private WebServiceUtils() {
		throw new AssertionError();
	}

	/**
	 * Passes empty credentials, so the full overload adds no SOAP header.
	 */
	public static String callService(final String methodName, final Map params) {
		return callService(methodName, params, SERVICE_URL, NAMESPACE, "", "");
	}

	/**
	 * call webservice
	 * 
	 * @param methodName
	 *            调用的方法名
	 * @param params
	 *            属性名
	 */
	public static String callService(final String methodName,
			final Map<?, ?> params, final String serviceURL,
			final String namespace, final String UserName, final String PassWord) {
		// 指定WebService的命名空间和调用的方法名
		SoapObject rpc = new SoapObject(namespace, methodName);
		// 设置参数
		if (params != null && params.size() > 0) {
			// Map iteration order sets the order of the parameters in the request.
			Iterator<?> iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<?, ?> entry = (Entry<?, ?>) iterator.next();
				// Each key is cast to String, so a key of any other type throws
				// ClassCastException. Values go to ksoap serialization unchanged.
				rpc.addProperty((String) entry.getKey(), entry.getValue());
			}
		}
		// On Android File.separator is "/", so the action becomes namespace/methodName.
		String soapAction = namespace + File.separator + methodName;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		Element[] heaser = new Element[1];
		// The header is added only when both user name and password are non-empty.
		if (!StringUtils.isEmpty(UserName) && !StringUtils.isEmpty(PassWord)) {

			heaser[0] = (new Element()).createElement(namespace, "ServiceSoapHeader");
			Element username = (new Element()).createElement(namespace,
					"UserName");
			username.addChild(Node.TEXT, UserName);

			heaser[0].addChild(Node.ELEMENT, username);

			Element password = (new Element()).createElement(namespace,
					"Password");
			// The password is passed through DigestUtils.md5 before being sent.
			password.addChild(Node.TEXT, DigestUtils.md5(PassWord));

			heaser[0].addChild(Node.ELEMENT, password);
			envelope.headerOut = heaser;

		}
		// 设置SoapEnvelope
		envelope.bodyOut = rpc;
		// Marks the envelope as .NET-style for the service. setOutputSoapObject assigns the same
		// rpc to bodyOut again.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		HttpTransportSE mHttpTransportSE = new HttpTransportSE(serviceURL);
		try {
			mHttpTransportSE.call(soapAction, envelope);
			// A null response skips the return and falls through to the empty string.
			Object result = (Object) envelope.getResponse();
			if (result != null) {

				return result.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.i("xx", "IOException------>" + e.toString());
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Reached after an IOException, an XML parse error or a null response.
		return "";
	}
	/**
	 * Always sends the header, even when wsUser is empty. tempMap must be non-null because it is
	 * iterated without a check. Keys are turned into parameter names with toString(), so any key
	 * type works.
	 */
	public static String GetWebService(String METHOD_NAME, Map tempMap, String wsURL, String wsNAMESPACE,String wsUser,String wspwd)
    {
         String SOAP_ACTION = wsNAMESPACE + "/" + METHOD_NAME;  
         Element[] header = new Element[1];

		header[0] = (new Element()).createElement(wsNAMESPACE, "ServiceSoapHeader");
		Element username = (new Element()).createElement(wsNAMESPACE,
				"UserName");
		username.addChild(Node.TEXT, wsUser);

		header[0].addChild(Node.ELEMENT, username);

		Element password = (new Element()).createElement(wsNAMESPACE,
				"Password");
		password.addChild(Node.TEXT, DigestUtils.md5(wspwd));

		header[0].addChild(Node.ELEMENT, password);

        SoapObject rpc = new SoapObject(wsNAMESPACE, METHOD_NAME);   

        Iterator itera = tempMap.entrySet().iterator();
		while (itera.hasNext()) {
			Entry entry = (Entry) itera.next();
			rpc.addProperty(entry.getKey().toString(), entry.getValue());
		}

         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
         envelope.headerOut = header;
         envelope.bodyOut = rpc;//设置请求参数

         envelope.dotNet = true;    //.NET开发,此项需设为true
         envelope.setOutputSoapObject(rpc);

         HttpTransportSE ht = new HttpTransportSE(wsURL);
         String sResult="";

         try
         {
             ht.call(SOAP_ACTION,envelope);
             // A null response throws here and is caught below, so the result stays an empty
             // string.
             sResult = envelope.getResponse().toString();
         }
         catch(Exception e)
         {
             System.out.println(e);
             e.printStackTrace();
         }
         return sResult;//返回结果
    }
}
