import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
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

	static SpriteTest start() {
		SpriteTest old = (SpriteTest) (MIDletBridge.getCurrentMIDlet() instanceof SpriteTest ? MIDletBridge.getCurrentMIDlet() : null);
		if (MIDletBridge.getMicroEmulator() == null)
			Headless.main(new String[] {"--usesystemclassloader", "--device", "sm55/device.xml", "SpriteTest"});
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof SpriteTest && MIDletBridge.getCurrentMIDlet() != old);
		SpriteTest st = (SpriteTest) MIDletBridge.getCurrentMIDlet();
		waitFor("the title screen", () -> current(st) instanceof SplashScreen);
		return st;
	}

	static void waitFor(String what, BooleanSupplier state) {
		long end = System.currentTimeMillis() + 20000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Displayable current(SpriteTest st) {
		return Display.getDisplay(st).getCurrent();
	}

	static Vector commands(Displayable d) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(d);
	}

	/** The colour of a pixel of what the canvas paints now. */
	static int pixel(Consumer<Graphics> screen, int x, int y) {
		Image img = Image.createImage(101, 80);
		screen.accept(img.getGraphics());
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
