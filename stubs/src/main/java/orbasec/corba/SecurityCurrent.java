// Stand-in: the security layer's Current. Kerberos is a sign-in service and has no stand-in of its
// own here: no KDC, password, keytab or cache is checked, authenticate takes the name it is given.
package orbasec.corba;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TCKind;
import org.omg.PortableInterceptor.Current;
import org.omg.PortableInterceptor.InvalidSlot;
import org.omg.Security.OpaqueHolder;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class SecurityCurrent
	extends LocalObject
	implements org.omg.SecurityLevel2.Current, PrincipalAuthenticator
{
	private final List<Credentials> own_ = new CopyOnWriteArrayList<> ();
	// What the last reply on this thread carried, set by SecurityInterceptor.receive_reply.
	final ThreadLocal<Credentials> replied_ = new ThreadLocal<> ();
	private final Current piCurrent_;
	private final int slot_;

	/**
	 * piCurrent's slot holds "mechanism\nprincipal" of the caller while a request is served.
	 */
	SecurityCurrent (Current piCurrent, int slot) {
		piCurrent_ = piCurrent;
		slot_ = slot;
	}

	public PrincipalAuthenticator principal_authenticator () {
		return this;
	}

	public void authenticate (int method, String mechanism, byte [] security_name,
			byte [] auth_data, SecAttribute [] privileges, CredentialsHolder creds,
			OpaqueHolder continuation_data, OpaqueHolder auth_specific_data) {
		creds.value = new Credentials (mechanism,
				new String (security_name, StandardCharsets.UTF_8));
		own_.add (creds.value);
	}

	public Credentials [] own_credentials () {
		return own_.toArray (new Credentials [0]);
	}

	public ReceivedCredentials received_credentials () {
		try {
			Any any = piCurrent_.get_slot (slot_);
			if (any.type ().kind () != TCKind.tk_string) {
				return null;
			}
			String [] c = any.extract_string ().split ("\n", 2);
			return new ReceivedCredentials (c [0], c [1]);
		}
		catch (InvalidSlot ex) {
			throw new INTERNAL (ex.toString ());
		}
	}

	/**
	 * Makes one call on target and returns what its reply carried.
	 */
	public Credentials [] get_target_credentials (org.omg.CORBA.Object target) {
		replied_.remove ();
		target._non_existent ();
		Credentials c = replied_.get ();
		return c == null ? new Credentials [0] : new Credentials [] { c };
	}
}
