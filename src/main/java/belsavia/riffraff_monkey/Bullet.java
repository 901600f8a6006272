/*
 * Models one projectile: initBullet fills its size, speed, heading and animation tables from its
 * type byte, fly advances it one frame, and paint draws it at its world position minus the map
 * offset. fly moves most types along angle with fixed-point trigonometry, steps the animation
 * index, then calls setTrajectory, which steers types 3 and 17 and runs the staged launch of type
 * 4. Headings are degrees kept in 0..359 through judgeAngle, and setMatrix builds the rotation,
 * scale and screen translation used for sprite drawing, so initBullet must run before the first
 * fly or paint.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Bullet {
	byte type;
	float x;
	float y;
	float sx;
	float sy;
	float destX;
	float destY;
	float beforeX;
	float beforeY;
	float startX;
	float startY;
	float lineY;
	short w;
	short h;

	byte camp;
	byte dir;
	int color;
	short speed;
	int time;
	int time2;
	float scale = 1;

	/**
	 * Heading in degrees, wrapped by judgeAngle; toAngle is the heading that setTrajectory turns
	 * toward for types 3 and 17.
	 */
	int angle;
	int toAngle;
	boolean isClockwise;

	short[] imgIndex;
	short[][] frameData;
	short[][] clipData;
	int index;
	Matrix matrix = new Matrix();
	short range;

	public void initBullet(byte bulletType, float x, float y, float destX, float destY, float lineY, byte camp, byte dir) {
		this.type = bulletType;
		this.x = x;
		this.startX = x;
		this.beforeX = x;
		this.y = y;
		this.startY = y;
		this.beforeY = y;
		this.destX = destX;
		this.destY = destY;
		this.lineY = lineY;
		this.camp = camp;
		this.dir = dir;
		range = Data.B_RANGE[bulletType];
		// Default heading is 180 for dir 0 and 0 otherwise; most types below overwrite it with a
		// small random spread, and 355 plus the offset wraps past 359 through setAngle.
		setAngle(dir == 0 ? 180 : 0);
		toAngle = angle;
		scale = 1;
		switch (bulletType) {
		case 0:
			w = h = 8;
			color = 0xffffff;
			speed = 30;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = Data.B_IMG_01;
			frameData = Data.B_F_01;
			clipData = Data.B_C_01;
			break;
		case 1:
			w = 40;
			h = 15;
			color = 0xffffff;
			speed = 30;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = Data.B_IMG_02;
			frameData = Data.B_F_02;
			clipData = Data.B_C_02;
			break;
		case 2:
			w = 96;
			h = 83;
			color = 0xffffff;
			speed = 0;
			imgIndex = Data.B_IMG_03;
			frameData = Data.B_F_03;
			clipData = Data.B_C_03;
			break;
		case 3:
			w = 50;
			h = 10;
			color = 0xffffff;
			speed = 20;
			// Half the time type 3 keeps the default heading and turns toward a random toAngle in
			// a 90-degree window; otherwise it starts already on its target.
			if (GameTools.nextInt(100) < 50) {
				isClockwise = GameTools.nextInt(100) < 50 ? true : false;
				setToAngle(dir == 0 ? 135 + GameTools.nextInt(90) : 315 + GameTools.nextInt(90));
			} else {
				// assigned directly, without normalising to 0..359
				angle = dir == 0 ? 135 + GameTools.nextInt(90) : 315 + GameTools.nextInt(90);
				toAngle = angle;
			}
			imgIndex = Data.B_IMG_04;
			frameData = Data.B_F_04;
			clipData = Data.B_C_04;
			break;
		case 4:
			w = 230;
			h = 353;
			color = 0xff0000;
			speed = 60;
			imgIndex = Data.B_IMG_SUPERWEAPON;
			frameData = Data.B_F_SUPERWEAPON;
			clipData = Data.B_C_SUPERWEAPON;
			// Type 4 starts at a tenth of its size and setTrajectory grows it back to 1.
			scale = 0.1f;
			break;
		case 5:
			// Type 5 has no image tables, so paint falls to its default branch and fills a w by h
			// rectangle of color.
			w = h = 1;
			color = 0xff0000;
			speed = 15;
			break;
		case 6:
			w = 39;
			h = 23;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 153 };
			break;
		case 7:
			w = 44;
			h = 18;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 155 };
			break;
		case 8:
			w = 122;
			h = 43;
			color = 0xff0000;
			speed = 10;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = Data.B_IMG_ENEMY_3;
			frameData = Data.B_F_ENEMY_3;
			clipData = Data.B_C_ENEMY_3;
			break;
		case 9:
			w = 118;
			h = 36;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 166 };
			break;
		case 10:
			w = 88;
			h = 36;
			color = 0xffffff;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 169 };
			break;
		case 11:
			w = 99;
			h = 89;
			color = 0xffffff;
			speed = 0;
			imgIndex = Data.B_IMG_ENEMY_5_2;
			frameData = Data.B_F_ENEMY_5_2;
			clipData = Data.B_C_ENEMY_5_2;
			break;
		case 12:
			w = 99;
			h = 89;
			color = 0xffffff;
			speed = 0;
			imgIndex = Data.B_IMG_ENEMY_5_3;
			frameData = Data.B_F_ENEMY_5_3;
			clipData = Data.B_C_ENEMY_5_3;
			break;
		case 13:
			w = 115;
			h = 15;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 176 };
			break;
		case 14:
			w = 34;
			h = 18;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 175 + GameTools.nextInt(10) : 355 + GameTools.nextInt(10));
			toAngle = angle;
			imgIndex = new short[] { 177 };
			break;
		case 16:
			w = 96;
			h = 83;
			color = 0xffffff;
			speed = 0;
			imgIndex = Data.B_IMG_03_2;
			frameData = Data.B_F_03_2;
			clipData = Data.B_C_03_2;
			break;
		case 17:
			w = h = 19;
			color = 0xff0000;
			speed = 15;
			setAngle(dir == 0 ? 285 + GameTools.nextInt(60) : 195 + GameTools.nextInt(60));
			// Type 17 starts on one heading and turns 20 degrees per frame toward a heading from a
			// different range, clockwise for dir 0.
			setToAngle(dir == 0 ? 60 + GameTools.nextInt(25) : 95 + GameTools.nextInt(25));
			isClockwise = dir == 0 ? true : false;
			imgIndex = Data.B_IMG_DANKE;
			frameData = Data.B_F_DANKE;
			clipData = Data.B_C_DANKE;
			break;
		}
		// index must be valid for the newly chosen frameData; a value left from an earlier type
		// could exceed its length.
		index = 0;
	}

	public void fly() {
		// Record the position before moving, so setTrajectory can compare it with the new one and
		// drop type 3 smoke at the previous spot.
		if (beforeX != x) {
			beforeX = x;
		}
		if (beforeY != y) {
			beforeY = y;
		}
		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 16:
		case 17:
			// Fixed-point step: sine and cosine come scaled by 65536 and the product is shifted
			// right 16, so for speed 30 at angle 0 with cosine 65536, x grows by 30 * 65536 >> 16
			// = 30.
			int sin = GameTools.sineTimes65536(angle);
			int cos = GameTools.cosineTimes65536(angle);
			x += (speed * cos) >> 16;
			y += (speed * sin) >> 16;
			break;
		default:
			// Type 5 slides horizontally by speed; type 4 is moved only by setTrajectory.
			if (type != 4) {
				x += dir == 0 ? -speed : speed;
			}
			break;
		}
		if (frameData != null) {
			// Loop the animation: after the last frame of frameData, index wraps to 0.
			index++;
			if (index > frameData.length - 1) {
				index = 0;
			}
		}
		setTrajectory();
	}

	public void setTrajectory() {
		switch (type) {
		case 3:
			// Turn 10 degrees per frame in the chosen direction while the heading differs from
			// toAngle.
			if (toAngle != angle) {
				if (isClockwise) {
					this.addAngle(10);
				} else {
					this.addAngle(-10);
				}
			}
			time2++;
			// At exactly the two-second frame count it speeds up to 50 and aims by getAngle of its
			// offset from destX, destY; before that it picks a new random target every 0.2 s worth
			// of frames, and afterward it keeps the last target.
			if (time2 == GameTools.getFrame(2.0f)) {
				speed = 50;
				isClockwise = GameTools.nextInt(100) < 50 ? true : false;
				toAngle = GameTools.getAngle((int) (x - destX), (int) (y - destY));
			} else if (time2 < GameTools.getFrame(2.0f)) {
				time++;
				if (time > GameTools.getFrame(0.2f)) {
					isClockwise = GameTools.nextInt(100) < 50 ? true : false;
					setToAngle(GameTools.nextInt(360));
					time = 0;
				}
			}
			// Smoke effect 16 is spawned only when both coordinates changed this frame.
			if (beforeX != x && beforeY != y) {
				Engine.addEffectToEffects((byte) 16, beforeX, beforeY, dir, 0);
			}
			break;
		case 4:
			int sin1 = GameTools.sineTimes65536(angle);
			int cos1 = GameTools.cosineTimes65536(angle);
			time++;
			// There are three phases. For one second it creeps 1 px and plays the super weapon
			// sound every 0.1 s. It then grows 0.2 per frame (0.1, 0.3 ... clamped to 1.0, about
			// five frames).
			// Finally it flies straight at speed 60.
			if (time < GameTools.getFrame(1.0f)) {
				if (time % GameTools.getFrame(0.1f) == 0) {
					x += (dir == 0 ? -1 : 1);
					y += 1;
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_SUPERWEAPON);
				}
			} else if (time < GameTools.getFrame(2.0f) && scale < 1.0f) {
				scale += 0.2f;
				if (scale >= 1.0f) {
					scale = 1.0f;
				}
				x += dir == 0 ? -10 * scale : 10 * scale;
				y += 10 * scale;
			} else {
				// A shake of 20 is started whenever shakeTime reads 0, so shaking is renewed
				// throughout the straight flight.
				if (GameCanvas.shakeTime == 0) {
					GameCanvas.setShakeTime(20);
				}
				x += (speed * cos1) >> 16;
				y += (speed * sin1) >> 16;
			}
			break;
		case 17:
			if (toAngle != angle) {
				if (isClockwise) {
					this.addAngle(20);
					// The snap to toAngle applies only while angle is within 0..180; outside that
					// range only the 20-degree turn happens.
					if (angle >= 0 && angle <= 180) {
						if (angle >= toAngle) {
							angle = toAngle;
						}
					}
				} else {
					this.addAngle(-20);
					if (angle >= 0 && angle <= 180) {
						if (angle <= toAngle) {
							angle = toAngle;
						}
					}
				}
			}
			// Speed grows by 4 each frame while the heading lies in 0..90 for dir 0 or 90..180
			// otherwise, with no upper limit here.
			if (dir == 0) {
				if (angle >= 0 && angle <= 90) {
					speed += 4;
				}
			} else {
				if (angle >= 90 && angle <= 180) {
					speed += 4;
				}
			}
			break;
		}
	}

	public void addAngle(int aadd) {
		angle += aadd;
		angle = judgeAngle(angle);
	}

	public void setAngle(int a) {
		angle = judgeAngle(a);
	}

	public void setToAngle(int a) {
		toAngle = judgeAngle(a);
	}

	/**
	 * Wraps degrees into 0..359: -10 becomes 350 and 370 becomes 10; only one 360 is added to
	 * negatives, so this holds for inputs from -360 upward.
	 */
	public int judgeAngle(int a) {
		if (a < 0) {
			a += 360;
		}
		a = a % 360;
		return a;
	}

	/**
	 * Order matters: rotate about the origin, mirror type 4 vertically for dir 0, scale, and
	 * translate last so that scaling does not move the screen point sx, sy.
	 */
	public void setMatrix() {
		matrix.setRotate(angle, 0, 0);
		if (type == 4) {
			matrix.postScale(1, dir == 0 ? -1 : 1);
		}
		matrix.postScale(scale, scale, 0, 0);
		matrix.postTranslate(sx, sy);
	}

	public void paint(Canvas g, Paint p) {
		// Screen position is the world position minus the map scroll offset.
		sx = x - Map.setOffX;
		sy = y - Map.setOffY;
		switch (type) {
		// These types draw a single image from imgIndex[0] and have no frame tables.
		case 6:
		case 7:
		case 9:
		case 10:
		case 13:
		case 14:
			setMatrix();
			GameTools.drawImage_paintAndMatrix(g, imgIndex[0], p, matrix);
			break;
		case 0:
		case 1:
		case 2:
		case 16:
		case 3:
		case 8:
		case 11:
		case 12:
		case 4:
		case 17:
			setMatrix();
			GameTools.drawCoolEditImage(g, imgIndex, clipData, frameData[index], p, matrix);
			break;
		default:
			// The rectangle is centred on sx, sy; w / 2 is integer division, so for type 5 with w
			// of 1 the offset is 0.
			GameTools.drawFillRect(g, p, color, sx - w / 2, sy - h / 2, w, h);
			break;
		}
	}
}
