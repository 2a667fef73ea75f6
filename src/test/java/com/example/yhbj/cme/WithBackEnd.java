package com.example.yhbj.cme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.BackEnd;

import java.nio.file.Paths;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a fresh back-end stand-in on stubs/data.txt; helpers to walk the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackEnd {
	protected BackEnd backEnd;

	@Before
	public void startBackEnd() throws Exception {
		backEnd = new BackEnd(Paths.get("stubs/data.txt"));
	}

	@After
	public void stopBackEnd() {
		backEnd.stop();
	}

	/** Fills the login form and submits it. */
	protected static LoginActivity login(String certId, String name) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_txtCertId)).setText(certId);
		((EditText) login.findViewById(R.id.login_txtPersonName)).setText(name);
		login.findViewById(R.id.logint_submit).performClick();
		return login;
	}

	/** Logs 张三 in and opens the main screen as the login form does. */
	protected static MainActivity loginToMain() throws Exception {
		return open(login("110101198001011234", "张三"));
	}

	/** Starts the activity that from asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs action, waits for the threads that it starts, then delivers what they posted. */
	protected static void settle(Runnable action) throws InterruptedException {
		join(action);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs action and waits for the threads that it starts; what they posted is still queued. */
	protected static void join(Runnable action) throws InterruptedException {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.getName().startsWith("Thread-"))
				t.join(10000);
	}
}
