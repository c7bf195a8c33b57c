// Stand-in: the security layer's interceptors, installed by orbasec.SL2. Each request carries the
// caller's own principal in a service context, and each reply the server's.
package orbasec.corba;

import java.nio.charset.StandardCharsets;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.CurrentHelper;
import org.omg.PortableInterceptor.InvalidSlot;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.SecurityLevel2.Credentials;

/**
 * On each request, the caller's first own credential goes out as UTF-8 "mechanism\nprincipal" in a
 * service context. The server stores it in its PICurrent slot for
 * SecurityCurrent.received_credentials to read. The server's own credential comes back the same
 * way on normal and exception replies. The client keeps that reply value per thread for
 * get_target_credentials.
 */
public class SecurityInterceptor
	extends LocalObject
	implements ORBInitializer, ClientRequestInterceptor, ServerRequestInterceptor
{
	private static final int CONTEXT_ID = 0x534c3200;

	private SecurityCurrent current_;
	private int slot_;

	public void pre_init (ORBInitInfo info) {
	}

	/**
	 * Registers the initial reference "SecurityCurrent" and this as both interceptors.
	 */
	public void post_init (ORBInitInfo info) {
		try {
			slot_ = info.allocate_slot_id ();
			current_ = new SecurityCurrent (CurrentHelper.narrow (
					info.resolve_initial_references ("PICurrent")), slot_);
			info.register_initial_reference ("SecurityCurrent", current_);
			info.add_client_request_interceptor (this);
			info.add_server_request_interceptor (this);
		}
		catch (UserException ex) {
			throw new INITIALIZE (ex.toString ());
		}
	}

	public String name () {
		return "SecurityInterceptor";
	}

	public void destroy () {
	}

	public void send_request (ClientRequestInfo ri) {
		ServiceContext sc = ownContext ();
		if (sc != null) {
			ri.add_request_service_context (sc, true);
		}
	}

	public void send_poll (ClientRequestInfo ri) {
	}

	public void receive_reply (ClientRequestInfo ri) {
		try {
			String [] c = new String (ri.get_reply_service_context (CONTEXT_ID).context_data,
					StandardCharsets.UTF_8).split ("\n", 2);
			current_.replied_.set (new Credentials (c [0], c [1]));
		}
		catch (BAD_PARAM ex) {
			// The reply carried no credentials.
		}
	}

	public void receive_exception (ClientRequestInfo ri) {
	}

	public void receive_other (ClientRequestInfo ri) {
	}

	/**
	 * Keeps the caller's credentials in the slot that SecurityCurrent.received_credentials reads.
	 */
	public void receive_request_service_contexts (ServerRequestInfo ri) {
		try {
			Any any = ORB.init ().create_any ();
			any.insert_string (new String (ri.get_request_service_context (CONTEXT_ID).context_data,
					StandardCharsets.UTF_8));
			ri.set_slot (slot_, any);
		}
		catch (BAD_PARAM ex) {
			// The caller sent no credentials.
		}
		catch (InvalidSlot ex) {
			throw new INTERNAL (ex.toString ());
		}
	}

	public void receive_request (ServerRequestInfo ri) {
	}

	public void send_reply (ServerRequestInfo ri) {
		ServiceContext sc = ownContext ();
		if (sc != null) {
			ri.add_reply_service_context (sc, true);
		}
	}

	public void send_exception (ServerRequestInfo ri) {
		send_reply (ri);
	}

	public void send_other (ServerRequestInfo ri) {
	}

	/**
	 * The first own credentials as "mechanism\nprincipal", or null before any login.
	 */
	private ServiceContext ownContext () {
		Credentials [] own = current_.own_credentials ();
		if (own.length == 0) {
			return null;
		}
		return new ServiceContext (CONTEXT_ID,
				(own [0].mechanism + "\n" + own [0].principal).getBytes (StandardCharsets.UTF_8));
	}
}
