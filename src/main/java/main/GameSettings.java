/*
 * Static flags and platform code shared by MidiPlayer and the tests.
 */
package main;

public final class GameSettings {
	// The build's target platform code.
	public static String platform="nk";
	public static boolean musicPlaying;
	public static boolean musicEnabled;
}
