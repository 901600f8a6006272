/*
 * Checks that every image named in GameTools.FILESNAME loads from its asset. After initImageTool
 * gets the application context, each GameTools.bitmap slot is cleared, drawn once onto an 854x480
 * canvas, and must then hold a bitmap.
 */
package belsavia.riffraff_monkey;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsTest {
	@Test
	public void everyImageLoadsFromItsAsset() {
		GameTools.initImageTool(RuntimeEnvironment.getApplication());
		Canvas canvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < GameTools.FILESNAME.length; i++) {
			// Cleared first, so only this draw can fill the slot.
			GameTools.bitmap[i] = null;
			GameTools.drawImage_paintAndMatrix(canvas, i, new Paint(), new Matrix());
			assertNotNull(GameTools.FILESNAME[i], GameTools.bitmap[i]);
		}
	}
}
