package com.draranix.riddle.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.draranix.riddle.dao.UserInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows banner and mini ads, and on each resume fetches the ad-wall point balance and moves it
 * into the locally stored gold count. The SDK's callbacks set the display text and post
 * mUpdateResults to the main thread, which refreshes both views. The button opens the ad wall.
 */
public class ADScoreActivity extends Activity implements OnClickListener,UpdatePointsNotifier{
	private String currencyName = "金币";
    private String displayPointsText;
    private UserInfo user_info;
    final Handler mHandler = new Handler();
    private Button btn_get_ad;
    private TextView pointsTextView,txt_myGold;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adscore_layout);
		initAdBtn();
		//获得请求广告条的容器
        LinearLayout contLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);

        //调用展示广告条的接口
        AppConnect.getInstance(this).showBannerAd(this, contLayout);
       
        LinearLayout minilayout = (LinearLayout)findViewById(R.id.miniAdLinearLayout);

        AppConnect.getInstance(this).showMiniAd(this, minilayout, 10);

        //初始化广告信息
        AppConnect.getInstance(this).initAdInfo();
	}
    private void initAdBtn(){
    	user_info = new UserInfo(this);
    	btn_get_ad = (Button)findViewById(R.id.btn_get_ad);
    	pointsTextView = (TextView) findViewById(R.id.pointsTextView);
    	txt_myGold = (TextView)findViewById(R.id.txt_myGold);
    	btn_get_ad.setOnClickListener(this);
    }
    
    @Override
	public void onResume() {
    	//获得积分
    	AppConnect.getInstance(this).getPoints(this);
    	// Shows the stored gold at once; the total is refreshed again when a points callback posts
    	// mUpdateResults.
    	txt_myGold.setText(""+user_info.getGoldNum());
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		 this.currencyName = currencyName;
	     displayPointsText = currencyName + ": " + pointTotal;
	     // The whole reported balance is added to local gold, and the same amount is then passed
	     // to spendPoints. For example, stored gold 20 plus pointTotal 15 saves 35.
	     user_info.setGoldNum(user_info.getGoldNum()+pointTotal);
	    //扣除积分
		AppConnect.getInstance(this).spendPoints(pointTotal,this);
		// Views may only be touched on the UI thread. This Handler was created with the activity,
		// so posting runs mUpdateResults there, whichever thread delivered the callback.
		mHandler.post(mUpdateResults);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		 displayPointsText = error;
		 mHandler.post(mUpdateResults);
	}
	
	final Runnable mUpdateResults = new Runnable() {
        public void run() {
        	if (pointsTextView != null) {
        		pointsTextView.setText(displayPointsText);
        		txt_myGold.setText(""+user_info.getGoldNum());
        	}
        }
    };

    @Override
    public void onPause(){
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

	@Override
	public void onClick(View v) {
		// Only the ad-wall button registers this activity as its click listener.
		if(btn_get_ad == v){
			Intent intent = new Intent(this, AppWall.class);
			startActivity(intent);
		}
	}
}
