// Stand-in: the credentials a caller sent with the request being served.
package org.omg.SecurityLevel2;

public class ReceivedCredentials extends Credentials
{
  public ReceivedCredentials(String mechanism, String principal)
  {
    super(mechanism, principal);
  }
}
