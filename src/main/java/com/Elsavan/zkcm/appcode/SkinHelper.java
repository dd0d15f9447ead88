/*
 * Holds no members, and its constructor throws, so it cannot be instantiated.
 */
package com.Elsavan.zkcm.appcode;

public class SkinHelper {

	private SkinHelper () {
		throw new AssertionError();
	}
	
}
