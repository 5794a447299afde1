package oracle.bali.share.collection;

/**
 * A key that is equal only to itself and prints as its name.  Unlike a
 * <code>String</code>, two keys with the same name are different keys.
 */
public final class StringKey
{
  /**
   * Creates a key with the given name.
   */
  public StringKey(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }

  private final String _name;
}
