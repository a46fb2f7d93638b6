/*
 * Shows a screen of six level-block buttons, each covering 50 of the user's cleared levels, and
 * opens the chosen block. onCreate binds the views, sizes the buttons from the screen width, loads
 * the UserInfo and paints each block's progress from the total level count. A click checks that
 * total against the block's threshold and then either opens the block, offers to unlock it for
 * gold, or shows a toast. Opening a block hands its number to ChengyuSelectActivity and closes
 * this screen.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.bb.AppConnect;
import com.draranix.riddle.dao.UserInfo;

public class LevelSelectActivity2 extends Activity implements View.OnClickListener{
	
	/**
	 * One button per 50-level block; all six share this activity as their click listener.
	 */
	private Button btn_level1;
	private Button btn_level2;
	private Button btn_level3;
	private Button btn_level4;
	private Button btn_level5;
	private Button btn_level6;
	/**
	 * Progress labels, written as "done/50" by initBtnText.
	 */
	private TextView tx_level_1;
	private TextView tx_level_2;
	private TextView tx_level_3;
	private TextView tx_level_4;
	private TextView tx_level_5;
	private TextView tx_level_6;
	/**
	 * Source of the total level count, gold balance and per-block unlock flags; it is only set
	 * once the views are bound in onCreate.
	 */
	private UserInfo user;
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sub_level_select2);
		
		context = this;
		
		// This must run before resetViewSize, because that method reads the button fields assigned
		// here.
		findViewSetListener();
		resetViewSize();
		
		user = new UserInfo(context);
		
		// This needs user, so it has to follow the UserInfo construction above.
		initBtnText();
	}	
	
	/**
	 * Lays the buttons out two per row: each is half the screen width minus 5 pixels, and 90% as
	 * tall as it is wide. On a 720-pixel-wide screen, the width is 360-5 = 355 and the height is
	 * 355*9/10 = 319.
	 */
	private void resetViewSize() {
		Display display = getWindowManager().getDefaultDisplay(); 
		int screen_width = display.getWidth();
		
		int btn_width = (screen_width/2)-5;
	
		btn_level1.getLayoutParams().width = btn_width;
		btn_level1.getLayoutParams().height = btn_width*9/10;
		
		btn_level2.getLayoutParams().width = btn_width;
		btn_level2.getLayoutParams().height = btn_width*9/10;
		
		btn_level3.getLayoutParams().width = btn_width;
		btn_level3.getLayoutParams().height = btn_width*9/10;
		
		btn_level4.getLayoutParams().width = btn_width;
		btn_level4.getLayoutParams().height = btn_width*9/10;
		
		btn_level5.getLayoutParams().width = btn_width;
		btn_level5.getLayoutParams().height = btn_width*9/10;
		
		btn_level6.getLayoutParams().width = btn_width;
		btn_level6.getLayoutParams().height = btn_width*9/10;
	}
	
	private void findViewSetListener() {
		btn_level1 = (Button) findViewById(R.id.btn_level1);
		btn_level2 = (Button) findViewById(R.id.btn_level2);
		btn_level3 = (Button) findViewById(R.id.btn_level3);
		btn_level4 = (Button) findViewById(R.id.btn_level4);
		btn_level5 = (Button) findViewById(R.id.btn_level5);
		btn_level6 = (Button) findViewById(R.id.btn_level6);
		
		tx_level_1 = (TextView) findViewById(R.id.tx_level_1);
		tx_level_2 = (TextView) findViewById(R.id.tx_level_2);
		tx_level_3 = (TextView) findViewById(R.id.tx_level_3);
		tx_level_4 = (TextView) findViewById(R.id.tx_level_4);
		tx_level_5 = (TextView) findViewById(R.id.tx_level_5);
		tx_level_6 = (TextView) findViewById(R.id.tx_level_6);
	
		btn_level1.setOnClickListener(this);
		btn_level2.setOnClickListener(this);
		btn_level3.setOnClickListener(this);
		btn_level4.setOnClickListener(this);
		btn_level5.setOnClickListener(this);
		btn_level6.setOnClickListener(this);
	}
	
	/**
	 * Picks the branch for the block the total falls in, marks every earlier block 50/50 and shows
	 * the remainder for the current one. A total of 120 gives blocks 1 and 2 at 50/50 and block 3
	 * at 20/50, and level_bg_1 is set on buttons 1 to 3. A total of 300 or more matches no branch,
	 * so no label or background changes.
	 */
	private void initBtnText() {
		int level = user.getAllLevel();
		System.out.println("level="+level);
		
		if (level<50) {
			tx_level_1.setText(level+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
		}else if (level>=50&&level<100) {
			tx_level_1.setText("50/50");
			tx_level_2.setText((level-50)+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
			btn_level2.setBackgroundResource(R.drawable.level_bg_1);
		}else if (level>=100&&level<150) {
			tx_level_1.setText("50/50");
			tx_level_2.setText("50/50");
			tx_level_3.setText((level-100)+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
			btn_level2.setBackgroundResource(R.drawable.level_bg_1);
			btn_level3.setBackgroundResource(R.drawable.level_bg_1);
		}else if (level>=150&&level<200) {
			tx_level_1.setText("50/50");
			tx_level_2.setText("50/50");
			tx_level_3.setText("50/50");
			tx_level_4.setText((level-150)+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
			btn_level2.setBackgroundResource(R.drawable.level_bg_1);
			btn_level3.setBackgroundResource(R.drawable.level_bg_1);
			btn_level4.setBackgroundResource(R.drawable.level_bg_1);
		}else if (level>=200&&level<250) {
			tx_level_1.setText("50/50");
			tx_level_2.setText("50/50");
			tx_level_3.setText("50/50");
			tx_level_4.setText("50/50");
			tx_level_5.setText((level-200)+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
			btn_level2.setBackgroundResource(R.drawable.level_bg_1);
			btn_level3.setBackgroundResource(R.drawable.level_bg_1);
			btn_level4.setBackgroundResource(R.drawable.level_bg_1);
			btn_level5.setBackgroundResource(R.drawable.level_bg_1);
		}else if (level>=250&&level<300) {
			tx_level_1.setText("50/50");
			tx_level_2.setText("50/50");
			tx_level_3.setText("50/50");
			tx_level_4.setText("50/50");
			tx_level_5.setText("50/50");
			tx_level_6.setText((level-250)+"/"+50);
			btn_level1.setBackgroundResource(R.drawable.level_bg_1);
			btn_level2.setBackgroundResource(R.drawable.level_bg_1);
			btn_level3.setBackgroundResource(R.drawable.level_bg_1);
			btn_level4.setBackgroundResource(R.drawable.level_bg_1);
			btn_level5.setBackgroundResource(R.drawable.level_bg_1);
			btn_level6.setBackgroundResource(R.drawable.level_bg_1);
			
		}
		
	}
	
	/**
	 * finish() drops this screen from the back stack, so going back from the opened block does not
	 * return here.
	 */
	private void openSubLevel(int level) {
		Intent intent = new Intent(context,ChengyuSelectActivity.class);
		Bundle bundle  = new Bundle();
		
		// The block number (1 to 6) is passed under this key.
		bundle.putInt("now_level", level);
		
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
	/**
	 * The dialog cannot be cancelled, so one of the two buttons must be pressed to close it; only
	 * the positive button does anything, opening ShopActivity.
	 */
	private void goldGetPopup() {
		new AlertDialog.Builder(this)
        .setTitle("金币数量不足").setCancelable(false)
        .setMessage("马上去获取一些？")
        .setNeutralButton("稍后", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(context,ShopActivity.class));
			}
		})
        .show();
	}
	/**
	 * Offers to unlock a block for 100 gold; the neutral button just dismisses it.
	 */
	private void unlockPopup(final int sub_level) {
		new AlertDialog.Builder(this)
        .setTitle("提示").setCancelable(false)
        .setMessage("是否花费100金币否解锁本季内容？(50题)")
        .setNeutralButton("稍后", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
        .setPositiveButton("解锁", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Gold is rechecked only at confirmation time. With 100 or more, the code takes
				// the 100, stores the unlock flag for the block and opens it. With less, it leaves
				// the gold alone and shows the gold prompt instead.
				if (user.getGoldNum()>=100) {
					user.setGoldNum(user.getGoldNum()-100);
					
					user.setLevelLockSts(sub_level, true);
					
					openSubLevel(sub_level);
				}else {
					goldGetPopup();
				} 
			}
		})
        .show();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Block 1 has no threshold or lock check.
		case R.id.btn_level1:
			openSubLevel(1);
			break;
		case R.id.btn_level2:
			// Blocks 2 to 5 need a total of at least 50*(N-1). The block opens straight away if
			// its unlock flag is set or the total is strictly past the threshold. At exactly the
			// threshold without the flag, the unlock dialog appears. With a total of 50 and no
			// flag, block 2 asks for gold; with 51 it opens.
			if (user.getAllLevel()>=50) {
				if (user.getLevelLockSts(2)||user.getAllLevel()>50) {
					openSubLevel(2);
				}else {
					unlockPopup(2);
				}
			}else {
				Toast.makeText(this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
		
			
			break;
		case R.id.btn_level3:
			if (user.getAllLevel()>=100) {
				if (user.getLevelLockSts(3)||user.getAllLevel()>100) {
					openSubLevel(3);
				}else {
					unlockPopup(3);
				}
			}else {
				Toast.makeText(this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
		
			break;
		case R.id.btn_level4:
			if (user.getAllLevel()>=150) {
				if (user.getLevelLockSts(4)||user.getAllLevel()>150) {
					openSubLevel(4);
				}else {
					unlockPopup(4);
				}
			}else {
				Toast.makeText(this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
		
			break;
		case R.id.btn_level5:
			if (user.getAllLevel()>=200) {
				if (user.getLevelLockSts(5)||user.getAllLevel()>200) {
					openSubLevel(5);
				}else {
					unlockPopup(5);
				}
			}else {
				Toast.makeText(this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
		
			break;
		// Block 6 never opens a sub-level, whatever the progress; it shows a toast and calls
		// AppConnect's showMore.
		case R.id.btn_level6:
			Toast.makeText(this, "本关卡内容正在整理中,先试试我们的其他游戏吧~", Toast.LENGTH_SHORT).show();
			AppConnect.getInstance(context).showMore(context);
			break;	
		default:
			break;
		}
	}
}
