package oracle.bali.ewt.elaf.windows;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTHeaderUI;
import oracle.bali.ewt.elaf.EWTTableUI;
import oracle.bali.ewt.elaf.basic.BasicEWTTableUI;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.table.SpreadTable;

/**
 * The Windows look and feel implementation of a ui delegate for a SpreadTable.
 */
public class WindowsEWTTableUI 
  extends BasicEWTTableUI
{
  /**
   * Create ui delegate for the component specified. The ui delegate created
   * is capable of handling a painted ui.
   *
   * @param component The component to create a ui for.
   * @return A WindowsEWTTableUI object.
   */
  public static ComponentUI createUI( JComponent component )
  {
    if( _sInstance == null )
    {
      _sInstance = new WindowsEWTTableUI();
    }
    return _sInstance;
  }

  /**
   * Returns the border for the specified key, or null for unknown keys.
   */
  public static Object instantiate(UIDefaults table, 
                                 Object key, 
                                 String mappedKey)
  {
    if ("EWTTable.border".equals(key))
    {
      return _BORDER;
    }
    else if ("EWTTable.scrollPaneBorder".equals(key))
    {
      return _BORDER;
    }
    return null;
  }

  public Painter getCornerPainter( JComponent component, int position )
  {
    return _CORNER_PAINTER;
  }

  /**
   * Update the geometry of the UI, based on the component specified.
   * @param component The component to update the geometry of.
   */
  public void updateGeometry(JComponent component)
  {
    BorderPainter rowItemPainter = null;
    SpreadTable comp = (SpreadTable)component;

    if (comp.isRowHeaderVisible())
    {
      Header rowHeader  = comp.getRowHeader();
      EWTHeaderUI uiDelegate = (EWTHeaderUI)(UIManager.getUI(rowHeader));
      rowItemPainter = uiDelegate.getHeaderItemBorderPainter(rowHeader);
    }
    WindowsTableGeometryHelper.updateGeometry(comp, 
                                              rowItemPainter);
  }


  private static final Border _BORDER = 
    new BorderAdapter(new WindowsInsetBorderPainter(false));

  private static final Painter _CORNER_PAINTER =
    new WindowsHeaderItemPainter(EWTTableUI.KEY_DRAW_RAISED, true);
 
  private WindowsEWTTableUI()
  {
  }

  // single ui delegate to handle all components.
  private static WindowsEWTTableUI _sInstance;
}
