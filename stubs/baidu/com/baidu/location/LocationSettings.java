// Stand-in for the device side of Baidu's location SDK: the position this machine "is at", read from
// location.properties (system property baidu.location, else the class path, else stubs/baidu/location.properties).
package com.baidu.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class LocationSettings {
	private LocationSettings() {
	}

	/** 读取定位设置；找不到时为空（无定位结果） */
	public static Properties load() {
		Properties p = new Properties();
		String path = System.getProperty("baidu.location");
		try {
			InputStream in = null;
			if (path != null) {
				in = new FileInputStream(path);
			} else {
				in = LocationSettings.class.getResourceAsStream("/location.properties");
				File f = new File("stubs/baidu/location.properties");
				if (in == null && f.isFile()) {
					in = new FileInputStream(f);
				}
			}
			if (in != null) {
				try {
					p.load(new InputStreamReader(in, "UTF-8"));
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}

	static double getDouble(Properties p, String key, double def) {
		String v = p.getProperty(key);
		return v == null ? def : Double.parseDouble(v.trim());
	}
}
