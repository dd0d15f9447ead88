/*
 * Stores bitmaps, strings, JSON objects and serialized objects as byte arrays in one DiskLruCache
 * under the app cache directory, capped at 20 MB. Every put converts its value to bytes and
 * funnels into putBytes, and every getAs method reads bytes through getBytes and converts them
 * back, so a key must be read with the type it was written as. Keys are MD5-hashed before use. The
 * static open shares one cache among all instances and reopens it only when it is missing, closed
 * or points at another directory; if opening fails, that instance does nothing on put and returns
 * null on get.
 */
package com.Elsavan.zkcm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jakewharton.disklrucache.DiskLruCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 磁盘缓存（JakeWharton DiskLruCache，应用缓存目录下），可存图片、字符串、JSON 和可序列化对象。
 * 键可为任意字符串（内部取 MD5）。同一目录的所有实例共用一个 DiskLruCache。
 * com.Elsavan.nnmobilepolice.utils.DiskLruCacheUtils 继承本类。
 */
public class DiskLruCacheUtils {

	private static final String TAG = "DiskLruCacheUtils";
	private static final String CACHE_DIR = "DiskLruCache";
	private static final long MAX_SIZE = 20 * 1024 * 1024;

	/**
	 * Process-wide cache shared by every instance; only the synchronized open assigns it.
	 */
	private static DiskLruCache sCache;

	private final DiskLruCache mCache;

	public DiskLruCacheUtils(Context context) {
		mCache = open(new File(context.getCacheDir(), CACHE_DIR));
	}

	private static synchronized DiskLruCache open(File dir) {
		if (sCache == null || sCache.isClosed() || !sCache.getDirectory().equals(dir)) {
			try {
				// App version 1 and one value per entry, so each key holds a single byte stream at
				// index 0.
				sCache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
			} catch (IOException e) {
				LogUtils.e(TAG, "open " + dir + " : " + e);
				sCache = null;
			}
		}
		return sCache;
	}

	public void put(String key, Bitmap value) {
		if (value != null) {
			putBytes(key, BitmapUtils.bitmapToByte(value));
		}
	}

	public void put(String key, String value) {
		if (value != null) {
			putBytes(key, value.getBytes(StandardCharsets.UTF_8));
		}
	}

	public void put(String key, JSONObject value) {
		if (value != null) {
			// JSON is stored as its string form, so getAsString on the same key returns the text.
			put(key, value.toString());
		}
	}

	/** 存可序列化的对象（如 ArrayList）；不可序列化时不存 */
	public void put(String key, Object value) {
		if (value == null) {
			return;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			oos.close();
			// Any IOException while serializing, including NotSerializableException, is logged and
			// nothing is stored.
			putBytes(key, baos.toByteArray());
		} catch (IOException e) {
			LogUtils.e(TAG, "put object " + key + " : " + e);
		}
	}

	public Bitmap getAsBitmap(String key) {
		byte[] data = getBytes(key);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public String getAsString(String key) {
		byte[] data = getBytes(key);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public JSONObject getAsJson(String key) {
		String json = getAsString(key);
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/** 取 put(String, Object) 存入的对象，没有或读不出时返回 null */
	public Object getAsObject(String key) {
		byte[] data = getBytes(key);
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (IOException | ClassNotFoundException e) {
			LogUtils.e(TAG, "get object " + key + " : " + e);
			return null;
		}
	}

	private void putBytes(String key, byte[] data) {
		if (mCache == null || key == null || data == null) {
			return;
		}
		try {
			// Hashing turns any key into a name DiskLruCache accepts.
			DiskLruCache.Editor editor = mCache.edit(DigestUtils.md5(key));
			if (editor == null) {
				return; // 同一键正在写入
			}
			try {
				OutputStream os = editor.newOutputStream(0);
				try {
					os.write(data);
				} finally {
					os.close();
				}
				// commit comes before abortUnlessCommitted, so the finally block rolls back only
				// when the write or the commit threw.
				editor.commit();
			} finally {
				editor.abortUnlessCommitted();
			}
			// Flushing after each put writes the journal so the entry is recorded on disk.
			mCache.flush();
		} catch (IOException e) {
			LogUtils.e(TAG, "put " + key + " : " + e);
		}
	}

	private byte[] getBytes(String key) {
		if (mCache == null || key == null) {
			return null;
		}
		try {
			// A key with no entry yields a null snapshot and so a null result.
			DiskLruCache.Snapshot snapshot = mCache.get(DigestUtils.md5(key));
			if (snapshot == null) {
				return null;
			}
			try {
				InputStream is = snapshot.getInputStream(0);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = is.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				return baos.toByteArray();
			} finally {
				// Closing the snapshot releases its input streams even when reading fails.
				snapshot.close();
			}
		} catch (IOException e) {
			LogUtils.e(TAG, "get " + key + " : " + e);
			return null;
		}
	}
}
