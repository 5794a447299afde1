package oracle.bali.ewt.border;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A look-and-feel's factory of named borders.  The current
 * look-and-feel's factory is the value of the "UIBorderFactory" key of
 * its defaults.
 */
public abstract class UIBorderFactory
{
  /**
   * Name of the raised bevel border.
   */
  public static final Object RAISED_BEVEL_BORDER = "RaisedBevelBorder";

  /**
   * Name of the lowered bevel border.
   */
  public static final Object LOWERED_BEVEL_BORDER = "LoweredBevelBorder";

  /**
   * Returns the raised bevel border of the current look-and-feel, or
   * Swing's raised bevel border if its factory has none.
   */
  public static Border getRaisedBevelBorder()
  {
    Object factory = UIManager.get(_FACTORY_KEY);
    Border border = null;
    if (factory instanceof UIBorderFactory)
      border = ((UIBorderFactory)factory).getBorder(RAISED_BEVEL_BORDER,
                                                    null);

    return (border != null) ? border
                            : BorderFactory.createRaisedBevelBorder();
  }

  /**
   * Returns the border of a name, or <code>null</code> if this factory
   * has none.
   *
   * @param borderName the name of the border
   * @param borderParameter a parameter of the border, or
   *   <code>null</code>
   */
  public abstract Border getBorder(Object borderName,
                                   Object borderParameter);

  private static final String _FACTORY_KEY = "UIBorderFactory";
}
