/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.color_game): the phone's game canvas is MIDP 2.0's.
 */
package com.siemens.mp.color_game;

public abstract class GameCanvas extends javax.microedition.lcdui.game.GameCanvas {

	protected GameCanvas(boolean suppressKeyEvents) {
		super(suppressKeyEvents);
	}
}
