/*
 * Checks the riddle list of one main level, opened with now_level. Riddles up to the player's
 * progress are open and start GameActivity with their global number; later ones are blank and
 * refuse with a toast.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChengyuSelectTest extends RiddleTestBase {

	private ChengyuSelectActivity open(int level) {
		return startWith(ChengyuSelectActivity.class, "now_level", level);
	}

	private static Button riddleButton(ChengyuSelectActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.myGridView);
		// Builds the cell straight from the adapter, so no layout pass is needed to inspect it.
		return (Button) grid.getAdapter().getView(position, null, grid);
	}

	private static boolean isOpen(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.sub_level_1;
	}

	@Test
	public void openRiddleStartsGameLockedOneRefuses() {
		// Progress 53 in main level 2 (riddles 50 to 99) leaves positions 0 to 3, riddles 50 to
		// 53, open and position 4 locked.
		user.setAllLevel(53);
		ChengyuSelectActivity activity = open(2);
		assertEquals(50, ((GridView) activity.findViewById(R.id.myGridView)).getAdapter().getCount());

		Button locked = riddleButton(activity, 4);
		assertEquals(" ", locked.getText().toString());
		assertEquals(R.drawable.sub_level_2, shadowOf(locked.getBackground()).getCreatedFromResId());
		locked.performClick();
		assertEquals("需要先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));

		Button open = riddleButton(activity, 3);
		assertEquals("4", open.getText().toString());
		open.performClick();
		Intent started = nextStarted(activity);
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		// Position 3 of main level 2 maps to riddle 50 + 3.
		assertEquals(53, started.getExtras().getInt("now_play_level"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openCountInsideAndPastMainLevel() {
		// Progress 120 opens all of level 2 and level 3 up to riddle 120, which is position 20;
		// position 21 is locked.
		user.setAllLevel(120);
		assertTrue(isOpen(riddleButton(open(2), 49)));

		ChengyuSelectActivity third = open(3);
		assertTrue(isOpen(riddleButton(third, 20)));
		assertEquals(" ", riddleButton(third, 21).getText().toString());
	}
}
