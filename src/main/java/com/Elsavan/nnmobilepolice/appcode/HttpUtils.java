/*
 * Builds one image or file URL when constructed and fetches it with a plain HTTP GET, either as an
 * open stream or as a fully read byte array. The URL lives in a static field, so each constructor
 * call overwrites it for all instances, and every fetch uses whichever URL was set last.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	 private static String  imageurl="";
	public HttpUtils(Context context, String imageurl) { 
		 HttpUtils.imageurl=context.getString(R.string.webservicenamespace);
		 //将路径中的"\"替换为"//"
		 imageurl=imageurl.replace("\\", "//");
		 HttpUtils.imageurl=HttpUtils.imageurl+imageurl;
	 }
	public HttpUtils(Context context) { 
		 HttpUtils.imageurl=context.getString(R.string.webservicenamespace);
	 }
	/**
	 * Uses apkurlPath as the complete URL; context and isgao are ignored.
	 */
	public HttpUtils(Context context,String apkurlPath,Boolean isgao) { 
		 HttpUtils.imageurl=apkurlPath;
	 }
	 
    public InputStream getImageViewInputStream() throws IOException{
    	 InputStream is = null;
         URL url = new URL(imageurl);
         if(url!=null){
             HttpURLConnection  conn = (HttpURLConnection)url.openConnection();
             conn.setConnectTimeout(10000);
             conn.setRequestMethod("GET");
             conn.setDoInput(true);
             // Any status other than 200 returns null, and the caller owns closing a returned
             // stream.
             if(conn.getResponseCode()==200){
             is=conn.getInputStream();
             }
		}
         return is;
     	 
     }
    public byte[] getImageViewArray() throws IOException{
    	 InputStream is = null;
         URL url;
    	  ByteArrayOutputStream  baos=new ByteArrayOutputStream();
    	 try {
    		 url = new URL(imageurl);
			 if(url!=null){
	             HttpURLConnection  conn = (HttpURLConnection)url.openConnection();
	             conn.setConnectTimeout(3000);
	             conn.setRequestMethod("GET");
	             conn.setDoInput(true);
	             int ress=conn.getResponseCode();
	             // Copies in 1024-byte chunks, so a 2500-byte body is written as 1024, 1024 and
	             // then 452 bytes.
	             byte[] b = new byte[1024];
				 int len = -1;
				 if(ress==200){
		             is=conn.getInputStream();
					 while( (len= is.read(b)) != -1){
						 baos.write(b, 0, len);
					 }
		         	 return baos.toByteArray();
		         }
	           }	 
		} catch (Exception e) {
			
		}finally{
        	 if(is!=null)
        		 is.close();
		}
		 // Reached on a non-200 status or on any exception, which the catch swallows, so null
		 // covers every failure.
		 return null; 
     }
}
