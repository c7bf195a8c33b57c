// Stand-in: the browser's privilege call. With no browser sandbox here there is nothing to grant.
package netscape.security;

public class PrivilegeManager {
	public static void enablePrivilege (String target) {
	}
}
