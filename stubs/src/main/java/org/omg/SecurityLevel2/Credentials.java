// Stand-in: the credentials of the security layer, a principal authenticated by a mechanism.
package org.omg.SecurityLevel2;

public class Credentials
{
  public final String mechanism;
  public final String principal;

  public Credentials(String mechanism, String principal)
  {
    this.mechanism = mechanism;
    this.principal = principal;
  }
}
