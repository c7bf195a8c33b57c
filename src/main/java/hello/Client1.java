package hello;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import orbasec.SL2;
import orbasec.corba.CredUtil;
import orbasec.corba.Opaque;

import org.omg.CORBA.ORB;
import org.omg.Security.OpaqueHolder;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;

/**
 * Console-only client. Its authentication data names only the credential cache and config, with no
 * keytab.
 */
public class Client1 {
	public static void main (String [] args) {
		ORB orb;

		try {
			// create a properties object, used for obtaining some
			// implementation specific properties
			Properties props = new Properties ();

			// Initialize the ORB
			SL2.init (args, props);
			orb = SL2.orb ();

			Current current =
				CurrentHelper.narrow (
						orb.resolve_initial_references ("SecurityCurrent"));


			CredentialsHolder credsHolder = new CredentialsHolder ();
			OpaqueHolder continuationData = new OpaqueHolder ();
			OpaqueHolder authSpecificData = new OpaqueHolder ();
			SecAttribute [] privileges = new SecAttribute [0];
			String mechName = "Kerberos";

			// Using kerberos

			// initiator name
			Opaque name = Opaque.encodeKerberosName ("client@REALM.EXAMPLE");
			// Same key=value format as in Client, but without the keytab line.
			byte [] auth = "password=\"\"\ndelegation=false\ncache_name=FILE:/tmp/krb5cc_10037\nconfig=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.conf\n".getBytes ();

		current.principal_authenticator ().authenticate(0,
				mechName,
				name.getEncoding(),
				auth,
				privileges,
				credsHolder,
				continuationData,
				authSpecificData);

		// Own cred
		Credentials [] ownCreds = current.own_credentials ();
		System.out.println ("Own Credentials:");
		CredUtil.dumpCredentials (ownCreds);

		// Get the hello reference
		String stringified = null;

		System.out.println ("Getting Hello Reference");

		try {
			// Open the file
			FileInputStream fr = new FileInputStream ("Hello.ref");
			// Now read from the new file
			BufferedReader br = new BufferedReader (
					new InputStreamReader (fr));
			// Only the first line is read, because the server writes the reference on a single
			// line.
			stringified = br.readLine ();

			// Close the input stream
			fr.close ();
		}
		catch (IOException e) {
			System.err.println ("Can't read from `" +
					e.getMessage () + "'");
			System.exit (1);
		}

		// Null check on the parsed reference; the narrowed one is checked separately below.
		org.omg.CORBA.Object o = orb.string_to_object (stringified);

		if (o == null) {
			throw new RuntimeException ();
		}

		Hello hello =
			HelloHelper.narrow (orb.string_to_object (stringified));


		if (hello == null) {
			throw new RuntimeException ();
		}

		// You see the target credentials
		System.out.println ("Hello's Credentials:");
		Credentials [] targetCreds =
			current.get_target_credentials (hello);
		CredUtil.dumpCredentials (targetCreds);

		Hello hello1 = null;


		// 'h' calls hello, 'x' exits, and any other input is ignored.
		System.out.println ("Enter 'h' for hello or 'x' for exit:");

		// One reader for the whole loop, so that lines it has buffered are not lost.
		DataInputStream dis = new DataInputStream (System.in);
		BufferedReader br = new BufferedReader (
				new InputStreamReader (dis));

		// Process all events
	eventLoop:
		for (;;) {
			try {
				System.out.print ("> ");
				String input = br.readLine ();
				if (input == null) {
					// End of input leaves the loop as 'x' does
					break eventLoop;
				}

				if (input.equals ("h")) {
					// Hello call
					hello.hello ();
					if (hello1 != null) {
						hello1.hello ();
					}
				}
				else if (input.equals ("x")) {
					break eventLoop;
				}
			}
			catch (IOException e) {
				System.err.println ("Can't read from `" +
						e.getMessage () + "'");
				System.exit (1);
			}
		}

		// Forces the process to end even if ORB threads are still alive.
		System.exit (0);
		}
		catch (Exception ex) {
			System.err.println (ex.getMessage ());
			ex.printStackTrace ();
			System.exit (1);
		}
	}
}
