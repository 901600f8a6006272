package belsavia.riffraff_monkey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part, standing in for what Android does around the game: it starts GameActivity,
 * hands GameCanvas a surface (a SurfaceHolder whose canvas draws on an 854x480 bitmap), and sends
 * touches and keys. The game's own render thread (TutorialThread) draws the frames. A gated host
 * lets one frame through per permit, so tests step the render thread frame by frame.
 */
class GameHost implements SurfaceHolder {
	final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
	private final boolean gated;
	private final Semaphore permits = new Semaphore(0);
	private final Semaphore posted = new Semaphore(0);
	private final ReentrantLock drawing = new ReentrantLock();
	ActivityController<GameActivity> controller;
	GameActivity activity;
	GameCanvas canvas;

	GameHost(boolean gated) {
		this.gated = gated;
	}

	/** Launches GameActivity as Android does, then gives GameCanvas its surface. */
	GameHost start() {
		// Robolectric's MediaPlayer knows no media: let it take the placeholder sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		// The game keeps its state in statics; a new launch in the same process starts afresh.
		GameCanvas.sound = null;
		GameCanvas.gameStatus = GameCanvas.ST_OPEN;
		GameActivity.isPause = false;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		canvas = (GameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		GameCanvas.sfh = this;
		canvas.surfaceCreated(this);
		return this;
	}

	/** Lets n frames through the render thread and waits until they are drawn. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			permits.release();
			try {
				if (!posted.tryAcquire(5, TimeUnit.SECONDS)) {
					throw new AssertionError("the render thread drew no frame");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Frames drawn by the render thread, each one a 100 ms tick of Engine.runGame. */
	void ticks(int n) {
		for (int i = 0; i < n; i++) {
			Engine.startTime = 0;
			frames(1);
		}
	}

	/** The opening screen past its 30 frames, a tap, and the menu slid in. */
	void toMenu() {
		frames(32);
		tap(427, 240);
		frames(6);
	}

	void back() {
		canvas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Whether music player slot (0 menu, 1 play) plays. */
	static boolean playing(int slot) {
		return GameCanvas.sound.player[slot].isPlaying();
	}

	/** Ends the looper that a render-thread dialog keeps its old render thread in. */
	static void endLooperOf(Thread thread) {
		for (Looper l : ShadowLooper.getAllLoopers()) {
			if (l.getThread() == thread) {
				l.quit();
			}
		}
	}

	/** A finger going down and up at (x, y) in the 854x480 layout. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		canvas.onTouchEvent(e);
		e.recycle();
	}

	/** Ends the render loop, as onPause does, and waits for its thread. */
	void stop() throws InterruptedException {
		GameCanvas.threadrun = false;
		permits.release(1000);
		if (GameCanvas.gamethread != null) {
			GameCanvas.gamethread.join(5000);
		}
	}

	void savePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		drawing.lock();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			drawing.unlock();
		}
	}

	@Override
	public Canvas lockCanvas() {
		if (gated) {
			try {
				// no permit: no canvas this turn, the loop sleeps and asks again
				if (!permits.tryAcquire(50, TimeUnit.MILLISECONDS)) {
					return null;
				}
			} catch (InterruptedException e) {
				return null;
			}
		}
		// a frame whose drawing threw was never posted: let its hold go
		while (drawing.isHeldByCurrentThread()) {
			drawing.unlock();
		}
		drawing.lock();
		return new Canvas(screen);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas c) {
		drawing.unlock();
		posted.release();
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, 854, 480);
	}
}
