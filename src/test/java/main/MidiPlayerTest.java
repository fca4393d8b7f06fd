/*
 * Exercises MidiPlayer's static lifecycle through the MIDlet, its platform-dependent prefetch, and
 * how MediaException from start or stop changes the GameSettings flags.
 */
package main;

import static org.junit.Assert.*;
import static javax.microedition.media.Player.*;

import java.lang.reflect.Proxy;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import org.junit.Test;

public class MidiPlayerTest {
	@Test
	public void midletPlaysStopsAndReleases() throws Exception {
		GameMidlet midlet = new GameMidlet();
		// Keep a reference, because release nulls the static field before the CLOSED check.
		Player player = MidiPlayer.player;
		midlet.startApp();
		assertEquals(STARTED, player.getState());
		assertTrue(GameSettings.musicPlaying && GameSettings.musicEnabled);
		midlet.pauseApp();
		// Stopping a started MIDP player returns it to PREFETCHED.
		assertEquals(PREFETCHED, player.getState());
		assertFalse(GameSettings.musicPlaying);
		midlet.destroyApp(true);
		assertEquals(CLOSED, player.getState());
		assertNull(MidiPlayer.player);
		assertNull(MidiPlayer.volumeControl);
		// A new player is needed because release left both static fields null.
		new MidiPlayer(new GameSettings());
		MidiPlayer.volumeControl = null; // a device with no volume control
		// play must still start the player when volumeControl is null.
		MidiPlayer.play();
		assertEquals(STARTED, MidiPlayer.player.getState());
		MidiPlayer.release();
	}

	@Test
	public void prefetchesOnlyOnNkAndSe() {
		GameSettings.platform = "nk";
		new MidiPlayer(new GameSettings());
		assertEquals(PREFETCHED, MidiPlayer.player.getState());
		MidiPlayer.release();
		// Any other platform code leaves the new player only REALIZED.
		GameSettings.platform = "xx";
		new MidiPlayer(new GameSettings());
		assertEquals(REALIZED, MidiPlayer.player.getState());
		MidiPlayer.release();
	}

	@Test
	public void mediaErrorsInPlayAndStop() {
		// One proxy acts as both Player and VolumeControl: start and stop throw, int methods
		// return 0, all others return null.
		Object failing = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Player.class, VolumeControl.class }, (p, m, a) -> {
					if (m.getName().matches("start|stop")) throw new MediaException();
					return m.getReturnType() == int.class ? 0 : null;
				});
		MidiPlayer.player = (Player) failing;
		MidiPlayer.volumeControl = (VolumeControl) failing;
		MidiPlayer.play();
		// A failed start clears both flags.
		assertFalse(GameSettings.musicPlaying || GameSettings.musicEnabled);
		// Setting the flag first shows that a failed stop leaves it unchanged.
		GameSettings.musicPlaying = true;
		MidiPlayer.stop();
		assertTrue(GameSettings.musicPlaying);
	}
}
