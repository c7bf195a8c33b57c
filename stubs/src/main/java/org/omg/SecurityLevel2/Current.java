// Stand-in: the security layer's Current, the initial reference "SecurityCurrent", in the form the
// code calls it.
package org.omg.SecurityLevel2;

public interface Current extends org.omg.CORBA.Object
{
  PrincipalAuthenticator principal_authenticator();

  Credentials[] own_credentials();

  /**
   * The caller's credentials while a request is served, null when it sent none.
   */
  ReceivedCredentials received_credentials();

  /**
   * The credentials that target presents in its replies.
   */
  Credentials[] get_target_credentials(org.omg.CORBA.Object target);
}
