// Stand-in: narrows the local "SecurityCurrent" reference to Current.
package org.omg.SecurityLevel2;

final public class CurrentHelper
{
  public static Current narrow(org.omg.CORBA.Object o)
  {
    try
    {
      return(Current)o;
    }
    catch (ClassCastException ex)
    {
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }
}
