// Stand-in: the security layer's printing of credentials, a line each.
package orbasec.corba;

import java.io.PrintStream;

import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.ReceivedCredentials;

/**
 * Prints just each credential's mechanism and principal, or "no credentials" for none.
 */
public class CredUtil {
	public static void dumpCredentials (Credentials [] creds) {
		dump (System.out, creds);
	}

	public static void dumpCredentials (PrintStream out, ReceivedCredentials creds) {
		dump (out, creds == null ? null : new Credentials [] { creds });
	}

	private static void dump (PrintStream out, Credentials [] creds) {
		if (creds == null || creds.length == 0) {
			out.println ("  no credentials");
			return;
		}
		for (Credentials c : creds) {
			out.println ("  mechanism: " + c.mechanism + ", principal: " + c.principal);
		}
	}
}
