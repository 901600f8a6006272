/*
 * Models one enemy robot: its stats, its animation state machine, its movement and its drawing.
 * The constructor fills hit points, speed, damage, size and the shared frame tables according to
 * the type, and setST switches the animation state and rewinds its frame counters. On each update,
 * enemyMotion advances the frame and fires attacks tied to particular frames. enemyMove steers the
 * enemy and steps its map position, and paint draws the current frame relative to the map scroll.
 * reduceHp moves the enemy into the dying state, which enemyMotion plays out before awarding score
 * and gold and parking the enemy in E_ST_NULL.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Enemy {
	/**
	 * Per-type base speeds, indexed by type: each entry is a base value divided by
	 * GameTools.getFrame(1.0F) and narrowed to a byte.
	 */
	public static final byte[] ALLSPEED = { (byte) (0 / GameTools
			.getFrame(1.0F)), (byte) (100 / GameTools.getFrame(1.0F)),
			(byte) (120 / GameTools.getFrame(1.0F)),
			(byte) (80 / GameTools.getFrame(1.0F)),
			(byte) (150 / GameTools.getFrame(1.0F)),
			(byte) (80 / GameTools.getFrame(1.0F)),
			(byte) (100 / GameTools.getFrame(1.0F)),
			(byte) (120 / GameTools.getFrame(1.0F)),
			(byte) (80 / GameTools.getFrame(1.0F)),
			(byte) (0 / GameTools.getFrame(1.0F)) };
	/**
	 * Per-type starting hit points, indexed by type like ALLSPEED; the constructor copies the
	 * entry into both hp and hpMax.
	 */
	private static final short[] ALLLIFE = { 0, 15, 15, 90, 45, 60, 100, 15,
			60, 0 };
	byte type;
	float x;
	float y;
	/**
	 * Facing: 0 mirrors the sprite in setMatrix and puts attack spawn points and hitboxes to the
	 * left of x; 1 puts them to the right.
	 */
	byte dir;
	byte form;
	/**
	 * Animation state; it selects the row of frameData, so it must be a state the type's frame
	 * tables contain.
	 */
	byte st;
	/**
	 * Current frame within the state, advanced by enemyMotion and read by paint.
	 */
	byte index;
	/**
	 * Counts completed loops of a state's animation, for the types that repeat one (type 4's
	 * second attack, type 0's death).
	 */
	byte index2;
	int hp;
	int hpMax;
	byte enemySpeed;
	int attack;
	int attack2;
	short attackCoolTime;
	short w;
	short h;
	int color;
	short[] imgIndex;
	short[][][] frameData;
	short[][] clipData;
	Matrix matrix;

	/**
	 * Screen position, derived from x and y in paint and consumed by setMatrix.
	 */
	float sx;

	float sy;

	public Enemy(byte type, byte form, float x,
			float y, byte dir, boolean canChangeForm,
			boolean canRunAway) {
		matrix = new Matrix();

		this.type = type;
		this.x = x;
		this.y = y;
		// The initial heading aims at the player, with a random vertical offset of
		// GameTools.nextInt(100) minus 50 added to the target.
		this.lastMoveAngle = (moveAngle = GameTools.getAngle(
				(int) (Engine.sprite.x - x),
				(int) (Engine.sprite.y - 50.0F + GameTools.nextInt(100) - y  ))); // 随机角度
		// Facing is recomputed from moveAngle on every enemyMove call, so this initial value only
		// lasts until the first move.
		this.dir = 0;
		this.form = form;
		this.lockDest = false;
		this.pushFroceTime = 0;
		this.attackCoolTime = (short) GameTools.getFrame(3.0F);
		this.canChangeForm = canChangeForm;
		this.canRunAway = canRunAway;
		// Types 7 and 8 reuse the frame tables of types 1 and 5 but have their own attack values;
		// type 0 keeps drawAdjustY at 0.
		switch (type) {
		case 0:
			this.hpMax = (this.hp = ALLLIFE[0]);
			this.enemySpeed = ALLSPEED[0];
			this.attack = 1;
			this.attack2 = 1;
			this.w = 29;
			this.h = 24;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_0;
			this.frameData = Data4.E_F_ROBOT_0;
			this.clipData = Data4.E_C_ROBOT_0;
			break;
		case 1:
			this.hpMax = (this.hp = ALLLIFE[1]);
			this.enemySpeed = ALLSPEED[1];
			this.attack = 5;
			this.attack2 = 5;
			this.w = 66;
			this.h = 130;
			this.drawAdjustY = -15;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_1;
			this.frameData = Data4.E_F_ROBOT_1;
			this.clipData = Data4.E_C_ROBOT_1;
			break;
		case 2:
			this.hpMax = (this.hp = ALLLIFE[2]);
			this.enemySpeed = ALLSPEED[2];
			this.attack = 10;
			this.attack2 = 10;
			this.w = 66;
			this.h = 130;
			this.drawAdjustY = -15;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_2;
			this.frameData = Data4.E_F_ROBOT_2;
			this.clipData = Data4.E_C_ROBOT_2;
			break;
		case 3:
			this.hpMax = (this.hp = ALLLIFE[3]);
			this.enemySpeed = ALLSPEED[3];
			this.attack = 2;
			this.attack2 = 2;
			this.w = 105;
			this.h = 198;
			this.drawAdjustY = -30;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_3;
			this.frameData = Data4.E_F_ROBOT_3;
			this.clipData = Data4.E_C_ROBOT_3;
			break;
		case 4:
			this.hpMax = (this.hp = ALLLIFE[4]);
			this.enemySpeed = ALLSPEED[4];
			this.attack = 2;
			this.attack2 = 2;
			this.w = 80;
			this.h = 143;
			this.drawAdjustY = -20;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_4;
			this.frameData = Data4.E_F_ROBOT_4;
			this.clipData = Data4.E_C_ROBOT_4;
			break;
		case 5:
			this.hpMax = (this.hp = ALLLIFE[5]);
			this.enemySpeed = ALLSPEED[5];
			this.attack = (this.attack2 = 15);
			this.w = 80;
			this.h = 152;
			this.drawAdjustY = -20;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_5;
			this.frameData = Data4.E_F_ROBOT_5;
			this.clipData = Data4.E_C_ROBOT_5;
			break;
		case 6:
			this.hpMax = (this.hp = ALLLIFE[6]);
			this.enemySpeed = ALLSPEED[6];
			this.attack = (this.attack2 = 30);
			this.w = 105;
			this.h = 204;
			this.drawAdjustY = -30;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_6;
			this.frameData = Data4.E_F_ROBOT_6;
			this.clipData = Data4.E_C_ROBOT_6;
			break;

		case 7:
			this.hpMax = (this.hp = ALLLIFE[7]);
			this.enemySpeed = ALLSPEED[7];
			this.attack = 10;
			this.attack2 = 15;
			this.w = 66;
			this.h = 130;
			this.drawAdjustY = -15;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_1;
			this.frameData = Data4.E_F_ROBOT_1;
			this.clipData = Data4.E_C_ROBOT_1;
			break;

		case 8:
			this.hpMax = (this.hp = ALLLIFE[8]);
			this.enemySpeed = ALLSPEED[8];
			this.attack = 20;
			this.attack2 = 70;
			this.w = 80;
			this.h = 152;
			this.drawAdjustY = -20;
			this.color = 2359551;
			this.imgIndex = Data4.E_IMG_ROBOT_5;
			this.frameData = Data4.E_F_ROBOT_5;
			this.clipData = Data4.E_C_ROBOT_5;
			break;
		}
		// Starting in the move state also zeroes both frame counters.
		this.setST(Data.E_ST_MOVE);
	}

	private Enemy() {
	}

	/**
	 * Push offsets added to the position on each tick the enemy walks; they are cleared in
	 * enemyMove once pushFroceTime is 0.
	 */
	int pushFroceX;

	int pushFroceY;
	byte pushFroceTime;
	int moveAngle;

	boolean lockDest;

	int lastMoveAngle;

	/**
	 * Tick counter that decides when enemyMove re-picks a heading.
	 */
	int changeMoveAngleTime;
	boolean canChangeForm;
	/**
	 * When set, enemyMove no longer clamps x to the map width, so the enemy can walk off the right
	 * edge.
	 */
	boolean canRunAway;

	public void setMatrix() {
		// Scaling before translating mirrors the image around its own origin; translating first
		// would flip the screen offset too.
		matrix.setScale(dir == 0 ? -1 : 1, 1);
		matrix.postTranslate(sx, sy);
	}

	/**
	 * Every state change restarts at frame 0 with a zero loop count, so the new state's frame
	 * index is always valid.
	 */
	public void setST(byte st) {
		this.st = st;
		index = 0;
		index2 = 0;
	}

	/**
	 * The image and frame arrays are shared references, not duplicated. The copy gets a matrix of
	 * its own, so it can be painted.
	 */
	public Enemy copyEnemy() {
		Enemy en = new Enemy();
		en.attack = attack;
		en.attack2 = attack2;
		en.attackCoolTime = attackCoolTime;
		en.canChangeForm = canChangeForm;
		en.canRunAway = canRunAway;
		en.changeMoveAngleTime = changeMoveAngleTime;
		en.clipData = clipData;
		en.color = color;
		en.dir = dir;
		en.enemySpeed = enemySpeed;
		en.form = form;
		en.frameData = frameData;
		en.h = h;
		en.hp = hp;
		en.hpMax = hpMax;
		en.imgIndex = imgIndex;
		en.index = index;
		en.index2 = index2;
		en.lastMoveAngle = lastMoveAngle;
		en.lockDest = lockDest;
		en.moveAngle = moveAngle;
		en.pushFroceTime = pushFroceTime;
		en.pushFroceX = pushFroceX;
		en.pushFroceY = pushFroceY;
		en.st = st;
		en.sx = sx;
		en.sy = sy;
		en.w = w;
		en.type = type;
		en.x = x;
		en.y = y;
		en.drawAdjustY = drawAdjustY;
		en.matrix = new Matrix();
		return en;
	}

	/**
	 * Damage only applies while hp is positive, so hits on a dying enemy are ignored. Example: hp
	 * 15 hit for 20 drops to -5, is clamped to 0, and the dead state starts.
	 */
	public void reduceHp(int attack) {
		if (this.hp > 0) {
			this.hp = this.hp - attack;
			if (this.hp <= 0) {
				this.hp = 0;
				// Type 0 enters the dying state silently; every other type also plays the two
				// death sounds.
				switch (this.type) {
				default:
					if (this.st != Data.E_ST_DEAD) {
						this.setST(Data.E_ST_DEAD);
					}
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_DEAD_ROBOT_0_1);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_DEADBOOM2);
					break;
				case 0:
					if (this.st != Data.E_ST_DEAD) {
						this.setST(Data.E_ST_DEAD);
					}
				}
			}
		}
	}

	/**
	 * Advances one animation step for the current state; attack effects are keyed to specific
	 * frame indexes, so changing frame counts in the data can move or drop them.
	 */
	public void enemyMotion() {
		switch (this.st) {
		case Data.E_ST_MOVE:
			// Type 4 may jump while walking: at frame 4 with a 50% chance, x shifts by -200 to
			// +199 and y by -100 to +99, then both are clamped to the same bounds enemyMove uses.
			if (type == 4 && this.index == 4) {
				if (GameTools.nextInt(100) < 50) {
					x -= 200;
					x += GameTools.nextInt(400);
					x = Math.max(0, x);
					x = Math.min(Map.mapWidth, x);

					y -= 100;
					y += GameTools.nextInt(200);
					y = Math.max(170, y);
					y = Math.min(400, y);
				}
			}

			// The walk animation loops back to frame 0 instead of changing state.
			this.index = (byte) (1 + this.index);
			if (this.index > this.frameData[this.st].length - 1) {
				this.index = 0;
			}
			break;
		case Data.E_ST_ATTACK:
			switch (type) {
			case 1:
			case 7:
				if (this.index == 0) {
					// The spawn x offset is negated when dir is 0, so shots leave from the side
					// the enemy faces.
					Engine.addBulletToBullets((byte) 6, this.x + (this.dir == 0 ? -120
							: 120), this.y + this.drawAdjustY
							- (50.0F),0, 0,
							this.x, this.y - h / 2, this.y, (byte) 1, dir);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT4);
				}
				break;

			case 2:
				if (this.index == 3) {
					// A melee hit tests a 77 by 105 box in front of the enemy; the attack sound
					// plays on frame 3 whether or not the player is hit.
					if (Engine.enemysAttack(
							this.x + (this.dir == 0 ? -77 : 0),
							this.y + this.drawAdjustY + (8.0F) - 105,
							77, 105, Engine.sprite)) {
						Engine.sprite.reduceHp(attack);
						Engine.sprite.pushFroceX = (this.dir == 0 ? -8:8);
						Engine.sprite.pushFroceTime = 2;
					}
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT2);
				}
				break;
			case 3:
				if (this.index == 2) {
					Engine.addBulletToBullets((byte) 8,
							this.x + (this.dir == 0 ? -130 : 130),
							this.y + this.drawAdjustY - (60.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
					Engine.addBulletToBullets((byte) 8,
							this.x + (this.dir == 0 ? -182 : 182),
							this.y + this.drawAdjustY - (70.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON3);
				}
				break;
			case 4:
				if (this.index == 2) {
					Engine.addBulletToBullets((byte) 9,
							this.x + (this.dir == 0 ? -180 : 180),
							this.y + this.drawAdjustY - (45.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);

					GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON2);
				}
				break;
			case 5:
			case 8:
				if (this.index == 0)
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT4);
				// Types 5 and 8 fire on every even frame, so a 10-frame attack would fire five
				// shots, with the sound only on frame 0.
				if (this.index % 2 == 0)
					Engine.addBulletToBullets((byte) 10,
							this.x + (this.dir == 0 ? -160 : 160),
							this.y + this.drawAdjustY - (53.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
				break;
			case 6:
				if (this.index == 7) {
					Engine.addBulletToBullets((byte) 13,
							this.x + (this.dir == 0 ? -166 : 166),
							this.y + this.drawAdjustY - (55.0F),0,0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON2);
				}
				break;
			}
			// After the last attack frame, the enemy returns to walking.
			this.index = (byte) (1 + this.index);
			if (this.index > this.frameData[this.st].length - 1) {
				this.setST(Data.E_ST_MOVE);
			}
			break;
		case Data.E_ST_ATTACK2:
			switch (type) {
			case 0:
				if (this.index == 8) {
					Engine.addBulletToBullets((byte) 5,
							this.x + (this.dir == 0 ? -40 : 40),
							this.y - (26.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
				}
				break;
			case 7:
			case 1:
				if (this.index == 0)
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT6_1);
				// This sweep tests for a hit on every frame from 4 to 11, so the player can take
				// damage and be pushed on several frames of one swing.
				if (this.index >= 4 && this.index <= 11)
					if (Engine.enemysAttack(
							this.x + (this.dir == 0 ? -125 : 0),
							this.y + this.drawAdjustY - (60.0F),
							125, 60, Engine.sprite)) {
						Engine.sprite.reduceHp(this.attack2);
						Engine.sprite.pushFroceX = (this.dir == 0 ? -8 : 8);
						Engine.sprite.pushFroceTime = 2;
					}
				break;
			case 2:
				if (this.index == 0) {
					Engine.addBulletToBullets((byte) 7,
							this.x + (this.dir == 0 ? -120 : 120),
							this.y + this.drawAdjustY - (60.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);

					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT4);
				}
				break;
			case 3:
				if (this.index == 5) {
					// The ground strike only tests for a hit when the player is within 50 units
					// vertically; the sound plays either way.
					if (Math.abs(Engine.sprite.y - y) < 50) {
						{
							if (Engine
									.enemysAttack(
											this.x + (this.dir == 0 ? -230
													: 100),
											this.y + this.drawAdjustY - (230.0F),
											130, 230, Engine.sprite)) {
								Engine.sprite.reduceHp(attack);
								Engine.sprite.pushFroceX = (this.dir == 0 ? -8 : 8);
								Engine.sprite.pushFroceTime = 2;
							}
						}
					}
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT1_0);
				}
				break;
			case 4:
				if (this.index == 2) {
					Engine.addBulletToBullets((byte) 9,
							this.x + (this.dir == 0 ? -180 : 180),
							this.y + this.drawAdjustY - (45.0F),0, 0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);

					GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON2);
				}
				break;
			case 5:
			case 8:
				if (this.index == 7) {
					Engine.addBulletToBullets((byte) 11,
							this.x + (this.dir == 0 ? 34 : -34),
							this.y + this.drawAdjustY - (61.0F),0,0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_WEAPON2);
				}
				if (this.index == 8) {
					// Spawns a row of bullets 97 apart starting 206 out; the count is actWidth /
					// 98 + 1, for example 9 bullets at 206 to 982 when actWidth is 800.
					for (int i = 0; i < GameActivity.actWidth / 98 + 1; i++) {
						Engine.addBulletToBullets(
								(byte) 12,
								this.x + (this.dir == 0 ? -206 - i * 97
										: i * 97 + 206),
								this.y + this.drawAdjustY - (61.0F),0,0, this.x,
								this.y - h / 2, this.y, (byte) 1, this.dir);
					}
				}
				break;
			case 6:
				if (this.index % 2 == 0) {
					Engine.addBulletToBullets((byte) 14,
							this.x + (this.dir == 0 ? -70 : 70),
							this.y + this.drawAdjustY - (46.0F),0,0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);
					Engine.addBulletToBullets((byte) 14,
							this.x + (this.dir == 0 ? -166 : 166),
							this.y + this.drawAdjustY - (55.0F),0,0, this.x,
							this.y - h / 2, this.y, (byte) 1, this.dir);

					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT4);
				}
				break;
			default:
				break;
			}
			this.index = (byte) (1 + this.index);
			if (this.index > this.frameData[this.st].length - 1) {
				// Type 4 replays its second attack until index2 reaches 6, that is six passes in
				// all, before it returns to walking.
				if (this.type == 4) {
					this.index = 0;
					this.index2 = (byte) (1 + this.index2);
					if (this.index2 < 6) {
						break;
					}
				}
				this.setST(Data.E_ST_MOVE);
			}
			break;
		// Dying state. Type 0 loops its death animation six times. Then score and gold are awarded
		// exactly once and the enemy moves to E_ST_NULL, which is neither moved nor painted.
		case Data.E_ST_DEAD:
			this.index = (byte) (1 + this.index);
			if (this.index > this.frameData[this.st].length - 1) {
				if (this.type == 0) {
					this.index = 0;
					this.index2 = (byte) (1 + this.index2);
					if (this.index2 < 6) {
						break;
					}
				}

				// Score is looked up by type; types without a case add nothing.
				switch (type) {
				case 0:
					Engine.score += 50;
					break;
				case 1:
					Engine.score += 100;
					break;
				case 2:
					Engine.score += 200;
					break;
				case 3:
					Engine.score += 300;
					break;
				case 4:
					Engine.score += 400;
					break;
				case 5:
					Engine.score += 500;
					break;
				case 6:
					Engine.score += 600;
					break;

				case 7:
					Engine.score += 300;
					break;
				case 8:
					Engine.score += 1500;
					break;
				case 9:
					Engine.score += 2000;
					break;
				}

				// Gold comes from a table indexed by type and by the upgrade level in
				// Engine.lev_up3[3].
				Engine.addGold(Data.gold_enemy[type][Engine.lev_up3[3]]);

				this.setST(Data.E_ST_NULL);
			}
			break;
		}
	}

	/**
	 * Dead and parked enemies neither steer nor move.
	 */
	public void enemyMove() {

		if (this.st != Data.E_ST_DEAD && this.st != Data.E_ST_NULL) {
			this.changeMoveAngleTime++;
			switch (this.type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				// Every GameTools.getFrame(1.5f) ticks, the heading is re-picked: rand 30 to 99
				// aims at the player, 10 to 29 sets angle 0, which pauses movement (see below),
				// and 0 to 9 picks a random angle.
				if (this.changeMoveAngleTime
						% GameTools.getFrame(1.5f) == 0) {
					int rand = GameTools.nextInt(100);
					if (rand >= 30) {
						lastMoveAngle = moveAngle = GameTools.getAngle(
								(int) (Engine.sprite.x - x),
								(int) (Engine.sprite.y - y));
					} else if (rand >= 10 && rand < 30) {
						lastMoveAngle = moveAngle = 0;
					} else {
						lastMoveAngle = moveAngle = GameTools.nextInt(0, 360);
					}
				}

				break;
			}

			// Fixed-point trigonometry: the velocity is (enemySpeed * cos) >> 16. With speed 5,
			// cos 32768 gives +2, and cos -32768 gives -3, because the arithmetic shift rounds
			// toward negative infinity.
			int sin = GameTools.sineTimes65536(moveAngle);
			int cos = GameTools.cosineTimes65536(moveAngle);

			// Facing follows the heading even while attacking, so bullets spawn on the side the
			// enemy last steered toward.
			if (cos < 0) {
				this.dir = 0;
			} else {
				this.dir = 1;
			}

			
			
				// No step is taken while attacking or at heading 0, and push force is applied only
				// when a step is taken.
				if (this.st != Data.E_ST_ATTACK && this.st != Data.E_ST_ATTACK2 && moveAngle!=0) {
					x += (enemySpeed * cos) >>16;
					y += (enemySpeed * sin) >>16;
					x += pushFroceX;
					y += pushFroceY;
				}
			// Push offsets survive as long as pushFroceTime is non-zero; this method only clears
			// them and never counts the timer down.
			if(pushFroceTime==0){
				pushFroceX = 0;
				pushFroceY = 0;
			}
			// The enemy is kept inside a band of y from 170 to 400 and never goes left of 0.
			x = Math.max(0, x);
			if(!canRunAway){
				x = Math.min(Map.mapWidth, x);
			}

			y = Math.max(170, y);
			y = Math.min(400, y);

			// At either edge a new heading is picked on every tick: 60% toward the player, 30% the
			// heading GameTools.getAngle returns for a zero vector, and 10% random.
			if (x == 0 || x == Map.mapWidth) {
				int rand = GameTools.nextInt(100);
				if (rand >= 40) {
					lastMoveAngle = moveAngle = GameTools.getAngle(
							(int) (Engine.sprite.x - x),
							(int) (Engine.sprite.y - y));
				} else if (rand >= 10 && rand < 40) {
					lastMoveAngle = moveAngle = GameTools.getAngle((int) (x - x),
							(int) (y - y));
				} else {
					lastMoveAngle = moveAngle = GameTools.nextInt(0, 360);
				}
			}

		}

	}

	/**
	 * Vertical drawing offset, also added to most attack spawn and hitbox heights.
	 */
	int drawAdjustY;

	/**
	 * Parked enemies are not drawn; for the others the screen position is the map position minus
	 * the scroll offset, shifted by drawAdjustY.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if (this.st != Data.E_ST_NULL) {
			this.sx = this.x - Map.setOffX;
			this.sy = this.y + this.drawAdjustY - Map.setOffY;
			this.setMatrix();
			// The frame is frameData[st][index], so index must stay below that state's frame
			// count; enemyMotion keeps it there by wrapping or by changing state.
			GameTools.drawCoolEditImage(canvas, this.imgIndex,
					this.clipData, this.frameData[this.st][this.index],
					paint, this.matrix);
		}
	}
}
