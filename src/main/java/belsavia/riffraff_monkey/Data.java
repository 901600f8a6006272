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
	 * Story-mode spawn tables, one per rank, indexed by Engine.rank. Each row is {time in ms on the
	 * spawn clock (Engine.gameTimeBackGround, a multiple of 100, rows ascending), enemy type 1-8,
	 * side (0 = left edge, else right edge; most story spawns drop in on screen instead), fired flag
	 * (0 here; Engine sets it to 1 when the row spawns and back to 0 in initStoryMode)}. Not final:
	 * column 3 is written at run time.
	 *
	 * A rank ends when no enemy is left and the spawn clock has passed the last row, so the last row
	 * must hold the largest time. The spawn clock stops while 15 enemies are alive.
	 * Rank 0 plays giveEnemysDemo and rank 19 giveEnemys3, so their entries here are empty,
	 * but both must exist: initStoryMode walks giveEnemys[rank] for rank 19 too.
	 */
	public static int[][][] giveEnemys = {
		// rank 0: tutorial, see giveEnemysDemo
		{},
		// rank 1: plasma SMG and shadow blade only: soldiers, two tight packs for the blade
		{
			{2000,1,0,0}, {5000,1,1,0}, {8000,1,0,0}, {14000,1,1,0}, {16500,1,0,0}, {19000,1,1,0},
			{21500,1,0,0}, {28000,1,1,0}, {28800,1,1,0}, {29600,1,1,0}, {30400,1,1,0}, {31200,1,1,0},
			{42000,1,1,0}, {45000,1,0,0}, {48000,1,1,0}, {55000,1,0,0}, {55800,1,0,0}, {58000,1,0,0},
			{58100,1,0,0}, {58200,1,0,0}
		},
		// rank 2: plasma SMG and deep-sea eye only: soldiers and a few heavies, packs for its splash
		{
			{2000,1,0,0}, {5000,1,1,0}, {8000,1,0,0}, {11000,1,1,0}, {16000,1,1,0}, {16600,1,1,0},
			{17200,1,1,0}, {17800,1,1,0}, {26000,3,0,0}, {30000,1,1,0}, {34000,3,0,0}, {40000,1,0,0},
			{40600,1,0,0}, {41200,1,0,0}, {41800,1,0,0}, {42400,1,0,0}, {52000,1,1,0}, {55000,3,0,0},
			{58000,1,1,0}, {61000,1,0,0}, {66000,1,1,0}, {67600,1,1,0}, {67700,1,1,0}, {67800,1,1,0}
		},
		// rank 3: all weapons: two big packs 42 s apart for the super weapon (40 s cooldown)
		{
			{2000,1,0,0}, {4500,1,1,0}, {7000,1,0,0}, {9500,1,1,0}, {14000,1,1,0}, {14500,1,1,0},
			{15000,1,1,0}, {15500,1,1,0}, {16000,1,1,0}, {16500,1,1,0}, {25000,1,0,0}, {28000,3,1,0},
			{31000,1,0,0}, {34000,1,1,0}, {42000,1,0,0}, {45000,3,1,0}, {48000,1,0,0}, {56000,1,0,0},
			{56500,1,0,0}, {57000,1,0,0}, {57500,1,0,0}, {58000,1,0,0}, {58500,1,0,0}, {59000,1,0,0},
			{70000,3,1,0}, {78800,1,0,0}, {78900,1,1,0}, {79000,3,0,0}
		},
		// rank 4: timed 70 s, 30 kills: a steady stream of light soldiers, 44 by 54.5 s
		{
			{1000,1,0,0}, {2200,1,1,0}, {3400,1,0,0}, {4600,1,1,0}, {5800,1,0,0}, {7000,1,1,0},
			{8200,1,0,0}, {9400,1,1,0}, {10600,1,0,0}, {11800,1,1,0}, {14000,1,0,0}, {15000,1,1,0},
			{16000,7,0,0}, {17000,1,1,0}, {18000,1,0,0}, {19000,1,1,0}, {20000,1,0,0}, {21000,1,1,0},
			{22000,7,0,0}, {23000,1,1,0}, {26000,1,0,0}, {27000,1,1,0}, {28000,1,0,0}, {29000,1,1,0},
			{30000,7,0,0}, {31000,1,1,0}, {32000,1,0,0}, {33000,1,1,0}, {34000,1,0,0}, {35000,7,1,0},
			{38000,1,0,0}, {39000,1,1,0}, {40000,7,0,0}, {41000,1,1,0}, {42000,1,0,0}, {43000,1,1,0},
			{44000,1,0,0}, {45000,1,1,0}, {46000,1,0,0}, {47000,7,1,0}, {50000,1,0,0}, {54300,1,1,0},
			{54400,1,0,0}, {54500,1,1,0}
		},
		// rank 5: snipers (4) and gunners (5) join
		{
			{2000,1,0,0}, {4500,1,1,0}, {7000,1,0,0}, {9500,1,1,0}, {12000,1,0,0}, {16000,1,1,0},
			{19000,4,0,0}, {22000,1,1,0}, {25000,3,0,0}, {30000,1,1,0}, {30600,1,1,0}, {31200,1,1,0},
			{31800,1,1,0}, {32400,1,1,0}, {40000,1,1,0}, {43000,5,0,0}, {46000,1,1,0}, {49000,4,0,0},
			{52000,1,1,0}, {58000,1,0,0}, {58600,1,0,0}, {59200,1,0,0}, {59800,1,0,0}, {60400,1,0,0},
			{61000,1,0,0}, {70000,3,0,0}, {73500,4,1,0}, {77000,1,0,0}, {80500,5,1,0}, {86000,1,0,0},
			{88000,1,1,0}, {90000,1,0,0}, {97800,1,1,0}, {97900,4,0,0}, {98000,3,1,0}
		},
		// rank 6: no super weapon: special forces (7) only
		{
			{2000,7,0,0}, {5000,7,1,0}, {8000,7,0,0}, {14000,7,1,0}, {15200,7,0,0}, {16400,7,1,0},
			{17600,7,0,0}, {18800,7,1,0}, {26000,7,0,0}, {29000,7,1,0}, {32000,7,0,0}, {35000,7,1,0},
			{40000,7,0,0}, {41000,7,1,0}, {42000,7,0,0}, {43000,7,1,0}, {44000,7,0,0}, {45000,7,1,0},
			{56000,7,0,0}, {59000,7,1,0}, {62000,7,0,0}, {65000,7,1,0}, {68000,7,0,0}, {68800,7,1,0},
			{69600,7,0,0}, {70400,7,1,0}, {71200,7,0,0}, {72000,7,1,0}, {80000,7,0,0}, {85800,7,1,0},
			{85900,7,0,0}, {86000,7,1,0}
		},
		// rank 7: mixed squads of 1, 3, 4, 5 and 7
		{
			{2000,1,0,0}, {4500,7,1,0}, {7000,1,0,0}, {9500,1,1,0}, {14000,1,0,0}, {16500,3,1,0},
			{19000,1,0,0}, {21500,4,1,0}, {24000,1,0,0}, {30000,1,1,0}, {30600,1,1,0}, {31200,1,1,0},
			{31800,1,1,0}, {32400,1,1,0}, {33000,1,1,0}, {42000,5,1,0}, {44500,1,0,0}, {47000,7,1,0},
			{49500,4,0,0}, {52000,1,1,0}, {58000,3,0,0}, {60500,1,1,0}, {63000,7,0,0}, {65500,1,1,0},
			{68000,3,0,0}, {74000,7,0,0}, {74600,7,0,0}, {75200,7,0,0}, {75800,7,0,0}, {76400,7,0,0},
			{77000,7,0,0}, {88000,5,1,0}, {90500,1,0,0}, {97800,4,1,0}, {97900,3,0,0}, {98000,1,1,0}
		},
		// rank 8: first crusaders (6)
		{
			{2000,1,0,0}, {4000,1,1,0}, {6000,7,0,0}, {8000,1,1,0}, {10000,1,0,0}, {14000,3,1,0},
			{16500,1,0,0}, {19000,4,1,0}, {21500,1,0,0}, {24000,5,1,0}, {26500,1,0,0}, {30000,1,1,0},
			{30600,1,1,0}, {31200,1,1,0}, {31800,1,1,0}, {32400,1,1,0}, {33000,1,1,0}, {33600,1,1,0},
			{44000,6,1,0}, {46500,1,0,0}, {49000,7,1,0}, {51500,1,0,0}, {58000,4,1,0}, {60500,1,0,0},
			{63000,3,1,0}, {65500,5,0,0}, {68000,1,1,0}, {70500,3,0,0}, {76000,7,0,0}, {76600,7,0,0},
			{77200,7,0,0}, {77800,7,0,0}, {78400,7,0,0}, {79000,7,0,0}, {90000,6,1,0}, {92500,1,0,0},
			{95000,4,1,0}, {102300,1,0,0}, {102400,5,1,0}, {102500,1,0,0}
		},
		// rank 9: timed 130 s: kill every sniper (4); all 18 snipers are out by 82 s
		{
			{2000,4,0,0}, {4500,1,1,0}, {7000,4,0,0}, {9500,1,1,0}, {14000,4,0,0}, {16000,4,1,0},
			{18000,1,0,0}, {20000,1,1,0}, {22000,4,0,0}, {28000,4,1,0}, {30000,1,0,0}, {32000,4,1,0},
			{34000,4,0,0}, {36000,1,1,0}, {38000,4,0,0}, {44000,1,1,0}, {46000,4,0,0}, {48000,1,1,0},
			{50000,4,0,0}, {52000,4,1,0}, {54000,1,0,0}, {60000,4,1,0}, {62000,4,0,0}, {64000,1,1,0},
			{66000,4,0,0}, {68000,1,1,0}, {70000,4,0,0}, {76000,4,1,0}, {78000,1,0,0}, {80000,1,1,0},
			{82000,4,0,0}, {84000,1,1,0}, {92800,1,0,0}, {92900,1,1,0}, {93000,1,0,0}
		},
		// rank 10: first elite gunners (8)
		{
			{2000,1,0,0}, {4000,1,1,0}, {6000,7,0,0}, {8000,1,1,0}, {10000,1,0,0}, {12000,1,1,0},
			{16000,3,0,0}, {18500,1,1,0}, {21000,4,0,0}, {23500,1,1,0}, {26000,5,0,0}, {30000,1,1,0},
			{30600,1,1,0}, {31200,1,1,0}, {31800,1,1,0}, {32400,1,1,0}, {33000,1,1,0}, {33600,1,1,0},
			{44000,6,1,0}, {46500,1,0,0}, {49000,8,1,0}, {51500,7,0,0}, {54000,1,1,0}, {60000,4,0,0},
			{62500,1,1,0}, {65000,3,0,0}, {67500,5,1,0}, {70000,1,0,0}, {72500,4,1,0}, {78000,7,0,0},
			{78600,7,0,0}, {79200,7,0,0}, {79800,7,0,0}, {80400,7,0,0}, {81000,7,0,0}, {81600,7,0,0},
			{92000,6,0,0}, {94500,8,1,0}, {97000,1,0,0}, {99500,3,1,0}, {102000,1,0,0}, {109800,1,1,0},
			{109900,1,0,0}, {110000,1,1,0}
		},
		// rank 11: no super weapon: guardians (3) only
		{
			{2000,3,0,0}, {6000,3,1,0}, {10000,3,0,0}, {18000,3,1,0}, {21000,3,0,0}, {24000,3,1,0},
			{27000,3,0,0}, {34000,3,1,0}, {36000,3,0,0}, {38000,3,1,0}, {48000,3,0,0}, {51000,3,1,0},
			{54000,3,0,0}, {57000,3,1,0}, {64000,3,0,0}, {66000,3,1,0}, {68000,3,0,0}, {70000,3,1,0},
			{80000,3,0,0}, {83000,3,1,0}, {86000,3,0,0}, {99800,3,1,0}, {99900,3,0,0}, {100000,3,1,0}
		},
		// rank 12: heavier mix
		{
			{2000,1,0,0}, {4000,1,1,0}, {6000,7,0,0}, {8000,1,1,0}, {10000,1,0,0}, {12000,1,1,0},
			{14000,1,0,0}, {18000,3,1,0}, {20000,1,0,0}, {22000,4,1,0}, {24000,1,0,0}, {26000,5,1,0},
			{28000,3,0,0}, {32000,1,1,0}, {32500,1,1,0}, {33000,1,1,0}, {33500,1,1,0}, {34000,1,1,0},
			{34500,1,1,0}, {35000,1,1,0}, {35500,1,1,0}, {46000,6,1,0}, {48000,1,0,0}, {50000,8,1,0},
			{52000,1,0,0}, {54000,4,1,0}, {56000,7,0,0}, {60000,5,1,0}, {62000,1,0,0}, {64000,4,1,0},
			{66000,3,0,0}, {68000,8,1,0}, {70000,6,0,0}, {72000,1,1,0}, {76000,7,0,0}, {76500,7,0,0},
			{77000,7,0,0}, {77500,7,0,0}, {78000,7,0,0}, {78500,7,0,0}, {79000,7,0,0}, {90000,6,0,0},
			{92500,1,1,0}, {95000,8,0,0}, {97500,3,1,0}, {107800,1,0,0}, {107900,1,1,0}, {108000,1,0,0}
		},
		// rank 13: timed 100 s, 40 kills: a fast stream, 65 by 76 s
		{
			{1000,1,0,0}, {2000,1,1,0}, {3000,1,0,0}, {4000,1,1,0}, {5000,1,0,0}, {6000,1,1,0},
			{7000,1,0,0}, {8000,1,1,0}, {9000,1,0,0}, {10000,1,1,0}, {12000,1,0,0}, {13000,1,1,0},
			{14000,7,0,0}, {15000,1,1,0}, {16000,1,0,0}, {17000,1,1,0}, {18000,7,0,0}, {19000,1,1,0},
			{20000,1,0,0}, {21000,1,1,0}, {24000,1,0,0}, {25000,1,1,0}, {26000,1,0,0}, {27000,3,1,0},
			{28000,1,0,0}, {29000,1,1,0}, {30000,1,0,0}, {31000,7,1,0}, {32000,1,0,0}, {33000,1,1,0},
			{36000,7,0,0}, {37000,1,1,0}, {38000,1,0,0}, {39000,1,1,0}, {40000,1,0,0}, {41000,7,1,0},
			{42000,1,0,0}, {43000,1,1,0}, {44000,1,0,0}, {45000,3,1,0}, {48000,1,0,0}, {49000,1,1,0},
			{50000,7,0,0}, {51000,1,1,0}, {52000,1,0,0}, {53000,1,1,0}, {54000,1,0,0}, {55000,7,1,0},
			{56000,1,0,0}, {57000,1,1,0}, {60000,1,0,0}, {61000,1,1,0}, {62000,1,0,0}, {63000,1,1,0},
			{64000,3,0,0}, {65000,1,1,0}, {66000,1,0,0}, {67000,1,1,0}, {68000,7,0,0}, {69000,1,1,0},
			{72000,1,0,0}, {73000,1,1,0}, {75800,7,0,0}, {75900,1,1,0}, {76000,1,0,0}
		},
		// rank 14: dense mix
		{
			{2000,1,0,0}, {3800,1,1,0}, {5600,7,0,0}, {7400,1,1,0}, {9200,1,0,0}, {11000,4,1,0},
			{12800,1,0,0}, {16000,3,1,0}, {18000,1,0,0}, {20000,5,1,0}, {22000,4,0,0}, {24000,6,1,0},
			{26000,1,0,0}, {28000,3,1,0}, {32000,1,1,0}, {32500,1,1,0}, {33000,1,1,0}, {33500,1,1,0},
			{34000,1,1,0}, {34500,1,1,0}, {35000,1,1,0}, {35500,1,1,0}, {46000,6,0,0}, {48000,8,1,0},
			{50000,1,0,0}, {52000,4,1,0}, {54000,7,0,0}, {56000,5,1,0}, {60000,4,0,0}, {62000,1,1,0},
			{64000,3,0,0}, {66000,8,1,0}, {68000,6,0,0}, {70000,1,1,0}, {72000,5,0,0}, {76000,7,0,0},
			{76500,7,0,0}, {77000,7,0,0}, {77500,7,0,0}, {78000,7,0,0}, {78500,7,0,0}, {79000,7,0,0},
			{79500,7,0,0}, {92000,6,1,0}, {94500,8,0,0}, {97000,3,1,0}, {99500,8,0,0}, {109800,1,1,0},
			{109900,1,0,0}, {110000,1,1,0}
		},
		// rank 15: timed 185 s: kill every sniper (4); all 29 snipers are out by 126 s
		{
			{2000,4,0,0}, {4000,1,1,0}, {6000,4,0,0}, {8000,1,1,0}, {10000,4,0,0}, {16000,4,1,0},
			{18000,4,0,0}, {20000,3,1,0}, {22000,1,0,0}, {24000,4,1,0}, {26000,4,0,0}, {32000,4,1,0},
			{34000,1,0,0}, {36000,5,1,0}, {38000,4,0,0}, {40000,1,1,0}, {42000,4,0,0}, {44000,7,1,0},
			{50000,6,0,0}, {52000,4,1,0}, {54000,4,0,0}, {56000,4,1,0}, {58000,1,0,0}, {60000,4,1,0},
			{66000,4,0,0}, {68000,3,1,0}, {70000,4,0,0}, {72000,7,1,0}, {74000,4,0,0}, {76000,4,1,0},
			{78000,1,0,0}, {84000,1,1,0}, {86000,4,0,0}, {88000,4,1,0}, {90000,4,0,0}, {92000,6,1,0},
			{94000,7,0,0}, {96000,4,1,0}, {102000,4,0,0}, {104000,4,1,0}, {106000,1,0,0}, {108000,4,1,0},
			{110000,4,0,0}, {112000,5,1,0}, {114000,4,0,0}, {120000,6,1,0}, {122000,4,0,0}, {124000,1,1,0},
			{126000,4,0,0}, {139800,1,1,0}, {139900,1,0,0}, {140000,1,1,0}
		},
		// rank 16: dense mix
		{
			{2000,1,0,0}, {3800,1,1,0}, {5600,7,0,0}, {7400,1,1,0}, {9200,1,0,0}, {11000,4,1,0},
			{12800,1,0,0}, {14600,1,1,0}, {18000,3,0,0}, {20000,1,1,0}, {22000,5,0,0}, {24000,4,1,0},
			{26000,6,0,0}, {28000,1,1,0}, {30000,3,0,0}, {34000,1,1,0}, {34500,1,1,0}, {35000,1,1,0},
			{35500,1,1,0}, {36000,1,1,0}, {36500,1,1,0}, {37000,1,1,0}, {37500,1,1,0}, {38000,1,1,0},
			{50000,6,1,0}, {52000,8,0,0}, {54000,1,1,0}, {56000,4,0,0}, {58000,7,1,0}, {60000,5,0,0},
			{62000,3,1,0}, {66000,4,0,0}, {68000,1,1,0}, {70000,3,0,0}, {72000,8,1,0}, {74000,6,0,0},
			{76000,1,1,0}, {78000,5,0,0}, {82000,7,0,0}, {82500,7,0,0}, {83000,7,0,0}, {83500,7,0,0},
			{84000,7,0,0}, {84500,7,0,0}, {85000,7,0,0}, {85500,7,0,0}, {98000,6,1,0}, {100500,8,0,0},
			{103000,3,1,0}, {105500,8,0,0}, {108000,6,1,0}, {114000,1,0,0}, {116000,1,1,0}, {118000,1,0,0},
			{124000,3,1,0}, {129800,8,0,0}, {129900,6,1,0}, {130000,8,0,0}
		},
		// rank 17: no super weapon: every kind of soldier
		{
			{2000,1,0,0}, {4000,1,1,0}, {6000,7,0,0}, {8000,1,1,0}, {10000,1,0,0}, {12000,4,1,0},
			{14000,1,0,0}, {18000,3,1,0}, {20000,1,0,0}, {22000,5,1,0}, {24000,4,0,0}, {26000,6,1,0},
			{28000,1,0,0}, {32000,1,1,0}, {33000,1,1,0}, {34000,1,1,0}, {35000,1,1,0}, {36000,1,1,0},
			{37000,1,1,0}, {38000,1,1,0}, {46000,6,1,0}, {48000,8,0,0}, {50000,1,1,0}, {52000,4,0,0},
			{54000,7,1,0}, {56000,5,0,0}, {58000,3,1,0}, {62000,4,0,0}, {64000,1,1,0}, {66000,3,0,0},
			{68000,8,1,0}, {70000,6,0,0}, {72000,1,1,0}, {78000,7,0,0}, {79000,7,0,0}, {80000,7,0,0},
			{81000,7,0,0}, {82000,7,0,0}, {83000,7,0,0}, {84000,7,0,0}, {94000,6,0,0}, {96500,8,1,0},
			{99000,3,0,0}, {101500,8,1,0}, {104000,5,0,0}, {106500,1,1,0}, {112000,1,0,0}, {114000,1,1,0},
			{116000,7,0,0}, {118000,1,1,0}, {120000,1,0,0}, {122000,6,1,0}, {126000,8,0,0}, {131800,6,1,0},
			{131900,3,0,0}, {132000,6,1,0}
		},
		// rank 18: hardest story mix before the final rank
		{
			{2000,1,0,0}, {3500,1,1,0}, {5000,7,0,0}, {6500,1,1,0}, {8000,1,0,0}, {9500,4,1,0},
			{11000,1,0,0}, {12500,1,1,0}, {14000,8,0,0}, {18000,3,1,0}, {20000,1,0,0}, {22000,5,1,0},
			{24000,6,0,0}, {26000,4,1,0}, {28000,1,0,0}, {30000,3,1,0}, {34000,1,1,0}, {34500,1,1,0},
			{35000,1,1,0}, {35500,1,1,0}, {36000,1,1,0}, {36500,1,1,0}, {37000,1,1,0}, {37500,1,1,0},
			{38000,1,1,0}, {38500,1,1,0}, {50000,6,0,0}, {52000,8,1,0}, {54000,1,0,0}, {56000,4,1,0},
			{58000,7,0,0}, {60000,5,1,0}, {62000,8,0,0}, {66000,4,1,0}, {68000,1,0,0}, {70000,3,1,0},
			{72000,8,0,0}, {74000,6,1,0}, {76000,1,0,0}, {78000,5,1,0}, {82000,7,0,0}, {82500,7,0,0},
			{83000,7,0,0}, {83500,7,0,0}, {84000,7,0,0}, {84500,7,0,0}, {85000,7,0,0}, {85500,7,0,0},
			{86000,7,0,0}, {98000,6,0,0}, {100000,8,1,0}, {102000,3,0,0}, {104000,8,1,0}, {106000,6,0,0},
			{108000,5,1,0}, {114000,4,0,0}, {116000,1,1,0}, {118000,4,0,0}, {120000,1,1,0}, {122000,6,0,0},
			{126000,3,1,0}, {131800,6,0,0}, {131900,8,1,0}, {132000,6,0,0}
		},
		// rank 19: final rank, see giveEnemys3
		{}
	};

	/**
	 * Without the public modifier, these three are visible only inside belsavia.riffraff_monkey.
	 */
	static final byte ITEM_TYPE_HP = 0;
	static final byte ITEM_TYPE_HP2 = 1;
	static final byte[][] gold_enemy;

	static final String[] str_tip;

	/**
	 * Assigns the bullet power, bullet and effect animation, and digit tables. Image numbers are
	 * GameTools.FILESNAME indices; a clip row is {image list index, srcx, srcy, w, h[, transform]}
	 * cut centred on its frame point, and a frame is a flat list of {clip, x, y} triples.
	 */
	static {
		// Damage per bullet type. 0-3 are the hero's weapons (the shop shows these plus
		// up_attack), 4 the super weapon (hits every frame it overlaps at full size), 5-15 hit
		// the hero (100-150 hp, defence 0-4). 16 is charged as B_POWER[2] and 17, the shell,
		// does no damage.
		B_POWER = new short[] { 3, 2, 15, 12, 30, 2, 5, 8, 12, 8, 4, 10, 12, 20,
				5, 10, 15, 0 };

		// Super weapon (sw01, sw02): giant projectile around the 230x353 hit box. The art faces
		// +x; Bullet mirrors it for dir 0 and scales it up from 0.1.
		B_IMG_SUPERWEAPON = new short[] { 354, 355 };
		B_C_SUPERWEAPON = new short[][] { { 0, 0, 0, 230, 353 },
				{ 1, 0, 0, 230, 353 } };
		B_F_SUPERWEAPON = new short[][] { { 0, 0, 0 }, { 0, 0, 0 },
				{ 1, 0, 0 }, { 1, 0, 0 } };

		// Ejected shell (effect_new_08): one small casing, spun by the bullet's angle; the
		// second frame flips it vertically so it tumbles.
		B_IMG_DANKE = new short[] { 133 };
		B_C_DANKE = new short[][] { { 0, 0, 0, 14, 7 }, { 0, 0, 0, 14, 7, 5 } };
		B_F_DANKE = new short[][] { { 0, 0, 0 }, { 1, 0, 0 } };

		// Pistol (hero_bullet_gun_00): short tracer along the flight angle.
		B_IMG_01 = new short[] { 204 };
		B_C_01 = new short[][] { { 0, 0, 0, 32, 8 } };
		B_F_01 = new short[][] { { 0, 0, 0 } };

		// Submachine gun (hero_bullet_gun_01): longer tracer.
		B_IMG_02 = new short[] { 205 };
		B_C_02 = new short[][] { { 0, 0, 0, 40, 10 } };
		B_F_02 = new short[][] { { 0, 0, 0 } };

		// Rocket back blast (effect_02_00..04): hits on frame 0, removed after frame 4.
		B_IMG_03 = new short[] { 16, 17, 18, 19, 20 };
		B_C_03 = new short[][] { { 0, 0, 0, 64, 56 }, { 1, 0, 0, 88, 76 },
				{ 2, 0, 0, 104, 90 }, { 3, 0, 0, 112, 96 }, { 4, 0, 0, 112, 96 } };
		B_F_03 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 } };

		// Rocket blasts laid 95 apart in front of the hero (effect_08_01..11): hit on frame 0,
		// removed after frame 10. Centred, since Bullet turns dir 0 by 180 degrees.
		B_IMG_03_2 = new short[] { 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51 };
		B_C_03_2 = new short[][] { { 0, 0, 0, 48, 44 }, { 1, 0, 0, 80, 72 },
				{ 2, 0, 0, 104, 96 }, { 3, 0, 0, 120, 110 },
				{ 4, 0, 0, 128, 116 }, { 5, 0, 0, 128, 116 },
				{ 6, 0, 0, 128, 116 }, { 7, 0, 0, 124, 112 },
				{ 8, 0, 0, 120, 108 }, { 9, 0, 0, 112, 100 },
				{ 10, 0, 0, 100, 90 } };
		B_F_03_2 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 }, { 6, 0, 0 }, { 7, 0, 0 },
				{ 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 } };

		// Laser shot (zidan_04_01..08): 8-frame loop around the 50x10 hit box.
		B_IMG_04 = new short[] { 346, 347, 348, 349, 350, 351, 352, 353 };
		B_C_04 = new short[][] { { 0, 0, 0, 56, 14 }, { 1, 0, 0, 56, 14 },
				{ 2, 0, 0, 56, 14 }, { 3, 0, 0, 56, 14 }, { 4, 0, 0, 56, 14 },
				{ 5, 0, 0, 56, 14 }, { 6, 0, 0, 56, 14 }, { 7, 0, 0, 56, 14 } };
		B_F_04 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 }, { 6, 0, 0 }, { 7, 0, 0 } };

		// Enemy 3's missile (enemy_02_bullet): two frames stacked in one sheet, 122x43 hit box.
		B_IMG_ENEMY_3 = new short[] { 160 };
		B_C_ENEMY_3 = new short[][] { { 0, 0, 0, 128, 48 },
				{ 0, 0, 48, 128, 48 } };
		B_F_ENEMY_3 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 } };

		// Enemy 5's shot (enemy_04_bullet). Bullet draws type 10 as the whole image, so the
		// cut is the whole 88x36 image.
		B_IMG_ENEMY_5 = new short[] { 169 };
		B_C_ENEMY_5 = new short[][] { { 0, 0, 0, 88, 36 } };
		B_F_ENEMY_5 = new short[][] { { 0, 0, 0 } };

		// Enemy 5's mortar back blast (effect_09_01..05): hits on frame 0, 99x89 hit box.
		B_IMG_ENEMY_5_2 = new short[] { 52, 53, 54, 55, 56 };
		B_C_ENEMY_5_2 = new short[][] { { 0, 0, 0, 60, 56 }, { 1, 0, 0, 84, 76 },
				{ 2, 0, 0, 104, 94 }, { 3, 0, 0, 110, 100 },
				{ 4, 0, 0, 110, 100 } };
		B_F_ENEMY_5_2 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 } };

		// Enemy 5's row of ground blasts 97 apart (effect_12_01..10): hit on frame 0.
		B_IMG_ENEMY_5_3 = new short[] { 73, 74, 75, 76, 77, 78, 79, 80, 81, 82 };
		B_C_ENEMY_5_3 = new short[][] { { 0, 0, 0, 44, 40 }, { 1, 0, 0, 76, 70 },
				{ 2, 0, 0, 100, 92 }, { 3, 0, 0, 116, 106 },
				{ 4, 0, 0, 124, 112 }, { 5, 0, 0, 124, 112 },
				{ 6, 0, 0, 120, 108 }, { 7, 0, 0, 116, 104 },
				{ 8, 0, 0, 108, 98 }, { 9, 0, 0, 96, 88 } };
		B_F_ENEMY_5_3 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 }, { 6, 0, 0 }, { 7, 0, 0 },
				{ 8, 0, 0 }, { 9, 0, 0 } };

		// Effects are mirrored for dir 0 and live one frame per row. Smoke puff left behind
		// the laser shots (smoke_0..4), growing as it fades.
		EF_IMG_SMOKE = new short[] { 358, 359, 360, 361, 362 };
		EF_C_SMOKE = new short[][] { { 0, 0, 0, 12, 12 }, { 1, 0, 0, 18, 18 },
				{ 2, 0, 0, 24, 24 }, { 3, 0, 0, 30, 30 }, { 4, 0, 0, 36, 36 } };
		EF_F_SMOKE = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 } };

		// Menu sparkle (effect_new_09_01..11).
		EF_IMG_MENU = new short[] { 134, 135, 136, 137, 138, 139, 140, 141, 142,
				143, 144 };
		EF_C_MENU = new short[][] { { 0, 0, 0, 160, 160 }, { 1, 0, 0, 160, 160 },
				{ 2, 0, 0, 160, 160 }, { 3, 0, 0, 160, 160 },
				{ 4, 0, 0, 160, 160 }, { 5, 0, 0, 160, 160 },
				{ 6, 0, 0, 160, 160 }, { 7, 0, 0, 160, 160 },
				{ 8, 0, 0, 160, 160 }, { 9, 0, 0, 160, 160 },
				{ 10, 0, 0, 160, 160 } };
		EF_F_MENU = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 }, { 6, 0, 0 }, { 7, 0, 0 },
				{ 8, 0, 0 }, { 9, 0, 0 }, { 10, 0, 0 } };

		// Pick-up glow on the hero's body: the effect_05 halo under rising sparks
		// (effect_05_01..05).
		EF_IMG_GET_ITEM = new short[] { 25, 26, 27, 28, 29, 30 };
		EF_C_GET_ITEM = new short[][] { { 0, 0, 0, 120, 120 }, { 1, 0, 0, 80, 100 },
				{ 2, 0, 0, 80, 100 }, { 3, 0, 0, 80, 100 }, { 4, 0, 0, 80, 100 },
				{ 5, 0, 0, 80, 100 } };
		EF_F_GET_ITEM = new short[][] { { 0, 0, 0, 1, 0, 0 },
				{ 0, 0, 0, 2, 0, -6 }, { 0, 0, 0, 3, 0, -12 },
				{ 0, 0, 0, 4, 0, -18 }, { 0, 0, 0, 5, 0, -24 } };

		// Rocket launcher back blast kept on the hero (effect_07_01..04); the art points to -x.
		EF_IMG_WEAPON_03_2 = new short[] { 37, 38, 39, 40 };
		EF_C_WEAPON_03_2 = new short[][] { { 0, 0, 0, 100, 56 },
				{ 1, 0, 0, 100, 56 }, { 2, 0, 0, 100, 56 }, { 3, 0, 0, 100, 56 } };
		EF_F_WEAPON_03_2 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 } };

		// Shield shimmer at the hero's front edge, looped while he is invincible
		// (effect_15_00..03).
		EF_IMG_HIT3 = new short[] { 92, 93, 94, 95 };
		EF_C_HIT3 = new short[][] { { 0, 0, 0, 48, 120 }, { 1, 0, 0, 48, 120 },
				{ 2, 0, 0, 48, 120 }, { 3, 0, 0, 48, 120 } };
		EF_F_HIT3 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 } };

		// Heavy hit: super weapon on enemies, enemy 6's shots on the hero (effect_10_01..06).
		EF_IMG_HIT2 = new short[] { 57, 58, 59, 60, 61, 62 };
		EF_C_HIT2 = new short[][] { { 0, 0, 0, 48, 48 }, { 1, 0, 0, 72, 72 },
				{ 2, 0, 0, 88, 88 }, { 3, 0, 0, 96, 96 }, { 4, 0, 0, 96, 96 },
				{ 5, 0, 0, 88, 88 } };
		EF_F_HIT2 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 } };

		// Bullet hit spark (kill_00..03).
		EF_IMG_HIT = new short[] { 215, 216, 217, 218 };
		EF_C_HIT = new short[][] { { 0, 0, 0, 24, 24 }, { 1, 0, 0, 36, 36 },
				{ 2, 0, 0, 44, 44 }, { 3, 0, 0, 48, 48 } };
		EF_F_HIT = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 } };

		// Super weapon target mark on the ground (e_sw01, e_sw02); Engine loops it 10 times.
		EF_IMG_SUPERWEAPON = new short[] { 356, 357 };
		EF_C_SUPERWEAPON = new short[][] { { 0, 0, 0, 140, 70 },
				{ 1, 0, 0, 140, 70 } };
		EF_F_SUPERWEAPON = new short[][] { { 0, 0, 0 }, { 0, 0, 0 }, { 1, 0, 0 },
				{ 1, 0, 0 } };

		// Puff where a shell is ejected (effect_new_10..12).
		EF_IMG_DANKE = new short[] { 145, 146, 147 };
		EF_C_DANKE = new short[][] { { 0, 0, 0, 20, 20 }, { 1, 0, 0, 26, 26 },
				{ 2, 0, 0, 30, 30 } };
		EF_F_DANKE = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 } };

		// Hero death (effect_01_00..12), centred 60 px above the feet: frames 0-3 a
		// burst, frames 4-12 a shrinking cloud that Effect lifts 20 px a frame.
		EF_IMG_DEAD_BOOM = new short[] { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		EF_C_DEAD_BOOM = new short[][] { { 0, 0, 0, 90, 90 }, { 1, 0, 0, 130, 130 },
				{ 2, 0, 0, 160, 160 }, { 3, 0, 0, 170, 170 },
				{ 4, 0, 0, 160, 160 }, { 5, 0, 0, 150, 150 },
				{ 6, 0, 0, 140, 140 }, { 7, 0, 0, 130, 130 },
				{ 8, 0, 0, 120, 120 }, { 9, 0, 0, 110, 110 },
				{ 10, 0, 0, 100, 100 }, { 11, 0, 0, 90, 90 },
				{ 12, 0, 0, 80, 80 } };
		EF_F_DEAD_BOOM = new short[][] { { 0, 0, -60 }, { 1, 0, -60 },
				{ 2, 0, -60 }, { 3, 0, -60 }, { 4, 0, -60 }, { 5, 0, -60 },
				{ 6, 0, -60 }, { 7, 0, -60 }, { 8, 0, -60 }, { 9, 0, -60 },
				{ 10, 0, -60 }, { 11, 0, -60 }, { 12, 0, -60 } };

		// Explosion of a laser shot or rocket blast on its target (effect_06_01..06).
		EF_IMG_WEAPON_04 = new short[] { 31, 32, 33, 34, 35, 36 };
		EF_C_WEAPON_04 = new short[][] { { 0, 0, 0, 56, 48 }, { 1, 0, 0, 96, 80 },
				{ 2, 0, 0, 128, 100 }, { 3, 0, 0, 150, 110 },
				{ 4, 0, 0, 160, 116 }, { 5, 0, 0, 150, 110 } };
		EF_F_WEAPON_04 = new short[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
				{ 3, 0, 0 }, { 4, 0, 0 }, { 5, 0, 0 } };

		// Boss blast (effect_16_0N fire over effect_16_0N0 smoke, N = 0..7). One image list
		// per row; only row 0 exists.
		EF_IMG_BOSS = new int[][] { { 96, 97, 98, 99, 100, 101, 102, 103, 104, 105,
				106, 107, 108, 109, 110, 111 } };
		EF_C_BOSS = new short[][] { { 0, 0, 0, 120, 120 }, { 1, 0, 0, 100, 100 },
				{ 2, 0, 0, 180, 180 }, { 3, 0, 0, 150, 150 },
				{ 4, 0, 0, 220, 220 }, { 5, 0, 0, 200, 200 },
				{ 6, 0, 0, 240, 240 }, { 7, 0, 0, 230, 230 },
				{ 8, 0, 0, 240, 240 }, { 9, 0, 0, 250, 250 },
				{ 10, 0, 0, 230, 230 }, { 11, 0, 0, 260, 260 },
				{ 12, 0, 0, 210, 210 }, { 13, 0, 0, 260, 260 },
				{ 14, 0, 0, 180, 180 }, { 15, 0, 0, 260, 260 } };
		EF_F_BOSS = new short[][] { { 1, 0, -60, 0, 0, -20 },
				{ 3, 0, -60, 2, 0, -20 }, { 5, 0, -60, 4, 0, -20 },
				{ 7, 0, -60, 6, 0, -20 }, { 9, 0, -60, 8, 0, -20 },
				{ 11, 0, -60, 10, 0, -20 }, { 13, 0, -60, 12, 0, -20 },
				{ 15, 0, -60, 14, 0, -20 } };

		// Rocket launcher muzzle flash kept on the hero (effect_03_01..03), 24 px forward.
		EF_IMG_WEAPON_03 = new short[] { 21, 22, 23 };
		EF_C_WEAPON_03 = new short[][] { { 0, 0, 0, 64, 40 }, { 1, 0, 0, 80, 48 },
				{ 2, 0, 0, 72, 44 } };
		EF_F_WEAPON_03 = new short[][] { { 0, 24, 0 }, { 1, 24, 0 }, { 2, 24, 0 } };

		// Digit strips: one row of 11 equal cells, 0-9 then the minus sign.
		// HUD gold, score, timer, kill count, score screen, top list, gold pop-up (313, 314).
		ui_play_num00 = new short[][] { { 0, 0, 20, 28 }, { 20, 0, 20, 28 },
				{ 40, 0, 20, 28 }, { 60, 0, 20, 28 }, { 80, 0, 20, 28 },
				{ 100, 0, 20, 28 }, { 120, 0, 20, 28 }, { 140, 0, 20, 28 },
				{ 160, 0, 20, 28 }, { 180, 0, 20, 28 }, { 200, 0, 20, 28 } };
		// Ammo under the weapon buttons and the shop's gold (315, 316).
		ui_play_num02 = new short[][] { { 0, 0, 14, 18 }, { 14, 0, 14, 18 },
				{ 28, 0, 14, 18 }, { 42, 0, 14, 18 }, { 56, 0, 14, 18 },
				{ 70, 0, 14, 18 }, { 84, 0, 14, 18 }, { 98, 0, 14, 18 },
				{ 112, 0, 14, 18 }, { 126, 0, 14, 18 }, { 140, 0, 14, 18 } };
		// Rank numbers in the 89x80 rank cells (271, 272); two digits centre on the cell.
		ui_checkpoint_num00 = new short[][] { { 0, 0, 25, 34 }, { 25, 0, 25, 34 },
				{ 50, 0, 25, 34 }, { 75, 0, 25, 34 }, { 100, 0, 25, 34 },
				{ 125, 0, 25, 34 }, { 150, 0, 25, 34 }, { 175, 0, 25, 34 },
				{ 200, 0, 25, 34 }, { 225, 0, 25, 34 }, { 250, 0, 25, 34 } };
		// Menu digits (288).
		ui_menu_num00 = new short[][] { { 0, 0, 16, 22 }, { 16, 0, 16, 22 },
				{ 32, 0, 16, 22 }, { 48, 0, 16, 22 }, { 64, 0, 16, 22 },
				{ 80, 0, 16, 22 }, { 96, 0, 16, 22 }, { 112, 0, 16, 22 },
				{ 128, 0, 16, 22 }, { 144, 0, 16, 22 }, { 160, 0, 16, 22 } };
		// Shop attack and attribute levels (340), drawn with spacing -2.
		ui_upgrade_num00 = new short[][] { { 0, 0, 24, 32 }, { 24, 0, 24, 32 },
				{ 48, 0, 24, 32 }, { 72, 0, 24, 32 }, { 96, 0, 24, 32 },
				{ 120, 0, 24, 32 }, { 144, 0, 24, 32 }, { 168, 0, 24, 32 },
				{ 192, 0, 24, 32 }, { 216, 0, 24, 32 }, { 240, 0, 24, 32 } };
		// Shop ammo and the upgrade price (341).
		ui_upgrade_num01 = new short[][] { { 0, 0, 18, 24 }, { 18, 0, 18, 24 },
				{ 36, 0, 18, 24 }, { 54, 0, 18, 24 }, { 72, 0, 18, 24 },
				{ 90, 0, 18, 24 }, { 108, 0, 18, 24 }, { 126, 0, 18, 24 },
				{ 144, 0, 18, 24 }, { 162, 0, 18, 24 }, { 180, 0, 18, 24 } };
	}

	static {
		// Tutorial (rank 0) spawn rows, same columns as giveEnemys. Tips come at 0.1, 5, 8, 15,
		// 30, 45 and 60 s on the spawn clock (Engine.runDemo); the last row lies past 60 s so the
		// tutorial cannot end before the super weapon tip. Types are used as written here.
		giveEnemysDemo = new int[][] {
			{6000,1,1,0}, {7000,1,0,0}, {10000,1,1,0}, {11500,1,0,0}, {13000,1,1,0}, {15500,2,1,0},
			{16500,1,0,0}, {17500,2,1,0}, {19000,1,0,0}, {21000,2,1,0}, {23000,1,0,0}, {25000,2,1,0},
			{30500,1,1,0}, {31000,1,1,0}, {31500,2,1,0}, {32000,1,1,0}, {35000,3,0,0}, {38000,1,0,0},
			{38500,2,0,0}, {39000,1,0,0}, {45500,1,1,0}, {45800,2,1,0}, {46100,1,1,0}, {46400,2,1,0},
			{49000,3,0,0}, {52000,4,1,0}, {56000,1,0,0}, {56500,2,0,0}, {57000,1,1,0}, {57500,2,1,0},
			{58000,3,1,0}, {63000,1,0,0}, {65800,2,1,0}, {65900,1,0,0}, {66000,3,1,0}
		};

		// Rank 19 (240 s): every crusader (type 6) must be dead before the time runs out, so all 17
		// are out by 138 s on the spawn clock.
		giveEnemys3 = new int[][] {
			{2000,1,0,0}, {4000,1,1,0}, {6000,6,0,0}, {8000,1,1,0}, {10000,1,0,0}, {12000,4,1,0},
			{16000,6,0,0}, {18000,1,1,0}, {20000,3,0,0}, {22000,1,1,0}, {24000,6,0,0}, {26000,7,1,0},
			{28000,1,0,0}, {32000,1,1,0}, {32500,1,1,0}, {33000,1,1,0}, {33500,1,1,0}, {34000,1,1,0},
			{34500,1,1,0}, {35000,1,1,0}, {44000,6,1,0}, {46000,1,0,0}, {48000,4,1,0}, {50000,6,0,0},
			{52000,1,1,0}, {54000,4,0,0}, {56000,6,1,0}, {60000,4,0,0}, {62000,1,1,0}, {64000,3,0,0},
			{66000,6,1,0}, {68000,8,0,0}, {70000,1,1,0}, {72000,5,0,0}, {76000,7,0,0}, {76500,7,0,0},
			{77000,7,0,0}, {77500,7,0,0}, {78000,7,0,0}, {78500,7,0,0}, {79000,7,0,0}, {88000,6,1,0},
			{90000,1,0,0}, {92000,3,1,0}, {94000,6,0,0}, {96000,4,1,0}, {98000,1,0,0}, {100000,6,1,0},
			{104000,5,0,0}, {106000,1,1,0}, {108000,6,0,0}, {110000,4,1,0}, {112000,1,0,0}, {114000,3,1,0},
			{116000,6,0,0}, {120000,6,1,0}, {122000,8,0,0}, {124000,6,1,0}, {126000,1,0,0}, {128000,4,1,0},
			{130000,6,0,0}, {134000,6,1,0}, {136000,1,0,0}, {138000,6,1,0}, {140000,1,0,0}, {146000,1,1,0},
			{151800,1,0,0}, {151900,1,1,0}, {152000,1,0,0}
		};

		// Free mode plays [0] only. It ends only when the player dies, and nothing spawns after the
		// last row, so the schedule runs 816 s on the spawn clock and gets harder every two or three
		// minutes.
		giveEnemys2 = new int[][][] { {
			{3000,1,1,0}, {4500,1,1,0}, {6000,1,1,0}, {12500,7,1,0}, {14000,1,1,0}, {15500,1,1,0},
			{22000,1,1,0}, {23500,1,1,0}, {25000,1,1,0}, {31500,1,1,0}, {33000,1,1,0}, {34500,1,1,0},
			{41000,7,0,0}, {42500,1,0,0}, {44000,1,0,0}, {50500,7,0,0}, {52000,7,0,0}, {53500,1,0,0},
			{60000,1,0,0}, {61500,1,0,0}, {63000,1,0,0}, {69500,1,1,0}, {71000,1,1,0}, {72500,7,1,0},
			{79000,7,1,0}, {80500,7,1,0}, {82000,1,1,0}, {88500,1,0,0}, {90000,1,0,0}, {91500,7,0,0},
			{98000,1,0,0}, {99500,1,0,0}, {101000,1,0,0}, {107500,1,0,0}, {109000,1,0,0}, {110500,7,0,0},
			{117000,1,1,0}, {118500,1,1,0}, {120000,1,1,0}, {126500,3,0,0}, {127700,1,0,0}, {128900,3,0,0},
			{133900,3,0,0}, {135100,3,0,0}, {136300,3,0,0}, {141300,1,0,0}, {142500,1,0,0}, {143700,1,0,0},
			{148700,7,0,0}, {149900,1,0,0}, {151100,7,0,0}, {156100,3,1,0}, {157300,1,1,0}, {158500,1,1,0},
			{163500,7,0,0}, {164700,1,0,0}, {165900,1,0,0}, {170900,1,1,0}, {172100,3,1,0}, {173300,1,1,0},
			{178300,3,0,0}, {179500,1,0,0}, {180700,1,0,0}, {185700,1,1,0}, {186900,1,1,0}, {188100,1,1,0},
			{193100,7,0,0}, {194300,1,0,0}, {195500,1,0,0}, {200500,1,1,0}, {201700,3,1,0}, {202900,3,1,0},
			{207900,3,0,0}, {209100,7,0,0}, {210300,1,0,0}, {215300,1,1,0}, {216500,3,1,0}, {217700,1,1,0},
			{222700,1,0,0}, {223900,7,0,0}, {225100,3,0,0}, {230100,1,1,0}, {231300,1,1,0}, {232500,1,1,0},
			{237500,3,0,0}, {238700,1,0,0}, {239900,1,0,0}, {244900,4,1,0}, {245900,7,1,0}, {246900,1,1,0},
			{247900,5,1,0}, {253900,3,0,0}, {254900,5,0,0}, {255900,1,0,0}, {256900,5,0,0}, {262900,7,1,0},
			{263900,1,1,0}, {264900,1,1,0}, {265900,7,1,0}, {271900,7,0,0}, {272900,1,0,0}, {273900,1,0,0},
			{274900,4,0,0}, {280900,1,0,0}, {281900,3,0,0}, {282900,7,0,0}, {283900,5,0,0}, {289900,1,0,0},
			{290900,3,0,0}, {291900,1,0,0}, {292900,7,0,0}, {298900,1,1,0}, {299900,1,1,0}, {300900,7,1,0},
			{301900,7,1,0}, {307900,7,1,0}, {308900,3,1,0}, {309900,3,1,0}, {310900,3,1,0}, {316900,1,1,0},
			{317900,4,1,0}, {318900,1,1,0}, {319900,1,1,0}, {325900,3,0,0}, {326900,1,0,0}, {327900,1,0,0},
			{328900,7,0,0}, {334900,5,1,0}, {335900,1,1,0}, {336900,1,1,0}, {337900,7,1,0}, {343900,4,1,0},
			{344900,3,1,0}, {345900,1,1,0}, {346900,4,1,0}, {352900,5,0,0}, {353900,7,0,0}, {354900,1,0,0},
			{355900,1,0,0}, {361900,6,0,0}, {362900,5,0,0}, {363900,1,0,0}, {364900,4,0,0}, {369900,5,1,0},
			{370900,1,1,0}, {371900,1,1,0}, {372900,4,1,0}, {377900,7,1,0}, {378900,5,1,0}, {379900,4,1,0},
			{380900,5,1,0}, {385900,7,1,0}, {386900,3,1,0}, {387900,4,1,0}, {388900,7,1,0}, {393900,6,1,0},
			{394900,1,1,0}, {395900,6,1,0}, {396900,5,1,0}, {401900,6,1,0}, {402900,5,1,0}, {403900,1,1,0},
			{404900,6,1,0}, {409900,1,0,0}, {410900,3,0,0}, {411900,4,0,0}, {412900,3,0,0}, {417900,6,1,0},
			{418900,6,1,0}, {419900,7,1,0}, {420900,4,1,0}, {425900,1,1,0}, {426900,1,1,0}, {427900,7,1,0},
			{428900,6,1,0}, {433900,7,0,0}, {434900,7,0,0}, {435900,7,0,0}, {436900,7,0,0}, {441900,6,0,0},
			{442900,3,0,0}, {443900,6,0,0}, {444900,6,0,0}, {449900,6,0,0}, {450900,5,0,0}, {451900,3,0,0},
			{452900,5,0,0}, {457900,6,0,0}, {458900,4,0,0}, {459900,3,0,0}, {460900,6,0,0}, {465900,6,1,0},
			{466900,6,1,0}, {467900,7,1,0}, {468900,1,1,0}, {473900,7,0,0}, {474900,5,0,0}, {475900,6,0,0},
			{476900,6,0,0}, {481900,8,1,0}, {482800,8,1,0}, {483700,6,1,0}, {484600,6,1,0}, {489100,1,0,0},
			{490000,1,0,0}, {490900,1,0,0}, {491800,8,0,0}, {496300,6,0,0}, {497200,6,0,0}, {498100,1,0,0},
			{499000,3,0,0}, {503500,8,0,0}, {504400,6,0,0}, {505300,8,0,0}, {506200,6,0,0}, {510700,1,1,0},
			{511600,8,1,0}, {512500,8,1,0}, {513400,6,1,0}, {517900,7,0,0}, {518800,4,0,0}, {519700,6,0,0},
			{520600,4,0,0}, {525100,8,1,0}, {526000,8,1,0}, {526900,5,1,0}, {527800,8,1,0}, {532300,4,1,0},
			{533200,8,1,0}, {534100,5,1,0}, {535000,3,1,0}, {539500,1,1,0}, {540400,7,1,0}, {541300,6,1,0},
			{542200,5,1,0}, {546700,8,0,0}, {547600,6,0,0}, {548500,8,0,0}, {549400,6,0,0}, {553900,7,1,0},
			{554800,7,1,0}, {555700,1,1,0}, {556600,3,1,0}, {561100,8,1,0}, {562000,8,1,0}, {562900,5,1,0},
			{563800,6,1,0}, {568300,3,1,0}, {569200,8,1,0}, {570100,5,1,0}, {571000,5,1,0}, {575500,4,0,0},
			{576400,1,0,0}, {577300,1,0,0}, {578200,3,0,0}, {582700,4,1,0}, {583600,5,1,0}, {584500,8,1,0},
			{585400,1,1,0}, {589900,1,1,0}, {590800,5,1,0}, {591700,1,1,0}, {592600,7,1,0}, {597100,8,1,0},
			{598000,6,1,0}, {598900,7,1,0}, {599800,1,1,0}, {604300,7,0,0}, {605100,7,0,0}, {605900,6,0,0},
			{606700,6,0,0}, {607500,3,0,0}, {612500,3,0,0}, {613300,5,0,0}, {614100,8,0,0}, {614900,8,0,0},
			{615700,3,0,0}, {620700,5,1,0}, {621500,7,1,0}, {622300,8,1,0}, {623100,7,1,0}, {623900,7,1,0},
			{628900,7,1,0}, {629700,4,1,0}, {630500,8,1,0}, {631300,3,1,0}, {632100,8,1,0}, {637100,6,0,0},
			{637900,7,0,0}, {638700,4,0,0}, {639500,4,0,0}, {640300,6,0,0}, {645300,7,1,0}, {646100,6,1,0},
			{646900,5,1,0}, {647700,5,1,0}, {648500,6,1,0}, {653500,5,0,0}, {654300,3,0,0}, {655100,7,0,0},
			{655900,7,0,0}, {656700,7,0,0}, {661700,3,0,0}, {662500,5,0,0}, {663300,8,0,0}, {664100,8,0,0},
			{664900,8,0,0}, {669900,7,0,0}, {670700,3,0,0}, {671500,7,0,0}, {672300,8,0,0}, {673100,3,0,0},
			{678100,7,0,0}, {678900,7,0,0}, {679700,7,0,0}, {680500,6,0,0}, {681300,3,0,0}, {686300,4,0,0},
			{687100,4,0,0}, {687900,3,0,0}, {688700,5,0,0}, {689500,7,0,0}, {694500,7,1,0}, {695300,7,1,0},
			{696100,6,1,0}, {696900,3,1,0}, {697700,5,1,0}, {702700,6,1,0}, {703500,6,1,0}, {704300,5,1,0},
			{705100,3,1,0}, {705900,7,1,0}, {710900,7,0,0}, {711700,6,0,0}, {712500,6,0,0}, {713300,8,0,0},
			{714100,7,0,0}, {719100,4,1,0}, {719900,5,1,0}, {720700,6,1,0}, {721500,7,1,0}, {722300,7,1,0},
			{727300,8,1,0}, {728100,7,1,0}, {728900,7,1,0}, {729700,7,1,0}, {730500,7,1,0}, {735500,7,0,0},
			{736300,8,0,0}, {737100,6,0,0}, {737900,3,0,0}, {738700,7,0,0}, {743700,8,1,0}, {744500,8,1,0},
			{745300,8,1,0}, {746100,6,1,0}, {746900,8,1,0}, {751900,5,0,0}, {752700,8,0,0}, {753500,8,0,0},
			{754300,7,0,0}, {755100,4,0,0}, {759600,5,1,0}, {760400,8,1,0}, {761200,5,1,0}, {762000,8,1,0},
			{762800,8,1,0}, {767300,8,0,0}, {768100,6,0,0}, {768900,6,0,0}, {769700,4,0,0}, {770500,8,0,0},
			{775000,4,1,0}, {775800,7,1,0}, {776600,7,1,0}, {777400,8,1,0}, {778200,8,1,0}, {782700,8,0,0},
			{783500,6,0,0}, {784300,6,0,0}, {785100,7,0,0}, {785900,8,0,0}, {790400,8,1,0}, {791200,5,1,0},
			{792000,6,1,0}, {792800,8,1,0}, {793600,6,1,0}, {798100,8,0,0}, {798900,8,0,0}, {799700,7,0,0},
			{800500,6,0,0}, {801300,4,0,0}, {805800,6,0,0}, {806600,8,0,0}, {807400,8,0,0}, {808200,6,0,0},
			{809000,8,0,0}, {813500,8,0,0}, {814300,8,0,0}, {815100,6,0,0}, {815900,5,0,0}, {816700,8,0,0}
		} };

		// Gold per kill, [enemy type][gold bonus level Engine.lev_up3[3], 0-4]. Each level adds a
		// quarter of the base, so level 4 doubles it.
		gold_enemy = new byte[][] {
			{ 4, 5, 6, 7, 8 }, // type 0, small robot
			{ 20, 25, 30, 35, 40 }, // type 1, soldier
			{ 24, 30, 36, 42, 48 }, // type 2, soldier
			{ 48, 60, 72, 84, 96 }, // type 3, guardian
			{ 40, 50, 60, 70, 80 }, // type 4, sniper
			{ 52, 65, 78, 91, 104 }, // type 5, gunner
			{ 60, 75, 90, 105, 120 }, // type 6, crusader
			{ 32, 40, 48, 56, 64 }, // type 7, special forces
			{ 63, 78, 94, 110, 126 }  // type 8, elite gunner
		};

		// Loading screen tips, shown after "小提示："; each fits one 40-character line.
		str_tip = new String[] {
			"大师兄的逆袭释放后，需要冷却40秒才能再次使用。",
			"部分关卡无法使用大师兄的逆袭，请合理分配其他枪支的弹药。",
			"除教学关外，只有电浆冲锋枪的弹药是无限的。",
			"每次开始游戏时，可用枪支的弹药都会自动补满。",
			"消灭敌人有几率掉落补给，可恢复五分之一或全部生命。",
			"在商店里可以升级枪支威力、弹药上限、生命、防御和移动速度。",
			"在商店提升香蕉收益后，消灭敌人得到的香蕉最多可翻倍。",
			"场上敌人达到15个时，敌方援军会暂停出现。",
			"5秒内累计受到超过20点伤害，会获得3秒无敌时间。",
			"防御每提升1点，每次受到的伤害减少1点，但至少为1点。",
			"深海之眼击中敌人时，会波及并击退周围的其他敌人。",
			"暗影之刃会沿射击方向铺满整个屏幕，能同时击中多个敌人。",
			"<帝国狙击手>会突然跳跃换位，限时关卡里要尽快消灭他们。",
			"<帝国十字军>的生命值是所有敌人中最高的。",
			"第4关和第13关要在限定时间内分别消灭30个和40个以上敌人。",
			"自由模式没有时间限制，直到阵亡才结束，高分会记入排行榜。",
			"每关只保留最好的评价，通关时剩余生命越多，评价越高。"
		};
	}
}
