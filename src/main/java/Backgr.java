/*
 * Background layer 101 by 80 pixels that paints either an image loaded from a resource path or a
 * solid rectangle whose color comes from a numeric code.
 */
import com.siemens.mp.color_game.Layer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Backgr extends Layer {

	Image img;
	int plain=-1;
	
	public Backgr(String fnam) {
		super(101, 80);
		
		// Names longer than two characters are treated as image paths; shorter ones are parsed as
		// the plain code, so a short non-numeric name throws NumberFormatException.
		if (fnam.length()>2) {
		  try {
		    img = Image.createImage(fnam);
		  } catch (Exception e) {}
		}  else plain=Integer.parseInt(fnam);  //plain levels: only color drawing
		
	}
	
	public void paint(Graphics g) {
		if (plain==-1) g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
		else {
		  // Only codes 0 and 1 set a color; any other code fills with whatever color the Graphics
		  // already holds.
		  if (plain==0) g.setColor(0, 230, 230);
		  if (plain==1) g.setColor(0,0,0);
		  g.fillRect(0, 0,getWidth(),getHeight());  
		}
		
	}

	
}
