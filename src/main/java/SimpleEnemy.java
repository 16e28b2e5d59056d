/*
 * Base tile-walking enemy sprite. Subclasses call Mover for ground patrols (walk, fall, turn at
 * walls) or MoverEx for arcing hops. Both movers first call checkCells, which samples the tile
 * ahead and the tile below from the shared TileLayer. MoveIt, Die, WakeUp and Collision do nothing
 * here and are overridden per enemy kind.
 */
import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

public class SimpleEnemy extends Sprite
{
	int mType = 0;
	int StartCol = 0;
	boolean alive = true;	
	public boolean canKillZolee = true;
	public boolean canbeKilled = true;
	TileLayer tl;
	int FrameCounter = 1;
	public boolean appended;
	/**
	 * -1 walks left and 1 walks right; both movers flip it when the next cell is blocked.
	 */
	int Dir = -1;
	int nextcell;
	int undercell;
	/**
	 * cx and cy anchor the hop in MoverEx; cy stays fixed, and cx moves only on landing or on
	 * hitting a wall.
	 */
	int cx, cy;
	final static int grav = 4;
	/**
	 * syt and sxt count the vertical and horizontal steps of the current hop.
	 */
	int syt = 1;
	int sxt = 1;
	int FrameWidth;
	int FrameHeight;
	int sx, sy;
	public SimpleEnemy(Image im, TileLayer tlayer, int fw, int fh, int startcol, int startrow)
	{
		super(im, fw, fh);
		FrameWidth = fw;
		FrameHeight = fh;
		tl = tlayer;
		StartCol = startcol;
		// Offsets the start cell so the sprite's bottom 8-pixel band sits on it: fw=fh=16 at
		// column 5, row 7 gives (48, 48).
		setPosition(startcol*8+(fw-8), startrow*8-(fh-8));
		cx = getX();
		cy = getY();
	}
	public int getFWidth()
	{
		return FrameWidth;
	}
	public int getFHeight()
	{
		return FrameHeight;
	}
	/**
	 * Samples cells only when mx > 0; otherwise nextcell and undercell keep their earlier values.
	 * The row comes from the bottom 8-pixel band: FrameHeight 12 and my 52 give row (52+4)/8 = 7.
	 * undercell is the next row down, at a point 4 pixels in.
	 */
	public void checkCells(int mx, int my)
	{
		if (mx > 0)
		{
			// below the playfield there is nothing to check
			if (my > 60)
			{
				nextcell = 0;
				undercell = 0;
				return;
			}
			// if direction goes right, we have to check the cell after the current one
			if ((Dir) == 1)
			{
				nextcell = tl.getCell((mx-tl.getX())/8+1, (my+(FrameHeight-8))/8);
				undercell = tl.getCell((mx-tl.getX()+(8/2))/8, (my+(FrameHeight-8))/8+1);
			} else 
			{
				// enemy is going left, we have to check the current cell
				nextcell = tl.getCell((mx-tl.getX())/8, (my+(FrameHeight-8))/8);
				undercell = tl.getCell((mx-tl.getX()+(8/2))/8, (my+(FrameHeight-8))/8+1);
			}
		}
	}
	public void MoverEx(int vy, int vx) 
	{

		sx = cx + (Dir*vx*sxt);

		// With vy 8, syt values 1 to 4 give a rise of 6, 8, 6 and 0 above cy, so the hop traces a
		// parabola.
		sy = cy - ((vy * syt) - ((2*syt)*(syt)) );
		
		checkCells(sx, sy);
		
		if ((nextcell >= LevelsData.T_EMPTY) && (nextcell <= LevelsData.T_EMPTY_LAST))		// 0 - 10 passable tiles
			{
				if (undercell != LevelsData.T_EMPTY)
				{
					// Snaps the feet onto the last passable row above the ground and restarts the
					// arc.
					sy = tl.getGroundTop(sx/8, sy/8)*8 - (FrameHeight-8);
					syt=1;
					sxt=1;
					cx = sx;
				}
				setPosition(sx, sy);
				
				syt++;
				sxt++;
				return;
			} else
			{
				if (undercell != LevelsData.T_EMPTY)
				{					
					sy = tl.getGroundTop(sx/8, sy/8)*8 - (FrameHeight-8);					
					syt=0;
				}
				cx = sx;
				sxt=0;
				// A blocked cell ends the hop sideways and reverses direction. sxt restarts at 1
				// after the increment below.
				Dir = Dir*-1;
				setPosition(sx, sy);
				syt++;
				sxt++;
			}
	}
	public void Mover() 
	{
		if (alive)
		{
			checkCells(getX(), getY());
			if ((nextcell >= LevelsData.T_EMPTY) && (nextcell <= LevelsData.T_EMPTY_LAST))		// 0 - 10 passable tiles
			{
				// On a solid tile below, it walks level; otherwise it also drops grav pixels. An
				// undercell of 0 from below the playfield therefore keeps it falling.
				if (undercell > LevelsData.T_EMPTY_LAST) 
				{
					move(Dir, 0);
				} else
				{
					move(Dir, grav);
				}
				return;
			} else
			{
				Dir = Dir*-1;
				move(Dir, 0);
			}
		}
	}
	public void MoveIt() 
	{
	};
	public void Die()
	{
	}
	public void WakeUp()
	{
	}
	public void Collision(Zolee zol)
	{
	}
	public boolean isAlive()
	{
		return alive;
	}
	public int getType()
	{
		return mType;
	}
	public void setType(int t)
	{
		mType = t;
	}
	public int getStartCol()
	{
		return StartCol;
	}
	public void ForceMove(int d)
	{
		move(d, 0);
	}
	public boolean isOnScreen()
	{
		// The visible window is x from -1-FrameWidth to 101 and y from -9 to 79.
		if ( (getX() >= (-1-FrameWidth)) && (getX() < 102) && (getY() < 80) && (getY() > -10))
			return true;
		else
			return false;
	}
	public boolean isOutOfScreen()
	{
		// True once the sprite is left of -1-FrameWidth or below y 80.
		if ( (getX() >= (-1-FrameWidth)) && (getY() <= 80) )
			return false;
		else
			return true;
		
	}
	
}
