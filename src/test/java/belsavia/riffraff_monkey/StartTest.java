/*
 * Starts the game in its host, waits for the render thread to finish the opening fade-in, then
 * checks the canvas singleton, the game status, a screen pixel and the latest toast; the host is
 * stopped after each test.
 */
package belsavia.riffraff_monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	private GameHost host;

	@After
	public void stop() throws InterruptedException {
		host.stop();
	}

	@Test
	public void gameComesUpOnTheOpeningScreen() {
		host = new GameHost(true).start();
		// the opening picture fades in over 40 frames drawn by the render thread
		host.frames(41);
		// Runs work queued on the main looper so that it has happened before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(GameCanvas.me, host.canvas);
		assertEquals(GameCanvas.ST_OPEN, GameCanvas.gameStatus);
		assertNotEquals(Color.BLACK, host.screen.getPixel(427, 100));
		// Purchase.init calls back at once with INIT_OK, so a toast with this prefix is expected
		// by now.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}
}
