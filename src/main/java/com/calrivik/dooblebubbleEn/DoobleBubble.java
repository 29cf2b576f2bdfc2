/*
 * Hosts the cocos2d-x game view and connects native game code to Android UI. The static sender
 * methods post message codes to ZKShandler, and its handler, built in onCreate, runs the pay,
 * more-games, exit, toast, achievement, score and page actions. ZKShandler stays null until
 * onCreate has assigned it. Payment goes from a confirmation dialog to spendMoney, which shows a
 * progress dialog and calls CgOp.cg. Its listener leads to PAY_Success, which tells native code
 * through SetNameByDataBox, or to PAY_Fail, which offers a retry. A private marker file limits
 * install notifications to launches where that file is missing or empty.
 */
package com.calrivik.dooblebubbleEn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sguu.push.alert.BackgroundPush;
import com.sguu.uuspread.Spread;
import com.the9.platform.The9;
import com.yz.business.cg.CgListener;
import com.yz.business.cg.CgOp;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DoobleBubble extends Cocos2dxActivity{	
	private static final String ADMOB_UNIT_ID = "YOUR_ADMOB_UNIT_ID"; // set admob ID here
	/**
	 * 1000 * 10 = 10000 ms; the background thread started in onReceiveAd sleeps this long before
	 * it hides the banner.
	 */
	private static final long ADMOB_SHOW_TIME = 1000 * 10; // set showing time here
	/**
	 * When false, onCreate never calls enabledAdmob, so admobView stays null; onDestroy checks for
	 * that before destroying it.
	 */
	private static final boolean IS_SHOW_ADMOB = false; // set false if not need showing admob
	/**
	 * When true, showPay skips every dialog and goes straight to PAY_Success.
	 */
	private static final boolean IS_FREE = false; // free or not?
	
    private Cocos2dxGLSurfaceView mGLView;
     
    static {
    	// These run once, when the class is first initialized, before any native method below can
    	// be called; a missing library throws UnsatisfiedLinkError at that point.
    	System.loadLibrary("cocosdenshion");
        System.loadLibrary("box2d");
        System.loadLibrary("cocos2d");
        System.loadLibrary("DoobleBubble");
    }
    
    private AdView admobView;
    private String mobileSeries;
    private String serviceId;
    /**
     * True only between showDialog() and dismissDialog(); it keeps dismissDialog(0) from being
     * called when no progress dialog is up.
     */
    private boolean showDialog = false;
    
    CSendToYZ YzCollectInfo;
    CgOp m_cgOp;
    Context m_Context;
    
    /**
     * The free option in showPayList shows this minus waps_points, e.g. 200 - 0 = 200 points still
     * needed.
     */
    private final static int WAPS_COINS_TO_BUY = 200;
    /**
     * Shown as the price in the purchase dialogs and also passed as the last argument of
     * m_cgOp.cg.
     */
    final static int BUY_GAME_MONEY = 8;
    private static int waps_points = 0;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        m_Context = this;
        m_cgOp = CgOp.getInstance();
        
        String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);
       
        setContentView(R.layout.main);
        
        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.dooblebubble_gl_surfaceview);
        mGLView.setTextField((EditText) findViewById(R.id.textField));
       
       
       // Posting defers the read until after layout; reading the size directly in onCreate would
       // give 0, because the view hasn't been measured yet.
       mGLView.post(new Runnable(){
    	   public void run(){
    		   screenHeight = mGLView.getHeight();
    		   screenWidth = mGLView.getWidth();
    	   }
       });
       
       
       // The handler is created here on the main thread, so dialogs and toasts requested by the
       // static senders are built on that thread whichever thread calls them.
       ZKShandler = new Handler(){
   		
   		public void handleMessage(Message msg){
   			switch(msg.what)
   			{
   			case  ZKS_SHOW_PAY_DIALOG:
   				showPay();
   				break;
   			case ZKS_SHOW_MORE_GAME:
   				showMoreGame();
   				break;	
   			case ZKS_SHOW_EXIT_GAME:
   				showExitGame();
   				break;
   			// The text travels in the Bundle under the key "toast"; PAY_Success posts this
   			// message.
   			case ZKS_SHOW_TOAST:
   				Bundle ToastCall = msg.getData();
   				String strMsg = ToastCall.getString("toast");
   				Toast.makeText(m_Context, strMsg , Toast.LENGTH_LONG).show();
   				break;
   			case ZKS_ACHIEVE:
   				Bundle Achie = msg.getData();
   				achieveCall(Achie.getInt("achieve"));
   				break;
   			case ZKS_SCROE:
   				Bundle Scroe = msg.getData();
   				scroeCall(Scroe.getInt("scroe"));
   				break;
   			case ZKS_THE_9:
   				the9Call();
   			    break;
   			default:
   				break;
   			}
   		}
   	};
       
       // Initial yz collection sdk
       
       String Imei = ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
       
       // getDeviceId can return null, so native code gets the key only when it is non-empty;
       // sendInit below still receives Imei even when it is null.
       if(Imei != null && Imei.length() > 0){
        	SetPhoneKeyByDataBox(Imei);
       }
       
       TelephonyManager telManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE); 
       YzCollectInfo = new CSendToYZ();
       YzCollectInfo.sendInit(Imei, telManager.getSimCountryIso(), "DB1000","PT_HQ");
       
       
       // readFileData returns false when the file is missing, unreadable or empty. Writing the
       // non-empty marker makes later launches skip this block, unless that write fails silently.
       if(readFileData("Crinson") == false){
			// create file 'Crinson'
			
			writeFileData("Crinson","Crinson");
			YzCollectInfo.sendInstall();
			m_cgOp.installNotify(m_Context); 
	   } 
       
       if(IS_SHOW_ADMOB)
       {
    	   enabledAdmob();	  
       }
       
       Spread.init(this);
       BackgroundPush.start(this);
       
    }	
	
	/**
	 * Package-private so a subclass can replace the whole purchase flow, as DoobleBubbleBrazil
	 * does.
	 */
	void showPay(){	
		
		if (IS_FREE){
			PAY_Success();
		}else{
			DSConfirmBuyGame();
		}
	}
	
	private void DSConfirmBuyGame(){
		
		// createBuilder makes the dialog non-cancelable, so the user has to press one of the two
		// buttons.
		AlertDialog.Builder ad = createBuilder("支持正版游戏",
				"尊敬的用户,要继续游戏,你需要先激活,点击[确认]即同意激活游戏,费用为 "+ BUY_GAME_MONEY + " 元,不含通信费.客服:4001234567");
		
		
		ad.setPositiveButton("确认", new
		 DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int
		 whichButton) {
				setResult(RESULT_OK); // 确定按钮事件
				spendMoney();
			} }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
				// Declining only notifies CgOp; native code gets no callback, and the game stays
				// unactivated.
				m_cgOp.refuseCgNotify(m_Context);
			} }).show();
	}
    
	
	/**
	 * Marks the purchase in native code with "2" and closes the progress dialog if it is open. The
	 * toast goes through ZKShandler instead of being shown here, so it is built on the handler's
	 * main-thread looper whichever thread delivers the billing callback.
	 */
	void PAY_Success(){
		SetNameByDataBox("2");
				
		dismissDialog();
		Message msg = new Message();
		msg.what = ZKS_SHOW_TOAST;
		Bundle ToastCall = new Bundle();
		ToastCall.putString("toast", "游戏激活成功!感谢你支持正版游戏!");
		msg.setData(ToastCall);
		ZKShandler.sendMessage(msg);	
	}
	
	/**
	 * Each failure ends in DSBuyAgain. Code 40001 gets an airplane-mode message and 40002 a
	 * no-network message. Any other code uses detail followed by a retry question, or a generic
	 * unknown-error text when detail is null.
	 */
	private void PAY_Fail(int state, String detail){
		dismissDialog();
		
		String nString = null;
		switch(state){
		
		case 40001:
			nString = "手机当前使用飞行模式,请开启电话功能再试一次!";
			nString += " 你要再试一次吗?";
			DSBuyAgain(nString);
			break;
		case 40002:
			nString = "找不到可用网络,请开启网络再试一次!";
			nString += " 你要再试一次吗?";
			DSBuyAgain(nString);
			break;
			
		default:
			nString = detail == null ? "激活失败,未知错误!" + "您要再试一次吗?" : detail + "!" + "是否再试一次?";
			DSBuyAgain(nString);
			break;
		}
	}
	
	
	
	private void YZ_ConfirmBuyGame(){
		new AlertDialog.Builder(this).setTitle("支持正版游戏").setMessage("    尊敬的用户,要继续游戏,你需要先激活,点击[下一步]即同意向 10658008 发短信以确认激活游戏 ,费用为 "+ BUY_GAME_MONEY + " 元,不含通信费.客服:4001234567").setPositiveButton(
		"下一步", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		 setResult(RESULT_OK); // 确定按钮事件

		 YZ_ConfirmBuyGameAgain();
		 } }).setNegativeButton("取消", new
		DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			m_cgOp.refuseCgNotify(m_Context);
		 } }).show();
	}
    
    
	private void YZ_ConfirmBuyGameAgain(){
		new AlertDialog.Builder(this).setTitle("确认操作").setMessage("    尊敬的用户,点击[确定]即同意向 10658008 发短信以完成激活游戏 ,费用为 "+ BUY_GAME_MONEY + " 元,不含通信费.你将选择使用中国移动通信账户支付业务.客服:4007654321").setPositiveButton(
		"确定", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		 setResult(RESULT_OK); // 确定按钮事件
		 spendMoney();
		 } }).setNegativeButton("取消", new
		DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			m_cgOp.refuseCgNotify(m_Context);
		 } }).show();
	}	
	
	/**
	 * The progress dialog is shown before the charge starts; each outcome closes it through
	 * PAY_Success or PAY_Fail, and onDebug output is ignored.
	 */
	private void spendMoney(){
		showDialog();
		
		m_cgOp.cg(this, new CgListener(){

			@Override
			public void onSuccess(String detail) {
				System.out.println("onSuccess: " + detail);
				PAY_Success();
			}

			@Override
			public void onFail(int state, String detail) {
				System.out.println("onFail: " + state  + "|" + detail);
				
				PAY_Fail(state, detail);

			}

			@Override
			public void onDebug(String detail) {

			}
			
		}, BUY_GAME_MONEY);
	}
	
	
	/**
	 * Confirm calls spendMoney again with a new listener, so the user can retry any number of
	 * times; cancel closes the dialog without notifying CgOp.
	 */
	private void DSBuyAgain(String detail){
		new AlertDialog.Builder(this).setTitle("购买失败").setMessage(detail).setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				 setResult(RESULT_OK); // 确定按钮事件
				 spendMoney();
				 } }).setNegativeButton("取消", new
				DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				 } }).show();
	}
	
	private void showMessage(String detail){
		new AlertDialog.Builder(this).setTitle("购买失败").setMessage(detail).setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				 setResult(RESULT_OK); // 确定按钮事件
				 } }).show();
	}

	@Override
    protected void onPause() {
    	// Ends the play-time session; onResume opens a new one, so each pause/resume pair brackets
    	// one session.
    	YzCollectInfo.sendPlayTimeClose();
    	// An empty string is passed to native code each time the activity pauses.
    	SetPhoneOrMsgIn("");
    	super.onPause();
    	mGLView.onPause();
    	// Music is paused after the GL view, and onResume restarts it after the view resumes.
    	pauseBackgroundMusic();
    }

    @Override
    protected void onResume() {
    	YzCollectInfo.sendPlayTimeOpen();
        
    	super.onResume();
        mGLView.onResume();
        resumeBackgroundMusic();
    }

    
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    

	@Override
	protected void onDestroy() {
        if(admobView != null)
        {
        	admobView.destroy();      	
        }
        YzCollectInfo.sendPlayTimeClose();
        super.onDestroy();
        // Ends the process right after teardown. showExitGame reaches this by calling onDestroy
        // directly, so its OK button quits without finish().
        android.os.Process.killProcess(android.os.Process.myPid());
    }
	
    /**
     * Implemented in the native libraries loaded by the static block.
     */
    public static native void SetPhoneKeyByDataBox(String strPhoneKey);
    public static native void SetPhoneOrMsgIn(String strPOM);
    
	public static native void SetNameByDataBox(String strSetName);
    
    /**
     * msg.what codes for ZKShandler; each static sender below sets one of them.
     */
    private static final int ZKS_SHOW_PAY_DIALOG = 1;
	private static final int ZKS_SHOW_MORE_GAME = 2;
	private static final int ZKS_SHOW_EXIT_GAME = 3;
    private static final int ZKS_DS_SEND_MESSAGE = 4;
    private static final int ZKS_ACHIEVE = 5;
    private static final int ZKS_SCROE = 6;
    private static final int ZKS_THE_9 = 7;
    
    private static final int ZKS_DS_PAY_MONEY = 8;
    private static final int ZKS_SHOW_TOAST = 9;

	private static Handler ZKShandler;
    
    /**
     * Only posts a message, so it can be called from any thread; it throws NullPointerException if
     * onCreate hasn't yet assigned ZKShandler.
     */
    public static void setPayContent(){
    	Message msg = new Message();
		msg.what = ZKS_SHOW_PAY_DIALOG;
		ZKShandler.sendMessage(msg);
    }
    
    public static void moreGame(){
    	Message msg = new Message();
		msg.what = ZKS_SHOW_MORE_GAME;
		ZKShandler.sendMessage(msg);
    }
    public static void exitGame(){
    	Message msg = new Message();
		msg.what = ZKS_SHOW_EXIT_GAME;
		ZKShandler.sendMessage(msg);
    }
    
    /**
     * The index is carried in a Bundle to achieveCall. Only 1..16 map to real entries of
     * achieveIDs; 0 maps to its unused placeholder.
     */
    public static void GetAchieve(int _iAchieve){
    	Message msg = new Message();
		msg.what = ZKS_ACHIEVE;
		Bundle Achie = new Bundle();
		Achie.putInt("achieve", _iAchieve);
		msg.setData(Achie);
		ZKShandler.sendMessage(msg);
    }
    
    /**
     * The key is spelled "scroe" on both the sending and the receiving side; a mismatch would make
     * getInt return 0.
     */
    public static void GetScroe(int _iScore){
    	Message msg = new Message();
		msg.what = ZKS_SCROE;
		Bundle Scroe = new Bundle();
		Scroe.putInt("scroe", _iScore);
		msg.setData(Scroe);
		ZKShandler.sendMessage(msg);
    }
    
    public static void GetThe9(){
    	Message msg = new Message();
		msg.what = ZKS_THE_9;
		ZKShandler.sendMessage(msg);
	}
    
// 解锁成就
    // index 0 is unused
    private static final int[] achieveIDs = new int[] 
		{
    	0,1073558312,1073558322,1073558332,1073558342,1073558352,1073558362,1073558372,1073558382,1073558392,1073558402,1073558412,1073558422,1073558432,1073558442,1073558452,1073558462
		};
      
     
		/**
		 * Looks the index up and passes the ID as a string, e.g. index 1 gives "1073558312"; a
		 * negative index or one above 16 throws ArrayIndexOutOfBoundsException on the main thread.
		 */
		private void achieveCall(int _achive){
			UnlockAchievement("" + achieveIDs[_achive]);
		}
		private void scroeCall(int _iScroe){
			Toast.makeText(this, "正在上传分数，您可以继续游戏！", Toast.LENGTH_LONG).show();
			// Submits to a fixed leaderboard ID with the score plus 分 as the description, e.g. 120
			// gives "120分".
			submitScore("916953692", _iScroe,""+_iScroe+ "分");
		}
		private void the9Call(){
			The9.openPage(this);
		}
		private void submitScore(String LeaderboardID,final int nScore,final String Desc){
			The9.submitScore(LeaderboardID, nScore, Desc);
    	}
		
		private void UnlockAchievement(String AchievementID){
			The9.unlockAchievement(AchievementID);
		    }

		private void showPayList(){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String[] listString = {"短信购买", "免费获取(您还需要" + (WAPS_COINS_TO_BUY - waps_points) + "积分)"};
			ListView lv = new ListView(m_Context);
			lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, listString));
			builder.setView(lv);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					m_cgOp.refuseCgNotify(m_Context);
				}
			});
			final AlertDialog dialog = builder.create();
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int selectIndex, long arg3) {
					System.out.println("select index: " + selectIndex + "|" + arg3);
					if (selectIndex == 0) {
						DSConfirmBuyGame();
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}
//////////////////////////////////////////////////////////////
	/**
	 * When quiting game
	 */
	private void showExitGame() {
		// setCancelable(false) keeps the back key from dismissing the dialog, so the user must
		// pick OK or cancel.
		AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
				.setTitle(getString(R.string.exit_title)).setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(getString(R.string.exit_text))
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						onDestroy();
					}
				})
				.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
	
	private void showMoreGame() {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.moregames.example"));
		// Opens the stock browser component directly; where the device lacks it, the system picks a handler.
		it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");          
		if (getPackageManager().resolveActivity(it, 0) == null) it.setComponent(null);
		startActivity(it);
	}
    
	/**
	 * MODE_PRIVATE overwrites any earlier content. Exceptions are only printed, so the caller
	 * can't tell the marker wasn't written, and the next launch repeats the install path.
	 */
	public void writeFileData(String fileName,String message){  
		try{   
			FileOutputStream fout = openFileOutput(fileName, MODE_PRIVATE);  
			byte [] bytes = message.getBytes();   
			fout.write(bytes);  
			fout.close();   
			} 
			catch(Exception e){  
				e.printStackTrace();  
				} 
	}
	/**
	 * Checks only that bytes are available, not what they are. It returns true after
	 * writeFileData("Crinson","Crinson") and false when openFileInput throws or the file is empty.
	 */
	public boolean readFileData(String fileName){
		boolean res = false;
		try {
			FileInputStream fin = openFileInput(fileName);   
			int length = fin.available();   
			fin.close();  
			if (length > 0) {
				res = true;
			} else {
				res = false;
			}
		} catch (Exception e) {  
			res=false;
		}
		return res; 
	}
	
	
	
    /**
     * Used by DSConfirmBuyGame and by the Brazil subclass. The key listener returns true only for
     * the search key, which consumes it, and all other keys keep their default handling.
     */
    protected AlertDialog.Builder createBuilder(String title, String message) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_SEARCH) { // 不想屏蔽什么键，直接改就行了
					return true;
				} else {
					return false; //默认返回 false
				}
			}
		});
	
		return builder;
    }
    
    /**
     * Reached through showDialog(0), the only id used here; it returns the same indeterminate,
     * non-cancelable progress dialog for any id, and the Activity caches it after first creation.
     */
    @Override
	protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.operatingMsg);
        dialog.setMessage(getString(R.string.sendingMsg));
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
    	return dialog;
	}
    
    /**
     * Sets the flag that lets dismissDialog() skip dismissDialog(0), which throws
     * IllegalArgumentException if that id was never shown.
     */
    void showDialog(){
    	showDialog(0);
    	showDialog = true;
    }
    
    void dismissDialog(){
    	if(showDialog){
    		showDialog = false;
    		dismissDialog(0);
    	}
    }
    
    /**
     * Created during construction on the main thread, so the delay thread in onReceiveAd can
     * change the banner's visibility through it. Code 1 shows the banner and 2 hides it; nothing
     * in this class sends 1.
     */
    private Handler admobHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			
			switch(msg.what){
			case 1:
				if(!admobView.isShown()){
					admobView.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				if(admobView.isShown()){
					admobView.setVisibility(View.GONE);
				}
				break;
			}
			
			return false;
		}
	});
    
    String getAdmobId(){
    	return ADMOB_UNIT_ID;
    }
    
    /**
     * Adds a full-width, wrap-height layout over the existing content, puts a banner AdView in it
     * and starts a load; onReceiveAd then schedules the banner to be hidden.
     */
    private void enabledAdmob(){
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		addContentView(layout, layoutParams);
		
		admobView = new AdView(this, AdSize.BANNER, getAdmobId());
		admobView.setAdListener(new AdListener(){
			
			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {		
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onReceiveAd(Ad arg0) {

				// hide the banner again after the showing time
				if (admobView.isShown()) {
					
					// The sleep runs on its own thread so the main thread isn't blocked for
					// ADMOB_SHOW_TIME. The hide is posted back through admobHandler because views
					// must be changed on the main thread.
					new Thread(new Runnable(){

						@Override
						public void run() {
							try {
								Thread.sleep(ADMOB_SHOW_TIME);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							admobHandler.sendEmptyMessage(2);
						}}).start();
				}
			}
		});
		
		layout.addView(admobView);
		admobView.loadAd(new AdRequest());
	}
    
////////////////////////////////////////////////////////

}
