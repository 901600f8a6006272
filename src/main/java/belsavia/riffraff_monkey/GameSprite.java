/*
 * Player-side sprite whose behaviour is a small state machine: `st` picks the animation row in
 * `frameData`, and `index` walks its frames. `setST` controls entry to the shooting states,
 * checking ammo in `Engine` and the `shootCoolTime` cooldown. Each tick, `spriteMotion` advances
 * the frame, fires the current weapon's bullets on fixed frames and flattens type-0 enemies it
 * runs into. `spriteMove` and `pushed` change the position and clamp it to the play strip. `paint`
 * turns the map position into screen coordinates and draws the current frame, mirrored by
 * `shootDir`. `changeWeapon` swaps `dataType` to a matching animation set and reloads it through
 * `changeData`.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class GameSprite {
	public static boolean is_FH = false;
	float sx,sy;
	float x,y;
	short w,h;
	/**
	 * Values 0–7 pair an animation set with a weapon (see the constructor switch). For 8, no
	 * constructor case matches, so `weaponType` keeps its default of 0.
	 */
	byte dataType;			// 动作数据的序号
	short[][] clipData;		
	/**
	 * Indexed as [state][frame]; each entry is passed with `clipData` and `imgIndex` to
	 * `drawCoolEditImage`.
	 */
	short[][][] frameData;
	short[] imgIndex;	
	Matrix matrix;
	/**
	 * Also used directly as the row index into `frameData`, so every state value reached here must
	 * have a row there.
	 */
	byte st;				// 状态(0:站立，1:移动，2:射击，3:移动射击，4:不能移动，5:死亡)
	int moveAngle;			// 移动角度
	byte spriteSpeed;		// 移动速度
	short wdTime; 			// 无敌时间
	short injureTime;		// 受伤状态剩余帧数
	int hp, hpMax, def;		// 目前血量 最大血量 防卫力
	byte shootDir;			// 射击的方向 0:左 1:右
	byte weaponType;		// 武器类型 0:手枪 1:冲锋枪 2:火箭炮 3:激光枪
	float shootF;
	int drawAdjustY = -15;	// 发射位置的纵向微调
	/**
	 * Added to the position on every `pushed()` call until `pushFroceTime` reads 0.
	 */
	int pushFroceX, pushFroceY;				// 推力
	short pushFroceTime;		// 推力持续时间
	byte dir;			// 移动的方向
	/*
	 * 射击的CD时间
	 */
	short shootCoolTime;		// 射击CD时间
	/**
	 * Frame within `frameData[st]`; most state changes reset it to 0.
	 */
	byte index;			// 帧号
	public GameSprite(float x,float y,byte shootDir,byte dataType){
		this.x = x;
		this.y = y;
		this.w = 72;
		this.h = 105;
		/*
		 * 创建的时候取主角实时的攻防数据
		 */
		this.hpMax = 100+Engine.up_hp;
		// Mode 0, rank 0 uses a flat 150, ignoring `up_hp`.
		if(Engine.mode==0&&Engine.rank==0)this.hpMax = 150;
		this.hp = hpMax;
		this.def = 0+Engine.up_def;
		this.dir = 1;
		this.shootDir = shootDir;
		this.dataType = dataType;
		// Pistol sets are 0/2, SMG 4/6, rocket 1/5 and laser 3/7; any other `dataType` leaves
		// `weaponType` at 0.
		switch(dataType){
		case 0:
		case 2:
			weaponType = 0;		// 武器类型 0:手枪 1:冲锋枪 2:火箭炮 3:激光枪
			break;
		case 1:
		case 5:
			weaponType = 2;		// 武器类型 0:手枪 1:冲锋枪 2:火箭炮 3:激光枪
			break;
		case 3:
		case 7:
			weaponType = 3;		// 武器类型 0:手枪 1:冲锋枪 2:火箭炮 3:激光枪
			break;
		case 4:
		case 6:
			weaponType = 1;		// 武器类型 0:手枪 1:冲锋枪 2:火箭炮 3:激光枪
			break;
		}
		shootCoolTime = 0;
		wdTime = 0;
		injureTime = 0;
		pushFroceTime = 0;
		changeData(dataType);
		setST(Data.S_ST_STOP);
		matrix = new Matrix();
	}
	/**
	 * `sx`/`sy` must already hold screen coordinates (`paint` sets them). A scale of -1 mirrors
	 * the image about its own origin before it is moved there.
	 */
	public void setMatrix(){
		/*
		 * 矩阵变换
		 * 注意大小
		 */
		matrix.setScale(shootDir==0?-1:1, 1f);
		matrix.postTranslate(sx, sy);
	}
	/**
	 * Raw attack also builds up in `Engine.injureNum` within a 5000 window. Hits of 12 then 9
	 * reach 21 > 20, which grants `wdTime` 3000 and spawns effect 10. That triggering hit still
	 * deals damage, because damage is computed afterwards.
	 */
	public void reduceHp(int attack){			// attack 与 def的比较算法
		// 无敌or无血 不计算
		if(hp<=0)return;
		if(wdTime!=0)return;
		if(Engine.injureTime==0)Engine.injureTime = 5000;
		if(Engine.injureTime>0){
			Engine.injureNum+=attack;
			if(Engine.injureNum>20){
				wdTime = 3000;
				Engine.injureNum = 0;
				Engine.injureTime = 0;
				Engine.addEffectToEffects((byte)10,x+(shootDir==0?-w/2:w/2),y-h/2,shootDir,0);
			}
		}
		// Damage is at least 1: attack 8 against def 10 gives -2, which is raised to 1.
		int realFroce = attack - def;
		if(realFroce<=0)realFroce = 1;
		if(realFroce>0){
			hp -= realFroce;
			injureTime = 6;
			if(hp<=0){
				hp = 0;
				setST(Data.S_ST_DEAD);
				GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_DEAD);
			}else{
				GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_HURT);
			}
		}
	}
	/**
	 * Asking for a shooting state with no ammo (and no unlimited flag) leaves the state unchanged.
	 * Switching between shoot and move-shoot keeps `index`, so the animation continues. During
	 * cooldown the request becomes stop or move instead.
	 */
	public void setST(byte st){
		if(st==Data.S_ST_SHOOT){															// 射击
			if(Engine.bulletNum[weaponType]<=0&&!Engine.hasBulletNoLimit[weaponType])return; 		// 没了就不能再打了。(无限子弹除外)
			if(this.st==Data.S_ST_MOVE_SHOOT){
				this.st = st;																		// 从移动射击直接切换
				return;
			}else if(shootCoolTime==0){																// 射击
				this.st = st;						
				index = 0;
			}else{
				if(this.st==Data.S_ST_STOP){			// 冷却中 保持站立
					;
				}else{
					this.st = Data.S_ST_STOP;
					index = 0;
				}
			}
		}else if(st==Data.S_ST_MOVE_SHOOT){														// 移动射击
			if(Engine.bulletNum[weaponType]<=0&&!Engine.hasBulletNoLimit[weaponType])return; 		// 没了就不能再打了。
			if(this.st==Data.S_ST_SHOOT){
				this.st = st;
				return;
			}else if(shootCoolTime==0){																// 移动射击
				this.st = st;
				index = 0;
			}else{
				if(this.st==Data.S_ST_MOVE){			// 冷却中 保持移动
					;
				}else{
					this.st = Data.S_ST_MOVE;
					index = 0;
				}
			}
		}else{
			this.st = st;
			index = 0;
		}
	}
	/**
	 * Example: switching to weapon 2 turns `dataType` 0 into 1 and 6 into 5. A `dataType` not
	 * listed for the target weapon, such as 8, stays as it is.
	 */
	public void changeWeapon(byte ID){
		if(weaponType!=ID){
			weaponType = ID;
			// 变换为对应武器的人体动画
			switch(weaponType){
			case 0:
				if(dataType==1||dataType==4||dataType==5){
					dataType = 0;
				}else if(dataType==3||dataType==6||dataType==7){
					dataType = 2;
				}
				break;
			case 1:
				if(dataType==5||dataType==0||dataType==1){
					dataType = 4;
				}else if(dataType==7||dataType==2||dataType==3){
					dataType = 6;
				}
				break;
			case 2:
				if(dataType==0||dataType==2||dataType==3){
					dataType = 1;
				}else if(dataType==4||dataType==6||dataType==7){
					dataType = 5;
				}
				break;
			case 3:
				if(dataType==2||dataType==0||dataType==1){
					dataType = 3;
				}else if(dataType==6||dataType==4||dataType==5){
					dataType = 7;
				}
				break;
			}
			/*
			 * 在绘制过程中 如果突然切换类型会出现 index超标
			 */
			index = 0;
			// Clearing the cooldown lets the new weapon fire at once.
			shootCoolTime = 0;
			changeData(dataType);
			GameCanvas.sound.startSoundPool(Sound.SOUND_E_CHANGEWEAPON);
			// Leaves the shooting states, since the old shot cycle belonged to the previous
			// animation set.
			if(st==Data.S_ST_MOVE_SHOOT){
				setST(Data.S_ST_MOVE);
			}else if(st==Data.S_ST_SHOOT){
				setST(Data.S_ST_STOP);
			}
		}
	}
	/**
	 * Any ID outside 0–8 leaves the current arrays untouched.
	 */
	public void changeData(byte ID){
		switch(ID){
		case 0:
			this.imgIndex = Data3.S_IMG_INDEX01_01;
			this.frameData = Data3.S_F_G01_01;
			this.clipData = Data3.S_C_G01_01;
			break;
		case 1:
			this.imgIndex = Data3.S_IMG_INDEX01_02;
			this.frameData = Data3.S_F_G01_02;
			this.clipData = Data3.S_C_G01_02;
			break;
		case 2:
			this.imgIndex = Data3.S_IMG_INDEX02_01;
			this.frameData = Data3.S_F_G02_01;
			this.clipData = Data3.S_C_G02_01;
			break;
		case 3:
			this.imgIndex = Data3.S_IMG_INDEX02_02;
			this.frameData = Data3.S_F_G02_02;
			this.clipData = Data3.S_C_G02_02;
			break;
		case 4:
			this.imgIndex = Data3.S_IMG_INDEX03_01;
			this.frameData = Data3.S_F_G03_01;
			this.clipData = Data3.S_C_G03_01;
			break;
		case 5:
			this.imgIndex = Data3.S_IMG_INDEX03_02;
			this.frameData = Data3.S_F_G03_02;
			this.clipData = Data3.S_C_G03_02;
			break;
		case 6:
			this.imgIndex = Data3.S_IMG_INDEX04_01;
			this.frameData = Data3.S_F_G04_01;
			this.clipData = Data3.S_C_G04_01;
			break;
		case 7:
			this.imgIndex = Data3.S_IMG_INDEX04_02;
			this.frameData = Data3.S_F_G04_02;
			this.clipData = Data3.S_C_G04_02;
			break;
		case 8:
			this.imgIndex = Data3.S_IMG_INDEX05;
			this.frameData = Data3.S_F_G05;
			this.clipData = Data3.S_C_G05;
			break;
		}
	}
	/**
	 * Uses fixed-point steps: speed × value, shifted right by 16. With `cosVal` 32768 and speed 6,
	 * x grows by 3. The shift floors, so speed 1 with `cosVal` -1000 still moves 1 left, while a
	 * small positive value moves 0. `dir` and the clamping apply even while injured or dead.
	 */
	public void spriteMove(){
		int sinVal = GameTools.sineTimes65536(moveAngle);
		int cosVal = GameTools.cosineTimes65536(moveAngle);
		if (cosVal < 0) {
			dir = 0;
		} else if (cosVal > 0) {
			dir = 1;
		} else dir = -1;
		if(st!=Data.S_ST_INJURE&&st!=Data.S_ST_DEAD){
			x += (spriteSpeed*cosVal)>>16;
			y += (spriteSpeed*sinVal)>>16;
		}
		// Keeps x within [0, `mapWidth`] and y within [170, 400].
		x = Math.max(0,x);
		x = Math.min(Map.mapWidth,x);
		y = Math.max(170,y);
		y = Math.min(400,y);
	}
	/**
	 * The force is applied once more on the call where `pushFroceTime` is 0, and only then
	 * cleared.
	 */
	public void pushed(){
		if(st!=Data.S_ST_INJURE&&st!=Data.S_ST_DEAD){
			x+=pushFroceX;
			y+=pushFroceY;
		}
		if(pushFroceTime==0){			// 推力的时间到了
			pushFroceY = 0;
			pushFroceX = 0;
		}
		x = Math.max(0,x);
		x = Math.min(Map.mapWidth,x);
		y = Math.max(170,y);
		y = Math.min(400,y);
	}
	/**
	 * Called once per tick. The shooting states return to stop or move through `setST` when their
	 * row ends.
	 */
	public void spriteMotion(){
		switch(st){
		case Data.S_ST_STOP:						// 站立
			index++;
			if(index>frameData[st].length-1){
				index = 0; 
			}
			break;
		case Data.S_ST_MOVE:			// 移动
			// 移动中碰到0类敌人时改变其状态
			if(Engine.enemys!=null){
				for(int i=Engine.enemys.size()-1;i>=0;i--){
					Enemy enemy = Engine.enemys.elementAt(i);
					if(enemy.type==0&&Engine.spriteAttack(x-40, y-15, 80, 27, enemy)){
						enemy.setST(Data.E_ST_DEAD);
					}
				}
			}
			index++;
			if(index>frameData[st].length-1){
				index = 0;
			}
			break;
		case Data.S_ST_SHOOT:			// 射击
		case Data.S_ST_MOVE_SHOOT:			// 移动射击
			// The cooldown is set at the start of each shot cycle: `getFrame(1.5f)` for rockets
			// and `getFrame(1f)` for lasers. Pistol and SMG get none, so they can restart at once.
			if(index==0){
				switch(weaponType){
				case 0:
					shootCoolTime = 0;
					break;
				case 1:
					shootCoolTime = 0;
					break;
				case 2:
					shootCoolTime = (short) GameTools.getFrame(1.5f);
					break;
				case 3:
					shootCoolTime = (short) GameTools.getFrame(1f);
					break;
				}
			}
			switch(weaponType){
			case 0:				// 手枪
				// Fires on even frames only: 0, 2, 4 and so on.
				if(index%2==0){
				Engine.addBulletToBullets((byte)0,x+(shootDir==0?-115:115), y+drawAdjustY-40,0, 
						0,x, y-h/2, y, (byte)0, shootDir);
				Engine.reduceBulletNum(Engine.mode, (byte)0);
				Engine.isDrawShootLine = true;
				GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT6_0);
				}
				break;
			case 1:				// 冲锋枪
				// Fires and uses ammo on every frame, but plays the sound only at frame 0.
				Engine.addBulletToBullets((byte)1,x+(shootDir==0?-115:115), y+drawAdjustY-40,0, 
						0,x, y-h/2, y, (byte)0, shootDir);
				Engine.reduceBulletNum(Engine.mode, (byte)1);
				Engine.isDrawShootLine = true;
				if(index==0)GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON1);
				break;
			case 2:				// 火箭炮
				if(index==0)GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON2);
				// The rocket launches only at frame 6. It also adds `actWidth`/96 + 1 extra
				// type-16 bullets spaced 95 apart from 224 out. With width 800 that is 9 of them,
				// reaching 984.
				if(index==6){
				Engine.addBulletToBullets((byte)2,x+(shootDir==0?16:-16), y+drawAdjustY-42,0, 
						0,x, y-h/2, y, (byte)0, shootDir);
				/*
				 * 沿射击方向按屏幕宽度补充火箭
				 */
				int len = (GameActivity.actWidth)/96;
				for(int i=0;i<len+1;i++){
					Engine.addBulletToBullets((byte)16,x+(shootDir==0?-224-i*95:224+i*95), y+drawAdjustY-42,0, 
							0,x, y-h/2, y, (byte)0, shootDir);
				}
				Engine.reduceBulletNum(Engine.mode, (byte)2);
				}
				break;
			case 3:				// 激光枪
				// Ammo is taken only at frame 0, so one laser cycle costs one unit.
				if(index>1&&(index<8||index>=10))break;	// 只在第0、1、8、9帧发射
				if(index==0){
					Engine.reduceBulletNum(Engine.mode, (byte)3);
				}
				Engine.addBulletToBullets((byte)3,x+(shootDir==0?-30:30), y+drawAdjustY-42,
						x+(shootDir==0?-200:200), y-h/2, x, y-h/2, y, (byte)0, shootDir);
				Engine.isDrawShootLine = true;
				GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON3);
				break;
			}
			/*
			 * 移动射击时顺便撞击敌人
			 */
			if(st==Data.S_ST_MOVE_SHOOT){
			if(Engine.enemys!=null){
				for(int i=Engine.enemys.size()-1;i>=0;i--){
					Enemy enemy = Engine.enemys.elementAt(i);
					if(enemy.type==0&&Engine.spriteAttack(x-40, y-15, 80, 27, enemy)){
						enemy.setST(Data.E_ST_DEAD);
						GameCanvas.sound.startSoundPool(2+GameTools.nextInt(1));
					}
				}
			}
			}
			index++;
			if(index>frameData[st].length-1){
				setST(st==Data.S_ST_SHOOT?Data.S_ST_STOP:Data.S_ST_MOVE);
			}
			break;
		case Data.S_ST_INJURE:
			index++;
			// The wrap uses the length of row 0.
			if(index>frameData[0].length-1){					// 借用站立动画的帧数
				index = 0; 
			}
			break;
		case Data.S_ST_DEAD:			// 死亡
			// The death effect is spawned once, at frame 0; the index then keeps counting.
			if(index==0)Engine.addEffectToEffects((byte) 3, x, y, shootDir, 0);
			index++;
			break;
		}
	}
	/**
	 * Example: `up_speed` 30 with `getFrame(1f)` = 20 gives (170+30)/20 = 10 per tick.
	 */
	public void changeSpeed(){
		if(st==Data.S_ST_STOP){
			setST(Data.S_ST_MOVE);
		}else if(st==Data.S_ST_SHOOT){
			setST(Data.S_ST_MOVE_SHOOT);
		}
		spriteSpeed = (byte) ((170+Engine.up_speed)/GameTools.getFrame(1f));
	}
	/**
	 * The y position is raised by 15 on screen. If `index` is past the row for `st`, the state is
	 * printed and nothing is drawn.
	 */
	public void paint(Canvas canvas,Paint paint){
		//画角色
		if(st==Data.S_ST_DEAD)return;				// 死尸就没有了
		sx = x-Map.setOffX;
		sy = y-15-Map.setOffY;
		if(index>frameData[st].length-1){
			System.out.println("st : "+st);
			return;
		}
		setMatrix();
		GameTools.drawCoolEditImage(canvas, imgIndex, clipData, frameData[st][index], paint, matrix);
	}

}
