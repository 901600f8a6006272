package belsavia.riffraff_monkey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the game in its host, lets the render thread draw freely, taps
 * the opening screen once as a finger would, and writes what the screen shows to PNG files under
 * target/screens/. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreens {
	@Test
	public void show() throws Exception {
		GameHost host = new GameHost(false).start();
		File dir = new File("target/screens");
		Thread.sleep(3000);
		File open = new File(dir, "1-opening.png");
		host.savePng(open);
		System.out.println("gameStatus " + GameCanvas.gameStatus + ", screen: " + open.getAbsolutePath());
		host.tap(427, 240);
		Thread.sleep(1500);
		File menu = new File(dir, "2-menu.png");
		host.savePng(menu);
		System.out.println("gameStatus " + GameCanvas.gameStatus + ", screen: " + menu.getAbsolutePath());
		host.stop();
	}
}
