/*
 * Checks the shop: each item's reward or payment path, and how points from both offer walls turn
 * into gold on open. It also checks which items show for a fresh user, for a reviewed user, and
 * once the remove-ads flag is set.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.aa.bb.AppConnect;
import com.wanpu.pay.PayConnect;
import com.xiaoerlag.Mdhjft;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends RiddleTestBase {

	private ShopActivity open() {
		ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
		idle();
		return activity;
	}

	private static int visibility(ShopActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@After
	public void answerUnpaidAgain() {
		// PayConnect's paid answer is static, so it is reset to false after each test.
		PayConnect.setPaid(false);
	}

	@Test
	public void rateAndWeChatPayOnce() {
		ShopActivity activity = open();
		click(activity, R.id.shop_pay1);
		Intent market = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.draranix.riddle.guess", market.getDataString());
		// After the market intent, a second tap adds 60 to the starting 20.
		click(activity, R.id.shop_pay1);
		assertEquals(80, user.getGoldNum());

		click(activity, R.id.shop_pay1_1);
		// Drops the first intent of this item, leaving the WeiXinActivity one from the second tap;
		// this item adds 5 gold.
		nextStarted(activity);
		click(activity, R.id.shop_pay1_1);
		assertEquals(WeiXinActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertEquals(85, user.getGoldNum());
	}

	@Test
	public void goldPackAddsGoldOnlyWhenPaid() {
		ShopActivity activity = open();
		// Unpaid, the pack adds nothing.
		click(activity, R.id.shop_pay2);
		assertEquals(20, user.getGoldNum());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

		PayConnect.setPaid(true);
		click(activity, R.id.shop_pay3);
		// Paid, pack 3 adds 6000 gold and 30 to the spending count.
		assertEquals(6020, user.getGoldNum());
		assertEquals(30, user.getXiaofeiNum());
	}

	@Test
	public void removeAdsCostsFiveHundredGold() {
		user.setGoldNum(499);
		ShopActivity activity = open();
		click(activity, R.id.txt_removeAd);
		// 499 is below the 500 price, so confirming refuses with a toast.
		confirmDialog();
		assertEquals("金币数量不足！！", ShadowToast.getTextOfLatestToast());
		assertEquals(false, user.getAdSts());

		user.setGoldNum(600);
		click(activity, R.id.txt_removeAd);
		confirmDialog();
		assertTrue(user.getAdSts());
		// 600 minus 500 leaves 100.
		assertEquals(100, user.getGoldNum());
	}

	@Test
	public void pointsOfBothOfferWallsMoveIntoGoldOnResume() {
		AppConnect.getInstance(app).addPoints(30);
		Mdhjft.addMoney(app, 40);
		ShopActivity activity = open();
		// 30 + 40 points on top of the starting 20 give 90; opening a second shop keeps 90, so
		// both balances were used up.
		assertEquals(90, user.getGoldNum());
		assertEquals("90", text(activity, R.id.txt_myGold));

		Robolectric.buildActivity(ShopActivity.class).setup();
		idle();
		assertEquals(90, user.getGoldNum());
	}

	@Test
	public void itemsFollowReviewStateAndUserInfo() {
		ShopActivity fresh = open();
		assertEquals(View.GONE, visibility(fresh, R.id.shop_pay5));
		assertEquals(View.GONE, visibility(fresh, R.id.txt_goumai_bug));
		assertEquals(View.GONE, visibility(fresh, R.id.txt_removeAd));
		assertEquals(View.VISIBLE, visibility(fresh, R.id.shop_pay1));
		assertEquals(View.GONE, visibility(fresh, R.id.shop_pay1_1));

		// Progress 4 and review state 3 swap the rate item for the WeChat one and show the paid
		// items.
		user.setAllLevel(4);
		user.setPingjiaSts(3);
		ShopActivity reviewed = open();
		assertEquals(View.VISIBLE, visibility(reviewed, R.id.shop_pay5));
		assertEquals(View.VISIBLE, visibility(reviewed, R.id.txt_goumai_bug));
		assertEquals(View.VISIBLE, visibility(reviewed, R.id.txt_removeAd));
		assertEquals(View.GONE, visibility(reviewed, R.id.shop_pay1));
		assertEquals(View.VISIBLE, visibility(reviewed, R.id.shop_pay1_1));
		click(reviewed, R.id.txt_goumai_bug);
		assertEquals(ADScoreActivity.class.getName(), nextStarted(reviewed).getComponent().getClassName());

		user.setAdSts(true);
		assertEquals(View.GONE, visibility(open(), R.id.txt_removeAd));
	}
}
