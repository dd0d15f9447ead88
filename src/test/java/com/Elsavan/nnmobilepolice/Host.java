package com.Elsavan.nnmobilepolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plays the Android host in tests: starts screens as the system would and follows the ones the app opens. */
public final class Host {

	private static stubserver.StubServer server;
	private static final List<com.Elsavan.zkcm.base.BaseApplication> APPS = new ArrayList<com.Elsavan.zkcm.base.BaseApplication>();

	private Host() {
	}

	/** The stand-in server on the ports the app's strings name, started once for the test JVM. */
	public static synchronized stubserver.StubServer server() {
		if (server == null) {
			try {
				server = stubserver.StubServer.start(18080, 18081);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		}
		return server;
	}

	/** Starts the launcher activity that the manifest names. */
	public static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/** Starts the activity that the intent names, through its whole start-up. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Lets the main looper run for the given time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (background tasks and servers answer meanwhile). */
	public static void waitUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + timeoutMillis + " ms");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next activity the app asked to start, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the next activity the app asked for. */
	public static <T extends Activity> T follow() {
		Intent next = nextStarted();
		if (next == null) {
			throw new AssertionError("no activity was started");
		}
		return start(next);
	}

	/** The visible texts of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** One line per screen: class, title and visible texts. */
	public static String describe(Activity activity) {
		return activity.getClass().getName() + " | " + activity.getTitle() + " | " + texts(activity);
	}

	/**
	 * The app's static state as a new process has it (statics survive between tests in one JVM; the
	 * DB files and preferences of the running test stay, as on a device).
	 */
	public static void newProcess() {
		// threads an earlier test left running (timers of the tab host) find no user in its application
		for (com.Elsavan.zkcm.base.BaseApplication app : APPS) {
			app.setCurrentUser(null);
		}
		APPS.add((com.Elsavan.zkcm.base.BaseApplication) RuntimeEnvironment.getApplication());
		com.Elsavan.nnmobilepolice.config.MyContant.CurrentUser = null;
		com.Elsavan.nnmobilepolice.appcode.SocketClient.iSign = false;
		com.Elsavan.nnmobilepolice.appcode.SocketClient.reciever = null;
		com.Elsavan.nnmobilepolice.appcode.CheckUpdate.mBolCheck = false;
	}

	/** Logs in through the police app's LoginActivity against the stand-in server. */
	public static void logIn(String idNumber, String password, boolean remember) {
		Activity login = start(com.Elsavan.nnmobilepolice.activity.LoginActivity.class);
		((android.widget.EditText) login.findViewById(R.id.et_login_name)).setText(idNumber);
		((android.widget.EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
		((android.widget.CheckBox) login.findViewById(R.id.chk_rem_pwd)).setChecked(remember);
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing, 15000);
	}

	/**
	 * Starts the activity of a tab of a TabActivity as Android's LocalActivityManager does: as a
	 * child of the tab activity (Robolectric's TabHost keeps the tabs but starts none).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startTab(android.app.TabActivity tabs, String tag) {
		Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent);
			org.robolectric.util.ReflectionHelpers.setField(c.get(), "mParent", tabs);
			return c.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app as a user does on a later run (not the first): splash, then the home screen. */
	public static Activity home() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		launch();
		idle(3500);
		return follow();
	}

	/** Holds the user as the app does after a login (李明 of the seed, station 11). */
	public static void signIn() {
		com.Elsavan.zkcm.model.MEMBER_BASIC u = new com.Elsavan.zkcm.model.MEMBER_BASIC();
		u.setM_NAME("45010319850101123X");
		u.setUSERNAME("李明");
		u.setPOLICESTATION("1");
		u.setPOLICESTATIONNAME("11");
		((com.Elsavan.zkcm.base.BaseApplication) RuntimeEnvironment.getApplication()).setCurrentUser(u);
		com.Elsavan.nnmobilepolice.config.MyContant.CurrentUser = u;
	}

	/** Taps the row at a list position (header rows count), as a finger on it would. */
	public static void tapRow(android.widget.ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Scrolls a list to its end and drags it up past the end, as a user asks for the next page. */
	public static void pullUp(android.widget.ListView list) {
		list.setSelection(list.getCount() - 1);
		idle(100);
		long t = android.os.SystemClock.uptimeMillis();
		list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
		list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 50, 200, 0));
	}

	/** Takes the device off the network (Robolectric resets it for the next test). */
	public static void offline() {
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The text of a screen's toolbar title (BaseActivity.setTitle writes it there). */
	public static String title(Activity activity) {
		return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.tv_toolbar_title)).getText().toString();
	}

	/** The visible texts of a dialog (the app's CustomDialog is a plain Dialog). */
	public static List<String> texts(android.app.Dialog dialog) {
		List<String> out = new ArrayList<String>();
		collect(dialog.getWindow().getDecorView(), out);
		return out;
	}

	/** The first view of the given type in a view tree (depth first), or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the visible view with the given text (or its nearest clickable parent); fails when there is none. */
	public static void click(View root, String text) {
		View v = withText(root, text);
		if (v == null) {
			throw new AssertionError("no view with text " + text);
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Plays the camera for the scan the caller just asked for: starts the CaptureActivity it asked for,
	 * answers that screen's camera request with a photo of the code (made here with ZXing), and hands
	 * the capture screen's answer back to the caller.
	 */
	public static void scan(Activity caller, com.google.zxing.BarcodeFormat format, String text) throws Exception {
		Intent request = nextStarted();
		Activity capture = start(request);
		Intent camera = nextStarted();
		android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		boolean qr = format == com.google.zxing.BarcodeFormat.QR_CODE;
		com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode(text, format, qr ? 300 : 480, qr ? 300 : 160);
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(code.getWidth(), code.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				picture.setPixel(x, y, code.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
			}
		}
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo.getPath())) {
			picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(caller).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}
}
