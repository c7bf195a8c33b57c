// Stand-in: a privilege attribute of the security layer. The code only asks for none of them.
package org.omg.Security;

final public class SecAttribute
{
}
