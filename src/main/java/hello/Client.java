/*
 * Authenticates as a Kerberos principal through the SecurityLevel2 Current, prints its own
 * credentials, gets a Hello reference, prints the target's credentials and then calls hello() when
 * the user asks. It runs two ways. As an applet, init takes the stringified reference from the
 * "ior" parameter, and a button triggers each call. As a program, main reads the reference from
 * the first line of Hello.ref and loops over console input. Both paths keep the same order: SL2
 * init, resolve SecurityCurrent, authenticate, then resolve and query the target.
 */
package hello;

import java.applet.Applet;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import netscape.security.PrivilegeManager;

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

public
class Client
	extends Applet
	implements ActionListener
{

	/**
	 * Set once in init and used by every button click; init throws rather than leave it null.
	 */
	private Hello hello_;
	private Button button_;

	/**
	 * Runs for each click, and enables file access again before the remote call, because a
	 * Netscape privilege lasts only until the method that enabled it returns.
	 */
	public void actionPerformed (ActionEvent event) {
		PrivilegeManager.enablePrivilege ("UniversalFileAccess");

		hello_.hello ();
	}

	public void init () {
		PrivilegeManager.enablePrivilege ("UniversalFileAccess");

		// Server writes this reference into the applet param of Hello.html.
		String ior = getParameter ("ior");

		// Must come first, because SL2.orb() returns the ORB this call sets up.
		SL2.init (this, null);

		ORB orb = SL2.orb ();

		// On failure the catch ends the JVM, so current is non-null after this block.
		Current current = null;
		try {
			org.omg.CORBA.Object o =
				orb.resolve_initial_references ("SecurityCurrent");
			current = CurrentHelper.narrow (o);
		}
		catch (Exception ex) {
			System.err.println (ex.getMessage ());
			ex.printStackTrace ();
			System.exit (1);
		}

		CredentialsHolder credsHolder = new CredentialsHolder ();
		OpaqueHolder continuationData = new OpaqueHolder ();
		OpaqueHolder authSpecificData = new OpaqueHolder ();
		SecAttribute [] privileges = new SecAttribute [0];
		String mechName = "Kerberos";

		// Using kerberos

		// initiator name
		Opaque name = Opaque.encodeKerberosName ("client@REALM.EXAMPLE");

		// Newline-separated key=value settings passed to the mechanism as authentication data;
		// main passes the same text.
		byte [] auth = "password=\"\"\ndelegation=false\ncache_name=FILE:/tmp/krb5cc_10037\nkeytab=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.keytab\nconfig=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.conf\n".getBytes ();

		// Method 0, the mechanism name, the encoded principal and the settings above; the holders
		// receive results that are not read afterwards.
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


		// narrow gives null for a null reference or for one that fails the Hello type check, and
		// init then throws.
		hello_ = HelloHelper.narrow (orb.string_to_object (ior));

		if (hello_ == null) {
			throw new RuntimeException ();
		}

		// You see the target credentials
		System.out.println ("Hello's Credentials:");
		Credentials [] targetCreds =
			current.get_target_credentials (hello_);
		CredUtil.dumpCredentials (targetCreds);

		// The button is added last, so no click can reach actionPerformed before hello_ is set.
		button_ = new Button ("Hello");
		button_.addActionListener (this);

		add (button_);
	}

	/**
	 * Standalone path with the same authentication as init; Hello.ref is written by Server, so
	 * Server must have run in the working directory first.
	 */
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

			byte [] auth = "password=\"\"\ndelegation=false\ncache_name=FILE:/tmp/krb5cc_10037\nkeytab=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.keytab\nconfig=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.conf\n".getBytes ();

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
				// Only the first line is used; an empty file leaves stringified null.
				stringified = br.readLine ();

				// Close the input stream
				fr.close ();
			}
			catch (IOException e) {
				System.err.println ("Can't read from `" +
						e.getMessage () + "'");
				System.exit (1);
			}

			// This conversion serves only as a null check; narrow below converts the string again.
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
					// Blocks until a whole line arrives; input other than "h" or "x" just shows
					// the prompt again.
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

			// Reached only through "x" or end of input.
			System.exit (0);
		}
		catch (Exception ex) {
			// Any failure in setup, authentication or a remote call ends with status 1.
			System.err.println (ex.getMessage ());
			ex.printStackTrace ();
			System.exit (1);
		}
	}
}
