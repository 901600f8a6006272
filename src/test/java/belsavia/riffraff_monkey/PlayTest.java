package belsavia.riffraff_monkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The player's jobs in the story: tutorial, a rank's play and end, mid menu, switches, pause. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	private GameHost host;

	@Before
	public void setUp() {
		host = new GameHost(true).start();
		freshPlayer();
	}

	/** A trial player with sound on, no gold, no upgrades and only rank 0 open. */
	static void freshPlayer() {
		for (byte[] r : Engine.rankData) {
			r[0] = 0;
			r[1] = -1;
		}
		Engine.rankData[0][0] = 1;
		Engine.gold = Engine.up_hp = Engine.up_def = Engine.up_speed = 0;
		Engine.up_attack = new short[5];
		Engine.lev_up3 = new byte[4];
		Engine.bulletNumMax = new int[] {999, 400, 8, 15, 1};
		GameCanvas.isdemo = true;
		Sound.music = Sound.soundEffects = true;
	}

	@After
	public void stop() throws InterruptedException {
		host.stop();
	}

	/** Opening, menu, rank choice: the rank's cell is tapped and the load screen runs. */
	private void enterRank(int rank) {
		host.toMenu();
		host.tap(240, 259);
		host.frames(9);
		float x = 250 + rank % 5 * 89, y = 135 + rank / 5 * 80;
		host.tap(x, y);
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		host.frames(100);
	}

	private final List<float[]> fingers = new ArrayList<>(); // {id, x, y} of each finger down

	private int finger(int id) {
		for (int i = 0; i < fingers.size(); i++) if (fingers.get(i)[0] == id) return i;
		return -1;
	}

	/** Finger id goes down, moves or lifts at (x, y), in one event with every finger down. */
	private void finger(int action, int id, float x, float y) {
		boolean up = action == MotionEvent.ACTION_UP;
		if (finger(id) < 0) fingers.add(new float[] {id, x, y});
		int at = finger(id), n = fingers.size();
		fingers.set(at, new float[] {id, x, y});
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = (int) fingers.get(i)[0];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers.get(i)[1];
			coords[i].y = fingers.get(i)[2];
		}
		if (n > 1 && action != MotionEvent.ACTION_MOVE) {
			action = (action == MotionEvent.ACTION_DOWN ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
					| at << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		host.canvas.onTouchEvent(e);
		e.recycle();
		if (up) fingers.remove(at);
	}

	private void press(int id, float x, float y) {
		finger(finger(id) < 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, id, x, y);
	}

	private void lift(int id) {
		int at = finger(id);
		if (at >= 0) finger(MotionEvent.ACTION_UP, id, fingers.get(at)[1], fingers.get(at)[2]);
	}

	/** A player's play for one tick: keeps level with the nearest robot, at a range, and fires at it. */
	private void fight() {
		GameSprite hero = Engine.sprite;
		Enemy near = null;
		for (Enemy e : Engine.enemys) {
			if (e.st < 3 && (near == null || Math.abs(e.x - hero.x) + Math.abs(e.y - hero.y)
					< Math.abs(near.x - hero.x) + Math.abs(near.y - hero.y))) near = e;
		}
		if (near == null) {
			lift(0);
			lift(1);
			return;
		}
		float dx = near.x - hero.x, dy = near.y - hero.y; // close in, but not within the muzzle's reach
		dx = Math.abs(dx) > 500 ? dx : Math.abs(dx) < 150 ? -Math.signum(dx) * 100 - (dx == 0 ? 100 : 0) : 0;
		if (Math.abs(dy) > 20 || dx != 0) {
			float len = (float) Math.hypot(dx, dy);
			press(0, 85 + 50 * dx / len, 405 + 50 * dy / len); // the stick
		} else {
			lift(0);
		}
		press(1, near.x < hero.x ? 690 : 800, 440); // fire left or right
		if (hero.weaponType == 3) tap(2, 461, 440); // the rocket is quicker than the laser
		if (Engine.weaponLimit[4] && Engine.superWeaponCoolTime == 0) tap(2, 810, 208);
	}

	private void tap(int id, float x, float y) {
		finger(MotionEvent.ACTION_DOWN, id, x, y);
		finger(MotionEvent.ACTION_UP, id, x, y);
	}

	/** Enters a rank from the menu; its intro (if any) is passed with the play button. */
	private void play(int rank) {
		enterRank(rank);
		if (GameCanvas.gameStatus == GameCanvas.ST_TIP) {
			host.frames(2);
			host.tap(265, 445);
		}
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
	}

	private static final float[][] TIP_TOUCH = {{427, 240}, {85, 405}, {800, 440}, {346, 440}, {461, 440}, {576, 440}, {810, 208}};
	private static final int[] TIP_CLOCK = {100, 5000, 8000, 15000, 30000, 45000, 60000};

	@Test
	public void tutorialTeachesEachControlAndEndsInAWin() {
		Engine.up_def = 4; // bought in the shop: the robots' shots then barely hurt
		enterRank(0);
		assertEquals(GameCanvas.ST_DEMO, GameCanvas.gameStatus);
		int tips = 0;
		for (int t = 0; t < 1500 && GameCanvas.gameStatus != GameCanvas.ST_SCORE; t++) {
			host.ticks(1);
			if (GameCanvas.gameStatus == GameCanvas.ST_DEMO) fight();
			if (GameCanvas.gameStatus == GameCanvas.ST_TIP_DEMO) {
				int tip = GameCanvas.tipIndex;
				assertEquals(tips++, tip);
				assertEquals(TIP_CLOCK[tip], Engine.gameTimeBackGround);
				lift(0);
				lift(1);
				host.frames(6);
				if (tip > 0) {
					host.tap(427, 240); // not the control the tip asks for: it waits
					host.frames(2);
					assertEquals(GameCanvas.ST_TIP_DEMO, GameCanvas.gameStatus);
				}
				if (tip >= 3) assertFalse(Engine.weaponLimit[tip - 2]);
				host.tap(TIP_TOUCH[tip][0], TIP_TOUCH[tip][1]);
				host.frames(1);
				assertEquals(GameCanvas.ST_DEMO, GameCanvas.gameStatus);
				if (tip == 2) assertEquals(1, Engine.sprite.shootDir);
				if (tip >= 3) {
					assertTrue(Engine.weaponLimit[tip - 2]);
					if (tip < 6) assertEquals(tip - 2, Engine.sprite.weaponType);
				}
			}
		}
		assertEquals(7, tips);
		for (int[] row : Data.giveEnemysDemo) assertEquals(1, row[3]);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertTrue(Engine.isComplete);
		assertEquals(3, Engine.assessment);
		assertArrayEquals(new byte[] {2, 3}, Engine.rankData[0]);
		assertEquals(1, Engine.rankData[1][0]);
	}

	@Test
	public void storyRankPlaysWithStickFireWeaponsAndRobots() {
		enterRank(1);
		assertEquals(GameCanvas.ST_TIP, GameCanvas.gameStatus);
		host.frames(2);
		host.tap(265, 445);
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		assertTrue(GameHost.playing(1));
		press(0, 85, 405);
		press(0, 135, 405); // the stick to the right
		host.ticks(10);
		lift(0);
		assertEquals(650, Engine.sprite.x, 0.1); // 170 px/s at 33 frames/s, 5 px a frame
		assertEquals(45, Map.setOffX, 0.1); // the map follows a frame behind
		host.tap(346, 440); // weapon 2 is locked in rank 1
		assertEquals(0, Engine.sprite.weaponType);
		host.tap(461, 440);
		assertEquals(2, Engine.sprite.weaponType);
		host.tap(810, 208); // so is the super weapon
		assertEquals(0, Engine.superWeaponCoolTime);
		press(1, 690, 440); // fire to the left
		host.ticks(10);
		lift(1);
		assertEquals(7, Engine.bulletNum[2]);
		assertEquals(0, Engine.sprite.shootDir);
		assertTrue(Engine.bullets.stream().anyMatch(b -> b.type == 16 && b.x < Engine.sprite.x));
		host.ticks(20);
		assertEquals(1, Data.giveEnemys[1][0][3]); // the 2 s row has come
		assertEquals(0, Data.giveEnemys[1][1][3]);
		Enemy robot = Engine.enemys.get(0);
		float x = robot.x, y = robot.y;
		host.ticks(3);
		assertTrue(robot.x != x || robot.y != y);
		host.tap(230, 440); // back to the pistol
		for (int t = 0; t < 300 && Engine.score == 0; t++) {
			host.ticks(1);
			fight();
		}
		assertTrue(Engine.score >= 100 && Engine.gold >= 20); // a soldier gives 100 or 200 and 20 or 24 gold
		assertEquals(Engine.gold, Engine.effects.stream().filter(e -> e.type == 13).mapToInt(e -> e.num).sum()); // popped up
		assertEquals(999, Engine.bulletNum[0]);
	}

	@Test
	public void rankWonOpensTheNextAndItsNextButtonLoadsIt() {
		GameCanvas.isdemo = false;
		Engine.rankData[1][0] = 1;
		play(1);
		for (int t = 0; t < 1500 && GameCanvas.gameStatus == GameCanvas.ST_PLAY; t++) {
			host.ticks(1);
			fight();
		}
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertTrue(Engine.isComplete);
		int stars = Engine.sprite.hp >= 30 ? 3 : Engine.sprite.hp >= 20 ? 2 : 1;
		assertEquals(stars, Engine.assessment);
		assertArrayEquals(new byte[] {2, (byte) stars}, Engine.rankData[1]);
		assertEquals(1, Engine.rankData[2][0]);
		host.frames(10);
		host.tap(667, 430); // next: not yet, the panel is still sliding in
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		host.frames(14);
		host.tap(667, 430);
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		host.frames(100);
		assertEquals(GameCanvas.ST_TIP, GameCanvas.gameStatus);
		assertEquals(2, Engine.rank);
		assertFalse(Engine.weaponLimit[1]);
	}

	@Test
	public void midMenuResumesRestartsAndGoesBackToTheMenu() throws Exception {
		play(1);
		host.ticks(30);
		int clock = Engine.gameTimeBackGround;
		host.tap(25, 110);
		assertEquals(GameCanvas.ST_MID_MENU, GameCanvas.gameStatus);
		host.ticks(11);
		assertEquals(clock, Engine.gameTimeBackGround); // play stands still under the menu
		host.tap(260, 409); // resume
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		host.back();
		assertEquals(GameCanvas.ST_MID_MENU, GameCanvas.gameStatus);
		host.back();
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		host.ticks(5);
		host.back();
		host.ticks(11);
		host.tap(427, 172); // restart: asks first
		assertEquals(GameCanvas.ST_NEW, GameCanvas.gameStatus);
		host.frames(2);
		host.tap(311, 310); // no
		assertEquals(GameCanvas.ST_MID_MENU, GameCanvas.gameStatus);
		host.ticks(11);
		host.tap(427, 172);
		host.frames(2);
		host.tap(543, 310); // yes: the rank loads again
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		host.frames(100);
		assertEquals(GameCanvas.ST_TIP, GameCanvas.gameStatus);
		assertEquals(0, Engine.gameTimeBackGround);
		host.frames(2);
		host.tap(265, 445);
		host.ticks(5);
		host.back();
		host.ticks(11);
		answerBackToMenu(DialogInterface.BUTTON_NEGATIVE, GameCanvas.ST_MID_MENU, true);
		host.ticks(11);
		answerBackToMenu(DialogInterface.BUTTON_POSITIVE, GameCanvas.ST_MENU, false);
		assertTrue(GameHost.playing(0));
		assertFalse(GameHost.playing(1));
	}

	/** Taps the mid menu's back-to-menu button, answers the dialog the render thread raises (after the
	 * app went to the background and back, if away); that thread then ends. */
	private void answerBackToMenu(int button, byte expected, boolean away) throws Exception {
		host.tap(427, 307);
		Thread dialogThread = GameCanvas.gamethread;
		AlertDialog dialog = null;
		for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
			Thread.sleep(20);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("是否返回主菜单?", shadowOf(dialog).getMessage().toString());
		if (away) { // were pause to wait for the thread in its dialog, it would wait until this ends it
			Thread watchdog = new Thread(() -> {
				try {
					Thread.sleep(5000);
					GameHost.endLooperOf(dialogThread);
				} catch (InterruptedException e) {
				}
			});
			watchdog.start();
			long start = System.currentTimeMillis();
			host.controller.pause();
			assertTrue(System.currentTimeMillis() - start < 3000);
			host.controller.resume();
			watchdog.interrupt();
			assertSame(dialogThread, GameCanvas.gamethread); // no second loop raises a second dialog
			assertTrue(dialog.isShowing());
		}
		dialog.getButton(button).performClick();
		for (int i = 0; i < 100 && GameCanvas.gamethread == dialogThread; i++) Thread.sleep(20);
		dialogThread.join(5000);
		host.frames(1);
		assertEquals(expected, GameCanvas.gameStatus);
	}

	@Test
	public void hudSwitchesToggleEffectsAndMusic() {
		play(1);
		host.ticks(2);
		assertTrue(GameHost.playing(1));
		host.tap(25, 170);
		assertFalse(Sound.soundEffects);
		host.tap(25, 170);
		assertTrue(Sound.soundEffects);
		host.tap(25, 230);
		assertFalse(Sound.music);
		assertFalse(GameHost.playing(1));
		host.tap(25, 230);
		assertTrue(Sound.music);
		assertTrue(GameHost.playing(1));
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
	}

	@Test
	public void pauseStopsTheRenderThreadAndResumeBringsBackPlayAndItsMusic() {
		play(1);
		host.ticks(10);
		Thread before = GameCanvas.gamethread;
		host.controller.pause();
		assertFalse(before.isAlive());
		assertFalse(GameHost.playing(0) || GameHost.playing(1));
		host.controller.resume();
		assertTrue(GameCanvas.gamethread.isAlive() && GameCanvas.gamethread != before);
		assertTrue(GameHost.playing(1));
		assertFalse(GameHost.playing(0));
		int clock = Engine.gameTimeBackGround;
		host.ticks(3);
		assertEquals(clock + 300, Engine.gameTimeBackGround);
	}
}
