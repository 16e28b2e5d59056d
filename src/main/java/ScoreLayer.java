/*
 * A 20x2 grid of 5x7 tiles whose top row gets fixed label tiles once, then score digits written
 * into chosen cells.
 */
import com.siemens.mp.color_game.TiledLayer;

import javax.microedition.lcdui.Image;

public class ScoreLayer extends TiledLayer
{
 public ScoreLayer(Image img)
 {
   super(20, 2, img, 5, 7);

   this.setCell(0, 0, 11);
   this.setCell(1, 0, 12);
   this.setCell(2, 0, 13);
   this.setCell(3, 0, 1);
   this.setCell(6, 0, 14);
   this.setCell(7, 0, 15);
   this.setCell(8, 0, 13);
   this.setCell(15, 0, 16);
   this.setCell(16, 0, 13);

 }

 public void DisplayValue(int val, int fromcell)
 {
  int[] cellvals=new int[4];

  // split into decimal digits; digit tiles start at index 1
  cellvals[0]=val/1000;
  cellvals[1]=(val-cellvals[0]*1000)/100;
  cellvals[2]=(val-(cellvals[0]*1000+cellvals[1]*100))/10;
  cellvals[3]=val-(cellvals[0]*1000+cellvals[1]*100+cellvals[2]*10);

  // Only fromcell 3, 9 or 17 draws: 3 puts the last digit in cell 4, while 9 and 17 put the last
  // three digits in cells 9–11 or 17–19; e.g. 1234 at 9 sets tiles 3, 4, 5.
  if (fromcell==3) this.setCell(4, 0, cellvals[3]+1);
  if (fromcell==9) for(int i=1; i<4; i++) this.setCell(8+i, 0, cellvals[i]+1);
  if (fromcell==17) for(int i=1; i<4; i++) this.setCell(16+i, 0, cellvals[i]+1);
 }


}
