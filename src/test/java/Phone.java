import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts SpriteTest in MicroEmulator's headless phone, as the phone would, and reads what it shows. */
class Phone {

	/** Starts the MIDlet anew, after taking a game that still runs back to the menu. */
	static SpriteTest start() {
		// A game still running is taken back to the title with the red key before the MIDlet
		// restarts.
		Object old = MIDletBridge.getCurrentMIDlet();
		if (old instanceof SpriteTest && current((SpriteTest) old) instanceof GameScreen)
			((GameScreen) current((SpriteTest) old)).keyPressed(-12);
		// The first call boots the headless emulator with the sm55 device; later calls restart the
		// MIDlet inside it.
		if (MIDletBridge.getMicroEmulator() == null)
			Headless.main(new String[] {"--usesystemclassloader", "--device", "sm55/device.xml", "SpriteTest"});
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// Waiting for a different instance keeps the old MIDlet from being handed back.
		waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof SpriteTest && MIDletBridge.getCurrentMIDlet() != old);
		SpriteTest st = (SpriteTest) MIDletBridge.getCurrentMIDlet();
		shown(st, SplashScreen.class);
		return st;
	}

	/** Start Game on the title screen; the game's thread runs from its first paint. */
	static GameScreen newGame(SpriteTest st) {
		SplashScreen ss = (SplashScreen) current(st);
		ss.commandAction(ss.newCommand, ss);
		GameScreen gs = shown(st, GameScreen.class);
		// The thread is set at the first paint; tests that pause or read GameTime need it running.
		waitFor("the game to run", () -> gs.thread != null);
		return gs;
	}

	/** Pauses the game with key 0 and waits until its loop stands still. */
	static void pause(GameScreen gs) {
		gs.keyPressed(48);
		// TIMED_WAITING is taken as the loop sleeping in its pause.
		waitFor("the game loop to stand still", () -> gs.thread.getState() == Thread.State.TIMED_WAITING);
	}

	/**
	 * sx, sy and cy are set along with the layer position, so Zolee's own fields agree with where
	 * he is drawn.
	 */
	static void place(Zolee zol, int x, int y) {
		zol.sx = x;
		zol.sy = zol.cy = y;
		zol.setPosition(x, y);
	}

	/** Where a tile first stands in a level's layer, column by column: {column, row}. */
	static int[] find(TileLayer tl, int tile) {
		// Tiles are 8 pixels and levels have 10 rows. The search goes column by column, so the
		// leftmost match wins.
		for (int col = 0; col < tl.getWidth() / 8; col++)
			for (int row = 0; row < 10; row++)
				if (tl.getCell(col, row) == tile) return new int[] {col, row};
		throw new AssertionError("no tile " + tile);
	}

	static void waitFor(String what, BooleanSupplier state) {
		// Each wait polls every 5 ms and fails after 30 seconds.
		long end = System.currentTimeMillis() + 30000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Displayable current(SpriteTest st) {
		return Display.getDisplay(st).getCurrent();
	}

	/** Waits until the phone shows a screen of the type, and hands it back. */
	static <T> T shown(SpriteTest st, Class<T> type) {
		waitFor(type.getName() + " on the screen", () -> type.isInstance(current(st)));
		return type.cast(current(st));
	}

	static Vector commands(Displayable d) throws Exception {
		// MIDP has no public way to list a screen's commands, so the emulator's method is called
		// through reflection.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(d);
	}

	/** Whether the phone's player plays: the stand-in hands on to a MIDP player. */
	static boolean playing(com.siemens.mp.media.Player p) {
		try {
			Field f = p.getClass().getDeclaredField("player");
			f.setAccessible(true);
			return ((javax.microedition.media.Player) f.get(p)).getState() == javax.microedition.media.Player.STARTED;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The colour of a pixel of what a screen or layer paints now. */
	static int pixel(Consumer<Graphics> screen, int x, int y) {
		// The image is the 101 x 80 screen size used by every test.
		Image img = Image.createImage(101, 80);
		screen.accept(img.getGraphics());
		return colour(img, x, y);
	}

	static int colour(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}
}
