package oracle.bali.ewt.elaf;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicButtonUI;

import oracle.bali.ewt.drawer.Drawer;
import oracle.bali.ewt.elaf.basic.DrawerBorderPainter;

/**
 * The UI delegate of a <code>Drawer</code>: a button whose border is open on
 * the side the drawer slides out of, with a drawer border open on the side
 * of the button.
 */
public class EWTDrawerUI extends BasicButtonUI
{
  /**
   * Returns the UI delegate, shared by all drawers.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  /**
   * Returns the border of the drawer button, open on the side of its
   * orientation.
   */
  public Border getBorder(Drawer drawer)
  {
    // Edge code n leaves open the side that faces the button of a drawer of
    // orientation n; the button is open on the opposite side
    return DrawerBorderPainter.getDrawerBorder(
             _getOppositeOrientation(drawer.getOrientation()));
  }

  /**
   * Returns the border of the drawer that slides out, open on the side of
   * the button.
   */
  public Border getDrawerBorder(Drawer drawer)
  {
    return DrawerBorderPainter.getDrawerBorder(drawer.getOrientation());
  }

  /**
   * Returns how many pixels the drawer overlaps the button.
   */
  public int getPopUpOverlap(Drawer drawer)
  {
    return 0;
  }

  /**
   * Returns how many pixels the drawer is inset from each of the two sides
   * of the button perpendicular to its orientation.
   */
  public int getPerpendicularInsets(Drawer drawer)
  {
    return 0;
  }

  /**
   * Returns a new button that closes the drawer, with an arrow that points
   * back to the drawer button.
   */
  public JButton getPopUpArrowButton(Drawer drawer)
  {
    JButton button = new BasicArrowButton(
                       _ARROW_DIRECTIONS[drawer.getOrientation() - 1]);
    button.setRequestFocusEnabled(false);
    return button;
  }

  /**
   * Returns the preferred size of the drawer, which makes room for what
   * slides out of it.
   */
  public Dimension getMaximumSize(JComponent c)
  {
    return c.getPreferredSize();
  }

  protected String getPropertyPrefix()
  {
    return "EWTDrawer.";
  }

  protected void installDefaults(AbstractButton b)
  {
    super.installDefaults(b);

    // The look-and-feels give no border, and the drawer needs one
    if (b.getBorder() == null)
      b.setBorder(getBorder((Drawer)b));
  }

  // The orientations are TOP, LEFT, BOTTOM, RIGHT (1 to 4)
  private static int _getOppositeOrientation(int orientation)
  {
    return (orientation + 1) % 4 + 1;
  }

  // For each orientation, TOP to RIGHT, the direction back to the button
  private static final int[] _ARROW_DIRECTIONS =
  {
    SwingConstants.SOUTH,
    SwingConstants.EAST,
    SwingConstants.NORTH,
    SwingConstants.WEST
  };

  private static final EWTDrawerUI _sInstance = new EWTDrawerUI();
}
