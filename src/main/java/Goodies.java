/*
 * Bonus item revealed from a box. A coin rises 7 pixels per step while cycling frames 2 and 3; a
 * pill or heart shows frame 0 or 1 and moves by the shared Mover routine.
 */
import javax.microedition.lcdui.Image;

public class Goodies extends SimpleEnemy {

	int framer=2;
	
	public Goodies(Image img, TileLayer tl, int col, int row) {
	  super(img, tl, 8, 8, col, row);
	  // StartCol lets GameScreen.StartGoodie match goodies to the box column that was hit.
	  super.StartCol=col;
	  super.Dir=1;
	}
	
	public void MoveIt() {
		if (getType()==LevelsData.BB_COIN) { //Coin
			setFrame(framer);
			move(0,-7);
			framer++;
			// framer cycles 2, 3, 2, 3, alternating the coin's two frames.
			if (framer>3) framer=2;
		} else {
		    if (getType()==LevelsData.BB_PILL) setFrame(0); //Pill
		    if (getType()==LevelsData.BB_HEART) setFrame(1); //Extra life
		    Mover();
		}
	}
}
