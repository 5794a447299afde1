package oracle.bali.ewt.plaf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.UIDefaults;

/**
 * A lazy defaults value made by a static method named in a string of the
 * form <code>package.Class[#method][|argument]</code>.  When the value is
 * first asked for, <code>method(UIDefaults table, Object key, String
 * argument)</code> of the class is called, <code>instantiate</code> if
 * no method is named, and its result becomes the value.
 */
public class StringInstantiator implements UIDefaults.LazyValue
{
  public StringInstantiator(String description)
  {
    this(description, null);
  }

  /**
   * Creates the value.
   *
   * @param key the key handed to the method
   */
  public StringInstantiator(String description, Object key)
  {
    _description = description;
    _key         = key;
  }

  public Object createValue(UIDefaults table)
  {
    String className = _description;
    String methodName = "instantiate";
    String argument = null;

    int bar = className.indexOf('|');
    if (bar >= 0)
    {
      argument  = className.substring(bar + 1);
      className = className.substring(0, bar);
    }

    int hash = className.indexOf('#');
    if (hash >= 0)
    {
      methodName = className.substring(hash + 1);
      className  = className.substring(0, hash);
    }

    try
    {
      Method method = Class.forName(className).getMethod(
                        methodName, UIDefaults.class, Object.class,
                        String.class);
      return method.invoke(null, table, _key, argument);
    }
    catch (InvocationTargetException e)
    {
      throw new IllegalStateException(_description, e.getTargetException());
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(_description, e);
    }
  }

  private String _description;
  private Object _key;
}
