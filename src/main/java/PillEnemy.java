/*
 * An 8x8 enemy that alternates frames 0 and 1 while alive, kills Zolee on contact, and shows frame
 * 2 once dead.
 */
import javax.microedition.lcdui.Image;

public class PillEnemy extends SimpleEnemy
{
 public PillEnemy(Image img, TileLayer tl, int col, int row)
 {
  super(img, tl, 8, 8, col, row);
 }


 public void MoveIt()
 {
   if (alive)
    {
     this.setFrame(FrameCounter);

     Mover();
     FrameCounter++;
     if (FrameCounter>1) FrameCounter=0;
    }
 }


 public void Collision(Zolee zol)
 {
  zol.StartDie(0);
 }


 public void Die()
 {
  alive=false; canKillZolee=false;
  this.setFrame(2);
 }



}
