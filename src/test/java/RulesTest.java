/*
 * Checks the game's rules on objects built directly, one step at a time, rather than through the
 * running game loop. Levels are loaded into TileLayers from LevelsData, Zolee gets a fresh
 * GameScreen, and enemies, bullets and platforms are moved by calling their step methods by hand.
 * The MIDlet is started once per class, since GameScreen needs a SpriteTest. The last test checks
 * the settings record store directly.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** The rules that the jobs rest on, each through the class that holds it. */
public class RulesTest {

	static SpriteTest st;

	@BeforeClass
	public static void start() {
		st = Phone.start();
	}

	/**
	 * Loads a picture from /images, turning a load error into a test failure.
	 */
	static Image image(String name) {
		try {
			return Image.createImage("/images/" + name + ".png");
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Level numbers start at 1 here, while the tables in LevelsData start at 0: level(1) goes with
	 * bonusboxes[0].
	 */
	static TileLayer level(int n) {
		LevelsData lv = new LevelsData();
		TileLayer tl = new TileLayer(image("tiles" + n), lv.getLevCols(n));
		tl.LoadLevel(lv, n);
		return tl;
	}

	/**
	 * Row 8 is the top ground row, as the first test shows, so the scan stops at the first column
	 * where it is empty.
	 */
	static int gap(TileLayer tl) { // the first column with no ground
		int col = 0;
		while (tl.getCell(col, 8) != LevelsData.T_EMPTY) col++;
		return col;
	}

	static Zolee zolee(TileLayer tl, int x, int y) {
		Zolee zol = new Zolee(image("mario"), tl, 2, new GameScreen(st));
		Phone.place(zol, x, y);
		return zol;
	}

	@Test
	public void tileLayerLaysTheDefaultGroundAndFindsTheGroundTopAndHeight() {
		TileLayer one = level(1);
		assertEquals(LevelsData.T_GROUND, one.getCell(0, 8));
		assertEquals(LevelsData.T_GROUND, one.getCell(0, 9));
		assertEquals(LevelsData.T_EMPTY, level(2).getCell(20, 9));
		// Ground at column 0 fills rows 8 and 9, so its top is row 7, the last free row, and its
		// height is 2.
		assertEquals(7, one.getGroundTop(0, 0));
		assertEquals(2, one.getGroundHeight(0));
		int[] box = LevelsData.bonusboxes[0][0];
		// Over a bonus box the ground top is the row just above the box.
		assertEquals(box[1] - 1, one.getGroundTop(box[0], 0));
		assertEquals(8, one.getGroundTop(gap(one), 0));
		assertEquals(0, one.getGroundHeight(gap(one)));
	}

	@Test
	public void bonusBoxContentOfTheLoadedLevelAndOfACellWithNone() {
		LevelsData lv = new LevelsData();
		// Asking for a tile of level 1 makes lv load that level, and later lookups then read level
		// 1's boxes.
		lv.getTile(1, 0, 0);
		for (int[] box : LevelsData.bonusboxes[0])
			assertEquals(box[2], lv.getBonusBoxContent(box[0], box[1]));
		// A cell next to a box has no content and gives -1.
		assertEquals(-1, lv.getBonusBoxContent(LevelsData.bonusboxes[0][0][0] + 1, LevelsData.bonusboxes[0][0][1]));
		lv.getTile(2, 0, 0);
		int[] box = LevelsData.bonusboxes[1][1];
		assertEquals(box[2], lv.getBonusBoxContent(box[0], box[1]));
	}

	@Test
	public void scoreLayerPutsTheDigitsIntoTheirCells() {
		ScoreLayer sl = new ScoreLayer(image("nums"));
		sl.DisplayValue(7, 3);
		sl.DisplayValue(42, 9);
		sl.DisplayValue(180, 17);
		int[] cells = {4, 9, 10, 11, 17, 18, 19};
		int[] digits = {7, 0, 4, 2, 1, 8, 0};
		for (int i = 0; i < cells.length; i++)
			assertEquals(digits[i] + 1, sl.getCell(cells[i], 0));
	}

	@Test
	public void aPilledZoleeCollidesOverHisWholeHeightAndASmallOneOnlyBelowTheOffset() {
		TileLayer tl = level(1);
		Zolee zol = zolee(tl, 40, 48);
		PillEnemy enemy = new PillEnemy(image("pill"), tl, 5, 7);
		// The enemy stands 5 pixels above Zolee's top, so it is hit only by a pilled Zolee, whose
		// box covers his whole height.
		enemy.setPosition(44, 48 - 5);
		zol.setPilled(true);
		assertTrue(zol.collidedWithEx(enemy));
		zol.setPilled(false);
		assertFalse(zol.collidedWithEx(enemy));
		// Horizontal reach is 12 pixels: an enemy at Zolee's x plus 12 misses, and at plus 11 it
		// hits.
		enemy.setPosition(40 + 12, 50);
		assertFalse(zol.collidedWithEx(enemy));
		enemy.setPosition(40 + 11, 50);
		assertTrue(zol.collidedWithEx(enemy));
	}

	@Test
	public void zoleeGoesDownOnlyIntoTheEndPipe() {
		TileLayer tl = level(1);
		for (int tile : new int[] {LevelsData.T_PIPEHEAD_1, LevelsData.T_END_PIPEHEAD_1, LevelsData.T_END_PIPEHEAD_2}) {
			int[] at = Phone.find(tl, tile);
			Zolee zol = zolee(tl, at[0] * 8, at[1] * 8 - 16);
			zol.goDown();
			// Only T_PIPEHEAD_1 refuses him; both end pipe heads let him go down.
			assertEquals(tile != LevelsData.T_PIPEHEAD_1, zol.isGoneDown());
		}
	}

	@Test
	public void zoleeTakesACoinTileAndDiesInAGap() {
		TileLayer two = level(2);
		int[] coin = Phone.find(two, LevelsData.T_COIN);
		Zolee zol = zolee(two, coin[0] * 8, coin[1] * 8);
		// Moving one step onto the coin tile empties its cell and counts the coin.
		zol.MoveMe(1);
		assertEquals(LevelsData.T_EMPTY, two.getCell(coin[0], coin[1]));
		assertEquals(1, zol.getCoins());

		TileLayer one = level(1);
		zol = zolee(one, gap(one) * 8 + 2, 48);
		// At most 10 steps are allowed for him to fall through the gap and die, which costs one of
		// his 2 lives.
		for (int i = 0; i < 10 && zol.isAlive(); i++) zol.MoveMe(1);
		assertFalse(zol.isAlive());
		assertEquals(1, zol.getLives());
	}

	@Test
	public void enemiesTurnAtAWallFallWhereThereIsNoGroundAndSnakesFireAtZolee() {
		TileLayer tl = level(1);
		int[] pipe = Phone.find(tl, LevelsData.T_PIPE_1);
		PillEnemy walker = new PillEnemy(image("pill"), tl, pipe[0] - 1, pipe[1]);
		walker.Dir = 1;
		walker.Mover();
		assertEquals(-1, walker.Dir);
		// The walker starts one column left of the pipe, at x = pipe * 8 - 8, facing right; the
		// wall turns it, and it steps one pixel back.
		assertEquals(pipe[0] * 8 - 8 - 1, walker.getX());
		PillEnemy faller = new PillEnemy(image("pill"), tl, gap(tl), 7);
		faller.Mover();
		// Over the gap one step drops it by grav pixels from row 7's y of 56.
		assertEquals(7 * 8 + SimpleEnemy.grav, faller.getY());

		Zolee zol = zolee(tl, 90, 48);
		Bullet bullet = new Bullet(image("bullet"), tl, 3, 7);
		SnakeEnemy snake = new SnakeEnemy(image("snake"), tl, 3, 7, zol, bullet);
		// After PASSIVTIME + 1 steps the snake faces Zolee to its right and has fired; the bullet
		// moves 3 pixels a step, and moving Zolee to x 0 turns the snake left.
		for (int i = 0; i <= SnakeEnemy.PASSIVTIME; i++) snake.MoveIt();
		assertEquals(1, snake.Dir);
		assertTrue(bullet.AllowMove);
		int x = bullet.getX();
		bullet.MoveIt();
		assertEquals(x + 3, bullet.getX());
		zol.setPosition(0, 48);
		snake.MoveIt();
		assertEquals(-1, snake.Dir);
	}

	@Test
	public void flowersRiseAndSink() {
		FlowerEnemy flower = new FlowerEnemy(image("flower"), level(1), 24, null, 3);
		int y = flower.getY();
		for (int i = 0; i < 24; i++) flower.MoveIt();
		// 24 steps raise the flower 16 pixels, and 40 more bring it back to where it started.
		assertEquals(y - 16, flower.getY());
		for (int i = 0; i < 40; i++) flower.MoveIt();
		assertEquals(y, flower.getY());
	}

	@Test
	public void aPlatformTurnsAfterItsDistanceAndLaysItsTiles() {
		TileLayer tl = level(2);
		cMoving platform = new cMoving(image("moving"), tl, 20, 4, 48, 0);
		// After 49 steps the platform is 49 pixels right of column 20, one past its distance of
		// 48, where it turns; the next step brings it back to 48.
		for (int i = 0; i <= 48; i++) platform.MoveIt();
		assertEquals(-1, platform.Dir);
		assertEquals(20 * 8 + 49, platform.getX());
		assertEquals(LevelsData.T_MOVING, tl.getCell(platform.getX() / 8, 4));
		platform.MoveIt();
		assertEquals(20 * 8 + 48, platform.getX());
		cMoving lift = new cMoving(image("moving"), tl, 20, 1, 16, 1);
		// With a last argument of 1 the platform moves down instead: 16 steps from row 1 lay its
		// three tiles in row 3 and clear row 2.
		for (int i = 0; i < 16; i++) lift.MoveIt();
		for (int col = 20; col < 23; col++) {
			assertEquals(LevelsData.T_EMPTY, tl.getCell(col, 2));
			assertEquals(LevelsData.T_MOVING, tl.getCell(col, 3));
		}
	}

	@Test
	public void aFirstStartKeepsTheDefaultsAndSavingAgainReplacesTheRecord() throws Exception {
		// Deleting the store makes the next start find no settings and keep its defaults.
		RecordStore.deleteRecordStore("sm55opts");
		SpriteTest fresh = Phone.start();
		assertTrue(fresh.bSound);
		assertTrue(fresh.bVibra);
		assertFalse(fresh.bNoBack);
		fresh.bNoBack = true;
		fresh.SaveSettings();
		fresh.SaveSettings();
		RecordStore rs = RecordStore.openRecordStore("sm55opts", false);
		assertEquals(1, rs.getNumRecords());
		// Two saves still leave one record; its four bytes were 1 in the first place in both
		// tests, followed by bSound, bVibra and bNoBack as 1 or 0.
		assertArrayEquals(new byte[] {1, 1, 1, 1}, rs.getRecord(1));
		rs.closeRecordStore();
	}
}
