/*
 * Starts the Hello server. It initializes the ORB and BOA through SL2, authenticates as a Kerberos
 * principal with server mode enabled and prints its own credentials. It then creates a Hello_impl
 * and publishes its stringified reference twice: in Hello.ref for Client's main, and in Hello.html
 * as the applet's "ior" param. Finally it blocks in impl_is_ready, serving requests.
 */
package hello;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import orbasec.SL2;
import orbasec.corba.CredUtil;
import orbasec.corba.Opaque;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.Security.OpaqueHolder;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;

public class Server {
	public static void main (String [] args) {
		Properties props;
		ORB orb = null;
		BOA boa = null;

		try {
			props = new Properties ();

			// Initialize the ORB and BOA
			SL2.init_with_boa (args, props, props);

			orb = SL2.orb ();
			boa = SL2.boa ();

			Current current =
				CurrentHelper.narrow
					(orb.resolve_initial_references ("SecurityCurrent"));


			CredentialsHolder credsHolder = new CredentialsHolder ();
			OpaqueHolder continuationData = new OpaqueHolder ();
			OpaqueHolder authSpecificData = new OpaqueHolder ();
			SecAttribute [] privileges = new SecAttribute [0];
			String mechName = "Kerberos";

			Opaque name = Opaque.encodeKerberosName ("server@REALM.EXAMPLE");
			// The same key=value form the client uses, with a separate cache and
			// enable_server=true added.
			byte [] auth = "password=\"\"\ndelegation=false\ncache_name=FILE:/tmp/krb5cc_server\nkeytab=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.keytab\nenable_server=true\nconfig=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.conf\n".getBytes ();

			current.principal_authenticator ().authenticate(0,
				mechName,
				name.getEncoding (),
				auth,
				privileges,
				credsHolder,
				continuationData,
				authSpecificData);


			// Own cred
			Credentials [] ownCreds = current.own_credentials ();
			System.out.println ("Own Credentials:");
			CredUtil.dumpCredentials (ownCreds);

			// orb must be set before any request arrives, because hello() resolves SecurityCurrent
			// through it.
			Hello_impl hello = new Hello_impl ();
			hello.orb = orb;

			// Write to the file (stringified version)
			try {
				// Stringify the hello
				String stringified = orb.object_to_string (hello);

				// Open/create a new file for stringified hello reference.
				FileOutputStream fw = new FileOutputStream ("Hello.ref");

				PrintWriter pw = new PrintWriter (fw);
				// println appends a line terminator, and Client's readLine strips it when reading
				// the reference back.
				pw.println (stringified);

				// Flush the data
				pw.flush ();

				// Close the output stream
				fw.close ();
			}
			catch (IOException e) {
				System.err.println ("Can't write to `" +
						e.getMessage () + "'");
				System.exit (1);
			}

			// Write a html page
			try {
				// Stringify the hello
				String stringified = orb.object_to_string (hello);

				// Open/create a new file for the applet page.
				FileOutputStream fw = new FileOutputStream ("Hello.html");

				PrintWriter pw = new PrintWriter (fw);

				// Loads Client from the classes codebase with the listed jars; the "ior" param
				// name must match what Client.init reads.
				pw.println ("<applet codebase=\"classes\" code=\"hello/Client.class\" ARCHIVE=\"../OB.jar,../SL2-EVAL.jar,../GSSKRB-EVAL.jar\" width=500 height=300>");
				pw.println (
						"<param name=ior value=\"" + stringified + "\">");
				// These two params choose the ORB classes the applet initializes, in place of the
				// runtime's default ORB.
				pw.println (
						"<param name=org.omg.CORBA.ORBClass " +
						"value=com.ooc.CORBA.ORB>");
				pw.println (
						"<param name=org.omg.CORBA.ORBSingletonClass " +
						"value=com.ooc.CORBA.ORBSingleton>");
				pw.println ("</applet>");

				// Flush the data
				pw.flush ();

				// Close the output stream
				fw.close ();
			}
			catch (IOException e) {
				System.err.println ("Can't write to `" +
						e.getMessage () + "'");
				System.exit (1);
			}


			System.out.println ("\nHello Server is Ready.");
			// Blocks while the BOA dispatches incoming requests, so exit(0) runs only after it
			// returns.
			boa.impl_is_ready (null);

			System.exit (0);
		}
		catch (Exception ex) {
			System.err.println (ex.getMessage ());
			ex.printStackTrace ();
			System.exit (1);
		}
	}
}
