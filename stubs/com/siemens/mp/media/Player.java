/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.media): plays through a MIDP media player.
 */
package com.siemens.mp.media;

public class Player {

	private javax.microedition.media.Player player;

	Player(javax.microedition.media.Player player) {
		this.player = player;
	}

	public void start() throws MediaException {
		try {
			player.start();
		} catch (javax.microedition.media.MediaException e) {
			throw new MediaException(e.getMessage());
		}
	}

	public void stop() throws MediaException {
		try {
			player.stop();
		} catch (javax.microedition.media.MediaException e) {
			throw new MediaException(e.getMessage());
		}
	}

	public void setLoopCount(int count) {
		player.setLoopCount(count);
	}

	public void close() {
		player.close();
	}
}
