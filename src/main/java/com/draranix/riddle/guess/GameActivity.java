/*
 * Runs one riddle round. onCreate reads the riddle number and loads its row through GuessDao. With
 * no row it returns to the level list; otherwise it binds the views and fills the slots and
 * character buttons. Every tap reaches onClick: character buttons fill slots left to right,
 * tracked by input_num, and delete empties the last filled one. Filling the last slot calls
 * checkAnswer, which on a match updates progress and gold in UserInfo and shows the answer panel.
 * daan and input_num are the state every click depends on.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.bb.AppConnect;
import com.draranix.riddle.dao.GuessDao;
import com.draranix.riddle.dao.UserInfo;
import com.draranix.riddle.pojo.MiYu;
import com.umeng.analytics.MobclickAgent;

import util.ComUtil;

/**
 * Plays one riddle. The zero-based global riddle number comes in as "now_play_level"; the answer
 * is entered by tapping its characters, mixed with other characters, into the answer slots.
 */
public class GameActivity extends Activity implements OnClickListener {

	// 答对一题奖励的金币
	private static final int AWARD_GOLD = 3;
	// 干扰字
	private static final String OTHER_WORDS = "天地人山水花草木日月星云风雨鸟鱼马牛羊心手口目耳大小上下中东西南北春夏秋冬金石火土";
	/**
	 * Answer slots, filled in order; only the first daan.length() of them are shown, read or
	 * written.
	 */
	private static final int[] INPUT_IDS = { R.id.input1, R.id.input2, R.id.input3, R.id.input4,
			R.id.input5, R.id.input6, R.id.input7 };
	/**
	 * Twenty-one character buttons in three rows of seven; package-visible so GameTest can look
	 * for a character among them.
	 */
	static final int[] WORD_BTN_IDS = { R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14,
			R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn21, R.id.btn22, R.id.btn23, R.id.btn24,
			R.id.btn25, R.id.btn26, R.id.btn27, R.id.btn31, R.id.btn32, R.id.btn33, R.id.btn34,
			R.id.btn35, R.id.btn36, R.id.btn37 };

	private Context context;
	private UserInfo user;
	/**
	 * Zero-based across all main levels; divided by CHENGYU_SUB_LEVEL_MAX it gives the main level,
	 * and the remainder gives the riddle inside it.
	 */
	private int now_play_level;
	private String daan;
	/**
	 * Count of filled slots and index of the next one to fill, kept within 0..daan.length().
	 */
	private int input_num = 0;
	private TextView[] inputs = new TextView[INPUT_IDS.length];
	private Button[] wordBtns = new Button[WORD_BTN_IDS.length];
	private TextView txt_levelTitle;
	private TextView txt_src1;
	private TextView txt_jieshiContent;
	private RelativeLayout relay_jieshi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);

		context = this;
		user = new UserInfo(context);
		// The intent must carry extras; the riddle list and the next button both put this int in a
		// Bundle.
		now_play_level = getIntent().getExtras().getInt("now_play_level");

		MiYu miyu = new GuessDao(context).getMiYuDate(now_play_level);
		// Null past the data (the tests have a row for 72 but not 73); returning before the views
		// are bound means onClick never runs with a null daan.
		if (miyu == null) {
			Toast.makeText(this, "本关卡内容正在整理中,敬请期待~", Toast.LENGTH_SHORT).show();
			openLevelSelect();
			return;
		}
		daan = miyu.daan;

		findViewSetListener();
		initGame(miyu);

		if (ComUtil.ifShowAd(context)) {
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.AdLinearLayout2);
			AppConnect.getInstance(context).showBannerAd(context, adLayout);
		}
	}

	private void findViewSetListener() {
		txt_levelTitle = (TextView) findViewById(R.id.txt_levelTitle);
		txt_src1 = (TextView) findViewById(R.id.txt_src1);
		txt_jieshiContent = (TextView) findViewById(R.id.txt_jieshiContent);
		relay_jieshi = (RelativeLayout) findViewById(R.id.relay_jieshi);

		for (int i = 0; i < INPUT_IDS.length; i++) {
			inputs[i] = (TextView) findViewById(INPUT_IDS[i]);
		}
		for (int i = 0; i < WORD_BTN_IDS.length; i++) {
			wordBtns[i] = (Button) findViewById(WORD_BTN_IDS[i]);
			wordBtns[i].setOnClickListener(this);
		}
		findViewById(R.id.btn_delete).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.btn_choseLevel).setOnClickListener(this);
		findViewById(R.id.btn_getGold_right).setOnClickListener(this);
	}

	/**
	 * Shows as many slots as the answer has characters, and puts the answer's characters with
	 * random other characters on the buttons in a random order.
	 */
	private void initGame(MiYu miyu) {
		// With 50 riddles per main level, riddle 53 shows season 2, question 4: 53 / 50 + 1 and 53
		// % 50 + 1.
		txt_levelTitle.setText("第" + (now_play_level / ComUtil.CHENGYU_SUB_LEVEL_MAX + 1) + "季 第"
				+ (now_play_level % ComUtil.CHENGYU_SUB_LEVEL_MAX + 1) + "题");
		txt_src1.setText(miyu.miyu);

		for (int i = 0; i < inputs.length; i++) {
			// A four-character answer shows input1 to input4 and takes the other three out of the
			// layout.
			inputs[i].setVisibility(i < daan.length() ? View.VISIBLE : View.GONE);
		}

		char[] words = new char[wordBtns.length];
		for (int i = 0; i < words.length; i++) {
			if (i < daan.length()) {
				words[i] = daan.charAt(i);
			} else {
				words[i] = OTHER_WORDS.charAt(ComUtil.getIntRadmon(OTHER_WORDS.length()));
			}
		}
		// Fisher–Yates shuffle from the last position down to 1; each swap partner j must come
		// from 0..i for every order to be equally likely.
		for (int i = words.length - 1; i > 0; i--) {
			int j = ComUtil.getIntRadmon(i + 1);
			char temp = words[i];
			words[i] = words[j];
			words[j] = temp;
		}
		for (int i = 0; i < words.length; i++) {
			wordBtns[i].setText(String.valueOf(words[i]));
		}
	}

	/**
	 * Checked once every slot is filled. A right answer moves the progress when this riddle is
	 * the player's frontier, and pays gold the first time this riddle is solved.
	 */
	private void checkAnswer() {
		StringBuilder input = new StringBuilder();
		// Runs only when every shown slot is filled, so this joins exactly daan.length()
		// characters.
		for (int i = 0; i < daan.length(); i++) {
			input.append(inputs[i].getText());
		}
		if (!daan.equals(input.toString())) {
			Toast.makeText(this, "答案不对哦,删掉再想想吧~", Toast.LENGTH_SHORT).show();
			// The slots stay filled, and since input_num is at its maximum, further character taps
			// are ignored until the player deletes.
			return;
		}

		// getAllLevel is the next unsolved riddle. Solving riddle 3 with progress 3 moves progress
		// to 4, but solving riddle 0 with progress 1 leaves it unchanged.
		if (now_play_level == user.getAllLevel()) {
			user.setAllLevel(now_play_level + 1);
		}
		// Paying only once per riddle keeps a replay, or a delete and retype that calls this
		// again, from adding gold twice.
		if (!user.getLevelAwordSts(now_play_level)) {
			user.setLevelAwordSts(now_play_level, true);
			user.setGoldNum(user.getGoldNum() + AWARD_GOLD);
			Toast.makeText(this, "答对了,金币+" + AWARD_GOLD, Toast.LENGTH_SHORT).show();
		}

		txt_jieshiContent.setText("谜底：" + daan);
		relay_jieshi.setVisibility(View.VISIBLE);
	}

	private void openLevelSelect() {
		startActivity(new Intent(context, LevelSelectActivity2.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_delete:
			if (input_num > 0) {
				input_num--;
				inputs[input_num].setText("");
			}
			break;
		case R.id.btn_next:
			// A new main level goes back to the level list, so that its unlock rule applies.
			if ((now_play_level + 1) % ComUtil.CHENGYU_SUB_LEVEL_MAX == 0) {
				openLevelSelect();
			} else {
				Intent intent = new Intent(context, GameActivity.class);
				Bundle bundle_level = new Bundle();
				bundle_level.putInt("now_play_level", now_play_level + 1);
				intent.putExtras(bundle_level);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.btn_choseLevel:
			openLevelSelect();
			break;
		case R.id.btn_getGold_right:
			startActivity(new Intent(context, ShopActivity.class));
			break;
		default:
			// 文字按钮：填入第一个空格
			if (input_num < daan.length()) {
				inputs[input_num].setText(((Button) v).getText());
				input_num++;
				if (input_num == daan.length()) {
					checkAnswer();
				}
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
