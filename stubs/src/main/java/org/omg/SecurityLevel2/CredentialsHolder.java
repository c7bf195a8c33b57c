// Stand-in: the security layer's holder for the credentials that authenticate gives back.
package org.omg.SecurityLevel2;

final public class CredentialsHolder
{
  public Credentials value;
}
