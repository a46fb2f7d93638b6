/*
 * Plays riddles through real taps on the character buttons, using the answers GuessDao returns.
 * The tests check progress, gold, the answer panel, navigation at the main-level edge, the
 * fallback when data runs out, and the banner.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.draranix.riddle.dao.GuessDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends RiddleTestBase {
	private GameActivity play(int riddle) {
		return startWith(GameActivity.class, "now_play_level", riddle);
	}

	private String answer(int riddle) {
		return new GuessDao(app).getMiYuDate(riddle).daan;
	}

	/** Taps the first button showing the character, or, with wrong set, one that doesn't. */
	private static void tap(GameActivity activity, char c, boolean wrong) {
		for (int id : GameActivity.WORD_BTN_IDS) {
			Button button = (Button) activity.findViewById(id);
			// With wrong false this taps the first button showing c; with wrong true, it taps the
			// first button showing any other character.
			if ((button.getText().charAt(0) == c) != wrong) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no button for " + c);
	}

	private static void tapAnswer(GameActivity activity, String answer) {
		for (char c : answer.toCharArray()) {
			tap(activity, c, false);
		}
	}

	private static int jieshiVisibility(GameActivity activity) {
		return activity.findViewById(R.id.relay_jieshi).getVisibility();
	}

	@Test
	public void rightAnswerMovesProgressAndPaysOnce() {
		GameActivity activity = play(0);
		assertEquals(new GuessDao(app).getMiYuDate(0).miyu, text(activity, R.id.txt_src1));
		// Solving the frontier riddle moves progress from 0 to 1 and adds 3 to the starting 20
		// gold.
		tapAnswer(activity, answer(0));

		assertEquals(1, user.getAllLevel());
		assertEquals(23, user.getGoldNum());
		assertEquals("答对了,金币+3", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, jieshiVisibility(activity));
		assertTrue(text(activity, R.id.txt_jieshiContent).contains(answer(0)));

		// A fresh screen on the same riddle: progress is already past it and its award flag is
		// set, so nothing changes.
		tapAnswer(play(0), answer(0));
		assertEquals(1, user.getAllLevel());
		assertEquals(23, user.getGoldNum());
	}

	@Test
	public void wrongAnswerChangesNothingUntilDeletedAndRetried() {
		user.setAllLevel(3);
		GameActivity activity = play(3);
		String answer = answer(3);
		assertEquals(answer.length(), visibleSlots(activity));
		// The first slot gets a character other than the answer's first, so the joined input
		// cannot match.
		tap(activity, answer.charAt(0), true);
		tapAnswer(activity, answer.substring(1));

		assertEquals("答案不对哦,删掉再想想吧~", ShadowToast.getTextOfLatestToast());
		assertEquals(3, user.getAllLevel());
		assertEquals(20, user.getGoldNum());
		assertEquals(View.GONE, jieshiVisibility(activity));

		// One delete per slot brings input_num back to 0, so the full answer fits again.
		for (int i = 0; i < answer.length(); i++) {
			activity.findViewById(R.id.btn_delete).performClick();
		}
		tapAnswer(activity, answer);
		assertEquals(4, user.getAllLevel());
		assertEquals(View.VISIBLE, jieshiVisibility(activity));
	}

	private static int visibleSlots(GameActivity activity) {
		// Counts the children of the slots' shared parent, so it equals the shown slot count only
		// if that parent holds nothing else visible.
		ViewGroup slots = (ViewGroup) activity.findViewById(R.id.input1).getParent();
		int visible = 0;
		for (int i = 0; i < slots.getChildCount(); i++) {
			if (slots.getChildAt(i).getVisibility() == View.VISIBLE) {
				visible++;
			}
		}
		return visible;
	}

	@Test
	public void nextRiddleOrLevelListAtMainLevelBoundary() {
		// 48 + 1 is not a multiple of 50, so the next riddle starts; 49 + 1 is, so the level list
		// opens.
		GameActivity inside = play(48);
		click(inside, R.id.btn_next);
		Intent next = nextStarted(inside);
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(49, next.getExtras().getInt("now_play_level"));

		GameActivity last = play(49);
		click(last, R.id.btn_next);
		assertEquals(LevelSelectActivity2.class.getName(), nextStarted(last).getComponent().getClassName());
	}

	@Test
	public void riddlePastTheDataGoesBackToLevelList() {
		assertNotNull(new GuessDao(app).getMiYuDate(72));
		GameActivity activity = play(73);
		assertEquals("本关卡内容正在整理中,敬请期待~", ShadowToast.getTextOfLatestToast());
		assertEquals(LevelSelectActivity2.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerFollowsRemoveAdsFlag() {
		ViewGroup ad = (ViewGroup) play(0).findViewById(R.id.AdLinearLayout2);
		// The stub's banner is one placeholder TextView; with the remove-ads flag set, no view is
		// added.
		assertEquals(1, ad.getChildCount());
		user.setAdSts(true);
		ad = (ViewGroup) play(0).findViewById(R.id.AdLinearLayout2);
		assertEquals(0, ad.getChildCount());
	}
}
