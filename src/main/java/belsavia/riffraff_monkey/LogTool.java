/*
 * Thin wrapper over Android `Log` under tag "dxGame". Each level prints only when its flag is on
 * and `flag_isExit` is off. `flag_isExit` becomes true only when the master `flag_log` is false,
 * so clearing `flag_log` silences all three methods.
 */
package belsavia.riffraff_monkey;

import android.util.Log;

public class LogTool {
	private static final boolean flag_log = true;									// log开关
	private static final boolean flag_logD = true & flag_log;						// log.D开关
	private static final boolean flag_logI = true & flag_log;						// log.I开关
	private static final boolean flag_logE = true & flag_log;						// log.E开关
	private static final boolean flag_isExit = false | !flag_log;
	private static final String LOG_TAG = "dxGame";

	/**
	 * logD方法 flag_logD开启且flag_isExit关闭时输出
	 * 
	 * @param logMsg
	 * */
	public static void logD(String logMsg) {
		if (flag_logD & !flag_isExit)
			Log.d(LOG_TAG, logMsg);
	}

	/**
	 * logI方法 flag_logI开启且flag_isExit关闭时输出
	 * 
	 * @param logMsg
	 * */
	public static void logI(String logMsg) {
		if (flag_logI & !flag_isExit)
			Log.i(LOG_TAG, logMsg);
	}

	/**
	 * logE方法 flag_logE开启且flag_isExit关闭时输出
	 * 
	 * @param logMsg
	 * */
	public static void logE(String logMsg) {
		if (flag_logE & !flag_isExit)
			Log.e(LOG_TAG, logMsg);
	}

}
