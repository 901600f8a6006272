/*
 * Plays looping background music through one MediaPlayer per slot and short effects through a
 * SoundPool, each gated by a static on/off flag. The constructor builds both music players and
 * loads the effects, keying each SoundPool sound ID by an SOUND_E_ constant. startSoundPool looks
 * that ID up again on every play.
 */
package belsavia.riffraff_monkey;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {

	/**
	 * Static and false by default, so nothing plays until they are set to true.
	 */
	static boolean music;
	static boolean soundEffects;
	/**
	 * Music slots index the player array, so count must be at least 2.
	 */
	public static final int SOUND_M_OPEN = 0;// 开场背景音乐
	public static final int SOUND_M_PLAY = 1;// 游戏中背景音乐

	public static final int SOUND_E_CHANGEWEAPON = 0;
	public static final int SOUND_E_CLICK = 1;
	public static final int SOUND_E_DEAD_ROBOT_0_0 = 2;
	public static final int SOUND_E_DEAD_ROBOT_0_1 = 3;
	public static final int SOUND_E_DEADBOOM2 = 4;
	public static final int SOUND_E_DEADBOOM = 5;
	public static final int SOUND_E_PASS = 6;
	public static final int SOUND_E_ROBOT1_0 = 7;
	public static final int SOUND_E_ROBOT1_1 = 8;
	public static final int SOUND_E_ROBOT2 = 9;
	public static final int SOUND_E_ROBOT3 = 10;
	public static final int SOUND_E_ROBOT4 = 11;
	public static final int SOUND_E_ROBOT5_0 = 12;
	public static final int SOUND_E_ROBOT5_1 = 13;
	public static final int SOUND_E_ROBOT6_0 = 14;
	public static final int SOUND_E_ROBOT6_1 = 15;
	public static final int SOUND_E_RUN = 16;
	public static final int SOUND_E_SUPERWEAPON = 17;
	public static final int SOUND_E_WEAPON0 = 18;
	public static final int SOUND_E_WEAPON1 = 19;
	public static final int SOUND_E_WEAPON2 = 20;
	public static final int SOUND_E_WEAPON3 = 21;
	public static final int SOUND_E_Z_GET_ITEM = 22;
	public static final int SOUND_E_Z_GET_ITEM2 = 23;
	public static final int SOUND_E_Z_HIT = 24;
	public static final int SOUND_E_Z_HURT = 25;
	public static final int SOUND_E_Z_DEAD = 26;

	private Context context = null;

	MediaPlayer[] player = null;

	SoundPool soundPool = null;

	HashMap<Integer, Integer> soundPoolMap;
	int loadId;

	AudioManager am;
	
	float maxVol;
	float currentVol;

	public Sound(Context context, int count, int poolNum) {
		this.context = context;
		// The AudioManager comes from GameActivity.instance rather than the context argument;
		// maxVol and currentVol hold the music stream's volume indexes.
		am=(AudioManager)GameActivity.instance.getSystemService(Context.AUDIO_SERVICE);
		maxVol=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVol=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// MediaPlayer
		player = new MediaPlayer[count];
		createPlayer(SOUND_M_OPEN, R.raw.bgm_open);
		createPlayer(SOUND_M_PLAY, R.raw.bgm_play);
		// SoundPool
		soundPool = new SoundPool(poolNum, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// load returns the sound ID that play needs, and the map ties it to the effect constant.
		// SoundPool loads in the background, so playing right after construction may make no sound
		// yet.
		soundPoolMap.put(SOUND_E_CHANGEWEAPON, soundPool.load(context,
				R.raw.changeweapon, 1));
		soundPoolMap.put(SOUND_E_CLICK, soundPool
				.load(context, R.raw.click, 1));
		soundPoolMap.put(SOUND_E_DEAD_ROBOT_0_1, soundPool.load(context,
				R.raw.dead_robot_0_1, 1));
		soundPoolMap.put(SOUND_E_DEADBOOM2, soundPool.load(context,
				R.raw.deadboom2, 1));
		soundPoolMap.put(SOUND_E_PASS, soundPool.load(context, R.raw.pass, 1));
		soundPoolMap.put(SOUND_E_ROBOT1_0, soundPool.load(context,
				R.raw.robot1_0, 1));
		soundPoolMap.put(SOUND_E_ROBOT1_1, soundPool.load(context,
				R.raw.robot1_1, 1));
		soundPoolMap.put(SOUND_E_ROBOT2, soundPool.load(context, R.raw.robot2,
				1));
		soundPoolMap.put(SOUND_E_ROBOT4, soundPool.load(context, R.raw.robot4,
				1));
		soundPoolMap.put(SOUND_E_ROBOT6_0, soundPool.load(context,
				R.raw.robot6_0, 1));
		soundPoolMap.put(SOUND_E_ROBOT6_1, soundPool.load(context,
				R.raw.robot6_1, 1));
		soundPoolMap.put(SOUND_E_SUPERWEAPON, soundPool.load(context,
				R.raw.superweapon, 1));
		soundPoolMap.put(SOUND_E_WEAPON0, soundPool.load(context,
				R.raw.weapon0, 1));
		soundPoolMap.put(SOUND_E_WEAPON1, soundPool.load(context,
				R.raw.weapon1, 1));
		soundPoolMap.put(SOUND_E_WEAPON2, soundPool.load(context,
				R.raw.weapon2, 1));
		soundPoolMap.put(SOUND_E_WEAPON3, soundPool.load(context,
				R.raw.weapon3, 1));
		soundPoolMap.put(SOUND_E_Z_GET_ITEM, soundPool.load(context,
				R.raw.z_get_item, 1));
		soundPoolMap.put(SOUND_E_Z_GET_ITEM2, soundPool.load(context,
				R.raw.z_get_item2, 1));
		soundPoolMap.put(SOUND_E_Z_HIT, soundPool.load(context,
				R.raw.z_hit, 1));
		soundPoolMap.put(SOUND_E_Z_HURT, soundPool.load(context,
				R.raw.z_hurt, 1));
		soundPoolMap.put(SOUND_E_Z_DEAD, soundPool.load(context,
				R.raw.z_dead, 1));
	}
	
	/**
	 * Creates once per slot; a later call for a filled slot keeps the existing player. Looping
	 * makes the music repeat until paused or stopped.
	 */
	public void createPlayer(int index, int id) {
		if (player[index] == null) {
			player[index] = MediaPlayer.create(context, id);
			player[index].setLooping(true);
		}
	}
	
	public void startPlayer(int index){
		// Skips a player that is already playing, so repeated calls don't restart the track.
		if (music&&player[index]!=null&&!player[index].isPlaying()){
			player[index].start();
		}
	}
	
	/**
	 * id must be a key loaded in the constructor; get returns null for any other key, such as
	 * SOUND_E_RUN, and unboxing null throws NullPointerException.
	 */
	public void startSoundPool(int id) {
		if (soundEffects){
			// Volume is re-read on every play, so changes made since construction apply. It is
			// passed as both left and right volume, with priority 1, loop 0 (play once) and rate
			// 1.
			currentVol=am.getStreamVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(soundPoolMap.get(id), currentVol, currentVol, 1, 0,1f);
		}
	}
	
	public void paused(int index){
		// Does nothing for an empty slot or one that isn't playing, so it may be called at any
		// time.
		if (player[index] != null && player[index].isPlaying()) {
			player[index].pause(); 
		}
	}
	public void stop(int index){
		if (player[index] != null && player[index].isPlaying()) {
			player[index].stop(); 
		}
	}
}
