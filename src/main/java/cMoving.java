/*
 * Moves a platform sprite one pixel per MoveIt call, horizontally or vertically, reversing
 * direction after dist+1 steps. Each call it writes T_MOVING into the three cells starting at its
 * column and clears the cells on either side, so Zolee's tile probes see it as ground. An attached
 * Zolee being carried has its Dir set to follow the platform.
 */
import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

public class cMoving extends Sprite{
  int sx,sy;
  int tlx,tly;
  int dist;
  int distc=0;
  int vh; //vertical or horizontal: 0=hor, 1=vert
  Zolee zol=null;
  int Dir=1;

  TileLayer tl;
  public cMoving (Image im,TileLayer lyer,int tx,int ty,int distance,int tvh) {
    super (im);
    tlx=tx; sx=tx*8;
    tly=ty; sy=ty*8;
    tl=lyer;
    dist=distance;
    vh=tvh;
    this.setPosition(sx,sy);
  }
  
  public void MoveIt() {
    // Vertical platforms clear their current row before moving, since the side clears only cover
    // the same row.
    if (vh==1) for (int i=0;i<3;i++) tl.setCell(((this.getX()-tl.getX())/8)+i,(this.getY()/8),LevelsData.T_EMPTY); // the row it leaves
    if (vh==0) this.move(Dir,0);
    if (vh==1) this.move(0,Dir);
    distc++;
    if (distc>dist) { Dir=-1*Dir; distc=0; }

    if (zol!=null && zol.isForceMoving()) {
      zol.Dir=Dir;
    }
    tl.setCell(((this.getX()-tl.getX())/8)-1,(this.getY()/8),LevelsData.T_EMPTY);
    tl.setCell(((this.getX()-tl.getX())/8),(this.getY()/8),LevelsData.T_MOVING);
    tl.setCell(((this.getX()-tl.getX())/8)+1,(this.getY()/8),LevelsData.T_MOVING);
    tl.setCell(((this.getX()-tl.getX())/8)+2,(this.getY()/8),LevelsData.T_MOVING);
    tl.setCell(((this.getX()-tl.getX())/8)+3,(this.getY()/8),LevelsData.T_EMPTY);
  }

  public void setZolee(Zolee z) {
    zol=z;
  }
}
