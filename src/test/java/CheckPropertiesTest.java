/*
 * Boots a MIDlet headlessly while its console output goes to a shared buffer, then waits until it
 * shows a screen. The static buffer, MIDlet and Display carry that startup state into the tests.
 * The first test checks the form's items against the buffer. Name-ascending order makes job1 run
 * before job2.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

/**
 * Starts CheckProperties in MicroEmulator as the phone would, then checks its form and its Exit
 * command. The tests share one MIDlet; Exit destroys it, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CheckPropertiesTest
{
	/**
	 * Holds everything printed during startup; job1 requires each content-type line on the form to
	 * appear here too.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static MIDlet midlet;
	private static Display display;

	@BeforeClass
	public static void start() throws Exception
	{
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			Headless.main(new String[] {"--appclassloader", "system", "CheckProperties"});
		}
		finally
		{
			// Restored in finally so a failing launch still leaves System.out as it was.
			System.setOut(stdout);
		}
		midlet = MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		// Polls up to 100 times at 50 ms, about five seconds, because the form may be set after
		// main returns; if none appears, the tests fail.
		for (int i = 0; i < 100 && display.getCurrent() == null; i++)
		{
			Thread.sleep(50);
		}
	}

	@Test
	public void job1FormShowsFiguresAndHeadings()
	{
		Form form = (Form) display.getCurrent();
		assertEquals("Properties", form.getTitle());
		// Four figures, 26 protocol lines and 5 content-type lines give 35 items: indexes 4 to 29
		// are protocol lines, and 30 to 34 are content types, matching the i < 30 split below.
		assertEquals(4 + 26 + 5, form.size());
		assertTrue(text(form, 0).matches("totalMemory=\\d+ bytes\n"));
		assertTrue(text(form, 1).matches("freeMemory=\\d+ bytes\n"));
		assertEquals("getWidth=" + form.getWidth() + "\n", text(form, 2));
		assertEquals("getHeight=" + form.getHeight() + "\n", text(form, 3));
		assertEquals("Supported Protocols For Content-Type audio/mid\n", text(form, 4));
		assertEquals("Supported Content-Types capture\n", text(form, 34));
		String printed = out.toString();
		for (int i = 4; i < 35; i++)
		{
			assertTrue(text(form, i).startsWith(i < 30 ? "Supported Protocols For Content-Type " : "Supported Content-Types "));
			assertTrue(printed.contains(text(form, i)));
		}
	}

	@Test
	public void job2ExitEndsTheMidletAndOtherCommandsDoNot()
	{
		Form form = (Form) display.getCurrent();
		DisplayAccess access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// A command with any other label must leave the form shown and the MIDlet alive.
		access.commandAction(new Command("Other", Command.SCREEN, 1), form);
		assertSame(form, display.getCurrent());
		assertNotNull(MIDletBridge.getMIDletContext(midlet));

		Command exit = null;
		// Takes the Exit command the MIDlet registered, found among the device's soft buttons.
		Vector buttons = DeviceFactory.getDevice().getSoftButtons();
		for (int i = 0; i < buttons.size(); i++)
		{
			Command c = ((SoftButton) buttons.elementAt(i)).getCommand();
			if (c != null && "Exit".equals(c.getLabel()))
			{
				exit = c;
			}
		}
		access.commandAction(exit, form);
		// A null context means the MIDlet was destroyed.
		assertNull(MIDletBridge.getMIDletContext(midlet));
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	private static String text(Form form, int index)
	{
		return ((StringItem) form.get(index)).getText();
	}
}
