/*
 * Client-side proxy: hello sends a dynamic "hello" request through the delegate installed by
 * HelloHelper.narrow, and rethrows any reported exception as a SystemException.
 */
package hello;

public class StubForHello
  extends org.omg.CORBA.portable.ObjectImpl
  implements Hello
{
  static final String[] _ob_ids_ = {
 	   "IDL:/hello/Hello:1.0"
 	 };

  public String [] _ids()
  {
    return _ob_ids_;
  }

  public void hello()
  {
    org.omg.CORBA.Request _req = _request("hello");
    _req.invoke();
    Exception _ex = _req.env().exception();
    if (_ex != null)
      throw(org.omg.CORBA.SystemException)_ex;
  }
}
