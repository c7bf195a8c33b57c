// Stand-in: the Basic Object Adapter of the security layer, which no served package has. It serves
// the ORB that orbasec.SL2 started.
package org.omg.CORBA;

public class BOA
{
  private final ORB orb_;

  public BOA(ORB orb)
  {
    orb_ = orb;
  }

  /**
   * Serves requests until the ORB shuts down. The implementation definition is not used.
   */
  public void impl_is_ready(org.omg.CORBA.Object impl)
  {
    orb_.run();
  }
}
