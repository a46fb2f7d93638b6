/*
 * Screen with an image, a copy button, an open button and a feedback link, sized to two-thirds of
 * the screen width. Copy places a fixed account string on the clipboard, open starts the
 * com.tencent.mm app when it is found on the device, and the feedback link opens FeedbackAgent's
 * screen. ShopActivity starts this screen and pays its one-time reward when it does.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;

public class WeiXinActivity extends Activity implements OnClickListener{

	private Context context;
	private ImageView weixin_src;
	private Button btn_copy;
	private Button btn_open;
	private TextView fankui;
	private FeedbackAgent agent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		setContentView(R.layout.weixin);
		findViewSetListener();
		
		resetSize();
	    
	    // Created after the views; only the feedback click uses it.
	    agent = new FeedbackAgent(context);
	}

	private void findViewSetListener() {
		weixin_src = (ImageView)findViewById(R.id.weixin_src);
		btn_copy = (Button)findViewById(R.id.btn_weixin_copy);
		btn_open = (Button)findViewById(R.id.btn_weixin_open);
		fankui = (TextView)findViewById(R.id.txt_fankui);
		
		btn_copy.setOnClickListener(this);
		btn_open.setOnClickListener(this);
		fankui.setOnClickListener(this);
	}
	
	/**
	 * Returns true when the package manager has info for the name, including uninstalled packages
	 * whose data was kept; null or empty names return false without a lookup.
	 */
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
	
	//根据屏幕改变界面大小
	private void resetSize(){
		Display display = getWindowManager().getDefaultDisplay();
		int screen_width = display.getWidth();
		// Integer division comes first, so the remainder is dropped: 1080 gives 720 and 1081 also
		// gives 720.
		int src_width = screen_width/3*2;
		// The image is made square, and the buttons match its width.
		weixin_src.getLayoutParams().width = src_width;
		weixin_src.getLayoutParams().height = src_width;
		btn_copy.getLayoutParams().width = src_width;
		btn_open.getLayoutParams().width = src_width;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btn_weixin_copy:
			ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clip.getText();
			clip.setText("example_account");
			
			Toast.makeText(context, "已复制微信公众号: example_account",1000).show();
			
			break;
		case R.id.btn_weixin_open:
			// Launches only when the lookup succeeds; otherwise a toast reports the app as not
			// installed.
			if(checkBrowser("com.tencent.mm")){
				
				PackageManager packageManager = getPackageManager();
				Intent it2 = packageManager.getLaunchIntentForPackage("com.tencent.mm");
				startActivity(it2);
				
			}else{
				Toast.makeText(context, "未安装微信", 1000).show();
			}
			break;
		case R.id.txt_fankui:
			agent.startFeedbackActivity();
			break;
		default:
			break;
		}
	}
	
}
