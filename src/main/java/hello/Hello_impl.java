/*
 * Servant for hello: prints the credentials received with the current request, and prints any
 * error locally instead of returning it; orb must be set before requests arrive.
 */
package hello;

import orbasec.corba.CredUtil;

import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.CurrentHelper;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class Hello_impl extends _HelloImplBase
{
	public ORB orb;

	public void hello ()
	{
		try {
			org.omg.CORBA.Object obj =
				orb.resolve_initial_references ("SecurityCurrent");

			ReceivedCredentials receivedCreds =
				CurrentHelper.narrow (obj).received_credentials ();

			CredUtil.dumpCredentials (System.out, receivedCreds);
		}
		catch (Exception ex) {
			ex.printStackTrace (System.out);
		}
	}
}
