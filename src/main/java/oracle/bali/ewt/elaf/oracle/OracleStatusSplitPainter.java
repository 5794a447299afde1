/*
 * Paints the three-pixel-wide dividers between status bar fields, in a resizable or a static style
 * fixed at construction. The constructor is private, so the two variants come only from
 * getResizablePainter and getStaticPainter, each of which creates its instance on the first call
 * and returns that same object afterwards. paint draws thin vertical lines in white and the dark
 * control shadow, or one dark line when the state marks the component disabled.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * Paints the dividers in EWTStatusBar
 */
class OracleStatusSplitPainter extends AbstractPainter
{
  /**
   * Constructor for OracleStatusSplitPainter.
   */
  private OracleStatusSplitPainter(boolean isResizable)
  {
    _resizable = isResizable;
  }

  public static Painter getResizablePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new OracleStatusSplitPainter(true);
    }
    
    return _sPainter;
  }
  
  public static Painter getStaticPainter()
  {
    if (_sStaticPainter == null)
    {
      _sStaticPainter = new OracleStatusSplitPainter(false);
    }
    
    return _sStaticPainter;
  }
  
  /**
   * Returns the minimum size of the split panel
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    // Both dimensions are _SIZE, so a divider asks for at least 3 by 3 pixels.
    return new Dimension(_SIZE, _SIZE);
  }

  /**
   * Returns the repaint flags
   */
  public int getRepaintFlags(PaintContext context)
  {
    return 133;
  }

  /**
   * Paints the split panel
   * @param context Paint context
   * @param g Graphics to paint to
   * @param x x-coordinate of left side of area to paint
   * @param y y-coordinate of top side of area to paint
   * @param width width of area to paint
   * @param height height of area to paint
   */
  public void paint(PaintContext context,
                    Graphics g, 
                    int x, int y, 
                    int width, int height)
  {
    Color oldColor = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();
    int maxY = y + height - 1;
    int maxX = x + width - 1;
    
    // State bit 4 marks the disabled state
    boolean enabled = (context.getPaintState() & 4) == 0;
    
    if (enabled)
    {
      Color ctrl = defaults.getColor("control");
      Color white = Color.white;
      Color shadDark = defaults.getColor(ColorScheme.CONTROL_SHADOW_DARK);

      // The resizable style spans the full height with white at x and the dark shadow at x + 2,
      // leaving x + 1 untouched; the static style stops one pixel short at each end and puts the
      // dark shadow at x and white at x + 1.
      if (_resizable)
      {
        g.setColor(white);
        g.drawLine(x, y, x, maxY);

        g.setColor(shadDark);
        g.drawLine(x+2, y, x+2, maxY);
      }
      else
      {
        g.setColor(shadDark);
        g.drawLine(x, y+1, x, maxY-1);
        g.setColor(white);
        g.drawLine(x+1, y+1, x+1, maxY-1);
      }
    }
    else
    {
      g.setColor(defaults.getColor(ColorScheme.CONTROL_SHADOW_DARK));
      
      if (_resizable)
      {
        // Disabled dividers keep the vertical extent of their enabled style but draw only the
        // middle column.
        g.drawLine(x+1, y, x+1, maxY);
      }
      else
      {
        g.drawLine(x+1, y+1, x+1, maxY-1);
      }
    }

    if (oldColor != null)
      g.setColor(oldColor);

  }
  
  // Are we a resizable splitter?
  private boolean _resizable;
  
  /**
   * The width of the divider.
   */
  private static final int _SIZE = 3;
  
  // Painters
  private static Painter _sPainter;
  private static Painter _sStaticPainter;
}
