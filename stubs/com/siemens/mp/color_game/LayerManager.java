/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.color_game), written from the game's calls:
 * an ordered list of layers, painted from the last to the first, so that index 0 lies on top.
 */
package com.siemens.mp.color_game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LayerManager {

	private Vector layers = new Vector();

	public void append(Layer l) {
		remove(l);
		layers.addElement(l);
	}

	public void insert(Layer l, int index) {
		remove(l);
		layers.insertElementAt(l, index);
	}

	public void remove(Layer l) {
		layers.removeElement(l);
	}

	public int getSize() {
		return layers.size();
	}

	public Layer getLayerAt(int index) {
		return (Layer) layers.elementAt(index);
	}

	public void paint(Graphics g, int x, int y) {
		g.translate(x, y);
		synchronized (layers) { // the game thread changes the list while the screen paints it
			for (int i = layers.size() - 1; i >= 0; i--) getLayerAt(i).paint(g);
		}
		g.translate(-x, -y);
	}
}
