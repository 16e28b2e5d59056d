/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.color_game), written from the game's calls:
 * a rectangle at a position that can be moved, hidden and painted.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Layer {

	private int x;
	private int y;
	private int width;
	private int height;
	private boolean visible = true;

	protected Layer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public abstract void paint(Graphics g);

	// Draws piece n of a picture cut row by row into w x h pieces (a frame or a tile) at x, y.
	static void drawPiece(Graphics g, Image img, int n, int w, int h, int x, int y) {
		int columns = img.getWidth() / w;
		g.drawRegion(img, (n % columns) * w, (n / columns) * h, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
