/*
 * Runs the whole game screen as a state machine keyed by gameStatus. A render thread paces frames
 * to at least 30 ms each and calls onDraw, which clears the 854x480 design frame and draws the
 * current screen, advancing that screen's slide and blink counters. Those counters are static and
 * shared between screens; setST resets them, records the previous state and does per-screen setup.
 * Touch and back-key handlers read the same static state to pick buttons, steer the joystick, buy
 * upgrades and change screens. Progress is kept by saveRMS and loadRMS, and yes/no dialogs are
 * shown by ending the render loop, serving the dialog on that thread, then starting a new thread.
 */
package belsavia.riffraff_monkey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * The render thread calls onDraw directly on a locked surface canvas, which is the call this lint
 * check reports.
 */
@SuppressLint("WrongCall")
public class GameCanvas extends GameTools implements SurfaceHolder.Callback{
	
	/**
	 * Screen states kept in gameStatus; onDraw and onTouchEvent both switch on these values, and
	 * the value 15 is not used.
	 */
	public static final byte		ST_OPEN					=0;
	public static final byte 		ST_MENU					=1;
	public static final byte		ST_LOAD					=2;
	public static final byte 		ST_TOP					=3;
	public static final byte		ST_HELP					=4;
	public static final byte		ST_ABOUT				=5;
	public static final byte		ST_PLAY					=6;
	public static final byte		ST_RANK_CHOOSE			=7;
	public static final byte 		ST_MID_MENU				=8;
	public static final byte		ST_SCORE				=9;
	public static final byte		ST_UPGRADE				=10;
	public static final byte		ST_SHOP					=11;
	public static final byte		ST_TIP					=12;
	public static final byte		ST_NEW					=13;
	public static final byte		ST_TIP2					=14;
	public static final byte		ST_PAUSE				=16;
	public static final byte		ST_PHONE				=17;
	public static final byte		ST_SET_FREE				=18;
	public static final byte		ST_DEMO					=19;
	public static final byte		ST_TIP_DEMO				=20;
			
	public static byte				gameStatus				=ST_OPEN;						//游戏状态
	/**
	 * Recorded by every setST; the ST_PHONE handler restores it directly and uses it to pick which
	 * music track to resume.
	 */
	public static byte				lastStatus				=ST_OPEN;						//上一个游戏状态
	/**
	 * Written only when play or demo enters the mid menu, so that resuming from the mid menu, by
	 * the back key or its resume button, returns to the mode that was running.
	 */
	public static byte				lastStatus2				=ST_OPEN;						//进入暂停菜单前的游戏状态
	
	/**
	 * Persisted by saveRMS; while true, the second menu mode shows a toast instead of loading, and
	 * levels from index 2 up send handler message 0 instead of loading.
	 */
	public static boolean			isdemo					=true;
	
	public static Sound 			sound 					= null;
	
	/**
	 * Per-screen animation step: slide-in screens count it up to a fixed stop (5, 8, 10, 16 or
	 * 23), and the load screen uses it as a step counter up to 100; touch handlers wait for the
	 * stop value before accepting buttons.
	 */
	private static int				index					=0;
	/**
	 * Counts rendered frames; it wraps to 0 after passing 999999998, and the opening screen
	 * ignores taps until it exceeds 30.
	 */
	public static int				gameIndex=0;									// 游戏帧数
	/**
	 * Reused per screen: the help page number, the load animation frame, or the blink phase of the
	 * tutorial hints.
	 */
	private static int				gifIndex				=0;
	/**
	 * Blink phase from 0 to 20 for fading hints, or the fade-in step from 0 to 40 on the opening
	 * screen.
	 */
	private static int				gifIndex2				=0;
	/**
	 * Cleared to zero on every state change.
	 */
	public static byte[]			waitTime				=new byte[10];
	public static Paint 			gamepaint				=null;										//画笔
	public static GameCanvas 		me						=null;
	static SurfaceHolder			sfh;
	/**
	 * Both are reset on every setST and rebuilt each frame by drawTipDemo and drawLoad, so no
	 * transform carries over between screens.
	 */
	static Matrix					matrix;
	static Matrix					matrix2;
	/**
	 * Loop condition of the render thread; stateSleep sets it before starting a thread.
	 */
	static boolean					threadrun;
	/**
	 * These four flags are set from touch or back-key handling on the UI thread; the render thread
	 * checks them at the top of each pass, leaves its loop and shows the matching dialog, whose
	 * buttons clear the flag before a new thread starts.
	 */
	static boolean			isexit;
	static boolean			isBackToMenu;
	static boolean			isNotEnoughMoney;
	static boolean			isBuySuc;
	/**
	 * Lines of the info banner, drawn by drawInfo while isInfo is true.
	 */
	static String[] 				strInfo					=null;
	/**
	 * Frames the banner has been shown; it is hidden once this reaches 30 unless alwaysShow is
	 * set.
	 */
	static byte 					infoTime				=0;
	static boolean 					isInfo					=false;
	static int 						infoY					=0;//信息框的纵坐标
	static boolean 					alwaysShow				=false;
	static GameCanvas.TutorialThread gamethread = null;									//刷屏线程
	/**
	 * Movement joystick and fire control, created on step 1 of the load screen; drawing and touch
	 * code check them for null before the first load.
	 */
	static Rocker 					rocker					=null;
	static Rocker 					rocker2					=null;
	static Engine					engine					=null;
	static Effect					effect					=null;
	static Vector<Effect>			effects2				=null;
	
	/**
	 * Starting tilt in degrees for a screen shake; setShakeTime restores shakeFroce to it.
	 */
	final static byte	SHAKE_FROCE					=3;						//屏幕震动力度
	static byte			shakeTime					=0;						//屏幕震动时间(帧) 
	static byte			shakeFroce					=SHAKE_FROCE;			//屏幕震动力度
	
	/**
	 * Set by a matching tap in the tutorial state; drawTipDemo sees it on its next frame and
	 * returns to ST_DEMO, whose setup clears it again.
	 */
	static boolean			isOverDemo				=false;
	
	/**
	 * Which tutorial page is shown; ST_DEMO and ST_TIP2 setup reset it to 0.
	 */
	static byte				tipIndex				=0;
	/**
	 * Tip shown on the load screen, picked once on entering the state so it does not change while
	 * loading.
	 */
	static byte				loadTipIndex			=0;
	
	/**
	 * Cost of the pending upgrade, looked up by setST(ST_UPGRADE) and subtracted when the purchase
	 * goes through.
	 */
	static int 				price					=0;
	/**
	 * Upgrade slot: 0 to 3 index lev_up and lev_gold, 4 to 7 index lev_up2 and lev_gold2, 8 to 11
	 * index lev_up3 and lev_gold3, each by shopID modulo 4.
	 */
	static byte 			shopID					=0;
	/**
	 * Selected shop tab, 0 or 1; it decides both the drawn rows and which upgrade buttons the
	 * touch handler checks.
	 */
	static int 				shopIndex				=0;
	/**
	 * While true, a sliding screen moves in to its stop; set false by a back button, it slides out
	 * and calls setST(ST_MENU) once index drops below 0.
	 */
	static boolean 			isDown					=true;
	static boolean 			isNew					=true;
	/**
	 * Image numbers of the help pages, cycled by the help arrows through gifIndex.
	 */
	static int[] 			helpImg					={197,198,199,203,200,201,202};
	/**
	 * Five best scores kept in descending order by sortTop and persisted by saveRMS.
	 */
	static int[] 			top						=new int[5];
	static String[]			strAbout				={"公司名称：示范游戏工作室","业务名称：决战猴星","客服电话：000-00000000","客服邮箱：service@support.example",};
	static short[] 			menuImg					={276,277,266,278,280,279,282,};
	/**
	 * Pointer count of the latest touch event; it selects which release handling runs after the
	 * per-pointer loop.
	 */
	static int 				points					=0;
	/**
	 * Slot 0 holds the pointer id that grabbed the joystick, or -1 when none does; both slots are
	 * set to -1 on step 9 of loading.
	 */
	static int[] 			pointsId				=new int[2];
	/**
	 * Touch position scaled into the 854x480 design space that all hit rectangles use.
	 */
	private float			touchX;
	private float			touchY;
	/**
	 * Button hit on press; a release only acts when it lands on the same button, so sliding off a
	 * button cancels it.
	 */
	private byte 			bottonIndex=0;
		
	/**
	 * Hit rectangles as {x, y, width, height} in design pixels, passed in that order to
	 * qy_pointHitRect.
	 */
	private static final float[][] 		posTop={{752,427,84,46},};
	private static final float[][] 		posAbout={{752,427,84,46},};
	/**
	 * Row i answers menu case i on release: 0 level select, 1 second mode, 2 shop, 3 scores, 4
	 * help, 5 about, 6 exit, 7 music, 8 sound effects; row 9 has no case.
	 */
	private static final float[][] 		posMenu={{155,224,170,70},{342,224,170,70},{709,411,145,69},{530,224,170,70},
		{216,175,108,38},{530,175,108,38},{0,411,145,69},{10,10,50,50},{70,10,50,50},{673,0,181,48},
	};								//菜单按钮
	
	/**
	 * Registers itself for surface callbacks and becomes the shared me instance. The engine,
	 * paint, sound and effect list are created only when still null, so a second construction
	 * reuses them, while the matrices are always new. loadRMS runs here and reads through
	 * GameActivity.instance, so that must be set before the view is built.
	 */
	public GameCanvas(Context context) {
		super(context);
		sfh = this.getHolder();// 生成SurfaceHolder容器
		sfh.addCallback(this);// 设置生命周期回调接口的实现者
		this.setFocusableInTouchMode(true);// 设置为可触
		GameCanvas.me = this;
		
		if (engine==null) {
			engine = new Engine(me);
		}
		
		if (gamepaint == null) {
			gamepaint = new Paint();
			gamepaint.setTextSize(FONT_SIZE);
		}
		
		if (sound == null) {
			sound =new Sound(context, 2, 27);
		}
		
		if (effects2==null) {
			effects2=new Vector<Effect>();
		}
		loadRMS();
		matrix=new Matrix();
		matrix2=new Matrix();
		
	}
	
	/**
	 * Queues a new effect on effects2; onDraw paints it each frame and drops it after its last
	 * frame, except type 15, which loops.
	 */
	public static void addEffectToEffects(byte id, float x, float y, byte dir, int score){
		effect=new Effect();
		effect.initEffect(id, x, y, dir,score);
		effects2.addElement(effect);
		effect=null;
	}
	
	/**
	 * Switches screens in a fixed order: reset transforms and alpha, reset counters, record the
	 * previous states, clear waitTime, then run the setup for the new state. Callers on both the
	 * UI thread and the render thread use it.
	 */
	public static void setST(byte st)
	{
		matrix.reset();
		matrix2.reset();
		gamepaint.setAlpha(255);
		
		// Counters survive when leaving ST_UPGRADE or entering ST_SHOP, so returning from an
		// upgrade to the shop keeps index at 16 (set on entering ST_UPGRADE) and the shop panel is
		// already open, with its buttons live, instead of sliding in again.
		if ((gameStatus!=ST_UPGRADE)&&(st!=ST_SHOP)) {
			index=0;
			gifIndex=0;
			gifIndex2=0;
		}
	
		if ((gameStatus==ST_PLAY||gameStatus==ST_DEMO)&&st==ST_MID_MENU) {
			lastStatus2=gameStatus;
		}
		lastStatus = gameStatus;
		gameStatus = st;
				
		for (int i = 0; i < waitTime.length; i++)
			waitTime[i] = 0;

		switch (gameStatus)
		{
		case GameCanvas.ST_MENU:
			sound.paused(Sound.SOUND_M_PLAY);
			sound.startPlayer(Sound.SOUND_M_OPEN);
			break;
			
		case GameCanvas.ST_LOAD:
		case GameCanvas.ST_SET_FREE:
			Map.setOffX = 0;
			Map.setOffY = 0;
			// The tip is chosen through GameTools.nextInt, bounded by the length of Data.str_tip.
			loadTipIndex=(byte)nextInt(Data.str_tip.length-1);
			break;
			
		case GameCanvas.ST_TOP:
			isDown=true;
			break;
			
		case GameCanvas.ST_HELP:
			isDown=true;
			break;
			
		case GameCanvas.ST_ABOUT:
			isDown=true;
			break;
			
		case ST_PLAY:
		case ST_DEMO:
			sound.paused(Sound.SOUND_M_OPEN);
			sound.startPlayer(Sound.SOUND_M_PLAY);
			if (gameStatus==ST_DEMO) {
				tipIndex=0;
				isOverDemo=false;
			}
			break;
		
		case ST_RANK_CHOOSE:
			isDown=true;
			break;
						
		case ST_SCORE:
			sound.startSoundPool(Sound.SOUND_E_PASS);
			break;
			
		// index is forced to 16 because onDraw draws the shop under the upgrade panel. The price
		// is the table row for shopID at the column of its current level: with shopID 5 and
		// lev_up2[1] equal to 2, price is lev_gold2[1][2].
		case ST_UPGRADE:
			index=16;
			switch (shopID) {
			case 0:
				price=Engine.lev_gold[0][Engine.lev_up[0]];
				break;

			case 1:
				price=Engine.lev_gold[1][Engine.lev_up[1]];
				break;
				
			case 2:
				price=Engine.lev_gold[2][Engine.lev_up[2]];
				break;
				
			case 3:
				price=Engine.lev_gold[3][Engine.lev_up[3]];
				break;
				
			case 4:
				price=Engine.lev_gold2[0][Engine.lev_up2[0]];
				break;
				
			case 5:
				price=Engine.lev_gold2[1][Engine.lev_up2[1]];
				break;
				
			case 6:
				price=Engine.lev_gold2[2][Engine.lev_up2[2]];
				break;
				
			case 7:
				price=Engine.lev_gold2[3][Engine.lev_up2[3]];
				break;
				
			case 8:
				price=Engine.lev_gold3[0][Engine.lev_up3[0]];
				break;
				
			case 9:
				price=Engine.lev_gold3[1][Engine.lev_up3[1]];
				break;
				
			case 10:
				price=Engine.lev_gold3[2][Engine.lev_up3[2]];
				break;
				
			case 11:
				price=Engine.lev_gold3[3][Engine.lev_up3[3]];
				break;
			}
			break;
			
		case ST_SHOP:
			isDown=true;
			break;
			
		case ST_TIP2:
			tipIndex=0;
			isOverDemo=false;
			break;
		}
	}	
	
	/**
	 * Zooms the current tutorial frame in over three frames, then shows a blinking hint on the
	 * control the page teaches. index goes 1, 2, 3 with scale 0.4, 0.6, 0.8, then stays at 4 with
	 * scale 1.
	 */
	public void drawTipDemo(Canvas canvas, int px, int py) {

		if (++index < 4) {
			matrix.setScale(0.2f + index * 0.2f, 0.2f + index * 0.2f);
			matrix2.setScale(0.2f + index * 0.2f, 0.2f + index * 0.2f);
		} else {
			index = 4;
			matrix.setScale(1, 1);
			matrix2.setScale(1, 1);
		}

		switch (tipIndex) {
		case 0:
			// The rotation is by 0 degrees, so the translation alone centres the scaled image: at
			// index 2 a 512-wide image is 307.2 wide and its left edge lands at 427 - 153.6 =
			// 273.4.
			matrix.postRotate(0, 512 * (0.2f + index * 0.2f) / 2,
					458 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 854 / 2 - 512 * (0.2f + index * 0.2f) / 2,
					py + 480 / 2 - 458 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 324, matrix);
			if (index == 4) {
				drawImage_paint(canvas, 198, px + 854 / 2, py + 480 / 2,
						(byte) 3,
						gamepaint);
			}
			break;
		case 1:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 100 - 122 * (0.2f + index * 0.2f) / 2,
					py + 300 - 56 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 364, matrix);
			if (index == 4) {
				// Fades from 255 at gifIndex 0 to 0 at 20, with integer maths (gifIndex 10 gives
				// 10*255/20 = 127); the counter then wraps to 0, so the hint pulses roughly every
				// 21 frames.
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				drawImage_paint(canvas, 369, px + rocker.RockerCircleX, py
						+ rocker.RockerCircleY, (byte) 3,
						gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 2:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 680 - 122 * (0.2f + index * 0.2f) / 2,
					py + 380 - 56 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 366, matrix);

			matrix2.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix2.postTranslate(px + 788 - 122 * (0.2f + index * 0.2f) / 2,
					py + 320 - 56 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 365, matrix2);

			if (index == 4) {
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				// The two hints sit half a radius left and right of the fire control centre, the
				// two halves the touch handler treats as the two fire directions.
				drawImage_paint(canvas, 372,
						px + rocker2.RockerCircleX - rocker2.RockerCircleR / 2,
						py + rocker2.RockerCircleY, (byte) 3,
						gamepaint);
				drawImage_paint(canvas, 372,
						px + rocker2.RockerCircleX + rocker2.RockerCircleR / 2,
						py + rocker2.RockerCircleY, (byte) 3,
						gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 3:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix
					.postTranslate(
							px + 175 + 53 + 115 - 122 * (0.2f + index * 0.2f)
									/ 2,
							py + 480 - 100 - 56 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 368, matrix);
			if (index == 4) {
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				drawImage_paint(canvas, 371, px + 175 + 53 + 115, py + 480
						- 33 - 2, (byte) 3, gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 4:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 175 + 53 + 230 - 122
					* (0.2f + index * 0.2f) / 2, py + 480 - 100 - 56
					* (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 368, matrix);
			if (index == 4) {
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				drawImage_paint(canvas, 371, px + 175 + 53 + 230, py + 480
						- 33 - 2, (byte) 3, gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 5:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 175 + 53 + 345 - 122
					* (0.2f + index * 0.2f) / 2, py + 480 - 100 - 56
					* (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 368, matrix);
			if (index == 4) {
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				drawImage_paint(canvas, 371, px + 175 + 53 + 345, py + 480
						- 33 - 2, (byte) 3, gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 6:
			matrix.postRotate(0, 122 * (0.2f + index * 0.2f) / 2,
					56 * (0.2f + index * 0.2f) / 2);
			matrix.postTranslate(px + 854 - 43 - 122 * (0.2f + index * 0.2f) / 2,
					py + 110 - 56 * (0.2f + index * 0.2f) / 2);
			drawImage_matrix(canvas, 368, matrix);
			if (index == 4) {
				gamepaint.setAlpha((20 - gifIndex) * 255 / 20);
				drawImage_paint(canvas, 370, px + 854 - 43, py + 250
						- 42, (byte) 3, gamepaint);
				gamepaint.setAlpha(255);
				if (++gifIndex > 20) {
					gifIndex = 0;
				}
			}
			break;
		case 7:
			// Page 7 draws only wrapped text, ten characters per line, with no zoom image.
			drawString(canvas, "香蕉介绍", px + 854 / 2, py + 480 / 2, 0xffffff,
					3, 10);
			break;
		}
		// setST(ST_DEMO) also clears isOverDemo and tipIndex, so one tap ends the tutorial page
		// exactly once.
		if (isOverDemo) {
			setST(ST_DEMO);
		}
	}
	
	/**
	 * Shows the pre-level briefing for Engine.rank: ranks 0 to 3 introduce weapons, some later
	 * ranks state the win condition, and any other rank shows only the default title. A blinking
	 * prompt is drawn under it; the ST_TIP touch handler starts play.
	 */
	public void drawTip(Canvas canvas, int px, int py)
	{
		drawImage(canvas, gamepaint, 324, px + 854 / 2, py + 480 / 2, 0,
				3);
		String[] str = { "特殊关卡", "", "", "", "", "" };
		// Colours run parallel to str; the cyan entries mark the note lines of each case.
		int[] color = { 0x00ffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff,0xffffff };
		switch (Engine.rank) {
		case 0:
			str[0] = "枪支介绍";
			str[1] = "电浆冲锋枪：威力一般，弹药可以无限使用。";
			str[2] = "生化冲锋枪：高级战争武器，可给敌人较为致命的打击。";
			str[3] = "";
			str[4] = "（本关卡只有电浆冲锋枪和生化冲锋枪可以使用）";
			str[5] = "";
			color[4] = 0x00ffff;
			color[5] = 0x00ffff;
			break;
		case 1:
			str[0] = "枪支介绍";
			str[1] = "暗影之刃：高级悬浮武器！可给敌人一些惊喜。";
			str[2] = "";
			str[3] = "（本关卡只有电浆冲锋枪和暗影之刃可以使用）";
			str[4] = "";
			color[3] = 0x00ffff;
			color[4] = 0x00ffff;
			break;
		case 2:
			str[0] = "枪支介绍";
			str[1] = "深海之眼：高级悬浮武器！威力巨大，悠着点伙计！";
			str[2] = "";
			str[3] = "（本关卡只有电浆冲锋枪和深海之眼可以使用）";
			str[4] = "";
			color[3] = 0x00ffff;
			color[4] = 0x00ffff;
			break;
		case 3:
			str[0] = "枪支介绍";
			str[1] = "大师兄的逆袭：火力全开，威力不解释！";
			str[2] = "";
			str[3] = "（通过点击屏幕右方大师兄的逆袭按钮进行释放）";
			color[3] = 0x00ffff;
			break;
		case 4:
			str[1] = "规定时间内存活，并消灭30个以上敌方士兵";
			break;
		case 6:
			str[1] = "在无大师兄的支援下消灭所有<帝国特种兵>";
			break;
		case 9:
			str[1] = "在规定的时间内消灭所有<帝国狙击手>";
			break;
		case 11:
			str[1] = "在无大师兄的支援下消灭所有<帝国守护者>";
			break;
		case 13:
			str[1] = "在规定时间内存活，并消灭40个以上敌方士兵";
			break;
		case 15:
			str[1] = "在规定的时间内消灭所有<帝国狙击手>";
			break;
		case 17:
			str[1] = "在无大师兄的支援下消灭所有敌方士兵";
			break;
		case 19:
			str[1] = "在规定时间内消灭所有<帝国十字军>";
			break;
		}
		drawString(canvas, gamepaint, str[0], color[0], px + 854 / 2, py + 480
				/ 2 + FONT_SIZE - 109, 33);
		// Body lines use an 18-point text size and the default size is restored afterwards,
		// because gamepaint is shared with every other drawing call.
		gamepaint.setTextSize(18);
		for (int i = 1; i < str.length; i++) {
			drawString(canvas, gamepaint, str[i], color[i], px + 854 / 2, py
					+ 480 / 2 - FONT_SIZE * 2 + FONT_SIZE * i, 33);
		}
		gamepaint.setTextSize(FONT_SIZE);

		gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
		drawImage_paint(canvas, 2, px + 854 / 2 - 162,
				py + 480 / 2 + 190, (byte) 3, gamepaint);
		gamepaint.setAlpha(255);
		if (++gifIndex2 > 20) {
			gifIndex2 = 0;
		}
	}

	/**
	 * Shows one of two full-screen tutorial pages (first for tipIndex 0, second otherwise) over
	 * the game with a blinking prompt; taps in ST_TIP2 advance tipIndex.
	 */
	public void drawTip2(Canvas canvas, int px, int py) {
		drawImage(canvas, gamepaint, 324, px + 854 / 2, py + 480 / 2, 0,
				3);
		drawImage(canvas, gamepaint, tipIndex == 0 ? 197 : 198, px + 854 / 2,
				py + 480 / 2, 0, 3);
		gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
		drawImage_paint(canvas, 2, px + 854 / 2 - 162,
				py + 480 / 2 + 190, (byte) 3, gamepaint);
		gamepaint.setAlpha(255);
		if (++gifIndex2 > 20) {
			gifIndex2 = 0;
		}
	}
	
	/**
	 * Draws one frame on the canvas the render thread locked and already scaled to design size;
	 * each state's draw method also advances that state's counters, so every call moves the
	 * animation one step.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		run();
		drawClearScreen(canvas, 0, 0,0);
		switch (gameStatus) {
		case GameCanvas.ST_OPEN:
			drawOpen(canvas, 0, 0);
			break;
		case GameCanvas.ST_MENU:
			drawMenu(canvas, 0, 0);
			break;
		case GameCanvas.ST_LOAD:
		case GameCanvas.ST_SET_FREE:
			drawLoad(canvas, 0, 0);
			break;
		case GameCanvas.ST_TOP://排行榜界面
			drawTop(canvas, 0, 0);
			break;
		case GameCanvas.ST_HELP:
			drawHelp(canvas, 0, 0);
			break;
		case GameCanvas.ST_ABOUT:
			drawAbout(canvas,0,0);
			break;
		// Play draws before running the engine, while demo runs the engine and demo logic before
		// painting the joysticks on top.
		case GameCanvas.ST_PLAY:
			engine.drawGame(canvas);
			if (rocker != null) rocker.paint(canvas, gamepaint);
			if (rocker2 != null) rocker2.paint(canvas, gamepaint);
			engine.runGame();
			break;
		case GameCanvas.ST_DEMO:
			engine.drawGame(canvas);
			engine.runGame();
			engine.runDemo();
			if (rocker != null) rocker.paint(canvas, gamepaint);
			if (rocker2 != null) rocker2.paint(canvas, gamepaint);
			break;
		case GameCanvas.ST_TIP_DEMO:
			engine.drawGame(canvas);
			if (rocker != null) rocker.paint(canvas, gamepaint);
			if (rocker2 != null) rocker2.paint(canvas, gamepaint);
			drawTipDemo(canvas, 0, 0);
			break;
		case GameCanvas.ST_RANK_CHOOSE:
			drawRankChoose(canvas, 0, 0);
			break;
		case GameCanvas.ST_MID_MENU:
			engine.drawGame(canvas);
			drawMidMenu(canvas, 0, 0);
			break;
		case GameCanvas.ST_SCORE:
			engine.drawGame(canvas);
			drawScore(canvas, 0, 0);
			break;
		case GameCanvas.ST_SHOP:
			drawShop(canvas, 0, 0);
			break;
		case GameCanvas.ST_UPGRADE:
			drawShop(canvas, 0, 0);
			drawUpGrade(canvas, 0, 0);
			break;
		case GameCanvas.ST_TIP:
			engine.drawGame(canvas);
			drawTip(canvas,0,0);
			break;
		case GameCanvas.ST_TIP2:
			engine.drawGame(canvas);
			drawTip2(canvas,0,0);
			break;
		case GameCanvas.ST_NEW:
			engine.drawGame(canvas);
			drawNew(canvas,0,0);
			break;
		}
		// ST_PAUSE and ST_PHONE have no case above, so these frames show only the cleared screen
		// with this image centred.
		if (gameStatus==ST_PAUSE||gameStatus==ST_PHONE) {
			drawImage(canvas, gamepaint, 259, 854/2, 480/2, 0, 3);
		}
		// Walking backwards lets finished effects be removed without skipping the next one. Type
		// 15 loops its frames until a load finishes; every other effect is removed after its last
		// frame. The list is held while it is walked, since a tap on the opening screen removes
		// from it on the UI thread.
		if (effects2!=null&&gameStatus!=ST_PHONE) {
			synchronized (effects2) {
				for(int i=effects2.size()-1;i>=0;i--){
					Effect effect=effects2.elementAt(i);
					effect.paint(canvas, gamepaint);
					// With a frameData length of 6, frames 0 to 5 are painted, then index becomes
					// 6, which exceeds 5, and the effect wraps or is removed.
					if (++effect.index>effect.frameData.length -1){
						if (effect.type==15) {
							effect.index=0;
						}else {
							effects2.removeElement(effect);
						}
					}
				}
			}
		}
		// Drawn last so the banner covers every screen and effect.
		if (isInfo) {
			drawInfo(canvas, 0, 0);
		}
	}
	
	/**
	 * Fills the whole 854x480 design frame; onDraw passes colour 0.
	 */
	private void drawClearScreen(Canvas canvas, int px, int py, int colour) {
		// 画背景
		drawFillRect(canvas, gamepaint, colour, px, py, 854, 480);
	}
	
	/**
	 * Slides the result panel down 15 pixels per frame until index 23, where its offset is -347 +
	 * 345 = -2. A completed level in mode 0 shows three empty star slots with Engine.assessment
	 * filled ones over them, and the second number is health as a whole percent: hp 37 of 120
	 * draws 3700/120 = 30.
	 */
	public void drawScore(Canvas canvas, int px, int py) {
		drawCanvasBg(canvas, px, py);
		int gifY=-347;
		drawImage(canvas, gamepaint, 324, px + 854 / 2, py + 20 + gifY + index
				* 15, 0, 17);

		drawImage(canvas, gamepaint, Engine.isComplete ? 325 : 326,
				px + 854 / 2, py + 0 + gifY + index * 15, 0, 17);
		if (Engine.mode == 0 && Engine.isComplete) {
			drawCutImage(canvas, 327, 0, 0, 159, 84, px + 854/2, py +296+ gifY + index * 15, (byte)40);
			for (int i = 0; i < 3; i++) {
				drawImage(canvas, gamepaint, 258, px + 854 / 2 - 110 + i * 110, py
						+ 296+ gifY + index * 15+34, 0, 3);
			}
			for (int i = 0; i < Engine.assessment; i++) {
				drawImage(canvas, gamepaint, 257, px + 854 / 2 - 110 + i * 110, py
						+ 296+ gifY + index * 15+34, 0, 3);
			}
		}else
		{
			drawCutImage(canvas, 327, 0, 0, 159, 84, px + 854/2, py +296+ gifY + index * 15, (byte)40);
		}
		drawNumber(canvas, gamepaint, 314, Data.ui_play_num00, Engine.score, px
				+ 854 / 2, py + 296+ gifY + index * 15- 42 - 10, 5,
				36);
		drawNumber(canvas, gamepaint, 314, Data.ui_play_num00,
				(Engine.sprite.hp * 100/ Engine.sprite.hpMax), px + 854 / 2,
				py + 296+ gifY + index * 15 - 10, 5, 36);
		// Buttons appear only once the slide stops, and the ST_SCORE touch handler likewise waits
		// for index 23; the completed level gets three buttons, any other result two.
		if (++index > 23) {
			index = 23;
			if (Engine.mode == 0 && Engine.isComplete) {
				drawImage(canvas, gamepaint, 320, px + 854 / 2 - 240, py + 480
						- 100, 0, 17);
				drawImage(canvas, gamepaint, 321, px + 854 / 2, 380, 0,
						17);
				drawImage(canvas, gamepaint, 322, px + 854 / 2 + 240, py + 480
						- 100, 0, 17);
			} else {
				drawImage(canvas, gamepaint, 320, px + 854 / 2 - 130, py + 480
						- 100, 0, 17);
				drawImage(canvas, gamepaint, 321, px + 854 / 2 + 130, py + 480
						- 100, 0, 17);
			}
		}
	}

	/**
	 * Drops the pause panel 48 pixels per frame from -480 to 0 at index 10, the same value the
	 * touch handler waits for, then blinks the prompt.
	 */
	public void drawMidMenu(Canvas canvas, int px, int py) {
		int gifY=-480;
		drawImage(canvas, gamepaint, 324, px + 854 / 2, py + 480 / 2 + gifY
				+ index * 24 * 2, 0, 3);
		drawImage(canvas, gamepaint, 320, px + 854 / 2, py + 480 / 2 - 68 + gifY
				+ index * 24 * 2, 0, 3);
		drawImage(canvas, gamepaint, 321, px + 854 / 2, py + 480 / 2 + 68 + gifY
				+ index * 24 * 2, 0, 3);

		if (++index > 10) {
			index = 10;
			gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
			drawImage_paint(canvas, 2, px + 854 / 2 - 162,
					py + 480 / 2 + 190, (byte) 3, gamepaint);
			gamepaint.setAlpha(255);
			if (++gifIndex2 > 20) {
				gifIndex2 = 0;
			}
		}
	}
	
	public void drawNew(Canvas canvas, int px, int py) {
		int gifY=-480;
		// The offset cancels to zero (-480 + 480), so the confirmation panel is static and
		// centred.
		drawImage(canvas, gamepaint, 324, px + 854 / 2, py + 480 / 2 + gifY + 480, 0, 3);
		drawImage(canvas, gamepaint, 328, px + 854 / 2, py + 480 / 2 + gifY + 480, 0, 3);
	}
	
	/**
	 * Drawn on top of the open shop; shows the price setST computed for shopID.
	 */
	public void drawUpGrade(Canvas canvas, int px, int py) {
		drawCanvasBg(canvas, px, py);
		drawImage(canvas, gamepaint, 336, px + 854 / 2, py + 480 / 2, 0,
				3);
		drawNumber(canvas, gamepaint, 341, Data.ui_upgrade_num01, price, px
				+ 854 / 2 - 38, py + 480 / 2 + 30, 3,
				36);
	}
	
	/**
	 * Slides the shop panel down 15 pixels per frame to y 240 at index 16, the vertical centre,
	 * and then draws the tab buttons, rows and gold. With isDown false it slides back up and
	 * returns to the menu.
	 */
	public void drawShop(Canvas canvas, int px, int py) {
		int gifY=0;
		drawImage(canvas, gamepaint, shopIndex == 0 ? 338 : 339, px + 854 / 2,
				py + gifY + index * 15, 0, 3);
		if (isDown) {
			if (++index > 16) {
				index = 16;
				drawImage(canvas, gamepaint, 321, px + 164, py + 480
						- 116, 0, 3);
				drawImage(canvas, gamepaint, 337, px + 164, py + 56, 0,
						3);
				drawImage(canvas, gamepaint, shopIndex == 0 ? 333 : 332,
						px + 164, py + 144, 0, 3);
				drawImage(canvas, gamepaint, shopIndex == 1 ? 335 : 334,
						px + 164, py + 255, 0, 3);
				drawImage(canvas, gamepaint, 374, px+854, py, 0, 24);
				if (shopIndex == 0) {
					// Tab 0 rows are 89 pixels apart and show base power plus bought attack; the
					// level badge changes once a level reaches 4, the maximum the buy button
					// allows.
					for (int i = 0; i < Engine.lev_up.length; i++) {
						drawNumber(canvas, gamepaint, 340, Data.ui_upgrade_num00,
								Engine.up_attack[i] + Data.B_POWER[i], px
										+ 487 + 41, py + 135 + i * 89,
								-2, 40);

						if (Engine.lev_up[i] < 4) {
							drawImage(canvas, gamepaint, 342, px + 575, py
									+ 134 + i * 89, 0,
									33);
						} else {
							drawImage(canvas, gamepaint, 343, px + 575, py
									+ 134 + i * 89, 0,
									33);
						}
						// The first weapon has no ammo column, so its row shows a fixed image
						// instead of an ammo count and ammo badge.
						if (i == 0) {
							drawImage(canvas, gamepaint, 318, px + 700, py + 132
									+ i * 90, 0,
									33);
						} else {

							drawNumber(canvas, gamepaint, 341, Data.ui_upgrade_num01,
									Engine.bulletNumMax[i], px + 680
											+ 43, py + 134 + i
											* 89, 0, 40);
							if (Engine.lev_up2[i] < 4) {
								drawImage(canvas, gamepaint, 342, px + 768, py
										+ 134 + i * 88, 0,
										33);
							} else {
								drawImage(canvas, gamepaint, 343, px + 768, py
										+ 134 + i * 88, 0,
										33);
							}
						}

					}
				} else {
					// Tab 1 shows the stored level plus one, so a fresh level 0 reads as 1.
					for (int i = 0; i < Engine.lev_up3.length; i++) {
						drawNumber(canvas, gamepaint, 340, Data.ui_upgrade_num00,
								Engine.lev_up3[i] + 1, px + 487 + 41, py
										+ 136 + i * 88,
								-2, 40);

						if (Engine.lev_up3[i] < 4) {
							drawImage(canvas, gamepaint, 342, px + 573, py
									+ 134 + i * 89, 0,
									33);
						} else {
							drawImage(canvas, gamepaint, 343, px + 573, py
									+ 134 + i * 89, 0,
									33);
						}

					}
				}
				drawNumber(canvas, gamepaint, 315, Data.ui_play_num02, Engine.gold, px
						+ 242, py + 65,
						2, 40);

			}
		} else {
			if (--index < 0) {
				index = 0;
				setST(ST_MENU);
			}
		}
	}
	
	/**
	 * Draws the 5 by 4 level grid sliding down 54 pixels per frame to rest at index 8 (offset -429
	 * + 432 = 3). Cell (column i, row j) is level j*5+i; rankData[n][0] of 0 draws one image, a
	 * nonzero value draws the level number, and 2 also draws rankData[n][1] star images.
	 */
	public void drawRankChoose(Canvas canvas, int px, int py) {
		drawImage(canvas, gamepaint, 254, px + 854 / 2, py + 480 / 2, 0, 3);
		int gifY=-429;
		drawImage(canvas, gamepaint, 265, px + 854 / 2, py + gifY
				+ index * 27 * 2, 0, 17);
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				drawImage(canvas, gamepaint,
						Engine.rankData[j * 5 + i][0] == 0 ? 270 : 268, px
								+ 250 + i * 89, py + 95 + 40 + j * 80 + gifY
								+ index * 27 * 2, 0, 3);
				if (Engine.rankData[j * 5 + i][0] != 0) {
					// Levels 1 to 9 are drawn as a 0 and the digit at the same x with two anchors,
					// giving two digits, while 10 to 20 are one number shifted 25 pixels right.
					if (j * 5 + i < 9) {
						drawNumber(canvas, gamepaint,
								Engine.rankData[j * 5 + i][0] == 1 ? 271 : 272,
								Data.ui_checkpoint_num00, 0, px + 250 + i * 89
										- 3, py + 95 + 50 + j * 80 + gifY
										+ index * 27 * 2, 0, 40);
						drawNumber(canvas, gamepaint,
								Engine.rankData[j * 5 + i][0] == 1 ? 271 : 272,
								Data.ui_checkpoint_num00, j * 5 + i + 1, px
										+ 250 + i * 89 - 3, py + 95 + 50 + j
										* 80 + gifY + index * 27 * 2, 0,
								36);
					} else {
						drawNumber(canvas, gamepaint,
								Engine.rankData[j * 5 + i][0] == 1 ? 271 : 272,
								Data.ui_checkpoint_num00, j * 5 + i + 1, px
										+ 250 + 25 - 3 + i * 89, py + 95 + 50 + j
										* 80 + gifY + index * 27 * 2, 0,
								40);
					}
				}

				if (Engine.rankData[j * 5 + i][0] == 2) {
					for (int k = 0; k < Engine.rankData[j * 5 + i][1]; k++) {
						drawImage(canvas, gamepaint, 267, px + 250 - 25
								+ i * 89 + k * 24, py + 95 + 40 + 25 + j * 80
								+ gifY + index * 27 * 2, 0,
								3);
					}
				}
			}
		}
		// The back button appears only at index 8, the same value the ST_RANK_CHOOSE touch handler
		// waits for.
		if (isDown) {
			if (++index > 8) {
				index = 8;
				drawImage(canvas, gamepaint, 273, px + 288, py + 33, 0, 3);
			}
		} else {
			if (--index < 0) {
				index = 0;
				setST(ST_MENU);
			}
		}
	}
	
	/**
	 * Wraps text by character count: each chunk of maxNum characters is drawn one font height
	 * below the last. A 25-character string with maxNum 10 draws [0,10), [10,20) and [20,25) on
	 * three lines. An empty string still draws one empty line, and maxNum must be positive or m
	 * never advances.
	 */
	public static void drawString(Canvas canvas, String str, int x, int y, int col, int anchor,int maxNum) {
		int start=0;
		int strNum=0;
		int len=str.length();
		int m;
		do{
			m=Math.min(start+maxNum, len);
			String content=str.substring(start, m);
			drawString(canvas,gamepaint,content,col, x, y+FONT_SIZE*strNum, anchor);
			start=m;
			strNum++;
		}while (m<len) ;
	}
	
	/**
	 * Loading screen driven by index as a step counter: the work is tied to particular steps and
	 * the state changes after step 99, so a load lasts about 100 frames, at least 3 seconds at the
	 * 30 ms frame floor. ST_SET_FREE tears the level down and returns to the menu; ST_LOAD builds
	 * it and picks the next screen.
	 */
	private void drawLoad(Canvas canvas, int px, int py) {
		Map.setOffX = 0;
		Map.setOffY = 0;
		drawImage(canvas, gamepaint, 254, px + 854 / 2, py + 480 / 2, 0,
				3);
		gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
		drawImage_paint(canvas, 235, px + 854 / 2, py + 480 - 10, (byte)33, gamepaint);
		gamepaint.setAlpha(255);
		if (++gifIndex2 > 20) {
			gifIndex2 = 0;
		}
		// Post operations apply after the earlier ones, so the sprite is mirrored, enlarged 1.5
		// times, tilted 20 degrees about its origin and only then moved to (704, 440) near the
		// bottom right.
		matrix.setScale(-1, 1);
		matrix.postScale(1.5f, 1.5f);
		matrix.postRotate(20, 0, 0);
		matrix.postTranslate(854 - 150, 480 - 40);
		drawCoolEditImage(canvas, Data3.S_IMG_INDEX04_02, Data3.S_C_G04_02, Data3.S_F_G04_02[1][gifIndex],
				gamepaint, matrix);
		// gifIndex steps through the frame list of this animation and wraps to its first frame.
		if (++gifIndex>Data3.S_F_G04_02[1].length -1) {
			gifIndex=0;
		}
		gamepaint.setAlpha(127); 
		drawRoundRect2(canvas, gamepaint,0xffff00, px, py+15, 854, 30, 10);
		gamepaint.setAlpha(255);
		String s="小提示："+Data.str_tip[loadTipIndex];
		int i=py+FONT_SIZE+30;
		// Characters per line fit the screen width less two characters of margin: with a FONT_SIZE
		// of 24 this is 806/24 = 33 characters.
		drawString(canvas,s,px+854/2,i+FONT_SIZE/2, 0, 33,(854-FONT_SIZE*2)/FONT_SIZE);
		if (gameStatus==ST_SET_FREE) {
			switch (index) {
			case 1:
				// Step 1 drops the level objects and replaces the engine lists with empty ones
				// before returning to the menu.
				Engine.map=null;
				Engine.sprite=null;
				Engine.enemys=new Vector<>();
				Engine.bullets=new Vector<>();
				Engine.effects=new Vector<>();
				break;

			}
			if (++index>99) {
				// Walked from the end so that removing an element does not skip the next one.
				if (effects2!=null) {
					for(int j=effects2.size()-1;j>=0;j--){
						Effect effect=effects2.elementAt(j);
						if (effect.type==15) {
							effects2.removeElement(effect);
						}
					}
				}
				setST(ST_MENU);
			}
		}else {
			switch (index) {
			case 1:
				// Step 1 creates both joysticks at fixed design positions, before step 19
				// initialises the game that reads them.
				rocker =new Rocker((byte)0,85,405,65,85,405,35,(byte)-1);
				rocker2=new Rocker((byte)1,744,440,107,744,440,107,(byte)0);
				break;
				
			case 9:
				// Step 9 marks both pointer slots free so a finger held from the previous level
				// cannot keep the joystick.
				pointsId[0]=-1;
				pointsId[1]=-1;
				break;

			case 19:
				engine.initGame();
				break;
			}

			if (++index > 99) {

				if (effects2!=null) {
					for(int j=effects2.size()-1;j>=0;j--){
						Effect effect=effects2.elementAt(j);
						if (effect.type==15) {
							effects2.removeElement(effect);
						}
					}
				}
				
				// Mode 0 sends rank 0 to the demo, the listed ranks to their briefing and all
				// others straight to play; mode 1 always shows the ST_TIP2 pages first.
				if (Engine.mode==0) {
					switch (Engine.rank) {
					case 0:
						setST(ST_DEMO);
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 9:
					case 11:
					case 13:
					case 15:
					case 17:
					case 19:
						setST(ST_TIP);
						break;

					default:
						setST(ST_PLAY);
						break;
					}
				}else {
					setST(ST_TIP2);
				}
			}
		}
	}
	
	/**
	 * Draws nothing; drawScore and drawUpGrade call it before their panels.
	 */
	private void drawCanvasBg(Canvas canvas, int px, int py) {
	}
		
	private void drawOpen(Canvas canvas, int px, int py)//画开场画面
	{	
		// Fades the opening image in over 40 frames: alpha is gifIndex2*255/40, so frame 20 gives
		// 127 and the counter then holds at 40, full opacity.
		gamepaint.setAlpha((gifIndex2)*255/40);
		drawImage_paint(canvas, 253, px+854/2, py+480/2, (byte) 3, gamepaint);
		gamepaint.setAlpha(255);
		if (++gifIndex2>40) {
			gifIndex2=40;
		}
	}
	
	/**
	 * Help screen: slides down like the level grid to index 8, shows page helpImg[gifIndex], and
	 * blinks arrows on both sides once open. Pages 5 and 6 are nudged 6 and 14 pixels left.
	 */
	private void drawHelp(Canvas canvas, int px, int py)//画帮助画面
	{	
		drawImage(canvas, gamepaint, 254, px+854/2, py+480/2, 0, 3);
		int gifY=-429;
		int gifX=0;
		if (gifIndex==5) {
			gifX=-6;
		}else if (gifIndex==6) {
			gifX=-14;
		}
		drawImage(canvas, gamepaint, 265, px+854/2, py+480/2+gifY+index*27*2, 0, 3);
		drawImage(canvas, gamepaint, helpImg[gifIndex],px+854/2+gifX,py+480/2+20+gifY+index*27*2, 0, 3);
		
		if (isDown) {
			if (++index > 8) {
				index = 8;
				drawImage(canvas, gamepaint, 275, px + 288, py + 33, 0, 3);
				gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
				getTempMatrix().setScale(1, 1);
				getTempMatrix().postTranslate(px + 854 / 2 - 265 - 99,  py + 480/2 - 28);
				drawImage_paintAndMatrix(canvas, 0, gamepaint, getTempMatrix());	
				// A scale of -1 on x mirrors the same arrow image, so one image serves both sides;
				// the translation then places the mirrored copy 364 pixels right of centre.
				getTempMatrix().setScale(-1, 1);
				getTempMatrix().postTranslate(px + 854 / 2 + 265 + 99,  py + 480/2 - 28);
				drawImage_paintAndMatrix(canvas, 0, gamepaint, getTempMatrix());
				gamepaint.setAlpha(255);
				if (++gifIndex2 > 20) {
					gifIndex2 = 0;
				}
			}
		} else {
			if (--index < 0) {
				index = 0;
				setST(ST_MENU);
			}
		}
	}
	
	/**
	 * Inserts a score into a descending array if it beats the last entry: the score overwrites the
	 * last slot and one backward pass bubbles it up. With {50,40,30,20,10} and 35 the result is
	 * {50,40,35,30,20}; a score equal to the last entry is not inserted.
	 */
	public static void sortTop(int[] top,int socre){
		if (socre>top[top.length-1]) {
			top[top.length-1]=socre;
			for (int i = top.length-1; i > 0; i--) {
				if (top[i]>top[i-1]) {
					int temp = top[i-1];
					top[i-1]=top[i];
					top[i]=temp;
				}
			}
		}
	}
	
	/**
	 * Slides in like the other list screens and, once open, draws five rows 50 pixels apart:
	 * position i+1 beside top[i].
	 */
	private void drawTop(Canvas canvas, int px, int py)//画排行榜画面
	{	 
		drawImage(canvas, gamepaint, 254, px+854/2, py+480/2, 0, 3);
		int gifY=-429;
		drawImage(canvas, gamepaint, 265, px+854/2, py+gifY+index*27*2, 0, 17);
		
		if (isDown) {
			if (++index > 8) {
				index = 8;
				drawImage(canvas, gamepaint, 330, px+ 82 + 854/2 - 248,py+ 164 ,  0,
						33);
				drawImage(canvas, gamepaint, 331, px+414 + 854/2 - 248,py+ 164 ,  0,
						33);
				for (int i = 0; i < top.length; i++) {
					drawNumber(canvas, gamepaint, 314, Data.ui_play_num00, i+1, px+82 + 7 + 854/2 - 248,
							py+204 + 50*i ,  0, 40);
					drawNumber(canvas, gamepaint, 313, Data.ui_play_num00, top[i],
							px+444 + 854/2 - 248, py+204 + 50*i ,  0, 40);
				}
				drawImage(canvas, gamepaint, 329, px+288,py+ 33, 0, 3);
			}
		} else {
			if (--index < 0) {
				index = 0;
				setST(ST_MENU);
			}
		}
	}
	
	private void drawAbout(Canvas canvas, int px, int py)//画关于画面
	{	 
		drawImage(canvas, gamepaint, 254, px+854/2, py+480/2, 0, 3);
		int gifY=-429;
		drawImage(canvas, gamepaint, 265, px+854/2, py+gifY+index*27*2, 0, 17);
		
		if (isDown) {
			if (++index > 8) {
				index = 8;
				
				// Each about line is drawn 50 pixels below the previous one, starting at y 175.
				for (int i = 0; i < strAbout.length; i++) {
					drawString(canvas, gamepaint, strAbout[i], 0xffff0000, 435, 125+50+i*50, 3);
				}
				
				drawImage(canvas, gamepaint, 264, px+288,py+ 33, 0, 3);
			}
		} else {
			if (--index < 0) {
				index = 0;
				setST(ST_MENU);
			}
		}
	}
	
	/**
	 * Main menu: a bottom-left image slides in from x -150 to 0 and a bottom-right one from 1004
	 * to 854, 30 pixels per frame over five frames. At index 5 the right image starts blinking and
	 * the music and sound toggles show their current state; menu taps are accepted only then.
	 */
	private void drawMenu(Canvas canvas, int px, int py) {
		drawImage(canvas, gamepaint, 254, px + 854 / 2, py + 480 / 2, 0,
				3);
		int gifY = 0;
		drawImage(canvas, gamepaint, 276, px + 854 / 2, py + 223
				+ gifY, 0, 3);
		drawImage(canvas, gamepaint, 282, px - 150 + index * 30,
				py + 480, 0, 36);

		if (++index > 5) {
			index = 5;
			gamepaint.setAlpha((20 - gifIndex2) * 255 / 20);
			drawImage_paint(canvas, 266, px + 854, py + 480, (byte) 40, gamepaint);
			gamepaint.setAlpha(255);
			if (++gifIndex2 > 20) {
				gifIndex2 = 0;
			}
			drawImage(canvas, gamepaint, Sound.music?284:285, px + 35, py+35, 0, 3);	
			drawImage(canvas, gamepaint, Sound.soundEffects?286:287, px + 95, py+35, 0, 3);	

		} else {
			drawImage(canvas, gamepaint, 266, px + 854 + 150 - index * 30, py + 480, 0, 40);
		}

	}
	
	/**
	 * Starts a fresh render thread each call, so the previous one must already have left its loop,
	 * as the dialog methods ensure before their buttons call this. Volume keys are pointed at the
	 * music stream first.
	 */
	public void stateSleep() {// 启动刷屏线程
		GameActivity.instance.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		threadrun = true;
		gamethread = new TutorialThread(getHolder(),this);
		gamethread.start();
	}
	
	class TutorialThread extends Thread {
		/**
		 * The arguments are ignored; the thread draws through the static sfh and the enclosing
		 * instance.
		 */
		public TutorialThread(SurfaceHolder surfaceHolder, GameCanvas gameView) {}

		@Override
		public void run() {
			// Dialog flags are checked in a fixed order (exit, back to menu, not enough money,
			// upgrade bought); whichever is set ends this thread's loop after its dialog closes,
			// and the dialog's button starts the next thread.
			while (threadrun) {
				if (isexit) {
					DialogExit();
					break;
				}else if (isBackToMenu) {
					DialogBackToMenu();
					break;
				}else if (isNotEnoughMoney) {
					DialogNotEnoughMoney();
					break;
				}else if (isBuySuc) {
					DialogBuySuc();
					break;
				}else {
					long starttime = System.currentTimeMillis();
					try {
						// lockCanvas can return null, for example when the surface is gone; the
						// frame is then skipped but still paced and counted.
						Canvas c = sfh.lockCanvas();
						if (c != null) {
							// Maps the 854x480 design space onto the real view: on a 1280x720
							// screen both factors are about 1.5.
							c.scale(GameActivity.actWidth*1.0f/854, GameActivity.actHeight*1.0f/480);
							if (shakeTime > 0) {
								// Each frame tilts the frame the other way about the centre, and
								// force drops by one on even frames down to 1. From
								// setShakeTime(6) with force 3 the tilts are 3, -2, 2, -1, 1, -1
								// degrees.
								c.rotate((shakeTime % 2 == 0)?shakeFroce:360 - shakeFroce, 854/2, 480/2);
								if (shakeTime % 2 == 0 && shakeFroce > 1) {
									shakeFroce--;
								}
								shakeTime--;
							}
							// A frame whose drawing throws is still posted, so the surface is not
							// left locked.
							try {
								onDraw(c);
							} finally {
								sfh.unlockCanvasAndPost(c);
							}
						}
					} catch (Exception e) {
						// A failing frame is printed and the loop goes on to the next one.
						System.out.println("run() : " + e.toString());
					}
					// Frames take at least 30 ms: a 12 ms draw sleeps 18 ms, while a draw over 30
					// ms is not made up for.
					int time = (int) (System.currentTimeMillis() - starttime);
					if (time < 30) {
						try {
							Thread.sleep(30 - time);
						} catch (Exception ee) {
						}
					}
					gameIndex++;
					if (gameIndex > 999999998) {
						gameIndex = 0;
					}
				}
			}
		}
	}
	
	public void DialogExit() {
		
			// AlertDialog needs a Looper on the thread that shows it, and this runs on the render
			// thread; Looper.loop() then keeps this thread serving the dialog until a button that
			// resumes the game quits it, and the thread ends.
			Looper.prepare();// 给当前线程初始化Looper;
			AlertDialog.Builder buider = new AlertDialog.Builder(
					GameActivity.instance
			);
			buider.setMessage("确定退出游戏?");
			buider.setCancelable(false);// 禁用"Back"进行取消
			buider.setPositiveButton("是",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
			buider.setNegativeButton("否",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The flag is cleared before the new thread starts, or its first pass
							// would show this dialog again; quitSafely then lets Looper.loop
							// return, so the old thread ends.
							isexit = false;
							stateSleep();
							Looper.myLooper().quitSafely();
						}
					});
			AlertDialog ad = buider.create();
			ad.setOwnerActivity(GameActivity.instance);
			ad.show();
			Looper.loop();// 启动消息循环
		
	}
	/**
	 * Yes goes to the main menu and No returns to the pause menu; both states are set after the
	 * new render thread has started.
	 */
	public void DialogBackToMenu() {
		
			Looper.prepare();// 给当前线程初始化Looper;
			AlertDialog.Builder buider = new AlertDialog.Builder(
					GameActivity.instance
			);
			buider.setMessage("是否返回主菜单?");
			buider.setCancelable(false);// 禁用"Back"进行取消
			buider.setPositiveButton("是",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isBackToMenu = false;
							stateSleep();
							Looper.myLooper().quitSafely();
							setST(ST_MENU);
						}
					});
			buider.setNegativeButton("否",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isBackToMenu = false;
							stateSleep();
							Looper.myLooper().quitSafely();
							setST(ST_MID_MENU);
						}
					});
			AlertDialog ad = buider.create();
			ad.setOwnerActivity(GameActivity.instance);
			ad.show();
			Looper.loop();// 启动消息循环
		
	}
	
	/**
	 * Returning through setST(ST_SHOP) from ST_UPGRADE keeps index at 16, so the shop reopens
	 * fully drawn.
	 */
	public void DialogNotEnoughMoney() {
		
		Looper.prepare();// 给当前线程初始化Looper;
		AlertDialog.Builder buider = new AlertDialog.Builder(
				GameActivity.instance
		);
		buider.setMessage("金钱不足!");
		buider.setCancelable(false);// 禁用"Back"进行取消
		buider.setPositiveButton("返回",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						isNotEnoughMoney=false;
						stateSleep();
						Looper.myLooper().quitSafely();
						setST(ST_SHOP);
					}
				
			});
		AlertDialog ad = buider.create();
		ad.setOwnerActivity(GameActivity.instance);
		ad.show();
		Looper.loop();// 启动消息循环
	
}
	
	/**
	 * Same return path as the money dialog: the flag is cleared, a new render thread starts, and
	 * the shop reopens without sliding.
	 */
	public void DialogBuySuc() {
		
		Looper.prepare();// 给当前线程初始化Looper;
		AlertDialog.Builder buider = new AlertDialog.Builder(
				GameActivity.instance
		);
		buider.setMessage("升级成功!");
		buider.setCancelable(false);// 禁用"Back"进行取消
		buider.setPositiveButton("返回",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						isBuySuc=false;
						stateSleep();
						Looper.myLooper().quitSafely();
						setST(ST_SHOP);
					}
				
			});
		AlertDialog ad = buider.create();
		ad.setOwnerActivity(GameActivity.instance);
		ad.show();
		Looper.loop();// 启动消息循环
	
}
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) {
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// A surface created while the activity is paused does not start drawing.
		if (!GameActivity.isPause) {
			stateSleep();
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}
	
	/**
	 * Handles only a first Back press; held repeats and other keys go to the superclass. Help,
	 * scores, shop and level select jump to the menu without their slide-out, play and demo open
	 * the pause menu, and the pause menu resumes the mode it paused. Back is consumed with no
	 * action in every other state.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			switch (gameStatus) {
			case GameCanvas.ST_MENU:
			case GameCanvas.ST_OPEN:
				isexit=true;
				break;
			case GameCanvas.ST_HELP:
			case GameCanvas.ST_TOP:
			case GameCanvas.ST_SHOP:
			case GameCanvas.ST_RANK_CHOOSE:
				setST(ST_MENU);
				break;
			case GameCanvas.ST_PLAY:
			case GameCanvas.ST_DEMO:
				setST(ST_MID_MENU);
				break;
			case GameCanvas.ST_MID_MENU:	
				setST(lastStatus2);
				break;
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	/**
	 * Writes the save file in a fixed order and width per field (ints, bytes, shorts, booleans);
	 * loadRMS must read the same sequence, so changing any array length or field order shifts
	 * every later value.
	 */
	public static void saveRMS(){
		FileOutputStream fos = null;
		try {
			fos = GameActivity.instance.openFileOutput("belsavia_riffraff_monkey_save", Context.MODE_PRIVATE);
		} catch (Exception e) {
			System.out.println("FileOutputStream 出错");
		}
		DataOutputStream dos = new DataOutputStream(fos);
		try {
			for (int i = 0; i < Engine.bulletNumMax.length; i++) {
				dos.writeInt(Engine.bulletNumMax[i]);
			}
			
			for (int i = 0; i < Engine.rankData.length; i++) {
				for (int j = 0; j < Engine.rankData[i].length; j++) {
					dos.writeByte(Engine.rankData[i][j]);
				}	
			}
			
			dos.writeInt(Engine.gold);
			
			for (int i = 0; i < Engine.lev_up.length; i++) {
				dos.writeByte(Engine.lev_up[i]);
			}
			for (int i = 0; i < Engine.lev_up2.length; i++) {
				dos.writeByte(Engine.lev_up2[i]);
			}
			for (int i = 0; i < Engine.lev_up3.length; i++) {
				dos.writeByte(Engine.lev_up3[i]);
			}
			
			for (int i = 0; i < Engine.up_attack.length; i++) {
				dos.writeShort(Engine.up_attack[i]);
			}
			
			dos.writeInt(Engine.up_hp);
			dos.writeInt(Engine.up_def);
			dos.writeByte(Engine.up_speed);
			
			dos.writeInt(Engine.up_gold);
			dos.writeBoolean(GameActivity.isPayNewGift);
			dos.writeBoolean(isdemo);
			
			for (int i = 0; i < top.length; i++) {
				dos.writeInt(top[i]);
			}
			
			dos.close();
			fos.close();
		} catch (Exception e) {
			System.out.println("writeInt 出错");
		}
		
	}
	
	/**
	 * Reads the fields in the same order and widths saveRMS writes. Any exception stops reading,
	 * leaving earlier fields loaded and later ones at their current values; when the file cannot
	 * be opened the stream wraps null, the first read throws, and every field keeps its current
	 * value.
	 */
	public static void loadRMS(){
		FileInputStream fis = null;
		try {
			fis = GameActivity.instance.openFileInput("belsavia_riffraff_monkey_save");
		} catch (Exception e) {
			System.out.println("FileInputStream 出错");
		}
		DataInputStream dis=new DataInputStream(fis);
		try {
			for (int i = 0; i < Engine.bulletNumMax.length; i++) {
				Engine.bulletNumMax[i]=dis.readInt();
			}
			for (int i = 0; i < Engine.rankData.length; i++) {
				for (int j = 0; j < Engine.rankData[i].length; j++) {
					Engine.rankData[i][j]=dis.readByte();
				}	
			}
			Engine.gold=dis.readInt();
			for (int i = 0; i < Engine.lev_up.length; i++) {
				Engine.lev_up[i]=dis.readByte();
			}
			for (int i = 0; i < Engine.lev_up2.length; i++) {
				Engine.lev_up2[i]=dis.readByte();
			}
			for (int i = 0; i < Engine.lev_up3.length; i++) {
				Engine.lev_up3[i]=dis.readByte();
			}
			
			for (int i = 0; i < Engine.up_attack.length; i++) {
				Engine.up_attack[i]=dis.readShort();
			}
			
			Engine.up_hp=dis.readInt();
			Engine.up_def=dis.readInt();
			Engine.up_speed=dis.readByte();	
			Engine.up_gold=dis.readInt();
			GameActivity.isPayNewGift=dis.readBoolean();
			isdemo=dis.readBoolean();
			for (int i = 0; i < top.length; i++) {
				top[i]=dis.readInt();
			}
		} catch (Exception e) {
			System.out.println("readInt 出错");
		} finally {
			// Closed also when the file ends early.
			try {
				dis.close();
			} catch (Exception e) {
			}
		}
	}
	
	// 触屏事件
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Each pointer in the event runs through the action handling below, not just the one that
		// changed; the joystick check on pointsId[0] keeps an extra press from re-grabbing it.
		int act = event.getAction();
		points=event.getPointerCount();
		
		for (int z = 0; z < points; z++) { 
			// Converts screen pixels to design pixels: on a 1280-wide view, x 640 becomes 427.
			touchX=event.getX(z)*854/GameActivity.actWidth;
			touchY=event.getY(z)*480/GameActivity.actHeight;
			
			// 多点按下与抬起分别按按下与抬起处理
			switch ((act&0xff)%5)
			{
			// The remainder maps pointer-down (5) onto 0 and pointer-up (6) onto 1; for example
			// the second finger's down 0x105 masks to 5 and then becomes 0.
			case MotionEvent.ACTION_DOWN:
				switch (gameStatus)
				{
				case ST_MENU:
					// Menu buttons react only after the slide-in ends at index 5; where rectangles
					// overlap, the last match wins. A touch on no button clears the last one.
					bottonIndex=-1;
					if(index==5)
					for (int i = 0; i < posMenu.length; i++) {
						if (qy_pointHitRect(touchX, touchY, posMenu[i][0], posMenu[i][1], posMenu[i][2], posMenu[i][3])) 
						{
							bottonIndex=(byte)i;
						}
					} 			
					break;

				case ST_ABOUT:
					for (int i = 0; i < posAbout.length; i++) {
						if (qy_pointHitRect(touchX, touchY, posAbout[i][0], posAbout[i][1], posAbout[i][2], posAbout[i][3])) 
						{
							bottonIndex=(byte)i;
						}
					} 
					break;
				case ST_TOP:
					for (int i = 0; i < posTop.length; i++) {
						if (qy_pointHitRect(touchX, touchY, posTop[i][0], posTop[i][1], posTop[i][2], posTop[i][3])) 
						{
							bottonIndex=0;
						}
					} 
					break;
				case ST_PLAY:
				case ST_DEMO:
				{
					// The joystick is grabbed only when no pointer holds it and the touch lies
					// strictly inside its radius; the grabbing pointer's id is kept so move and
					// release events can tell it apart.
					if (pointsId[0]==-1&&rocker != null&&Math.sqrt(Math.pow(rocker.RockerCircleX-touchX,2)+Math.pow(rocker.RockerCircleY-touchY,2))<rocker.RockerCircleR) {
						rocker.SmallRockerCircleX = touchX;
						rocker.SmallRockerCircleY = touchY;
						rocker.angle=getAngle((int)(touchX-rocker.RockerCircleX), (int)(touchY-rocker.RockerCircleY));				
						rocker.len=getTwoPointsDistance(touchX, touchY, rocker.RockerCircleX, rocker.RockerCircleY);				
						pointsId[0]=event.getPointerId(z);
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
					}else if (pointsId[1]==-1&&rocker2 != null&&(qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX-rocker2.RockerCircleR, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71))) {
							rocker2.dir=0;				
							if (!Engine.isShooting) {
								Engine.isShooting=true;
							}
					}else if (rocker2 != null&&(qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71))) {
							rocker2.dir=1;				
							if (!Engine.isShooting) {
								Engine.isShooting=true;
							}		
					}else if (qy_pointHitRect(touchX, touchY, 175, 404, 113, 76)) {
							if (Engine.weaponLimit[0]) {
								Engine.sprite.changeWeapon((byte)0);
								sound.startSoundPool(Sound.SOUND_E_CLICK);	
							}				
					}else if (qy_pointHitRect(touchX, touchY, 290, 404, 113, 76)) {
							if (Engine.weaponLimit[1]) {
								Engine.sprite.changeWeapon((byte)1);
								sound.startSoundPool(Sound.SOUND_E_CLICK);	
							}
					}else if (qy_pointHitRect(touchX, touchY, 405, 404, 113, 76)) {
							if (Engine.weaponLimit[2]) {
								Engine.sprite.changeWeapon((byte)2);
								sound.startSoundPool(Sound.SOUND_E_CLICK);	
							}
					}else if (qy_pointHitRect(touchX, touchY, 520, 404, 113, 76)) {
							if (Engine.weaponLimit[3]) {
								Engine.sprite.changeWeapon((byte)3);
								sound.startSoundPool(Sound.SOUND_E_CLICK);	
							}			
					}else if (qy_pointHitRect(touchX, touchY, 767, 166, 87, 84)) {
							// The super weapon needs its unlock flag and a cooldown of exactly 0;
							// firing sets the cooldown to 40000 and drops the bullet at x 754 or
							// 100 plus the map offset, depending on the facing.
							if (Engine.weaponLimit[4]&&Engine.superWeaponCoolTime==0) {
								Engine.superWeaponCoolTime=40000;
								Engine.addEffectToEffects((byte)12, Engine.sprite.x, Engine.sprite.y-Engine.sprite.h/2, Engine.sprite.shootDir, 0);
								Engine.addBulletToBullets((byte)4, (Engine.sprite.shootDir==0?754:100)+Map.setOffX, 160, 0, 0, Engine.sprite.x, 
										Engine.sprite.y-Engine.sprite.h-100, Engine.sprite.y, (byte)0,Engine.sprite.shootDir);
								sound.startSoundPool(Sound.SOUND_E_CLICK);	
							}
					}else if (qy_pointHitRect(touchX, touchY, 0,85,50,50)) {
						setST(ST_MID_MENU);
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
					}else if (qy_pointHitRect(touchX, touchY, 0,145,50,50)) {
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
						Sound.soundEffects=!Sound.soundEffects;
					}else if (qy_pointHitRect(touchX, touchY, 0,205,50,50)) {
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
						Sound.music=!Sound.music;
						if (Sound.music) {
							sound.startPlayer(Sound.SOUND_M_PLAY);							
						}else {
							sound.paused(Sound.SOUND_M_PLAY);
						}	
					}
				}
					break;
					
				case ST_RANK_CHOOSE:
					bottonIndex=-1;
					if (index==8) {
						for (int i = 0; i < 5; i++) {
							for (int j = 0; j < 4; j++) {
								// Cell (i, j) covers x from i*89+206 and y from j*80+95: a press
								// at (400, 200) lands in column 2, row 1, so bottonIndex is 7.
								if (qy_pointHitRect(touchX, touchY, i*89+206, j*80+95, 89, 80)) {
									bottonIndex=(byte)(j*5+i);
								}
							}
						}
						if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)) {
							bottonIndex=20;
						}
					}
					break;
					
				case ST_TIP_DEMO:
					// Taps count only once the zoom-in has reached index 4, and each page accepts
					// only the control it teaches, which also unlocks and uses that control; pages
					// without a case end on any tap.
					if (index>=4) {
					switch (tipIndex) {
					case 1:
						if (Math.sqrt(Math.pow(rocker.RockerCircleX-touchX,2)+Math.pow(rocker.RockerCircleY-touchY,2))<rocker.RockerCircleR) {
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					case 2:
						if (qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX-rocker2.RockerCircleR, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71)) {
							rocker2.dir=0;
							Engine.changeSpriteDir();
							Engine.spriteShoot();
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}else if (qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71)) {
							rocker2.dir=1;
							Engine.changeSpriteDir();
							Engine.spriteShoot();
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					case 3:
						if (qy_pointHitRect(touchX, touchY, 290, 404, 113, 76)) {
							Engine.weaponLimit[1]=true;
							Engine.sprite.changeWeapon((byte)1);
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					case 4:
						if (qy_pointHitRect(touchX, touchY, 405, 404, 113, 76)) {
							Engine.weaponLimit[2]=true;
							Engine.sprite.changeWeapon((byte)2);
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					case 5:
						if (qy_pointHitRect(touchX, touchY, 520, 404, 113, 76)) {
							Engine.weaponLimit[3]=true;
							Engine.sprite.changeWeapon((byte)3);
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					case 6:
						if (qy_pointHitRect(touchX, touchY, 767, 166, 87, 84)) {
							Engine.weaponLimit[4]=true;
							Engine.superWeaponCoolTime=40000;
							Engine.addBulletToBullets((byte)4, (Engine.sprite.shootDir==0?754:100)+Map.setOffX, 160, 0, 0, Engine.sprite.x, 
									Engine.sprite.y-Engine.sprite.h-100, Engine.sprite.y, (byte)0,Engine.sprite.shootDir);
							sound.startSoundPool(Sound.SOUND_E_CLICK);
							isOverDemo=true;
						}
						break;
					default:
						sound.startSoundPool(Sound.SOUND_E_CLICK);
						isOverDemo=true;
						break;
					}
					}
					break;
				}
				break;
				
			case MotionEvent.ACTION_UP:
				switch (gameStatus)
				{
				case ST_OPEN:
					// Taps are ignored for the first 30 frames. Leaving also removes the type-14
					// effects while holding the lock the render thread takes to walk the list.
					if (gameIndex>30) {
						setST(ST_MENU);
						sound.startSoundPool(Sound.SOUND_E_CLICK);
						if (effects2!=null) {
							synchronized (effects2) {
								for(int i=effects2.size()-1;i>=0;i--){
									Effect effect=effects2.elementAt(i);
									if (effect.type==14) {
										effects2.removeElement(effect);
									}
								}
							}
						}
					}
					break;
					
				case ST_MENU:
					if(index==5)
					for (int i = 0; i < posMenu.length; i++) {
						// A release acts only on the button pressed, and only after the menu
						// finished sliding in.
						if (qy_pointHitRect(touchX, touchY, posMenu[i][0], posMenu[i][1], posMenu[i][2], posMenu[i][3])&&bottonIndex==i) 
						{
							switch (bottonIndex) {
							case 0:
								setST(ST_RANK_CHOOSE);
								Engine.mode=0;
								break;
							case 1:
								// The second mode stays locked while isdemo is true.
								if (!isdemo) {
									setST(ST_LOAD);
									Engine.mode=1;
								}else {
									Toast.makeText(GameActivity.instance, "别太心急哦~请先游玩第一个模式吧！", Toast.LENGTH_LONG).show();
								}
								break;
							case 2:
								setST(ST_SHOP);
								break;
							case 3:
								setST(ST_TOP);
								break;
							case 4:
								setST(ST_HELP);
								break;
							case 5:
								setST(ST_ABOUT);
								break;
							case 6:
								isexit=true;
								break;
							case 7:
								Sound.music=!Sound.music;
								if (Sound.music) {
									sound.startPlayer(Sound.SOUND_M_OPEN);
								}else {
									sound.paused(Sound.SOUND_M_OPEN);
								}
								break;
							case 8:
								Sound.soundEffects=!Sound.soundEffects;
								break;
							}
							sound.startSoundPool(Sound.SOUND_E_CLICK);
						}
					} 			
					break;
					
				case ST_TOP:
					if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)) {
						isDown=false;
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}
					break;
					
				case ST_HELP:
					if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)) {
						isDown=false;
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}else if (qy_pointHitRect(touchX, touchY, 86, 192, 76, 97)) {
						// Help arrows wrap: left from page 0 goes to page 6, right from page 6
						// goes to page 0.
						if (--gifIndex<0) {
							gifIndex=helpImg.length-1;
						}
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}else if (qy_pointHitRect(touchX, touchY, 692, 192, 76, 97)) {
						if (++gifIndex>helpImg.length-1) {
							gifIndex=0;
						}
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}
					break;
					
				case ST_ABOUT:
					if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)) {
						isDown=false;
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}
					break;
					
				case ST_RANK_CHOOSE:
					if (index==8) {
						for (int i = 0; i < 5; i++) {
							for (int j = 0; j < 4; j++) {
								// Engine.rank is set on any matching release. In demo mode only
								// levels 0 and 1 load and others send handler message 0; otherwise
								// a level loads only when rankData[rank][0] is nonzero.
								if (qy_pointHitRect(touchX, touchY, i*89+206, j*80+95, 89, 80)&&bottonIndex==j*5+i) {
									Engine.rank=bottonIndex;
									if (isdemo) {
										if (Engine.rank<2) {
											setST(ST_LOAD);
										}else {
											GameActivity.handler.sendEmptyMessage(0);
										}
									}else if (Engine.rankData[Engine.rank][0]!=0) {
										setST(ST_LOAD);
									}
									sound.startSoundPool(Sound.SOUND_E_CLICK);
								}
							}
						}
						if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)&&bottonIndex==20) {
							isDown=false;
							sound.startSoundPool(Sound.SOUND_E_CLICK);
						}
					}
					break;
					
				// Starting play also frees the cached bitmaps 197 and 198, the ones drawTip2
				// shows.
				case ST_TIP:
					if (qy_pointHitRect(touchX, touchY, 210, 420, 111, 50)) {
						setST(ST_PLAY);
						GameTools.removeBitmap(197);
						GameTools.removeBitmap(198);
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}
					break;
					
				case ST_TIP2:
					// In mode 0 each tap turns the page, and the second tap (tipIndex becomes 2)
					// moves on to the briefing; in mode 1 any tap starts play.
					if (Engine.mode==0) {
						if (++tipIndex>1) {
							setST(ST_TIP);
							GameTools.removeBitmap(197);
							GameTools.removeBitmap(198);
							sound.startSoundPool(Sound.SOUND_E_CLICK);	
						}
					}else {
						setST(ST_PLAY);					
						sound.startSoundPool(Sound.SOUND_E_CLICK);					
					}				
					break;
					
				case ST_PAUSE:
					setST(ST_PLAY);					
					sound.startSoundPool(Sound.SOUND_E_CLICK);	
					break;				
				case ST_PHONE:
					// Assigned directly instead of through setST, so counters and lastStatus stay
					// as they were and the interrupted screen resumes where it stopped; only music
					// is restarted, chosen by that state.
					gameStatus=lastStatus;
					switch (lastStatus) {
					case ST_PLAY:
					case ST_PAUSE:
						sound.startPlayer(Sound.SOUND_M_PLAY);
						break;
					default:
						sound.startPlayer(Sound.SOUND_M_OPEN);
						break;
					}			
					sound.startSoundPool(Sound.SOUND_E_CLICK);
					break;
					
				case ST_SHOP:
					// Shop taps count only once the panel is open at index 16. The back button
					// calls setST(ST_MENU) directly, and the top-right button sends handler
					// message 1.
					if (index==16) {
						if (qy_pointHitRect(touchX, touchY, 63, 105, 202, 82)) {
							shopIndex=0;
							sound.startSoundPool(Sound.SOUND_E_CLICK);
						}
						if (qy_pointHitRect(touchX, touchY, 63, 212, 202, 82)) {
							shopIndex=1;
							sound.startSoundPool(Sound.SOUND_E_CLICK);
						}
						if (qy_pointHitRect(touchX, touchY, 63, 320, 202, 82)) {
							setST(ST_MENU);
							sound.startSoundPool(Sound.SOUND_E_CLICK);
						}
						if (qy_pointHitRect(touchX, touchY, 644, 0, 210, 48)) {
							GameActivity.handler.sendEmptyMessage(1);
						}
						
						if (shopIndex==0) {
							// The column at x 535 raises lev_up on tab 0 (slots 0 to 3) or lev_up3
							// on tab 1 (slots 8 to 11) and allows levels below 4; the column at x
							// 730 raises lev_up2 and allows levels below 5. setST looks the price
							// up at the current level, so each price row needs a column for every
							// level these checks let through.
							if (qy_pointHitRect(touchX, touchY, 535, 105, 75, 38)) {
								if (Engine.lev_up[0]<4) {
									shopID=0;
									setST(ST_UPGRADE);
								}
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 195, 75, 38)) {
								if (Engine.lev_up[1]<4) {
									shopID=1;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 285, 75, 38)) {
								if (Engine.lev_up[2]<4) {
									shopID=2;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 375, 75, 38)) {
								if (Engine.lev_up[3]<4) {
									shopID=3;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 730, 105, 75, 38)) {
								// 第一把枪弹药无限，不可升级
							}else if (qy_pointHitRect(touchX, touchY, 730, 195, 75, 38)) {
								if (Engine.lev_up2[1]<5) {
									shopID=5;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 730, 285, 75, 38)) {
								if (Engine.lev_up2[2]<5) {
									shopID=6;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 730, 375, 75, 38)) {
								if (Engine.lev_up2[3]<5) {
									shopID=7;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}
						}else {
							if (qy_pointHitRect(touchX, touchY, 535, 105, 75, 38)) {
								if (Engine.lev_up3[0]<4) {
									shopID=8;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 195, 75, 38)) {
								if (Engine.lev_up3[1]<4) {
									shopID=9;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 285, 75, 38)) {
								if (Engine.lev_up3[2]<4) {
									shopID=10;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 535, 375, 75, 38)) {
								if (Engine.lev_up3[3]<4) {
									shopID=11;
									setST(ST_UPGRADE);
								}						
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}
						}										
					}
					break;
					
				case ST_UPGRADE:
					// The right button buys and the left returns to the shop. Affordability is
					// checked against the table at the current level and gold drops by the price
					// computed on entry: gold 500 and price 300 leave 200. The success or failure
					// flag makes the render thread show its dialog, which returns to the shop.
					if (qy_pointHitRect(touchX, touchY, 494, 209, 59, 62)) {
						switch (shopID) {
						case 0:
							if (Engine.gold>=Engine.lev_gold[0][Engine.lev_up[0]]) {
								Engine.gold -= price;
								// Effects per slot: 0 and 1 add 1 attack, 2 adds 3, 3 adds 5, 5
								// adds 100 ammo, 6 adds 2, 7 adds 5, 8 adds 10 health, 9 adds 1
								// defence, 10 adds 10 speed, and 11 raises only its level.
								Engine.up_attack[0]++;
								Engine.lev_up[0]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							break;
							
						case 1:
							if (Engine.gold>=Engine.lev_gold[1][Engine.lev_up[1]]) {
								Engine.gold -= price;
								Engine.up_attack[1]++;		
								Engine.lev_up[1]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							
							break;
						case 2:
							if (Engine.gold>=Engine.lev_gold[2][Engine.lev_up[2]]) {
								Engine.gold -= price;
								Engine.up_attack[2]+=3;		
								Engine.lev_up[2]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							break;
							
						case 3:
							if (Engine.gold>=Engine.lev_gold[3][Engine.lev_up[3]]) {
								Engine.gold -= price;
								Engine.up_attack[3]+=5;		
								Engine.lev_up[3]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							break;
							
						case 5:
							if (Engine.gold>=Engine.lev_gold2[1][Engine.lev_up2[1]]) {
								Engine.gold -= price;
								Engine.bulletNumMax[1]+=100;		
								Engine.lev_up2[1]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							break;
							
						case 6:
							if (Engine.gold>=Engine.lev_gold2[2][Engine.lev_up2[2]]) {
								Engine.gold -= price;
								Engine.bulletNumMax[2]+=2;		
								Engine.lev_up2[2]++;
								isBuySuc=true;
							}else {	
								isNotEnoughMoney=true;
							}	
							break;
							
						case 7:
							if (Engine.gold>=Engine.lev_gold2[3][Engine.lev_up2[3]]) {
								Engine.gold -= price;
								Engine.bulletNumMax[3]+=5;		
								Engine.lev_up2[3]++;
								isBuySuc=true;
							}else {
								isNotEnoughMoney=true;
							}							
							break;
							
						case 8:
							if (Engine.gold>=Engine.lev_gold3[0][Engine.lev_up3[0]]) {
								Engine.gold -= price;
								Engine.up_hp=Engine.up_hp+10;		
								Engine.lev_up3[0]++;
								isBuySuc=true;
							}else {
								isNotEnoughMoney=true;
							}	
							break;
							
						case 9:
							if (Engine.gold>=Engine.lev_gold3[1][Engine.lev_up3[1]]) {
								Engine.gold -= price;
								Engine.up_def=Engine.up_def+1;		
								Engine.lev_up3[1]++;
								isBuySuc=true;
							}else {
								isNotEnoughMoney=true;
							}	
							break;
							
						case 10:
							if (Engine.gold>=Engine.lev_gold3[2][Engine.lev_up3[2]]) {
								Engine.gold -= price;
								Engine.up_speed+=10;		
								Engine.lev_up3[2]++;
								isBuySuc=true;
							}else {
								isNotEnoughMoney=true;
							}	
							break;
							
						case 11:
							if (Engine.gold>=Engine.lev_gold3[3][Engine.lev_up3[3]]) {
								Engine.gold -= price;
								Engine.lev_up3[3]++;
								isBuySuc=true;
							}else {
								isNotEnoughMoney=true;
							}	
							break;
						}	
						// Progress is saved after every attempt, bought or not.
						saveRMS();
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}else if (qy_pointHitRect(touchX, touchY, 301, 209, 59, 62)) {
						setST(ST_SHOP);
						sound.startSoundPool(Sound.SOUND_E_CLICK);
					}								
					break;
				
				case ST_MID_MENU:
					// Pause-menu taps count only once it has slid in to index 10: the top button
					// opens the restart confirmation, the middle raises the back-to-menu dialog,
					// and the lower one resumes lastStatus2.
					if (index==10) {
						if (qy_pointHitRect(touchX, touchY, 310, 130, 235, 85)) {
							setST(ST_NEW);
							sound.startSoundPool(Sound.SOUND_E_CLICK);	
						}else if (qy_pointHitRect(touchX, touchY, 310, 265, 235, 85)) {
							isBackToMenu=true;
							sound.startSoundPool(Sound.SOUND_E_CLICK);	
						}else if (qy_pointHitRect(touchX, touchY, 194, 384, 135, 50)) {
							setST(lastStatus2);
							sound.startSoundPool(Sound.SOUND_E_CLICK);	
						}
					}		
					break;
				case ST_NEW:
					// The left and lower buttons go back to the pause menu; the right one reloads
					// the current level.
					if (qy_pointHitRect(touchX, touchY, 278, 277, 66, 66)) {
						setST(ST_MID_MENU);
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
					}else if (qy_pointHitRect(touchX, touchY, 510, 277, 66, 66)) {
						setST(ST_LOAD);
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
					}else if (qy_pointHitRect(touchX, touchY, 194, 364, 135, 50)) {
						setST(ST_MID_MENU);
						sound.startSoundPool(Sound.SOUND_E_CLICK);	
					}
					break;
				case ST_SCORE:
					// On a completed mode 0 level the buttons are replay, leave (the ST_SET_FREE
					// teardown, which ends at the menu) and next level; the next level past 19
					// leaves instead, and in demo mode it sends handler message 0. Any other
					// result offers only replay and leave.
					if (index==23) {
						if (Engine.mode==0&&Engine.isComplete) {
							
							if (qy_pointHitRect(touchX, touchY, 70, 380, 235, 100)) {
								setST(ST_LOAD);
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 310, 380, 235, 100)) {
								setST(ST_SET_FREE);
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 550, 380, 235, 100)) {
								if (isdemo) {
									GameActivity.handler.sendEmptyMessage(0);
								}else {
									Engine.rank++;
									if (Engine.rank>19) {
										setST(ST_SET_FREE);
										sound.startSoundPool(Sound.SOUND_E_CLICK);
									}else {
										setST(ST_LOAD);
									}
								}
								
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}
						
						}else {
							if (qy_pointHitRect(touchX, touchY, 180, 380, 235, 100)) {
								setST(ST_LOAD);
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}else if (qy_pointHitRect(touchX, touchY, 440, 380, 235, 100)) {
								setST(ST_SET_FREE);
								sound.startSoundPool(Sound.SOUND_E_CLICK);
							}
						}					
					}				
					break;
				}
				break;
				
				case MotionEvent.ACTION_MOVE:
					switch (gameStatus)
					{
					case ST_PLAY:
					case ST_DEMO:
					// Only the pointer that grabbed the joystick moves it. Beyond the radius the
					// knob is placed on the edge along the touch direction, while angle and length
					// always come from the raw touch.
					if (pointsId[0]!=-1&&pointsId[0]==event.getPointerId(z)&&rocker!=null) {										
							if(Math.sqrt(Math.pow(rocker.RockerCircleX-touchX,2)+Math.pow(rocker.RockerCircleY-touchY,2))>=rocker.RockerCircleR){//判断触点是否在摇杆的活动区域
								rocker.rad = rocker.getRad(rocker.RockerCircleX, rocker.RockerCircleY, touchX, touchY);								
								rocker.getXY(rocker.RockerCircleX, rocker.RockerCircleY, rocker.RockerCircleR, rocker.rad);
							}else{
								rocker.SmallRockerCircleX = touchX;
								rocker.SmallRockerCircleY = touchY;			
							}			
							rocker.angle=getAngle((int)(touchX-rocker.RockerCircleX), (int)(touchY-rocker.RockerCircleY));				
							rocker.len=getTwoPointsDistance(touchX, touchY, rocker.RockerCircleX, rocker.RockerCircleY);				
						
					}else if (qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX-rocker2.RockerCircleR, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71)) {
							rocker2.dir=0;				
							if (!Engine.isShooting) {
								Engine.isShooting=true;
							}
					}else if (qy_pointHitRect(touchX, touchY, rocker2.RockerCircleX, rocker2.RockerCircleY-35, rocker2.RockerCircleR, 71)) {
							rocker2.dir=1;				
							if (!Engine.isShooting) {
								Engine.isShooting=true;
							}		
					}
					
					break;
				}
				break;
			}
		}
	
		// Releases are handled here by pointer count: with one pointer only a plain up counts;
		// with several, the pointer-up code for pointer index 0, 1 or 2 is used.
		switch (points) {
		case 1:
			switch (act) 
			{	
				case MotionEvent.ACTION_UP:	
					switch (gameStatus)
					{
					case ST_PLAY:
					case ST_DEMO:
						// A held joystick is recentred and freed; otherwise the lifted finger is
						// taken to be the fire finger and shooting stops.
						if (pointsId[0]!=-1&&rocker!=null) {
							rocker.SmallRockerCircleX = rocker.RockerCircleX;
							rocker.SmallRockerCircleY = rocker.RockerCircleY;
							rocker.angle=-1;	
							rocker.len=0;
							pointsId[0]=-1;
						}else {//停止射击
							Engine.isShooting=false;
						}					
						break;
					default:
						break;
					}
				break;	
			}
			break;
			
		default:
			switch (act) 
			{
			case MotionEvent.ACTION_POINTER_1_UP:		
				if (gameStatus==ST_PLAY||gameStatus==ST_DEMO) {
					// The stored pointer id is compared with the lifted pointer's index: with the
					// joystick on id 0 and the fire finger (index 1) lifted, the event is 0x106,
					// the match fails and shooting stops while the joystick stays held.
					if (pointsId[0]!=-1&& pointsId[0]==0&&rocker!=null) {
						rocker.SmallRockerCircleX = rocker.RockerCircleX;
						rocker.SmallRockerCircleY = rocker.RockerCircleY;
						rocker.angle=-1;
						rocker.len=0;
						pointsId[0]=-1;
					}else {//松开键值
						Engine.isShooting=false;
					}
				}
				break;
				
			case MotionEvent.ACTION_POINTER_2_UP:
				if (gameStatus==ST_PLAY||gameStatus==ST_DEMO) {
					if (pointsId[0]!=-1&& pointsId[0]==1&&rocker!=null) {
						rocker.SmallRockerCircleX = rocker.RockerCircleX;
						rocker.SmallRockerCircleY = rocker.RockerCircleY;
						rocker.angle=-1;
						rocker.len=0;
						pointsId[0]=-1;
					}else {//松开键值
						Engine.isShooting=false;
					}						
				}
				break;
				
			case MotionEvent.ACTION_POINTER_3_UP:
				if (gameStatus==ST_PLAY||gameStatus==ST_DEMO) {
					if (pointsId[0]!=-1&& pointsId[0]==2&&rocker!=null) {
						rocker.SmallRockerCircleX = rocker.RockerCircleX;
						rocker.SmallRockerCircleY = rocker.RockerCircleY;
						rocker.angle=-1;
						rocker.len=0;
						pointsId[0]=-1;
					}else {//松开键值
						Engine.isShooting=false;
					}						
				}
				break;
			}
		
			break;
		}
		return true;
	}
	
	/**
	 * Restarts the shake at full force for time frames; the byte cast wraps values above 127 (200
	 * becomes -56), which the render thread's positive check then ignores.
	 */
	public static void setShakeTime(int time){
		shakeTime = (byte) (time);
		shakeFroce = SHAKE_FROCE;
	}
	

	/**
	 * Shows the banner centred on y; with as true it stays up until isInfo is cleared elsewhere,
	 * otherwise drawInfo hides it after 30 frames.
	 */
	public static void setInfo(String[] str, int y ,boolean as) {
		infoTime = 0;
		strInfo = str;
		isInfo = true;
		infoY=y;
		alwaysShow=as;
	}

	public void drawInfo(Canvas canvas,float px,int py) {
		if (strInfo != null) {
			int len = strInfo.length;
			// The bar is one font height plus 4 pixels per line and centred on infoY: two lines at
			// FONT_SIZE 24 make a 56-pixel bar starting 28 pixels above infoY.
			int h = (FONT_SIZE + 4) * len;
			drawBar(canvas,px ,
					py + infoY-h/2, 854, h);
			for (int i = 0; i < len; i++) {
				drawString(canvas, gamepaint, strInfo[i], 0xffffff, px + 854/2,
						py+infoY-h/2+ FONT_SIZE + (FONT_SIZE + 4) * i+1, 17);
			}
			if (!alwaysShow) {
				if (++infoTime >= 30) {				
					isInfo = false;
				}
			}	
		}
	}
	
	/**
	 * A filled black bar with a white outline of the same size.
	 */
	public void drawBar(Canvas canvas,float x,float y ,int w, int h) {
		drawFillRect(canvas, gamepaint, 0x000000, x, y, w, h);
		drawRect(canvas, gamepaint, 0xffffff, x, y, w, h);
	}
	
}
