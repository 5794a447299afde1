/*
 * Supplies one pivot grid UI delegate that borrows the shared table UI for installation and draws
 * every corner with one lazily created painter. createUI must run before installUI, since it fills
 * in the static table UI that installUI forwards to. The corner painter fills its area with the
 * control color and draws a shadow along the bottom and right edges. It then adds either a raised
 * white highlight or a flat outline, chosen from the paint data and the paint state.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTPivotGridUI;
import oracle.bali.ewt.elaf.EWTTableUI;
import oracle.bali.ewt.elaf.basic.BasicTableGeometryHelper;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.table.SpreadTable;

/**
 * Look and feel for Oracle only pivot grid normal cells.
 */
public class OracleEWTPivotGridUI extends EWTPivotGridUI
{
  /**
   * Create corner painter for this pivot table component
   */
  public Painter getCornerPainter(JComponent grid, int which)
  {
    // The which argument is ignored: every corner gets the same painter instance.
    if ( _sCornerPainter == null )
    {
      _sCornerPainter = new _CornerP();
    }
    return _sCornerPainter;
  }
  
  /**
   * Returns the UI delegate class for the pivot grid.
   */
  public static ComponentUI createUI(JComponent c)
  {
    if ( _sInstance == null )
    {
      _sInstance = new OracleEWTPivotGridUI();
      // The table UI is fetched only together with the first instance and then kept for installUI.
      _sTableUI = (OracleEWTTableUI) OracleEWTTableUI.createUI(c);
    }
    return _sInstance;
  }
  


  /**
   * Installs the extra properties for the pivot grid - eg the background
   * and foreground color.
   */
  public void installUI(JComponent c)
  {
    LookAndFeel.installColors(c, "EWTPivotGrid.background",
                              "EWTPivotGrid.foreground");

    // The border is cleared after the table UI installs, so the grid ends up with no border
    // whatever the table UI set.
    _sTableUI.installUI(c);

    c.setBorder(null);

    c.setOpaque(true);
  }
  
  public void updateGeometry(JComponent c)
  {
    BasicTableGeometryHelper.updateGeometry((SpreadTable)c);
  }
  
  private class _CornerP extends AbstractPainter
  {
  
    public Dimension getMinimumSize(PaintContext ctx)
    {
      return new Dimension(0, 0);
    }

    public int getRepaintFlags(PaintContext ctx)
    {
      return 128;
    }

    public void paint( PaintContext ctx, Graphics g, int x, int y, 
                       int width, int height )
    {
      Color oldg = g.getColor();
      UIDefaults uiDefaults = ctx.getPaintUIDefaults();
      
      // x2 and y2 are the last pixel column and row inside the area; for x 0 and width 10, x2 is
      // 9.
      int x2 = x + width - 1;
      int y2 = y + height - 1;
      Color buttonColor = uiDefaults.getColor("control");
      Color shadow = uiDefaults.getColor("normalIntensity");
      
      g.setColor(buttonColor);
      g.fillRect( x, y, width, height );
      g.setColor(shadow);
      // The shadow starts one pixel in from the top and left so that those corners can take
      // another color below.
      g.drawLine( x+1, y2, x2, y2);
      g.drawLine( x2, y+1, x2, y2);
      
      boolean drawRaised = true;
      int state = ctx.getPaintState();

      // Paint data can switch the raised look off; a missing or non-Boolean value leaves it
      // raised.
      Object raiseFlag = ctx.getPaintData( EWTTableUI.KEY_DRAW_RAISED );
      if( raiseFlag instanceof Boolean )
        drawRaised = ((Boolean)raiseFlag).booleanValue();
      // bit 4 of the paint state marks the disabled state
      if( drawRaised && ((state & 4) == 0) )
      {
        // Raised: white on the top and left edges, with the top right and bottom left pixels reset
        // to the control color where white and shadow would meet.
        g.setColor(Color.white);
        g.drawLine(x, y, x, y2);
        g.drawLine(x, y, x2, y);

        g.setColor(buttonColor);
        g.drawLine(x2, y, x2, y);
        g.drawLine(x, y2, x, y2);
      }
      else
      {
        // Flat, or the tested state bit is set: the top and left edges take the control color and
        // blend into the fill, and the two off corners take the shadow color.
        g.setColor(buttonColor);
        g.drawLine(x, y, x, y2 - 1);  // outer button color
        g.drawLine(x, y, x2 - 1, y);

        g.setColor(shadow);
        g.drawLine(x2, y, x2, y);
        g.drawLine(x, y2, x, y2);
      }
    }

    // Construction
    public _CornerP()
    {
      super();
    }
  }
  
  /**
   * Construction
   */
  private OracleEWTPivotGridUI()
  {
    super();
  }
  
  private static OracleEWTPivotGridUI _sInstance;
  
  private static OracleEWTTableUI _sTableUI;

  private static Painter _sCornerPainter;
}
