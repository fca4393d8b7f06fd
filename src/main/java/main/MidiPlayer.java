/*
 * Plays one endlessly looping MIDI tune, loaded from the "/melody.mid" resource, through a static
 * Player shared by all methods. The constructor must run before play, stop or release, which act
 * on that player and record its state in GameSettings flags.
 */
package main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer {
	public static Player player;
	/**
	 * Scaled by ten when play sets the level, so volume 5 gives level 50.
	 */
	public static int volume=0;
	public static VolumeControl volumeControl;
	
	public MidiPlayer(GameSettings settings) {
		InputStream music = this.getClass().getResourceAsStream("/melody.mid");
		try {
			player = Manager.createPlayer(music, "audio/midi");
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {			
			ex.printStackTrace();
		}
		
		try {
			player.realize();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		if(GameSettings.platform.compareTo("nk")==0 || GameSettings.platform.compareTo("se")==0){
			// prefetch only on these platforms
			try {
				player.prefetch();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		player.setLoopCount( -1 ); 		
		volumeControl = (VolumeControl) player.getControl("VolumeControl");
		if (volumeControl != null)
        {
			volumeControl.setLevel(50);
        }
		try {
			music.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void play(){
		try{
			if (volumeControl != null)
				volumeControl.setLevel(volume*10);
			player.start();
			GameSettings.musicPlaying=true;
			GameSettings.musicEnabled=true;
		}					
		catch(MediaException ME){
			// A failed start also clears musicEnabled, switching music off rather than just
			// marking it stopped.
			GameSettings.musicPlaying=false;
			GameSettings.musicEnabled=false;
		}
	}
	
	public static void stop() {
		try{			
			player.stop();
			GameSettings.musicPlaying = false;
		}					
		catch(MediaException e){
			// If stopping fails, the music is taken to still be playing.
			GameSettings.musicPlaying=true;
		}
	}
	
	public static void release() {
		try {
			player.stop();
			player.close();
			volumeControl=null; 
			// Calling play or stop after this needs a new MidiPlayer first, as the player is now
			// null.
			player=null;
			System.gc();
		} catch (MediaException e) {
			e.printStackTrace();
		}			
	}
}
