package oracle.bali.ewt.elaf.basic;

import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTShuttleUI;
import oracle.bali.ewt.layout.EqualColumnLayout;
import oracle.bali.ewt.layout.EqualRowLayout;

/**
 * The basic look-and-feel delegate of the shuttle.  The button icons are
 * the images of the <code>Shuttle.*</code> defaults.
 */
public class BasicEWTShuttleUI extends EWTShuttleUI
{
  /**
   * Returns the delegate shared by every shuttle.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  public LayoutManager getHorizontalButtonLayout(JComponent shuttle)
  {
    return _sHorizontalLayout;
  }

  public LayoutManager getVerticalButtonLayout(JComponent shuttle)
  {
    return _sVerticalLayout;
  }

  public Icon getButtonIcon(JComponent shuttle, int index)
  {
    Image image = (Image)UIManager.get(_ICON_KEYS[index]);
    return (image == null) ? null : new ImageIcon(image);
  }

  /**
   * Returns the gap between the buttons of the shuttle.
   */
  public int getComponentGap(JComponent shuttle)
  {
    return _COMPONENT_GAP;
  }

  // gap between two buttons
  private static final int _COMPONENT_GAP = 3;

  // the defaults keys of the icons, by index
  private static final String[] _ICON_KEYS =
  {
    "Shuttle.rightArrow",
    "Shuttle.rightAllArrow",
    "Shuttle.leftArrow",
    "Shuttle.leftAllArrow",
    "Shuttle.downArrow",
    "Shuttle.downAllArrow",
    "Shuttle.upArrow",
    "Shuttle.upAllArrow",
    "Shuttle.reorderUpRight",
    "Shuttle.reorderDownRight",
    "Shuttle.reorderUpLeft",
    "Shuttle.reorderDownLeft",
    "Shuttle.reorderTopRight",
    "Shuttle.reorderBottomRight",
    "Shuttle.reorderTopLeft",
    "Shuttle.reorderBottomLeft"
  };

  // the button layouts keep no state, so all shuttles share them
  private static final LayoutManager _sHorizontalLayout =
    new EqualColumnLayout(_COMPONENT_GAP);
  private static final LayoutManager _sVerticalLayout =
    new EqualRowLayout(_COMPONENT_GAP);

  private static final BasicEWTShuttleUI _sInstance = new BasicEWTShuttleUI();
}
