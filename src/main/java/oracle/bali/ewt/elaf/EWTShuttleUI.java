package oracle.bali.ewt.elaf;

import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Base class of the look-and-feel delegates of the shuttle: supplies the
 * layouts of its button area and the icons of its buttons.
 */
public abstract class EWTShuttleUI extends ComponentUI
{
  /**
   * Returns the layout of the button area of a horizontal shuttle.
   */
  public abstract LayoutManager getHorizontalButtonLayout(JComponent shuttle);

  /**
   * Returns the layout of the button area of a vertical shuttle.
   */
  public abstract LayoutManager getVerticalButtonLayout(JComponent shuttle);

  /**
   * Returns the icon of a shuttle button.  Indices 0 to 3 are the move,
   * move all, remove and remove all icons of a horizontal shuttle, 4 to 7
   * the same of a vertical shuttle; 8 to 11 are the up, down, up and down
   * reorder icons of a list on the right and on the left, 12 to 15 the top,
   * bottom, top and bottom icons likewise.
   */
  public abstract Icon getButtonIcon(JComponent shuttle, int index);
}
