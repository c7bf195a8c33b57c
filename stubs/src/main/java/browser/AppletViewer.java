// Stand-in for the browser that hosts the applet of a page such as the Hello.html that Server
// writes: it creates the class the <applet> tag names, answers its params, and shows it in a Frame.
// The classes are on the classpath, so codebase and ARCHIVE are not loaded.
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer {
	private static final Pattern APPLET = Pattern.compile (
			"<applet([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern PARAM = Pattern.compile (
			"<param([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile (
			"([\\w.-]+)\\s*=\\s*(?:\"([^\"]*)\"|(\\S+))");

	public static void main (String [] args) throws Exception {
		open (new File (args [0]));
	}

	/**
	 * Shows the page's applet after init and start; closing its Frame ends the program.
	 */
	public static Applet open (File page) throws Exception {
		Matcher tag = APPLET.matcher (new String (Files.readAllBytes (page.toPath ())));
		if (!tag.find ()) {
			throw new IOException ("No <applet> tag in " + page);
		}
		Map<String, String> applet = attributes (tag.group (1));
		Map<String, String> params = new HashMap<> ();
		Matcher param = PARAM.matcher (tag.group (2));
		while (param.find ()) {
			Map<String, String> a = attributes (param.group (1));
			params.put (a.get ("name"), a.get ("value"));
		}

		String code = applet.get ("code").replaceAll ("\\.class$", "").replace ('/', '.');
		Applet instance = (Applet) Class.forName (code).getDeclaredConstructor ().newInstance ();
		URL base = page.getAbsoluteFile ().toURI ().toURL ();
		instance.setStub (new AppletStub () {
			public boolean isActive () { return true; }
			public URL getDocumentBase () { return base; }
			public URL getCodeBase () { return base; }
			public String getParameter (String name) { return params.get (name); }
			public AppletContext getAppletContext () { return null; }
			public void appletResize (int width, int height) { }
		});
		instance.init ();
		instance.start ();

		Frame frame = new Frame (code);
		frame.addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				System.exit (0);
			}
		});
		frame.add (instance);
		frame.setSize (Integer.parseInt (applet.get ("width")),
				Integer.parseInt (applet.get ("height")));
		frame.setVisible (true);
		return instance;
	}

	private static Map<String, String> attributes (String tag) {
		Map<String, String> attributes = new HashMap<> ();
		Matcher m = ATTRIBUTE.matcher (tag);
		while (m.find ()) {
			attributes.put (m.group (1).toLowerCase (),
					m.group (2) != null ? m.group (2) : m.group (3));
		}
		return attributes;
	}
}
