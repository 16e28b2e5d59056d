/*
 * Controls the player sprite against the shared TileLayer: each MoveMe call collects coins,
 * detects moving-platform tiles under the feet, steps sideways through LinearMoving, advances a
 * parabolic jump or a linear fall, lands on or bumps under tiles, then places the sprite. Logical
 * coordinates live in sx/sy and are copied to the sprite only by MoveMe, goDown, ForceFall and
 * Die. DrawMe then picks the animation frame from the same flags. After StartDie clears alive, Die
 * advances the death animation one step per call and returns false once it has left the screen.
 */
import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

public class Zolee extends Sprite {

    /**
     * Static, so shared by all instances: the upward speed of the jump parabola, raised while the
     * jump key is held (max 12) and reset to 6 on landing.
     */
    static int vy0 = 6;
    static final int grav = 2;
    /**
     * Distance in pixels from sy down to the feet line used by every ground test.
     */
    int y_offset;
    /**
     * Base height of the current jump; syt counts steps since the jump started.
     */
    int cy;
    int syt;
    int sx;
    int sy;
    int Dir = 1; // direction
    public int pixelSpeed;
    /**
     * Vertical collision band starts collY pixels below the top; collH keeps it ending at 16.
     */
    int collH = 12;
    int collY = 4;
    boolean Moving = false;
    boolean ForceMoving = false;
    public boolean CantMove;
    boolean Jumping = false;
    boolean JumpKey = false;
    public boolean SecondChance = false;
    boolean ondafloor = false;
    boolean alive = true;
    public boolean GoneDown = false;
    TileLayer tl;
    GameScreen gs;
    int Lives = 2;
    int Coins = 0;
    int Score = 0;
    int Time = 100;
    boolean Pilled = false;
    public boolean Flashing = false;
    /**
     * Counts DrawMe calls while flashing; flashing stops after 30.
     */
    int FlashTime = 30;
    int diemode;

    /**
     * Places the sprite so its feet sit on the ground of the given column, e.g. column 5 with
     * ground top row 7 gives x=40, y=56-8=48.
     */
    public Zolee(Image img, TileLayer lyer, int column, GameScreen g) {
        super(img, 14, 16);
        gs = g;
        y_offset = 8;
        pixelSpeed = 2;
        tl = lyer;
        this.setPosition(column * 8, tl.getGroundTop(column, 0) * 8 - y_offset); //scaleabhängig von Zolees Platzierung
        sx = this.getX();
        sy = cy = this.getY();
    }

    public void setLives(int l) {
        Lives = l;
    }

    public int getLives() {
        return Lives;
    }

    public int getCoins() {
        return Coins;
    }

    public void incCoin(int i) {
        Coins = Coins + i;
    }

    public void setvDir(int i) {
        Dir = i;
    }

    public boolean isMoving() {
        return Moving;
    }

    public void setForceMoving(boolean b) {
        ForceMoving = b;
    }

    public boolean isForceMoving() {
        return ForceMoving;
    }

    /**
     * Drops two tiles at once without touching the jump state.
     */
    public void ForceFall() {

        sy = sy + 16;
        this.setPosition(sx, sy);

    }

    public void setJumpKey(boolean b) {
        JumpKey = b;
    }

    public boolean isJumping() {
        return Jumping;
    }

    public void setJumping(boolean b) {
        Jumping = b;
        if (Moving && Jumping) { //Linear moving
            SecondChance = true;
        }
    }

    public void setMoving(boolean b) {
        Moving = b;
    }

    public boolean isAlive() {
        return alive;
    }

    /**
     * cy snapshots the current height so the mode 0 arc in Die starts from here.
     */
    public void StartDie(int mode) {
        diemode = mode;
        Lives--;
        cy = sy;
        alive = false;
    }

    /**
     * Replaces the box tile with its emptied form and lets GameScreen spawn the box content at
     * that column.
     */
    private void getBonusBox(int bx, int by) {
        this.tl.setCell(bx, by, LevelsData.T_BB_OUT);
        gs.StartGoodie(bx, tl.lv.getBonusBoxContent(bx, by));
    }

    public boolean isPilled() {
        return Pilled;
    }

    /**
     * Pilled gives the full 16 pixel collision band, otherwise the top 4 rows are ignored; any
     * change starts flashing.
     */
    public void setPilled(boolean pilled) {
        if (pilled) {
            this.setCollOffset(0);
        } else {
            this.setCollOffset(4);
        }
        Flashing = true;
        Pilled = pilled;
    }

    public void setCollOffset(int y) {
        collY = y;
        collH = 16 - collY;
    }

    /**
     * Horizontal overlap treats Zolee as 12 pixels wide; vertical overlap uses the band from
     * getY()+collY to getY()+16.
     */
    public boolean collidedWithEx(SimpleEnemy ex) {
        if ((ex.getX() >= this.getX() && this.getX() + 12 > ex.getX() || ex.getX() <= this.getX() && ex.getX() + ex.getFWidth() > this.getX()) && (ex.getY() >= this.getY() + collY && ex.getY() < this.getY() + 16 || ex.getY() <= this.getY() + collY && ex.getY() + ex.getFHeight() > this.getY() + collY)) {
            return true;
        } else {
            return false;
        }
    }
    int dt = 0;

    /**
     * Mode 0 traces an arc from cy: dt 0,1,2 gives cy, cy-11, cy-20, peaking at dt 6 (cy-36),
     * while x drifts 3 pixels per call in Dir. Other modes drop 8 pixels per call. Returns false
     * once sy passes 80.
     */
    public boolean Die() {
        alive = false;
        if (diemode == 0) {
            this.setFrame(20);
            sx = this.getX() + (Dir * 3);
            sy = cy - (12 * dt - 1 * dt * dt);
            dt++;
        } else {
            sy = sy + 8; //fallway
        }
        this.setPosition(sx, sy);
        if (sy > 80) {
            return false; //means death sequence stopped
        } else {
            return true;
        }
    }
    int movndx = 0;
    int offset = 0;

    /**
     * Frames 0-4 face right and 5-9 face left, with 10 added for the pilled set; walking cycles
     * movndx 0,1,2,3,1,2,3, jumping uses +4, and crouching overrides with 21/22. While flashing,
     * offset toggles each call, alternating both sets.
     */
    public void DrawMe() {
        if (Flashing) {
            if (offset == 10) {
                offset = 0;
            } else {
                offset = 10;
            }

            FlashTime--;
            if (FlashTime == 0) {
                FlashTime = 30;
                Flashing = false;
            }
        } else if (Pilled) {
            offset = 10;
        } else {
            offset = 0;
        }

        int dimg;

        if (Dir == 1) {//right
            dimg = 0 + offset;
        } else {
            dimg = 5 + offset;
        }
        // While carried by a platform the right-facing set is used regardless of Dir.
        if (ForceMoving) {
            dimg = 0 + offset; // forced moving : I want to see zolee moving
        }

        if (Moving) {
            this.setFrame(dimg + movndx);
            movndx++;
            if (movndx > 3) {
                movndx = 1;
            }
        }

        if (Jumping) {
            this.setFrame(dimg + 4);
        }

        if (!Moving && !Jumping) {
            this.setFrame(dimg);
        }

        if (ondafloor) {
            if (Dir == 1) {
                this.setFrame(21);
            } else {
                this.setFrame(22);
            }
        }
    }

    public boolean islinfalling() {
        return linfalling;
    }

    public boolean isGoneDown() {
        return GoneDown;
    }

    public void standup() {
        if (Pilled) { //   kein else noetig
            setCollOffset(0);
            ondafloor = false;
        }
    }

    /**
     * Looks at the tile one row below the feet under sx; the two pipe head tiles shift sx (+1 or
     * -6) and set GoneDown. Otherwise a pilled Zolee crouches: ondafloor selects frames 21/22 and
     * the collision band drops to the bottom 12 rows until standup.
     */
    public void goDown() {
        if (tl.getCell((sx - tl.getX()) / 8, (sy + y_offset + 1 + 8) / 8) == LevelsData.T_END_PIPEHEAD_1) {
            sx++;
            GoneDown = true;
        }
        if (tl.getCell((sx - tl.getX()) / 8, (sy + y_offset + 1 + 8) / 8) == LevelsData.T_END_PIPEHEAD_2) {
            sx = sx - 6;
            GoneDown = true;
        }
        if (!GoneDown && Pilled) {
            ondafloor = true;
            setCollOffset(4);
        }
        this.setPosition(sx, sy);
    }
    /**
     * oldsy holds the previous height so MoveMe can tell rising from falling.
     */
    int oldsy = -1;
    /**
     * Overrides the drawn height for one MoveMe call only; reset to -1 at its end.
     */
    int cheatdrawsy = -1; // no cheat when negative
    public boolean falling = false;
    boolean linfalling = false;
    /**
     * Horizontal offsets of the two landing probes, chosen by Dir in MoveMe.
     */
    int sens_l, sens_r;
    int ghl, ghr, gh;
    int movingoffset;
    int movghr, movghl, movghm;

    /**
     * Probes ground tops under the left edge, middle (+6) and right edge (+12) in the row at
     * sy+movingoffset. A step is taken only when the leading edge's ground is not above the feet
     * line; flush 0 takes no step, and then a blocked leading edge nudges sx 1 pixel back.
     * CantMove stays true unless a step was allowed. If the middle ground lies below the feet
     * while not jumping, a linear fall off the ledge starts.
     */
    private void LinearMoving(int flush) {
        CantMove = true;
        if (Pilled) {
            movingoffset = 0;
        } else {
            movingoffset = y_offset;
        }


        movghr = tl.getGroundTop((sx + 12 - tl.getX()) / 8, (sy + movingoffset) / 8) * 8;
        movghl = tl.getGroundTop((sx - tl.getX()) / 8, (sy + movingoffset) / 8) * 8;
        movghm = tl.getGroundTop((sx + 6 - tl.getX()) / 8, (sy + movingoffset) / 8) * 8;
        if (Dir == 1) {
            if (movghr >= sy + y_offset) {
                sx = this.getX() + (zSpeed * Dir * flush);
                CantMove = false;
                if (!Jumping && movghm > sy + y_offset) {
                    Jumping = true;
                    linfalling = true;
                }
            }
            if (movghr < sy + y_offset && flush == 0) {
                sx--;
            }
        } else {
            if (movghl >= sy + y_offset) {
                sx = this.getX() + (zSpeed * Dir * flush);
                CantMove = false;
                if (!Jumping && movghm > sy + y_offset) {
                    Jumping = true;
                    linfalling = true;
                }
            }
            if (movghl < sy + y_offset && flush == 0) {
                sx++;
            }
        }
    }
    /**
     * Pixels per horizontal step: 3 normally, 1 while carried.
     */
    public int zSpeed = 3;

    public void MoveMe(int flush) {
        if (Dir == 1) {
            sens_l = 4;
            sens_r = 9;
        } else {
            sens_l = 3;
            sens_r = 9;
        }
        // Falling this low starts the falling death mode; MoveMe checks again at 54 after moving.
        if (this.sy > 57) {
            Jumping = false;
            Moving = false;
            StartDie(1);
        }
        // Coins are checked only below the top edge, at x+1 and x+9 in the head row; one coin per
        // call, left probe first.
        if (sy > 0) {
            if ((tl.getCell((sx + 1 - tl.getX()) / 8, (sy) / 8) == LevelsData.T_COIN) || (tl.getCell((sx + 9 - tl.getX()) / 8, (sy) / 8) == LevelsData.T_COIN)) {
                if (tl.getCell((sx + 1 - tl.getX()) / 8, (sy) / 8) == LevelsData.T_COIN) {
                    tl.setCell((sx + 1 - tl.getX()) / 8, (sy) / 8, LevelsData.T_EMPTY);
                } else {
                    tl.setCell((sx + 9 - tl.getX()) / 8, (sy) / 8, LevelsData.T_EMPTY);
                }
                gs.playcoin();
                Coins++;
            }
        }

        if (!Moving) {
            // The tile at x+5 just under the feet tells whether a platform is carrying Zolee;
            // walking cancels the carry.
            if (tl.getCell((sx + 5 - tl.getX()) / 8, (sy + 20) / 8) == LevelsData.T_MOVING) {
                ForceMoving = true;
                zSpeed = 1;
            } else {
                ForceMoving = false;
                zSpeed = 3;
            }
        }
        else {
            zSpeed = 3;
            ForceMoving = false;
        }
        ////////////// Linear Moving //////////////////////
        if (Moving || ForceMoving) {
            LinearMoving(flush);
        } else {
            LinearMoving(0);
        }

        if (Jumping) {
            // With vy0 6, syt 0 to 4 gives cy, cy-5, cy-8, cy-9, cy-8, so falling turns true on
            // the fifth call.
            if (!linfalling) {
                oldsy = sy;
                sy = cy - (vy0 * syt - 1 * syt * syt);
                syt++;
                if (sy > oldsy) {
                    falling = true;
                } else {
                    falling = false;
                }
            } else
            // linear moving from ramp falling
            {
                // Ledge falls and ceiling bumps descend a constant 8 pixels per call.
                falling = true;
                sy = sy + 8;
            }

            if (sy > 0) {
                if (falling) {
                    // Landing probes read ground tops just under the feet; either being above the
                    // feet line ends the jump.
                    ghl = this.tl.getGroundTop((sx + sens_l - this.tl.getX()) / 8, (sy + y_offset + 2) / 8) * 8;
                    ghr = this.tl.getGroundTop((sx + sens_r - this.tl.getX()) / 8, (sy + y_offset + 2) / 8) * 8;
                    if (ghl < sy + y_offset || ghr < sy + y_offset) {
                        Jumping = false;
                    }
                    if (ghl < sy + y_offset) {
                        // Clamps against the column height: height 2 gives gh=(9-2)*8=56, so sy at
                        // 56 or more becomes 48.
                        gh = (9 - this.tl.getGroundHeight((sx + sens_l - this.tl.getX()) / 8)) * 8;
                        sy = ghl - y_offset;
                        if (sy >= gh) {
                            sy = gh - y_offset;
                        }
                    }
                    if (ghr < sy + y_offset) {
                        sy = ghr - y_offset;
                        gh = (9 - this.tl.getGroundHeight((sx + sens_r - this.tl.getX()) / 8)) * 8;
                        if (sy >= gh) {
                            sy = gh - y_offset;
                        }
                    }
                    // Resets the jump state so the next jump starts from the landing height.
                    if (!Jumping) {
                        syt = 0;
                        cy = sy;
                        vy0 = 6;
                        linfalling = false;
                    }
                } else // getting Up
                {

                    // Holding jump while rising raises vy0 up to 12, which changes the rest of the
                    // parabola since it is recomputed every step.
                    if (JumpKey) {
                        vy0++;
                        if (vy0 > 12) {
                            vy0 = 12;
                        }
                    }
                    gs.playjump();

                    ghl = this.tl.getCell((sx + sens_l - this.tl.getX()) / 8, (sy - 1) / 8);
                    ghr = this.tl.getCell((sx + sens_r - this.tl.getX()) / 8, (sy - 1) / 8);
                    // Tile ids strictly between T_EMPTY_LAST and T_MOVING count as a solid
                    // ceiling; hitting one switches to a linear fall.
                    if ((ghl > LevelsData.T_EMPTY_LAST && ghl < LevelsData.T_MOVING) || (ghr > LevelsData.T_EMPTY_LAST && ghr < LevelsData.T_MOVING)) {
                        linfalling = true;
                        syt = 0;
                        if (!Pilled) {
                            // Draws Zolee snug under the block for this frame, e.g. sy 20 gives
                            // (19/8)*8+5=21.
                            cheatdrawsy = ((sy - 1) / 8) * 8 + 5;
                        } else {
                            cheatdrawsy = ((sy - 1) / 8) * 8 + 8;
                        }
                        cy = sy;

                        if (ghl == LevelsData.T_BONUSBOX) {
                            getBonusBox((sx + sens_l - this.tl.getX()) / 8, (sy - 1) / 8);
                        } else if (ghr == LevelsData.T_BONUSBOX) {
                            getBonusBox((sx + sens_r - this.tl.getX()) / 8, (sy - 1) / 8);
                        }
                    }
                }
            }
        }

        // Keeps Zolee off the left edge.
        if (sx < 1) {
            sx = 1;
        }
        if (this.sy > 54) {
            Jumping = false;
            Moving = false;
            StartDie(1);
        }
        if (cheatdrawsy > -1) {
            this.setPosition(sx, cheatdrawsy);
        } else {
            this.setPosition(sx, sy);
        }
        cheatdrawsy = -1;
    }
}
