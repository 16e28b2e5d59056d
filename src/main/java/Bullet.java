/*
 * Projectile that belongs to a snake. It starts at a pixel spot derived from its tile, cannot be
 * killed, and moves three pixels per step in its direction only while AllowMove is set.
 */
import javax.microedition.lcdui.Image;

public class Bullet extends SimpleEnemy {

	public boolean AllowMove = false;
	
	private int startx;
	private int starty;
	
	public Bullet(Image img, TileLayer tl, int col, int row) {
		super(img, tl, 9, 6, col, row);
		// Column 2 and row 3 give a start of x = 2*8+9 = 25 and y = 3*8-4 = 20.
		startx=col*8+9;
		starty=row*8-4;
		super.canbeKilled = false;
		setPosition(startx,starty);
	}
	
	public void setDir(int dir) {
		super.Dir = dir;
		
		if (super.Dir==1) setFrame(1);
		else setFrame(0);
		
	}
	
	public void MoveIt() {
	  if (AllowMove) move(super.Dir*3,0);
	}
	
	public void resetPos() {
		int mpos;
		if (super.Dir==1) mpos=startx+7;
		else mpos=startx;
		// The tile layer's x is added so the reset spot follows the scrolled map, and facing Dir 1
		// starts seven pixels further right.
		setPosition(mpos+tl.getX(), starty);
	}
	
}
