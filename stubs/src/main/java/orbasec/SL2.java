// Stand-in for the security layer's entry point: it starts the glassfish ORB with the security
// interceptors of orbasec.corba.SecurityInterceptor installed, and keeps it.
package orbasec;

import java.applet.Applet;
import java.util.Properties;

import orbasec.corba.SecurityInterceptor;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

public class SL2 {
	private static ORB orb_;
	private static BOA boa_;

	/**
	 * The ORB listens and writes its IORs on localhost, so every run stays on this machine.
	 */
	public static void init (String [] args, Properties props) {
		Properties p = props == null ? new Properties () : props;
		p.setProperty ("com.sun.corba.ee.ORBServerHost", "localhost");
		p.setProperty ("org.omg.PortableInterceptor.ORBInitializerClass." +
				SecurityInterceptor.class.getName (), "");
		// Without it ORB.init fails on Java 17 (GMBALTLIB00004).
		System.setProperty ("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		orb_ = ORB.init (args, p);
	}

	/**
	 * Starts the same ORB as the console form: the ORB classes the page names are not here.
	 */
	public static void init (Applet applet, Properties props) {
		init (new String [0], props);
	}

	public static void init_with_boa (String [] args, Properties orbProps, Properties boaProps) {
		init (args, orbProps);
		boa_ = new BOA (orb_);
	}

	public static ORB orb () {
		return orb_;
	}

	public static BOA boa () {
		return boa_;
	}
}
