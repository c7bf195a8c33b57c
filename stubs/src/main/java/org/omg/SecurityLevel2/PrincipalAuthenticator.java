// Stand-in: the security layer's principal authenticator, in the form the code calls it.
package org.omg.SecurityLevel2;

import org.omg.Security.OpaqueHolder;
import org.omg.Security.SecAttribute;

public interface PrincipalAuthenticator
{
  /**
   * Logs security_name in with mechanism, sets creds and adds them to the own credentials.
   */
  void authenticate(int method, String mechanism, byte[] security_name, byte[] auth_data,
    SecAttribute[] privileges, CredentialsHolder creds, OpaqueHolder continuation_data,
    OpaqueHolder auth_specific_data);
}
