package belsavia.riffraff_monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		host.frames(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.activity.findViewById(android.R.id.content) != null);
		assertEquals(GameCanvas.ST_OPEN, GameCanvas.gameStatus);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}
}
