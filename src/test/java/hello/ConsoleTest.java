/*
 * Runs the server and client mains of the hello package as child processes in a temporary folder
 * and checks their console output. serve waits for a server's ready line and checks the own
 * credentials it prints first. call then starts a client, checks its printed own and server
 * credentials, sends it input and compares what the server printed meanwhile with the client's
 * principal line. A client started without Hello.ref must exit with status 1.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsoleTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder ();

	@Test
	public void clientCallsServerWithItsCredentials () throws Exception {
		Child server = serve ("hello.Server", "server@REALM.EXAMPLE");
		try {
			List<String> ref = Files.readAllLines (new File (dir.getRoot (), "Hello.ref").toPath ());
			assertEquals (1, ref.size ());
			String html = new String (Files.readAllBytes (
					new File (dir.getRoot (), "Hello.html").toPath ()));
			// The page must carry the same reference text that Hello.ref holds, as the applet's
			// ior parameter.
			assertTrue (html.contains ("<param name=ior value=\"" + ref.get (0) + "\">"));

			call ("hello.Client", server, "server@REALM.EXAMPLE");
		}
		finally {
			server.destroy ();
		}
	}

	@Test
	public void client1CallsServer1 () throws Exception {
		Child server = serve ("hello.Server1", "client@REALM.EXAMPLE");
		try {
			// Unlike hello.Server, Server1 writes no page for an applet.
			assertFalse (new File (dir.getRoot (), "Hello.html").exists ());
			call ("hello.Client1", server, "client@REALM.EXAMPLE");
		}
		finally {
			server.destroy ();
		}
	}

	@Test
	public void clientWithoutHelloRefEnds () throws Exception {
		Child client = new Child (dir.getRoot (), "hello.Client");
		assertEquals (1, client.exitValue ());
		assertTrue (client.output (), client.output ().contains ("Can't read from `Hello.ref"));
	}

	private Child serve (String mainClass, String principal) throws Exception {
		Child server = new Child (dir.getRoot (), mainClass);
		String out = server.await ("Hello Server is Ready.", 1);
		assertTrue (out, out.startsWith ("Own Credentials:\n" + line (principal)));
		return server;
	}

	/**
	 * 'h' makes the server print the client's credentials, 'q' is ignored and 'x' ends the client.
	 */
	private void call (String mainClass, Child server, String serverPrincipal) throws Exception {
		Child client = new Child (dir.getRoot (), mainClass);
		String out = client.await ("Enter 'h'", 1);
		assertTrue (out, out.startsWith ("Own Credentials:\n" + line ("client@REALM.EXAMPLE") +
				"Getting Hello Reference\nHello's Credentials:\n" + line (serverPrincipal)));
		// Only server output after this point is compared, so the server's start-up text does not
		// count.
		int before = server.output ().length ();

		client.send ("h\nq\nx\n");
		assertEquals (0, client.exitValue ());
		// Exactly one line, the client's own principal, must appear on the server during the call.
		assertEquals (line ("client@REALM.EXAMPLE"), server.output ().substring (before));
	}

	private static String line (String principal) {
		return "  mechanism: Kerberos, principal: " + principal + "\n";
	}
}
