/*
 * Static helpers for outbound network calls. They make SOAP calls through ksoap2, with a built-in
 * default endpoint and namespace, and plain GET or POST requests through Apache HttpClient. They
 * also send a raw string body through HttpURLConnection. The methods share no state besides the
 * two constants. Each method catches its own failures and returns a fallback string ("" or "0")
 * instead of throwing.
 */
package com.Elsavan.zkcm.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebServiceUtils {
    // 底层web service url路径
    private static final String SERVICE_URL = "http://203.0.113.10:8114/DataSynchService.asmx";
    // 底层web service 命名空间
    private static final String NAMESPACE = "http://tempuri.org";

    /**
     * The private constructor throws so the class cannot be instantiated, even through reflection.
     */
    private WebServiceUtils() {
        throw new AssertionError();
    }

    /**
     * Delegates with the built-in URL and namespace and an empty user name and password.
     */
    public static String callService(String methodName, Map obj) {
        return callService(methodName, obj, SERVICE_URL, NAMESPACE, "", "");
    }

    /**
     * Each map entry becomes a request property named by its key, so keys must be Strings. The
     * SOAP action is the namespace plus the method name, the response is read as a primitive, and
     * "" is returned if anything fails.
     */
    public static String callService(String methodName, Map<?, ?> obj, String serviceUrl, String nameSpace, String UserName, String Password) {
        String result = "";
        SoapObject request = new SoapObject(nameSpace, methodName);
        if (obj != null && obj.size() > 0) {
            Iterator<?> iterator = obj.entrySet().iterator();
            while (iterator.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();

                request.addProperty(entry.getKey(), entry.getValue());
            }
        }
        String soapAction = nameSpace + File.separator + methodName;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The header array is attached to the envelope only inside the branch below, when both
        // credentials pass the emptiness check.
        Element[] header = new Element[1];
        if (!StringUtils.isEmpty(UserName) && !StringUtils.isEmpty(Password)) {
            header[0] = new Element().createElement(nameSpace, "ServiceSoapHeader");
            Element name = new Element().createElement(nameSpace, "UserName");
            name.addChild(Node.TEXT, UserName);
            header[0].addChild(Node.ELEMENT, name);
            Element pwd = new Element().createElement(nameSpace, "Password");
            // The Password element carries the value returned by DigestUtils.md5, not the password
            // as given.
            pwd.addChild(Node.TEXT, DigestUtils.md5(Password));
            header[0].addChild(Node.ELEMENT, pwd);
            envelope.headerOut = header;
        }
        envelope.bodyOut = request;
        // dotNet makes ksoap2 write the envelope in the form ASMX (.NET) services expect, with
        // namespace-qualified parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(serviceUrl);
        try {
            transport.call(soapAction, envelope);

            // A complex (non-primitive) response fails this cast; the catch below then leaves
            // result as "".
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if (response != null) {
                result = response.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getWebService(String serviceUrl, String sBase, int flag) {
        String url = serviceUrl + sBase + "&sendPlat=1";
        return getWebService(url, flag);
    }

    /**
     * flag 0 sends a GET and any other value sends a POST with no body. The response body is
     * returned as text, or "" on any failure.
     */
    public static String getWebService(String url, int flag) {
        HttpClient client = new DefaultHttpClient();
        String result = "";
        try {
            if (flag == 0) {
                HttpGet post = new HttpGet(url);
                post.addHeader("Content-type", "application/x-www-form-urlencoded");
                HttpResponse res = client.execute(post);
                HttpEntity entity = res.getEntity();
                // EntityUtils.toString decodes with the entity's declared charset, falling back to
                // ISO-8859-1 when none is declared.
                result = EntityUtils.toString(entity);
            } else {
                HttpPost post = new HttpPost(url);
                post.addHeader("Content-type", "application/x-www-form-urlencoded");
                HttpResponse res = client.execute(post);
                HttpEntity entity = res.getEntity();
                result = EntityUtils.toString(entity);
            }
        } catch (Exception e) {
            System.out.println("e:" + e);
        } finally {
            // Each call builds its own client, so shutting down its connection manager here
            // releases that call's connections whether or not the request succeeded.
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * POSTs the string's bytes, in the platform default charset, as the raw body to path. Returns
     * the first line of the UTF-8 response, which is "0" on failure and null if the response is
     * empty.
     */
    public static String uploadPic(String path, String imag) {
        HttpURLConnection urlConnection = null;
        OutputStream dos = null;
        BufferedReader in = null;
        String result = "0";
        try {
            URL actionUrl = new URL(path);
            urlConnection = (HttpURLConnection) actionUrl.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.addRequestProperty("ContentType", "application/x-www-form-urlencoded");
            urlConnection.setDoOutput(false);
            urlConnection.setDoOutput(true);
            dos = new BufferedOutputStream(urlConnection.getOutputStream());
            byte[] b = imag.getBytes();
            dos.write(b, 0, b.length);
            // The body is closed before getInputStream so the request is complete before the
            // response is read.
            dos.close();
            InputStream input = new BufferedInputStream(urlConnection.getInputStream());

            in = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            result = in.readLine();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        } finally {
            // Cleanup ignores close errors so that disconnect still runs and result is returned
            // unchanged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }
}
