/*
 * Checks the main-level screen: its per-level progress texts and backgrounds, and what tapping a
 * level does at a given progress. Outcomes range from refusing, through the gold unlock dialog, to
 * opening the level's riddle list or sending the player to the shop.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LevelSelectTest extends RiddleTestBase {

	private LevelSelectActivity2 open() {
		return Robolectric.buildActivity(LevelSelectActivity2.class).setup().get();
	}

	private static int backgroundRes(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void assertOpensLevel(Activity activity, int level) {
		Intent started = nextStarted(activity);
		assertEquals(ChengyuSelectActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(level, started.getExtras().getInt("now_level"));
	}

	@Test
	public void launcherShowsProgressOfSolvedRiddles() throws Exception {
		// Progress 72 fills level 1, leaves 22 of 50 done in level 2 and keeps level 3 unopened;
		// the screen is reached through the manifest's launcher intent.
		user.setAllLevel(72);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals("50/50", text(activity, R.id.tx_level_1));
		assertEquals("22/50", text(activity, R.id.tx_level_2));
		assertEquals("未开启", text(activity, R.id.tx_level_3));
		assertEquals(R.drawable.level_bg_1, backgroundRes(activity, R.id.btn_level2));
		assertNotEquals(R.drawable.level_bg_1, backgroundRes(activity, R.id.btn_level3));
	}

	@Test
	public void levelOneOpensAndLevelTwoFollowsProgress() {
		LevelSelectActivity2 activity = open();
		click(activity, R.id.btn_level1);
		// Level 1 opens at any progress.
		assertOpensLevel(activity, 1);

		// At 49, level 1 is not finished, so level 2 shows only a toast.
		user.setAllLevel(49);
		click(activity, R.id.btn_level2);
		assertEquals("需要先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(nextStarted(activity));

		// At 50, the player stands at level 2's first riddle and gets the unlock dialog instead of
		// the list.
		user.setAllLevel(50);
		click(activity, R.id.btn_level2);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(nextStarted(activity));

		// At 51, past level 2's first riddle, the level opens directly.
		user.setAllLevel(51);
		click(activity, R.id.btn_level2);
		assertOpensLevel(activity, 2);
	}

	@Test
	public void unlockPopupWithEnoughGoldPaysAndOpens() {
		user.setAllLevel(50);
		user.setGoldNum(150);
		LevelSelectActivity2 activity = open();
		click(activity, R.id.btn_level2);
		confirmDialog();

		// Unlocking costs 100: 150 gold leaves 50, and level 2's lock status is stored as set.
		assertEquals(50, user.getGoldNum());
		assertTrue(user.getLevelLockSts(2));
		assertOpensLevel(activity, 2);
	}

	@Test
	public void unlockPopupShortOfGoldLeadsToShop() {
		user.setAllLevel(100);
		// 99 gold is too little here, so confirming spends nothing, and a second dialog follows
		// whose positive button opens the shop.
		user.setGoldNum(99);
		LevelSelectActivity2 activity = open();
		click(activity, R.id.btn_level3);
		AlertDialog unlock = confirmDialog();

		assertEquals(99, user.getGoldNum());
		assertFalse(user.getLevelLockSts(3));
		assertNotEquals(unlock, confirmDialog());
		assertEquals(ShopActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void levelSixOpensNothing() {
		user.setAllLevel(260);
		LevelSelectActivity2 activity = open();
		// Progress 260 is 10 into level 6, yet that level opens nothing and only shows the toast.
		assertEquals("10/50", text(activity, R.id.tx_level_6));
		click(activity, R.id.btn_level6);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("本关卡内容正在整理中"));
		assertNull(nextStarted(activity));
	}
}
