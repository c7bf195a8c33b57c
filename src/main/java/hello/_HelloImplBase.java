/*
 * Server skeleton: the ORB calls invoke for each request, which finds the operation name by binary
 * search in a sorted name table and dispatches to a handler; subclasses supply hello.
 */
package hello;

public
abstract class _HelloImplBase 
  extends org.omg.CORBA.DynamicImplementation
  implements Hello
{

  private
  final
  void _OB_op_hello(org.omg.CORBA.ServerRequest _req)
  {
    // Declares an empty parameter list, since hello takes no arguments, before running the
    // implementation.
    _req.params(_orb().create_list(0));
    hello();
  }

  static final String [] _ob_ids_ = {
    "IDL:/hello/Hello:1.0"
  };

  public String[] _ids()
  {
    return _ob_ids_;
  }

  public
  final
  void invoke(org.omg.CORBA.ServerRequest _req)
  {
    String _op = _req.op_name();
    String[] _ob_names = {
      "hello"
    };
    int _left = 0;
    int _right = _ob_names.length;
    int _index = -1;
    while (_left < _right)
    {
      int _mid = (_left + _right) / 2;
      int _res = _ob_names[_mid].compareTo(_op);
      if (_res == 0)
      {
        _index = _mid;
        break;
      }
      else if (_res > 0)
        _right = _mid;
      else
        _left = _mid + 1;
    }
    switch (_index)
    {
      case 0:  // op hello
        _OB_op_hello(_req);
        break;
      // Any name other than "hello" leaves _index at -1.
      default:
        throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  public abstract void hello()
    ;
}
