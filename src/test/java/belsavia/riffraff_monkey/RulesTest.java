/*
 * Checks the play rules against the live engine. Each test starts a fresh GameHost, sets static
 * fields of Engine, GameCanvas and the hero directly, then advances play in one of three ways:
 * host.ticks, where one tick is 100 ms of game time; frames and taps; or direct calls to engine
 * methods such as rankEnd and checkBulletHit. All of this state is static and shared, so begin
 * must run before scheduleDone, which reads Engine.rank.
 */
package belsavia.riffraff_monkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules play rests on: rank end and ratings, bullet hits, hero damage, fleeing, drops. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private GameHost host;
	/**
	 * The instance GameCanvas holds once the host has started; its methods change the static
	 * Engine fields the tests assert on.
	 */
	private Engine engine;

	@Before
	public void setUp() {
		host = new GameHost(true).start();
		PlayTest.freshPlayer();
		// With isdemo true, the score screen's next button stops at the full-version dialog
		// instead of moving on, as the score-screen test shows.
		GameCanvas.isdemo = false;
		engine = GameCanvas.engine;
	}

	@After
	public void stop() throws InterruptedException {
		host.stop();
	}

	/** A story rank as its load screen leaves it, in play (no stick or fire pads). */
	private GameSprite begin(int rank) {
		Engine.mode = 0;
		Engine.rank = (byte) rank;
		GameCanvas.rocker = GameCanvas.rocker2 = null;
		// initGame reads the mode and rank set just above, so they must be set first.
		engine.initGame();
		// Going straight to play skips the load and tip screens that a menu start passes through.
		GameCanvas.setST(GameCanvas.ST_PLAY);
		return Engine.sprite;
	}

	/** The spawn clock past the rank's last row and no robot left. */
	private void scheduleDone() {
		// Rank 19 has its own spawn table; every other rank indexes giveEnemys by its number.
		int[][] rows = Engine.rank == 19 ? Data.giveEnemys3 : Data.giveEnemys[Engine.rank];
		// A row's first entry is its spawn time, so 100 past the last row leaves no row still due;
		// with no robot on the map, the next tick ends the rank as a win.
		Engine.gameTimeBackGround = rows[rows.length - 1][0] + 100;
	}

	private static Enemy robot(int type, float x) {
		Engine.addEnemyToEnemys((byte) type, (byte) 0, x, 300, (byte) 0, false, false);
		// The robot just added is taken as the vector's last element.
		return Engine.enemys.lastElement();
	}

	@Test
	public void rankEndsInAWinOrADeathAndRatesByHpLeft() {
		begin(5);
		// In rankData[r], entry 0 is 0 while locked, 1 when open and 2 when done; entry 1 is the
		// best rating, or -1 for none. A win at rank 5 opens rank 6.
		scheduleDone();
		host.ticks(1);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertTrue(Engine.isComplete);
		assertEquals(1, Engine.rankData[6][0]);
		GameSprite hero = begin(6);
		hero.reduceHp(1000);
		host.ticks(9); // his death frames
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		host.ticks(1);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertFalse(Engine.isComplete);
		// A death leaves rank 6 open and unrated, and rank 7 locked.
		assertArrayEquals(new byte[] {1, -1}, Engine.rankData[6]);
		assertEquals(0, Engine.rankData[7][0]);
		// rating tiers at 100 hp: ranks below 5, 5 to 9, 10 and up
		int[][] cases = {{2, 30, 3}, {2, 29, 2}, {2, 20, 2}, {2, 19, 1}, {7, 60, 3}, {7, 59, 2}, {7, 40, 2}, {7, 39, 1},
				{12, 90, 3}, {12, 89, 2}, {12, 60, 2}, {12, 59, 1}};
		// Rank 2 is marked done first, so the end of the test can check that winning it again does
		// not lower it to open.
		Engine.rankData[3][0] = 2;
		for (int[] c : cases) {
			// Setting hp directly skips reduceHp's defence and invincibility. For example, {7, 59,
			// 2} means rank 7 with 59 of 100 hp rates 2, one hp short of the 60 needed for 3.
			begin(c[0]).hp = c[1];
			scheduleDone();
			engine.rankEnd();
			assertEquals("rank " + c[0] + " hp " + c[1], c[2], Engine.assessment);
		}
		Engine.up_hp = 100; // with hp upgraded to 200 the tiers are the same shares: 100 hp is 50%
		begin(12).hp = 100;
		scheduleDone();
		engine.rankEnd();
		// up_hp adds to the base 100, so 100 of 200 hp is 50%: under the 60% that rating 2 needs
		// at ranks 10 and up.
		assertEquals(1, Engine.assessment);
		// Rank 2 was rated 3, 2, 2 and 1 in turn above; the stored rating stays 3.
		assertArrayEquals(new byte[] {2, 3}, Engine.rankData[2]); // the best rating is kept
		assertEquals(2, Engine.rankData[3][0]); // a done rank stays done
	}

	@Test
	public void scoreScreenRetriesGoesToTheMenuOrAsksForTheFullVersion() {
		begin(5).reduceHp(1000);
		host.ticks(10);
		host.frames(24); // the panel has slid in
		// The score panel's buttons share one row: retry at x 297, menu at 557, next at 667.
		host.tap(297, 430); // retry
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		host.frames(100);
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		assertEquals(100, Engine.sprite.hp);
		Engine.sprite.reduceHp(1000);
		host.ticks(10);
		host.frames(24);
		host.tap(557, 430); // menu
		assertEquals(GameCanvas.ST_SET_FREE, GameCanvas.gameStatus);
		host.frames(100);
		assertEquals(GameCanvas.ST_MENU, GameCanvas.gameStatus);
		assertTrue(GameHost.playing(0));
		GameCanvas.isdemo = true;
		begin(1);
		scheduleDone();
		host.ticks(1);
		host.frames(24);
		host.tap(667, 430); // next, in the trial
		// Running the main looper shows the dialog the tap raised before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开启正版", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(1, Engine.rank);
	}

	@Test
	public void timedRanksEndWhenTheirTimeRunsOut() {
		// Each row holds a rank, the kills when time runs out, and 1 for a win: rank 4 needs 30
		// kills, rank 13 needs 40.
		int[][] kills = {{4, 29, 0}, {4, 30, 1}, {13, 39, 0}, {13, 40, 1}};
		for (int[] k : kills) {
			begin(k[0]);
			Engine.killRobotNum = k[1];
			Engine.gameTime = 100;
			host.ticks(1);
			assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
			assertEquals(k[2] == 1, Engine.isComplete);
		}
		// At rank 9, running out of time ends play only while a type 4 robot is on the map, and
		// then as a loss.
		begin(9);
		robot(1, 1000);
		Engine.gameTime = 100;
		host.ticks(2); // no sniper left: play goes on
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		robot(4, 1000);
		host.ticks(1);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertFalse(Engine.isComplete);
		// At rank 19, time running out with a type 6 robot on the map ends the rank as a loss.
		begin(19);
		robot(6, 1000);
		Engine.gameTime = 100;
		host.ticks(1);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		assertFalse(Engine.isComplete);
	}

	private Bullet shot(int type, float x) {
		Bullet b = new Bullet();
		b.initBullet((byte) type, x, 250, 0, 0, 300, (byte) 0, (byte) 1);
		// The bullet is listed before the hit check, so a test can see whether a hit removes it.
		Engine.bullets.add(b);
		engine.checkBulletHit(b);
		return b;
	}

	@Test
	public void bulletsHitOneRobotOrABlastAndShellsDoNoHarm() {
		begin(5);
		Enemy a = robot(3, 300), b = robot(3, 300);
		Bullet pistol = shot(0, 300);
		// The pistol does 3 of a robot's 90 hp. It hits only one of two robots standing on the
		// same spot and pushes that one back.
		assertEquals(90 + 87, a.hp + b.hp); // one robot only
		assertTrue((a.hp == 87 ? a : b).pushFroceX > 0);
		assertFalse(Engine.bullets.contains(pistol));
		Enemy c = robot(3, 360), far = robot(3, 700);
		int before = a.hp + b.hp;
		shot(3, 360); // the laser's blast reaches the robots beside the one it hits
		// The laser does 12 to the robot it hits; the two robots 60 px away lose 24 between them,
		// and the one at 700 loses nothing.
		assertEquals(78, c.hp);
		assertEquals(before - 24, a.hp + b.hp);
		assertEquals(90, far.hp);
		// Type 17 passes the robot without harm and stays in flight.
		Bullet shell = shot(17, 700);
		assertEquals(90, far.hp);
		assertTrue(Engine.bullets.contains(shell));
		Bullet rocket = shot(16, 700);
		// The rocket does 15.
		assertEquals(75, far.hp);
		rocket.index = 1; // it burns on its first frame only
		engine.checkBulletHit(rocket);
		assertEquals(75, far.hp);
		// Type 4, the super weapon's bullet, harms nothing until its scale reaches 1, then does
		// 30.
		Bullet star = new Bullet();
		star.initBullet((byte) 4, 700, 160, 0, 0, 300, (byte) 0, (byte) 1);
		engine.checkBulletHit(star); // still growing
		assertEquals(75, far.hp);
		star.scale = 1;
		engine.checkBulletHit(star);
		assertEquals(45, far.hp);
	}

	@Test
	public void heroTakesDamageLessDefenceAndIsInvincibleAfterABurst() {
		// Defence 2 takes 2 off each hit but leaves at least 1: a hit of 10 costs 8, a hit of 1
		// costs 1.
		Engine.up_def = 2;
		GameSprite hero = begin(5);
		hero.reduceHp(10);
		host.ticks(50); // the 5 s window closes: hits so far are forgotten
		hero.reduceHp(1);
		assertEquals(100 - 8 - 1, hero.hp); // at least 1
		hero.reduceHp(10);
		assertEquals(0, hero.wdTime);
		// Raw amounts add up within the window: 11 so far gave no invincibility, 21 gives 3000 ms
		// of it.
		hero.reduceHp(10); // 21 within 5 s
		assertEquals(3000, hero.wdTime);
		assertEquals(91 - 8 - 8, hero.hp);
		hero.reduceHp(30);
		// 29 ticks are 2900 ms, still inside the 3000, so that hit did nothing.
		host.ticks(29);
		hero.reduceHp(30);
		assertEquals(75, hero.hp);
		host.ticks(1);
		// At 3000 ms invincibility is over and the hit lands as 30 less 2.
		hero.reduceHp(30);
		assertEquals(75 - 28, hero.hp);
	}

	@Test
	public void robotsStrikeAndShootOnTheirFrames() {
		GameSprite hero = begin(5);
		hero.y = 290;
		// Zero cool time lets the robot start its attack on the first tick.
		robot(2, 620).attackCoolTime = 0; // close enough for its blow
		host.ticks(4);
		assertEquals(100, hero.hp);
		host.ticks(1); // the blow lands on its fourth frame
		assertEquals(90, hero.hp);
		hero = begin(5);
		hero.y = 290;
		robot(1, 900).attackCoolTime = 0; // in its line of fire
		host.ticks(2);
		assertTrue(Engine.bullets.stream().anyMatch(b -> b.type == 6 && b.camp == 1));
		// The bullet needs time to fly, so the loop stops at the first damage, up to 30 ticks; the
		// shot does 5.
		for (int i = 0; i < 30 && hero.hp == 100; i++) {
			host.ticks(1);
		}
		assertEquals(95, hero.hp);
	}

	@Test
	public void aRobotThatMayRunFleesAtTheMapEdge() {
		begin(4);
		// This robot may run (last flag true) and starts past the right edge, as does a second one
		// that may not.
		Engine.addEnemyToEnemys((byte) 1, (byte) 0, Map.mapWidth + 50, 300, (byte) 1, false, true);
		robot(1, Map.mapWidth + 50);
		host.ticks(1);
		assertEquals(1, Engine.enemys.size());
		// Fleeing counts in runAwayNums and in killRobotNum, gives no score, and sets the hero's
		// injureTime to 6.
		assertEquals(1, Engine.runAwayNums);
		assertEquals(1, Engine.killRobotNum);
		assertEquals(6, Engine.sprite.injureTime);
		assertEquals(0, Engine.score);
		assertFalse(Engine.enemys.get(0).canRunAway);
		assertEquals(Map.mapWidth, Engine.enemys.get(0).x, 0); // the other stays on the map
	}

	@Test
	public void aDropLiesWhereTheRobotFellAndHealsTheHero() {
		GameSprite hero = begin(5);
		Map.setOffX = 400; // the map has scrolled
		Enemy fallen = robot(1, 1000);
		fallen.paint(new Canvas(host.screen), GameCanvas.gamepaint);
		fallen.setST((byte) 4);
		// The loop stops at the first drop, after at most 2000 removeEnemy calls.
		for (int i = 0; i < 2000 && Engine.items.isEmpty(); i++) {
			engine.removeEnemy(fallen);
		}
		Item pack = Engine.items.get(0);
		// The drop lies at the robot's map x, unchanged by the 400 scroll.
		assertEquals(1000, pack.x, 0);
		hero.x = 1000;
		hero.y = 300;
		hero.hp = 50;
		host.ticks(1);
		// A type 0 drop heals 20 hp; any other kind fills hp to 100. Either way it is picked up
		// and removed.
		assertEquals(pack.type == 0 ? 70 : 100, hero.hp);
		assertTrue(Engine.items.isEmpty());
	}

	@Test
	public void aSecondLaunchInTheSameProcessDrawsPlayAgain() throws Exception {
		begin(5).reduceHp(25); // invincible: its glow's pictures are cut and cached
		host.frames(1);
		host.stop();
		Thread.sleep(1300);
		host = new GameHost(true).start(); // pictures idle since: they are recycled, then drawn again
		begin(5).reduceHp(25);
		host.frames(10);
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
	}

	@Test
	public void superWeaponFiresOnlyWhereAllowedAndAfter40Seconds() {
		begin(6);
		// Rank 6 does not allow the super weapon: tapping its button leaves the cool time at 0.
		host.tap(810, 208);
		assertEquals(0, Engine.superWeaponCoolTime);
		begin(3);
		host.tap(810, 208);
		assertEquals(40000, Engine.superWeaponCoolTime);
		// A tap during the 40000 ms cool time fires no second type 4 bullet.
		host.tap(810, 208);
		assertEquals(1, Engine.bullets.stream().filter(b -> b.type == 4).count());
		host.ticks(1);
		assertEquals(39900, Engine.superWeaponCoolTime);
		Engine.superWeaponCoolTime = 100;
		// With 100 ms left the tap is refused; one more tick ends the cool time, and the next tap
		// fires.
		host.tap(810, 208);
		host.ticks(1);
		host.tap(810, 208);
		assertEquals(40000, Engine.superWeaponCoolTime);
		assertEquals(2, Engine.bullets.stream().filter(b -> b.type == 4).count());
	}
}
