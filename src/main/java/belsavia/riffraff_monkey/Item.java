/*
 * Floating pickup. `initItem` sets its size by type (0 is 33×29, 1 is 66×58) and records the start
 * point. `itemMove` cycles `index` through 0–3. `paint` recomputes the screen position, then draws
 * image 212 half-scale for type 0, shifted 2 px down for frames 0–1 and 2 px up for 2–3, which
 * makes it bob.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Item {
	float x,y;
	float sx,sy;
	short w,h;
	byte type;
	byte index;
	byte dir;
	float startX,startY;
	Matrix matrix;
	public Item(){
		matrix = new Matrix();
	}
	public void initItem(byte type,float bx,float by,byte dir){
		this.type = type;
		x = bx;
		startX = x;
		y = by;
		startY = y;
		sx = bx-Map.setOffX;
		sy = by-Map.setOffY;
		this.dir = dir;
		index = 0;
		switch(type){
			case 0:
				w = 33;
				h = 29;
				break;
			case 1:
				w = 66;
				h = 58;
				break;
		}
	}
	public void itemMove(){
		index++;
		index%=4;
	}
	public void setMatrix(){
		if(type==0)
			matrix.setScale(0.5f, 0.5f);
		else
			matrix.setScale(1f, 1f);
		matrix.postTranslate(sx, sy+(index<2?2:-2));
	}
	public void paint(Canvas canvas,Paint paint){
		sx = x-Map.setOffX;
		sy = y-Map.setOffY;
		/*
		 * 物品特效：上下浮动
		 */
		setMatrix();
		GameTools.drawImage_paintAndMatrix(canvas, 212,paint,matrix);
	}
}
