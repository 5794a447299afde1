/*
 * Supplies one grid UI delegate whose overlay border painter depends on which of the grid's four
 * corners are set. getOverlayBorderPainter reads the four corner flags and passes them to
 * _getBorderPainter. That method builds a painter the first time a combination is asked for and
 * reuses it afterwards, from a static table of sixteen. instantiate hands out the same inset
 * border for both the grid border key and the scroll pane border key.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTGridUI;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.olaf.OracleInsetBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.plaf.BorderAdapter;

/**
 * UI class for grid component.
 */
public class OracleEWTGridUI extends BasicEWTGridUI
{
  
  /**
   * Returns the cached overlay border painter matching the grid's corners.
   */
  public BorderPainter getOverlayBorderPainter(JComponent c)
  {
    Grid grid = (Grid)c;
    return _getBorderPainter(grid.isUpperLeft(),
                             grid.isUpperRight(),
                             grid.isLowerLeft(),
                             grid.isLowerRight());
  }
  
  /**
   * Creates the grid ui delegate.
   */
  public static ComponentUI createUI(JComponent c)
  {
    // Every grid shares the one delegate, so the argument is never looked at.
    return _sInstance;
  }

  public static Object instantiate(
     UIDefaults defaults,
     Object     key,
     String     methodName
    )
  {
    // Both keys receive the very same border object; any other key yields null.
    if ("EWTGrid.border".equals(key))
      return _BORDER;
    else if ("EWTGrid.scrollPaneBorder".equals(key))
      return _BORDER;
    else
      return null;
  }

  private OracleEWTGridUI()
  {
  }

  private static BorderPainter _getBorderPainter(
    boolean upperLeft,
    boolean upperRight,
    boolean lowerLeft,
    boolean lowerRight
    )
  {
    // Each unset corner adds one bit, upper left worth 8 down to lower right worth 1, so every
    // combination gets its own index from 0 to 15; only the upper right unset gives 4, all four
    // set gives 0.
    int flag = 0;
    if (!upperLeft)
      flag += 8;
    if (!upperRight)
      flag += 4;
    if (!lowerLeft)
      flag += 2;
    if (!lowerRight)
      flag++;

    // The painter for a combination is built on first request and then reused for every later grid
    // with the same corners.
    if (_sBorderPainters[flag] == null)
    {
      _sBorderPainters[flag] = new OracleGridBorderPainter(
        upperLeft, upperRight, lowerLeft, lowerRight, true, true);
    }

    return _sBorderPainters[flag];
  }

  private final static Border             _BORDER;
  private final static BorderPainter[]    _sBorderPainters;

  static
  {
    _BORDER = new BorderAdapter(new OracleInsetBorderPainter(false));
    _sBorderPainters = new BorderPainter[16];
  }

  /**
   * Created when the class loads, so createUI never returns null.
   */
  private static OracleEWTGridUI _sInstance = new OracleEWTGridUI();
}
