/*
 * Remote interface with a single no-argument operation, hello.
 */
package hello;

public interface Hello extends org.omg.CORBA.Object
{ 
  void hello()
  ;
}
