/*
 * Supplies one pivot header UI delegate. It draws header items with pivot grippy painters and
 * reuses the shared table UI for corners and installation. installUI lets the table UI install
 * first, then strips the borders of the table, grid and headers and clears grid corners, leaving
 * only the corner flag that the orientation needs. instantiate builds the default pivot header
 * appearance from a copy of the grid's default appearance. createUI must run before
 * getCornerPainter or installUI, since it sets the static table UI they both use.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.EWTPivotHeaderUI;
import oracle.bali.ewt.elaf.basic.BasicTableGeometryHelper;
import oracle.bali.ewt.elaf.basic.PivotGrippyPainter;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.graphics.ColorUtils;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Look and feel for Oracle pivot header
 */
public class OracleEWTPivotHeaderUI extends EWTPivotHeaderUI
{

  /**
   * Return the default cell renderer for pivot header cells
   * @param header The pivot header for which the renderer is required
   * @param shuttle true if this is the shuttle, false if this is for the label
   * @return the default renderer to be used for pivot grid cells
   * @remark This can be overridden to return a different renderer.
   */
  public Painter getDefaultHeaderItemPainter(JComponent header, boolean shuttle)
  {
    return PivotGrippyPainter.getPainter(shuttle);
  }

  /**
   * Create corner painter for this pivot header component
   */
  public Painter getCornerPainter(JComponent pivotHeader, int which)
  {
    // Corner painting is handed to the table UI with the same which value.
    return _sTableUI.getCornerPainter(pivotHeader, which);
  }
  
  /**
   * Get drill (expander) icon
   */
  public Image getDrillImage(JComponent header)
  {
    return OracleUIUtils.getImage("drillTriangle.gif");
  }
  
  /**
   * Get drilled (collapse) icon
   */
  public Image getDrilledImage(JComponent header)
  {
    return OracleUIUtils.getImage("drilledTriangle.gif");
  }

  
  /**
   * Return the foreground color to use when swapping.
   */
  public Color getSwapForegroundColor(JComponent header, Appearance a)
  {
    return UIManager.getColor("darkIntensity");
  }
  
  /**
   * Return the background color to use when swapping.
   */
  public Color getSwapBackgroundColor(JComponent header, Appearance a)
  {
    // The swap background follows the item's own appearance one shade darker, while the swap
    // foreground is a fixed system color.
    return ColorUtils.darkerShadeColor(a.getBackground());
  }
  
  
  public static Object instantiate(
     UIDefaults defaults,
     Object     key,
     String     methodName
    )
  {
    // Each request builds a fresh appearance; any other key yields null.
    if ("PivotHeader.DefaultAppearance".equals(key))
      return _getDefaultAppearance();
    else
      return null;
  }
  
  public void updateGeometry(JComponent c)
  {
    BasicTableGeometryHelper.updateGeometry((SpreadTable)c);
  }

  private OracleEWTPivotHeaderUI()
  {
    super();
  }
  
  /**
   * Returns the UI delegate class for the pivot header.
   */
  public static ComponentUI createUI(JComponent c)
  {
    if ( _sInstance == null )
    {
      _sInstance = new OracleEWTPivotHeaderUI();
      // The table UI is fetched only with the first instance; later calls reuse both.
      _sTableUI = (OracleEWTTableUI) OracleEWTTableUI.createUI(c);
    }
    return _sInstance;
  }
  
  public void installUI(JComponent c)
  {
    _sTableUI.installUI(c);

    //
    // Make the cell renderer opaque.
    //
    c.setOpaque(true);
    
    SpreadTable table = (SpreadTable)c;
    // The grid background takes the control color, the same one the default header appearance uses
    // for items.
    table.getGrid().setBackground(UIManager.getColor(LookAndFeel.CONTROL));
    
    // table is not really a table, just a pivot header itself, no border
    table.setBorder(null);
    
    // Grid is used to draw the border for PivotHeaderItems
    Grid grid = table.getGrid();
    grid.setBorder(null);
    // Upper left and lower right are always cleared; one more corner is cleared below by
    // orientation, so either upper right or lower left stays set.
    grid.setUpperLeft(false);
    grid.setLowerRight(false);
    
    // If we're nested vertically/horizontally, we kind of have only a
    // diagonal corner grid line that we need to draw.
    boolean isOrientationHorizontal =
               ((PivotHeader)c).getOrientation() == 0;
    // Orientation 0 counts as horizontal, as in the header UI; then lower left is cleared and
    // upper right stays set, otherwise the reverse.
    if (isOrientationHorizontal)
      grid.setLowerLeft(false);
    else 
      grid.setUpperRight(false);

    grid.setOverlayBorderVisible(false);
    
    // Pivot headers should have no border on their row and column headers.
    Header item;
    // Either header may be absent; each one present loses both edge flags and its border, so its
    // first and last items are painted like middle items.
    item = table.getRowHeader();
    if (item != null)
    {
      item.setFirstEdge(false);
      item.setLastEdge(false);
      item.setBorder(null);
    }
    
    item = table.getColumnHeader();
    if (item != null)
    {
      item.setFirstEdge(false);
      item.setLastEdge(false);
      item.setBorder(null);
    }
  }
  
  private static Appearance _getDefaultAppearance()
  {
    // Grab a copy before we change anything
    Appearance a = ((Appearance)UIManager.get("Grid.DefaultAppearance")).copy();
    a.setInsets(ImmInsets.getEmptyInsets());
    a.setForeground(UIManager.getColor(LookAndFeel.CONTROL_TEXT));
    a.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
    // Besides the border painter, the copy gets empty insets and the control text and control
    // colors instead of the grid's own.
    a.setBorderPainter( OraclePivotCellBorderPainter.getBorderPainter());

    return a;
  }

  private static OracleEWTPivotHeaderUI _sInstance;

  private static OracleEWTTableUI _sTableUI;
}
