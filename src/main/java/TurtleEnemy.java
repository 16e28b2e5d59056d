/*
 * Walking enemy, 8 by 12 pixels, that patrols with Mover but turns back before a drop. After Die
 * it blinks for 25 calls of MoveIt, then stands still and can hurt Zolee again.
 */
import javax.microedition.lcdui.Image;

public class TurtleEnemy extends SimpleEnemy
{
	int froffset = 2;
	int inactivecnt = 25;
	
	public TurtleEnemy(Image im, TileLayer tlayer, int startcol, int startrow)
	{
		super(im, tlayer, 8, 12, startcol, startrow);
	}
	public void MoveIt() 
	{
		if (alive)
		{
			// froffset 0 picks the right-facing frames 0-1 and froffset 2 the left-facing frames
			// 2-3, while FrameCounter alternates between 0 and 1.
			setFrame(FrameCounter+froffset);
			Mover();
			// check the walking direction
			if (Dir == 1)
			{
				// Turns when the ground ahead is lower. Standing at y 52 on passable row 7, a
				// ground top of 8 ahead gives 56 > 52.
				if ( (tl.getGroundTop((getX()+8 - tl.getX())/8, getY()/8)-1)*8 > getY())
				{
					Dir = -1;
				}
				froffset = 0;
			} else
			{
				if ( (tl.getGroundTop((getX() - tl.getX())/8, getY()/8)-1)*8 > getY())
				{
					Dir = 1;
				}
				froffset = 2;
			}
			FrameCounter++;
			if (FrameCounter > 1)
				FrameCounter = 0;
			
		} else
		{
			inactivecnt--;
			if (inactivecnt <= 0)
			{
				canKillZolee = true;
				inactivecnt = 0;
				setFrame(5);
			}
			else 
			{
				if (getFrame() == 4)
					setFrame(5);
				else
					setFrame(4);
			}
		}
	}
	
	public void Die()
	{
		alive = false;
		canKillZolee = false;
		setFrame(4);
	}
}
