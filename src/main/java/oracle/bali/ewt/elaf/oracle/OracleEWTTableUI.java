/*
 * Sets up a spreadsheet-style table through a lazily created shared UI. On install, and on each
 * geometry update, it decides which header ends and which grid corners are treated as edges, from
 * the reading direction and which headers are visible. It then lets the base class finish the
 * layout. Header item border painters that came from UI defaults (UIResource) are cleared to null,
 * while painters set by the application are left in place. instantiate hands out one shared inset
 * Border for both table border keys.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.elaf.basic.BasicEWTTableUI;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.olaf.OracleInsetBorderPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.table.SpreadTable;

public class OracleEWTTableUI extends BasicEWTTableUI
{

  /**
   * Creates the UI if it does not already exist.
   */
  public static ComponentUI createUI(JComponent component)
  {
    // Created on the first call and reused for every table afterwards.
    if (_sInstance == null)
      _sInstance = new OracleEWTTableUI();

    return _sInstance;
  }

  public Painter getCornerPainter(JComponent c, int location)
  {
    // The painter depends only on the corner location; the component is not consulted.
    return OracleCornerPainter.getPainter(location);
  }

  public void installUI(JComponent component)
  {
    super.installUI(component);
    // Applies the edge and corner flags straight after the base install, so a newly installed
    // table starts with them set.
    updateGeometry(component);
  }

  public void updateGeometry(JComponent component)
  {
    // The cast is unconditional: any component that is not a SpreadTable throws ClassCastException
    // here.
    SpreadTable table = (SpreadTable)component;
    // reading direction 1 is right-to-left
    boolean rtl = table.getActualReadingDirection() == 1;

    boolean columnHdrViz = table.isColumnHeaderVisible();
    boolean rowHdrViz = table.isRowHeaderVisible();

    Header rowHeader = table.getRowHeader();
    // The row header gets an outer edge only when no column header sits beside it, and the side
    // flips with reading direction. For example, left-to-right with the column header hidden gives
    // lastEdge true and firstEdge false.
    if (rowHdrViz && (rowHeader != null))
    {
      rowHeader.setBorder(null);

      if (rtl)
      {
        rowHeader.setFirstEdge(!columnHdrViz);
        rowHeader.setLastEdge(false);
      }
      else
      {
        rowHeader.setLastEdge(!columnHdrViz);
        rowHeader.setFirstEdge(false);
      }
    }

    // set painter to null if it is a UIResource.
    if (rowHeader != null)
    {
      // Runs even when the header is hidden, so painters from UI defaults are cleared in every
      // case.
      if (rowHeader.getFirstItemBorderPainter() instanceof UIResource)
        rowHeader.setFirstItemBorderPainter(null);
      if (rowHeader.getLastItemBorderPainter() instanceof UIResource)
        rowHeader.setLastItemBorderPainter(null);
    }

    Header columnHeader = table.getColumnHeader();
    // This mirrors the row header rule, keyed on whether the row header is visible.
    if (columnHdrViz && (columnHeader != null))
    {
      columnHeader.setBorder(null);

      if (rtl)
      {
        columnHeader.setFirstEdge(!rowHdrViz);
        columnHeader.setLastEdge(false);
      }
      else
      {
        columnHeader.setLastEdge(!rowHdrViz);
        columnHeader.setFirstEdge(false);
      }
    }

    // set painter to null if it is a UIResource.
    if (columnHeader != null)
    {
      if (columnHeader.getFirstItemBorderPainter() instanceof UIResource)
        columnHeader.setFirstItemBorderPainter(null);
      if (columnHeader.getLastItemBorderPainter() instanceof UIResource)
        columnHeader.setLastItemBorderPainter(null);
    }

    // set the various cells
    Grid grid = table.getGrid();

    // For left-to-right, upperLeft is set when the column header is hidden and lowerLeft when the
    // row header is hidden. upperRight needs both hidden, and lowerRight is always set;
    // right-to-left swaps left and right. Example: left-to-right, column header shown, row header
    // hidden gives upperLeft false, upperRight false, lowerLeft true, lowerRight true.
    if (rtl)
    {
      grid.setUpperLeft(!columnHdrViz & !rowHdrViz);
      grid.setUpperRight(!columnHdrViz);
      grid.setLowerLeft(true);
      grid.setLowerRight(!rowHdrViz);
    }
    else
    {
      grid.setUpperRight(!columnHdrViz & !rowHdrViz);
      grid.setUpperLeft(!columnHdrViz);
      grid.setLowerRight(true);
      grid.setLowerLeft(!rowHdrViz);
    }

    // Called last, so the base class sees the edge and corner flags just set.
    super.updateGeometry(component);
  }

  /**
   * Instantiate OracleTableUI-specific components.
   *
   * @param  args  String that describes the desired instantiation.
   * @return  The specific object instance, or null.
   */
  public static Object instantiate(
    UIDefaults defaults,
    Object     key,
    String     args)
  {
    // Both keys return the same _BORDER object, so the table and its scroll pane share one border
    // instance; any other key gives null.
    if ("EWTTable.border".equals(key)) 
      return _BORDER;

    if ("EWTTable.scrollPaneBorder".equals(key)) 
      return _BORDER;

    return null;
  }

  /**
   * Private, so createUI is the only way to get an instance.
   */
  private OracleEWTTableUI()
  {
  }

  /**
   * Holds the singleton static UI instance.
   */
  private static OracleEWTTableUI _sInstance = null;

  private static final Border _BORDER =
    new BorderAdapter(new OracleInsetBorderPainter(false));                                                                                                     
}
