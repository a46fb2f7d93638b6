/*
 * Shared Robolectric base. The @Before step resets the device state and builds a UserInfo on it.
 * The static helpers start screens, press views and run the main looper, so work posted by the SDK
 * stubs and by dialogs finishes before a test asserts.
 */
package com.draranix.riddle.guess;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.draranix.riddle.dao.DBOpenHelper;
import com.draranix.riddle.dao.UserInfo;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the device's part for every test: the app data folder that DBOpenHelper's fixed path
 * expects (with no database left from another test), the phone permission and a device id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RiddleTestBase {
	protected Application app;
	protected UserInfo user;

	@Before
	public void setUpDevice() {
		app = RuntimeEnvironment.getApplication();
		File dataDir = new File(DBOpenHelper.DATA_BASE_URL);
		// mkdirs leaves an existing folder alone, and listFiles then covers only its top level.
		dataDir.mkdirs();
		for (File f : dataDir.listFiles()) {
			f.delete();
		}
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("861234567890123");
		// Tests start from this user at 20 gold and progress 0.
		user = new UserInfo(app);
	}

	/** Starts the screen as the game does, with one int extra. */
	protected <T extends Activity> T startWith(Class<T> screen, String key, int value) {
		Bundle bundle = new Bundle();
		bundle.putInt(key, value);
		Intent intent = new Intent(app, screen).putExtras(bundle);
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void idle() {
		// Runs every task posted to the main looper, such as AppConnect answers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Presses the positive button of the dialog shown last, and returns that dialog. */
	protected static AlertDialog confirmDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	protected static Intent nextStarted(Activity activity) {
		// Takes the oldest started intent off the queue, or gives null; each call consumes one,
		// which is why tests call it just to skip an intent.
		return shadowOf(activity).getNextStartedActivity();
	}
}
