/*
 * Ties the MIDlet lifecycle to MidiPlayer: construction builds the player, start plays it, pause
 * stops it, destroy releases it.
 */
package main;

import javax.microedition.midlet.MIDlet;

public final class GameMidlet extends MIDlet {
	public GameMidlet() {
		new MidiPlayer(new GameSettings());
	}

	protected void startApp() {
		MidiPlayer.play();
	}

	protected void pauseApp() {
		MidiPlayer.stop();
	}

	protected void destroyApp(boolean unconditional) {
		MidiPlayer.release();
	}
}
