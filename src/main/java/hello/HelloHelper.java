/*
 * Static helpers that convert and marshal Hello references. insert and extract move a reference
 * into and out of an Any, read and write use the stream's object encoding, and both read and
 * extract pass through narrow. type builds the interface TypeCode from id once and caches it in
 * typeCode_.
 */
package hello;

final public class HelloHelper
{
  private static org.omg.CORBA.TypeCode typeCode_;

  public static void insert(org.omg.CORBA.Any any, Hello value)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(), type());
  }

  public static Hello extract(org.omg.CORBA.Any any)
  {
    if (any.type().equal(type()))
      return read(any.create_input_stream());
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (typeCode_ == null)
    {
      typeCode_ = org.omg.CORBA.ORB.init().create_interface_tc(id(), "Hello");
    }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:/hello/Hello:1.0";
  }

  public static Hello read(org.omg.CORBA.portable.InputStream in)
  {
    return narrow(in.read_Object());
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, Hello value)
  {
    out.write_Object(value);
  }

  public static Hello narrow(org.omg.CORBA.Object o)
  {
    if (o != null)
    {
      try
      {
        return(Hello)o;
      }
      catch (ClassCastException ex)
      {
        // A remote reference is not a Java Hello, so the cast fails; _is_a checks the type id, and
        // the new stub shares the original's delegate, so its calls reach the same target;
        // otherwise the result is null.
        if (o._is_a(id()))
        {
          org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)o;
          StubForHello stub = new StubForHello();
          stub._set_delegate(impl._get_delegate());
          return stub;
        }
      }
    }
    return null;
  }
}
