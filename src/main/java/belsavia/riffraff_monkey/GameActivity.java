/*
 * Hosts the game: onCreate builds the full-screen GameCanvas, stores the screen size in static
 * fields, and sets up the Purchase billing object with an IAPListener. onPause stops the game loop
 * thread and the music, and onResume restarts them according to the last remembered status.
 * Purchases flow through two static Handlers: handler message 0 offers the full-version unlock,
 * and message 1 opens a store list. Each store choice sends a message to handler2, which shows a
 * confirm dialog whose OK button calls pay with an index into PAY_CODE. The static instance lets
 * these static handlers and pay reach this activity's context and listener, so onCreate must have
 * run before any of them is used.
 */
package belsavia.riffraff_monkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import mm.purchasesdk.Purchase;

public class GameActivity extends Activity {
	/**
	 * Set to this activity in onCreate and passed to the billing calls as their Context.
	 */
	private Context context;
	private GameCanvas canv;
	/**
	 * Display size in pixels, filled by setFullScreen and kept static so other classes can read it
	 * without a reference to the activity.
	 */
	public static int actWidth = 0; 
	public static int actHeight = 0;
	/**
	 * Chooses which store list handler message 1 builds. When true, the starter-gift entry is left
	 * out and the list indexes shift by one.
	 */
	public static boolean isPayNewGift = false;
	/**
	 * Set in onPause and read in onResume. Nothing shown resets it, so after the first pause every
	 * later onResume restarts the thread and the music.
	 */
	static boolean isPause = false;

	/**
	 * Assigned at the start of onCreate. pay and both handlers read it, so they fail with a null
	 * reference if they run before any activity is created.
	 */
	public static GameActivity instance;
	public static float senX;
	public static float senY;
	public static float senZ;

	private IAPListener mListener;
	private ProgressDialog mProgressDialog; 

	// APPID
	private static final String APPID = "YOUR_APP_ID";
	// APPKEY
	private static final String APPKEY = "YOUR_APP_KEY";
	// 计费代码
	private static final String[] PAY_CODE = {"", "YOUR_PAY_CODE_01", "YOUR_PAY_CODE_02", "YOUR_PAY_CODE_03", "YOUR_PAY_CODE_04", 
        "YOUR_PAY_CODE_05", "YOUR_PAY_CODE_06", "YOUR_PAY_CODE_07", "YOUR_PAY_CODE_08", "YOUR_PAY_CODE_09", 
        "YOUR_PAY_CODE_10", "YOUR_PAY_CODE_11", "YOUR_PAY_CODE_12", "YOUR_PAY_CODE_13", "YOUR_PAY_CODE_14", "YOUR_PAY_CODE_15"};
	/**
	 * Billing singleton from the purchase SDK. setAppInfo and init run on it in onCreate before
	 * pay can place any order.
	 */
	public static Purchase purchase;
	/**
	 * Written before each order is placed, so it holds the index of the most recent order. The
	 * shown callers pass 1 to 15.
	 */
	public static int temp_payCode = 0;
	/**
	 * Banana amounts in store order: the starter gift (288), then the packs from 288 to 19888.
	 * payNumber[n] matches the amount offered by handler2 message n, for example payNumber[2] =
	 * 588.
	 */
	public static int[] payNumber = { 288,288,588,988,1488,2088,2888,3888,5888,7888,9888,12888,15888,19888};

	/**
	 * Sets up the window, the view and billing, in that order. The window feature request must
	 * come before setContentView, and the listener must exist before purchase.init receives it.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		// setFullScreen calls requestWindowFeature, which Android accepts only before content is
		// added, so this call has to stay ahead of setContentView.
		setFullScreen();
		if(canv==null)
		{
			canv = new GameCanvas(this);
		}
		setContentView(canv);
		// Runs after the canvas is attached and is given this activity.
		GameTools.initImageTool(this);
		context = this;
		// Music and sound effects are switched on at every creation, so any earlier off setting
		// does not carry over.
		Sound.music=true;
		Sound.soundEffects=true;

		// The IAPHandler receives this activity and is handed to the listener. The listener then
		// goes to both purchase.init and every purchase.order call.
		IAPHandler mIAPHandler = new IAPHandler(this);
		mListener = new IAPListener(this, mIAPHandler);
		purchase = Purchase.getInstance();
		// A failure here is only printed. onCreate still goes on to purchase.init, which then runs
		// with whatever app info the SDK holds.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Kept in its own try block, so an exception from init cannot undo setAppInfo or stop the
		// activity from starting. A failed init is only printed.
		try
		{
			// 初始化
			purchase.init(context, mListener); 
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Does nothing when no progress dialog exists or none is showing. Otherwise it dismisses the
	 * current one.
	 */
	public void dismissProgressDialog() {    
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss(); 
		}    
	}  
	/**
	 * Hides the title bar, requests full-screen flags, and records the display size.
	 */
	public void setFullScreen()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Display.getWidth and getHeight give the default display's size in pixels at this moment.
		// A later rotation does not update actWidth or actHeight.
		Display dis=getWindowManager().getDefaultDisplay();
		actWidth = dis.getWidth();
		actHeight = dis.getHeight();
	}

	protected void onPause()
	{
		// Stays true while the loop thread is still running and is not inside one of the dialog
		// states.
		boolean waiting=true;
		isPause = true;
		// Clearing threadrun is what asks the loop to end. The join below only waits for that to
		// happen.
		GameCanvas.threadrun = false;
		// Interrupts are swallowed and the join is retried until the thread has ended, so onPause
		// returns with the loop stopped. A thread that shows a dialog stays in it until the dialog
		// is answered, so it is not waited for.
		while(waiting){
			try
			{
				// Waits at most 100 ms per pass, so the dialog flags are checked again about ten
				// times a second while the thread winds down.
				GameCanvas.gamethread.join(100);
				waiting = GameCanvas.gamethread.isAlive() && !(GameCanvas.isexit || GameCanvas.isBackToMenu
						|| GameCanvas.isNotEnoughMoney || GameCanvas.isBuySuc);
			}catch(InterruptedException e){}
		}
		// Both music players are paused whatever the status, because either one may be playing.
		GameCanvas.sound.paused(Sound.SOUND_M_OPEN);
		GameCanvas.sound.paused(Sound.SOUND_M_PLAY);
		// Only play, demo and pause are remembered here. onResume uses lastStatus to choose which
		// player to restart.
		if(GameCanvas.gameStatus==GameCanvas.ST_PLAY		
		    || GameCanvas.gameStatus==GameCanvas.ST_DEMO
			|| GameCanvas.gameStatus==GameCanvas.ST_PAUSE){
			GameCanvas.lastStatus = GameCanvas.gameStatus;
		}
		super.onPause();
	}
	/**
	 * On a first start isPause is still false, so no thread restart or music happens here. Only
	 * resumes after an onPause take this branch.
	 */
	protected void onResume()
	{
		if(isPause)
		{
			// A thread still showing its dialog starts the loop again when the dialog is answered.
			if (!GameCanvas.gamethread.isAlive()) {
				canv.stateSleep();
			}
			// Play, pause and demo resume the play music; every other status the opening music.
			switch(GameCanvas.lastStatus){
			case GameCanvas.ST_PLAY:
			case GameCanvas.ST_PAUSE:
			case GameCanvas.ST_DEMO:
				GameCanvas.sound.startPlayer(Sound.SOUND_M_PLAY);
				break; 
			default:
				GameCanvas.sound.startPlayer(Sound.SOUND_M_OPEN);
			}
		}
		super.onResume();
	}
    // 按计费代码下单
    public static void pay(int code_id)
    {
    	// Stored first, so temp_payCode already names this order while purchase.order runs.
    	temp_payCode = code_id;
    	// PAY_CODE has 16 entries, so code_id must be 0 to 15 or the lookup throws. The shown
    	// callers use 1 for the full-version unlock, 2 for the starter gift, and 3 to 15 for the
    	// banana packs.
    	purchase.order(instance.context, PAY_CODE[temp_payCode], instance.mListener);
    }
	/**
	 * Posts UI work to be run by a Handler. Message 0 is the unlock offer and message 1 is the
	 * store. Other message numbers match no case and are ignored.
	 */
	public static Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{						
			switch(msg.what)
			{
			case 0:// 弹出开启正版的提示框  
				AlertDialog.Builder buider = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle ="开启正版";
				String []infoStr = new String[1];
				infoStr[0]="立即开启正版，仅需0.1元，即可拥有！";
				buider.setTitle(infoTitle);
				buider.setMessage(infoStr[0]);
				// Not cancelable, so the back key cannot close it. The player must choose either
				// OK, which orders code 1, or cancel, which goes to the menu.
				buider.setCancelable(false);
				buider.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(1);
					}
				});
				buider.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Declining hands control back to the game through the menu.
						GameCanvas.setST(GameCanvas.ST_MENU);
					}
				});
				final AlertDialog ad=buider.create();
				// The owning activity is set to the current instance, the same one the builder was
				// created with.
				ad.setOwnerActivity(GameActivity.instance);
				ad.show();	
				// The base Handler.handleMessage does nothing, so this call has no effect on the
				// result.
				super.handleMessage(msg);
				break;			
			case 1:
				// Both branches build a single-choice list with cancel as the last item. They
				// differ only in whether the starter gift appears first.
				if(isPayNewGift){
					String  infoTitle1 ="商城";
					String []infoStr1 = new String[14];
					infoStr1[0]="购买288香蕉";
					infoStr1[1]="购买588香蕉";
					infoStr1[2]="购买988香蕉";
					infoStr1[3]="购买1488香蕉";
					infoStr1[4]="购买2088香蕉";
					infoStr1[5]="购买2888香蕉";
					infoStr1[6]="购买3888香蕉";
					infoStr1[7]="购买5888香蕉";
					infoStr1[8]="购买7888香蕉";
					infoStr1[9]="购买9888香蕉";
					infoStr1[10]="购买12888香蕉";
					infoStr1[11]="购买15888香蕉";
					infoStr1[12]="购买19888香蕉";
					infoStr1[13]="取消";

					AlertDialog.Builder buider1 = new AlertDialog.Builder(GameActivity.instance);
					buider1.setTitle(infoTitle1);
					buider1.setCancelable(false);
					// Item index which sends handler2 message which + 1, because the gift is
					// absent. For example, tapping the 588 item at index 1 sends message 2, whose
					// OK calls pay(4).
					buider1.setItems(infoStr1, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Index 13 is cancel and matches no case, so choosing it only closes
							// the list, which an item click does by itself.
							switch(which){
							case 0:
								handler2.sendEmptyMessage(1);
								break;
							case 1:
								handler2.sendEmptyMessage(2);
								break;
							case 2:
								handler2.sendEmptyMessage(3);
								break;
							case 3:
								handler2.sendEmptyMessage(4);
								break;
							case 4:
								handler2.sendEmptyMessage(5);
								break;
							case 5:
								handler2.sendEmptyMessage(6);
								break;
							case 6:
								handler2.sendEmptyMessage(7);
								break;
							case 7:
								handler2.sendEmptyMessage(8);
								break;
							case 8:
								handler2.sendEmptyMessage(9);
								break;
							case 9:
								handler2.sendEmptyMessage(10);
								break;
							case 10:
								handler2.sendEmptyMessage(11);
								break;
							case 11:
								handler2.sendEmptyMessage(12);
								break;
							case 12:
								handler2.sendEmptyMessage(13);
								break;
							}

						}
					});
					final AlertDialog ad1=buider1.create();
					ad1.setOwnerActivity(GameActivity.instance);
					ad1.show();
					super.handleMessage(msg);
					break;
				}else{
					String  infoTitle2 ="商城";
					String []infoStr2 = new String[15];
					infoStr2[0]="新手香蕉礼包";
					infoStr2[1]="购买288香蕉";
					infoStr2[2]="购买588香蕉";
					infoStr2[3]="购买988香蕉";
					infoStr2[4]="购买1488香蕉";
					infoStr2[5]="购买2088香蕉";
					infoStr2[6]="购买2888香蕉";
					infoStr2[7]="购买3888香蕉";
					infoStr2[8]="购买5888香蕉";
					infoStr2[9]="购买7888香蕉";
					infoStr2[10]="购买9888香蕉";
					infoStr2[11]="购买12888香蕉";
					infoStr2[12]="购买15888香蕉";
					infoStr2[13]="购买19888香蕉";
					infoStr2[14]="取消";

					AlertDialog.Builder buider2 = new AlertDialog.Builder(GameActivity.instance);
					buider2.setTitle(infoTitle2);
					buider2.setCancelable(false);
					// Here the item index is the handler2 message number: index 0, the gift, sends
					// 0, and index 1, the 288 pack, sends 1.
					buider2.setItems(infoStr2, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel at index 14 still sends message 14. handler2 has no case 14,
							// so nothing more is shown.
							switch(which){
							case 0:
								handler2.sendEmptyMessage(0);
								break;
							case 1:
								handler2.sendEmptyMessage(1);
								break;
							case 2:
								handler2.sendEmptyMessage(2);
								break;
							case 3:
								handler2.sendEmptyMessage(3);
								break;
							case 4:
								handler2.sendEmptyMessage(4);
								break;
							case 5:
								handler2.sendEmptyMessage(5);
								break;
							case 6:
								handler2.sendEmptyMessage(6);
								break;
							case 7:
								handler2.sendEmptyMessage(7);
								break;
							case 8:
								handler2.sendEmptyMessage(8);
								break;
							case 9:
								handler2.sendEmptyMessage(9);
								break;
							case 10:
								handler2.sendEmptyMessage(10);
								break;
							case 11:
								handler2.sendEmptyMessage(11);
								break;
							case 12:
								handler2.sendEmptyMessage(12);
								break;
							case 13:
								handler2.sendEmptyMessage(13);
								break;
							case 14:
								handler2.sendEmptyMessage(14);
								break;
							}

						}
					});
					final AlertDialog ad2=buider2.create();
					ad2.setOwnerActivity(GameActivity.instance);
					ad2.show();
					super.handleMessage(msg);
					break;
				}

			}
		}
	};

	/**
	 * Shows one confirm dialog per store item. Message 0 confirms the starter gift and orders code
	 * 2. Message n from 1 to 13 orders code n + 2, so code 3 is the first pack and code 15 the
	 * last.
	 */
	public static Handler handler2 = new Handler()
	{
		public void handleMessage(Message msg)
		{						
			switch(msg.what)
			{
			// The gift offers the same 288 bananas as message 1 but at the price in this text. Its
			// OK orders PAY_CODE[2] instead of [3].
			case 0:// 弹出购买提示框   
				AlertDialog.Builder buider = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle ="新手香蕉礼包";
				String []infoStr = new String[1];
				infoStr[0]="立即获得288香蕉，仅需0.1元，即可拥有！";
				buider.setTitle(infoTitle);
				buider.setMessage(infoStr[0]);
				buider.setCancelable(false);
				buider.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(2);
					}
				});
				// An empty handler is enough: the button closes the dialog and nothing is ordered,
				// and the game is not sent to the menu as it is when the unlock offer is declined.
				buider.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad=buider.create();
				ad.setOwnerActivity(GameActivity.instance);
				ad.show();	
				super.handleMessage(msg);
				break;		
			case 1:
				AlertDialog.Builder buider1 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle1 ="购买288香蕉";
				buider1.setMessage("立即获得288香蕉，仅需1元，即可拥有！");
				buider1.setTitle(infoTitle1);
				buider1.setCancelable(false);
				buider1.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						// Message 1 leads to pay(3), which orders PAY_CODE[3] and sets
						// temp_payCode to 3.
						pay(3);
					}
				});
				buider1.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad1=buider1.create();
				ad1.setOwnerActivity(GameActivity.instance);
				ad1.show();	
				super.handleMessage(msg);
				break;	
			case 2:
				AlertDialog.Builder buider2 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle2 ="购买588香蕉";
				// Each following case repeats this pattern with the next amount and price. Only
				// the title, message and pay argument change.
				buider2.setMessage("立即获得588香蕉，仅需1.5元，即可拥有！");
				buider2.setTitle(infoTitle2);
				buider2.setCancelable(false);
				buider2.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(4);
					}
				});
				buider2.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad2=buider2.create();
				ad2.setOwnerActivity(GameActivity.instance);
				ad2.show();	
				super.handleMessage(msg);
				break;
			case 3:
				AlertDialog.Builder buider3 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle3 ="购买988香蕉";
				buider3.setMessage("立即获得988香蕉，仅需2元，即可拥有！");
				buider3.setTitle(infoTitle3);
				buider3.setCancelable(false);
				buider3.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(5);
					}
				});
				buider3.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad3=buider3.create();
				ad3.setOwnerActivity(GameActivity.instance);
				ad3.show();	
				super.handleMessage(msg);
				break;	
			case 4:
				AlertDialog.Builder buider4 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle4 ="购买1488香蕉";
				buider4.setMessage("立即获得1488香蕉，仅需2.5元，即可拥有！");
				buider4.setTitle(infoTitle4);
				buider4.setCancelable(false);
				buider4.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(6);
					}
				});
				buider4.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad4=buider4.create();
				ad4.setOwnerActivity(GameActivity.instance);
				ad4.show();	
				super.handleMessage(msg);
				break;	
			case 5:
				AlertDialog.Builder buider5 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle5 ="购买2088香蕉";
				// Message 5 is the 2088 pack, and its OK calls pay(7), since n + 2 = 7.
				buider5.setMessage("立即获得2088香蕉，仅需3元，即可拥有！");
				buider5.setTitle(infoTitle5);
				buider5.setCancelable(false);
				buider5.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(7);
					}
				});
				buider5.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad5=buider5.create();
				ad5.setOwnerActivity(GameActivity.instance);
				ad5.show();	
				super.handleMessage(msg);
				break;	
			case 6:
				AlertDialog.Builder buider6 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle6 ="购买2888香蕉";
				buider6.setMessage("立即获得2888香蕉，仅需3.5元，即可拥有！");
				buider6.setTitle(infoTitle6);
				buider6.setCancelable(false);
				buider6.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(8);
					}
				});
				buider6.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad6=buider6.create();
				ad6.setOwnerActivity(GameActivity.instance);
				ad6.show();	
				super.handleMessage(msg);
				break;	
			case 7:
				AlertDialog.Builder buider7 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle7 ="购买3888香蕉";
				buider7.setMessage("立即获得3888香蕉，仅需4元，即可拥有！");
				buider7.setTitle(infoTitle7);
				buider7.setCancelable(false);
				buider7.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(9);
					}
				});
				buider7.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad7=buider7.create();
				ad7.setOwnerActivity(GameActivity.instance);
				ad7.show();	
				super.handleMessage(msg);
				break;	
			case 8:
				AlertDialog.Builder buider8 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle8 ="购买5888香蕉";
				// Message 8 is the 5888 pack, which matches payNumber[8], and OK orders code 10.
				buider8.setMessage("立即获得5888香蕉，仅需5元，即可拥有！");
				buider8.setTitle(infoTitle8);
				buider8.setCancelable(false);
				buider8.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(10);
					}
				});
				buider8.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad8=buider8.create();
				ad8.setOwnerActivity(GameActivity.instance);
				ad8.show();	
				super.handleMessage(msg);
				break;	
			case 9:
				AlertDialog.Builder buider9 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle9 ="购买7888香蕉";
				buider9.setMessage("立即获得7888香蕉，仅需6元，即可拥有！");
				buider9.setTitle(infoTitle9);
				buider9.setCancelable(false);
				buider9.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(11);
					}
				});
				buider9.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad9=buider9.create();
				ad9.setOwnerActivity(GameActivity.instance);
				ad9.show();	
				super.handleMessage(msg);
				break;	
			case 10:
				AlertDialog.Builder buider10 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle10 ="购买9888香蕉";
				buider10.setMessage("立即获得9888香蕉，仅需7元，即可拥有！");
				buider10.setTitle(infoTitle10);
				buider10.setCancelable(false);
				buider10.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(12);
					}
				});
				buider10.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad10=buider10.create();
				ad10.setOwnerActivity(GameActivity.instance);
				ad10.show();	
				super.handleMessage(msg);
				break;	
			case 11:
				AlertDialog.Builder buider11 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle11 ="购买12888香蕉";
				// Message 11 is the 12888 pack, and OK orders code 13.
				buider11.setMessage("立即获得12888香蕉，仅需8元，即可拥有！");
				buider11.setTitle(infoTitle11);
				buider11.setCancelable(false);
				buider11.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(13);
					}
				});
				buider11.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad11=buider11.create();
				ad11.setOwnerActivity(GameActivity.instance);
				ad11.show();	
				super.handleMessage(msg);
				break;	
			case 12:
				AlertDialog.Builder buider12 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle12 ="购买15888香蕉";
				buider12.setMessage("立即获得15888香蕉，仅需9元，即可拥有！");
				buider12.setTitle(infoTitle12);
				buider12.setCancelable(false);
				buider12.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						pay(14);
					}
				});
				buider12.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad12=buider12.create();
				ad12.setOwnerActivity(GameActivity.instance);
				ad12.show();	
				super.handleMessage(msg);
				break;	
			case 13:
				AlertDialog.Builder buider13 = new AlertDialog.Builder(GameActivity.instance);
				String  infoTitle13 ="购买19888香蕉";
				buider13.setMessage("立即获得19888香蕉，仅需10元，即可拥有！");
				buider13.setTitle(infoTitle13);
				buider13.setCancelable(false);
				buider13.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{		
						// 15 is the highest valid index into PAY_CODE, so this last pack uses its
						// final entry.
						pay(15);
					}
				});
				buider13.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				final AlertDialog ad13=buider13.create();
				ad13.setOwnerActivity(GameActivity.instance);
				ad13.show();	
				super.handleMessage(msg);
				// No default case, so message numbers above 13, such as the 14 sent by cancel in
				// the full list, produce no dialog.
				break;	
			}
		}
	};
}
