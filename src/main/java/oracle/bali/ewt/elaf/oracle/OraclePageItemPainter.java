/*
 * Paints a one-pixel border around a page item, shared through one lazily created instance.
 * paintBorder reads the drawRaised flag from the paint context and passes it to _paintBorder,
 * which picks lines and colors from the paint state bits, then puts back the caller's graphics
 * color.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

public class OraclePageItemPainter extends AbstractBorderPainter
{

  /**
   * The shared instance is created on first call and reused afterwards; the constructor is
   * private, so this is the only way to get one.
   */
  public static BorderPainter getBorderPainter()
  {
    if (_sBorderPainter == null)
    {
      _sBorderPainter = new OraclePageItemPainter();
    }
    
    return _sBorderPainter;
  }

  // override the default getRepaintFlags
  public int getRepaintFlags(PaintContext context)
  {
    // Adds bit 2 to whatever flags the superclass reports, keeping the inherited ones.
    return (super.getRepaintFlags(context) | 2);
  }

  // override inherited for perf; self-explanatory method name
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }
  
  /**
   * One pixel on every side, matching the single lines drawn by _paintBorder.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }
  
  protected void paintBorder(
   PaintContext context,
   Graphics     g,
   int          left,
   int          top,
   int          width,
   int          height)
  {
    Color currentColor = g.getColor();

    // Only Boolean.TRUE turns raising on; null or any other value means flat.
    Object drawRaisedVal = context.getPaintData("PageItem.drawRaised");
    boolean drawRaised = Boolean.TRUE.equals(drawRaisedVal);
    _paintBorder(context, g, left, top, width, height, drawRaised);

    // start cleaning up now
    if (currentColor != null)
      g.setColor(currentColor);
  }
  
  private void _paintBorder(
   PaintContext context,
   Graphics     g,
   int          left,
   int          top,
   int          width,
   int          height,
   boolean      drawRaised)
  {
    // right and bottom are inclusive pixel coordinates: left 0 and width 10 give right 9, so lines
    // stay inside the area.
    int state = context.getPaintState();
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    int bottom = top + height - 1;
    int right = left + width - 1;
    Color control            = uiDefaults.getColor("control");
    Color normalIntensity    = uiDefaults.getColor("normalIntensity");
    Color darkIntensity      = uiDefaults.getColor("darkIntensity");
    Color controlShadowDark  = uiDefaults.getColor("controlShadowDark");
    
    // With state bit 0x20 set, only the top and left edges are drawn, both dark, and the bottom
    // and right are left unpainted.
    if ((state & 0x20) != 0)
    {
      g.setColor(darkIntensity);
      g.drawLine(left, top, right, top);
      g.drawLine(left, top, left, bottom);
    }
    else
    {
      g.setColor(darkIntensity);
      
      // draw bottom and right border
      g.drawLine(left, bottom, right, bottom);
      g.drawLine(right, top, right, bottom);
      
      Color color;
      // The raised look needs drawRaised and state bit 4 clear; if either fails, the top is dark
      // and the left edge is not drawn.
      boolean doTile = drawRaised && ((state & 4) == 0);
      if (doTile)
      {
        color = Color.white;
      }
      else
      {
        color = darkIntensity;
      }
      
      g.setColor(color);
      
      // draw top border
      g.drawLine(left, top, right, top);
      
      // draw highlighted section
      if (doTile)
      {
        g.drawLine(left , top , left, bottom);
      }
      
      if (doTile)
      {
        g.setColor(control);
      }
      else
      {
        g.setColor(darkIntensity);
      }

      // Repaints the bottom-left and top-right corner pixels, in the control color when raised so
      // the white and dark edges do not meet there.
      g.drawLine(left, bottom, left, bottom);
      g.drawLine(right, top, right, top);
    }
  }

  /////////////////////// Data /////////////////////////
  
  private static BorderPainter _sBorderPainter;
  private final static ImmInsets _sInsets = new ImmInsets (1, 1, 1, 1);
  
  private OraclePageItemPainter()
  {
  }
  
}
