/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.media): hands the sound on to MIDP's media API,
 * which knows MIDI as "audio/midi", not as "audio/x-mid".
 */
package com.siemens.mp.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager {

	public static Player createPlayer(InputStream is, String type) throws IOException, MediaException {
		if (type.equals("audio/x-mid")) type = "audio/midi";
		try {
			return new Player(javax.microedition.media.Manager.createPlayer(is, type));
		} catch (javax.microedition.media.MediaException e) {
			throw new MediaException(e.getMessage());
		}
	}
}
