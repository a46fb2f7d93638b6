/*
 * Shows a 5-column grid of 50 sub-level buttons for the main level passed in the intent, unlocking
 * buttons up to a bound computed from stored overall progress. Tapping an unlocked button opens
 * GameActivity with the matching absolute level number and closes this screen. The bound is
 * recomputed on every resume, so returning to this screen refreshes which buttons are locked.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.draranix.riddle.dao.UserInfo;
import com.umeng.analytics.MobclickAgent;

public class ChengyuSelectActivity extends Activity implements OnClickListener{
	
	private GridView myGridView;
	private ButtonAdapter bAdapter;
	private int all_sub_level;
	/**
	 * Each button id is this base plus its grid position, which lets the click handler recover the
	 * position from the view.
	 */
	private static final int GRID_BTN_ID = 10000;//按钮编号
	private int now_level;
	private UserInfo user;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
			super.onCreate(savedInstanceState);
			//去除标题栏
	    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
			setContentView(R.layout.level_select);
			initGameData();
			//加载控件
			myGridView = (GridView)findViewById(R.id.myGridView);
			bAdapter = new ButtonAdapter(this);
			myGridView.setAdapter(bAdapter);
			myGridView.setNumColumns(5);
			myGridView.setHorizontalSpacing(10);
			myGridView.setVerticalSpacing(2);
	}
	
	private void initGameData(){
		//接收传入的大关卡数
		Bundle extras = this.getIntent().getExtras(); 
		// The intent must carry extras; without them, extras is null and this line throws.
		now_level = extras.getInt("now_level");
		user = new UserInfo(this);
		// Earlier main levels unlock all 50 buttons; otherwise the bound is the progress within
		// this level. For example, all_level 120 with now_level 3 gives 121/50+1 = 3, which is not
		// above 3, so all_sub_level = 120-100 = 20.
		if((user.getAllLevel()+1)/50+1 > now_level){
			all_sub_level = 50;
		}else{
			all_sub_level = user.getAllLevel()-(now_level-1)*50;
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		initGameData();
		bAdapter.notifyDataSetChanged();
		MobclickAgent.onResume(this);
	}
	
    @Override
    public void onPause(){
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	class ButtonAdapter extends BaseAdapter
	{
		Context mContext;
		public ButtonAdapter(Context context)
		{	
			this.mContext = context;	
		}
		public int getCount() {			
			return 50;
		}		
		public Object getItem(int position) {			
			return position;
		}
		
		public long getItemId(int position) {			
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 			
		{
			Button button = null;	
			if(convertView == null)
			{					
				// A recycled view may carry another position's state, so id, text and background
				// are all reset below.
				button = new Button(mContext);				
			}else
			{
				button = (Button)convertView;
			}
			button.setId(GRID_BTN_ID+position);//设置按钮编号			
			button.setText((position+1)+"");//设置按钮的文本
			button.setTextColor(Color.BLACK);			
			// Positions up to and including all_sub_level stay open, so a bound of 20 unlocks 21
			// buttons, labelled 1 to 21.
			if(position > all_sub_level){
				button.setBackgroundResource(R.drawable.sub_level_2);
				button.setText(" ");
			}else{
				button.setBackgroundResource(R.drawable.sub_level_1);
			}
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int btn_id = v.getId();
					if(btn_id-GRID_BTN_ID > all_sub_level){
						Toast.makeText(ChengyuSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
					}else{
						// Converts the grid position to an absolute level; for example, position 5
						// on main level 3 gives 5+100 = 105.
						int touch_level = btn_id-GRID_BTN_ID+(now_level-1)*50;
						Intent intent = new Intent(ChengyuSelectActivity.this, GameActivity.class);
						Bundle bundle_level = new Bundle();//创建一个数据包
						bundle_level.putInt("now_play_level", touch_level);
				        intent.putExtras(bundle_level);
						ChengyuSelectActivity.this.startActivity(intent);			//打开游戏界面
						ChengyuSelectActivity.this.finish();
						
					}
				}
			});			
			return button;
		}		
	}	
	@Override
	public void onClick(View v) {
	}

}
