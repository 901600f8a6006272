/*
 * Represents a short visual effect placed at a world point: initEffect stores its position,
 * facing, a number and the animation tables chosen by type, and paint draws the frame at index.
 * Before drawing, paint repositions several types on each call: types 4, 11, 10, 12 and 13 follow
 * Engine.sprite, type 7 falls, and type 3 rises once its index passes 3. Types 7 and 13 have no
 * tables and are drawn as fixed images, and type 13 also draws num beside its image.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Effect {
	byte type;
	float x;
	float y;
	float sx;
	float sy;
	float startX;
	float startY;
	byte dir;
	short w;
	short h;

	byte index;
	byte index2;
	short[] imgIndex;
	short[][] frameData;
	short[][] clipData;
	Matrix matrix = new Matrix();
	int num;
	
	public void setMatrix(){
		// Mirror horizontally for dir 0 first, then translate, so the flip happens around the
		// image origin before it moves to the screen point.
		matrix.setScale(dir == 0 ? -1 : 1, 1);
		matrix.postTranslate(sx, sy);
	}
	
	public void initEffect(byte effectType, float mx, float my, byte dir, int num) {
		this.type = effectType;
		this.x = mx;
		// For types 4 and 11, paint reads startX and startY back as an offset from the sprite
		// rather than as an absolute point.
		this.startX = mx;
		this.y = my;
		this.startY = my;
		this.dir = dir;
		index = 0;
		index2 = 0;
		this.num = num;
		switch (effectType) {
		case 2:
			w = h = 0;
			imgIndex = Data.EF_IMG_WEAPON_04;
			frameData = Data.EF_F_WEAPON_04;
			clipData = Data.EF_C_WEAPON_04;
			break;
		case 3:
			w = h = 0;
			imgIndex = Data.EF_IMG_DEAD_BOOM;
			frameData = Data.EF_F_DEAD_BOOM;
			clipData = Data.EF_C_DEAD_BOOM;
			break;
		case 4:
			w = h = 0;
			imgIndex = Data.EF_IMG_WEAPON_03;
			frameData = Data.EF_F_WEAPON_03;
			clipData = Data.EF_C_WEAPON_03;
			break;
		case 5:
			w = h = 0;
			imgIndex = Data.EF_IMG_DANKE;
			frameData = Data.EF_F_DANKE;
			clipData = Data.EF_C_DANKE;
			break;
		case 6:
			w = h = 0;
			imgIndex = Data.EF_IMG_SUPERWEAPON;
			frameData = Data.EF_F_SUPERWEAPON;
			clipData = Data.EF_C_SUPERWEAPON;
			break;
		case 7:
			w = h = 0;
			break;
		case 8:
			w = h = 0;
			imgIndex = Data.EF_IMG_HIT;
			frameData = Data.EF_F_HIT;
			clipData = Data.EF_C_HIT;
			break;
		case 9:
			w = h = 0;
			imgIndex = Data.EF_IMG_HIT2;
			frameData = Data.EF_F_HIT2;
			clipData = Data.EF_C_HIT2;
			break;
		case 10:
			w = h = 0;
			imgIndex = Data.EF_IMG_HIT3;
			frameData = Data.EF_F_HIT3;
			clipData = Data.EF_C_HIT3;
			break;
		case 11:
			w = h = 0;
			imgIndex = Data.EF_IMG_WEAPON_03_2;
			frameData = Data.EF_F_WEAPON_03_2;
			clipData = Data.EF_C_WEAPON_03_2;
			break;
		case 12:
			w = h = 0;
			imgIndex = Data.EF_IMG_GET_ITEM;
			frameData = Data.EF_F_GET_ITEM;
			clipData = Data.EF_C_GET_ITEM;
			break;
		case 13:
			w = h = 0;
			break;
		case 14:
			w = h = 0;
			imgIndex = Data.EF_IMG_MENU;
			frameData = Data.EF_F_MENU;
			clipData = Data.EF_C_MENU;
			break;
		case 15:
			w = h = 0;
			break;
		case 16:
			w = h = 0;
			imgIndex = Data.EF_IMG_SMOKE;
			frameData = Data.EF_F_SMOKE;
			clipData = Data.EF_C_SMOKE;
			break;
		}
	}

	public void paint(Canvas g, Paint p) {
		if (type == 4 || type == 11) {
			// Position is recomputed from the sprite on every paint, so the effect stays attached
			// as the sprite moves.
			x = Engine.sprite.x + startX;
			y = Engine.sprite.y + startY;
		} else if (type == 7) {
			y += 30;
		} else if (type == 10) {
			dir = Engine.sprite.shootDir;
			// Type 10 sits half a sprite width out on the side the sprite is shooting, and half
			// its height above its y.
			x = Engine.sprite.x + (dir == 0 ? -Engine.sprite.w / 2 : Engine.sprite.w / 2);
			y = Engine.sprite.y - Engine.sprite.h / 2;
		} else if (type == 12) {
			x = Engine.sprite.x;
			y = Engine.sprite.y - Engine.sprite.h / 2;
		} else if (type == 13) {
			x = Engine.sprite.x;
			y = Engine.sprite.y - Engine.sprite.h;
		} else if (type == 3) {
			if (index > 3) {
				y -= 20;
			}
		}
		sx = x - Map.setOffX;
		sy = y - Map.setOffY;
		if (type == 7) {
			GameTools.drawImage(g, GameCanvas.gamepaint, 87, sx, sy, dir == 0 ? 4 : 0, 3);
		} else if (type == 13) {
			// Image and number rise 2 pixels per animation index, with the number drawn at sx + 5,
			// sy - 5.
			GameTools.drawImage(g, GameCanvas.gamepaint, 252, sx - 5, sy - index * 2, 0, 40);
			GameTools.drawNumber(g, GameCanvas.gamepaint, 314, Data.ui_play_num00, num, (int) (sx + 5), (int) (sy - 5 - index * 2), 2, 36);
		} else {
			setMatrix();
			// Other types draw frame frameData[index] through the matrix built by setMatrix.
			GameTools.drawCoolEditImage(g, imgIndex, clipData, frameData[index], p, matrix);
		}
	}
}
