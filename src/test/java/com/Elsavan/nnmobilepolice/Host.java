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

	/** The visible texts of a dialog, in layout order. */
	public static List<String> texts(android.app.Dialog dialog) {
		List<String> out = new ArrayList<String>();
		collect(dialog.getWindow().getDecorView(), out);
		return out;
	}

	/** Clicks the visible view of a dialog whose text is the given one. */
	public static void click(android.app.Dialog dialog, String text) {
		if (!click(dialog.getWindow().getDecorView(), text)) {
			throw new AssertionError("no \"" + text + "\" in " + texts(dialog));
		}
	}

	private static boolean click(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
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
		com.Elsavan.nnmobilepolice.activity.MainMenuActivity.iSign = false;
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
}
