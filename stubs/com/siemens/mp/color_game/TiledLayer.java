/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.color_game), written from the game's calls:
 * a grid of cells, each showing a tile of the picture (cell 0 empty, cell n the n-th tile, row by row).
 * Outside the grid a cell reads 0 and a write is dropped: the game looks past its edges.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TiledLayer extends Layer {

	private Image img;
	private int tileWidth;
	private int tileHeight;
	private int[][] cells;

	public TiledLayer(int columns, int rows, Image img, int tileWidth, int tileHeight) {
		super(columns * tileWidth, rows * tileHeight);
		this.img = img;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		cells = new int[rows][columns];
	}

	private boolean inGrid(int col, int row) {
		return row >= 0 && row < cells.length && col >= 0 && col < cells[row].length;
	}

	public void setCell(int col, int row, int tile) {
		if (inGrid(col, row)) cells[row][col] = tile;
	}

	public int getCell(int col, int row) {
		return inGrid(col, row) ? cells[row][col] : 0;
	}

	public void paint(Graphics g) {
		if (!isVisible()) return;
		for (int row = 0; row < cells.length; row++)
			for (int col = 0; col < cells[row].length; col++)
				if (cells[row][col] > 0) drawPiece(g, img, cells[row][col] - 1, tileWidth, tileHeight, getX() + col * tileWidth, getY() + row * tileHeight);
	}
}
