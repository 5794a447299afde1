/*
 * Supplies one header UI delegate that hands out item border painters and an extra canvas painter.
 * The choice depends on the header's orientation and on whether its first or last edge is set.
 * Each public getter reads those flags from the header and forwards them to a private factory. The
 * factory packs the flags into an index and keeps one lazily built painter per combination in
 * static arrays. Orientation 0 counts as horizontal.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTHeaderUI;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.Painter;

/**
 * UI class for row/column header component.
 */
public class OracleEWTHeaderUI extends BasicEWTHeaderUI
{
  /**
   * Returns the shared instance of this UI, creating it on first use.
   */
  public static ComponentUI createUI(JComponent c)
  {
    // The instance is made on the first call and shared by every header after that.
    if (_sInstance == null)
    {
      _sInstance = new OracleEWTHeaderUI();
    }

    return _sInstance;
  }
  
  public BorderPainter getFirstItemBorderPainter(JComponent c)
  {
    Header header = (Header)c;
    // The first item passes only the header's first-edge flag, with last forced to false; the last
    // item below does the reverse.
    return _getBorderPainter(_isHorizontal(header), header.isFirstEdge(),
      false);
  }
  
  public BorderPainter getLastItemBorderPainter(JComponent c)
  {
    Header header = (Header)c;
    return _getBorderPainter(_isHorizontal(header), false, header.isLastEdge());
  }
  
  public BorderPainter getHeaderItemBorderPainter(JComponent c)
  {
    // Middle items get neither edge flag, so they all share the painter at index 3 or 7.
    return _getBorderPainter(_isHorizontal((Header)c), false, false);
  }
  
  public Painter getExtraCanvasPainter(JComponent c)
  {
    Header header = (Header)c;
    // The extra canvas painter depends only on orientation and the last edge, never on the first
    // edge.
    return _getExtraCanvasPainter(_isHorizontal(header), header.isLastEdge());
  }
  
  /**
   * Returns a cached item border painter for the given combination of flags.
   */
  private static BorderPainter _getBorderPainter(
    boolean horizontal,
    boolean isFirst,
    boolean isLast)
  {
    // Vertical adds 4, no first edge adds 2 and no last edge adds 1, giving indexes 0 to 7; a
    // horizontal header with only the last edge set maps to 2.
    int flag = 0;
    if (!horizontal)
      flag += 4;
    if (!isFirst)
      flag += 2;
    if (!isLast)
      flag++;

    if (_sBorderPainters[flag] == null)
      _sBorderPainters[flag] = new OracleHeaderItemPainter(horizontal, isFirst,
        isLast);
        
    return _sBorderPainters[flag];
  }
  
  /**
   * Returns a cached extra canvas painter for the given combination of flags.
   */
  private static BorderPainter _getExtraCanvasPainter(
    boolean horizontal,
    boolean isLast)
  {
    // Same packing with two flags, vertical adding 2 and no last edge adding 1, giving indexes 0
    // to 3 for the four-slot cache.
    int flag = 0;
    if (!horizontal)
      flag += 2;
    if (!isLast)
      flag++;

    if (_sExtraCanvasPainters[flag] == null)
      _sExtraCanvasPainters[flag] = new HeaderExtraCanvasPainter(horizontal,
        isLast);

    return _sExtraCanvasPainters[flag];
  }
  
  private static boolean _isHorizontal(Header header)
  {
    return header.getOrientation() == 0;
  }
  
  private OracleEWTHeaderUI()
  {
  }
  
  private static OracleEWTHeaderUI _sInstance;
  /**
   * Cache used for painters.
   */
  private static BorderPainter[] _sBorderPainters =
    new BorderPainter[8];

  private static BorderPainter[] _sExtraCanvasPainters =
    new BorderPainter[4];
}
