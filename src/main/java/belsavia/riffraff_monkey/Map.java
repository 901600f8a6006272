/*
 * Scrolls and draws a two-tile parallax backdrop for a view 854 wide, in one of two looks chosen
 * by mapType. moveScreen moves the shared static camera offset setOffX to follow a point, clamped
 * to the map. drawBg and drawFg draw each layer at its tile position minus that offset, and drawFg
 * covers what drawBg drew. moveBg and moveFg shift each layer's startX pair left at its own speed
 * and let judgeMove wrap tiles that leave the view; moveFg also advances the frame counters the
 * draw methods read.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Map {
	//背景窗口
	public static float setOffX;
	public static float setOffY;
	/**
	 * Screen x where the followed point is held; 427 is half of 854, so 854 - posX is also 427.
	 */
	int posX = 427;
	//地图
	public static int mapWidth;
	public static int mapHeight;
	/*地图类型
	 * 0:夜晚，城市
	 * 1:白昼，基地
	 */
	byte mapType;

	//================================地图背景================================
	//1. 远景
	static int gifIndex = 0, gifIndex2 = 0; // gif显示的帧
	/**
	 * judgeMove ignores arrays whose length isn't 2, and the startX arrays are sized from this at
	 * class load, so it must stay 2.
	 */
	static byte bgNums = 2; // 背景显示的张数

	/**
	 * Tile x positions per layer: startX far view, startX5 sky, startX2 tall buildings, startX3
	 * half buildings, startX4 foreground. All start at 0, so both tiles overlap until the first
	 * wrap.
	 */
	static float[] startX = new float[bgNums], startX2 = new float[bgNums],
			startX3 = new float[bgNums], startX4 = new float[bgNums],
			startX5 = new float[bgNums];
	short[] img_bg0_light0 = new short[] { 223, 224, 225, 226 };
	short[][] c_bg0_light0 = new short[][] { { 0, 31, 36, 154, 44 },
			{ 1, 22, 25, 172, 66 }, { 2, 11, 13, 194, 90 },
			{ 3, 0, 0, 216, 116 } };
	/**
	 * The first values of the rows run 0,1,2,3,2,1, so stepping gifIndex through them climbs and
	 * falls back before repeating.
	 */
	short[][] f_bg0_light0 = new short[][] { new short[3],
			new short[] { 1, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 3, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 1, 0, 0 } };
	short[] img_bg0_light1 = new short[] { 219, 220, 221, 222 };
	short[][] c_bg0_light1 = new short[][] { { 0, 38, 0, 139, 116 },
			{ 1, 45, 13, 125, 90 }, { 2, 52, 25, 111, 66 },
			{ 3, 58, 36, 99, 44 } };
	short[][] f_bg0_light1 = new short[][] { new short[3],
			new short[] { 1, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 3, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 1, 0, 0 } };
	short[] img_bg1_light0 = new short[] { 227, 228, 229, 230 };
	short[][] c_bg1_light0 = new short[][] { { 0, 0, 0, 135, 54 },
			{ 1, 0, 0, 135, 54 }, { 2, 0, 0, 135, 54 }, { 3, 0, 0, 135, 54 } };
	short[][] f_bg1_light0 = new short[][] { new short[3],
			new short[] { 1, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 3, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 1, 0, 0 } };
	short[] img_bg1_light1 = new short[] { 231, 232, 233, 234 };
	short[][] c_bg1_light1 = new short[][] { { 0, 0, 0, 95, 81 },
			{ 1, 0, 0, 95, 81 }, { 2, 0, 0, 95, 81 }, { 3, 0, 0, 95, 81 } };
	/**
	 * Only four rows, so this animation restarts at the first row instead of falling back.
	 */
	short[][] f_bg1_light1 = new short[][] { new short[3],
			new short[] { 1, 0, 0 }, new short[] { 2, 0, 0 },
			new short[] { 3, 0, 0 } };
	/**
	 * Each animated draw calls setTranslate first, which replaces the whole matrix, so no position
	 * carries over between draws.
	 */
	Matrix matrix;
	
	//背景移动速度
	short ALLSPEED = 100;

	//================================地图背景================================
	public Map(byte mapType, int mapWidth, int mapHeight) {
		this.mapType = mapType;
		// Static, so the most recently built Map sets the size for all readers.
		Map.mapWidth = mapWidth;
		Map.mapHeight = mapHeight;
		setOffX = setOffY = 0;
		matrix=new Matrix();
	}

	//移动屏幕
	/*
	 * dir:角色朝向
	 * 0:左
	 * 其他:右
	 */
	public void moveScreen(float x, float y, byte dir, byte v) {
		// -1 means no direction, so the camera stays put.
		if (dir == -1) {
			return;
		}
		//左右
		if (dir != 0) {
			// Facing right. Example with v 5: x 500 and setOffX 0 give distance 73, and 500 is
			// right of 427, so setOffX steps to 5; once setOffX reaches 70 the distance is 3,
			// within v, so it snaps to 73 and x sits at screen 427.
			if (Math.abs(x - (setOffX + posX)) <= v)//贴近posX
				setOffX = x - posX;
			else {
				// Only scrolls right; a point left of posX doesn't pull the camera back while
				// facing right.
				if (x - setOffX > posX) {
					setOffX += v;
				}
			}
		} else {
			// Facing left: the same rule mirrored, holding the point at 854 - posX and only
			// stepping left.
			if (Math.abs(x - (setOffX + 854 - posX)) <= v)//贴近854-posX
				setOffX = x - (854 - posX);
			else {
				if (x - setOffX < 854 - posX) {
					setOffX -= v;
				}	
			}
		}
		// The cast to short drops any fraction; the two bounds keep the 854-wide view within 0 to
		// mapWidth - 854.
		setOffX = (short) Math.max(setOffX, 0);//大于等于0
		setOffX = (short) Math.min(setOffX, mapWidth - 854);//小于等于地图宽减去屏幕宽
	}

	/**
	 * Layers are drawn far to near, so each covers the one before. Every layer is drawn once per
	 * tile at its startX value minus the camera offset.
	 */
	public void drawBg(Canvas canvas, Paint paint) {
		// 1. 远景
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 248, startX[i] - setOffX,
						0 - setOffY, 0, 20);
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 243, startX[i] - setOffX,
						0 - setOffY, i == 1 ? 4 : 0, 20);
			}
		}
		// 2. 天空
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 247, startX5[i] - setOffX,
						184 - setOffY, 0x04, 20);
				GameTools.drawImage(canvas, paint, 247, startX5[i] + 854
						- setOffX, 184 - setOffY, 0, 24);
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 242, startX5[i] - setOffX,
						276 - setOffY, 0, 20);
			}
		}
		// 3. 高楼
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				// 从左往右排
				GameTools.drawImage(canvas, paint, 250, startX2[i] - setOffX,
						278 - setOffY, 0, 3);// 左楼
				GameTools.drawImage(canvas, paint, 249,
						startX2[i] + 330 + 95 - setOffX, 300 - setOffY, 0,
						3);
				GameTools.drawImage(canvas, paint, 249, startX2[i] + 330
						- setOffX, 278 - setOffY, 0, 3);
				GameTools.drawImage(canvas, paint, 249, startX2[i] + 330 + 190
						- setOffX, 278 - setOffY, 0, 3);
				GameTools.drawImage(canvas, paint, 250,
						startX2[i] + 572 + 163 - setOffX, 278 - setOffY, 0,
						3);// 右楼
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 241,
						startX2[i] + 267 - setOffX, 253 - setOffY, 0,
						17);
				GameTools.drawImage(canvas, paint, 240,
						startX2[i] + 854 - setOffX, 300 - setOffY, 0,
						24);
			}
		}
		// 4. 半楼
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 245, startX3[i] - setOffX,
						480 - setOffY, 0, 36);
				// Three lights per tile, at 427, 78 and 854 - 78 from the tile, all showing frame
				// gifIndex.
				matrix.setTranslate(startX3[i] + 427 - setOffX, 364 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg0_light0, c_bg0_light0, f_bg0_light0[gifIndex],paint,matrix);
				matrix.setTranslate(startX3[i] + 78 - setOffX, 364 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg0_light1, c_bg0_light1, f_bg0_light1[gifIndex],paint,matrix);
				matrix.setTranslate(startX3[i] + 854 - 78 - setOffX, 364 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg0_light1, c_bg0_light1, f_bg0_light1[gifIndex],paint,matrix);
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 239, startX3[i] - setOffX,
						480 - setOffY, 0, 36);
				GameTools.drawImage(canvas, paint, 239, startX3[i] + 854
						- setOffX, 480 - setOffY, 0x04, 40);
			}
		}
	}

	/**
	 * Every foreground part uses startX4, so they all scroll together.
	 */
	public void drawFg(Canvas canvas, Paint paint) {
		// 1. 近景
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 246, startX4[i] - setOffX,
						0 - setOffY, 0, 20);
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 238, startX4[i] - setOffX,
						0 - setOffY, i == 1 ? 4 : 0, 20);
				matrix.setTranslate((i == 1 ? 619 : 235)+startX4[i] - setOffX, 105 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg1_light0, c_bg1_light0, f_bg1_light0[gifIndex],paint,matrix);
			}
		}
		// 2. 低楼
		if (mapType == 0) {
			for (int i = 0; i < bgNums; i++) {
				GameTools.drawImage(canvas, paint, 244, startX4[i] + 180
						- setOffX, 0 - setOffY, 0, 17);
				GameTools.drawImage(canvas, paint, 244, startX4[i] + 854 - 80
						- setOffX, 0 - setOffY, 0, 17);
			}
		} else {
			for (int i = 0; i < bgNums; i++) {
				// 从左向右
				GameTools.drawImage(canvas, paint, 237, startX4[i] - setOffX,
						485 - setOffY, 0, 33);
				// Two copies of the same animation 155 apart, both on frame gifIndex2.
				matrix.setTranslate(startX4[i] + 77 - 155 - setOffX, 410 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg1_light1, c_bg1_light1, f_bg1_light1[gifIndex2],paint,matrix);
				matrix.setTranslate(startX4[i] + 77 - setOffX, 410 - setOffY);
				GameTools.drawCoolEditImage(canvas, img_bg1_light1, c_bg1_light1, f_bg1_light1[gifIndex2],paint,matrix);
			}
		}
	}

	//1. 背景移动
	public void moveBg() {
		// 1. 远景
		for (int i = 0; i < bgNums; i++) {
			// Per call: far view 2, sky 2, tall buildings 5, half buildings 10; nearer layers move
			// faster. The camera offset applies only at draw time.
			startX[i] -= ALLSPEED / 50;
		}
		judgeMove(startX);
		// 2. 天空
		for (int i = 0; i < bgNums; i++) {
			startX5[i] -= ALLSPEED / 35;
		}
		judgeMove(startX5);
		// 3. 中景 1
		for (int i = 0; i < bgNums; i++) {
			startX2[i] -= ALLSPEED / 20;
		}
		judgeMove(startX2);
		// 4. 中景 2
		for (int i = 0; i < bgNums; i++) {
			startX3[i] -= ALLSPEED / 10;
		}
		judgeMove(startX3);

	}
	
	/**
	 * Once a tile is more than 854 from the camera, it moves 854 past the other tile. The checks
	 * run in order, each using the other tile's updated value. Example with setOffX 0 and both
	 * tiles at -860: tile 0 becomes -6, then tile 1 becomes -6 + 854 = 848, so the overlapping
	 * tiles end up side by side.
	 */
	public void judgeMove(float[] array) { // 注：array的长度必须是2
		if (array.length < 2 || array.length > 2) {
			return;
		}
		if (array[0] - setOffX < -854) { // 移出屏幕后，接到另一张的旁边
			array[0] = array[1] + 854;
		}
		if (array[0] - setOffX > 854) {
			array[0] = array[1] - 854;
		}
		if (array[1] - setOffX < -854) {
			array[1] = array[0] + 854;
		}
		if (array[1] - setOffX > 854) {
			array[1] = array[0] - 854;
		}
	}

	//1. 前景移动及动态效果
	public void moveFg() {
		//1. 近景
		for (int i = 0; i < bgNums; i++) {
			// The foreground moves 20 per call, the fastest of the layers.
			startX4[i] -= ALLSPEED / 5;
		}
		judgeMove(startX4);
		if (mapType == 0) {
			// Pre-increment then wrap: with 6 rows gifIndex runs 0 to 5, then back to 0.
			if (++gifIndex > f_bg0_light0.length - 1) {
				gifIndex = 0;
			}
		} else {
			// gifIndex wraps after 6 frames and gifIndex2 after 4, so the two animations drift out
			// of step.
			if (++gifIndex > f_bg1_light0.length - 1) {
				gifIndex = 0;
			}
			if (++gifIndex2 > f_bg1_light1.length - 1) {
				gifIndex2 = 0;
			}
		}
	}
}
