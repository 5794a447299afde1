package oracle.bali.ewt.plaf;

import javax.swing.UIDefaults;

/**
 * A lazy defaults value that is the value of another key of the same
 * table.
 */
public class ProxyInstantiator implements UIDefaults.LazyValue
{
  public ProxyInstantiator(String key)
  {
    _key = key;
  }

  public Object createValue(UIDefaults table)
  {
    return table.get(_key);
  }

  private String _key;
}
