/*
 * Supplies one shuttle UI delegate, created in the static initializer and returned from createUI
 * for every shuttle. The horizontal and vertical button layouts are built fresh on each call. Both
 * are spaced by getComponentGap, which comes from the inherited basic shuttle UI.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTShuttleUI;
import oracle.bali.ewt.layout.EqualColumnLayout;
import oracle.bali.ewt.layout.EqualRowLayout;

/**
 * UI delegate class for the shuttle component.
 */
public class OracleEWTShuttleUI extends BasicEWTShuttleUI
{
  /**
   * Creates an instance of this UI.
   */
  public static ComponentUI createUI(
    JComponent c
    )
  {
    // The component is not used; all shuttles share the single instance.
    return _sInstance;
  }

  /**
   * Creates the layout used in the horizontal part of the shuttle.
   *
   * @return a LayoutManager instance the shuttle may use to lay out its
   * component horizontally
   */
  public LayoutManager getHorizontalButtonLayout(
    JComponent shuttle
    )
  {
    // Each call returns a new layout instance, so two shuttles never share one; the gap is read
    // from this shuttle at the time of the call.
    return new EqualColumnLayout(getComponentGap(shuttle));
  }

  /**
   * Creates the layout used in the vertical part of the shuttle.
   *
   * @return a LayoutManager instance the shuttle may use to lay out its
   * component vertically
   */
  public LayoutManager getVerticalButtonLayout(
    JComponent shuttle
    )
  {
    return new EqualRowLayout(getComponentGap(shuttle));
  }

  // the size to compress the buttons
  private static final int _BUTTON_COMPRESSION = -1;
  
  // singleton instance of this UI
  private static OracleEWTShuttleUI _sInstance;

  // static intializer
  static
  {
    // Built eagerly when the class loads, so createUI never returns null.
    _sInstance = new OracleEWTShuttleUI();
  }
}
