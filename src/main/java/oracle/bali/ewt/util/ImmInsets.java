package oracle.bali.ewt.util;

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

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEmptyInsets = new ImmInsets(0, 0, 0, 0);
}
