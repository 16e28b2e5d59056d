/*
 * Plays the real game in the headless phone and checks what it shows and does. Each test starts
 * the MIDlet afresh, opens a game from the title screen with Phone.newGame, then presses keys and
 * polls GameScreen fields with Phone.waitFor until the awaited state comes. To set up a scene, a
 * test freezes the loop with Phone.pause, moves Zolee or changes fields, then presses key 48 again
 * to resume. The game thread keeps running between asserts, so any check on a changing value is
 * made through waitFor rather than read once.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The game itself, started with Start Game: jobs 6 and 8 to 15. */
public class GameTest {

	SpriteTest st;
	GameScreen gs;

	/**
	 * Fixes all three settings before each test so the game does not depend on what a previous
	 * test saved; with bNoBack false the background picture is drawn, which the first test
	 * compares against.
	 */
	@Before
	public void start() {
		st = Phone.start();
		st.bSound = true;
		st.bVibra = true;
		st.bNoBack = false;
	}

	/**
	 * Presses and releases at once, so the key is not held between ticks; the jump test relies on
	 * this to get the short hop.
	 */
	void tap(int action) {
		gs.keyPressed(gs.getKeyCode(action));
		gs.keyReleased(gs.getKeyCode(action));
	}

	@Test
	public void startGameShowsLevel1WithLivesCoinsTimeTitleBackgroundAndMusic() {
		SplashScreen ss = Phone.shown(st, SplashScreen.class);
		gs = Phone.newGame(st);
		// The splash keeps its bLoading flag set after handing over to the game.
		assertTrue(ss.bLoading);
		assertEquals(0, gs.currLev);
		// The score row is written by the game thread, so the test waits for its first non-empty
		// cell before reading it.
		Phone.waitFor("the score row", () -> gs.sl.getCell(4, 0) != 0);
		assertEquals(1 + 2, gs.sl.getCell(4, 0)); // 2 lives: the digit tiles start at 1
		// Cells 9 to 11 show the coin count 000, each as tile 1 + 0.
		for (int cell = 9; cell < 12; cell++)
			assertEquals(1 + 0, gs.sl.getCell(cell, 0));
		assertEquals(1 + 1, gs.sl.getCell(17, 0)); // the time counts down from 180
		assertEquals(0, gs.ltxt.getFrame());
		Phone.waitFor("the level's title", () -> gs.ltxtcnt > 0);
		// With bNoBack false, pixel 0,0 of the painted background matches the background image
		// itself.
		assertEquals(Phone.colour(gs.bg.img, 0, 0), Phone.pixel(gs.bg::paint, 0, 0));
		assertTrue(Phone.playing(gs.player));

		// Key -12 (the red key in this class's test names) ends the game and returns to the title;
		// a second game with bNoBack set then paints a flat colour instead of the picture.
		gs.keyPressed(-12);
		st.bNoBack = true;
		Phone.shown(st, SplashScreen.class);
		gs = Phone.newGame(st);
		assertEquals(0x00e6e6, Phone.pixel(gs.bg::paint, 0, 0));
	}

	@Test
	public void zoleeHopsJumpsHigherWhileUpIsHeldRunsAndTheLevelScrolls() {
		gs = Phone.newGame(st);
		Zolee zol = gs.zol;
		int y = zol.getY();
		// A one-element array lets the lambda record the smallest y, that is the highest point,
		// seen across all polls.
		int[] top = {y};
		tap(Canvas.UP);
		Phone.waitFor("a hop", () -> (top[0] = Math.min(top[0], zol.getY())) < y && !zol.isJumping());
		assertTrue(y - top[0] < 16);
		// GAME_B is pressed and never released, so it stays held for the rest of the test.
		gs.keyPressed(gs.getKeyCode(Canvas.GAME_B));
		Phone.waitFor("a high jump", () -> zol.getY() < y - 24);
		// The tile layer's x turns negative once the level scrolls left under Zolee.
		Phone.waitFor("the level to scroll", () -> gs.tl.getX() < 0);
		assertTrue(zol.isAlive());
		// 101 is the screen width used by Phone.pixel, so Zolee stays in the left half while the
		// level scrolls.
		assertTrue(zol.getX() <= 101 / 2);
	}

	@Test
	public void boxesHitFromBelowGiveACoinAPillAndAHeart() {
		// System.out is captured because the Vibrator only prints a line per vibration; the
		// finally block puts the old stream back even if a wait times out.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			gs = Phone.newGame(st);
			int ground = gs.zol.getY();
			// Each box is {column, row, content}: the column times 8 gives the pixel x under it,
			// and the content is checked below.
			int[][] boxes = LevelsData.bonusboxes[0];
			for (int b = 0; b < 2; b++) {
				int[] box = boxes[b];
				// Paused first so the placement is not overwritten by a tick; key 48 resumes, then
				// the hop hits the box from below.
				Phone.pause(gs);
				Phone.place(gs.zol, box[0] * 8, ground);
				gs.keyPressed(48);
				tap(Canvas.UP);
				Phone.waitFor("the box to turn empty", () -> gs.tl.getCell(box[0], box[1]) == LevelsData.T_BB_OUT);
				// Waiting for the landing ensures the next box starts from the ground, not
				// mid-jump.
				Phone.waitFor("Zolee to land", () -> !gs.zol.isJumping());
			}
			assertEquals(LevelsData.BB_COIN, boxes[0][2]);
			assertEquals(1, gs.zol.getCoins());
			assertEquals(LevelsData.BB_PILL, boxes[1][2]);
			gs.keyPressed(gs.getKeyCode(Canvas.RIGHT)); // after the pill
			Phone.waitFor("Zolee to take the pill", () -> gs.zol.isPilled());
			gs.keyReleased(gs.getKeyCode(Canvas.RIGHT));
			// Taking the pill made the Vibrator print an 80 ms vibration.
			assertTrue(printed.toString().contains("Vibrator: 80 ms"));
		} finally {
			System.setOut(out);
		}
		// Finds the heart among the first seCnt entries of se, the goodies that share the array
		// with the enemies.
		SimpleEnemy heart = null;
		for (int i = 0; i < gs.seCnt; i++)
			if (gs.se[i] instanceof Goodies && gs.se[i].getType() == LevelsData.BB_HEART) heart = gs.se[i];
		Phone.pause(gs);
		// The heart is started on its own column and then set onto Zolee, so the next tick after
		// key 48 resumes counts it as taken.
		gs.StartGoodie(heart.getStartCol(), LevelsData.BB_HEART);
		heart.setPosition(gs.zol.getX(), gs.zol.getY());
		gs.keyPressed(48);
		// Lives go from 2 to 3.
		Phone.waitFor("the extra life", () -> gs.zolLives == 3);
		assertFalse(heart.isVisible());
	}

	@Test
	public void anEnemyKillsZoleeTakesOnlyHisPillOrDiesWhenHeLandsOnIt() {
		st.startlevel = 3; // its pill enemy starts farther away than Zolee's flashing lasts
		gs = Phone.newGame(st);
		Zolee first = gs.zol;
		Phone.waitFor("the pill enemy to kill Zolee", () -> !first.isAlive());
		// A new Zolee object means the level was rebuilt, and the GameTime check waits until its
		// clock has run.
		Phone.waitFor("the level to start again", () -> gs.zol != first && gs.GameTime < 1800);
		Phone.pause(gs);
		Zolee zol = gs.zol;
		SimpleEnemy pill = gs.se[0];
		// Level 3's data (index 2) lists a pill enemy first, so se[0] is that enemy.
		assertEquals(LevelsData.SE_PILL, LevelsData.enemys[2][0][2]);
		zol.setPilled(true);
		gs.keyPressed(48);
		// A pilled Zolee loses only the pill to the enemy and lives on.
		Phone.waitFor("the enemy to take the pill", () -> !zol.isPilled());
		// The enemy counts as passed once its x plus 8 is left of Zolee's x.
		Phone.waitFor("the enemy to pass", () -> pill.getX() + 8 < zol.getX());
		assertTrue(zol.isAlive());
		Phone.pause(gs);
		// Zolee is put 32 pixels above the enemy, already jumping and falling, so the resumed loop
		// lands him on it.
		Phone.place(zol, pill.getX(), pill.getY() - 32);
		zol.setJumping(true);
		zol.linfalling = true;
		gs.keyPressed(48);
		Phone.waitFor("the enemy to die", () -> !pill.isAlive());
		assertTrue(zol.isAlive());
		assertFalse(pill.canKillZolee);
	}

	@Test
	public void platformsOnLevel2CarryZoleeToAndFroAndHeFallsWhenHeStepsOff() {
		st.startlevel = 2;
		gs = Phone.newGame(st);
		cMoving platform = gs.mvs[0];
		// distc above 0 shows the platform has started its run.
		Phone.waitFor("the platform to move", () -> platform.distc > 0);
		Phone.pause(gs);
		Zolee zol = gs.zol;
		// Zolee stands on the platform: 16 pixels above its top, 4 pixels in from its left edge.
		Phone.place(zol, platform.getX() + 4, platform.getY() - 16);
		gs.keyPressed(48);
		// Waiting for Dir to go to -1 and back to 1 covers one full round trip.
		Phone.waitFor("the platform to turn back", () -> platform.Dir == -1);
		Phone.waitFor("the platform to turn again", () -> platform.Dir == 1);
		assertTrue(zol.isAlive());
		// Still on top and within 2 pixels of his starting offset, so he was carried both ways.
		assertEquals(platform.getY() - 16, zol.getY());
		assertTrue(Math.abs(zol.getX() - platform.getX() - 4) <= 2);
		// LEFT stays held, walking him off the platform's edge.
		gs.keyPressed(gs.getKeyCode(Canvas.LEFT));
		Phone.waitFor("Zolee to fall", () -> zol.getY() > platform.getY());
	}

	@Test
	public void zoleeDiesByAnEnemyOrTheTimeLosesALifeAndWithNoneLeftTheGameIsOver() {
		gs = Phone.newGame(st);
		Zolee first = gs.zol;
		Phone.waitFor("the pill enemy to kill Zolee", () -> !first.isAlive());
		Phone.waitFor("the death tune", () -> Phone.playing(gs.mdie));
		Phone.waitFor("the level to start again", () -> gs.zol != first && gs.GameTime < 1800);
		// The death cost one of the 2 lives.
		assertEquals(1, gs.zol.getLives());

		Phone.pause(gs);
		// GameTime 1 makes the clock run out on the next tick after key 48 resumes.
		gs.GameTime = 1;
		gs.keyPressed(48);
		Phone.waitFor("the time to run out", () -> !gs.zol.isAlive());
		// The enemy is still more than 12 pixels away, the reach at which Zolee and an enemy
		// collide, so this death came from the time.
		assertTrue(gs.se[0].getX() > gs.zol.getX() + 12);

		Phone.waitFor("the game to be over", () -> gs.bGOver);
		// With no lives left the count goes below zero and the thread stops.
		assertEquals(-1, gs.zolLives);
		assertFalse(gs.talive);
		assertEquals(0, Phone.pixel(gs::paint, 50, 70));
		// The game-over frame is third from the end of ltxt's frames; the pause frame is the last
		// one.
		assertEquals(gs.ltxt.getFrameSequenceLength() - 3, gs.ltxt.getFrame());
		// Row 3 of levtxt's 11-pixel rows, sampled at y = 3 * 11 + 5 = 38, is what the game-over
		// screen paints at 50,30.
		assertEquals(Phone.colour(gs.levtxt, 40, 3 * 11 + 5), Phone.pixel(gs::paint, 50, 30));
	}

	/**
	 * Puts Zolee on the level's end pipe head, 16 pixels above its row, then resumes and presses
	 * DOWN; isGoneDown is checked right away, so the key press must set it without waiting for a
	 * tick.
	 */
	void downTheEndPipe() {
		Phone.pause(gs);
		int[] pipe = Phone.find(gs.tl, LevelsData.T_END_PIPEHEAD_1);
		Phone.place(gs.zol, pipe[0] * 8, pipe[1] * 8 - 16);
		gs.keyPressed(48);
		gs.keyPressed(gs.getKeyCode(Canvas.DOWN));
		assertTrue(gs.zol.isGoneDown());
	}

	@Test
	public void downOnTheEndPipeClearsTheLevelAndTheNextStartsWithLivesAndCoinsKept() {
		gs = Phone.newGame(st);
		Zolee zol = gs.zol;
		// Five extra coins, to see that they carry over into level 2.
		zol.incCoin(5);
		downTheEndPipe();
		// Layers paint from the last index to the first, so index size minus 2 is drawn behind
		// every layer but the last.
		Phone.waitFor("Zolee to sink behind the tiles", () -> gs.lm.getLayerAt(gs.lm.getSize() - 2) == zol);
		Phone.waitFor("the win tune", () -> Phone.playing(gs.mwin));
		assertEquals(20, gs.GTimeStep);
		// currLev 1 is level 2, and a new Zolee with a running clock shows it has started.
		Phone.waitFor("level 2", () -> gs.currLev == 1 && gs.zol != zol && gs.GameTime < 1800);
		assertEquals(2, gs.zol.getLives());
		assertEquals(5, gs.zol.getCoins());

		gs.keyPressed(-12);
		// startlevel 3 is the level after which the game ends, so its end pipe sets bDEnd and
		// paints the soon picture.
		st.startlevel = 3;
		Phone.shown(st, SplashScreen.class);
		gs = Phone.newGame(st);
		downTheEndPipe();
		Phone.waitFor("the end of the game", () -> gs.bDEnd);
		assertFalse(gs.talive);
		assertEquals(Phone.colour(gs.soon, 50, 40), Phone.pixel(gs::paint, 50, 40));
	}

	@Test
	public void key0PausesWithThePausePictureAndKey0AgainGoesOn() throws InterruptedException {
		gs = Phone.newGame(st);
		Phone.pause(gs);
		assertTrue(gs.GamePaused);
		assertFalse(Phone.playing(gs.player));
		int time = gs.GameTime;
		// Row 5 of levtxt's rows, sampled at y = 5 * 11 + 5 = 60, is the pause text.
		assertEquals(Phone.colour(gs.levtxt, 40, 5 * 11 + 5), Phone.pixel(gs::paint, 50, 30));
		assertEquals(gs.ltxt.getFrameSequenceLength() - 1, gs.ltxt.getFrame());
		Thread.sleep(1000); // a player's pause: the game stands still through it
		assertEquals(time, gs.GameTime);
		gs.keyPressed(48);
		Phone.waitFor("the game to go on", () -> gs.GameTime < time);
		assertTrue(Phone.playing(gs.player));
	}

	@Test
	public void theRedKeyStopsTheMusicAndBringsBackTheTitleWhereStartGameBeginsANewGame() throws Exception {
		gs = Phone.newGame(st);
		gs.zol.incCoin(3);
		gs.keyPressed(-12);
		assertFalse(Phone.playing(gs.player));
		// Back on the title, its four commands are there again.
		assertEquals(4, Phone.commands(Phone.shown(st, SplashScreen.class)).size());
		// The same GameScreen object is reused; coins back to 0 and lives back to 2 show it was
		// reset.
		assertSame(gs, Phone.newGame(st));
		assertEquals(0, gs.zol.getCoins());
		assertEquals(2, gs.zol.getLives());
		int time = gs.GameTime;
		Phone.waitFor("the new game to run", () -> gs.GameTime < time);
	}

	@Test
	public void soundOffForTheFirstGameThenOnStartsTheNextGame() {
		// With sound off for the first game, this checks that turning sound on for the reused
		// GameScreen still lets the new game run.
		st.bSound = false;
		gs = Phone.newGame(st);
		gs.keyPressed(-12);
		st.bSound = true;
		Phone.shown(st, SplashScreen.class);
		assertSame(gs, Phone.newGame(st));
		int time = gs.GameTime;
		Phone.waitFor("the new game to run", () -> gs.GameTime < time);
	}

	@Test
	public void theRedKeyWhilePausedLeavesNoPauseForTheNextGame() {
		gs = Phone.newGame(st);
		Phone.pause(gs);
		gs.keyPressed(-12);
		Phone.shown(st, SplashScreen.class);
		Phone.newGame(st);
		// The pause taken before the red key does not carry over into the new game.
		assertFalse(gs.GamePaused);
		int time = gs.GameTime;
		Phone.waitFor("the new game to run", () -> gs.GameTime < time);
	}
}
