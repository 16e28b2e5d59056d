/*
 * Title canvas that shows the splash image, with a loading or About overlay chosen by bLoading and
 * bAbout. It plays the looped title tune while SpriteTest.bSound is set and forwards menu commands
 * to SpriteTest. addcmds and delcmds put the menu on and take it off; SpriteTest.Splash resets the
 * flags and re-adds the menu each time this screen returns.
 */
import com.siemens.mp.media.Manager;
import com.siemens.mp.media.MediaException;
import com.siemens.mp.media.Player;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements CommandListener 
{
	Image img = null;
	Image iload = null;
	public boolean bLoading = false;
	public boolean bAbout = false;

	Player player;
	SpriteTest st;
	
	static final String EXIT_COMMAND_LABEL = "Exit";
	static final String NEW_COMMAND_LABEL = "Start Game";
	static final String HSCORE_COMMAND_LABEL = "Highscore";
	static final String OPTIONS_COMMAND_LABEL = "Options";
	static final String ABOUT_COMMAND_LABEL = "About";

	Command newCommand = new Command(NEW_COMMAND_LABEL, Command.SCREEN, 0);
	Command exitCommand = new Command(EXIT_COMMAND_LABEL, Command.SCREEN, 0);
	Command aboutCommand = new Command(ABOUT_COMMAND_LABEL, Command.SCREEN, 0);
	Command optionsCommand = new Command(OPTIONS_COMMAND_LABEL, Command.SCREEN, 0);

	public SplashScreen(SpriteTest _st)
	{
        try 
        {			
            img = Image.createImage("images/splash.png");
            iload = Image.createImage("images/load.png");
        } catch (Exception e) 
        {
        }
        st = _st;
        setCommandListener(this);
        InputStream is;
        // If creating the player throws an IOException or MediaException, player stays null; paint
        // and the New Game branch catch the exceptions that follow.
        try 
        {
	    	is = getClass().getResourceAsStream("audio/splash.mid");
	    	player = Manager.createPlayer(is, "audio/x-mid");
	    	player.setLoopCount(2);
		} catch (IOException ioe) 
        {
		} catch (MediaException me) 
        {
		}
	}

	public void addcmds()
	{
	    addCommand(newCommand);
	    addCommand(optionsCommand);
	    addCommand(aboutCommand);
	    addCommand(exitCommand);
	}
	
	public void delcmds()
	{
	    removeCommand(newCommand);
	    removeCommand(optionsCommand);
	    removeCommand(aboutCommand);
	    removeCommand(exitCommand);
	}

	
	//Called by the system to paint this canvas 
	public void paint(Graphics g) 
	{
		g.setColor(255,255,255);
		//Clear the background image so old Sprite drawings don't persist
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(img, getWidth()/2,getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);	
		
		g.setColor(0,0,0);
		// The loading overlay covers everything and clears bAbout, so the About panel is never
		// drawn over it.
		if (bLoading)
		{
			bAbout = false;
			g.setColor(0,0,0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255,255,255);
			g.drawImage(iload, getWidth()/2,getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);			
		}
		if (bAbout)
		{
			g.setColor(0,0,(150));
			g.fillRect(0, 0, getWidth(), 40);
			g.setColor(255,255,255);
			g.drawString("Version: 1.0", getWidth()/2, 1, Graphics.TOP | Graphics.HCENTER);
			g.drawString("GameStudio, 2003", getWidth()/2, 14, Graphics.TOP | Graphics.HCENTER);
			g.drawString("studio.example", getWidth()/2, 27, Graphics.TOP | Graphics.HCENTER);
		}
		
		// Music follows the sound option on every repaint, so a change made in the options applies
		// when this screen is shown again.
		try
		{
			
			if (st.bSound == false)
			{
				player.stop();
			} else
			{
				player.start();
			}
		
			
		} catch (Exception e)
		{
		}
		
	}

	/**
	 * Tracks progress through the key sequence UP, RIGHT, DOWN, FIRE. A wrong press among those
	 * four resets it to 0, and other actions leave it unchanged. Completing it makes the next game
	 * start at level 3, until Splash resets startlevel.
	 */
	int cheat = 0;
	public void keyPressed(int keyCode) 
	{
		int key = getGameAction(keyCode);

		switch (key) {
		case Canvas.UP:
			// UP starts the sequence only from 0, so a second UP resets it.
			if (cheat == 0)
				cheat = 1;
			else
				cheat = 0;
			break;
		case Canvas.RIGHT:
			if (cheat == 1)
				cheat = 2;
			else
				cheat = 0;
			break;
		case Canvas.DOWN:
			if (cheat == 2)
				cheat = 3;
			else
				cheat = 0;
			break;
		case Canvas.FIRE:
			if (cheat == 3)
			{
				st.startlevel = 3;
				cheat = 0;
			} else
				cheat = 0;
			break;
		}

		// Any key closes the About panel.
		if (bAbout)
		{
			bAbout = false;
			repaint();
		}
	}

	public void commandAction(Command c, Displayable s) 
	{
	    String label = c.getLabel();
	    if (label == EXIT_COMMAND_LABEL) 
	    {
	    	st.destroyApp(false);
	    } else if (label == NEW_COMMAND_LABEL) 
	    {
			// repaint followed by serviceRepaints paints the loading image before NewGame runs its
			// loading work on this thread.
			bLoading = true;
			delcmds();
			repaint();
			serviceRepaints();
			try
			{
				player.stop();
			}catch(Exception e) {};
			st.NewGame();
	    } else if (label == ABOUT_COMMAND_LABEL)
	    {
	    	bAbout = !bAbout;
	    	repaint();
	    } else if (label == OPTIONS_COMMAND_LABEL)
	    {
	    	st.SetupForm();
	    }
	}


	
	
}
