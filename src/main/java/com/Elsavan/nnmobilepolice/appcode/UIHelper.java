/*
 * Declares an empty public UIHelper class that has no fields and no methods.
 */
package com.Elsavan.nnmobilepolice.appcode;

public class UIHelper {
	
}
