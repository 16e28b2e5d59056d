/*
 * Enemy that rises out of the map and sinks back on a timer, and swaps between two frames every
 * third step. It cannot be killed by stomping.
 */
import javax.microedition.lcdui.Image;

public class FlowerEnemy extends SimpleEnemy {

	Zolee z;

	int visTime=0;
	boolean Vis;
	int sPos=0;
	
	/**
	 * Type 10 makes GameScreen append it once at level start behind the tile layer, instead of
	 * inserting and removing it as it scrolls on and off screen.
	 */
	int mType = 10; //type is 10, not removeable
	
	public FlowerEnemy(Image img, TileLayer tl, int col, Zolee zol, int row) {
		super(img, tl, 8, 16, col, row);
		z = zol;
		super.canbeKilled=false;
		setPosition(col*8+4, getY()+16);
		setFrame(super.FrameCounter);
		Vis = true;
	}
	
	public void MoveIt() {
		if (Vis) {
			// sPos caps the rise at 8 steps of 2 pixels, so the flower climbs 16 pixels, which
			// cancels the +16 offset set in the constructor.
			if (sPos<8) {
				sPos++;
				move(0,-2);
			}
			
			visTime++;	
			// visTime counts up to 24 while shown, then jumps to 40 and counts down, so the flower
			// stays hidden 40 steps before it rises again from 0.
			if (visTime==24) {
			  Vis = false;
			  visTime = 40;
			}
		} else {
			if (sPos>0) {
				sPos--;
				move(0,2);
			}
			
			visTime--;
			if (visTime==0) {
			  Vis = true;
			  visTime = 0;
			}
		}
		//Frame animation
		super.FrameCounter++;
		// FrameCounter counts 0,1,2 and the frame flips on the step after 2, i.e. every third
		// step.
		if (super.FrameCounter>2) {
			super.FrameCounter=0;
			if (getFrame()==0) setFrame(1); else setFrame(0);
		}
	}
	
	public int getType() { return mType; };
}
