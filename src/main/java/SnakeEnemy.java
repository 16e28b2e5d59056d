/*
 * Stationary enemy that turns toward Zolee on each tick and fires the shared Bullet every 31 calls
 * of MoveIt. Frames 0-2 face left and 3-5 face right, for idle, shooting and dead.
 */
import javax.microedition.lcdui.Image;

public class SnakeEnemy extends SimpleEnemy
{
	int incounter = 0;
	final static int PASSIVTIME = 30;
	
	Zolee zol;
	Bullet bullet;
	
	public SnakeEnemy(Image im, TileLayer tlayer, int startcol, int startrow, Zolee _zol, Bullet _bullet)
	{	
		super(im, tlayer, 16, 16, startcol, startrow);
		zol = _zol;
		bullet = _bullet;
	}
	public void MoveIt()
	{
		if (alive)
		{
		
			// Faces right only when Zolee is more than 10 pixels right of its own x.
			if ((zol.getX() - tl.getX()) > (getX()+(10) - tl.getX()))
			{
				Dir = 1;		// goes to the right
			} else
			{
				Dir = -1;
			}
			
			incounter++;
			if (incounter > (PASSIVTIME/6))
			{
				if (Dir == -1)
				{
					setFrame(0);
				}
				else
				{
					setFrame(3);
				}
			}
			// incounter must reach 31 before a shot, then resets to 0, so the shooting frame stays
			// until the count passes 5 again.
			if (incounter > PASSIVTIME)
			{
				if (Dir == -1)
				{
					setFrame(1);
				}
				else
				{
					setFrame(4);
				}
				bullet.setDir(Dir);
				bullet.resetPos();
				bullet.AllowMove = true;
				incounter = 0;
			}
		}
	}
	
	
	public void Die()
	{
		canKillZolee = false;
		alive=false;
		if (Dir == -1)
			setFrame(2);
		else
			setFrame(5);
	}
}
