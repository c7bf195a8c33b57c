// Stand-in: the security layer's encoding of a Kerberos principal name. It carries the name.
package orbasec.corba;

import java.nio.charset.StandardCharsets;

public class Opaque {
	private final byte [] encoding_;

	private Opaque (byte [] encoding) {
		encoding_ = encoding;
	}

	public static Opaque encodeKerberosName (String name) {
		return new Opaque (name.getBytes (StandardCharsets.UTF_8));
	}

	public byte [] getEncoding () {
		return encoding_;
	}
}
