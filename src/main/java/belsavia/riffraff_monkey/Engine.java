/*
 * Runs one play session: every piece of session state (mode, rank, timers, ammo, upgrades, rank
 * progress and the Vectors of enemies, bullets, effects and items) lives in static fields shared
 * with the rest of the game. initGame must run first, because runGame, drawGame and drawInterFace
 * dereference map, sprite and enemys without always checking for null. Each runGame call is one
 * frame. It scrolls the map, moves every entity and resolves hits, then calls rankEnd to decide
 * whether the stage is won or lost. Timers and the enemy spawn schedule advance in fixed 100 ms
 * ticks. Frame counters such as cooldowns and knockback drop by one on every call.
 */
package belsavia.riffraff_monkey;

import android.graphics.Canvas;

import java.util.Vector;

public class Engine {

	GameCanvas canvas = null;

	/**
	 * 0 is story play, where rank 0 is the demo stage, and 1 is free mode; initGame, runGame,
	 * rankEnd and drawInterFace all branch on this value.
	 */
	static byte mode = 0;
	/**
	 * Stage index from 0 to 19, used to index rankData and the per-stage spawn table
	 * Data.giveEnemys.
	 */
	static byte rank = 0;

	/**
	 * Time of the last 100 ms tick; runGame runs a tick only once runTime is at least 100 ms past
	 * it.
	 */
	static long startTime = 0;
	static long runTime = 0;
	/**
	 * Counted down in 100 ms steps by deelInjureTime2, which clears injureNum on the tick where it
	 * lands exactly on 0.
	 */
	static short injureTime = 0;
	static short injureNum = 0;
	/**
	 * Super weapon cooldown in milliseconds, lowered by 100 per tick; drawInterFace scales its
	 * overlay against a full span of 40000.
	 */
	static int superWeaponCoolTime = 0;
	static short superWeaponTime = 0;

	/**
	 * Enemies removed during stages 4 and 13; rankEnd requires 30 and 40 of them.
	 */
	static int killRobotNum = 0;
	/** 关卡限制时间(毫秒) */
	static int gameTime = 0;
	/** 出怪计时(毫秒),敌人少于15个时累加 */
	static int gameTimeBackGround = 0;
	/**
	 * Star rating from 1 to 3 that rankEnd gives the last completed stage.
	 */
	static byte assessment = 0;

	/**
	 * Scrolling background; initStoryMode, initDemo and initFreeMode replace it with a map two
	 * 854-pixel screens wide.
	 */
	static Map map = null;
	static GameSprite sprite = null;
	/**
	 * enemy, bullet, effect and item are scratch slots: the add methods fill them, append them to
	 * their Vector and set them back to null.
	 */
	static Vector<Enemy> enemys = null;
	static Enemy enemy = null;
	static Vector<Bullet> bullets = null;
	static Bullet bullet = null;
	/**
	 * effects is drawn over bullets, while effects2 is drawn just after the background, behind
	 * items, enemies and the player.
	 */
	static Vector<Effect> effects = null;
	static Vector<Effect> effects2 = null;
	static Effect effect = null;
	static Vector<Item> items = null;
	static Item item = null;

	/**
	 * While true, runGame calls spriteShoot on every frame.
	 */
	static boolean isShooting = false;
	/**
	 * Makes drawShootLine draw its range mark in red instead of white; drawShootLine clears it
	 * after each draw, so it lasts one frame per set.
	 */
	static boolean isDrawShootLine = false;

	/** 生命条数 */
	static byte life = 0;
	// 分数
	static int score = 0;

	/**
	 * Current ammo for each weapon index; the init methods refill it from bulletNumMax.
	 */
	static int[] bulletNum = new int[5];
	static int[] bulletNumMax = { 999, 400, 8, 15, 1 };
	/**
	 * A true entry shows an unlimited-ammo icon in the HUD and stops reduceBulletNum from
	 * decrementing that weapon.
	 */
	static boolean[] hasBulletNoLimit = { true, false, false, false, false };
	/**
	 * A false entry draws image 363 over the weapon slot; index 4 is the super weapon button.
	 */
	static boolean[] weaponLimit = { true, true, true, true, true };

	/** 0=未开启,1=开启,2=完成,第二位存评价(1-3),-1=无 */
	static byte[][] rankData = new byte[20][2];

	/**
	 * Counts enemies that leave by the right map edge while still alive; see deelEnemyRunOut.
	 */
	static byte runAwayNums = 0;

	static int gold = 0;
	static byte[] lev_up = new byte[4];
	static byte[] lev_up2 = new byte[4];
	static byte[] lev_up3 = new byte[4];

	static final short[][] lev_gold = { { 2000, 4000, 5000, 8000, 10000 }, { 2000, 4000, 5000, 8000, 10000 },
			{ 5000, 8000, 10000, 12000, 15000 }, { 7000, 10000, 15000, 20000, 30000 }, };

	static final int[][] lev_gold2 = { { 0, 0, 0, 0, 0 }, { 4000, 8000, 12000, 16000, 20000 },
			{ 5000, 8000, 10000, 12000, 15000 }, { 10000, 15000, 20000, 30000, 50000 }, };

	static final int[][] lev_gold3 = { { 10000, 15000, 30000, 50000 }, { 10000, 15000, 30000, 50000 },
			{ 5000, 10000, 15000, 20000 }, { 5000, 10000, 15000, 20000 } };

	/**
	 * Bonus damage per bullet type, added to Data.B_POWER for each hit that checkBulletHit
	 * resolves.
	 */
	static short[] up_attack = new short[5];
	static int up_hp = 0;
	static int up_def = 0;
	/**
	 * Added to the player's sprite speed when runGame scrolls the map.
	 */
	static byte up_speed = 0;
	static int up_gold = 0;

	/**
	 * rankEnd sets both: isOver when the session ends, and isComplete when it counts as won.
	 */
	static boolean isComplete = false;
	static boolean isOver = false;

	/**
	 * Counts enemy spawns so that every third or fifth one appears at another position. initData
	 * does not reset it, so the count carries on from one session to the next on the same Engine.
	 */
	byte freeModeNum = 0;

	/**
	 * Starts every stage locked with no rating (-1), then unlocks stage 0 so there is always one
	 * playable stage.
	 */
	public Engine(GameCanvas canvas) {
		this.canvas = canvas;

		for (int i = 0; i < rankData.length; i++) {
			rankData[i][0] = 0;
			rankData[i][1] = -1;
		}
		rankData[0][0] = 1;
	}

	/**
	 * initData runs before the mode-specific setup so that each setup works on cleared lists and
	 * timers. The player sprite is created last, always at 600,310, so every session starts with a
	 * fresh player.
	 */
	public void initGame() {
		initData();

		switch (Engine.mode) {
		case 0: {
			if (Engine.rank == 0) {
				initDemo();
			} else {
				initStoryMode();
			}
			break;
		}
		case 1: {
			initFreeMode();
			break;
		}
		}

		sprite = new GameSprite(600.0f, 310.0f, (byte) 0, (byte) 0);
	}

	/**
	 * The demo fills all ammo and marks four weapon slots unlimited, but only weapon 0 is usable.
	 */
	public void initDemo() {
		for (int i = 0; i < bulletNumMax.length; i++) {
			bulletNum[i] = bulletNumMax[i];
		}

		hasBulletNoLimit = new boolean[] { true, true, true, true };
		weaponLimit = new boolean[] { true, false, false, false, false };

		gameTime = 100000;

		// Column 3 of each spawn row is its spawned flag; clearing it lets the schedule fire again
		// in a new session.
		for (int i = 0; i < Data.giveEnemysDemo.length; i++) {
			Data.giveEnemysDemo[i][3] = 0;
		}

		map = new Map((byte) 1, 854 * 2, 480);
	}

	/**
	 * Each stage starts with full ammo, a 100 s limit and map type 1. The switch below overrides
	 * the time, weapons or map for the listed stages; a stage not listed keeps the defaults.
	 */
	public void initStoryMode() {
		for (int i = 0; i < bulletNumMax.length; i++) {
			bulletNum[i] = bulletNumMax[i];
		}
		hasBulletNoLimit = new boolean[] { true, false, false, false };
		weaponLimit = new boolean[] { true, true, true, true, true };

		life = 0;

		gameTime = 100000;

		for (int i = 0; i < Data.giveEnemys[rank].length; i++) {
			Data.giveEnemys[rank][i][3] = 0;
		}

		// The stage 19 table is cleared on every story start, whatever the rank.
		for (int i = 0; i < Data.giveEnemys3.length; i++) {
			Data.giveEnemys3[i][3] = 0;
		}

		byte map_type = 1;

		// Stages 0, 1 and 2 each leave weapon 0 plus one of weapons 1 to 3: stage 0 keeps weapon
		// 1, stage 1 keeps weapon 2 and stage 2 keeps weapon 3. The locked weapons also get no
		// ammo. Stages 4 and 13 reset the kill counter that rankEnd checks for them.
		switch (rank) {
		case 4: {
			killRobotNum = 0;
			gameTime = 70000;
			map_type = 0;
			break;
		}
		case 9: {
			gameTime = 130000;
			map_type = 0;
			break;
		}
		case 13: {
			killRobotNum = 0;
			gameTime = 100000;
			map_type = 0;
			break;
		}
		case 0: {
			weaponLimit[4] = false;
			weaponLimit[2] = false;
			bulletNum[2] = 0;
			weaponLimit[3] = false;
			bulletNum[3] = 0;
			map_type = 0;
			break;
		}
		case 1: {
			weaponLimit[4] = false;
			weaponLimit[1] = false;
			bulletNum[1] = 0;
			weaponLimit[3] = false;
			bulletNum[3] = 0;
			gameTime = 100000;
			map_type = 0;
			break;
		}
		case 2: {
			weaponLimit[4] = false;
			weaponLimit[1] = false;
			bulletNum[1] = 0;
			weaponLimit[2] = false;
			bulletNum[2] = 0;
			map_type = 0;
			break;
		}
		case 6:
		case 11:
		case 17: {
			weaponLimit[4] = false;
			map_type = 0;
			break;
		}
		case 15: {
			gameTime = 185000;
			map_type = 0;
			break;
		}
		case 19: {
			gameTime = 240000;
			map_type = 0;
			break;
		}
		}

		map = new Map(map_type, 854 * 2, 480);
	}

	/**
	 * Free mode refills ammo and unlocks every weapon. Only weapon 0 is unlimited, and the map
	 * type is picked at random.
	 */
	public void initFreeMode() {
		for (int i = 0; i < bulletNumMax.length; i++) {
			bulletNum[i] = bulletNumMax[i];
		}

		for (int i = 0; i < Data.giveEnemys2[0].length; i++) {
			Data.giveEnemys2[0][i][3] = 0;
		}

		life = 0;
		hasBulletNoLimit = new boolean[] { true, false, false, false, false };
		weaponLimit = new boolean[] { true, true, true, true, true };

		map = new Map((byte) GameTools.nextInt(1), 854 * 2, 480);
	}

	/**
	 * Setting startTime and runTime to the same instant makes the first tick wait a full 100 ms.
	 * The new Vectors drop every entity left from the previous session.
	 */
	public void initData() {
		startTime = runTime = System.currentTimeMillis();

		enemys = new Vector<Enemy>();
		bullets = new Vector<Bullet>();
		effects = new Vector<Effect>();
		effects2 = new Vector<Effect>();
		items = new Vector<Item>();

		isShooting = false;
		isDrawShootLine = false;
		isComplete = false;
		isOver = false;

		score = 0;
		gameTimeBackGround = 0;

		injureTime = 0;
		injureNum = 0;

		runAwayNums = 0;

		superWeaponCoolTime = 0;
		superWeaponTime = 0;

		GameSprite.is_FH = false;

		// Each parallax layer restarts with its screens 854 pixels apart: 0, 854, 1708 and so on.
		for (int i = 0; i < Map.bgNums; i++) {
			Map.startX[i] = i * 854;
			Map.startX2[i] = i * 854;
			Map.startX3[i] = i * 854;
			Map.startX4[i] = i * 854;
			Map.startX5[i] = i * 854;
		}
		Map.gifIndex2 = 0;
		Map.gifIndex = 0;
	}

	/**
	 * Copies every field that sortEnemysByY swaps. A field not listed here stays with the slot
	 * during a sort, so new Enemy fields must be added here to travel with their enemy.
	 */
	public void EnemyToEnemy(Enemy target, Enemy source) {
		target.attack = source.attack;
		target.attack2 = source.attack2;
		target.attackCoolTime = source.attackCoolTime;
		target.canChangeForm = source.canChangeForm;
		target.canRunAway = source.canRunAway;
		target.changeMoveAngleTime = source.changeMoveAngleTime;
		target.clipData = source.clipData;
		target.color = source.color;
		target.dir = source.dir;
		target.enemySpeed = source.enemySpeed;
		target.form = source.form;
		target.frameData = source.frameData;
		target.h = source.h;
		target.hp = source.hp;
		target.hpMax = source.hpMax;
		target.imgIndex = source.imgIndex;
		target.index = source.index;
		target.index2 = source.index2;
		target.lastMoveAngle = source.lastMoveAngle;
		target.lockDest = source.lockDest;
		target.moveAngle = source.moveAngle;
		target.pushFroceTime = source.pushFroceTime;
		target.pushFroceX = source.pushFroceX;
		target.pushFroceY = source.pushFroceY;
		target.st = source.st;
		target.sx = source.sx;
		target.sy = source.sy;
		target.w = source.w;
		target.type = source.type;
		target.x = source.x;
		target.y = source.y;
		target.drawAdjustY = source.drawAdjustY;
	}

	/**
	 * Sorts enemies by ascending y, so drawGame paints the lower ones last and on top. Each pass
	 * finds the largest y among the first i entries and moves it to slot i-1. Entries are
	 * exchanged by copying fields through EnemyToEnemy rather than by swapping references, so each
	 * object stays in its slot and takes on the other enemy's data.
	 */
	public void sortEnemysByY() {
		Enemy enemy = null;
		if (enemys != null) {
			for (int i = enemys.size(); i > 0; i--) {
				int tmpindex = 0;
				// Starts at 0, so an enemy with y at or below 0 is never picked and tmpindex stays
				// 0.
				float tempy = 0;
				for (int j = 0; j < i; j++) {
					enemy = enemys.elementAt(j);
					if (enemy.y > tempy) {
						tempy = enemy.y;
						tmpindex = j;
					}
				}
				// After the inner loop, enemy refers to slot i-1, the last one scanned. For y
				// values [300, 250] the first pass finds index 0, copies slot 1 aside, writes slot
				// 0's fields into slot 1 and the saved copy into slot 0, which gives [250, 300].
				if (tmpindex != i - 1) {
					Enemy enemy_temp = enemy.copyEnemy();
					Enemy enemy_targetindex = enemys.elementAt(tmpindex);
					this.EnemyToEnemy(enemy, enemy_targetindex);
					enemys.setElementAt(enemy, i - 1);
					this.EnemyToEnemy(enemy_targetindex, enemy_temp);
					enemys.setElementAt(enemy_targetindex, tmpindex);
				}
			}
		}
	}

	/**
	 * Paints back to front: background, effects2, items, enemies in sorted order, the player,
	 * bullets, effects, foreground, then the HUD. Enemies are always painted under the player,
	 * whatever their y.
	 */
	public void drawGame(Canvas c) {
		if (map != null) {
			map.drawBg(c, GameCanvas.gamepaint);
		}

		if (effects2 != null) {
			for (int i = effects2.size() - 1; i >= 0; i--) {
				Effect a_effect2 = effects2.elementAt(i);
				a_effect2.paint(c, GameCanvas.gamepaint);
			}
		}

		if (items != null) {
			for (int i = items.size() - 1; i >= 0; i--) {
				Item a_item = items.elementAt(i);
				a_item.paint(c, GameCanvas.gamepaint);
			}
		}

		if (enemys != null) {
			for (int i = 0; i < enemys.size(); i++) {
				Enemy a_enemy = enemys.elementAt(i);
				a_enemy.paint(c, GameCanvas.gamepaint);
			}
		}
		if (sprite != null) {
			sprite.paint(c, GameCanvas.gamepaint);
		}

		if (bullets != null) {
			for (int i = bullets.size() - 1; i >= 0; i--) {
				Bullet a_bullet = bullets.elementAt(i);
				a_bullet.paint(c, GameCanvas.gamepaint);
			}
		}

		if (effects != null) {
			for (int i = effects.size() - 1; i >= 0; i--) {
				Effect a_effect = effects.elementAt(i);
				a_effect.paint(c, GameCanvas.gamepaint);
			}
		}

		if (map != null) {
			map.drawFg(c, GameCanvas.gamepaint);
		}

		// 画界面
		drawInterFace(c, 0, 0);
	}

	/**
	 * Draws the HUD over the play field. It reads sprite and enemys directly in the weapon row and
	 * the minimap, so initGame must have run.
	 */
	public void drawInterFace(Canvas c, int x, int y) {
		if (enemys != null) {
			for (int i = enemys.size() - 1; i >= 0; i--) {
				Enemy a_enemy = enemys.elementAt(i);
				// Enemies of type 0 and dead enemies get no health bar.
				if (a_enemy.st != Data.E_ST_DEAD && a_enemy.type != 0) {
					// 血条
					GameTools.drawImage(c, GameCanvas.gamepaint, 194, a_enemy.sx, a_enemy.sy - a_enemy.h - 10.0f, 0,
							3);
					// The bar width is hp*62/hpMax in integer math; for example 50 of 200 gives 15
					// pixels.
					GameTools.drawCutImage(c, 195, 0, 0, a_enemy.hp * 62 / a_enemy.hpMax, 6, a_enemy.sx - 31.0f,
							a_enemy.sy - a_enemy.h - 10.0f - 3, (byte) 20);
				}
			}
		}

		// With the super weapon locked, a second image is drawn above its button as well.
		if (weaponLimit[4]) {
			GameTools.drawImage(c, GameCanvas.gamepaint, 301, x + 854 - 87, y + 250, 0, 36);
		} else {
			GameTools.drawImage(c, GameCanvas.gamepaint, 302, x + 854 - 87, y + 250, 0, 36);
			GameTools.drawImage(c, GameCanvas.gamepaint, 363, x + 854 - 87 + 43, y + 250 - 42, 0, 3);
		}

		// Both cut sizes scale with superWeaponCoolTime/40000. At 10000 ms left they are 63 and
		// 21, so the overlay shrinks as the cooldown runs out.
		if (superWeaponCoolTime > 0) {
			GameTools.drawCutImage(c, 302, 0, (40000 - superWeaponCoolTime) * 84 / 40000, 87,
					84 * superWeaponCoolTime / 40000, x + 854 - 87, y + 250, (byte) 36);
		}

		// Only weapons 0 to 3 have slots here. The selected weapon uses the first image of each
		// pair, and each slot sits 115 pixels right of the one before.
		for (int i = 0; i < 4; i++) {
			GameTools.drawImage(c, GameCanvas.gamepaint, sprite.weaponType == i ? 293 : 294, x + 175 + i * 115,
					y + 480 - 2, 0, 36);
			GameTools.drawImage(c, GameCanvas.gamepaint, sprite.weaponType == i ? (305 + i * 2) : (306 + i * 2),
					x + 232 + i * 115, y + 436, 0, 3);
			if (this.hasBulletNoLimit[i]) {
				GameTools.drawImage(c, GameCanvas.gamepaint, sprite.weaponType == i ? 318 : 319, x + 232 + i * 115,
						y + 465, 0, 3);
			} else {
				GameTools.drawNumber(c, GameCanvas.gamepaint, sprite.weaponType == i ? 315 : 316, Data.ui_play_num02,
						this.bulletNum[i], i * 115 + (x + 260), y + 470, 0, 40);
			}

			if (!weaponLimit[i]) {
				GameTools.drawImage(c, GameCanvas.gamepaint, 363, x + 232 + i * 115, y + 440, 0, 3);
			}
		}

		if (sprite != null) {
			drawHeart(c, x, y, sprite.hp, sprite.hpMax);
		}

		GameTools.drawImage(c, GameCanvas.gamepaint, 291, x + 299, y + 11, 0, 20);
		GameTools.drawNumber(c, GameCanvas.gamepaint, 313, Data.ui_play_num00, gold, x + 299 + 195, y + 11 + 49, 0,
				40);

		GameTools.drawImage(c, GameCanvas.gamepaint, 292, x + 562, y + 11, 0, 20);
		GameTools.drawNumber(c, GameCanvas.gamepaint, 314, Data.ui_play_num00, Engine.score, x + 562 + 218,
				y + 11 + 49, 0, 40);

		// The timer is shown only for the story stages that initStoryMode gives their own time
		// limit, and it is shown in whole seconds.
		if (Engine.mode == 0) {
			if (Engine.rank == 4 || Engine.rank == 9 || Engine.rank == 13 || Engine.rank == 15 || Engine.rank == 19) {
				GameCanvas.drawTimeNum2(c, GameCanvas.gamepaint, 313, Data.ui_play_num00, x + 797, y + 108,
						Engine.gameTime / 1000, 30);
			}
			if ((Engine.rank == 4 || Engine.rank == 13)) {
				// 击杀机器人数量
				GameTools.drawNumber(c, GameCanvas.gamepaint, 314, Data.ui_play_num00, Engine.killRobotNum, x + 797,
						y + 108 + 45, 0, 40);
			}
		}

		// The overlay appears only on even injureTime values, so it blinks while deelInjureTime
		// counts down once per frame.
		if (sprite != null && sprite.injureTime > 0) {
			if (sprite.injureTime % 2 == 0)
				GameTools.drawImage(c, GameCanvas.gamepaint, 151, x, y, 0, 20);
		}

		// 暂停
		GameTools.drawImage(c, GameCanvas.gamepaint, 283, x, y + 85, 0, 20);

		// 音效
		GameTools.drawImage(c, GameCanvas.gamepaint, Sound.soundEffects ? 284 : 285, x, y + 85 + 50 + 10, 0, 20);
		// 音乐
		GameTools.drawImage(c, GameCanvas.gamepaint, Sound.music ? 286 : 287, x, y + 85 + 100 + 20, 0, 20);

		// 小地图
		GameCanvas.gamepaint.setAlpha(0x7F);
		// Minimap: a half-transparent 120 by 45 box at 70,90, with map positions scaled by
		// 120/mapWidth and 45/mapHeight.
		GameTools.drawRoundRect2(c, GameCanvas.gamepaint, 0, x + 70, y + 90, 120, 45, 10.0f);
		GameCanvas.gamepaint.setAlpha(0xFF);

		// Each enemy becomes a 4-pixel dot. With a map 1708 wide, an enemy at x 854 lands 60
		// pixels into the box.
		for (int i = enemys.size() - 1; i >= 0; i--) {
			Enemy r = enemys.elementAt(i);
			GameTools.drawRoundRect2(c, GameCanvas.gamepaint, 0xFF00, x + 70 + r.x * (120.0f / Map.mapWidth) - 2,
					y + 90 + r.y * (45.0f / Map.mapHeight) - 2, 4, 4, 10.0f);
		}

		// The player is drawn after the enemies as a wider yellow mark, so it stays visible over
		// their dots.
		GameTools.drawRoundRect2(c, GameCanvas.gamepaint, 0xFFFF00, x + 70 + sprite.x * (120.0f / Map.mapWidth) - 4,
				y + 90 + sprite.y * (45.0f / Map.mapHeight) - 2, 8, 8, 10.0f);

		GameCanvas.gamepaint.setAlpha(0xFF);
	}

	/**
	 * The health bar width is HP*107/HPMax; for example 30 of 100 gives 32 pixels. HPMax must not
	 * be zero.
	 */
	public void drawHeart(Canvas c, int x, int y, int HP, int HPMax) {
		GameTools.drawImage(c, GameCanvas.gamepaint, 289, x + 9, y + 8, 0, 20);
		GameTools.drawCutImage(c, 290, 0, 0, HP * 107 / HPMax, 8, x + 9 + 72, y + 8 + 36, (byte) 20);
	}

	/**
	 * Marks the end of the current weapon's range with a 20 by 1 bar. Facing left (shootDir 0),
	 * the bar starts range plus the muzzle offset left of sprite.sx. Facing right, it starts 20
	 * pixels short of that distance, so the bar ends exactly at the range.
	 */
	public void drawShootLine(Canvas c) {
		if (this.sprite != null) {
			switch (this.sprite.weaponType) {
			case 0: {
				GameTools.drawFillRect(
						c,
						GameCanvas.gamepaint,
						isDrawShootLine ? 0xFF0000 : 0xFFFFFF,
						this.sprite.sx
								+ (this.sprite.shootDir == 0 ? (-65 - Data.B_RANGE[0]) : (65 + Data.B_RANGE[0] - 20)),
						this.sprite.y - 44.0f, 20, 1);
				break;
			}
			case 1: {
				GameTools.drawFillRect(
						c,
						GameCanvas.gamepaint,
						isDrawShootLine ? 0xFF0000 : 0xFFFFFF,
						this.sprite.sx
								+ (this.sprite.shootDir == 0 ? (-85 - Data.B_RANGE[1]) : (85 + Data.B_RANGE[1] - 20)),
						this.sprite.y - 22.0f, 20, 1);
				break;
			}
			case 2: {
				GameTools.drawFillRect(
						c,
						GameCanvas.gamepaint,
						isDrawShootLine ? 0xFF0000 : 0xFFFFFF,
						this.sprite.sx
								+ (this.sprite.shootDir == 0 ? (-85 - Data.B_RANGE[2]) : (85 + Data.B_RANGE[2] - 20)),
						this.sprite.y - 79.0f, 20, 1);
				break;
			}
			case 3: {
				GameTools.drawFillRect(
						c,
						GameCanvas.gamepaint,
						isDrawShootLine ? 0xFF0000 : 0xFFFFFF,
						this.sprite.sx
								+ (this.sprite.shootDir == 0 ? (-80 - Data.B_RANGE[3]) : (80 + Data.B_RANGE[3] - 20)),
						this.sprite.y - 82.0f, 20, 1);
				break;
			}
			}
			// Cleared after drawing, so the red colour has to be set again for each frame it
			// should show.
			isDrawShootLine = false;
		}
	}

	/**
	 * One frame. The map scrolls first so that later steps see this frame's view. Timed work runs
	 * at most once per call, and per-frame counters, movement and hits follow. rankEnd runs last,
	 * on the frame's final state.
	 */
	public void runGame() {
		// 卷轴
		map.moveScreen(sprite.x, sprite.y, sprite.dir, (byte) (sprite.spriteSpeed + Engine.up_speed));
		map.moveBg();
		map.moveFg();

		Engine.runTime = System.currentTimeMillis();
		// Only one tick runs per call, even when far more than 100 ms have passed, because
		// startTime jumps to the current time; slow frames therefore slow the game clock.
		if (Engine.runTime - Engine.startTime >= 100) {
			Engine.startTime = Engine.runTime;
			switch (Engine.mode) {
			case 0: {
				// Story mode counts the stage limit down and clamps it at 0. Free mode counts up,
				// so gameTime becomes the time survived.
				Engine.gameTime -= 100;
				if (Engine.gameTime < 0) {
					Engine.gameTime = 0;
				}
				this.deelGiveEnemyStoryMode(Engine.rank);
				break;
			}
			case 1: {
				Engine.gameTime += 100;
				this.deelGiveEnemyFreeMode();
				break;
			}
			}

			// The spawn clock moves only while fewer than 15 enemies are alive, so a crowded field
			// holds back the rest of the schedule.
			if (enemys.size() < 15) {
				Engine.gameTimeBackGround += 100;
			}

			this.deelSuperWeaponCoolTime();
			this.deelSuperWeaponTime();
			this.deelInjureTime2();

			this.deelWdTime();
		}

		if (bullets != null) {
			// Walks backwards because checkBulletHit can remove the current bullet from bullets.
			for (int i = bullets.size() - 1; i >= 0; i--) {
				Bullet a_bullet = bullets.elementAt(i);
				this.checkBulletHit(a_bullet);
				a_bullet.fly();
			}
		}

		if (sprite != null) {
			sprite.spriteMotion();
			sprite.pushed();

			// A rocker angle of -1 means no stick input. An injured or dead player cannot move.
			if (GameCanvas.rocker != null && GameCanvas.rocker.angle != -1 && (sprite.st != Data.S_ST_INJURE && sprite.st != Data.S_ST_DEAD)) {
				sprite.moveAngle = GameCanvas.rocker.angle;
				sprite.changeSpeed();
				sprite.spriteMove();
			} else {
				// Letting go of the stick ends walking but keeps shooting: MOVE becomes STOP and
				// MOVE_SHOOT becomes SHOOT.
				if (sprite.st == Data.S_ST_MOVE) {
					sprite.setST(Data.S_ST_STOP);
				} else if (sprite.st == Data.S_ST_MOVE_SHOOT) {
					sprite.setST(Data.S_ST_SHOOT);
				}
			}

			this.changeSpriteDir();
			this.deelShootCoolTime();
			this.deelInjureTime();
			this.deelPushFroceTime();
			if (isShooting) {
				spriteShoot();
			}
		}

		if (enemys != null) {
			// Sorting happens before the enemy loop, so each enemy is handled in its new slot.
			this.sortEnemysByY();// 排序
			// Goes backwards because removeEnemy, called last, can remove the current enemy.
			// Calling it after deelEnemyRunOut means an enemy that flees this frame is removed
			// this frame, and it is counted like any other E_ST_NULL enemy.
			for (int i = enemys.size() - 1; i >= 0; i--) {
				Enemy a_enemy = enemys.elementAt(i);
				a_enemy.enemyMotion();
				a_enemy.enemyMove();
				this.deelPushFroceTime(a_enemy);
				this.deelAttackCoolTime(a_enemy);
				this.AI_ALL(a_enemy);
				this.deelEnemyRunOut(a_enemy);
				this.removeEnemy(a_enemy);
			}
		}

		if (effects != null) {
			for (int i = effects.size() - 1; i >= 0; i--) {
				Effect a_effect = effects.elementAt(i);
				// A type 7 effect falls until it is 380 below its start. It then becomes a type 4
				// bullet at that line and plays the super weapon sound. Its frame index is not
				// advanced here.
				if (a_effect.type == 7) {
					if (a_effect.y >= 380 + a_effect.startY) {
						this.addBulletToBullets((byte) 4, a_effect.x, 380 + a_effect.startY, 0, 0, a_effect.x,
								a_effect.startY - a_effect.h / 2, 380 + a_effect.startY, (byte) 0, a_effect.dir);
						effects.removeElement(a_effect);
						GameCanvas.sound.startSoundPool(Sound.SOUND_E_SUPERWEAPON);
					}
				} else if (a_effect.type == 10) {
					a_effect.index++;
					if (a_effect.index > a_effect.frameData.length - 1) {
						a_effect.index = 0;
					}
				} else if (a_effect.type == 13) {
					a_effect.index++;
					if (a_effect.index > 10) {
						effects.removeElement(a_effect);
					}
				}

				else {
					a_effect.index++;
					if (a_effect.index > a_effect.frameData.length - 1) {
						effects.removeElement(a_effect);
					}
				}
			}
		}

		if (effects2 != null) {
			for (int i = effects2.size() - 1; i >= 0; i--) {
				Effect a_effect2 = effects2.elementAt(i);
				// Type 6 plays its animation ten times, counted in index2, then starts a type 7
				// effect 380 pixels above itself. Together with the type 7 branch above, this
				// makes a chain: effects2 type 6 becomes effect type 7, which becomes bullet type
				// 4.
				if (a_effect2.type == 6) {
					a_effect2.index++;
					if (a_effect2.index > a_effect2.frameData.length - 1) {
						a_effect2.index = 0;
						a_effect2.index2++;
						if (a_effect2.index2 == 10) {
							this.addEffectToEffects((byte) 7, a_effect2.x, a_effect2.y - 380, a_effect2.dir, 0);
							effects2.removeElement(a_effect2);
						}
					}
				} else {
					a_effect2.index++;
					if (a_effect2.index > a_effect2.frameData.length - 1) {
						effects2.removeElement(a_effect2);
					}
				}
			}
		}

		if (items != null) {
			for (int i = items.size() - 1; i >= 0; i--) {
				Item a_item = items.elementAt(i);
				a_item.itemMove();
				this.checkHitItem(a_item);
			}
		}

		rankEnd();
	}

	/**
	 * 改变射击的方向
	 */
	public static void changeSpriteDir() {
		if (sprite.st != Data.S_ST_INJURE && sprite.st != Data.S_ST_DEAD && GameCanvas.rocker2 != null) {
			sprite.shootDir = GameCanvas.rocker2.dir;
		}
	}

	/**
	 * 处理 射击
	 */
	public static void spriteShoot() {
		if (sprite.st != Data.S_ST_MOVE && sprite.st != Data.S_ST_SHOOT && sprite.st != Data.S_ST_MOVE_SHOOT && sprite.st != Data.S_ST_INJURE && sprite.st != Data.S_ST_DEAD) {
			sprite.setST(Data.S_ST_SHOOT);
		} else if (sprite.st == Data.S_ST_MOVE) {
			sprite.setST(Data.S_ST_MOVE_SHOOT);
		}
	}

	/**
	 * 开枪的冷却时间
	 */
	public void deelShootCoolTime() {
		if (sprite.shootCoolTime > 0) {
			sprite.shootCoolTime--;
		}
	}

	/**
	 * Runs once per 100 ms tick. When wdTime reaches exactly 0, every looping type 10 effect is
	 * removed.
	 */
	public void deelWdTime() {
		if (sprite.wdTime > 0) {
			sprite.wdTime -= 100;
			if (sprite.wdTime == 0) {
				if (effects != null) {
					for (int i = effects.size() - 1; i >= 0; i--) {
						Effect a_effect = effects.elementAt(i);
						if (a_effect.type == 10) {
							effects.removeElement(a_effect);
						}
					}
				}
			}
		}
	}

	/**
	 * 更新角色受伤的时间
	 */
	public void deelInjureTime() {
		if (sprite.injureTime > 0) {
			sprite.injureTime--;
		}
	}

	/**
	 * 处理角色受到的反冲力
	 */
	public void deelPushFroceTime() {
		if (sprite.pushFroceTime > 0) {
			sprite.pushFroceTime--;
		}
	}

	/**
	 * 处理敌人攻击时间的冷却
	 * 
	 * @param a_enemy
	 */
	public void deelAttackCoolTime(Enemy a_enemy) {
		if (a_enemy.attackCoolTime > 0) {
			a_enemy.attackCoolTime--;
		}
	}

	/**
	 * 处理敌人的反冲力
	 * 
	 * @param a_enemy
	 */
	public void deelPushFroceTime(Enemy a_enemy) {
		if (a_enemy.pushFroceTime > 0) {
			a_enemy.pushFroceTime--;
		}
	}

	/**
	 * 处理敌人逃跑
	 * 
	 * @param a_enemy
	 */
	public void deelEnemyRunOut(Enemy a_enemy) {
		// An enemy that reaches the right map edge while still alive flees: it is set to E_ST_NULL
		// and counted in runAwayNums. sprite.injureTime = 6 makes the hit overlay flash on frames
		// 6, 4 and 2.
		if (a_enemy.x >= Map.mapWidth && a_enemy.canRunAway && a_enemy.hp > 0 && a_enemy.st != Data.E_ST_NULL) {
			a_enemy.setST(Data.E_ST_NULL);
			Engine.runAwayNums++;

			Engine.sprite.injureTime = 6;
		}
	}

	/**
	 * Chooses an enemy attack from where the player's position point lies. Inside the enemy's body
	 * box, one attack is chosen. Inside a box that extends that body by the screen width
	 * (actWidth) on the side the enemy faces, another is chosen: to the left for dir 0, to the
	 * right otherwise. An attack starts only when the enemy is idle in that sense and its cooldown
	 * is 0. Types with no case, such as 0, never attack.
	 */
	public void AI_ALL(Enemy a_enemy) {
		if (GameTools.qy_pointHitRect(sprite.x, sprite.y, a_enemy.x - a_enemy.w / 2, a_enemy.y - a_enemy.h,
				a_enemy.w, a_enemy.h)) {
			if (a_enemy.st != Data.E_ST_ATTACK && a_enemy.st != Data.E_ST_ATTACK2 && a_enemy.st != Data.E_ST_DEAD && a_enemy.st != Data.E_ST_NULL
					&& a_enemy.attackCoolTime == 0) {
				switch (a_enemy.type) {
				case 1:
				case 7: {
					a_enemy.setST(Data.E_ST_ATTACK2);
					// The cooldown is GameTools.getFrame of the given seconds, and
					// deelAttackCoolTime lowers it by one each frame.
					a_enemy.attackCoolTime = (short) GameTools.getFrame(3.0f);
					break;
				}
				case 2: {
					a_enemy.setST(Data.E_ST_ATTACK);
					a_enemy.attackCoolTime = (short) GameTools.getFrame(3.0f);
					break;
				}
				case 3: {
					a_enemy.setST(Data.E_ST_ATTACK2);
					a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
					break;
				}
				case 4: {
					a_enemy.setST(Data.E_ST_ATTACK2);
					a_enemy.attackCoolTime = (short) GameTools.getFrame(5.0f);
					break;
				}
				// Types 5 and 8 pick ATTACK2 with a 30 in 100 chance and ATTACK otherwise, with
				// the same cooldown either way.
				case 5:
				case 8: {
					if (GameTools.nextInt(100) < 30) {
						a_enemy.setST(Data.E_ST_ATTACK2);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
					} else {
						a_enemy.setST(Data.E_ST_ATTACK);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
					}
					break;
				}
				case 6: {
					if (GameTools.nextInt(100) < 30) {
						a_enemy.setST(Data.E_ST_ATTACK2);
					} else {
						a_enemy.setST(Data.E_ST_ATTACK);
					}
					a_enemy.attackCoolTime = (short) GameTools.getFrame(6.0f);
					break;
				}
				}
			}
		} else {
			// For dir 0 and w 60, the box starts at x - 30 - actWidth and is 60 + actWidth wide,
			// so it reaches the enemy's far edge.
			if (GameTools.qy_pointHitRect(sprite.x, sprite.y,
					a_enemy.x + (a_enemy.dir == 0 ? (-a_enemy.w / 2 - GameActivity.actWidth) : (-a_enemy.w / 2)),
					a_enemy.y - a_enemy.h, a_enemy.w + GameActivity.actWidth, a_enemy.h)) {
				if (a_enemy.st != Data.E_ST_ATTACK && a_enemy.st != Data.E_ST_ATTACK2 && a_enemy.st != Data.E_ST_DEAD && a_enemy.st != Data.E_ST_NULL
						&& a_enemy.attackCoolTime == 0) {
					switch (a_enemy.type) {
					// Types 1 and 7 use ATTACK at range and ATTACK2 up close; type 2 is the
					// reverse.
					case 1:
					case 7: {
						a_enemy.setST(Data.E_ST_ATTACK);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(2.0f);
						break;
					}
					case 2: {
						a_enemy.setST(Data.E_ST_ATTACK2);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(2.0f);
						break;
					}
					case 3: {
						a_enemy.setST(Data.E_ST_ATTACK);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
						break;
					}
					case 4: {
						a_enemy.setST(Data.E_ST_ATTACK);
						a_enemy.attackCoolTime = (short) GameTools.getFrame(5.0f);
						break;
					}
					case 5:
					case 8: {
						if (GameTools.nextInt(100) < 30) {
							a_enemy.setST(Data.E_ST_ATTACK2);
							a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
						} else {
							a_enemy.setST(Data.E_ST_ATTACK);
							a_enemy.attackCoolTime = (short) GameTools.getFrame(8.0f);
						}
						break;
					}
					case 6: {
						if (GameTools.nextInt(100) < 30) {
							a_enemy.setST(Data.E_ST_ATTACK2);
						} else {
							a_enemy.setST(Data.E_ST_ATTACK);
						}
						a_enemy.attackCoolTime = (short) GameTools.getFrame(6.0f);
						break;
					}
					}
				}
			}
		}
	}

	/**
	 * Called on every frame. In story mode it first sets isOver, then judges isComplete, stores
	 * the rating and unlocks the next stage. In free mode the session ends only when the player
	 * dies, and the score goes to the top list. The save at the end runs on every call, not only
	 * when a session ends.
	 */
	public void rankEnd() {
		switch (Engine.mode) {
		case 0: {

			// A loss takes the last life, hp at or below 0, the DEAD state and the death animation
			// at frame 10, so the animation plays out first.
			if (Engine.life == 0 && sprite.hp <= 0 && sprite.st == Data.S_ST_DEAD && sprite.index == 10) {
				isOver = true;
			}

			if (Engine.rank == 19) {
				// A stage also ends when no enemies are left and the spawn clock has passed the
				// last row's time. The comparison is strict, so it ends one tick after that spawn
				// at the earliest.
				if (enemys != null && enemys.size() == 0
						&& Engine.gameTimeBackGround > Data.giveEnemys3[Data.giveEnemys3.length - 1][0]) {
					isOver = true;
				}

			} else if (Engine.rank == 0) {
				if (enemys != null && enemys.size() == 0
						&& Engine.gameTimeBackGround > Data.giveEnemysDemo[Data.giveEnemysDemo.length - 1][0]) {
					isOver = true;
				}
			} else {
				if (enemys != null && enemys.size() == 0
						&& Engine.gameTimeBackGround > Data.giveEnemys[Engine.rank][Data.giveEnemys[Engine.rank].length
								- 1][0]) {
					isOver = true;
				}
			}

			// Timed stages: 4 and 13 end when time runs out. Stages 9 and 15 end on time out only
			// while a type 4 enemy is alive, and stage 19 only while a type 6 enemy is alive.
			switch (Engine.rank) {
			case 4: {
				if (Engine.gameTime <= 0) {
					isOver = true;
				}
				break;
			}
			case 9:
			case 15: {
				if (Engine.gameTime <= 0) {
					if (enemys != null) {
						for (int i = enemys.size() - 1; i >= 0; i--) {
							Enemy a_enemy = enemys.elementAt(i);
							if (a_enemy.type == 4) {
								isOver = true;
							}
						}
					}
				}
				break;
			}
			case 13: {
				if (Engine.gameTime <= 0) {
					isOver = true;
				}
				break;
			}
			case 19: {
				if (Engine.gameTime <= 0) {
					if (enemys != null) {
						for (int i = enemys.size() - 1; i >= 0; i--) {
							Enemy a_enemy = enemys.elementAt(i);
							if (a_enemy.type == 6) {
								isOver = true;
							}
						}
					}
				}
				break;
			}
			}

			if (isOver) {
				// The player must be alive to win. After that, stages 4 and 13 need their kill
				// counts, and stages 9, 15 and 19 fail if a type 4 or type 6 enemy remains.
				if (sprite.hp > 0) {
					this.isComplete = true;
				} else {
					this.isComplete = false;
				}

				switch (Engine.rank) {
				case 4: {
					if (Engine.killRobotNum < 30) {
						this.isComplete = false;
					}
					break;
				}
				case 9:
				case 15: {
					if (enemys != null) {
						for (int i = enemys.size() - 1; i >= 0; i--) {
							Enemy a_enemy = enemys.elementAt(i);
							if (a_enemy.type == 4) {
								this.isComplete = false;
							}
						}
					}
					break;
				}
				case 13: {
					if (Engine.killRobotNum < 40) {
						this.isComplete = false;
					}
					break;
				}
				case 19: {
					if (enemys != null) {
						for (int i = enemys.size() - 1; i >= 0; i--) {
							Enemy a_enemy = enemys.elementAt(i);
							if (a_enemy.type == 6) {
								this.isComplete = false;
							}
						}
					}
					break;
				}
				}

				if (this.isComplete) {

					rankData[Engine.rank][0] = 2;

					// The demo rank always rates 3. Other ranks are rated on the hp left in percent
					// of hpMax, as the score screen shows it, in tiers: below 5, 5 to 9, and 10 and
					// above.
					int hpLeft = sprite.hp * 100 / sprite.hpMax;
					if (Engine.rank == 0) {
						assessment = 3;
					} else if (Engine.rank < 5) {
						if (hpLeft >= 30) {
							assessment = 3;
						} else if (hpLeft >= 20 && hpLeft < 30) {
							assessment = 2;
						} else {
							assessment = 1;
						}
					} else if (Engine.rank >= 5 && Engine.rank < 10) {
						if (hpLeft >= 60) {
							assessment = 3;
						} else if (hpLeft >= 40 && hpLeft < 60) {
							assessment = 2;
						} else {
							assessment = 1;
						}
					} else {
						if (hpLeft >= 90) {
							assessment = 3;
						} else if (hpLeft >= 60 && hpLeft < 90) {
							assessment = 2;
						} else {
							assessment = 1;
						}
					}

					// Keeps the best rating. The -1 that the constructor stores means a first
					// completion is always recorded.
					if (assessment > rankData[Engine.rank][1]) {
						rankData[Engine.rank][1] = assessment;
					}

					if (Engine.rank + 1 < 20) {
						// The next stage is only unlocked here; one already completed (2) is not
						// set back to 1.
						if (rankData[Engine.rank + 1][0] == 0) {
							rankData[Engine.rank + 1][0] = 1;
						}
					}
				}
				GameCanvas.setST(GameCanvas.ST_SCORE);
			}
			break;
		}
		// Free mode always counts as complete, because the score itself is the result.
		case 1: {
			if (Engine.life == 0 && sprite.hp <= 0 && sprite.st == Data.S_ST_DEAD && sprite.index == 10) {
				isComplete = true;
				GameCanvas.sortTop(GameCanvas.top, Engine.score);
				GameCanvas.setST(GameCanvas.ST_SCORE);
			}
			break;
		}
		}

		GameCanvas.saveRMS();
	}

	/**
	 * Tests a given attack box against the player's body box. Bodies are anchored at bottom
	 * centre, so the box spans x - w/2 to x + w/2 and y - h to y.
	 */
	public static boolean enemysAttack(float x, float y, int w, int h, GameSprite a_sprite) {
		return GameTools.qy_rectHitRect(x, y, w, h, a_sprite.x - a_sprite.w / 2, a_sprite.y - a_sprite.h, a_sprite.w,
				a_sprite.h);
	}

	/**
	 * The same test as enemysAttack, against an enemy's body box.
	 */
	public static boolean spriteAttack(float x, float y, int w, int h, Enemy a_enemy) {
		return GameTools.qy_rectHitRect(x, y, w, h, a_enemy.x - a_enemy.w / 2, a_enemy.y - a_enemy.h, a_enemy.w,
				a_enemy.h);
	}

	/**
	 * Spawns five type 0 enemies 30 pixels apart. They start at the caller's left edge, 10 pixels
	 * above its y and facing its way, and can neither change form nor run away.
	 */
	public void deelCallRobot0(Enemy a_enemy) {
		for (int i = 0; i < 5; i++) {
			this.addEnemyToEnemys((byte) 0, (byte) 0, a_enemy.x - a_enemy.w / 2 + i * 30, a_enemy.y - 10,
					a_enemy.dir, false, false);
		}
	}

	/**
	 * This and the two methods below count milliseconds down by 100 once per tick, while the deel
	 * methods above count frames.
	 */
	public void deelSuperWeaponTime() {
		if (Engine.superWeaponTime > 0) {
			Engine.superWeaponTime -= 100;
		}
	}

	public void deelInjureTime2() {
		if (Engine.injureTime > 0) {
			Engine.injureTime -= 100;
			if (Engine.injureTime == 0) {
				Engine.injureNum = 0;
			}
		}
	}

	public void deelSuperWeaponCoolTime() {
		if (Engine.superWeaponCoolTime > 0) {
			Engine.superWeaponCoolTime -= 100;
		}
	}

	/**
	 * Spawn rows hold the time in ms, the type, the side and a spawned flag. A row fires when the
	 * spawn clock equals its time exactly, so row times must be multiples of 100. Types 9 and 0
	 * never spawn and keep their flag clear. Side 0 places the enemy at x 50 facing dir 1; any
	 * other side places it at mapWidth - 50 facing dir 0.
	 */
	public void deelGiveEnemyStoryMode(byte rank) {
		if (rank == 19) {
			for (int i = 0; i < Data.giveEnemys3.length; i++) {
				if (Engine.gameTimeBackGround == Data.giveEnemys3[i][0] && Data.giveEnemys3[i][3] == 0) {
					byte type = (byte) Data.giveEnemys3[i][1];
					if (type != 9 && type != 0) {
						if (type == 1 && GameTools.nextInt(100) < 50) {
							type = 2;
						}
						// Stage 19 spawns at the map edge except on every fifth count, when it
						// drops the enemy at a random x on screen at y 399. From a count of 0, the
						// first five spawns come from the edge and the sixth drops. After that,
						// four edge spawns come between drops, because the count is reset to 0 and
						// then incremented.
						if (this.freeModeNum == 5) {
							this.freeModeNum = 0;

							this.addEnemyToEnemys(type, (byte) 0,
									Map.setOffX + GameTools.nextInt(GameActivity.actWidth), 399.0f,
									(Data.giveEnemys3[i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
						} else {
							this.addEnemyToEnemys(type, (byte) 0,

									(Data.giveEnemys3[i][2] == 0 ? 50 : Map.mapWidth - 50),
									GameTools.nextInt(250, 400),
									(Data.giveEnemys3[i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
						}

						Data.giveEnemys3[i][3] = 1;
						this.freeModeNum++;
					}
				}
			}
		} else if (rank == 0) {
			for (int i = 0; i < Data.giveEnemysDemo.length; i++) {
				if (Engine.gameTimeBackGround == Data.giveEnemysDemo[i][0] && Data.giveEnemysDemo[i][3] == 0) {
					byte type = (byte) Data.giveEnemysDemo[i][1];
					if (type != 9 && type != 0) {
						// The demo uses the same pattern with a cycle of 3 and never turns type 1
						// into type 2.
						if (this.freeModeNum == 3) {
							this.freeModeNum = 0;

							this.addEnemyToEnemys(type, (byte) 0,
									Map.setOffX + GameTools.nextInt(GameActivity.actWidth), 399.0f,
									(Data.giveEnemysDemo[i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
						} else {
							this.addEnemyToEnemys(type, (byte) 0,

									(Data.giveEnemysDemo[i][2] == 0 ? 50 : Map.mapWidth - 50),
									GameTools.nextInt(250, 400),
									(Data.giveEnemysDemo[i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
						}

						Data.giveEnemysDemo[i][3] = 1;
						this.freeModeNum++;
					}
				}
			}
		} else {
			for (int i = 0; i < Data.giveEnemys[rank].length; i++) {
				if (Engine.gameTimeBackGround == Data.giveEnemys[rank][i][0] && Data.giveEnemys[rank][i][3] == 0) {
					byte type = (byte) Data.giveEnemys[rank][i][1];
					if (type != 9 && type != 0) {
						// Half of the type 1 spawns become type 2.
						if (type == 1 && GameTools.nextInt(100) < 50) {
							type = 2;
						}
						// Other stages reverse the rule: most spawns drop on screen at y 399, and
						// every fifth count enters from a map edge.
						if (this.freeModeNum == 5) {
							this.freeModeNum = 0;

							this.addEnemyToEnemys(type, (byte) 0,

									(Data.giveEnemys[rank][i][2] == 0 ? 50 : Map.mapWidth - 50), GameTools.nextInt(
											250, 400), (Data.giveEnemys[rank][i][2] == 0 ? (byte) 1 : (byte) 0),
									false, false);
						} else {
							this.addEnemyToEnemys(type, (byte) 0,
									Map.setOffX + GameTools.nextInt(GameActivity.actWidth), 399.0f,
									(Data.giveEnemys[rank][i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
						}

						Data.giveEnemys[rank][i][3] = 1;
						this.freeModeNum++;
					}
				}
			}
		}

	}

	/**
	 * Free mode uses the single table giveEnemys2[0] with the same edge and drop cycle as stage
	 * 19. Spawns are keyed to the spawn clock and not to the rising gameTime, so they stop after
	 * the table's last row.
	 */
	public void deelGiveEnemyFreeMode() {
		for (int i = 0; i < Data.giveEnemys2[0].length; i++) {
			if (Engine.gameTimeBackGround == Data.giveEnemys2[0][i][0] && Data.giveEnemys2[0][i][3] == 0) {
				byte type = (byte) Data.giveEnemys2[0][i][1];
				if (type != 9 && type != 0) {
					if (type == 1 && GameTools.nextInt(100) < 50) {
						type = 2;
					}

					if (this.freeModeNum == 5) {
						this.freeModeNum = 0;

						this.addEnemyToEnemys(type, (byte) 0,

								Map.setOffX + GameTools.nextInt(GameActivity.actWidth), 399.0f,
								(Data.giveEnemys2[0][i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
					} else {
						this.addEnemyToEnemys(type, (byte) 0,

								(Data.giveEnemys2[0][i][2] == 0 ? 50 : Map.mapWidth - 50), GameTools.nextInt(250, 400),
								(Data.giveEnemys2[0][i][2] == 0 ? (byte) 1 : (byte) 0), false, false);
					}

					Data.giveEnemys2[0][i][3] = 1;
					this.freeModeNum++;
				}
			}
		}
	}

	/**
	 * Shows demo tips 0 to 6 at fixed spawn-clock times. The matches are exact, so each time must
	 * be a multiple of 100 to be reached.
	 */
	public void runDemo() {
		if (gameTimeBackGround == 100) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 0;
		} else if (gameTimeBackGround == 5000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 1;
		} else if (gameTimeBackGround == 8000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 2;
		} else if (gameTimeBackGround == 15000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 3;
		} else if (gameTimeBackGround == 30000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 4;
		} else if (gameTimeBackGround == 45000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 5;
		} else if (gameTimeBackGround == 60000) {
			GameCanvas.setST(GameCanvas.ST_TIP_DEMO);
			GameCanvas.tipIndex = 6;
		}
	}

	public static void addBulletToBullets(byte type, float x, float y, float destX, float destY, float danKetX,
			float danKeY, float lineY, byte camp, byte dir) {
		// Every type outside this list first throws a casing (type 17) 10 to 19 pixels behind
		// danKetX, 20 to 29 above danKeY, with the shot's y as its line. Because 17 is in the
		// list, the recursive call stops after one level.
		if (type != 2 && type != 16 && type != 17 && type != 11 && type != 12 && type != 15 && type != 4) {
			// 抛出弹壳
			addBulletToBullets(
					(byte) 17,
					(dir == 0 ? (-10 - GameTools.nextInt(10)) : (GameTools.nextInt(10) + 10)) + danKetX,
					danKeY - 20.0f - GameTools.nextInt(10),
					0,
					0, danKetX, danKeY, y, camp, dir);
		}

		bullet = new Bullet();
		bullet.initBullet(type, x, y, destX, destY, lineY, camp, dir);
		bullets.addElement(bullet);
		bullet = null;
	}

	/**
	 * Resolves one bullet per frame against its targets. Player bullets (camp 0) are tested
	 * against every live enemy, and any other camp against the player. The bullet is then removed
	 * if it has hit, has finished its animation, or is more than 100 pixels outside the visible
	 * window. A bullet can be removed more than once in one call; Vector.removeElement then just
	 * returns false.
	 */
	public void checkBulletHit(Bullet bullet) {
		// Stores where the last hit happened, 5 pixels into the target against the bullet's
		// direction, and the hit effect is drawn there.
		float x = -1.0f;
		if (bullet.camp == 0) {
			boolean is_hited = false;
			for (int i = enemys.size() - 1; i >= 0; i--) {
				Enemy a_enemy = enemys.elementAt(i);
				if (a_enemy.st != Data.E_ST_DEAD && a_enemy.st != Data.E_ST_NULL) {
					if (checkBulletLocus(bullet, a_enemy.x - a_enemy.w / 2, a_enemy.y - a_enemy.h, a_enemy.w,
							a_enemy.h)) {

						if (bullet.dir == 0) {
							x = a_enemy.x + 5.0f;
						} else {
							x = a_enemy.x - 5.0f;
						}

						// Type 4 damages only at full scale (1.0). Type 3 splashes: every other
						// live enemy overlapping a 160 by 80 box centred on the struck enemy takes
						// the same damage and a 30 knockback, and then the struck enemy takes its
						// own damage.
						if (bullet.type == 4) {
							if (bullet.scale == 1.0f) {
								a_enemy.reduceHp(Data.B_POWER[bullet.type] + up_attack[bullet.type]);
							}
						} else if (bullet.type == 3) {
							for (int j = enemys.size() - 1; j >= 0; j--) {
								Enemy b_enemy = enemys.elementAt(j);
								if (a_enemy != b_enemy && b_enemy.st != Data.E_ST_DEAD && b_enemy.st != Data.E_ST_NULL) {
									if (GameTools.qy_rectHitRect(a_enemy.x - 160 / 2, a_enemy.y - 80 / 2, 160, 80,
											b_enemy.x - b_enemy.w / 2, b_enemy.y - b_enemy.h, b_enemy.w, b_enemy.h)) {
										b_enemy.reduceHp(Data.B_POWER[bullet.type] + up_attack[bullet.type]);
										b_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[b_enemy.type] + 30)
												: Enemy.ALLSPEED[b_enemy.type] + 30;
										b_enemy.pushFroceTime = 1;

										if (bullet.dir == 0) {
											x = b_enemy.x + 5.0f;
										} else {
											x = b_enemy.x - 5.0f;
										}

										addEffectToEffects((byte) 2, x, bullet.y, (byte) (1 - bullet.dir), 0);
									}
								}
							}
							a_enemy.reduceHp(Data.B_POWER[bullet.type] + up_attack[bullet.type]);
						} else if (bullet.type == 2 || bullet.type == 16) {
							if (bullet.index == 0) {
								addEffectToEffects((byte) 2, x, bullet.y, (byte) (1 - bullet.dir), 0);

								a_enemy.reduceHp(Data.B_POWER[2] + up_attack[2]);
							}
						} else if (bullet.type == 17) {
							// 弹壳不造成伤害
						} else {
							a_enemy.reduceHp(Data.B_POWER[bullet.type] + up_attack[bullet.type]);
						}

						// Knockback is ALLSPEED of the enemy type plus a weapon-specific amount:
						// 3, 5, 10 or 30. It is negative when the bullet's dir is 0 and lasts one
						// frame.
						switch (bullet.type) {
						case 0: {
							a_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[a_enemy.type] + 3)
									: Enemy.ALLSPEED[a_enemy.type] + 3;
							a_enemy.pushFroceTime = 1;
							GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_HIT);
							break;
						}
						case 1: {
							a_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[a_enemy.type] + 5)
									: Enemy.ALLSPEED[a_enemy.type] + 5;
							a_enemy.pushFroceTime = 1;
							GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_HIT);
							break;
						}
						case 2: {
							a_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[a_enemy.type] + 10)
									: Enemy.ALLSPEED[a_enemy.type] + 10;
							a_enemy.pushFroceTime = 1;
							break;
						}
						case 3: {
							a_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[a_enemy.type] + 30)
									: Enemy.ALLSPEED[a_enemy.type] + 30;
							a_enemy.pushFroceTime = 1;
							GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT1_1);
							break;
						}
						case 4: {
							if (bullet.scale == 1.0f) {
								a_enemy.pushFroceX = bullet.dir == 0 ? -(Enemy.ALLSPEED[a_enemy.type] + 30)
										: Enemy.ALLSPEED[a_enemy.type] + 50;
								a_enemy.pushFroceTime = 1;
							}
							break;
						}
						default: {
							break;
						}
						}
						if (!is_hited) {
							is_hited = true;
						}
					}
					// Types 0, 1 and 3 stop at the first enemy they hit. All other types go on
					// through every overlapping enemy in the same frame.
					if (is_hited && (bullet.type == 0 || bullet.type == 1 || bullet.type == 3)) {
						break;// 不能多点
					}
				}
			}

			if (is_hited) {
				if (bullet.type == 3) {
					addEffectToEffects((byte) 2, x, bullet.y, (byte) (1 - bullet.dir), 0);
				} else if (bullet.type == 4) {
					if (bullet.scale == 1.0f) {
						addEffectToEffects((byte) 9, x, bullet.y, (byte) (1 - bullet.dir), 0);
					}
				} else if (bullet.type != 2 && bullet.type != 16 && bullet.type != 17) {
					addEffectToEffects((byte) 8, x, bullet.y, (byte) (1 - bullet.dir), 0);
				}

				// Bullets of types 2, 4, 16 and 17 survive a hit; types 2 and 16 go when their
				// animation ends, further down.
				if (bullet.type != 4 && bullet.type != 17 && bullet.type != 2 && bullet.type != 16) {
					bullets.removeElement(bullet);
				}
			}
		} else {
			if (checkBulletLocus(bullet, sprite.x - sprite.w / 2, sprite.y - sprite.h, sprite.w, sprite.h)) {
				if (x == -1.0f) {
					if (bullet.dir == 0) {
						x = sprite.x + 5.0f;
					} else {
						x = sprite.x - 5.0f;
					}
				}

				// Enemy types 11 and 12 damage only on frame 0 and stay until their animation
				// ends. Every other type except casings (17) deals B_POWER damage and is removed;
				// no upgrade is applied to it.
				if (bullet.type == 11 || bullet.type == 12) {
					if (bullet.index == 0) {
						addEffectToEffects((byte) 2, x, bullet.y, (byte) (1 - bullet.dir), 0);
						sprite.reduceHp(Data.B_POWER[bullet.type]);
					}
				} else if (bullet.type == 17) {
					// 弹壳不造成伤害
				} else if (bullet.type == 8) {
					addEffectToEffects((byte) 2, x, bullet.y, (byte) (1 - bullet.dir), 0);
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_ROBOT1_1);
				} else if (bullet.type == 13 || bullet.type == 14) {
					addEffectToEffects((byte) 9, x, bullet.y, (byte) (1 - bullet.dir), 0);
				} else {
					addEffectToEffects((byte) 8, x, bullet.y, (byte) (1 - bullet.dir), 0);
				}

				if (bullet.type != 11 && bullet.type != 12 && bullet.type != 17) {
					sprite.reduceHp(Data.B_POWER[bullet.type]);
					bullets.removeElement(bullet);
				}
			}
		}

		// These four types are removed after their last animation frame, whether they hit or not.
		if (bullet.type == 11 || bullet.type == 12 || bullet.type == 2 || bullet.type == 16) {
			if (bullet.index >= bullet.frameData.length - 1) {
				bullets.removeElement(bullet);
			}
		}

		// The visible window runs from setOffX to setOffX + 854 across and from 0 to 480 down;
		// bullets more than 100 pixels outside it are dropped.
		if (bullet.x < Map.setOffX - 100 || bullet.x > (Map.setOffX + 854) + 100 || bullet.y < -100
				|| bullet.y > 480 + 100) {
			bullets.removeElement(bullet);
		}

	}

	/**
	 * Swept hit test, so that fast bullets do not skip past thin targets. It checks speed/w boxes
	 * (integer division), each one bullet width further along: to the left for dir 0, to the right
	 * otherwise. For w 10 and speed 35 it checks 3 boxes at offsets 0, 10 and 20. When w exceeds
	 * speed only the bullet's own box is checked. Otherwise w must not be zero.
	 */
	public boolean checkBulletLocus(Bullet a_bullet, float x, float y, int w, int h) {
		int len = 0;
		if (a_bullet.w > a_bullet.speed) {
			len = 1;
		} else {
			len = (a_bullet.speed / a_bullet.w);
		}
		for (int i = 0; i < len; i++) {
			if (GameTools.qy_rectHitRect(x, y, w, h,
					a_bullet.x - a_bullet.w / 2 + (a_bullet.dir == 0 ? (-a_bullet.w * i) : (a_bullet.w * i)),
					a_bullet.y - a_bullet.h / 2, a_bullet.w, a_bullet.h)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method and the three add methods after it need initData to have created their Vectors.
	 */
	public static void addEnemyToEnemys(byte type, byte form, float x, float y, byte dir, boolean isCanChangeForm,
			boolean canRunAway) {
		enemy = new Enemy(type, form, x, y, dir, isCanChangeForm, canRunAway);
		enemys.addElement(enemy);
		enemy = null;
	}

	public static void addEffectToEffects(byte type, float x, float y, byte dir, int num) {
		effect = new Effect();
		effect.initEffect(type, x, y, dir, num);
		effects.addElement(effect);
		effect = null;
	}

	public static void addEffectToEffects2(byte type, float x, float y, byte dir, int num) {
		effect = new Effect();
		effect.initEffect(type, x, y, dir, num);
		effects2.addElement(effect);
		effect = null;
	}

	public static void addItemToItems(byte type, float x, float y, byte dir) {
		item = new Item();
		item.initItem(type, x, y, dir);
		items.addElement(item);
		item = null;
	}

	/**
	 * Any pickup removes the item and plays effect 12. Type 0 heals a fifth of hpMax (50 for hpMax
	 * 250), type 1 heals fully, and both are capped at hpMax. A dead or E_ST_NULL player picks up
	 * nothing.
	 */
	public void checkHitItem(Item a_item) {
		if (sprite.st != Data.S_ST_DEAD && sprite.st != Data.S_ST_NULL) {
			if (GameTools.qy_rectHitRect(sprite.x - sprite.w / 2, sprite.y - sprite.h, sprite.w, sprite.h,
					a_item.x - a_item.w / 2, a_item.y - a_item.h, a_item.w, a_item.h)) {
				switch (a_item.type) {
				case 0: {
					sprite.hp += (sprite.hpMax / 5);
					if (sprite.hp > sprite.hpMax) {
						sprite.hp = sprite.hpMax;
					}
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_GET_ITEM);
					break;
				}
				case 1: {
					sprite.hp += sprite.hpMax;
					if (sprite.hp > sprite.hpMax) {
						sprite.hp = sprite.hpMax;
					}
					GameCanvas.sound.startSoundPool(Sound.SOUND_E_Z_GET_ITEM2);
					break;
				}
				}

				items.removeElement(a_item);

				addEffectToEffects((byte) 12, sprite.x, sprite.y - sprite.h / 2, sprite.shootDir, 0);
			}
		}
	}

	/**
	 * E_ST_NULL marks an enemy as finished. In stages 4 and 13 each such enemy counts toward
	 * killRobotNum, fled ones included.
	 */
	public void removeEnemy(Enemy a_enemy) {
		if (a_enemy.st == Data.E_ST_NULL) {
			if (Engine.mode == 0 && (Engine.rank == 4 || Engine.rank == 13)) {
				Engine.killRobotNum++;
			}

			if (a_enemy.type != 0) {
				// Any enemy type except 0 drops an item 5 times in 100. Of those drops, 10 in 100
				// are type 1, so about 0.5% of enemies drop type 1 and 4.5% drop type 0.
				if (GameTools.nextInt(100) < 5) {
					if (GameTools.nextInt(100) < 10) {
						addItemToItems((byte) 1, a_enemy.x, a_enemy.y, a_enemy.dir);
					} else {
						addItemToItems((byte) 0, a_enemy.x, a_enemy.y, a_enemy.dir);
					}
				}
			}
			enemys.removeElement(a_enemy);
		}
	}

	/**
	 * Zero and negative amounts are ignored. A positive amount also shows a type 13 effect
	 * carrying the number above the player.
	 */
	public static void addGold(int num) {
		if (num > 0) {
			gold += num;

			addEffectToEffects((byte) 13, sprite.x, sprite.y - sprite.h, (byte) 0, num);
		}
	}

	/**
	 * Ammo never goes below 0 and unlimited weapons are never charged; the value in bulletNum is
	 * left as it is for them.
	 */
	public static void reduceBulletNum(byte mode, byte weaponType) {
		if (bulletNum[weaponType] > 0) {
			if (!Engine.hasBulletNoLimit[weaponType]) {
				Engine.bulletNum[weaponType]--;
			}
		}
	}
}
