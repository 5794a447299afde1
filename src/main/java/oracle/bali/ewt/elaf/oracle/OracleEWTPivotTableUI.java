/*
 * Supplies one pivot table UI delegate that sets the selector width, chooses corner painters and
 * installs colors and a border. When the table sits in a viewport, the border goes on the
 * enclosing scroll pane instead of the table. uninstallUI mirrors this by removing the border from
 * the table and from any such scroll pane.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTPivotTableUI;
import oracle.bali.ewt.olaf.OracleInsetBorderPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;

/**
 * Look and feel for Oracle pivot table.
 */
public class OracleEWTPivotTableUI extends EWTPivotTableUI
{

  /**
   * Return the default size for the selector button.
   * @param grid the pivot grid for which the selector size is being determined
   * @return returns 11
   * @remark This can be overridden to return a different size. The size should
   *         be narrow (eg no wider than 20 pixels).
   */
  public int getSelectorSize(JComponent grid)
  {
    return 11;
  }

  /**
   * Create corner painter for this pivot table component
   */
  public Painter getCornerPainter(JComponent c, int which)
  {
    // Corner 3 gets the pivot corner painter; every other index goes to the general Oracle corner
    // painter with the same value.
    if ( which == 3 )
    {
      return OraclePivotCornerPainter.getPainter(which);
    }
    else
    {
      return OracleCornerPainter.getPainter(which);
    }
  }
  
  /**
   * Returns the UI delegate class for the pivot table.
   */
  public static ComponentUI createUI(JComponent c)
  {
    if (_sInstance == null)
    {
      _sInstance = new OracleEWTPivotTableUI();
    }
    return _sInstance;
  }
  
  /**
   * Installs the extra properties for the pivot table - eg the background
   * and foreground color.
   */
  public void installUI(JComponent c)
  {
    LookAndFeel.installColors(c, "EWTPivotTable.background",
                                 "EWTPivotTable.foreground");
    // With a viewport parent the border is placed on the scroll pane around it; if the viewport
    // has no scroll pane parent, no border is installed at all.
    Component parent = c.getParent();
    if (parent != null && parent instanceof JViewport)
    {
      if (parent instanceof JViewport)
      {
        Container grandParent = parent.getParent();
        if (grandParent instanceof JScrollPane)
          LookAndFeel.installBorder((JScrollPane)grandParent,
                                    "EWTPivotTable.scrollPaneBorder");
      }
    }
    else
      LookAndFeel.installBorder(c, "EWTPivotTable.border");

    c.setOpaque(true);
  }
  
  public void uninstallUI(JComponent c)
  {
    // The table's own border removal is requested every time, even when the border was put on the
    // scroll pane instead.
    LookAndFeel.uninstallBorder(c);
    Component parent = c.getParent();
    // Uses the same parent test as installUI, so the scroll pane border is removed in the layout
    // where it was added.
    if (parent != null && parent instanceof JViewport)
    {
      Container grandParent = parent.getParent();
      if (grandParent instanceof JScrollPane)
        LookAndFeel.uninstallBorder((JScrollPane)grandParent);
    }
  }

  private OracleEWTPivotTableUI()
  {
    super();
  }
  
  private static OracleEWTPivotTableUI _sInstance;

  private final static Border  _BORDER    = new BorderAdapter(new OracleInsetBorderPainter(false));
}
