/*
 * Supplies one page item UI delegate and hands out its border through instantiate. The selected
 * icon comes from the component's paint defaults, and the grippy is the pivot grippy painter with
 * the shuttle flag off. The drop down icon is built from one image. The enabled and disabled
 * versions are each created on first request and kept in a two-slot static array that every page
 * item shares.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.elaf.basic.BasicEWTPageItemUI;
import oracle.bali.ewt.elaf.basic.PivotGrippyPainter;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * UI class for the page item component.
 */
public class OracleEWTPageItemUI extends BasicEWTPageItemUI
{
  
  public static Object instantiate(
     UIDefaults defaults,
     Object     key,
     String     methodName
    )
  {
    // Only the border key is answered; any other key yields null.
    if ("EWTPageItem.border".equals(key))
      return _BORDER;
    else
      return null;
  }
  
  private OracleEWTPageItemUI()
  {
  }
  
  /**
   * Returns the shared instance of this UI, creating it on first use.
   */
  public static ComponentUI createUI(JComponent c)
  {
    if (_sInstance == null)
    {
      _sInstance = new OracleEWTPageItemUI();
    }

    return _sInstance;
  }

  public Icon getSelectedIcon(JComponent c)
  {
    PaintContext context = ((LWComponent)c).getPaintContext();
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    // The icon is looked up in the paint context's defaults, so c must be an LWComponent that has
    // a paint context.
    return uiDefaults.getIcon("TabbedPane.visibleSet");
  }
  
  public Painter getGrippyPainter(JComponent c)
  {
    // Passing false picks the same grippy variant that the pivot header uses for labels rather
    // than for the shuttle.
    return PivotGrippyPainter.getPainter(false);
  }

  public Icon getDropDownIcon(JComponent c)
  {
    Icon result;

    boolean enabled = c.isEnabled();

    // The icon is picked on every call from the component's current enabled state, so changing
    // enablement switches the icon without reinstalling the UI.
    if (enabled)
    {
      if (_sIcons[0] == null)
        _sIcons [0] = new ImageIcon(OracleUIUtils.getImage("choice.gif"));
      result = _sIcons[0];
    }
    else
    {
      if (_sIcons[1] == null)
      {
        // The disabled icon is derived from the same image by ImageUtils, not loaded from a
        // separate file.
        Image dimmed =
          ImageUtils.createDisabledImage(OracleUIUtils.getImage("choice.gif"));
        _sIcons[1] = new ImageIcon(dimmed);
      }
      result = _sIcons[1];
    }
    
    return result;
  }
  
  /**
   * Wrapping the border in BorderUIResource marks it as installed by the UI, which Swing's install
   * and uninstall helpers use to tell it apart from a border the application set.
   */
  private final static Border _BORDER
    = new BorderUIResource(new BorderAdapter(
      OraclePageItemPainter.getBorderPainter()));

  // index 0: enabled drop down icon, index 1: disabled drop down icon
  private final static Icon[]   _sIcons;

  private static OracleEWTPageItemUI _sInstance;

  static
  {
    _sIcons = new Icon[2];
  }
}
