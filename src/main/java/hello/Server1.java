/*
 * Starts a Hello server for the standalone client. It follows the same steps as Server, using the
 * principal name and settings given below. It writes the reference only to Hello.ref, with no
 * applet page, and then blocks serving requests.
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

public class Server1 {
	public static void main (String [] args) {
		Properties props = null;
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

			Opaque name = Opaque.encodeKerberosName ("client@REALM.EXAMPLE");
			// Newline-separated key=value settings; enable_server=true is the setting absent from
			// the client's text.
			byte [] auth = "password=\"\"\ndelegation=false\ncache_name=FILE:/tmp/krb5cc_10037\nkeytab=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.keytab\nenable_server=true\nconfig=FILE:/project/demo/users/demo/Kerberos/krb5-1.0.6/etc/krb5.conf\n".getBytes ();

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

			Hello_impl hello = new Hello_impl ();
			// hello() resolves SecurityCurrent through this field, so it must be set before the
			// reference is published.
			hello.orb = orb;

			// Write to the file (stringified version)
			try {
				// Stringify the hello
				String stringified = orb.object_to_string (hello);

				// Open/create a new file for stringified hello reference.
				FileOutputStream fw = new FileOutputStream ("Hello.ref");

				PrintWriter pw = new PrintWriter (fw);
				// One line holding the stringified reference, which Client and Client1 read back
				// with readLine.
				pw.println (stringified);

				// Flush the data
				pw.flush ();

				// Close the output stream
				fw.close ();
			}
			catch (IOException e) {
				// A failed write ends the process before the server starts accepting requests.
				System.err.println ("Can't write to `" +
						e.getMessage () + "'");
				System.exit (1);
			}


			System.out.println ("\nHello Server is Ready.");
			// Blocks while requests are dispatched to the servant; the exit below follows only
			// after it returns.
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
