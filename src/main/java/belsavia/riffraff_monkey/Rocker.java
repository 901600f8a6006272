/*
 * Holds the state of an on-screen stick or two-button pad and draws it. getRad turns a touch point
 * into an angle around the base centre, and getXY puts the knob at a given radius along that
 * angle.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Rocker {
	public byte type;
	public float RockerCircleX = 100;// 摇杆座x坐标点
	public float RockerCircleY = 100;// 摇杆座y坐标点
	public float RockerCircleR = 65;// 摇杆座圆形区域半径
	public float SmallRockerCircleX = RockerCircleX;// 摇杆x坐标点
	public float SmallRockerCircleY = RockerCircleY;// 摇杆y坐标点
	public float SmallRockerCircleR = 29;// 摇杆半径
	public int angle, len;
	public double rad;
	public byte dir;

	public Rocker(byte type, float RockerCircleX, float RockerCircleY,
			float RockerCircleR, float SmallRockerCircleX,
			float SmallRockerCircleY, float SmallRockerCircleR, byte dir) {
		this.type = type;
		this.RockerCircleX = RockerCircleX;
		this.RockerCircleY = RockerCircleY;
		this.RockerCircleR = RockerCircleR;
		this.SmallRockerCircleX = SmallRockerCircleX;
		this.SmallRockerCircleY = SmallRockerCircleY;
		this.SmallRockerCircleR = SmallRockerCircleR;
		this.dir = dir;
		// -1 marks no active touch; in type 0, paint then skips the base.
		angle = -1;
		len = 0;
	}

	// 根据两点算出角度(与x轴正方向)
	public double getRad(float px1, float py1, float px2, float py2) {
		// 得到两点X的距离
		float x = px2 - px1;
		// 得到两点Y的距离
		float y = py1 - py2;
		// 算出斜边长
		float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		// 得到这个角度的余弦值（邻边/斜边）
		float cosAngle = x / xie;
		// 通过反余弦获取到这个角度的弧度
		float rad = (float) Math.acos(cosAngle);
		// 注意：当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180
		if (py2 < py1) {
			// acos alone gives 0 to π; negating it for points above the centre matches screen
			// axes, where y grows downward. Example: centre (100,100) and touch (100,50) give
			// acos(0) = π/2, negated to -π/2; getXY with R 65 then puts the knob at (100,35).
			// Identical points give 0/0, so the result is NaN.
			rad = -rad;
		}
		return rad;
	}

	public void getXY(float centerX, float centerY, float R, double rad) {
		SmallRockerCircleX = (float) (R * Math.cos(rad)) + centerX;
		SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
	}

	public void paint(Canvas canvas, Paint paint) {
		// Type 0 always draws the knob. Type 1 draws halves picked by dir, plus a marker
		// RockerCircleR/2 to each side that switches while Engine.isShooting is set and
		// Engine.sprite.shootDir matches that side.
		switch (type) {
		case 0:
			if (angle != -1) {
				GameTools.drawImage(canvas, paint, 300, RockerCircleX,
						RockerCircleY, 0, 3);
			}
			GameTools.drawImage(canvas, paint, 299, SmallRockerCircleX,
					SmallRockerCircleY, 0, 3);
			break;
		case 1:
			GameTools.drawImage(canvas, paint, dir == 0 ? 295 : 296,
					RockerCircleX, RockerCircleY, 0, 10);
			GameTools.drawImage(canvas, GameCanvas.gamepaint,
					Engine.isShooting && Engine.sprite.shootDir == 0 ? 303
							: 304, RockerCircleX - RockerCircleR / 2,
					RockerCircleY, 0x0, 3);
			GameTools
					.drawImage(canvas, paint, dir == 1 ? 297 : 298,
							RockerCircleX, RockerCircleY, 0, 6);
			GameTools.drawImage(canvas, GameCanvas.gamepaint,
					Engine.isShooting && Engine.sprite.shootDir == 1 ? 303
							: 304, RockerCircleX + RockerCircleR / 2,
					RockerCircleY, 0x0, 3);
			break;
		}

	}
}
