// Stand-in for Baidu's map SDK (a renderer and a device): SDK start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		// The real SDK loads its native engine and checks the app key here; the stand-in has neither.
	}
}
