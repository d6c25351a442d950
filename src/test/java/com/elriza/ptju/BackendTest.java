/*
 * Base class for the Robolectric tests. Before each test it starts a new Backend and points the
 * static CommonData.SERVER_ADDRESS at it; after each test it stops that backend and any server
 * made by answering. Because SERVER_ADDRESS is static, answering redirects every later request in
 * the same test. The static helpers open activities, type and click, while until pumps the main
 * looper so that Handler messages posted from request threads are delivered during the wait.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.sharedpreferences.UserLoginPreferencesSource;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's screens against the backend replacement, started on 127.0.0.1 for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

	protected Backend backend;
	/** The server that answering started, if any. */
	private HttpServer answering;

	@Before
	public void startBackend() throws Exception {
		// A new Backend per test means its users map starts empty, which registerRefusesMistakes
		// relies on.
		backend = new Backend(0);
		CommonData.SERVER_ADDRESS = backend.address();
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Null unless the test called answering; both servers are stopped so that none outlives
		// its test.
		if (answering != null) {
			answering.stop(0);
		}
	}

	/** A registered user whose phone the app keeps as logged in. */
	protected Map<String, String> loggedIn(String phone) {
		// Seeds a user straight into the backend and stores the phone under the "phone" key that
		// UserLoginPreferencesSource.getPhone reads. Screens then act as logged in without going
		// through LoginActivity.
		Map<String, String> user = new HashMap<>();
		user.put("password", "secret");
		user.put("score", "60");
		user.put("defaultCvId", "-1");
		user.put("fieldId", "1,3");
		backend.users.put(phone, user);
		new UserLoginPreferencesSource(RuntimeEnvironment.getApplication()).setStringValue("phone", phone);
		return user;
	}

	/** Points the app at a server on 127.0.0.1 that answers every request with 200 and this body. */
	protected HttpServer answering(String body) throws IOException {
		// Port 0 lets the system pick a free port, which is read back to build the address. The
		// context "/" matches every path, and the JSON Content-Type is sent even for a non-JSON
		// body, so the app has to notice by parsing.
		HttpServer server = answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
		CommonData.SERVER_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/console/api/";
		return server;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	protected static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// idle runs the messages already posted to the main looper before the condition is
			// checked. The short sleep lets request threads make progress between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected static void untilToast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start and resume, so its views and listeners
		// exist on return.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that from opened, which must be of the given class, started with its intent. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so a later call sees only later
		// starts. The same intent is reused so that the new screen gets its extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}
}
