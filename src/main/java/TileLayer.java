/*
 * Level map of 8-pixel tiles, 10 rows high and w columns wide, filled from LevelsData entries and
 * queried by enemies for walkable ground. Cells from T_EMPTY to T_EMPTY_LAST count as passable.
 */
import com.siemens.mp.color_game.TiledLayer;

import javax.microedition.lcdui.Image;

public class TileLayer extends TiledLayer
{
	public LevelsData lv;
	
	TiledLayer tl2;
	int x;
	
	
	public TileLayer(Image im, int w)
	{
		super(w, 10, im, 8,  8);
	}
	
	public void LoadLevel(LevelsData lev, int levNdx)
	{
		int startval = 0;
		lv = lev;
		// A leading T_DEF_GROUND entry fills rows 8 and 9 with ground and is itself skipped; every
		// other entry is a column, row and tile triple.
		if (lev.getTile(levNdx, 0, 2) == LevelsData.T_DEF_GROUND)
		{
			startval = 1;
			for (int i = 0; i < lev.getLevCols(levNdx); i++)
			{
				setCell(i, 8, LevelsData.T_GROUND);
				setCell(i, 9, LevelsData.T_GROUND);
			}
		}
		
		for (int i = startval; i < lev.getLen(levNdx); i++)
		{
			setCell(lev.getTile(levNdx, i, 0), lev.getTile(levNdx, i, 1), lev.getTile(levNdx, i, 2));
			
		}
	}
	
	public void ForceMove(int d)
	{
		move(d, 0);
	}
	/**
	 * Scans up from row 9 to the first cell at or below T_EMPTY_LAST. Ground in rows 8 and 9 only
	 * gives 2, and an all-solid column gives 10.
	 */
	public int getGroundHeight(int col)	// counted from the bottom
	{
		int i;
		for (i = 9; i >= 0; i--)
		{
			if (getCell(col, i) <= LevelsData.T_EMPTY_LAST)
			{
				break;
			}
		}
		
		return 9-i;
	}
	
	/**
	 * Returns the last passable row above the first solid one, scanning from fromrow (at least 1)
	 * down to row 8. Ground in row 8 gives 7, and a column with no solid cell gives 8.
	 */
	public int getGroundTop(int col, int fromrow)
	{
		int i;
		if (fromrow < 1)
			fromrow = 1;
		for (i = fromrow; i < 9; i++)
		{
			if ((getCell(col, i) >= LevelsData.T_EMPTY) && (getCell(col, i) <= LevelsData.T_EMPTY_LAST))
				continue;
			else
				break;
		}
		
		return i-1;
	}
}
