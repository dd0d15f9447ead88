/*
 * Pairs a text string and a Drawable with a WindowManager reference. All three are set and read
 * through plain accessors, with no other logic.
 */
package com.Elsavan.nnmobilepolice.model;

import android.graphics.drawable.Drawable;
import android.view.WindowManager;

public class ImgFloatText {

	private String policedesc;
	private Drawable policepic;
	private WindowManager dm;
	public String getPolicedesc() {
		return policedesc;
	}
	public void setPolicedesc(String policedesc) {
		this.policedesc = policedesc;
	}
	public Drawable getPolicepic() {
		return policepic;
	}
	public void setPolicepic(Drawable policepic) {
		this.policepic = policepic;
	}
	public WindowManager getDm() {
		return dm;
	}
		public void setDm(WindowManager dm) {
		this.dm = dm;
	}

}
