/*
 * A MIDlet builds a single scrolling form that reports runtime memory, the form's drawable size,
 * and what the Mobile Media API says this device supports. It lists the protocols for each of a
 * fixed set of MIME content types and the content types for each of five protocols, also echoing
 * those media lists to standard output. All text is appended in the constructor, so the report is
 * complete before startApp first shows it. The Exit command clears the display and ends the
 * MIDlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

public class CheckProperties extends MIDlet implements CommandListener
{
    private Display display;
    private Form  form;
    private Command    exitCommand = new Command("Exit", Command.CANCEL, 0);
	
	public CheckProperties()  
	{               
		super();
		display = Display.getDisplay(this);
		form = new Form("Properties");

		form.addCommand(exitCommand);
		form.setCommandListener(this);
		// The report is built once here, before startApp; each call only appends, so running it
		// again would duplicate every entry.
		addProp();
    } 
	
  	    
    public void startApp() {
       display.setCurrent(form);
    }

    public void pauseApp() {}
    
    public void destroyApp(boolean unconditional) 
    {
    	// Setting the current displayable to null takes the form off the screen before the MIDlet
    	// ends.
    	display.setCurrent(null);
    }  
    
    public void commandAction(Command c, Displayable s)
    {    	
		if(c == exitCommand) 
		{
			// destroyApp is called by hand because the platform does not call it after
			// notifyDestroyed.
			destroyApp(false);
        	notifyDestroyed();
		}		

    }
    
    private void getSupportedProtocols(String contentType)
     {
     	String names[];
     	// An unsupported content type gives an empty array, so only the heading line is appended
     	// for it.
     	names = Manager.getSupportedProtocols(contentType);
     	form.append("Supported Protocols For Content-Type " + contentType + "\n");
     	System.out.println("Supported Protocols For Content-Type " + contentType + "\n");
     	for(int i=0; i<names.length; i++)
     	{
     		form.append("  " + names[i] + "\n");
     		System.out.println("  " + names[i] + "\n");
     	}
     }
     
     private void getSupportedContentTypes(String protocol)
      {
     	String names[];
      	// If a protocol has no supported types, the array is empty and only the heading is shown.
      	names = Manager.getSupportedContentTypes(protocol);
     	form.append("Supported Content-Types " + protocol + "\n");
     	System.out.println("Supported Content-Types " + protocol + "\n");
     	for(int i=0; i<names.length; i++)
     	{
     		form.append("  " + names[i] + "\n");
     		System.out.println("  " + names[i] + "\n");
     	}
      }
      
      private void addProp()
      {
      	// Each figure comes from its own Runtime call, so the two values are separate snapshots
      	// and can shift between reads.
      	form.append("totalMemory=" + Runtime.getRuntime().totalMemory() + " bytes\n");
      	form.append("freeMemory=" + Runtime.getRuntime().freeMemory() + " bytes\n");  
      	form.append("getWidth=" + form.getWidth() + "\n");
      	form.append("getHeight=" + form.getHeight() + "\n");
      	// Most MIME types are probed in pairs, the plain name next to its "x-" form, since a
      	// device may register only one spelling.
      	getSupportedProtocols("audio/mid");
		getSupportedProtocols("audio/x-mid");
 		getSupportedProtocols("audio/midi");
 		getSupportedProtocols("audio/x-midi");
 		getSupportedProtocols("audio/wav");
 		getSupportedProtocols("audio/x-wav");
 		 
 		 
 		getSupportedProtocols("audio/amr"); 
 		getSupportedProtocols("audio/x-amr");
 		getSupportedProtocols("audio/mp3");
 		getSupportedProtocols("audio/x-mp3");
 		getSupportedProtocols("audio/mp4");
 		getSupportedProtocols("audio/x-mp4");
 		getSupportedProtocols("audio/mpg");
 		getSupportedProtocols("audio/x-mpg");
 		getSupportedProtocols("audio/mpeg");
 		getSupportedProtocols("audio/x-mpeg");
 		getSupportedProtocols("audio/mpeg3");
 		getSupportedProtocols("audio/x-mpeg3");
 		
 		getSupportedProtocols("audio/imelody");
 		getSupportedProtocols("audio/x-imelody");
 		getSupportedProtocols("audio/imy");
 		getSupportedProtocols("audio/x-imy");
 		getSupportedProtocols("text/x-imelody");
 		getSupportedProtocols("audio/x-tone-seq");
 		
 		getSupportedProtocols("video/mpeg");
 		getSupportedProtocols("video/x-mpeg");

 		// This reverses the lookup above, listing the content types each protocol or locator
 		// scheme can play.
 		getSupportedContentTypes("http");
 		getSupportedContentTypes("https");
 		getSupportedContentTypes("file");
 		getSupportedContentTypes("device");
 		getSupportedContentTypes("capture");
 		
      }
     
}
