package oracle.bali.share.util;

/**
 * Utilities for <code>Integer</code> objects.
 */
public final class IntegerUtils
{
  /**
   * Returns an <code>Integer</code> for the value, shared for small
   * values.
   */
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }

  private IntegerUtils()
  {
  }
}
