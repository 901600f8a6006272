/*
 * Plays the menu screens as a player would, through a gated GameHost whose render thread draws one
 * frame per permit. The host is subclassed so that each frame draws on a Rec, which records the
 * images and texts drawn. Posting the frame publishes them to shown and text, which count and
 * numbers then read. Each test starts in trial mode with only rank 0 open, and render threads left
 * in a dialog are tracked so that stop can end them.
 */
package belsavia.riffraff_monkey;

import static belsavia.riffraff_monkey.GameCanvas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menus and screens around play, run from GameActivity as a player would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	// centres of the menu buttons 0-8 (story, free, shop, top, help, about, exit, music, effects)
	private static final int[][] MENU = {{240, 259}, {427, 259}, {781, 445}, {615, 259}, {270, 194},
			{584, 194}, {72, 445}, {35, 35}, {95, 35}};
	private GameHost host;
	/** What the last frame drew: asset images (index), cut images ("index:srcx"), other bitmaps, texts. */
	private volatile List<Object> shown = new ArrayList<>();
	/**
	 * Each drawn string is followed by '|', so a check for s + "|" matches whole strings only; it
	 * is written on the render thread and read by the test thread.
	 */
	private volatile String text = "";
	/**
	 * host.stop joins only the current gamethread, so these dialog-bound threads are ended in
	 * stop.
	 */
	private final List<Thread> dialogThreads = new ArrayList<>();

	@Before
	public void start() {
		isdemo = true;
		gameIndex = 0;
		// Every rank is closed with its second byte set to -1, then rank 0 is reopened, whatever
		// earlier tests left in these statics.
		for (byte[] r : Engine.rankData) {
			r[0] = 0;
			r[1] = -1;
		}
		Engine.rankData[0][0] = 1;
		host = new GameHost(true) {
			Rec rec;

			@Override
			public Canvas lockCanvas() {
				// A fresh Rec for each permitted frame; with no permit this returns null, as the
				// base does.
				return super.lockCanvas() == null ? null : (rec = new Rec(screen));
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
				// Set before super posts, so frames() returns only once these describe the frame
				// just drawn.
				shown = rec.imgs;
				text = rec.text.toString();
				super.unlockCanvasAndPost(c);
			}
		}.start();
	}

	@After
	public void stop() throws InterruptedException {
		host.stop();
		for (Thread t : dialogThreads) {
			// Quitting the looper lets a thread held in its dialog end before join.
			GameHost.endLooperOf(t);
			t.join(5000);
		}
	}

	/** Records what the game draws on the host's screen. */
	private static class Rec extends Canvas {
		final List<Object> imgs = new ArrayList<>();
		final StringBuilder text = new StringBuilder();

		Rec(Bitmap b) {
			super(b);
		}

		/**
		 * Finds the asset index by identity. A cut draw records "index:src.left", e.g. strip 313
		 * cut at x 60 gives "313:60". Any other bitmap is kept as itself.
		 */
		private void add(Bitmap b, Rect src) {
			for (int i = 0; i < GameTools.bitmap.length; i++) {
				if (GameTools.bitmap[i] == b) {
					imgs.add(src == null ? (Object) i : i + ":" + src.left);
					return;
				}
			}
			imgs.add(b);
		}

		@Override
		public void drawText(String s, float x, float y, Paint p) {
			text.append(s).append('|');
			super.drawText(s, x, y, p);
		}

		@Override
		public void drawBitmap(Bitmap b, float x, float y, Paint p) {
			add(b, null);
			super.drawBitmap(b, x, y, p);
		}

		@Override
		public void drawBitmap(Bitmap b, Matrix m, Paint p) {
			add(b, null);
			super.drawBitmap(b, m, p);
		}

		@Override
		public void drawBitmap(Bitmap b, Rect src, RectF dst, Paint p) {
			add(b, src);
			super.drawBitmap(b, src, dst, p);
		}
	}

	private void tap(int[] p) {
		host.tap(p[0], p[1]);
	}

	/** Opening screen, over 30 frames, a tap, and the menu's slide-in. */
	private void menu() {
		host.toMenu();
		assertEquals(ST_MENU, gameStatus);
	}

	private void button(int i) {
		tap(MENU[i]);
		host.frames(1);
	}

	private int count(Object img) {
		// An Integer argument matches only whole drawings of that asset, since cut drawings are
		// recorded as strings.
		int n = 0;
		for (Object o : shown) n += img.equals(o) ? 1 : 0;
		return n;
	}

	/** The numbers drawn right to left with the digit strip img (Data.ui_play_num00: digit d cut at x 20*d). */
	private List<Integer> numbers(int img) {
		List<Integer> out = new ArrayList<>();
		// E.g. "313:0", "313:40", "313:20" followed by any other entry gives 0 + 2*10 + 1*100 =
		// 120, because the first cut is the units digit.
		int n = -1, unit = 1;
		for (Object o : shown) {
			if (o instanceof String && ((String) o).startsWith(img + ":")) {
				int x = Integer.parseInt(((String) o).substring(((String) o).indexOf(':') + 1));
				n = (n < 0 ? 0 : n) + x / 20 * unit;
				unit *= 10;
			} else if (n >= 0) {
				out.add(n);
				n = -1;
				unit = 1;
			}
		}
		if (n >= 0) out.add(n);
		return out;
	}

	/** The dialog the render thread raises on its own looper (a newer one than old). */
	private AlertDialog dialog(AlertDialog old) throws InterruptedException {
		// Taken before polling: this is the thread that raised the dialog, which stop must end.
		Thread t = gamethread;
		for (int i = 0; i < 200; i++) {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// The shadow keeps reporting the last dialog, so old lets this wait for a new one.
			if (d != null && d != old && d.isShowing()) {
				dialogThreads.add(t);
				return d;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog");
	}

	/** Clicks 否 and waits for the render thread that the listener starts. */
	private void no(AlertDialog d) throws InterruptedException {
		Thread old = gamethread;
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The listener starts a new render thread; this waits up to five seconds for it to appear
		// and for the dialog to close.
		for (int i = 0; i < 200 && (gamethread == old || d.isShowing()); i++) {
			Thread.sleep(25);
		}
		assertNotSame(old, gamethread);
		assertFalse(d.isShowing());
	}

	@Test
	public void openingTapOpensMenuWithMusic() {
		// Three frames are fewer than the opening's 30, so this tap is ignored.
		host.frames(3);
		host.tap(427, 240);
		assertEquals(ST_OPEN, gameStatus);
		assertFalse(GameHost.playing(0));
		menu();
		assertEquals(1, count(276));
		assertTrue(GameHost.playing(0));
		assertFalse(GameHost.playing(1));
	}

	@Test
	public void menuSwitchesMusicAndEffects() {
		menu();
		assertEquals(1, count(284));
		button(7);
		assertFalse(Sound.music);
		assertFalse(GameHost.playing(0));
		assertEquals(1, count(285));
		button(7);
		assertTrue(Sound.music);
		assertTrue(GameHost.playing(0));
		assertEquals(1, count(284));
		button(8);
		assertFalse(Sound.soundEffects);
		assertEquals(1, count(287));
		// Cleared so that only the taps below count: with effects off the music button plays no
		// click, and turning effects back on plays one.
		shadowOf(GameCanvas.sound.soundPool).clearPlayed();
		button(7);
		assertFalse(shadowOf(GameCanvas.sound.soundPool).wasResourcePlayed(R.raw.click));
		button(8);
		assertTrue(Sound.soundEffects);
		assertTrue(shadowOf(GameCanvas.sound.soundPool).wasResourcePlayed(R.raw.click));
		assertEquals(1, count(286));
	}

	@Test
	public void aButtonFiresOnlyWhereTheFingerWentDownAndUp() {
		isdemo = false;
		menu();
		// Down and up on different buttons, then down off any button and up on one: neither pair
		// fires.
		host.touch(MotionEvent.ACTION_DOWN, MENU[4][0], MENU[4][1]);
		host.touch(MotionEvent.ACTION_UP, MENU[5][0], MENU[5][1]);
		host.touch(MotionEvent.ACTION_DOWN, 427, 400);
		host.touch(MotionEvent.ACTION_UP, MENU[4][0], MENU[4][1]);
		assertEquals(ST_MENU, gameStatus);
		button(0);
		host.frames(8);
		// An up on the open rank 0 cell after a down elsewhere loads nothing.
		host.touch(MotionEvent.ACTION_DOWN, 700, 40);
		host.touch(MotionEvent.ACTION_UP, 250, 135);
		assertEquals(ST_RANK_CHOOSE, gameStatus);
	}

	@Test
	public void helpPagesWrapAndBackSlidesOut() {
		menu();
		button(4);
		assertEquals(ST_HELP, gameStatus);
		host.frames(8);
		List<Integer> pages = new ArrayList<>();
		// Seven taps at (730, 240) visit seven pages in the order listed; a tap at (124, 240) then
		// steps back to 202.
		for (int i = 0; i < 7; i++) {
			host.tap(730, 240);
			host.frames(1);
			for (int img : helpImg) if (count(img) > 0) pages.add(img);
		}
		assertEquals(Arrays.asList(198, 199, 203, 200, 201, 202, 197), pages);
		host.tap(124, 240);
		host.frames(1);
		assertEquals(1, count(202));
		// The slide-out takes nine frames: after eight the screen is still ST_HELP.
		host.tap(265, 445);
		host.frames(8);
		assertEquals(ST_HELP, gameStatus);
		host.frames(1);
		assertEquals(ST_MENU, gameStatus);
	}

	@Test
	public void aboutShowsItsLinesAndGoesBack() {
		menu();
		button(5);
		assertEquals(ST_ABOUT, gameStatus);
		host.frames(8);
		for (String s : strAbout) assertTrue(text, text.contains(s + "|"));
		host.tap(265, 445);
		host.frames(9);
		assertEquals(ST_MENU, gameStatus);
	}

	@Test
	public void leaderboardShowsTheFiveBestScores() {
		// Scores are set before the menu opens; strip 313 must draw them and strip 314 the places
		// 1-5.
		System.arraycopy(new int[] {98760, 5400, 1203, 77, 0}, 0, top, 0, 5);
		menu();
		button(3);
		assertEquals(ST_TOP, gameStatus);
		host.frames(8);
		assertEquals(Arrays.asList(98760, 5400, 1203, 77, 0), numbers(313));
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), numbers(314));
		host.tap(265, 445);
		host.frames(9);
		assertEquals(ST_MENU, gameStatus);
	}

	@Test
	public void exitDialogFromOpeningAndMenuAndNoResumes() throws InterruptedException {
		// Back during the opening raises the exit dialog; declining it leaves ST_OPEN.
		host.frames(3);
		host.back();
		AlertDialog d = dialog(null);
		assertEquals("确定退出游戏?", shadowOf(d).getMessage().toString());
		assertEquals("是", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		no(d);
		host.frames(1);
		assertEquals(ST_OPEN, gameStatus);
		menu();
		// The exit button, and then the back key in the menu, each raise a new dialog.
		tap(MENU[6]);
		no(d = dialog(d));
		host.frames(1);
		host.back();
		no(dialog(d));
		host.frames(1);
		assertEquals(ST_MENU, gameStatus);
		assertEquals(1, count(276));
	}

	@Test
	public void backReturnsToTheMenuFromHelpTopShopAndRankChoice() {
		menu();
		// Each pair is a button and the screen it opens; back returns to ST_MENU before any frame
		// is drawn.
		for (int[] b : new int[][] {{4, ST_HELP}, {3, ST_TOP}, {2, ST_SHOP}, {0, ST_RANK_CHOOSE}}) {
			button(b[0]);
			assertEquals(b[1], gameStatus);
			host.back();
			assertEquals(ST_MENU, gameStatus);
			host.frames(5);
			assertEquals(1, count(276));
		}
	}

	@Test
	public void rankChoiceShowsLocksAndStarsAndLoadsOpenRanks() {
		isdemo = false;
		Engine.rankData[0] = new byte[] {2, 3};
		Engine.rankData[1] = new byte[] {2, 1};
		Engine.rankData[2] = new byte[] {1, -1};
		menu();
		button(0);
		assertEquals(ST_RANK_CHOOSE, gameStatus);
		host.frames(8);
		assertEquals(17, count(270));
		assertEquals(3, count(268));
		assertEquals(4, count(267));
		// Cells lie at x 250 + 89 * (rank % 5), y 135 + 80 * (rank / 5); rank 3 is closed.
		host.tap(250 + 89 * 3, 135);
		assertEquals(ST_RANK_CHOOSE, gameStatus);
		host.tap(265, 445);
		host.frames(9);
		assertEquals(ST_MENU, gameStatus);
		host.frames(5);
		button(0);
		host.frames(8);
		host.tap(250 + 89 * 2, 135);
		assertEquals(ST_LOAD, gameStatus);
		assertEquals(2, Engine.rank);
	}

	@Test
	public void trialKeepsFreeModeAndRanksAboveOneLocked() {
		Engine.rankData[1][0] = 1;
		Engine.rankData[2][0] = 1;
		menu();
		button(1);
		assertEquals(ST_MENU, gameStatus);
		assertEquals("别太心急哦~请先游玩第一个模式吧！", ShadowToast.getTextOfLatestToast());
		button(0);
		host.frames(8);
		// In trial, rank 2 stays shut: the tap keeps rank choice and, once the main looper runs,
		// raises the dialog checked below.
		host.tap(250 + 89 * 2, 135);
		assertEquals(ST_RANK_CHOOSE, gameStatus);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开启正版", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		host.tap(250 + 89, 135);
		assertEquals(ST_LOAD, gameStatus);
		assertEquals(1, Engine.rank);
	}

	@Test
	public void loadingShowsATipAndRunsTheHeroThenPlays() {
		isdemo = false;
		Engine.rankData[5][0] = 1;
		menu();
		button(0);
		host.frames(8);
		// Cleared so the asserts below show that loading itself rebuilds the sticks and the hero.
		rocker = null;
		Engine.sprite = null;
		host.tap(250, 135 + 80);
		assertEquals(ST_LOAD, gameStatus);
		host.frames(1);
		assertTrue(text, text.startsWith("小提示："));
		// substring(4) drops the tip prefix, and removing '|' leaves one Data.str_tip line.
		assertTrue(Arrays.asList(Data.str_tip).contains(text.substring(4).replace("|", "")));
		assertNull(rocker);
		List<Object> hero = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			host.frames(1);
			for (Object o : shown) if (o instanceof Bitmap && !hero.contains(o)) hero.add(o);
		}
		assertTrue(hero.size() > 4);
		assertNotNull(rocker);
		assertNotNull(rocker2);
		// Frames so far: 1 + 12 + 6 = 19 with no sprite. Frame 20 creates it, and frame 100 starts
		// play with the play music.
		host.frames(6);
		assertNull(Engine.sprite);
		host.frames(1);
		assertNotNull(Engine.sprite);
		host.frames(79);
		assertEquals(ST_LOAD, gameStatus);
		host.frames(1);
		assertEquals(ST_PLAY, gameStatus);
		assertTrue(GameHost.playing(1));
		assertFalse(GameHost.playing(0));
	}

	@Test
	public void loadingLeadsToFreeModePagesRankIntroOrTutorial() {
		isdemo = false;
		menu();
		button(1);
		assertEquals(ST_LOAD, gameStatus);
		// Free mode loads for 99 frames into ST_TIP2, then draws 197.
		host.frames(99);
		assertEquals(ST_TIP2, gameStatus);
		host.frames(1);
		assertEquals(1, count(197));
		Engine.mode = 0;
		Engine.rank = 4;
		// Story rank 4 reaches its intro after 101 frames; rank 0 reaches the tutorial after 100.
		setST(ST_LOAD); // as the score screen's next button does
		host.frames(101);
		assertEquals(ST_TIP, gameStatus);
		assertTrue(text, text.contains("规定时间内存活，并消灭30个以上敌方士兵"));
		Engine.rank = 0;
		setST(ST_LOAD);
		host.frames(100);
		assertEquals(ST_DEMO, gameStatus);
	}

	@Test
	public void backToMenuLoadingClearsTheGame() {
		menu();
		Engine.mode = 0;
		Engine.rank = 5;
		engine.initGame();
		setST(ST_PLAY);
		setST(ST_SCORE); // the rank has ended
		// 24 frames let the score panel slide in before the tap at (557, 430).
		host.frames(24);
		host.tap(557, 430);
		assertEquals(ST_SET_FREE, gameStatus);
		// Back-to-menu loading: frame 1 draws a tip with the game intact, frame 2 clears the hero,
		// map and enemies, and frame 100 reaches ST_MENU.
		host.frames(1);
		assertTrue(text, text.startsWith("小提示："));
		assertNotNull(Engine.sprite);
		host.frames(1);
		assertNull(Engine.sprite);
		assertNull(Engine.map);
		assertTrue(Engine.enemys.isEmpty());
		host.frames(97);
		assertEquals(ST_SET_FREE, gameStatus);
		host.frames(1);
		assertEquals(ST_MENU, gameStatus);
		assertTrue(GameHost.playing(0));
		assertFalse(GameHost.playing(1));
	}
}
