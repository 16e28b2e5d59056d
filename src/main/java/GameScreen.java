/*
 * Game canvas that loads images and sounds once, then builds each level from LevelsData into a
 * LayerManager stack: hero, moving stones, tile map, fixed flowers and background. A thread,
 * started on the first paint, runs a loop every 30 ms while talive is set. Each pass scrolls the
 * world, moves the hero, stones and enemies, checks collisions, and handles death, level
 * completion and game over. Key handlers only set the hero's intentions and toggle pause, and the
 * loop acts on them. initLevel must run before the canvas is first painted, since paint and the
 * loop use the objects it creates.
 */
import com.siemens.mp.color_game.GameCanvas;
import com.siemens.mp.color_game.LayerManager;
import com.siemens.mp.color_game.Sprite;
import com.siemens.mp.game.Vibrator;
import com.siemens.mp.media.Manager;
import com.siemens.mp.media.MediaException;
import com.siemens.mp.media.Player;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends GameCanvas implements Runnable {

	LevelsData lv;
	
	/**
	 * Used both to load the coming-soon image on the last level and to stop advancing past it.
	 */
	public static final int NUMBER_OF_LEVELS=3; //numbers of levels in game
	
	public boolean PicsLoaded = false;
	
	LayerManager lm;
	
	int plainmode=0; //0-blue, 1-black
	
	Backgr bg;
	ScoreLayer sl;
	Sprite ltxt;
	TileLayer tl;
	/**
	 * One level's enemies and goodies, with two slots per snake, have to fit in 30 entries; the
	 * moving stones share a 15-entry array.
	 */
	SimpleEnemy[] se = new SimpleEnemy[30];		//Static enemys
	cMoving[]     mvs = new cMoving[15];		//Moving stones
	int seCnt;		//Enemycounter
	int mvCnt;		//Movingcounter
	Zolee zol;
	SpriteTest sp;
	int currLev;
	/**
	 * Lives and coins live here so they carry over when initLevel builds a new hero for the next
	 * or repeated level.
	 */
	public int zolLives=2;
	public int zolCoins=0;
	
	/**
	 * GameTime starts at 1800 and drops by GTimeStep each tick; the display shows GameTime/10, so
	 * 180 at start.
	 */
	int GameTime;
	int GTimeStep;
	boolean bGOver = false;
	boolean bDEnd = false;
	int godowncnt; 
	
	Image pill=null;
	Image turtle=null;
	Image flower=null;
	Image goodies=null;
	Image hero=null;
	Image scores=null;
	Image snake=null;
	Image tiles=null;
	Image levtxt=null;
	Image moving=null;
	Image bullet=null;
	Image soon=null;
	
	Player player;
	Player mdie;
	Player mwin;
	
	boolean mdieplaying;
	
	Vibrator vbr = new Vibrator();
	
	/**
	 * Written by key handlers and read by the loop thread, hence volatile; while false the loop
	 * only sleeps.
	 */
	volatile boolean talive;
	boolean marioalive;
	
	public GameScreen(SpriteTest sp) {
		// Passing false keeps key events flowing to keyPressed and keyReleased.
		super(false);
		this.sp = sp;
	}
	
	public void LoadPics() {
		
		// The flag is set before loading, so a later call skips loading even if it failed partway.
		if (!PicsLoaded) {
		  PicsLoaded=true;
		  // All images share one try, so the first failure leaves every later image null.
		  try {
		    
	        pill = Image.createImage("images/pill.png");
			turtle = Image.createImage("images/turtle.png");
			flower = Image.createImage("images/flower.png");
			snake = Image.createImage("images/snake.png");
			goodies = Image.createImage("images/goodies.png");
			hero = Image.createImage("images/mario.png");
			scores = Image.createImage("images/nums.png");
			levtxt = Image.createImage("images/levtxt.png");
			moving = Image.createImage("images/moving.png");
			bullet = Image.createImage("images/bullet.png");
		
		  } catch (Exception e) {};
		 
		    try {
		      InputStream mwinStream =	getClass().getResourceAsStream("audio/win.mid");
			  
			  mwin = Manager.createPlayer(mwinStream, "audio/x-mid");
			  mwin.setLoopCount(1);
		    } catch (IOException ioe) {
		    	
		    } catch (MediaException me) {
		    	
		    }
		  
		    try {
		      InputStream mdieStream =	getClass().getResourceAsStream("audio/die.mid");
			  mdie = Manager.createPlayer(mdieStream, "audio/x-mid");
			  mdie.setLoopCount(1);
		    } catch(IOException ioe) {
		    	
		    } catch(MediaException me) {
		    	
		    }
		  
		}
		
	}
	
	/**
	 * lndx is 1-based; currLev keeps the 0-based index used for the LevelsData tables.
	 * Synchronized with paint so a frame never sees a half-built layer stack.
	 */
	public synchronized void initLevel(int lndx) {
		
		lv = new LevelsData();  
		lm = new LayerManager(); 
		currLev = lndx-1;
		seCnt=0;
		mvCnt=0;
		GameTime=1800;
		GTimeStep=1;
		bGOver = false;
		bDEnd = false;
		godowncnt=0;
		mdieplaying=false;
		if (sp.bNoBack) plainmode=1; else plainmode=0;
		bg = new Backgr(lv.getBackg(lndx, plainmode));
		
	    if (sp.bSound) {
		  try {
		  
		    InputStream is = getClass().getResourceAsStream(lv.getTone(lndx));
		    // The previous level's tune player is closed before it is replaced.
		    if (player!=null) player.close();
		    
			player = Manager.createPlayer(is, "audio/x-mid");
			player.setLoopCount(4);
		  
		  } catch (Exception e) {
			  
			  
		  }
	    }
	    
	    try {
			// For example, lndx 2 loads "images/tiles2.png".
			tiles = Image.createImage("images/tiles"+Integer.toString(lndx)+".png");
			if (lndx==NUMBER_OF_LEVELS) soon = Image.createImage("images/soon.png");
		} catch (Exception e) {};
		
		tl = new TileLayer(tiles, lv.getLevCols(lndx));
		
	    tl.LoadLevel(lv, lndx);
		
		sl = new ScoreLayer(scores);
		ltxt = new Sprite(levtxt,80,11);
		ltxt.setPosition(getWidth()/2-40,25);
		ltxt.setFrame(lndx-1);
		
		zol = new Zolee(hero, tl, 2, this); 
		zol.setLives(zolLives);
		zol.Coins = zolCoins;
		// Must follow creation of tl and zol, because the enemies take both.
		addEnemysGoodies();
		
		// LayerManager paints index 0 on top. This order puts the hero in front and the stones
		// above the map, with flowers behind the map and the background last. ScrollScreen relies
		// on the hero being first and the background last.
		lm.append(zol);
		for (int i=0;i<mvCnt;i++) lm.append(mvs[i]);
		lm.append(tl);
		// Only type 10 is appended here; other objects are inserted at index 1 by ObjectVisible
		// once they come on screen.
		for (int i=0;i<seCnt;i++) if (se[i].getType()==10) lm.append(se[i]);
		
		lm.append(bg);	
		
		talive=true;
		marioalive=true;
		dcounter = 0;
		
		// paint counts this up for 8 frames and then shows the level banner for 25 frames.
		ltxtcnt=-8;
		if (sp.bSound) {
		  try {
			  mdie.start();
			  mdie.stop();
			  player.start();
		  } catch (MediaException me) { }
		}
	}
	
	public void addEnemysGoodies() {
		
	    // Enemys for this level
	    for (int i=0; i<LevelsData.enemys[currLev].length; i++) {
		  // Each enemy row is {column, row, type}.
		  if (LevelsData.enemys[currLev][i][2]==LevelsData.SE_PILL) se[seCnt] = new PillEnemy(pill, tl, LevelsData.enemys[currLev][i][0], LevelsData.enemys[currLev][i][1]);
		  if (LevelsData.enemys[currLev][i][2]==LevelsData.SE_TURTLE) se[seCnt] = new TurtleEnemy(turtle, tl, LevelsData.enemys[currLev][i][0], LevelsData.enemys[currLev][i][1]);
		  if (LevelsData.enemys[currLev][i][2]==LevelsData.SE_FLOWER) se[seCnt] = new FlowerEnemy(flower, tl, LevelsData.enemys[currLev][i][0], zol, LevelsData.enemys[currLev][i][1]);
		  // A snake takes two slots: its Bullet first, then the snake, which gets the Bullet from
		  // the previous slot.
		  if (LevelsData.enemys[currLev][i][2]==LevelsData.SE_SNAKE) { se[seCnt] = new Bullet(bullet, tl, LevelsData.enemys[currLev][i][0], LevelsData.enemys[currLev][i][1]);
			                                          seCnt++;
		                                              se[seCnt] = new SnakeEnemy(snake, tl, LevelsData.enemys[currLev][i][0], LevelsData.enemys[currLev][i][1], zol, (Bullet)se[seCnt-1]);
		                                            }
		  seCnt++;                                                      
		}
	    //Goodies for this level
	    for (int i=0; i<LevelsData.bonusboxes[currLev].length; i++) {
	      // Goodies sit one row above their box, stay hidden until StartGoodie reveals them, and
	      // take their type from the row's third value.
	      se[seCnt] = new Goodies(goodies, tl, LevelsData.bonusboxes[currLev][i][0], LevelsData.bonusboxes[currLev][i][1]-1);
	      se[seCnt].setVisible(false);
	      se[seCnt].setType(LevelsData.bonusboxes[currLev][i][2]);
		  seCnt++;
		}
	    // Moving stones
	    for (int i=0; i<LevelsData.movings[currLev].length; i++) {
		  mvs[mvCnt] = new cMoving(moving, tl, LevelsData.movings[currLev][i][0], LevelsData.movings[currLev][i][1], LevelsData.movings[currLev][i][2], LevelsData.movings[currLev][i][3]); 
		  mvCnt++;
		}
	}
	
	/**
	 * Reveals every goodie whose type and start column match, so duplicates all appear; a coin
	 * also adds one coin to the hero.
	 */
	public void StartGoodie(int scol, int gtype) {
		for (int i=0; i<seCnt; i++) if (se[i].getType()==gtype && se[i].getStartCol()==scol)  se[i].setVisible(true);
		if (gtype==LevelsData.BB_COIN) { 
			zol.incCoin(1);
			playcoin();
		}
	}
	
	int dcounter = 0;
	
	/**
	 * Returns true once dcounter exceeds time, e.g. Delay(82) on the 83rd call, and keeps
	 * returning true after that. Only initLevel resets the counter.
	 */
	public boolean Delay(int time) {
		dcounter++;
		if (dcounter>time) return true;
		return false;
	}
	
	Thread thread;
	
	int ltxtcnt;
	
	public void ScrollScreen(int d) { //Move all layers except the first and last by d
	    // Scrolls only while the tile layer's x is at most 0 and above (cols-2)*-9+101, with cols
	    // taken from level 1. For 100 columns that lower bound is -781.
	    if (tl.getX()<1 && tl.getX() > (lv.getLevCols(1)-2)*-9+101 ) for (int i=1; i<lm.getSize()-1; i++) lm.getLayerAt(i).move(d, 0);
	}
	
	int i;
	int iDelayTime;

	/**
	 * Visible type<10 objects are inserted once at index 1, just under the hero, and removed when
	 * hidden or off screen. The appended flag prevents double inserts and removals.
	 */
	private boolean ObjectVisible(int objndx) {
		if (se[objndx].isOnScreen() && se[objndx].isVisible()) {
			if (se[objndx].getType()<10 && !se[objndx].appended) {  // Only add movables and goodies for type<10
				se[objndx].appended = true;
				lm.insert(se[objndx],1);
			}
			return true;
		} else {
			if (se[objndx].appended) {
				se[objndx].appended = false;
				lm.remove(se[objndx]);
			}	
			return false;
		}
	}
	
	public synchronized void paint(Graphics g) {
		
		lm.paint(g, 0, 0);
		sl.paint(g);
		
		if (GamePaused) {
			 // The level-text sprite's last frame is the pause banner. Setting ltxtcnt to 0 stops
			 // the banner countdown while paused.
			 ltxt.setFrame(ltxt.getFrameSequenceLength()-1);
			 ltxt.paint(g);
		     ltxtcnt=0;  
		}
		
		if (ltxtcnt>0) {
			ltxt.paint(g);
			ltxtcnt--;
		}
		
		// A negative count is a lead-in. At -8 it takes 8 paints to reach 0, which then becomes 25
		// visible paints.
		if (ltxtcnt<0) {
			ltxtcnt++;
			if (ltxtcnt==0) ltxtcnt=25;
		}
		
		if (bGOver) {
		  g.setColor(0, 0, 0);
		  g.fillRect(0, 0, getWidth(), getHeight());
		  // Frame length-3 is the game-over text, length-2 is level cleared, and frames from 0 are
		  // per-level titles.
		  ltxt.setFrame(ltxt.getFrameSequenceLength()-3);
		  ltxt.paint(g);
		  if (sp.bSound) {
		    try {
		      player.stop();
		    } catch (MediaException me) {}	
		  }
		}
		
		if (bDEnd) {
		  // currLev is still 0-based here, so this is true for the third level's end, and it stays
		  // true once currLev is raised by 2 past the last level.
		  if (currLev>1) {  // Coming soon
			  g.setColor(0, 0, 0);
			  g.fillRect(0, 0, getWidth(), getHeight());
			  g.drawImage(soon, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
		  }
		  else {    // Level cleared
			ltxt.setFrame(ltxt.getFrameSequenceLength()-2);
		    ltxt.paint(g);
	      }
		  if (sp.bSound) {
		    try {
		      player.stop();
		    } catch (MediaException me) {}	
		  }
		}
		
	    // The loop thread starts lazily on the first paint, and only once.
	    if (thread==null) {
		    thread = new Thread(this);
		    thread.setPriority(Thread.MAX_PRIORITY);
		    thread.start();
	    }
		
	}	
	
	boolean screenscrolled = false;
	boolean iszolbehindtl = false;
	boolean zolIsOnMoving = false;
	
	public void run() {			
	  // The loop only ends on an interrupt during sleep.
	  while(true) {
	    if (talive) {
				
		    repaint();
		    
		    if (zol.isAlive()) {
		    		
		      if (!zol.isGoneDown()) {
		    	  
		    	screenscrolled = false;
		    	
		        // When the hero passes mid-screen minus 8 (x>42 on a 101-wide canvas) heading
		        // right, the world shifts left by zSpeed and MoveMe gets 0 instead of 1.
		        if (zol.getX()>getWidth()/2-8 && !zol.CantMove && zol.Dir==1 && (zol.isMoving() || zol.isForceMoving())) {
			       ScrollScreen(-1*zol.zSpeed);
			       screenscrolled = true;
			       zol.MoveMe(0); 
		        } else zol.MoveMe(1);
		      }
		      zol.DrawMe();
			  
	        }
			
	        if (zol.isAlive()) {
				
	          GameTime-=GTimeStep;
	          // Death fires only when GameTime lands exactly on 0. 1800 reaches 0 with steps of 1,
	          // and the clamp below keeps it from going negative.
	          if (GameTime==0 && !zol.isGoneDown()) zol.StartDie(0);
			  if (GameTime<=0) GameTime=0;
			  sl.DisplayValue(zolLives,3); //Lives
			  sl.DisplayValue(zol.getCoins(),9); //Coins
			  sl.DisplayValue(GameTime/10,17); //Time
			  
			  for (i=0; i<mvCnt; i++) {
				mvs[i].MoveIt(); //cMoving objects
				// Reset for each stone, so a stone that held the hero but no longer overlaps him
				// releases him: forced movement is cleared and he falls.
				zolIsOnMoving = false;
			    // The hero counts as standing on a stone when his x is within 10 left to 17 right
			    // of it, and his feet (y+20) are in its top 5 pixels.
			    if (zol.getX()>mvs[i].getX()-10 && zol.getX()<mvs[i].getX()+17 && zol.getY()+20>mvs[i].getY() && zol.getY()+20<mvs[i].getY()+5 )  {
					mvs[i].setZolee(zol);
					zolIsOnMoving = true;
			    } 
				if (!zolIsOnMoving) if (mvs[i].zol!=null) {
					mvs[i].setZolee(null);
					zol.setForceMoving(false);
					zol.ForceFall();
					zol.MoveMe(0);
				}
				
			  }
			  
		      for (i=0; i<seCnt; i++) {
			
		        if (ObjectVisible(i)) {
					
		          se[i].MoveIt();
		          if (zol.collidedWithEx(se[i])) {
			        // Types 1 to 9 are goodies; type 0 and 10 and above are handled as enemies.
			        if (se[i].getType()>0 && se[i].getType()<10) { //Goodie
					  se[i].setVisible(false);
					  if (se[i].getType()==LevelsData.BB_PILL) { //Pill
						  if (sp.bVibra) vbr.triggerVibrator(80); //Vibrate 80
						  zol.setPilled(true);
			      	    }
                      if (se[i].getType()==LevelsData.BB_HEART)	{ //Extra life
						  zolLives++; 
						  zol.setLives(zolLives);
                      }
              		} else {
			          // Landing on a killable enemy while falling kills it. Otherwise a lethal
			          // enemy costs the pill if the hero has one, and kills him only if he is not
			          // flashing.
			          if (zol.falling && se[i].canbeKilled) {se[i].Die(); zol.falling=false; } else //Kill enemy
			          if (se[i].canKillZolee) {
          	            if (!zol.isPilled()) {
                          if (!zol.Flashing) {
                        	if (sp.bVibra) vbr.triggerVibrator(150);
                            zol.StartDie(0);  
                          }
			            } else { 
                          if (sp.bVibra) vbr.triggerVibrator(80);
                      	  zol.setPilled(false);
                        } //Kill Zolee
		              }
		 	        }
		          }
			  
		        } else {if (screenscrolled) {if (se[i].getType()<10) se[i].move(-1*zol.zSpeed, 0); } } //adjust pos after screenscroll
			  }			
		    } else {
			  if (sp.bSound) { 
			    // mdieplaying makes the death tune start once per death; initLevel clears it.
			    if (!mdieplaying) {
			      mdieplaying=true;
			      try {
		            player.stop();
		            mdie.start();
			      } catch (MediaException me) { }
			    }
			  }
			  // Die() runs each tick while the hero is dead; once it returns false the
			  // failed-level handling below begins.
			  marioalive = zol.Die();  
			}  
		
			if (!zol.isJumping()) zol.falling=false;	
			if (zol.isGoneDown()) {  //Zolee is gone down -> level complete 
		      // Done once per descent: the hero moves to just before the background, behind the
		      // tile map, and remaining time drains 20 per tick.
		      if (!iszolbehindtl) {
			    lm.remove(zol);
			    lm.insert(zol,lm.getSize()-1);
			    iszolbehindtl=true;
			    GTimeStep = 20; //increase timestep
			    if (sp.bSound) { 
			      try {
				    player.stop();
				    mwin.start();
				  } catch (MediaException me) { }
				}
			  }
		      zol.move(0, 3); //Push him down further to get out of screen
		      godowncnt++;
		      // After 5 descending ticks, Delay(82) holds about 83 more ticks before the next
		      // level loads.
		      if (godowncnt>4) { //Wait a while and then advance to next level
		        if (Delay(82)) {
				  if (sp.bSound) {
				    try {
					  player.stop();
					  mwin.stop();
					} catch (MediaException me) {}  
				  }
		    	  iszolbehindtl=false; 
		          talive=false;
				  bDEnd = true;
				  zolCoins = zol.getCoins();
				  repaint();
				  serviceRepaints();
				  // For example, currLev 0 becomes 2, initLevel(2) sets it back to 1. After the
				  // last level currLev reaches 4, and no level loads.
				  currLev = currLev + 2; // additional 1 will be added in initLevel
				  if (currLev<NUMBER_OF_LEVELS+1) initLevel(currLev);
				}
		      }
		    } 
			
		    if (!marioalive) {   // Level failed
		      zolLives=zol.getLives(); //Get back life count
			  // The wait is longer with sound (40 ticks) so the death tune can play, against 15
			  // ticks without it.
			  if (sp.bSound) iDelayTime=40; else iDelayTime=15;
		      if (Delay(iDelayTime)) {
		        if (sp.bSound) {
		    	  try {
				    player.stop();
					mdie.stop();
				  } catch (MediaException me) {}							
                }
		    	// Negative lives end the game; otherwise the same level restarts, with currLev+1
		    	// turning the 0-based index back into the 1-based argument.
		    	if (zolLives<0) { bGOver=true; repaint(); talive=false; }
                else initLevel(currLev+1); //Recall the level
			  }
		    }
		
	    } // the loop sleeps while the game stands still too
		    try {
			    // The sleep also runs while talive is false, so a paused or ended game idles in 30
			    // ms steps.
			    Thread.sleep(30);
		    } catch (InterruptedException e) {
		    	return;
		  } 
	  }
	}
	
	boolean GamePaused = false;
	 
	/**
	 * Toggles between running and paused, stopping or restarting the tune to match.
	 */
	private void PauseGame() {
	  if (talive) {
	    talive=false;
	    GamePaused = true;
	    if (sp.bSound) {
	      try {
	        player.stop();
	      } catch (MediaException me) {}
	    }
	  } else {
		talive=true;
		GamePaused = false;
		if (sp.bSound) {
		  try {
		    player.start();	
		  } catch (MediaException m) {}
		}
	  }
	  repaint(); 	 
	}
	
	public void playcoin() {
	}
	
	boolean jumpplayed = false;
	
	public void playjump() {
		if (sp.bFx && !jumpplayed) {
		  jumpplayed = true;
		}
	}
	
	public void keyPressed(int keyCode) {  		
		// Movement keys act only while the game runs and the hero is not descending. GAME_A and
		// GAME_B combine a jump with left or right.
		if (talive) {if (!zol.isGoneDown()) {
		switch(getGameAction(keyCode)) {
		  case UP:
			  zol.setForceMoving(false);
			  zol.setJumpKey(true);
			  zol.setJumping(true); 
		  break;
		  case LEFT:
			  zol.setvDir(-1);
			  zol.setForceMoving(false);
			  zol.setMoving(true);
		  break;
		  case RIGHT:
			  zol.setvDir(1);
			  zol.setForceMoving(false);
			  zol.setMoving(true);
		  break;
		  case DOWN:
			  zol.goDown();
		  break;
		  case GAME_A:
  		      zol.setvDir(-1);
  		      zol.setJumpKey(true);
			  zol.setForceMoving(false);
			  zol.setJumping(true);
			  zol.setMoving(true);
		  break;
		  case GAME_B:
		      zol.setvDir(1);
		      zol.setJumpKey(true);
		      zol.setForceMoving(false);
			  zol.setJumping(true);
		      zol.setMoving(true);
		  break;
		}}}
		
		if (keyCode==KEY_NUM0) { //Pause / resume
			// Pause toggles only when already paused or running, so it is ignored after game over
			// or a level end.
			if (GamePaused) PauseGame(); else if (talive)  PauseGame();
		}
				
		if (keyCode==-12) { //Back to splash screen
			if (sp.bSound) {
			  try {
			    player.stop();
			  } catch (MediaException me) {}
			}
			// Clearing both flags leaves the loop thread idling until a new level sets talive
			// again.
			talive=false;
			GamePaused = false;
			sp.Splash();			
		}
		
	}
	
	public void keyReleased(int keyCode) {  
		// Any key release stops movement and the jump key, and clears jumpplayed so playjump can
		// set it again.
		zol.setMoving(false);
		zol.setJumpKey(false);
		zol.standup();
		jumpplayed = false;
	}

}
