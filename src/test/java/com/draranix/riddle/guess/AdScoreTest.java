/*
 * Checks the points screen. Offer-wall points in the AppConnect stub are moved into gold when the
 * screen opens (20 starting gold plus 25). Its button starts AppWall, which is already finishing
 * right after create.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aa.bb.AppConnect;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdScoreTest extends RiddleTestBase {

	@Test
	public void pointsMoveIntoGoldAndButtonOpensAppWall() {
		AppConnect.getInstance(app).addPoints(25);
		ADScoreActivity activity = Robolectric.buildActivity(ADScoreActivity.class).setup().get();
		// getPoints posts its answer to the main looper, so the looper must run before gold is
		// read.
		idle();
		assertEquals(45, user.getGoldNum());
		assertEquals("45", text(activity, R.id.txt_myGold));

		click(activity, R.id.btn_get_ad);
		Intent wall = nextStarted(activity);
		assertEquals(AppWall.class.getName(), wall.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(AppWall.class, wall).create().get().isFinishing());
	}
}
