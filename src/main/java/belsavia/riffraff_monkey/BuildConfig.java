package belsavia.riffraff_monkey;

public final class BuildConfig {

	public final static boolean DEBUG = true;

}
