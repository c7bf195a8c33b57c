/*
 * Starts hello.Server as a child process in a temporary folder, opens the Hello.html found there
 * in AppletViewer, presses the applet's button twice and expects the server to print the client
 * principal twice.
 */
package hello;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import browser.AppletViewer;

public class AppletTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder ();

	@Test
	public void buttonCallsServerWithAppletsCredentials () throws Exception {
		Child server = new Child (dir.getRoot (), "hello.Server");
		try {
			server.await ("Hello Server is Ready.", 1);
			Client applet = (Client) AppletViewer.open (new File (dir.getRoot (), "Hello.html"));
			applet.actionPerformed (null);
			applet.actionPerformed (null);
			server.await ("principal: client@REALM.EXAMPLE", 2);
			SwingUtilities.getWindowAncestor (applet).dispose ();
		}
		finally {
			// Runs even when an await fails, so the server process never outlives the test.
			server.destroy ();
		}
	}
}
