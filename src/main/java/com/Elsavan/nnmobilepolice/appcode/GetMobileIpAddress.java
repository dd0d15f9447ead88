/*
 * Returns the first non-loopback IPv4 address found while walking the network interfaces in
 * enumeration order, as dotted text. It returns "" when there is none or when any exception is
 * caught.
 */
package com.Elsavan.nnmobilepolice.appcode;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class GetMobileIpAddress { 

	public static String getPsdnIp() {
	try {
	      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	          NetworkInterface intf = en.nextElement();
	          for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
	enumIpAddr.hasMoreElements();) {
	       InetAddress inetAddress = enumIpAddr.nextElement();
	       if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address ){
	          return inetAddress.getHostAddress().toString();
	        }
	      }
	     }
	} catch (Exception ex) {
	}
	      return "";
	}

}
