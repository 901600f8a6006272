package belsavia.riffraff_monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The data tables (Data, Data3, Data4) run through the game's own motion, paint and spawn code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataTablesTest {
	private GameHost host;
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();

	@Before
	public void start() {
		host = new GameHost(true).start();
		Engine.mode = 0;
	}

	@After
	public void stop() throws InterruptedException {
		host.stop();
	}

	@Test
	public void everyAnimationRunsThroughMotionAndPaint() {
		Engine.rank = 5;
		GameCanvas.engine.initGame();
		// The hero's nine data types, states 0-4: the frame painted must be one of the state's
		// frames (paint skips any other in silence), for the whole animation.
		for (byte type = 0; type <= 8; type++) {
			for (byte st = 0; st <= 4; st++) {
				GameSprite s = Engine.sprite = new GameSprite(600, 310, (byte) (st % 2), type);
				s.setST(st);
				assertEquals(st, s.st);
				for (int i = 0; i <= s.frameData[st].length; i++) {
					assertTrue("hero " + type + " state " + s.st + " frame " + s.index,
							s.index < s.frameData[s.st].length);
					s.paint(canvas, paint);
					s.spriteMotion();
				}
			}
		}
		// Every enemy type, states 0-3: idle for its full loop, attacks and death until they end.
		for (byte type = 0; type <= 8; type++) {
			for (byte st = 0; st <= 3; st++) {
				Engine.addEnemyToEnemys(type, (byte) 0, 700, 300, (byte) (st % 2), false, false);
				Enemy e = Engine.enemys.lastElement();
				e.setST(st);
				for (int i = 0; i < e.frameData[st].length || (st > 0 && e.st == st); i++) {
					assertTrue("enemy " + type + " state " + st + " never ends", i < 200);
					e.paint(canvas, paint);
					e.enemyMotion();
					e.enemyMove();
				}
				assertTrue(st != 3 || e.st == 4);
			}
		}
		// Every bullet type Bullet makes (15 has none), with the shells they throw and the
		// bullets the hero and the enemies fired above.
		for (byte type = 0; type <= 17; type++) {
			if (type != 15) {
				Engine.addBulletToBullets(type, 700, 300, 900, 250, 700, 280, 320, (byte) (type % 2),
						(byte) (type % 2));
			}
		}
		for (int i = 0; i <= 20; i++) {
			for (Bullet b : new ArrayList<>(Engine.bullets)) {
				b.paint(canvas, paint);
				b.fly();
			}
		}
		// Every effect type (15, the loading loop, is made nowhere), played by Engine.runGame until
		// it ends (10 loops while the hero is invincible; 6 calls 7, which drops the super
		// weapon), painted by Engine.drawGame with the HUD's digits.
		GameCanvas.engine.initGame();
		for (byte type : new byte[] { 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 16 }) {
			if (type == 6) {
				Engine.addEffectToEffects2(type, 700, 350, (byte) 1, 0);
			} else {
				Engine.addEffectToEffects(type, 700, 300, (byte) 0, 120);
			}
			for (int i = 0; i < 60 && Engine.effects.size() + Engine.effects2.size() > 0; i++) {
				GameCanvas.engine.drawGame(canvas);
				Engine.startTime = Long.MAX_VALUE; // no 100 ms tick, so nothing spawns
				GameCanvas.engine.runGame();
			}
			assertTrue("effect " + type + " never ends", type == 10 || Engine.effects.isEmpty());
			assertTrue(type != 6 || Engine.bullets.lastElement().type == 4);
			Engine.effects.clear();
		}
	}

	private static final int[][] TIP_TAPS = { { 427, 240 }, { 85, 405 }, { 700, 440 }, { 340, 440 },
			{ 460, 440 }, { 570, 440 }, { 800, 200 } };

	@Test
	public void everySpawnTablePlaysToAWonRank() {
		// Free mode never ends: its table need only fire in order on the 100 ms spawn clock.
		int last = 0;
		for (int[] row : Data.giveEnemys2[0]) {
			assertTrue("free mode row " + row[0], row[0] > last && row[0] % 100 == 0 && row[1] >= 1 && row[1] <= 8);
			last = row[0];
		}
		for (byte rank = 0; rank < 20; rank++) {
			Engine.rank = rank;
			if (rank == 0) {
				// the tutorial loads as the game loads it, with its sticks
				GameCanvas.setST(GameCanvas.ST_LOAD);
				host.frames(100);
				assertEquals(GameCanvas.ST_DEMO, GameCanvas.gameStatus);
			} else {
				GameCanvas.engine.initGame();
				GameCanvas.setST(GameCanvas.ST_PLAY);
			}
			// One 100 ms tick per runGame (GameCanvas.onDraw's order; its drawGame is left out for
			// speed); the player shoots every enemy dead as it comes.
			int tips = 0;
			for (int tick = 0; GameCanvas.gameStatus != GameCanvas.ST_SCORE; tick++) {
				assertTrue("rank " + rank + " never ends", tick < 3000);
				if (GameCanvas.gameStatus == GameCanvas.ST_TIP_DEMO) {
					tips++;
					host.frames(4);
					host.tap(TIP_TAPS[GameCanvas.tipIndex][0], TIP_TAPS[GameCanvas.tipIndex][1]);
					host.frames(1);
					assertEquals(GameCanvas.ST_DEMO, GameCanvas.gameStatus);
				}
				Engine.startTime = 0;
				GameCanvas.engine.runGame();
				if (rank == 0) {
					GameCanvas.engine.runDemo(); // after runGame, as GameCanvas.onDraw in ST_DEMO
				}
				for (Enemy e : Engine.enemys) {
					e.reduceHp(e.hp);
				}
			}
			assertTrue("rank " + rank + " lost", Engine.isComplete);
			assertEquals(rank == 0 ? 7 : 0, tips);
			int[][] table = rank == 0 ? Data.giveEnemysDemo : rank == 19 ? Data.giveEnemys3 : Data.giveEnemys[rank];
			for (int[] row : table) {
				assertEquals("rank " + rank + " row " + row[0] + " never came", 1, row[3]);
			}
		}
	}
}
