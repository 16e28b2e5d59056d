/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.color_game), written from the game's calls:
 * a picture cut into frames of the same size, numbered row by row, one of them shown.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	private Image img;
	private int frame;

	public Sprite(Image img) {
		this(img, img.getWidth(), img.getHeight());
	}

	public Sprite(Image img, int frameWidth, int frameHeight) {
		super(frameWidth, frameHeight);
		this.img = img;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public int getFrameSequenceLength() {
		return (img.getWidth() / getWidth()) * (img.getHeight() / getHeight());
	}

	public void paint(Graphics g) {
		if (isVisible()) drawPiece(g, img, frame, getWidth(), getHeight(), getX(), getY());
	}
}
