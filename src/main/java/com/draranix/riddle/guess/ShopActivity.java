/*
 * Shop screen that credits the coin balance kept in UserInfo from several sources: one-time
 * rewards for opening the store page or the WeiXinActivity screen, paid coin packs through
 * PayConnect, and points from the AppConnect or Mdhjft offer walls. onCreate binds views, then
 * sets visibility from UserInfo counters and MobclickAgent config values, and onResume asks both
 * walls for their totals. Their callbacks add the total to UserInfo and post mUpdateResults to
 * redraw the label. pay_jifen carries the chosen pack from the click to the payment callback, and
 * dianle_spend_num carries the Mdhjft total from gTMS to sMS.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.draranix.riddle.dao.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;
import com.xiaoerlag.GMListener;
import com.xiaoerlag.GTMListener;
import com.xiaoerlag.Mdhjft;
import com.xiaoerlag.SMListener;

import util.ComUtil;

public class ShopActivity extends Activity implements OnClickListener,UpdatePointsNotifier,GTMListener,SMListener,GMListener{
	
	private Context context;
	private ShopActivity dianle_context;
	private RelativeLayout shop_pay1;
	private RelativeLayout shop_pay1_1;
	private RelativeLayout shop_pay2;
	private RelativeLayout shop_pay3;
	private RelativeLayout shop_pay4;
	private RelativeLayout shop_pay5;
	UserInfo user_info;
	private TextView txt_myGold;
	/**
	 * Coin amount of the pack last tapped; it stays -1 until a pack is chosen, and onPayFinish
	 * credits coins by this value.
	 */
	private int pay_jifen = -1;
	/**
	 * These three are only stored by getUpdatePoints; the label shows the UserInfo gold count
	 * instead.
	 */
	private int pointTotal = 0; //用户当前的虚拟货币总量
	private String currencyName = "积分"; //虚拟币名称
	private String displayPointsText;
	
	/**
	 * Created during construction on the main thread, so runnables posted to it from SDK callbacks
	 * run on that thread.
	 */
	final Handler mHandler = new Handler();
	private TextView txt_goumai_bug;
	private int wall_type = 1;
	private String weixin_type = "D3WAmFDEww8RT79yAd";
	
	/**
	 * Mdhjft total held between gTMS, which asks to spend it, and sMS, which credits it; reset to
	 * 0 after sMS or gTMF.
	 */
	private int dianle_spend_num = 0;
	
	/**
	 * Redraws the gold label from UserInfo; always posted through mHandler so the view is touched
	 * on the handler's thread.
	 */
	final Runnable mUpdateResults = new Runnable() {  
	        public void run() {  
	        	 
        	    txt_myGold.setText(""+user_info.getGoldNum());
	        }  
	};
	private TextView txt_removeAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		dianle_context = this;
		setContentView(R.layout.shop);
		
		// Order matters: views are bound first and user_info is created next, since setToolsNum,
		// initOtherSts and initViewVisibale use both.
		findViewSetListener();
		
		user_info = new UserInfo(this);
		
		setToolsNum();
		
		initOtherSts();
		
		initViewVisibale();
		
	}
	
	//初始化各个状态
	private void initViewVisibale() {
		String wall_vale = MobclickAgent.getConfigParams(context, "wall_type");
		// Only players past level 20 get the configured wall; a value other than 1 to 4 keeps
		// wall_type as it is, e.g. config "5" at level 30 keeps 1.
		if(user_info.getAllLevel() > 20){
			if(wall_vale.equals("1")){
				wall_type = 1;
			}else if(wall_vale.equals("2")){
				wall_type = 2;
			}else if(wall_vale.equals("3")){
				wall_type = 3;
			}else if(wall_vale.equals("4")){
				wall_type = 4;
			}
		}else{
			wall_type = 1;
		}
		
		// Replaces the field's initial value; a config value of "-1" hides shop_pay1_1 further
		// down.
		weixin_type = MobclickAgent.getConfigParams(context, "weixin_vale");
		
		// The offer wall row and its help link are shown only when ComUtil.isShenheOver returns
		// true.
		if(ComUtil.isShenheOver(context)){
			shop_pay5.setVisibility(View.VISIBLE);
			txt_goumai_bug.setVisibility(View.VISIBLE);
		}else{
			shop_pay5.setVisibility(View.GONE);
			txt_goumai_bug.setVisibility(View.GONE);
		}
		
		
		//去广告
	   if(!user_info.getAdSts() && ComUtil.isShenheOver(context)){
			txt_removeAd.setVisibility(View.VISIBLE);
		}else{
			txt_removeAd.setVisibility(View.GONE);
		}
	   
	   // After three or more taps on shop_pay1 that row is swapped for shop_pay1_1; this runs only
	   // from onCreate, so the swap shows the next time the screen opens.
	   if(user_info.getPingjiaSts() >= 3){
		   shop_pay1.setVisibility(View.GONE);
		   shop_pay1_1.setVisibility(View.VISIBLE);
	   }else{
		   shop_pay1.setVisibility(View.VISIBLE);
		   shop_pay1_1.setVisibility(View.GONE);
	   }
	   
		// Checked last, so it hides shop_pay1_1 even after the swap above.
		if(weixin_type.equals("-1")){
			shop_pay1_1.setVisibility(View.GONE);
		}
		
	}

	//初始化其他的状态
	private void initOtherSts() {
		txt_myGold.setText("金币："+user_info.getGoldNum());
		txt_goumai_bug.setText("<无法获取金币?>");
	}

	//找回积分
	private void zhaohuijifen() {
		ShowActivationDialog();
	}

	//设置道具的数量
	private void setToolsNum() {
	     txt_myGold.setText(""+user_info.getGoldNum());
	}
	//初始化控件、变量
	private void findViewSetListener() {
		shop_pay1  =  (RelativeLayout) findViewById(R.id.shop_pay1);
		shop_pay1_1  =  (RelativeLayout) findViewById(R.id.shop_pay1_1);
		shop_pay2  =  (RelativeLayout) findViewById(R.id.shop_pay2);
		shop_pay3  =  (RelativeLayout) findViewById(R.id.shop_pay3);
		shop_pay4  =  (RelativeLayout) findViewById(R.id.shop_pay4);
		shop_pay5  =  (RelativeLayout) findViewById(R.id.shop_pay5);
		txt_myGold  =  (TextView) findViewById(R.id.txt_myGold);
		txt_goumai_bug  =  (TextView) findViewById(R.id.txt_goumai_bug);
		txt_removeAd  =  (TextView) findViewById(R.id.txt_removeAd);
	
		shop_pay1.setOnClickListener(this);
		shop_pay1_1.setOnClickListener(this);
		shop_pay2.setOnClickListener(this);
		shop_pay3.setOnClickListener(this);
		shop_pay4.setOnClickListener(this);
		shop_pay5.setOnClickListener(this);
		txt_goumai_bug.setOnClickListener(this);
		txt_removeAd.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.shop_pay1:
			// The 60 coins are paid only while the counter is 0 or less, e.g. a first tap at 0
			// adds 60 and sets 1, a second tap moves it to 2 with no coins.
			if(user_info.getPingjiaSts() <= 0){
				user_info.setGoldNum(user_info.getGoldNum() + 60);
			}
			user_info.setPingjiaSts(user_info.getPingjiaSts() + 1);
			
			Intent intent = new Intent(Intent.ACTION_VIEW,
				    Uri.parse("market://details?id=com.draranix.riddle.guess"));
			startActivity(intent);
			
			break;
		case R.id.shop_pay1_1:
			
			startActivity(new Intent(context,WeiXinActivity.class));
			
			// Same one-time pattern as shop_pay1, worth 5 coins; the counter rises on every tap.
			if(user_info.getWeiXinSts() <= 0){
				user_info.setGoldNum(user_info.getGoldNum() + 5);
			}
			user_info.setWeiXinSts(user_info.getWeiXinSts() + 1);
			
			break;
		case R.id.shop_pay2:
			// Price is passed in currency units and the pack size recorded next;
			// MyPayResultListener reads pay_jifen when the result arrives later.
			payForJifen("1200金币", 10);
			pay_jifen = 1200;
			break;
		case R.id.shop_pay3:
			payForJifen("6000金币", 30);
			pay_jifen = 6000;
			break;
		case R.id.shop_pay4:
			payForJifen("12000金币", 50);
			pay_jifen = 12000;
			break;
		case R.id.shop_pay5:
			// wall_type 3 alternates by level parity, e.g. level 22 opens AppConnect and level 23
			// Mdhjft; 4 and any other value open AppConnect.
			if(wall_type == 1){
				AppConnect.getInstance(context).showAppOffers(context);
			}else if(wall_type == 2){
				Mdhjft.showOffers(context);
			}else if(wall_type == 3){
				if(user_info.getAllLevel()%2 ==0){
					AppConnect.getInstance(context).showAppOffers(context);
				}else{
					Mdhjft.showOffers(context);
				}
			}else{
				AppConnect.getInstance(context).showAppOffers(context);
			}
			
			
			break;
		case R.id.txt_goumai_bug:
			startActivity(new Intent(context,ADScoreActivity.class));
			break;
		case R.id.txt_removeAd:
			removeAdPopup();
			break;
		default:
			break;
		}
		
	}
	
	private boolean checkBrowser(String packageName) {  
        if (packageName == null || "".equals(packageName))  
            return false;  
        try {  
            getPackageManager().getApplicationInfo(  
                    packageName,  
                    PackageManager.GET_UNINSTALLED_PACKAGES);  
            return true;  
        } catch (PackageManager.NameNotFoundException e) {  
            return false;  
        }  
    } 
	
	
	/**
	 * Asks before charging 500 coins for the ad-free flag; pressing 否 charges nothing.
	 */
	private void removeAdPopup(){
		
		 
		AlertDialog.Builder customDia = new AlertDialog.Builder(context); 
		LayoutInflater.from(context).inflate(R.layout.debug_input, null); 
		
		customDia.setTitle("提示"); 
		customDia.setMessage("是否花费500金币永久去广告~~");
		
		customDia.setPositiveButton("是", new DialogInterface.OnClickListener() 
		{ 
		    @Override 
		    public void onClick(DialogInterface dialog, int which) 
		    { 
		    	   // Flag and deduction happen together only when the balance covers the cost,
		    	   // e.g. 650 leaves 150; below 500 only a toast is shown.
		    	   if(user_info.getGoldNum() >= 500){
					   	   user_info.setAdSts(true);
		    		       user_info.setGoldNum(user_info.getGoldNum() - 500);
					   Toast.makeText(context, "重新启动游戏后,将不会再显示任何广告了!", 1000).show();
				   }else{
					   Toast.makeText(context, "金币数量不足！！", 1000).show();
				   }
		    } 
		}); 
		
		customDia.setNegativeButton("否", new DialogInterface.OnClickListener() 
		{ 
		    @Override 
		    public void onClick(DialogInterface dialog, int which) 
		    {} 
		}); 
		 
		customDia.create().show(); 
	}
	

	  /**
     * 通过万普支付购买金币
     * @param goodsName 道具名称
     * @param price 支付金额
     */
	private void payForJifen(String goodsName, float price){
		
		String orderId = ComUtil.getMyUUID(this); //订单号
		String goodsDesc = "疯狂猜谜游戏消费"; //商品介绍
		String notifyUrl = null; //客户通知地址，可为null
		// The order id sent to PayConnect is the current time in milliseconds.
		orderId  =""+System.currentTimeMillis();
		String userid = PayConnect.getInstance(context).getDeviceId(context); //用户设备编号
		PayConnect.getInstance(context).pay(context, orderId, userid, price, 
					goodsName, goodsDesc, notifyUrl,
					new MyPayResultListener());
		
	}
	/**
     * 继承实现PayResultListener，完成支付
     * 
     */
    public  class MyPayResultListener implements PayResultListener { 

		/**
         * @param context 支付界面
         * @param orderId 订单号
         * @param resultCode 支付结果
         * @param resultString 支付结果描述
         * @param payType 支付类型
         * @param amount 本次支付消费金额
         * @param virtualCurrency 商品名称
         */
        @Override
        public void onPayFinish(Context context, String orderId, int resultCode,
			    		String resultString, int payType, float amount, String virtualCurrency){
			   // resultCode 0 is success: the pay view is closed, coins are added by pay_jifen
			   // together with a fixed XiaofeiNum step, e.g. 6000 adds 6000 coins and 30, then the
			   // order is confirmed with its payType.
			   if(resultCode == 0){
				   PayConnect.getInstance(ShopActivity.this.context).closePayView(context);
				   // A pay_jifen value with no case, such as the initial -1, credits nothing, but
				   // the order is still confirmed.
				   switch(pay_jifen){
				   case 600:
					   user_info.setGoldNum(user_info.getGoldNum() + 600);
					   Toast.makeText(ShopActivity.this, "购买成功,金币+600", Toast.LENGTH_SHORT).show();
					   user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 6);
					   break;
				   case 1200:
					   user_info.setGoldNum(user_info.getGoldNum() + 1200);
					   Toast.makeText(ShopActivity.this, "购买成功,金币+1200", Toast.LENGTH_SHORT).show();
					   user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 12);
					   break;
				   case 6000:
					   user_info.setGoldNum(user_info.getGoldNum() + 6000);
					   Toast.makeText(ShopActivity.this, "购买成功,金币+6000", Toast.LENGTH_SHORT).show();
					   user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 30);
					   break;
				   case 12000:
					   user_info.setGoldNum(user_info.getGoldNum() + 12000);
					   Toast.makeText(ShopActivity.this, "购买成功,金币+12000", Toast.LENGTH_SHORT).show();
					   user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 50);
					   break;
				   }
				   PayConnect.getInstance(ShopActivity.this.context).confirm(orderId, payType);   
		       }else{
		    	   // Any other code shows PayConnect's result text and credits nothing.
		    	   Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_LONG).show();
		       }           
         }
	}
    
    protected void ShowActivationDialog(){

    }

    @Override
	protected void onResume(){
    	// Both wall queries answer later through getUpdatePoints or getUpdatePointsFailed and gTMS
    	// or gTMF; the label is set now from the stored count and redrawn when they answer.
    	AppConnect.getInstance(this).getPoints(this);  //getUpdatePoints方法为实现UpdatePointsNotifier接口的回调方法
		Mdhjft.getTotalMoney(context,this);
		txt_myGold.setText(""+user_info.getGoldNum());
		super.onResume();
		MobclickAgent.onResume(this);
	}
    
    @Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
    
    public void getUpdatePoints(String currencyName, int pointTotal){
		this.currencyName = currencyName;
		this.displayPointsText = currencyName + ": " + pointTotal;
		this.pointTotal = pointTotal;
		
		// Coins live in UserInfo, so the wall total is moved there: added locally, then the same
		// amount is spent on AppConnect.
		user_info.setGoldNum(user_info.getGoldNum() + pointTotal);
		AppConnect.getInstance(this).spendPoints(pointTotal, this);
		
		mHandler.post(mUpdateResults); //更新UI上的积分
    }
    
    public void getUpdatePointsFailed(String error){
    	// displayPointsText is not shown anywhere here; the label is redrawn with the unchanged
    	// count.
    	displayPointsText = error;
    	mHandler.post(mUpdateResults); //更新UI上的积分
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void sMF(String error) {
		// A failed spend credits nothing and leaves dianle_spend_num set until the next gTMS
		// overwrites it.
		mHandler.post(mUpdateResults);
	}

	@Override
	public void sMS(long remaining) {
		// Credits the amount stored by gTMS, e.g. a total of 80 adds 80 coins, then clears it so
		// it is not added twice.
		user_info.setGoldNum(user_info.getGoldNum() + dianle_spend_num);
		mHandler.post(mUpdateResults);
		dianle_spend_num = 0;
	}

	@Override
	public void gTMF(String error) {
		mHandler.post(mUpdateResults);
		dianle_spend_num = 0;
	}

	@Override
	public void gTMS(String currencyName, long total) {
		// The long total is cast to int and the whole amount is spent; coins are added only later
		// in sMS.
		Mdhjft.spendMoney(ShopActivity.this, (int)total, dianle_context);
		dianle_spend_num = (int)total;
		mHandler.post(mUpdateResults);
	}

	@Override
	public void gMF(String error) {
		mHandler.post(mUpdateResults);
		
	}

	@Override
	public void gMS(long total) {
		// Only redraws the label; this total is not credited.
		mHandler.post(mUpdateResults);
	}
    
}
