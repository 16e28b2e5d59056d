/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.game): the phone's vibrator is a device,
 * so this one says in one line how long the phone would vibrate.
 */
package com.siemens.mp.game;

public class Vibrator {

	public void triggerVibrator(int duration) {
		System.out.println("Vibrator: " + duration + " ms");
	}
}
