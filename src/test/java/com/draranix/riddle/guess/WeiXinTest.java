/*
 * Checks the WeChat screen: copy puts the account name on the clipboard, and open starts the
 * launcher of com.tencent.mm or shows a toast when none resolves.
 */
package com.draranix.riddle.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeiXinTest extends RiddleTestBase {

	@Test
	public void copyAndOpenWeChat() {
		WeiXinActivity activity = Robolectric.buildActivity(WeiXinActivity.class).setup().get();
		click(activity, R.id.btn_weixin_copy);
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("example_account", clip.getText().toString());

		click(activity, R.id.btn_weixin_open);
		// With no such package installed, nothing is started.
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));

		ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers a MAIN/LAUNCHER activity for that package, so a launch lookup for it resolves.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(weixin);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(weixin, launcher);
		click(activity, R.id.btn_weixin_open);
		assertEquals(weixin, nextStarted(activity).getComponent());
	}
}
