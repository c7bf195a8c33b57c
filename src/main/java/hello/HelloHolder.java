/*
 * Holder for Hello arguments passed out or in-out; _read and _write marshal value through
 * HelloHelper.
 */
package hello;

final public class HelloHolder
  implements org.omg.CORBA.portable.Streamable
{
  public Hello value;

  public HelloHolder()
  {
  }

  public HelloHolder(Hello value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = HelloHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    HelloHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return HelloHelper.type();
  }
}
