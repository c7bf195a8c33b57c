// Stand-in: the security layer's holder for opaque data, in the form the code calls it.
package org.omg.Security;

final public class OpaqueHolder
{
  public byte[] value;
}
