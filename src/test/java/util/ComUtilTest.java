/*
 * Checks ComUtil.getMyUUID's device id fallbacks, UserInfo's cap on stored sub-level reads, and
 * compare_date's reading of 24-hour times.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.draranix.riddle.dao.UserInfo;
import com.draranix.riddle.guess.RiddleTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class ComUtilTest extends RiddleTestBase {

	@Test
	public void uuidFallsBackFromDeviceIdToAndroidIdAndKeepsSixCharacters() {
		// The base class's device id, cut to its first six characters.
		assertEquals("861234", ComUtil.getMyUUID(app));

		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
		// A device id of zeros, and a null one, both lead to ANDROID_ID, also cut to six
		// characters.
		phone.setDeviceId("000000000000000");
		assertEquals("a1b2c3", ComUtil.getMyUUID(app));
		phone.setDeviceId(null);
		assertEquals("a1b2c3", ComUtil.getMyUUID(app));
	}

	@Test
	public void subLevelReadsAreCappedAtForty() {
		UserInfo user = new UserInfo(app);
		// 45 is stored but reads back as 40; a main level that was never set reads 0.
		user.setUserSubLevel(2, 45);
		assertEquals(40, user.getUserSubLevel(2));
		assertEquals(0, user.getUserSubLevel(3));
	}

	@Test
	public void compareDateReadsTwentyFourHourTimes() {
		// 1 here means the first time is the later one.
		assertEquals(1, ComUtil.compare_date("2013-05-17 12:30", "2013-05-17 11:00"));
	}
}
