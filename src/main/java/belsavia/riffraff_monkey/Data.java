package belsavia.riffraff_monkey;

/**
 * Declares the byte constants for unit, effect, enemy, state and weapon kinds,
 * along with the sprite, frame and data tables used by the game.
 */
public class Data {

	// -------------------------------- Player data --------------------------//

	public static final byte S_DIR_LEFT = 0;
	public static final byte S_DIR_RIGHT = 1;

	public static final byte S_ST_STOP = 0;
	public static final byte S_ST_MOVE = 1;
	public static final byte S_ST_SHOOT = 2;
	public static final byte S_ST_MOVE_SHOOT = 3;
	public static final byte S_ST_INJURE = 4;
	public static final byte S_ST_DEAD = 5;
	/**
	 * The player states run 0 to 6, with S_ST_NULL as the highest.
	 */
	public static final byte S_ST_NULL = 6;

	/**
	 * Two per group: a name _NN_MM has the value 2*(NN-1)+(MM-1), so S_DATATYPE_03_02 is 2*2+1 =
	 * 5.
	 */
	public static final byte S_DATATYPE_01_01 = 0;
	public static final byte S_DATATYPE_01_02 = 1;
	public static final byte S_DATATYPE_02_01 = 2;
	public static final byte S_DATATYPE_02_02 = 3;
	public static final byte S_DATATYPE_03_01 = 4;
	public static final byte S_DATATYPE_03_02 = 5;
	public static final byte S_DATATYPE_04_01 = 6;
	public static final byte S_DATATYPE_04_02 = 7;

	/**
	 * These four carry the same numbers, 0 to 3, as B_TYPE_01 to B_TYPE_04.
	 */
	public static final byte S_WEAPON_01 = 0;
	public static final byte S_WEAPON_02= 1;
	public static final byte S_WEAPON_03 = 2;
	public static final byte S_WEAPON_04 = 3;

	// ------------------------------Bullet data-------------------------------//

	public static final byte B_TYPE_01 = 0; // player's bullet
	public static final byte B_TYPE_02 = 1; // player's bullet
	public static final byte B_TYPE_03 = 2; // player's bullet
	/**
	 * Numbered 16 instead of following B_TYPE_03, so in tables indexed by bullet type its entry
	 * sits near the end, not next to index 2.
	 */
	public static final byte B_TYPE_03_2 = 16; // player's bullet
	public static final byte B_TYPE_04 = 3; // player's bullet
	public static final byte B_TYPE_SUPERWEAPON = 4; // player's superweapon bullet
	public static final byte B_TYPE_DANKE = 17;
	public static final byte B_TYPE_ENEMY_0 = 5; // NO.0 enemy's bullet
	public static final byte B_TYPE_ENEMY_1 = 6; // NO.1 enemy's bullet
	public static final byte B_TYPE_ENEMY_2 = 7; // NO.2 enemy's bullet
	public static final byte B_TYPE_ENEMY_3 = 8; // NO.3 enemy's bullet
	public static final byte B_TYPE_ENEMY_4 = 9; // NO.4 enemy's bullet
	public static final byte B_TYPE_ENEMY_5 = 10; // NO.5 enemy's bullet
	public static final byte B_TYPE_ENEMY_5_2 = 11; // NO.5 enemy's bullet
	public static final byte B_TYPE_ENEMY_5_3 = 12; // NO.5 enemy's bullet
	public static final byte B_TYPE_ENEMY_6 = 13; // NO.6 enemy's bullet
	public static final byte B_TYPE_ENEMY_6_2 = 14; // NO.6 enemy's bullet
	public static final byte B_TYPE_ENEMY_7 = 15; // NO.7 enemy's bullet
	/**
	 * Indexed by B_TYPE_ value, so it holds one entry per type, 0 to 17, and a new bullet type
	 * needs an entry at its own index. Indexes 2 (B_TYPE_03), 3 (B_TYPE_04), 16 (B_TYPE_03_2) and
	 * 17 (B_TYPE_DANKE) get 854; every other type gets 400.
	 */
	public static final short[] B_RANGE = { 400, 400, 854, 854, 400, 400, 400,
			400, 400, 400, 400, 400, 400, 400, 400, 400, 854, 854 };
	/**
	 * Like every table field here declared without a value, this must be assigned exactly once
	 * while the class initializes. The final modifier fixes only the array reference, so element
	 * values can still be written at run time.
	 */
	public static final short[] B_POWER;

	public static final short[] B_IMG_SUPERWEAPON;
	public static final short[][] B_F_SUPERWEAPON;
	public static final short[][] B_C_SUPERWEAPON;
	
	public static final short[] B_IMG_DANKE;
	public static final short[][] B_F_DANKE;
	public static final short[][] B_C_DANKE;

	public static final short[] B_IMG_01;
	public static final short[][] B_F_01;
	public static final short[][] B_C_01;

	public static final short[] B_IMG_02;
	public static final short[][] B_F_02;
	public static final short[][] B_C_02;

	public static final short[] B_IMG_03;
	public static final short[][] B_F_03;
	public static final short[][] B_C_03;
	
	public static final short[] B_IMG_03_2;
	public static final short[][] B_F_03_2;
	public static final short[][] B_C_03_2;

	public static final short[] B_IMG_04;
	public static final short[][] B_F_04;
	public static final short[][] B_C_04;

	public static final short[] B_IMG_ENEMY_3;
	public static final short[][] B_F_ENEMY_3;
	public static final short[][] B_C_ENEMY_3;

	public static final short[] B_IMG_ENEMY_5;
	public static final short[][] B_F_ENEMY_5;
	public static final short[][] B_C_ENEMY_5;

	public static final short[] B_IMG_ENEMY_5_2;
	public static final short[][] B_F_ENEMY_5_2;
	public static final short[][] B_C_ENEMY_5_2;

	public static final short[] B_IMG_ENEMY_5_3;
	public static final short[][] B_F_ENEMY_5_3;
	public static final short[][] B_C_ENEMY_5_3;

	// ------------------------------Effect data-------------------------------//

	public static final byte EF_TYPE_BLOOD = 0;
	/**
	 * Effect kinds are not numbered in declaration order. With EF_TYPE_BLOOD above and
	 * EF_TYPE_LOADING below, they cover 0 to 16 with no gaps or repeats.
	 */
	public static final byte EF_TYPE_BLOOD2 = 1;
	public static final byte EF_TYPE_DEAD_BOOM = 3;
	public static final byte EF_TYPE_WEAPON_04 = 2;
	public static final byte EF_TYPE_WEAPON_03 = 4;
	public static final byte EF_TYPE_SUPERWEAPON = 6; // effect for superweapon
	public static final byte EF_TYPE_SUPERWEAPON2 = 7; // effect for superweapon
	public static final byte EF_TYPE_HIT = 8; // effect of hit
	public static final byte EF_TYPE_HIT2 = 9; // effect of hit
	public static final byte EF_TYPE_HIT3 = 10;
	public static final byte EF_TYPE_WEAPON_03_2 = 11;
	public static final byte EF_TYPE_GET_ITEM = 12;
	public static final byte EF_TYPE_GOLD = 13;
	public static final byte EF_TYPE_MENU = 14;
	public static final byte EF_TYPE_DANKE = 5;
	public static final byte EF_TYPE_SMOKE = 16;
	
	public static final byte EF_TYPE_LOADING = 15;
	public static final short[] EF_IMG_SMOKE;
	public static final short[][] EF_F_SMOKE;
	public static final short[][] EF_C_SMOKE;
	
	public static final short[] EF_IMG_MENU;
	public static final short[][] EF_F_MENU;
	public static final short[][] EF_C_MENU;

	public static final short[] EF_IMG_GET_ITEM;
	public static final short[][] EF_F_GET_ITEM;
	public static final short[][] EF_C_GET_ITEM;
	
	public static final short[] EF_IMG_WEAPON_03_2;
	public static final short[][] EF_F_WEAPON_03_2;
	public static final short[][] EF_C_WEAPON_03_2;

	public static final short[] EF_IMG_HIT3;
	public static final short[][] EF_F_HIT3;
	public static final short[][] EF_C_HIT3;

	public static final short[] EF_IMG_HIT2;
	public static final short[][] EF_F_HIT2;
	public static final short[][] EF_C_HIT2;
	
	public static final short[] EF_IMG_HIT;
	public static final short[][] EF_F_HIT;
	public static final short[][] EF_C_HIT;
	
	public static final short[] EF_IMG_SUPERWEAPON;
	public static final short[][] EF_F_SUPERWEAPON;
	public static final short[][] EF_C_SUPERWEAPON;
	
	public static final short[] EF_IMG_DANKE;
	public static final short[][] EF_F_DANKE;
	public static final short[][] EF_C_DANKE;

	public static final short[] EF_IMG_DEAD_BOOM;
	public static final short[][] EF_F_DEAD_BOOM;
	public static final short[][] EF_C_DEAD_BOOM;

	public static final short[] EF_IMG_WEAPON_04;
	public static final short[][] EF_F_WEAPON_04;
	public static final short[][] EF_C_WEAPON_04;

	/**
	 * Unlike the other effect image tables, which are short[], this one is int[][].
	 */
	public static final int[][] EF_IMG_BOSS;
	public static final short[][] EF_F_BOSS;
	public static final short[][] EF_C_BOSS;

	public static final short[] EF_IMG_WEAPON_03;
	public static final short[][] EF_F_WEAPON_03;
	public static final short[][] EF_C_WEAPON_03;

	// Enemy data--------------------------------//

	public static final byte E_ST_MOVE = 0;
	public static final byte E_ST_ATTACK = 1;
	public static final byte E_ST_ATTACK2 = 2;
	public static final byte E_ST_DEAD = 3;
	/**
	 * The enemy states run 0 to 4, with E_ST_NULL as the highest.
	 */
	public static final byte E_ST_NULL = 4;

	public static final byte E_FORM_0 = 0;
	public static final byte E_FORM_1 = 1;
	public static final short[][] ui_play_num00;

	public static final byte E_TYPE_ROBOT_0 = 0;
	public static final byte E_TYPE_ROBOT_1 = 1;
	public static final byte E_TYPE_ROBOT_2 = 2;
	public static final byte E_TYPE_ROBOT_3 = 3;
	public static final byte E_TYPE_ROBOT_4 = 4;
	public static final byte E_TYPE_ROBOT_5 = 5;

	public static final byte E_TYPE_ROBOT_6 = 6;
	public static final byte E_TYPE_ROBOT_7 = 7;
	public static final byte E_TYPE_ROBOT_8 = 8;
	public static final byte E_TYPE_ROBOT_9 = 9;

	public static final short[][] ui_play_num02;

	public static final short[][] ui_checkpoint_num00;

	public static final short[][] ui_menu_num00;

	public static final short[][] ui_upgrade_num00;
	public static final short[][] ui_upgrade_num01;

	/**
	 * These are not final, so each table can be replaced as a whole at run time, unlike the tables
	 * above.
	 */
	public static int[][] giveEnemys3;
	public static int[][][] giveEnemys2;
	public static int[][] giveEnemysDemo;

	/**
	 * Without the public modifier, these three are visible only inside belsavia.riffraff_monkey.
	 */
	static final byte ITEM_TYPE_HP = 0;
	static final byte ITEM_TYPE_HP2 = 1;
	static final byte[][] gold_enemy;

	static final String[] str_tip;

}
