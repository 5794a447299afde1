package oracle.bali.ewt.util;

import java.awt.Insets;

/**
 * An immutable set of insets.  Unlike <code>java.awt.Insets</code>, an
 * <code>ImmInsets</code> can be shared freely, since its values never
 * change.
 */
public final class ImmInsets
{
  /**
   * Creates an <code>ImmInsets</code>.
   */
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top    = top;
    this.left   = left;
    this.bottom = bottom;
    this.right  = right;
  }

  /**
   * Returns the shared insets with all values zero.
   */
  public static ImmInsets getEmptyInsets()
  {
    return _sEmptyInsets;
  }

  /**
   * Returns a new, mutable <code>java.awt.Insets</code> with these values.
   */
  public Insets toInsets()
  {
    return new Insets(top, left, bottom, right);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;

    ImmInsets other = (ImmInsets)o;
    return (top == other.top) && (left == other.left) &&
           (bottom == other.bottom) && (right == other.right);
  }

  public int hashCode()
  {
    return top + (left << 8) + (bottom << 16) + (right << 24);
  }

  public String toString()
  {
    return getClass().getName() + "[top=" + top + ",left=" + left +
           ",bottom=" + bottom + ",right=" + right + "]";
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEmptyInsets = new ImmInsets(0, 0, 0, 0);
}
