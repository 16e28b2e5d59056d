/*
 * MIDlet that owns the display and switches between the splash canvas, the options list and the
 * game screen. The sound, vibra and no-background options live in fields that other screens read.
 * They are loaded from a record store at start and saved on exit as four booleans: a validity flag
 * written as true, then sound, vibra and no backgrounds.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class SpriteTest extends MIDlet implements CommandListener 
{

	private Display display;
	private GameScreen gs;
	/**
	 * Created along with the MIDlet, so its constructor's image and audio loading runs before
	 * startApp.
	 */
	private SplashScreen ss = new SplashScreen(this);

	public boolean bSound = true;
	public boolean bFx = false;
	public boolean bVibra = true;
	public boolean bNoBack = false;

	//boolean data
	//0 - whether the options are valid
	//1 - sound
	//2 - vibra
	//3 - no backgrounds

	static String RSname = "sm55opts";
	static RecordStore recordstore = null;
	static byte[] optdata;
	
	/**
	 * Level that NewGame passes to initLevel; the splash key sequence can raise it, and Splash
	 * sets it back to 1.
	 */
	int startlevel = 1;
	
	protected void destroyApp(boolean b) 
	{
		// Settings are written before the MIDlet ends.
		SaveSettings();
		display.setCurrent(null);
		notifyDestroyed();
	}

	protected void pauseApp() 
	{
	}

	public void NewGame()
	{
		// The game screen and its pictures are built once and reused for later games; only coins,
		// lives and the level are reset.
		if (gs == null)
		{
			gs = new GameScreen(this);
			gs.LoadPics();
		}
		gs.zolCoins = 0;
		gs.zolLives = 2;
		
		gs.initLevel(startlevel);
		
		display.setCurrent(gs);
	}


	
	private List selList;
	private static final String setupItems[] = {"Sound", "Vibra", "No Backgrounds"};

	public void SetupForm()
	{
		selList = new List("Options", Choice.MULTIPLE, setupItems, null);
		selList.addCommand(new Command("Back", Command.BACK, 2));
		selList.setCommandListener(this);
		selList.setSelectedIndex(0, bSound);
		selList.setSelectedIndex(1, bVibra);
		selList.setSelectedIndex(2, bNoBack);
		display.setCurrent(selList);
	}

	public void commandAction(Command c, Displayable s)
	{
		// BACK is the only command on the options list. Each flag is cleared, set again from its
		// checkbox, and then the splash returns.
		if (c.getCommandType() == Command.BACK)
		{
			bSound = false;
			bVibra = false;
			bNoBack = false;
			if(selList.isSelected(0)) 
			{
				bSound = true;
			}
			if(selList.isSelected(1)) 
			{
				bVibra = true;
			}
			if(selList.isSelected(2)) 
			{
				bNoBack = true;
			}
			Splash();
		}		
	}

	public void Splash()
	{
		System.gc();

		ss.bLoading = false;
		ss.bAbout = false;
		ss.cheat = 0;
		
		startlevel = 1;
		
		ss.addcmds();
		display.setCurrent(ss);
		
	}
	
	//Start the game
	protected void startApp()
	{
		display = Display.getDisplay(this);
		LoadSettings();
		Splash();
		
	}


	public void LoadSettings()
	{
		try
		{
			// Creating the store if it is absent means a first run finds zero records and keeps
			// the field defaults. SaveSettings later opens it with create set to false.
			recordstore =RecordStore.openRecordStore(RSname, true);									// for the first time
			int numberofrecords = recordstore.getNumRecords();
			if (numberofrecords > 0)
			{
				optdata = recordstore.getRecord(1);
				DataInputStream optin=new DataInputStream(new ByteArrayInputStream(optdata)); // get the contents from data
				// The validity flag is read only to skip past it.
				optin.readBoolean();	// validity flag
				bSound = optin.readBoolean();
				bVibra = optin.readBoolean();
				bNoBack = optin.readBoolean();
			}
			recordstore.closeRecordStore();
		}
		catch (RecordStoreException rex){} 
		catch (IOException ioex){}
	}
	public void SaveSettings()
	{
		try
		{
			try
			{
				recordstore=RecordStore.openRecordStore(RSname, false);			
				ByteArrayOutputStream optbstream=new ByteArrayOutputStream();
				DataOutputStream optout =  new DataOutputStream(optbstream);
				try
				{										
					optout.writeBoolean(true);
					optout.writeBoolean(bSound);
					optout.writeBoolean(bVibra);
					optout.writeBoolean(bNoBack);
					optdata = optbstream.toByteArray();															// store the record
					// An empty store takes the record directly. Otherwise the store is deleted and
					// recreated, so the new record again gets id 1, the id that LoadSettings
					// reads.
					if (recordstore.getNumRecords() == 0)
					{
						recordstore.addRecord(optdata, 0, optdata.length);
					} else
					{
						recordstore.closeRecordStore();
						RecordStore.deleteRecordStore(RSname);
						recordstore = RecordStore.openRecordStore(RSname, true);
						recordstore.addRecord(optdata, 0, optdata.length);
					}
					recordstore.closeRecordStore();
				}
				catch (IOException ioe){}
			}
			catch (RecordStoreNotFoundException rsnfe){}
		}
		catch (RecordStoreException rse){}
	}
	
	
}
