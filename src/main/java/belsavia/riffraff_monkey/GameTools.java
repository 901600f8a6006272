/*
 * Static helpers for a 854x480 SurfaceView game: on-demand loading and timed release of image
 * assets, anchored, sliced and transformed bitmap drawing, digit and clock rendering, and integer
 * and float math for angles, distance, random numbers and motion paths. initImageTool must run
 * before any load or draw call, since it sets the AssetManager, the scratch Paint, Matrix and
 * rects, and the per-image time stamps these methods use. Images are named by an index into
 * FILESNAME and the parallel bitmap array. Each draw loads its image through createImage, which
 * also stamps the time of use. run, when called, recycles at most once per second any image or
 * cached slice unused for over two seconds. The static scratch objects are overwritten by each
 * call without locking.
 */
package belsavia.riffraff_monkey;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceView;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

/**
 * Apart from the constructor, every member is static, so all views built on this class share one
 * image cache, one set of scratch drawing objects and one random generator.
 */
public abstract class GameTools extends SurfaceView
{
	/**
	 * Asset base names; the position of a name is its image index, and the file opened is the name
	 * plus ".dat". The IMG_ constants below must stay in step with this order, so inserting a name
	 * shifts every later constant.
	 */
	public final static String[] FILESNAME = new String[]
		{ "ar", "clothes_00",
				"continue", "effect_01_00",
				"effect_01_01", "effect_01_02",
				"effect_01_03", "effect_01_04",
				"effect_01_05", "effect_01_06",
				"effect_01_07", "effect_01_08",
				"effect_01_09", "effect_01_10",
				"effect_01_11", "effect_01_12",
				"effect_02_00", "effect_02_01",
				"effect_02_02", "effect_02_03",
				"effect_02_04", "effect_03_01",
				"effect_03_02", "effect_03_03",
				"effect_04_01", "effect_05",
				"effect_05_01", "effect_05_02",
				"effect_05_03", "effect_05_04",
				"effect_05_05", "effect_06_01",
				"effect_06_02", "effect_06_03",
				"effect_06_04", "effect_06_05",
				"effect_06_06", "effect_07_01",
				"effect_07_02", "effect_07_03",
				"effect_07_04", "effect_08_01",
				"effect_08_02", "effect_08_03",
				"effect_08_04", "effect_08_05",
				"effect_08_06", "effect_08_07",
				"effect_08_08", "effect_08_09",
				"effect_08_10", "effect_08_11",
				"effect_09_01", "effect_09_02",
				"effect_09_03", "effect_09_04",
				"effect_09_05", "effect_10_01",
				"effect_10_02", "effect_10_03",
				"effect_10_04", "effect_10_05",
				"effect_10_06", "effect_11_01",
				"effect_11_02", "effect_11_03",
				"effect_11_04", "effect_11_05",
				"effect_11_06", "effect_11_07",
				"effect_11_08", "effect_11_09",
				"effect_11_10", "effect_12_01",
				"effect_12_02", "effect_12_03",
				"effect_12_04", "effect_12_05",
				"effect_12_06", "effect_12_07",
				"effect_12_08", "effect_12_09",
				"effect_12_10", "effect_13_01",
				"effect_13_02", "effect_13_03",
				"effect_13_04", "effect_14",
				"effect_14_00", "effect_14_01",
				"effect_14_02", "effect_14_03",
				"effect_15_00", "effect_15_01",
				"effect_15_02", "effect_15_03",
				"effect_16_00", "effect_16_000",
				"effect_16_01", "effect_16_010",
				"effect_16_02", "effect_16_020",
				"effect_16_03", "effect_16_030",
				"effect_16_04", "effect_16_040",
				"effect_16_05", "effect_16_050",
				"effect_16_06", "effect_16_060",
				"effect_16_07", "effect_16_070",
				"effect_17_00", "effect_17_01",
				"effect_17_02", "effect_17_03",
				"effect_17_04", "effect_17_05",
				"effect_17_06", "effect_17_07",
				"effect_17_08", "effect_new_00",
				"effect_new_01", "effect_new_02",
				"effect_new_03", "effect_new_04",
				"effect_new_05", "effect_new_06",
				"effect_new_07_00", "effect_new_07_01",
				"effect_new_07_02", "effect_new_07_03",
				"effect_new_07_04", "effect_new_08",
				"effect_new_09_01", "effect_new_09_02",
				"effect_new_09_03", "effect_new_09_04",
				"effect_new_09_05", "effect_new_09_06",
				"effect_new_09_07", "effect_new_09_08",
				"effect_new_09_09", "effect_new_09_10",
				"effect_new_09_11", "effect_new_10",
				"effect_new_11", "effect_new_12",
				"effect_new_13", "effect_new_14",
				"effect_new_15", "effect_thedying00",
				"enemy_00", "enemy_00_bullet",
				"enemy_01", "enemy_01_bullet",
				"enemy_02_00", "enemy_02_01",
				"enemy_02_02", "enemy_02_03",
				"enemy_02_bullet", "enemy_03_00",
				"enemy_03_01", "enemy_03_02",
				"enemy_03_03", "enemy_03_04",
				"enemy_03_bullet", "enemy_03_eyes",
				"enemy_04", "enemy_04_bullet",
				"enemy_04_eyes", "enemy_04_special_00",
				"enemy_04_special_01", "enemy_04_special_02",
				"enemy_04_special_03", "enemy_05",
				"enemy_05_bullet_00", "enemy_05_bullet_01",
				"enemy_05_dead_00", "enemy_05_dead_01",
				"enemy_05_dead_02", "enemy_05_dead_03",
				"enemy_hurt00_00", "enemy_hurt00_01",
				"enemy_hurt00_02", "enemy_hurt00_03",
				"enemy_xuanfu_00", "f",
				"fire_00", "fire_01",
				"gun_00", "gun_01",
				"gun_fier_00", "gun_fier_01",
				"health_00", "health_01",
				"health_02", "help",
				"help_0", "help_1",
				"help_2", "help_3",
				"help_4", "help_5",
				"hero_bullet_gun_00", "hero_bullet_gun_01",
				"hero_bullet_xuanfu_00", "hero_dead_00",
				"hero_special_00_xuanfu_02", "hero_special_01_xuanfu_02",
				"hero_special_02_xuanfu_02", "hero_special_03_xuanfu_02",
				"hp_b1", "huoyan_00",
				"huoyan_01", "kill_00",
				"kill_01", "kill_02",
				"kill_03", "light1_01",
				"light1_02", "light1_03", "light1_04",
				"light_01", "light_02",
				"light_03", "light_04",
				"ligth2_01", "ligth2_02",
				"ligth2_03", "ligth2_04",
				"ligth3_01", "ligth3_02",
				"ligth3_03", "ligth3_04",
				"loading_00", "luoti_00",
				"map02_01", "map02_02",
				"map02_03", "map02_04",
				"map02_05", "map02_06",
				"map02_07", "map1_01",
				"map1_02", "map1_03",
				"map1_04", "map1_05",
				"map1_06", "map1_07",
				"mh", "money",
				"open", "open_00",
				"pensheqi_00", "s08",
				"star_00", "star_01",
				"stop", "tool0",
				"tool1", "tool2",
				"tool3", "ui_about_str00",
				"ui_checkpoint_bg00", "ui_checkpoint_bg01",
				"ui_checkpoint_dec00", "ui_checkpoint_frame00",
				"ui_checkpoint_frame01", "ui_checkpoint_frame02",
				"ui_checkpoint_num00", "ui_checkpoint_num01",
				"ui_checkpoint_str00", "ui_checkpoint_str01",
				"ui_help_str00", "ui_menu_bar00",
				"ui_menu_bar01", "ui_menu_bar02",
				"ui_menu_bar03", "ui_menu_bar04",
				"ui_menu_bar05", "ui_menu_bar06",
				"ui_menu_icon00", "ui_menu_icon01",
				"ui_menu_icon02", "ui_menu_icon03",
				"ui_menu_icon04", "ui_menu_num00",
				"ui_play_dec00", "ui_play_dec01",
				"ui_play_dec02", "ui_play_dec03",
				"ui_play_frame00", "ui_play_frame02",
				"ui_play_frame03", "ui_play_frame04",
				"ui_play_frame05", "ui_play_frame06",
				"ui_play_frame07", "ui_play_frame08",
				"ui_play_frame09", "ui_play_frame10",
				"ui_play_frame11", "ui_play_frame12",
				"ui_play_icon00", "ui_play_icon01",
				"ui_play_icon02", "ui_play_icon03",
				"ui_play_icon04", "ui_play_icon05",
				"ui_play_icon06", "ui_play_icon07",
				"ui_play_num00", "ui_play_num01",
				"ui_play_num02", "ui_play_num03",
				"ui_play_num04", "ui_play_num05",
				"ui_play_num06", "ui_stat_bar00",
				"ui_stat_bar01", "ui_stat_bar02",
				"ui_stat_bar03", "ui_stat_frame00",
				"ui_stat_str00", "ui_stat_str01",
				"ui_stat_str02", "ui_stat_str03",
				"ui_top_str00", "ui_top_str01",
				"ui_top_str02", "ui_upgrade_bar01",
				"ui_upgrade_bar02", "ui_upgrade_bar03",
				"ui_upgrade_bar04", "ui_upgrade_bar05",
				"ui_upgrade_bar06", "ui_upgrade_bg00",
				"ui_upgrade_bg01", "ui_upgrade_num00",
				"ui_upgrade_num01", "ui_upgrade_str00",
				"ui_upgrade_str01",	"xuanfu_00",
				"xuanfu_02", "zidan_04_01",
				"zidan_04_02", "zidan_04_03",
				"zidan_04_04", "zidan_04_05",
				"zidan_04_06", "zidan_04_07",
				"zidan_04_08", "sw01",
				"sw02", "e_sw01",
				"e_sw02", "smoke_0",
				"smoke_1", "smoke_2",
				"smoke_3", "smoke_4",
				"lock", "pro_1",
				"pro_2", "pro_3",
				"pro_4", "pro_5",
				"pro_6", "pro_7",
				"pro_8", "pro_9","more","getgold"
		};
	
	/**
	 * Image indexes 0 to 127 are declared as byte, the largest values a Java byte can hold; from
	 * 128 on the constants switch to short.
	 */
	public static final byte IMG_AR = 0, IMG_CLOTHES_00 = 1, IMG_CONTINUE = 2,
			IMG_EFFECT_01_00 = 3, IMG_EFFECT_01_01 = 4, IMG_EFFECT_01_02 = 5,
			IMG_EFFECT_01_03 = 6, IMG_EFFECT_01_04 = 7, IMG_EFFECT_01_05 = 8,
			IMG_EFFECT_01_06 = 9, IMG_EFFECT_01_07 = 10, IMG_EFFECT_01_08 = 11,
			IMG_EFFECT_01_09 = 12, IMG_EFFECT_01_10 = 13,
			IMG_EFFECT_01_11 = 14, IMG_EFFECT_01_12 = 15,
			IMG_EFFECT_02_00 = 16, IMG_EFFECT_02_01 = 17,
			IMG_EFFECT_02_02 = 18, IMG_EFFECT_02_03 = 19,
			IMG_EFFECT_02_04 = 20, IMG_EFFECT_03_01 = 21,
			IMG_EFFECT_03_02 = 22, IMG_EFFECT_03_03 = 23,
			IMG_EFFECT_04_01 = 24, IMG_EFFECT_05 = 25,
			IMG_EFFECT_05_01 = 26, IMG_EFFECT_05_02 = 27,
			IMG_EFFECT_05_03 = 28, IMG_EFFECT_05_04 = 29,
			IMG_EFFECT_05_05 = 30, IMG_EFFECT_06_01 = 31,
			IMG_EFFECT_06_02 = 32, IMG_EFFECT_06_03 = 33,
			IMG_EFFECT_06_04 = 34, IMG_EFFECT_06_05 = 35,
			IMG_EFFECT_06_06 = 36, IMG_EFFECT_07_01 = 37,
			IMG_EFFECT_07_02 = 38, IMG_EFFECT_07_03 = 39,
			IMG_EFFECT_07_04 = 40, IMG_EFFECT_08_01 = 41,
			IMG_EFFECT_08_02 = 42, IMG_EFFECT_08_03 = 43,
			IMG_EFFECT_08_04 = 44, IMG_EFFECT_08_05 = 45,
			IMG_EFFECT_08_06 = 46, IMG_EFFECT_08_07 = 47,
			IMG_EFFECT_08_08 = 48, IMG_EFFECT_08_09 = 49,
			IMG_EFFECT_08_10 = 50, IMG_EFFECT_08_11 = 51,
			IMG_EFFECT_09_01 = 52, IMG_EFFECT_09_02 = 53,
			IMG_EFFECT_09_03 = 54, IMG_EFFECT_09_04 = 55,
			IMG_EFFECT_09_05 = 56, IMG_EFFECT_10_01 = 57,
			IMG_EFFECT_10_02 = 58, IMG_EFFECT_10_03 = 59,
			IMG_EFFECT_10_04 = 60, IMG_EFFECT_10_05 = 61,
			IMG_EFFECT_10_06 = 62, IMG_EFFECT_11_01 = 63,
			IMG_EFFECT_11_02 = 64, IMG_EFFECT_11_03 = 65,
			IMG_EFFECT_11_04 = 66, IMG_EFFECT_11_05 = 67,
			IMG_EFFECT_11_06 = 68, IMG_EFFECT_11_07 = 69,
			IMG_EFFECT_11_08 = 70, IMG_EFFECT_11_09 = 71,
			IMG_EFFECT_11_10 = 72, IMG_EFFECT_12_01 = 73,
			IMG_EFFECT_12_02 = 74, IMG_EFFECT_12_03 = 75,
			IMG_EFFECT_12_04 = 76, IMG_EFFECT_12_05 = 77,
			IMG_EFFECT_12_06 = 78, IMG_EFFECT_12_07 = 79,
			IMG_EFFECT_12_08 = 80, IMG_EFFECT_12_09 = 81,
			IMG_EFFECT_12_10 = 82, IMG_EFFECT_13_01 = 83,
			IMG_EFFECT_13_02 = 84, IMG_EFFECT_13_03 = 85,
			IMG_EFFECT_13_04 = 86, IMG_EFFECT_14 = 87,
			IMG_EFFECT_14_00 = 88, IMG_EFFECT_14_01 = 89,
			IMG_EFFECT_14_02 = 90, IMG_EFFECT_14_03 = 91,
			IMG_EFFECT_15_00 = 92, IMG_EFFECT_15_01 = 93,
			IMG_EFFECT_15_02 = 94, IMG_EFFECT_15_03 = 95,
			IMG_EFFECT_16_00 = 96, IMG_EFFECT_16_000 = 97,
			IMG_EFFECT_16_01 = 98, IMG_EFFECT_16_010 = 99,
			IMG_EFFECT_16_02 = 100, IMG_EFFECT_16_020 = 101,
			IMG_EFFECT_16_03 = 102, IMG_EFFECT_16_030 = 103,
			IMG_EFFECT_16_04 = 104, IMG_EFFECT_16_040 = 105,
			IMG_EFFECT_16_05 = 106, IMG_EFFECT_16_050 = 107,
			IMG_EFFECT_16_06 = 108, IMG_EFFECT_16_060 = 109,
			IMG_EFFECT_16_07 = 110, IMG_EFFECT_16_070 = 111,
			IMG_EFFECT_17_00 = 112, IMG_EFFECT_17_01 = 113,
			IMG_EFFECT_17_02 = 114, IMG_EFFECT_17_03 = 115,
			IMG_EFFECT_17_04 = 116, IMG_EFFECT_17_05 = 117,
			IMG_EFFECT_17_06 = 118, IMG_EFFECT_17_07 = 119,
			IMG_EFFECT_17_08 = 120, IMG_EFFECT_NEW_00 = 121,
			IMG_EFFECT_NEW_01 = 122, IMG_EFFECT_NEW_02 = 123,
			IMG_EFFECT_NEW_03 = 124, IMG_EFFECT_NEW_04 = 125,
			IMG_EFFECT_NEW_05 = 126, IMG_EFFECT_NEW_06 = 127;
	/**
	 * Indexes from 128 up, declared as short because they no longer fit in a byte.
	 */
	public static final short IMG_EFFECT_NEW_07_00 = 128, IMG_EFFECT_NEW_07_01 = 129,
			IMG_EFFECT_NEW_07_02 = 130, IMG_EFFECT_NEW_07_03 = 131,
			IMG_EFFECT_NEW_07_04 = 132, IMG_EFFECT_NEW_08 = 133,
			IMG_EFFECT_NEW_09_01 = 134, IMG_EFFECT_NEW_09_02 = 135,
			IMG_EFFECT_NEW_09_03 = 136, IMG_EFFECT_NEW_09_04 = 137,
			IMG_EFFECT_NEW_09_05 = 138, IMG_EFFECT_NEW_09_06 = 139,
			IMG_EFFECT_NEW_09_07 = 140, IMG_EFFECT_NEW_09_08 = 141,
			IMG_EFFECT_NEW_09_09 = 142, IMG_EFFECT_NEW_09_10 = 143,
			IMG_EFFECT_NEW_09_11 = 144, IMG_EFFECT_NEW_10 = 145,
			IMG_EFFECT_NEW_11 = 146, IMG_EFFECT_NEW_12 = 147,
			IMG_EFFECT_NEW_13 = 148, IMG_EFFECT_NEW_14 = 149,
			IMG_EFFECT_NEW_15 = 150, IMG_EFFECT_THEDYING00 = 151,
			IMG_ENEMY_00 = 152, IMG_ENEMY_00_BULLET = 153, IMG_ENEMY_01 = 154,
			IMG_ENEMY_01_BULLET = 155, IMG_ENEMY_02_00 = 156,
			IMG_ENEMY_02_01 = 157, IMG_ENEMY_02_02 = 158,
			IMG_ENEMY_02_03 = 159, IMG_ENEMY_02_BULLET = 160,
			IMG_ENEMY_03_00 = 161, IMG_ENEMY_03_01 = 162,
			IMG_ENEMY_03_02 = 163, IMG_ENEMY_03_03 = 164,
			IMG_ENEMY_03_04 = 165, IMG_ENEMY_03_BULLET = 166,
			IMG_ENEMY_03_EYES = 167, IMG_ENEMY_04 = 168,
			IMG_ENEMY_04_BULLET = 169, IMG_ENEMY_04_EYES = 170,
			IMG_ENEMY_04_SPECIAL_00 = 171, IMG_ENEMY_04_SPECIAL_01 = 172,
			IMG_ENEMY_04_SPECIAL_02 = 173, IMG_ENEMY_04_SPECIAL_03 = 174,
			IMG_ENEMY_05 = 175, IMG_ENEMY_05_BULLET_00 = 176,
			IMG_ENEMY_05_BULLET_01 = 177, IMG_ENEMY_05_DEAD_00 = 178,
			IMG_ENEMY_05_DEAD_01 = 179, IMG_ENEMY_05_DEAD_02 = 180,
			IMG_ENEMY_05_DEAD_03 = 181, IMG_ENEMY_HURT00_00 = 182,
			IMG_ENEMY_HURT00_01 = 183, IMG_ENEMY_HURT00_02 = 184,
			IMG_ENEMY_HURT00_03 = 185, IMG_ENEMY_XUANFU_00 = 186,
			IMG_F = 187, IMG_FIRE_00 = 188, IMG_FIRE_01 = 189,
			IMG_GUN_00 = 190, IMG_GUN_01 = 191, IMG_GUN_FIER_00 = 192,
			IMG_GUN_FIER_01 = 193, IMG_HEALTH_00 = 194, IMG_HEALTH_01 = 195,
			IMG_HEALTH_02 = 196, IMG_HELP = 197, IMG_HELP_0 = 198,
			IMG_HELP_1 = 199, IMG_HELP_2 = 200, IMG_HELP_3 = 201,
			IMG_HELP_4 = 202, IMG_HELP_5 = 203, IMG_HERO_BULLET_GUN_00 = 204,
			IMG_HERO_BULLET_GUN_01 = 205, IMG_HERO_BULLET_XUANFU_00 = 206,
			IMG_HERO_DEAD_00 = 207, IMG_HERO_SPECIAL_00_XUANFU_02 = 208,
			IMG_HERO_SPECIAL_01_XUANFU_02 = 209,
			IMG_HERO_SPECIAL_02_XUANFU_02 = 210,
			IMG_HERO_SPECIAL_03_XUANFU_02 = 211, IMG_HP_B1 = 212,
			IMG_HUOYAN_00 = 213, IMG_HUOYAN_01 = 214, IMG_KILL_00 = 215,
			IMG_KILL_01 = 216, IMG_KILL_02 = 217, IMG_KILL_03 = 218,
			IMG_LIGHT1_01 = 219, IMG_LIGHT1_02 = 220, IMG_LIGHT1_03 = 221,
			IMG_LIGHT1_04 = 222, IMG_LIGHT_01 = 223, IMG_LIGHT_02 = 224,
			IMG_LIGHT_03 = 225, IMG_LIGHT_04 = 226, IMG_LIGTH2_01 = 227,
			IMG_LIGTH2_02 = 228, IMG_LIGTH2_03 = 229, IMG_LIGTH2_04 = 230,
			IMG_LIGTH3_01 = 231, IMG_LIGTH3_02 = 232, IMG_LIGTH3_03 = 233,
			IMG_LIGTH3_04 = 234, IMG_LOADING_00 = 235, IMG_LUOTI_00 = 236,
			IMG_MAP02_01 = 237, IMG_MAP02_02 = 238, IMG_MAP02_03 = 239,
			IMG_MAP02_04 = 240, IMG_MAP02_05 = 241, IMG_MAP02_06 = 242,
			IMG_MAP02_07 = 243, IMG_MAP1_01 = 244, IMG_MAP1_02 = 245,
			IMG_MAP1_03 = 246, IMG_MAP1_04 = 247, IMG_MAP1_05 = 248,
			IMG_MAP1_06 = 249, IMG_MAP1_07 = 250, IMG_MH = 251,
			IMG_MONEY = 252, IMG_OPEN = 253, IMG_OPEN_00 = 254,
			IMG_PENSHEQI_00 = 255, IMG_S08 = 256, IMG_STAR_00 = 257,
			IMG_STAR_01 = 258, IMG_STOP = 259, IMG_TOOL0 = 260,
			IMG_TOOL1 = 261, IMG_TOOL2 = 262, IMG_TOOL3 = 263,
			IMG_UI_ABOUT_STR00 = 264, IMG_UI_CHECKPOINT_BG00 = 265,
			IMG_UI_CHECKPOINT_BG01 = 266, IMG_UI_CHECKPOINT_DEC00 = 267,
			IMG_UI_CHECKPOINT_FRAME00 = 268, IMG_UI_CHECKPOINT_FRAME01 = 269,
			IMG_UI_CHECKPOINT_FRAME02 = 270, IMG_UI_CHECKPOINT_NUM00 = 271,
			IMG_UI_CHECKPOINT_NUM01 = 272, IMG_UI_CHECKPOINT_STR00 = 273,
			IMG_UI_CHECKPOINT_STR01 = 274, IMG_UI_HELP_STR00 = 275,
			IMG_UI_MENU_BAR00 = 276, IMG_UI_MENU_BAR01 = 277,
			IMG_UI_MENU_BAR02 = 278, IMG_UI_MENU_BAR03 = 279,
			IMG_UI_MENU_BAR04 = 280, IMG_UI_MENU_BAR05 = 281,
			IMG_UI_MENU_BAR06 = 282, IMG_UI_MENU_ICON00 = 283,
			IMG_UI_MENU_ICON01 = 284, IMG_UI_MENU_ICON02 = 285,
			IMG_UI_MENU_ICON03 = 286, IMG_UI_MENU_ICON04 = 287,
			IMG_UI_MENU_NUM00 = 288, IMG_UI_PLAY_DEC00 = 289,
			IMG_UI_PLAY_DEC01 = 290, IMG_UI_PLAY_DEC02 = 291,
			IMG_UI_PLAY_DEC03 = 292, IMG_UI_PLAY_FRAME00 = 293,
			IMG_UI_PLAY_FRAME02 = 294, IMG_UI_PLAY_FRAME03 = 295,
			IMG_UI_PLAY_FRAME04 = 296, IMG_UI_PLAY_FRAME05 = 297,
			IMG_UI_PLAY_FRAME06 = 298, IMG_UI_PLAY_FRAME07 = 299,
			IMG_UI_PLAY_FRAME08 = 300, IMG_UI_PLAY_FRAME09 = 301,
			IMG_UI_PLAY_FRAME10 = 302, IMG_UI_PLAY_FRAME11 = 303,
			IMG_UI_PLAY_FRAME12 = 304, IMG_UI_PLAY_ICON00 = 305,
			IMG_UI_PLAY_ICON01 = 306, IMG_UI_PLAY_ICON02 = 307,
			IMG_UI_PLAY_ICON03 = 308, IMG_UI_PLAY_ICON04 = 309,
			IMG_UI_PLAY_ICON05 = 310, IMG_UI_PLAY_ICON06 = 311,
			IMG_UI_PLAY_ICON07 = 312, IMG_UI_PLAY_NUM00 = 313,
			IMG_UI_PLAY_NUM01 = 314, IMG_UI_PLAY_NUM02 = 315,
			IMG_UI_PLAY_NUM03 = 316, IMG_UI_PLAY_NUM04 = 317,
			IMG_UI_PLAY_NUM05 = 318, IMG_UI_PLAY_NUM06 = 319,
			IMG_UI_STAT_BAR00 = 320, IMG_UI_STAT_BAR01 = 321,
			IMG_UI_STAT_BAR02 = 322, IMG_UI_STAT_BAR03 = 323,
			IMG_UI_STAT_FRAME00 = 324, IMG_UI_STAT_STR00 = 325,
			IMG_UI_STAT_STR01 = 326, IMG_UI_STAT_STR02 = 327,
			IMG_UI_STAT_STR03 = 328, IMG_UI_TOP_STR00 = 329,
			IMG_UI_TOP_STR01 = 330, IMG_UI_TOP_STR02 = 331,
			IMG_UI_UPGRADE_BAR01 = 332, IMG_UI_UPGRADE_BAR02 = 333,
			IMG_UI_UPGRADE_BAR03 = 334, IMG_UI_UPGRADE_BAR04 = 335,
			IMG_UI_UPGRADE_BAR05 = 336, IMG_UI_UPGRADE_BAR06 = 337,
			IMG_UI_UPGRADE_BG00 = 338, IMG_UI_UPGRADE_BG01 = 339,
			IMG_UI_UPGRADE_NUM00 = 340, IMG_UI_UPGRADE_NUM01 = 341,
			IMG_UI_UPGRADE_STR00 = 342, IMG_UI_UPGRADE_STR01 = 343,
			IMG_XUANFU_00 = 344, IMG_XUANFU_02 = 345,
			IMG_ZIDAN_04_01 = 346, IMG_ZIDAN_04_02 = 347,
			IMG_ZIDAN_04_03 = 348, IMG_ZIDAN_04_04 = 349,
			IMG_ZIDAN_04_05 = 350, IMG_ZIDAN_04_06 = 351,
			IMG_ZIDAN_04_07 = 352, IMG_ZIDAN_04_08 = 353,
			IMG_SW01 = 354,IMG_SW02 = 355, IMG_E_SW01 = 356, IMG_E_SW02 = 357,
			IMG_SMOKE_0 = 358, IMG_SMOKE_1 = 359, IMG_SMOKE_2 = 360,
			IMG_SMOKE_3 = 361, IMG_SMOKE_4 = 362,IMG_LOCK=363,
			IMG_PRO_1=364,IMG_PRO_2=365,IMG_PRO_3=366,IMG_PRO_4=367,IMG_PRO_5=368,IMG_PRO_6=369,IMG_PRO_7=370,IMG_PRO_8=371,IMG_PRO_9=372;
	public static final short IMG_MORE = 373;
	public static final short IMG_GETGOLD = 374;

	/**
	 * One slot per FILESNAME entry; null until createImage loads it, and set back to null when
	 * removeBitmap or releaseMemory recycles it.
	 */
	static Bitmap[] bitmap = new Bitmap[FILESNAME.length];

	/**
	 * drawString uses this value, not the Paint's text size, to shift text for the BOTTOM and
	 * VCENTER anchors.
	 */
	public static int FONT_SIZE = 20;
	
	/**
	 * Transform codes. drawImage with an index acts only on QY_HORIZONTAL and QY_VERTICAL;
	 * drawCoolEditImage also handles QY_270, QY_180 and QY_90.
	 */
	public static final byte QY_TRANS = 0;
	public static final byte QY_270 = 1;
	public static final byte QY_180 = 2;
	public static final byte QY_90 = 3;
	public static final byte QY_HV = 3;
	public static final byte QY_HORIZONTAL = 4;
	public static final byte QY_VERTICAL = 5;
	public static final byte QY_MIRROR90 = 6;
	public static final byte QY_MIRROR270 = 7;
	public static final byte QY_RT = 24;
	public static final byte QY_RV = 10;
	public static final byte QY_LV = 6;
	public static final byte QY_TH = 17;
	public static final byte QY_BH = 33;
	public static final byte QY_TOP = 20;
	public static final byte QY_BOTTOM = 36;
	public static final byte QY_RB = 40;
	/**
	 * Anchor bit flags, combined with OR. TOP and LEFT need no shift, so 20 is TOP|LEFT, 36 is
	 * BOTTOM|LEFT and 40 is BOTTOM|RIGHT; where both RIGHT and HCENTER are set, RIGHT wins, and
	 * BOTTOM wins over VCENTER.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int sleepTime = 30;

	/**
	 * Every drawing helper culls only against 0 and this width; nothing is culled vertically.
	 */
	static final int SCREEN_WIDTH = 854;
	static final int SCREEN_HEIGHT = 480;
	/**
	 * Shared by both nextInt overloads and by the random release in releaseMemory.
	 */
	private static Random rand = new Random();

	/**
	 * Scratch matrix shared by several drawing methods. drawImage with an index and
	 * drawCoolEditImage overwrite it, so a caller who gets it from getTempMatrix cannot expect it
	 * to keep its value across those calls.
	 */
	private static Matrix tempMatrix;
	public static Matrix getTempMatrix()
	{
		return tempMatrix;
	}

	/**
	 * Scratch Paint used by drawCutImage and drawImage_matrix, whatever paint the caller holds.
	 */
	private static Paint tempPaint;
	public static Paint getTempPaint()
	{
		return tempPaint;
	}

	/**
	 * Source and destination rectangles overwritten by each drawCutImage, round-rect draw or slice
	 * call.
	 */
	private static Rect srcRect;
	private static RectF dstRectF;

	/**
	 * sin times 65536 for each whole degree from 0 to 90, so it has 91 entries and SIN[90] is
	 * 65536. Other angles are folded onto this range by sineTimes65536, and getIn90Angle searches
	 * it in reverse.
	 */
	private final static int[] SIN =
		{ 0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252, 11380, 12504, 13625,
				14742, 15854, 16961, 18064, 19160, 20251, 21336, 22414, 23486, 24550,
				25606, 26655, 27696, 28729, 29752, 30767, 31772, 32767, 33753, 34728,
				35693, 36647, 37589, 38521, 39440, 40347, 41243, 42125, 42995, 43852,
				44695, 45525, 46340, 47142, 47929, 48702, 49460, 50203, 50931, 51643,
				52339, 53019, 53683, 54331, 54963, 55577, 56175, 56755, 57319, 57864,
				58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965, 62328,
				62672, 62997, 63302, 63589, 63856, 64103, 64331, 64540, 64729, 64898,
				65047, 65176, 65286, 65376, 65446, 65496, 65526, 65536 };

	/**
	 * An image or cached slice whose stamp is more than cleanupInterval ms old is recycled; the
	 * check runs at most once per recycleInterval ms.
	 */
	private static final int cleanupInterval = 2000;
	private static final int recycleInterval = 1000;

	/**
	 * Last-use time in ms per image index. createImage refreshes it at most once every 1.5 s, so
	 * an image drawn every frame always has a stamp less than two seconds old and survives
	 * recycleBitmaps.
	 */
	private static long[] bitmapCreateTime;
	private static AssetManager assetManager;
	/**
	 * Multiplier applied to a loaded bitmap's size by getImageWidth and getImageHeight;
	 * initImageTool sets it to 1, so sizes pass through unchanged.
	 */
	private static int IMAGERATE;

	/**
	 * Call once before any image is loaded or drawn. It also reallocates the time-stamp array, so
	 * calling it again forgets all last-use times.
	 */
	public static void initImageTool(Context context)
	{
		assetManager = context.getResources().getAssets();
		IMAGERATE = 1;
		tempPaint = new Paint();
		tempMatrix = new Matrix();
		srcRect = new Rect();
		dstRectF = new RectF();

		bitmapCreateTime = new long[FILESNAME.length];
		for (short i = 0; i < bitmapCreateTime.length; i++)
		{
			bitmapCreateTime[i] = 0;
		}
	}

	public GameTools(Context context)
	{
		super(context);
	}

	/**
	 * Returns the magnitude; zero takes the first branch and stays zero.
	 */
	public static int qy_absInt(int a)
	{
		return (a <= 0) ? (-a) : a;
	}

	public static int qy_MaxInt_Tow(int a, int b)
	{
		return (a <= b) ? b : a;
	}

	/**
	 * The winner of a against b is then compared with c, so for example (2, 7, 5) takes the else
	 * branch and returns 7.
	 */
	public static int qy_MaxInt_Three(int a, int b, int c)
	{
		if (a > b)
			a = ((a > c) ? a : (b > c) ? b : c);
		else
			a = ((b > c) ? b : (a > c) ? a : c);
		return a;
	}

	public static int qy_MinInt_Tow(int a, int b)
	{
		return (a <= b) ? a : b;
	}

	public static int qy_MinInt_Three(int a, int b, int c)
	{
		if (a < b)
			a = ((a < c) ? a : (b < c) ? b : c);
		else
			a = ((b < c) ? b : (a < c) ? a : c);
		return a;
	}

	// sin值的65536倍（查表）
	public static int sineTimes65536(int angle)
	{
		// Adding 3600 before the modulo keeps the result in 0..359 for any angle down to -3600.
		// Example: -30 gives 3570 % 360 = 330.
		angle = (angle + 3600) % 360;
		// Each quadrant is mirrored onto 0..90: 120 reads SIN[60], 200 reads -SIN[20], and 330
		// reads -SIN[30] = -32767, about -0.5 times 65536.
		angle = (angle <= 90) ? SIN[angle] : (angle <= 180) ? SIN[180 - angle]
				: (angle <= 270) ? -SIN[angle - 180] : -SIN[360 - angle];
		return angle;
	}

	// cos值的65536倍（查表）
	public static int cosineTimes65536(int angle)
	{
		angle = (angle + 3600) % 360;
		// cos(a) = sin(a + 90). For a > 270, the 360 is taken off first so the argument stays
		// below 360. Example: 300 gives sineTimes65536(30).
		angle = (angle <= 270) ? sineTimes65536(angle + 90)
				: sineTimes65536(angle - 270);
		return angle;
	}
	/**
	 * Rounds down. The squared distance is truncated to int and passed to the integer sqrt, so it
	 * must stay below 2^22 to be exact. Example: (0,0) to (3,4) gives sqrt(25) = 5.
	 */
	public static int getTwoPointsDistance(float x1, float y1, float x2, float y2)
	{
		return sqrt((int) ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
	}

	/**
	 * Returns a whole-degree angle in 0..359 measured from the positive x axis toward positive y.
	 * With x == 0 the result is 90 for y > 0 and 270 otherwise, including y == 0.
	 */
	public static int getAngle(int x, int y)
	{
		int i = 0;
		if (x == 0)
			i = y > 0 ? 90 : 270;
		else
		{
			// |sin| is scaled by 65536 and turned back into degrees by searching SIN. Example:
			// x=3, y=4 gives 65536*4/5 = 52428, which lies between SIN[53] and SIN[54], so the
			// result is 53. 65536*y overflows an int once |y| reaches 32768.
			int actangle = getIn90Angle((abs((65536 * y) / sqrt(x * x + y * y))), 0);

			// The 0..90 result is placed in its quadrant by the signs: with the 53 from above,
			// (3,4) gives 53, (-3,4) gives 127, (-3,-4) gives 233 and (3,-4) gives 307.
			i = (x > 0 && y >= 0) ? actangle : (x > 0 && y < 0) ? 360 - actangle
					: (x < 0 && y >= 0) ? 180 - actangle : actangle + 180;
		}
		return i;
	}

	/**
	 * Linear search upward from i for the degree whose SIN entry is at or below acSin while the
	 * next entry is above it, recursing once per degree. Any value at or above SIN[89] ends at 89
	 * or 90, and a search always stops by 90.
	 */
	public static int getIn90Angle(int acSin, int i)
	{
		if (i + 1 > 90)
			i = 90;
		else if (acSin < SIN[i] || acSin >= SIN[i + 1])
			i = getIn90Angle(acSin, i + 1);

		return i;
	}

	/**
	 * Converts seconds to a frame count at 33 frames per second, truncated: 1.5 gives 49.
	 */
	public static int getFrame(float time)
	{
		return (int) (time * 33);
	}

	public static final int abs(int value)
	{
		return (value < 0) ? (-value) : value;
	}

	/**
	 * Bitwise integer square root that rounds down. Because k starts at 1<<20, the result is exact
	 * only for values below 2^22 (4194304).
	 */
	public static final int sqrt(int value)
	{
		int sqrt = 0;
		int tmp, k;

		// k walks down through powers of four while sqrt holds the partial root. Example for 25:
		// at k=16, 16 <= 25 leaves value 9 and sqrt 16; at k=4, tmp 20 > 9 and sqrt halves to 8;
		// at k=1, tmp 9 <= 9 and sqrt becomes 4 + 1 = 5.
		for (k = 1 << 20; k != 0; k >>= 2)
		{
			tmp = sqrt + k;
			sqrt >>= 1;
			if (tmp <= value)
			{
				value -= tmp;
				sqrt += k;
			}
		}

		return sqrt;
	}

	/**
	 * Edges count as inside. A negative width or height always misses.
	 */
	public static boolean qy_pointHitRect(float px, float py, float x, float y, float w, float h)
	{
		return (w < 0 || h < 0 || px < x || px > x + w || py < y || py > y + h) ? false
				: true;
	}

	/**
	 * Rectangles that only touch edges count as overlapping. A negative size on either rectangle
	 * always gives false.
	 */
	public static boolean qy_rectHitRect(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2)
	{
		return (w1 < 0 || h1 < 0 || w2 < 0 || h2 < 0 || x1 + w1 < x2
				|| x1 > x2 + w2 || y1 + h1 < y2 || y1 > y2 + h2) ? false : true;
	}
	/**
	 * ORing in 0xff000000 makes the colour fully opaque whatever alpha the caller passed.
	 */
	public static void setColor(Paint paint, int color)
	{
		color |= 0xff000000;
		paint.setColor(color);
	}

	/**
	 * arg is ORed in as given, so any alpha bits already in color are kept and combined with it,
	 * not replaced.
	 */
	public static void setColor(Paint paint, int color, int arg)
	{
		color |= arg;
		paint.setColor(color);
	}

	/**
	 * Draws an outline. It also leaves the paint in STROKE style and opaque colour for the
	 * caller's next use.
	 */
	public static void drawRect(Canvas gs, Paint paint, int color, float x, float y, int w, int h)
	{
		if (w + x < 0 || x > SCREEN_WIDTH)
			return;
		setColor(paint, color);
		paint.setStyle(Paint.Style.STROKE);
		gs.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawFillRect(Canvas gs, Paint paint, int color, float x, float y, int w, int h)
	{
		if (w + x < 0 || x > SCREEN_WIDTH)
			return;
		setColor(paint, color);
		paint.setStyle(Paint.Style.FILL);
		gs.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * ORing 0x88000000 raises the alpha to at least 0x88, about 53% opacity. Alpha bits already in
	 * color can only make it more opaque.
	 */
	public static void drawFillRect2(Canvas gs, Paint paint, int color, float x, float y, int w, int h)
	{
		if (w + x < 0 || x > SCREEN_WIDTH)
			return;
		color |= 0x88000000;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		gs.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * Keeps whatever style the paint already has, so the circle is filled or outlined depending on
	 * the paint's last use.
	 */
	public static void qy_drawCircle(Canvas gs, Paint paint, int color, float x, float y, float r)
	{
		if (x + r < 0 || x > SCREEN_WIDTH)
			return;
		setColor(paint, color);
		gs.drawCircle(x, y, r, paint);
	}

	/**
	 * Fills or strokes according to the paint's current style, and writes the shared dstRectF.
	 */
	public static void qy_drawRoundRect(Canvas gs, Paint paint, int color, float x, float y, int w, int h, int r)
	{
		if (w + x < 0 || x > SCREEN_WIDTH)
			return;
		setColor(paint, color);
		dstRectF.left = x;
		dstRectF.top = y;
		dstRectF.right = w + x;
		dstRectF.bottom = h + y;
		gs.drawRoundRect(dstRectF, r, r, paint);
	}

	public static void drawRoundRect2(Canvas gs, Paint paint, int color, float x, float y, int w, int h, float r)
	{
		if (w + x < 0 || x > SCREEN_WIDTH)
			return;
		color |= 0x88000000;
		paint.setColor(color);
		dstRectF.left = x;
		dstRectF.top = y;
		dstRectF.right = w + x;
		dstRectF.bottom = h + y;
		gs.drawRoundRect(dstRectF, r, r, paint);
	}

	/**
	 * Safe to call for an index that is already null or recycled. The slot returns to null, so the
	 * next draw reloads the image from its asset.
	 */
	public static void removeBitmap(int index)
	{
		if (bitmap[index] != null && !bitmap[index].isRecycled())
		{
			bitmap[index].recycle();
			bitmap[index] = null;
		}
	}

	/**
	 * Releases every loaded full image. Cached slices in tempBitmaps are not touched here.
	 */
	public static void removeAllBitmap()
	{
		for (int i = 0; i < bitmap.length; i++)
		{
			if (bitmap[i] != null && !bitmap[i].isRecycled())
			{
				bitmap[i].recycle();
				bitmap[i] = null;
			}
		}
	}

	/**
	 * Draws the image rotated by tran degrees. With mode 20 (TOP|LEFT) the point x, y is the
	 * top-left of the result; with any other mode it is the centre. A new rotated bitmap is
	 * created on every call.
	 */
	public static void drawTranImg(Canvas g, Paint paint, int index, float x, float y, int mode, int tran)
	{
		createImage(index);
		bmpm.reset();
		// For angles strictly between 90 and 270 the image is mirrored horizontally and rotated by
		// tran+180, so it faces the other way without turning upside down. Example: 120 becomes a
		// flip plus 300 degrees, and 180 becomes a flip with no rotation.
		if (tran > 90 && tran < 270)
		{
			bmpm.setScale(-1, 1);
			tran = (tran + 180) % 360;
			bmpm.postRotate(tran, bitmap[index].getWidth() / 2,
					bitmap[index].getHeight() / 2);
		}
		else
		{
			bmpm.postRotate(tran, bitmap[index].getWidth() / 2,
					bitmap[index].getHeight() / 2);
		}

		// The rotated bitmap's bounds grow to hold the turned image, so the centring below uses
		// its size, not the source size.
		Bitmap bitmp = Bitmap.createBitmap(bitmap[index], 0, 0, bitmap[index].getWidth(),
				bitmap[index].getHeight(), bmpm, true);

		if (mode != 20)
		{
			x -= bitmp.getWidth() / 2;
			y -= bitmp.getHeight() / 2;
		}
		g.drawBitmap(bitmp, x, y, paint);
	}

	/**
	 * Scales the image into a new bitmap and draws it centred on x, y. Example: a 100x40 image at
	 * scale 0.5 is drawn from (x-25, y-10).
	 */
	public static void drawImage(Canvas g, Paint paint, float x, float y, int index, float scale)
	{
		createImage(index);
		bmpm.reset();
		bmpm.postScale(scale, scale);

		Bitmap bitmapTmp = Bitmap.createBitmap(bitmap[index], 0, 0,
				bitmap[index].getWidth(), bitmap[index].getHeight(), bmpm, false);
		// Reset first because the four-argument-bitmap overload postTranslates onto the matrix;
		// without it, positions from earlier calls would pile up.
		tempMatrix.reset();
		float drawX = x - bitmapTmp.getWidth() / 2;
		float drawY = y - bitmapTmp.getHeight() / 2;
		drawImage(g, paint, tempMatrix, bitmapTmp, drawX, drawY,
				bitmapTmp.getWidth(), bitmapTmp.getHeight());
	}
	/**
	 * Shared scratch matrix for the rotate and scale helpers above and the fit helper below; each
	 * of them resets it first.
	 */
	public static Matrix bmpm = new Matrix();

	/**
	 * Stretches an image laid out for the 854x480 design size to srcw by srch pixels. Example:
	 * 1280x720 gives scales of about 1.499 and 1.5.
	 */
	public static void drawImage(Canvas g, Paint paint, Bitmap img, int srcw, int srch)
	{
		bmpm.reset();
		bmpm.postScale((srcw / 854f), (srch / 480f));
		g.drawBitmap(img, bmpm, paint);
	}

	/**
	 * Draws a whole image placed by anchor flags, optionally flipped. It returns without drawing
	 * if the image cannot be loaded, or if it lies wholly left of 0 or right of SCREEN_WIDTH after
	 * anchoring.
	 */
	public static void drawImage(Canvas g, Paint paint, int index, float x, float y, int tran, int anchor)
	{
		if (!createImage(index))
		{
			return;
		}

		// Anchoring moves x, y from the anchor point to the top-left. Example: a 60x30 image at
		// (100, 100) with anchor 40 (RIGHT|BOTTOM) is drawn from (40, 70).
		if ((anchor & RIGHT) == RIGHT)
		{
			x -= bitmap[index].getWidth();
		}
		else if ((anchor & HCENTER) == HCENTER)
		{
			x -= bitmap[index].getWidth() >> 1;
		}
		if ((anchor & BOTTOM) == BOTTOM)
		{
			y -= bitmap[index].getHeight();
		}
		else if ((anchor & VCENTER) == VCENTER)
		{
			y -= bitmap[index].getHeight() >> 1;
		}

		if (bitmap[index].getWidth() + x < 0 || x > SCREEN_WIDTH)
		{
			return;
		}
		tempMatrix.reset();
		// The flip is set about the image's own centre before the translation is appended, so the
		// image turns in place and still covers the same anchored box.
		switch (tran)
		{
		case QY_HORIZONTAL:
			tempMatrix.setScale(-1, 1, bitmap[index].getWidth() / 2,
					bitmap[index].getHeight() / 2);
			break;

		case QY_VERTICAL:
			tempMatrix.setScale(1, -1, bitmap[index].getWidth() / 2,
					bitmap[index].getHeight() / 2);
			break;
		}
		tempMatrix.postTranslate(x, y);

		drawImage_paintAndMatrix(g, index,paint, tempMatrix);
	}

	/**
	 * postTranslate changes the caller's matrix, so the caller must reset it before reusing it for
	 * another draw.
	 */
	public static void drawImage(Canvas g, Paint paint, Matrix mat, Bitmap img, float x, float y, int w, int h)
	{
		if (img.getWidth() + x < 0 || x > SCREEN_WIDTH)
			return;
		mat.postTranslate(x, y);
		g.drawBitmap(img, mat, paint);
	}

	/**
	 * Nothing is drawn for a null string. Canvas.drawText places the baseline at y, so the BOTTOM
	 * and VCENTER shifts move the baseline up by FONT_SIZE or half of it. The colour is forced
	 * opaque.
	 */
	public static void drawString(Canvas gs, Paint paint, String str, int color, float x, float y, int anchor)
	{
		if (str != null)
		{
			if ((anchor & RIGHT) == RIGHT)
			{
				x -= getStrW(str, paint);
			}
			else if ((anchor & HCENTER) == HCENTER)
			{
				x -= getStrW(str, paint) >> 1;
			}
			if ((anchor & BOTTOM) == BOTTOM)
			{
				y -= FONT_SIZE;
			}
			else if ((anchor & VCENTER) == VCENTER)
			{
				y -= FONT_SIZE >> 1;
			}
			setColor(paint, color);
			gs.drawText(str, x, y, paint);
		}
	}
	public static Rect strRect = new Rect();
	/**
	 * Width of the text's measured bounds, written into the shared strRect.
	 */
	public static int getStrW(String str, Paint paint)
	{
		paint.getTextBounds(str, 0, str.length(), strRect);
		return strRect.width();
	}

	/**
	 * Draws time, in seconds, as HH:MM:SS from left to right, each digit interval pixels after the
	 * last and bottom-left anchored. 251 is IMG_MH, drawn as the separator. Example: 3725 gives
	 * the digits 0,1,0,2,0,5, that is 01:02:05.
	 */
	public static void drawTimeNum(Canvas c, Paint p, int index, short[][] imgData, int x, int y, int time, int interval)
	{
		drawNumber(c, p, index, imgData, time / 36000, x, y, 5, 36);
		x += interval;
		drawNumber(c, p, index, imgData, time / 3600 % 10, x, y, 5, 36);
		x += interval;
		drawImage(c, p, 251, x, y, 0, 36);
		x += interval;
		drawNumber(c, p, index, imgData, time % 3600 / 60 / 10, x, y, 5, 36);
		x += interval;
		drawNumber(c, p, index, imgData, time % 3600 / 60 % 10, x, y, 5, 36);
		x += interval;
		drawImage(c, p, 251, x, y, 0, 36);
		x += interval;
		drawNumber(c, p, index, imgData, time % 60 / 10, x, y, 5, 36);
		drawNumber(c, p, index, imgData, time % 60 % 10, x + interval, y, 5, 36);
	}

	/**
	 * Same clock drawn right to left: x is the right edge of the last seconds digit, and each part
	 * is bottom-right anchored and interval pixels left of the previous one.
	 */
	public static void drawTimeNum2(Canvas c, Paint p, int index, short[][] imgData, int x, int y, int time, int interval)
	{
		drawNumber(c, p, index, imgData, time % 60 % 10, x, y, 5, 40);
		x -= interval;
		drawNumber(c, p, index, imgData, time % 60 / 10, x, y, 5, 40);
		x -= interval;
		drawImage(c, p, 251, x, y, 0, 40);
		x -= interval;
		drawNumber(c, p, index, imgData, time % 3600 / 60 % 10, x, y, 5, 40);
		x -= interval;
		drawNumber(c, p, index, imgData, time % 3600 / 60 / 10, x, y, 5, 40);
		x -= interval;
		drawImage(c, p, 251, x, y, 0, 40);
		x -= interval;
		drawNumber(c, p, index, imgData, time / 3600 % 10, x, y, 5, 40);
		drawNumber(c, p, index, imgData, time / 36000, x - interval, y, 5, 40);
	}

	/**
	 * imgData rows 0 to 9 give [srcx, srcy, srcw, srch] of each digit's slice in image index, and
	 * row 10 the minus sign. Only anchors 36 and 40 draw anything.
	 */
	public static void drawNumber(Canvas c, Paint p, int index, short[][] imgData,
			int number, int x, int y, int spacing, int anchor)
	{
		int t;
		int i = 0;
		boolean plus = true;
		if (number < 0)
		{
			plus = false;
			number = Math.abs(number);
		}
		// Digits are stored least significant first; ten slots hold any int. A do-loop is used so
		// that 0 still yields one digit.
		int[] number2 = new int[10];
		do
		{
			number2[i] = number % 10;
			number /= 10;
			i++;
		}
		while (number > 0);

		switch (anchor)
		{
			// Left-aligned: digits go left to right from x, each advanced by its slice width plus
			// spacing. A minus sign is right-aligned 5 px left of x. Example: -12 with 10 px
			// digits and spacing 5 at x=100 puts the sign's right edge at 95, '1' at 100 and '2'
			// at 115.
			case 36:
			{
				if (!plus)
				{
					GameTools.drawCutImage(c, index, imgData[10][0],
							imgData[10][1], imgData[10][2], imgData[10][3], x - 5,
							y, (byte) 40);
				}
				int j = i - 1;
				while (j >= 0)
				{
					t = number2[j];
					GameTools.drawCutImage(c, index, imgData[t][0], imgData[t][1],
							imgData[t][2], imgData[t][3], x, y, (byte) anchor);
					x += imgData[t][2] + spacing;
					j--;
				}
				break;
			}
			// Right-aligned: digits go right to left from x, least significant first. The minus
			// sign is drawn after the most significant digit, its right edge 5 px left of that
			// digit's left edge.
			case 40:
			{
				int j = 0;
				while (j <= i - 1)
				{
					t = number2[j];
					GameTools.drawCutImage(c, index, imgData[t][0], imgData[t][1],
							imgData[t][2], imgData[t][3], x, y, (byte) anchor);
					if ((i - 1 == j) && !plus)
					{
						GameTools.drawCutImage(c, index, imgData[10][0],
								imgData[10][1], imgData[10][2], imgData[10][3], x
										- imgData[t][2] - 5, y, (byte) 40);
					}
					x -= imgData[t][2] + spacing;
					j++;
				}
				break;
			}
			default:
				break;

		}
	}

	/**
	 * Returns 0..n inclusive, that is n+1 possible values.
	 */
	public static int nextInt(int n)
	{
		return Math.abs(rand.nextInt()) % (n + 1);
	}

	/**
	 * Returns minnumber inclusive to maxnumber exclusive, or minnumber when the range is empty.
	 * Example: (3, 7) gives 3, 4, 5 or 6.
	 */
	public static int nextInt(int minnumber, int maxnumber)
	{
		return minnumber < maxnumber ? (minnumber + Math.abs(rand.nextInt())
				% (maxnumber - minnumber)) : minnumber;
	}

	/**
	 * Fits y = a*x^2 + b*x + c through the start (x, y), the end (dx, dy), and a middle point
	 * halfway across that is maxH above the higher end, with smaller y being higher. It returns
	 * the curve's y at x2. x must differ from dx, or the divisions break down.
	 */
	public static float setLoctionParabola(float x, float y, float dx, float dy, float x2, float maxH)
	{
		float ddx = x + (dx - x) / 2;
		float ddy;
		if (y < dy)
		{
			ddy = y - maxH;
		}
		else
		{
			ddy = dy - maxH;
		}
		// Solves the three-point system. Example: (0,100), (100,50), (200,100) give a = -10000 /
		// -2000000 = 0.005, b = -1 and c = 100, and x2 = 100 returns 50.
		float a = ((ddy - y) * (dx - ddx) - (dy - ddy) * (ddx - x))
				/ ((ddx * ddx - x * x) * (dx - ddx) - (dx * dx - ddx * ddx)
						* (ddx - x));
		float b = (ddy - y - (ddx * ddx - x * x) * a) / (ddx - x);
		float c = y - a * x * x - b * x;
		return x2 * x2 * a + b * x2 + c;
	}

	/**
	 * Returns the next position when an equal share of the remaining distance is covered per
	 * frame. Example: from 0 toward 100 with allframe 10 at frame 6 returns 0 + 100/4 = 25. From
	 * atframe == allframe onward it returns the target, so calling it each frame arrives exactly
	 * on the last frame.
	 */
	public static float setLoction(float firstpoint, float secondpoint,
			int allframe, int atframe)
	{
		if (allframe > atframe)
		{
			secondpoint = firstpoint + (secondpoint - firstpoint)
					/ (allframe - atframe);
		}
		return secondpoint;
	}

	/**
	 * Returns a new two-element array on an Archimedean spiral centred on the destination point.
	 * The radius grows in proportion to the angle, with times as the factor.
	 */
	public static float[] setLoction_Archimedes(float destPointX, float destPointY, int allFrame,
												int curFrame , int n,int times , boolean in)
	{
		float[] xy = new float[2];
		// At or after the last frame the point is exactly the destination, whatever the spiral
		// parameters.
		if (allFrame <= curFrame)
		{
			xy[0] = destPointX;
			xy[1] = destPointY;
		}
		else
		{
			// i is computed in int, so it is truncated. 1024 units make one turn,
			// so n is the number of turns. in = true spirals inward to the target, and false
			// spirals outward from it. Example: n = 2 at half way with in = false gives i = 1023,
			// an angle of almost 2*PI, and radius times*6.28. n*1023*allFrame must fit an int.
			double i = n * 1023 * (in?(allFrame - curFrame):curFrame ) /allFrame;
			// i is converted to radians: 512 units are PI, so 1024 units make one full turn.
			double angle = (Math.PI* i) / 512;
			double radius = times * angle;
			xy[0] = (float)(destPointX + Math.cos(angle) * radius);
			xy[1] = (float)(destPointY + Math.sin(angle) * radius);
		}
		return xy;
	}


	/**
	 * 利用预载好的图片资源，按照指定坐标和指定映射图
	 * @param imageList 预载好的图片id数组
	 * @param sliceList 储存图片映射的数组[[图片id在imageList中的角标,截取x坐标,截取y坐标,截取范围width,截取范围height,变换方式]]
	 * @param frameList 储存显示范例，由多条（图片在splistList的角标,投影x坐标,投影y坐标）组成[[角标,投影x坐标,投影y坐标,]]
	 * @param paint	传入Paint对象，可以为null，为null则新建一个Paint对象
	 * @param matrix   传入已有的矩阵对象，含有基础移动，放大，旋转等操作，可以为null，
	 * 				   若为null则新建一个Matrix对象
	 */
	public static void drawCoolEditImage(Canvas canvas,short[] imageList,short[][] sliceList,short[] frameList,Paint paint,Matrix matrix)
	{
		if(paint==null){paint = new Paint();}if(matrix==null)
		{matrix = new Matrix();}//确认matrix和paint是否被传入，否则用新建来代替
		for(int i=0;i<frameList.length;i+=3)
		//每3个元素为一帧，[i]为角标
		{
			int tempFrame = frameList[i];
			if(sliceList[tempFrame].length==1)
			//长度为1，说明只有图片角标一条，即为不需要变换，直接draw预载的bitmap
			{
				// Each entry starts from a fresh copy of matrix in the shared tempMatrix, so
				// offsets never carry over between entries and the caller's matrix keeps its
				// value.
				tempMatrix.set(matrix);
				// A one-element slice draws the whole preloaded image through the matrix alone;
				// the frame's x and y are not used.
				drawImage_paintAndMatrix(canvas,imageList[sliceList[tempFrame][0]],paint,tempMatrix);
			}
			else if(sliceList[tempFrame].length==5)//长度为5，截取后不变换
			{
				tempMatrix.set(matrix);
				// The frame's x, y is the slice's centre: half the slice width and height are
				// subtracted before the matrix applies. Example: a 40x20 slice at (100, 50) starts
				// at (80, 40) in matrix space.
				tempMatrix.preTranslate(frameList[i+1]-sliceList[tempFrame][3]/2,frameList[i+2]-sliceList[tempFrame][4]/2);
				drawCutImage_paintAndMatrix(canvas,imageList[sliceList[tempFrame][0]],sliceList[tempFrame][1],sliceList[tempFrame][2],sliceList[tempFrame][3],sliceList[tempFrame][4],paint,tempMatrix);
			}
			else if(sliceList[tempFrame].length==6)//长度为6，截取后按变换方式处理
			{
				tempMatrix.set(matrix);
				switch (sliceList[tempFrame][5])//变换方式
				{
					case QY_270://旋转270度
						// After a 270 degree turn about the origin, the w-by-h slice covers x 0..h
						// and y -w..0. Adding w to the y shift puts its top-left back at (x - w/2,
						// y - h/2), the corner an unrotated slice would use.
						tempMatrix.preTranslate(
								(frameList[i+1]-sliceList[tempFrame][3]/2.0f),
								(frameList[i+2]-sliceList[tempFrame][4]/2.0f+sliceList[tempFrame][3])
								);
						tempMatrix.preRotate(270, 0, 0);
						break;
					case QY_180://180度旋转
						// A 180 degree turn covers -w..0 by -h..0, so shifting by +w/2 and +h/2
						// centres it exactly on the frame point.
						tempMatrix.preTranslate(
								(frameList[i+1]+sliceList[tempFrame][3]/2.0f),
								(frameList[i+2]+sliceList[tempFrame][4]/2.0f)
								);
						tempMatrix.preRotate(180, 0, 0);
						break;
					case QY_90://旋转90度
						// After a 90 degree turn the slice covers x -h..0 and y 0..w. Adding h to
						// the x shift puts its top-left at (x - w/2, y - h/2).
						tempMatrix.preTranslate(
								(frameList[i+1]-sliceList[tempFrame][3]/2.0f+sliceList[tempFrame][4]),
								(frameList[i+2]-sliceList[tempFrame][4]/2.0f)
								);
						tempMatrix.preRotate(90, 0, 0);
						break;
					case QY_VERTICAL://垂直映射
						tempMatrix.preTranslate(
								(frameList[i+1]-sliceList[tempFrame][3]/2.0f),
								(frameList[i+2]-sliceList[tempFrame][4]/2.0f)
								);
						// The flip is about the slice's own centre, so it stays in the same box
						// and is only mirrored.
						tempMatrix.preScale(1, -1, sliceList[tempFrame][3]/2.0f,sliceList[tempFrame][4]/2.0f);
						break;
					case QY_HORIZONTAL://水平映射
						tempMatrix.preTranslate(
								(frameList[i+1]-sliceList[tempFrame][3]/2.0f),
								(frameList[i+2]-sliceList[tempFrame][4]/2.0f)
								);
						tempMatrix.preScale(-1, 1, sliceList[tempFrame][3]/2.0f,sliceList[tempFrame][4]/2.0f);
						break;
					// Any other transform code, QY_TRANS included, adds no translation, so the
					// slice is drawn at the origin of the passed matrix.
					default:
						break;
				}
				drawCutImage_paintAndMatrix(canvas,imageList[sliceList[tempFrame][0]],sliceList[tempFrame][1],sliceList[tempFrame][2],sliceList[tempFrame][3],sliceList[tempFrame][4],paint,tempMatrix);
			}
			else
			{
				// Only this entry is skipped; later entries still draw.
				System.out.println("sliceList长度有误，画图失败。");
			}
		}
	}

	/**
	 * Draws part of an image at its own size, placed by anchor flags and always with the shared
	 * tempPaint. The source box is first clamped to the image, and anchoring uses the clamped
	 * size.
	 */
	public static void drawCutImage(Canvas canvas, int index, int srcx, int srcy,
			int srcw, int srch, float x, float y, byte anchor)
	{
		if (!createImage(index))
		{
			System.out.println("<drawCutImage()> : !createImage(index)");
			return;
		}

		// A negative origin moves to 0 and shrinks the size by the same amount. Example: srcx -4
		// with srcw 20 becomes srcx 0 with srcw 16. Overruns past the right or bottom edge are cut
		// the same way.
		if (srcx < 0)
		{
			srcw += srcx;
			srcx = 0;
		}

		if (srcy < 0)
		{
			srch += srcy;
			srcy = 0;
		}

		if (srcx + srcw > getImageWidth(index))
		{
			srcw = getImageWidth(index) - srcx;
		}
		if (srcy + srch > getImageHeight(index))
		{
			srch = getImageHeight(index) - srcy;
		}

		if ((anchor & RIGHT) == RIGHT)
		{
			x -= srcw;
		}
		else if ((anchor & HCENTER) == HCENTER)
		{
			x -= srcw >> 1;
		}
		if ((anchor & BOTTOM) == BOTTOM)
		{
			y -= srch;
		}
		else if ((anchor & VCENTER) == VCENTER)
		{
			y -= srch >> 1;
		}

		// Culling comes after anchoring, so it tests the box that will actually be drawn.
		if (srcw + x < 0 || x > SCREEN_WIDTH)
		{
			return;
		}

		srcRect.left = srcx;
		srcRect.top = srcy;
		srcRect.right = srcx + srcw;
		srcRect.bottom = srcy + srch;

		dstRectF.left = x;
		dstRectF.top = y;
		dstRectF.right = srcw + x;
		dstRectF.bottom = srch + y;

		canvas.drawBitmap(bitmap[index], srcRect, dstRectF, tempPaint);
	}

	/**
	 * 获取裁剪后的objBitmap,适用于裁剪后若进行缩放同时伴有很多图象移动操作
	 * @param canvas
	 * @param index 图片号
	 * @param srcx 截取x坐标
	 * @param srcy 截取y坐标
	 * @param srcw 截取宽度
	 * @param srch 截取高度
	 * @param paint 油漆paint
	 * @param matrix 操作矩阵，里面含有缩放，旋转，位移等图象变换操作
	 */
	public static void drawCutImage_paintAndMatrix(Canvas canvas, int index,
			int srcx, int srcy, int srcw, int srch,Paint paint,Matrix matrix)
	{
		// Draws a cached or newly cut slice through matrix. Any exception while drawing is logged
		// and only this draw is skipped.
		try
		{
			canvas.drawBitmap(createImage(index,srcx,srcy,srcw,srch), matrix, paint);
		}
		catch (Exception e)
		{
			System.out.println("<drawCutImage_paintAndMatrix()> : 绘制失败，图片为null！");
			System.out.println("<drawCutImage_paintAndMatrix()> : "+e.toString());
		}
	}

	/**
	 * 用某一个matrix画一张图片
	 */
	public static void drawImage_paintAndMatrix(Canvas canvas, int index,Paint paint,Matrix matrix)
	{
		// Loads the image if needed, then draws it through the caller's matrix with no anchor or
		// culling.
		if (!createImage(index))
		{
			System.out.println("<drawImage_paintAndMatrix()> : !createImage(index)");
			return;
		}
		canvas.drawBitmap(bitmap[index], matrix, paint);
	}

	/**
	 * Same anchoring and horizontal culling as drawImage with an index, but with the caller's
	 * paint and no flip or matrix.
	 */
	public static void drawImage_paint(Canvas canvas, int index, float x, float y, byte anchor,Paint paint)
	{
		if (!createImage(index))
		{
			System.out.println("<drawImage_paint()> : !createImage(index)");
			return;
		}

		if ((anchor & RIGHT) == RIGHT)
		{
			x -= bitmap[index].getWidth();
		}
		else if ((anchor & HCENTER) == HCENTER)
		{
			x -= bitmap[index].getWidth() >> 1;
		}
		if ((anchor & BOTTOM) == BOTTOM)
		{
			y -= bitmap[index].getHeight();
		}
		else if ((anchor & VCENTER) == VCENTER)
		{
			y -= bitmap[index].getHeight() >> 1;
		}


		if (bitmap[index].getWidth() + x < 0 || x > SCREEN_WIDTH)
		{
			return;
		}

		canvas.drawBitmap(bitmap[index], x, y, paint);
	}

	/**
	 * Shorthand that always draws with the shared tempPaint.
	 */
	public static void drawImage_matrix(Canvas canvas, int index, Matrix matrix)
	{
		drawImage_paintAndMatrix(canvas, index, tempPaint, matrix);
	}

	/**
	 * Recycles every full image and cached slice whose stamp is over cleanupInterval ms old.
	 * Example: an image last stamped at 10.0 s is freed on the first check after 12.0 s unless
	 * createImage restamps it first.
	 */
	public static void recycleBitmaps()
	{
		long tempTime = System.currentTimeMillis();

		for (int i = 0; i < bitmap.length; i++)
		{
			if (bitmap[i] != null)
			{
				if (tempTime > bitmapCreateTime[i] + cleanupInterval)
				{
					removeBitmap(i);
				}
			}
		}

		// Walks backward so that removing an element does not shift the indexes still to be
		// visited.
		for (int i = tempBitmaps.size() - 1; i >= 0; i--)
		{
			if (tempTime > tempBitmaps.elementAt(i).createTime
					+ cleanupInterval)
			{
				tempBitmaps.elementAt(i).recycle();
				tempBitmaps.removeElementAt(i);
			}
		}
	}
	
	// 内存不足时按比例随机回收图片
	private static void releaseMemory()
	{
		// Frees about half of all cached slices, then about half of all loaded full images, chosen
		// at random. Any of them is reloaded or recut the next time it is drawn.
		if (!tempBitmaps.isEmpty())
		{
			for (int i = tempBitmaps.size() - 1; i >= 0; i--)
			{
				// nextInt(100) yields 0..100, so the chance of release is 50 out of 101 for a rate
				// of 0.5.
				if (nextInt(100) < tempBitmapReleasedAmount * 100)
				{
					tempBitmaps.elementAt(i).recycle();
					tempBitmaps.removeElementAt(i);
				}
			}
		}
		for (int i = 0; i < bitmap.length; i++)
		{
			if (bitmap[i] != null && !bitmap[i].isRecycled())
			{
				if (nextInt(100) < bitmapReleasedAmount * 100)
				{
					bitmap[i].recycle();
					bitmap[i] = null;
				}
			}
		}
	}

	/**
	 * Share of images and slices each releaseMemory call frees; 0.5 gives roughly half.
	 */
	private static long lastRecycleTime = 0;
	private static float bitmapReleasedAmount = 0.5f;
	private static float tempBitmapReleasedAmount = 0.5f;
	
	/**
	 * Cheap to call every frame: the sweep runs at most once per recycleInterval ms, and the time
	 * is taken again after the sweep so its own cost is not counted.
	 */
	public static void run()
	{	
		if (System.currentTimeMillis() > lastRecycleTime + recycleInterval)
		{
			recycleBitmaps();
			lastRecycleTime = System.currentTimeMillis();
		}
	}
	/**
	 * Cache of cut slices, searched by source index and clamped box; entries expire like full
	 * images.
	 */
	private static Vector<TempBitmap> tempBitmaps = new Vector<TempBitmap>();// 一次性图片
	/**
	 * Returns a slice of image index: clamped like drawCutImage, reused from the cache when an
	 * entry has the same index and clamped box, otherwise cut and cached. Returns null if the full
	 * image cannot be loaded.
	 */
	private static Bitmap createImage(int index, int srcx, int srcy, int srcw, int srch)
	{
		Bitmap tempBitmap = null;

		if (!createImage(index))
		{
			System.out.println("<createImage()> : !createImage(index)");
			return tempBitmap;
		}

		if (srcx < 0)
		{
			srcw += srcx;
			srcx = 0;
		}

		if (srcy < 0)
		{
			srch += srcy;
			srcy = 0;
		}

		if (srcx + srcw > getImageWidth(index))
		{
			srcw = getImageWidth(index) - srcx;
		}
		if (srcy + srch > getImageHeight(index))
		{
			srch = getImageHeight(index) - srcy;
		}

		// The search runs newest first and returns the first match; a hit also refreshes that
		// entry's stamp.
		if (!tempBitmaps.isEmpty())
		{
			for (int i = tempBitmaps.size() - 1; i >= 0; i--)
			{
				tempBitmap = tempBitmaps.elementAt(i).getTempBitmap(index, srcx,
						srcy, srcw, srch);
				if (tempBitmap != null)
				{
					return tempBitmap;
				}
			}
		}

		try
		{
			tempBitmap = Bitmap.createBitmap(bitmap[index], srcx, srcy, srcw, srch);

			// A slice of the whole image is the image itself, which removeBitmap() recycles on its
			// own timer: it is not cached, so no cached slice is ever a recycled image.
			if (tempBitmap != bitmap[index])
			{
				tempBitmaps.addElement(new TempBitmap(index, srcx, srcy, srcw, srch,
						tempBitmap));
			}
		}
		catch (OutOfMemoryError e)
		{
			System.out.println("<createImage()> : OutOfMemoryError");
			releaseMemory();
			e.printStackTrace();
			// After releaseMemory the same request is retried from the start, including reloading
			// the full image if it was among those released.
			tempBitmap = createImage(index, srcx, srcy, srcw, srch);
		}

		return tempBitmap;
	}
	
	/**
	 * Returns true when the image is, or has just been, loaded into bitmap[index]. It returns
	 * false only when there is no AssetManager or reading and decoding throw an exception.
	 */
	private static boolean createImage(int index)
	{
		boolean result = true;
		
		if (bitmap[index] != null)
		{			
			// The stamp is refreshed only once more than 1.5 s have passed, so it moves at most
			// once per 1.5 s while staying under the 2 s expiry for an image in steady use.
			if (System.currentTimeMillis() > bitmapCreateTime[index] + 1.5 * 1000)
			{
				bitmapCreateTime[index] = System.currentTimeMillis();
			}
		}
		else if (assetManager == null)
		{
			System.out.println("<createImage()> : assetManager == null");
			result = false;
		}
		else
		{
			try
			{
				// The asset is FILESNAME[index] plus ".dat". The first imgHead.length bytes are
				// skipped, then one flag byte is read. A flag of 0 means the rest of the stream is
				// the whole image. Any other value means the rest must be wrapped in PNG_HEAD before
				// and PNG_TAIL after. The flag byte itself never ends up in the buffer.
				InputStream stream = assetManager.open(FILESNAME[index] + ".dat");
				if (imgHead != null)
				{
					stream.skip(imgHead.length);
				}
				byte[] buffer;
				int firstByte = stream.read();
				if (firstByte == 0)
				{
					buffer = new byte[stream.available()];
					stream.read(buffer);
					stream.close();
				}
				else
				{
					// 补回去掉的PNG文件头和文件尾
					buffer = new byte[stream.available() + PNG_HEAD.length + PNG_TAIL.length];
					stream.read(buffer, PNG_HEAD.length, buffer.length - PNG_HEAD.length
							- PNG_TAIL.length);
					stream.close();
					System.arraycopy(PNG_HEAD, 0, buffer, 0, PNG_HEAD.length);
					System.arraycopy(PNG_TAIL, 0, buffer, buffer.length - PNG_TAIL.length,
							PNG_TAIL.length);
				}

				// BitmapFactory returns null for data it cannot decode, which leaves the slot
				// empty.
				bitmap[index] = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
			}
			catch (OutOfMemoryError e)
			{
				System.out.println("<createImage()> : OutOfMemoryError");
				releaseMemory();
				e.printStackTrace();
				// After releaseMemory the load is retried.
				return createImage(index);
			}
			catch (Exception e)
			{
				// Any other failure, such as a missing asset, is logged and reported as false; the
				// slot stays null.
				System.out.println("<createImage()> : " + e.toString());
				e.printStackTrace();
				return false;
			}
			
			// A fresh load gets a full cleanupInterval before recycleBitmaps can free it.
			bitmapCreateTime[index] = System.currentTimeMillis();
			
		}

		return result;
	}

	/**
	 * For a loaded image this is its width times IMAGERATE. Otherwise the size is read from the
	 * asset's header through getImageOptions without loading pixels.
	 */
	public static int getImageWidth(int index)
	{
		return bitmap[index] == null ? getImageOptions(index).outWidth
				: bitmap[index].getWidth() * getImageRate();
	}
	
	public static int getImageHeight(int index)
	{
		return bitmap[index] == null ? getImageOptions(index).outHeight
				: bitmap[index].getHeight() * getImageRate();
	}
	
	public static int getImageRate()
	{
		return IMAGERATE;
	}

	/**
	 * inJustDecodeBounds makes BitmapFactory fill only outWidth and outHeight without allocating
	 * pixels. It returns null if opening or reading the asset throws.
	 */
	private static BitmapFactory.Options getImageOptions(int index)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try
		{
			InputStream inputStream = assetManager.open(FILESNAME[index] + ".dat");
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		}
		catch (Exception e)
		{
			System.out.println("<getImageOptions()> : " + e.toString());
			e.printStackTrace();
			options = null;
		}
		return options;
	}

	/**
	 * Sixteen bytes written in front of the stored data when an asset's flag byte is non-zero.
	 */
	private static final byte[]	PNG_HEAD	= { (byte) 0x89, (byte) 0x50, (byte) 0x4E,
			(byte) 0x47, (byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A, 0, 0,
			0, (byte) 0x0D, (byte) 0x49, (byte) 0x48, (byte) 0x44, (byte) 0x52 };
	
	/**
	 * Twelve bytes appended after the stored data in the same case.
	 */
	private static final byte[]	PNG_TAIL	= { 0, 0, 0, 0, (byte) 0x49, (byte) 0x45,
			(byte) 0x4E, (byte) 0x44, (byte) 0xAE, (byte) 0x42, (byte) 0x60,
			(byte) 0x82 };

	/**
	 * Only the length is used: that many leading bytes of each asset are skipped before the flag
	 * byte.
	 */
	private static byte[]	imgHead	= { 100, 101, 98, 97, 111 };
	
	/**
	 * Compass heading from point 1 to point 2 with screen y pointing down: 0 is up, 90 right, 180
	 * down and 270 left. Example: (0,0) to (-10,0) gives atan2(-10, 0) = -90, wrapped to 270.
	 */
	public static float getPosition(float x1, float y1, float x2, float y2)
	{
		return getPositiveAngle((float) (Math.atan2(x2 - x1, y1 - y2)/ Math.PI * 180));
	}

	/**
	 * Wraps by whole turns into 0..360, with 360 itself kept. Example: -30 becomes 330 and 725
	 * becomes 5. Recursion depth grows with the number of turns removed.
	 */
	public static float getPositiveAngle(float angle)
	{
		if (angle < 0)
		{
			angle = getPositiveAngle(angle+360);
		}
		else if (angle > 360)
		{
			angle = getPositiveAngle(angle - 360);
		}
		return angle;
	}
	
	/**
	 * Fills an anchored rectangle in color with alpha raised to at least 0x88. It draws nothing
	 * when the box lies wholly outside 0..SCREEN_WIDTH horizontally.
	 */
	public static void drawTranslucentCover(Canvas canvas, Paint paint, int x, int y, int w, int h, int anchor, int Alpha, int color)
	{
		if ((anchor & RIGHT) == RIGHT)
		{
			x -= w;
		}
		else if ((anchor & HCENTER) == HCENTER)
		{
			x -= w >> 1;
		}
		if ((anchor & BOTTOM) == BOTTOM)
		{
			y -= h;
		}
		else if ((anchor & VCENTER) == VCENTER)
		{
			y -= h >> 1;
		}

		if (x + w >= 0 && x <= SCREEN_WIDTH)
		{
			color |= 0x88000000;
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x, y, x + w, y + h, paint);
		}
	}

	/**
	 * Cache entry for one cut slice: the source index and clamped box it was cut from, the bitmap,
	 * and the last-use stamp that recycleBitmaps checks.
	 */
	private static class TempBitmap
	{
		int index;
		int srcx;
		int srcy;
		int srcw;
		int srch;
		Bitmap bitmap;
		long createTime;

		private TempBitmap(int index, int srcx, int srcy, int srcw, int srch,
				Bitmap bitmap)
		{
			this.index = index;
			this.srcx = srcx;
			this.srcy = srcy;
			this.srcw = srcw;
			this.srch = srch;
			this.bitmap = bitmap;
			this.createTime = System.currentTimeMillis();
		}

		/**
		 * Matches on all five key fields. A hit refreshes the stamp under the same 1.5 s rule as
		 * full images; a miss returns null so the caller goes on searching.
		 */
		private Bitmap getTempBitmap(int index, int srcx, int srcy, int srcw, int srch)
		{
			if (index == this.index && srcx == this.srcx && srcy == this.srcy
					&& srcw == this.srcw && srch == this.srch)
			{
				if (System.currentTimeMillis() > createTime + 1.5 * 1000)
				{
					createTime = System.currentTimeMillis();
				}
				return this.bitmap;
			}
			else
			{
				return null;
			}
		}

		/**
		 * Frees the slice's pixels only; the caller must also remove the entry from tempBitmaps so
		 * it can never be matched again.
		 */
		private void recycle()
		{
			this.bitmap.recycle();
		}
	}

	
}
