/*
 * Checks the title screen right after a fresh start, driving SplashScreen through its commands and
 * keys. Tests compare painted pixels, the state of the title music's player, the options list and
 * the saved settings record. The last test feeds a key sequence that changes the level a new game
 * starts on.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** The start, the title screen and its commands: jobs 1 to 5 and 7. */
public class TitleTest {

	SpriteTest st;
	SplashScreen ss;

	@Before
	public void start() {
		st = Phone.start();
		ss = Phone.shown(st, SplashScreen.class);
	}

	@Test
	public void startShowsTheTitleWithItsCommandsAndMusicWhileSoundIsOn() throws Exception {
		assertEquals(Arrays.asList(ss.newCommand, ss.optionsCommand, ss.aboutCommand, ss.exitCommand), Phone.commands(ss));
		assertEquals(Phone.colour(ss.img, 50, 40), Phone.pixel(ss::paint, 50, 40));
		st.bSound = true;
		// The title music follows bSound each time the title paints: on when sound is set, stopped
		// when it is not.
		Phone.pixel(ss::paint, 0, 0);
		assertTrue(Phone.playing(ss.player));
		st.bSound = false;
		Phone.pixel(ss::paint, 0, 0);
		assertFalse(Phone.playing(ss.player));
	}

	@Test
	public void aboutShowsTheBoxUntilAboutAgainOrAnyKey() {
		int title = Phone.pixel(ss::paint, 0, 20);
		ss.commandAction(ss.aboutCommand, ss);
		// The about box paints this colour at 0,20; a second About, or any key, brings the title
		// back.
		assertEquals(0x000096, Phone.pixel(ss::paint, 0, 20));
		ss.commandAction(ss.aboutCommand, ss);
		assertEquals(title, Phone.pixel(ss::paint, 0, 20));
		ss.commandAction(ss.aboutCommand, ss);
		ss.keyPressed(ss.getKeyCode(Canvas.LEFT));
		assertEquals(title, Phone.pixel(ss::paint, 0, 20));
	}

	@Test
	public void optionsShowTheSettingsAndBackStoresTheTicks() throws Exception {
		boolean[] was = {st.bSound, st.bVibra, st.bNoBack};
		ss.commandAction(ss.optionsCommand, ss);
		List options = Phone.shown(st, List.class);
		// The list rows are, in order, sound, vibration and no background, ticked as the settings
		// stand.
		assertEquals(3, options.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(was[i], options.isSelected(i));
			options.setSelectedIndex(i, !was[i]);
		}
		// The list's first command is Back, which stores the changed ticks and returns to the same
		// splash.
		st.commandAction((Command) Phone.commands(options).elementAt(0), options);
		assertArrayEquals(new boolean[] {!was[0], !was[1], !was[2]}, new boolean[] {st.bSound, st.bVibra, st.bNoBack});
		assertSame(ss, Phone.shown(st, SplashScreen.class));
	}

	@Test
	public void savedSettingsAreReadBackAtTheNextStart() {
		st.bSound = false;
		st.bVibra = false;
		st.bNoBack = true;
		st.SaveSettings();
		// Starting again reads the saved record back.
		SpriteTest next = Phone.start();
		assertFalse(next.bSound);
		assertFalse(next.bVibra);
		assertTrue(next.bNoBack);
	}

	@Test
	public void exitSavesTheSettingsAndEndsTheMIDlet() throws Exception {
		st.bSound = false;
		st.bVibra = true;
		st.bNoBack = false;
		ss.commandAction(ss.exitCommand, ss);
		assertNotSame(st, MIDletBridge.getCurrentMIDlet());
		RecordStore rs = RecordStore.openRecordStore("sm55opts", false);
		// After Exit the record holds 1, then 0 for sound, 1 for vibration and 0 for no
		// background.
		assertArrayEquals(new byte[] {1, 0, 1, 0}, rs.getRecord(1));
		rs.closeRecordStore();
	}

	@Test
	public void upRightDownFireStartsOnLevel3AndOneOfTheFourOutOfOrderBreaksTheSequence() {
		for (int action : new int[] {Canvas.UP, Canvas.RIGHT, Canvas.DOWN, Canvas.FIRE})
			ss.keyPressed(ss.getKeyCode(action));
		// Up, Right, Down, Fire before Start Game starts on currLev 2, that is level 3; a second
		// Right in the sequence leaves the start at level 1.
		assertEquals(2, Phone.newGame(st).currLev);
		Phone.shown(st, GameScreen.class).keyPressed(-12);
		Phone.shown(st, SplashScreen.class);
		for (int action : new int[] {Canvas.UP, Canvas.RIGHT, Canvas.RIGHT, Canvas.DOWN, Canvas.FIRE})
			ss.keyPressed(ss.getKeyCode(action));
		assertEquals(0, Phone.newGame(st).currLev);
	}
}
