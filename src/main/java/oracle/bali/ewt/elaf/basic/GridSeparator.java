/*
 * Paints one-pixel grid separator lines, horizontal or vertical, in the controlShadow color, and
 * keeps one lazily created shared instance per direction. For a disabled item (bit 1 of the paint
 * state) the line becomes dotted: controlShadow pixels alternate with Grid.disabledBackground
 * pixels. Otherwise it is one solid drawLine. The caller's Graphics color is restored after either
 * helper runs.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.plaf.UIResource;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * Cache of horizontal and vertical grid-column separators.
 * 
 */
class GridSeparator extends AbstractPainter implements UIResource
{
  public static Painter getHorizontalSeparator()
  {
    if (_sHorizontal == null)
    {
      _sHorizontal = new GridSeparator(true);
    }
    
    return _sHorizontal;
  }

  public static Painter getVerticalSeparator()
  {
    if (_sVertical == null)
    {
      _sVertical = new GridSeparator(false);
    }
    
    return _sVertical;
  }


  // implements Painter
  @Override
  public Dimension getMinimumSize(PaintContext context)
  {
    // One pixel in each direction is all a separator line needs.
    return new Dimension(1, 1);
  }

  // implements Painter
  @Override
  public int getRepaintFlags(PaintContext context)
  {
    return 1;
  }

  // implements Painter
  @Override
  public void paint(
    PaintContext  context,
    Graphics      gfx,
    int           x,
    int           y,
    int           width,
    int           height)
  {
    Color oldColor = gfx.getColor();
    gfx.setColor(context.getPaintUIDefaults().getColor("controlShadow"));

    // Bit 1 of the paint state marks a disabled item
    boolean enabled = (context.getPaintState() & 1) == 0;

    if (_horizontal)
    {
      _paintHorizontal(context, gfx, x, y, width, height, enabled);
    }
    else
    {
      _paintVertical(context, gfx, x, y, width, height, enabled );
    }

    if (oldColor != null)
    {
      gfx.setColor(oldColor);
    }
  }




  // private implementation
  private boolean        _horizontal;
  
  /**
   * Draws only along row y and ignores height, so the line is one pixel thick whatever the bounds.
   */
  private void _paintHorizontal(
    PaintContext context,
    Graphics gfx,
    int x, 
    int y, 
    int width,
    int height,
    boolean enabled) 
  {
    int limit = x + width - 1;
    if (!enabled)
    {
      Color oldColor = gfx.getColor();
      Color disabledColor = context.getPaintUIDefaults().getColor(
        "Grid.disabledBackground");
      // Steps two pixels at a time: with x 0 and width 6, limit is 5, shadow pixels land at 0, 2
      // and 4, and background pixels at 1, 3 and 5.
      for (int i = x; i <= limit; i += 2)
      {
        gfx.setColor(oldColor);
        gfx.drawLine(i, y, i, y);
        gfx.setColor(disabledColor);
        gfx.drawLine(i + 1, y, i + 1, y);
      }
    }
    else
    {
      gfx.drawLine(x, y, limit, y);
    }
  }


  /**
   * Mirrors _paintHorizontal along column x, ignoring width, from y to y plus height minus one.
   */
  private void _paintVertical(
    PaintContext context,
    Graphics gfx,
    int x, 
    int y, 
    int width,
    int height,
    boolean enabled) 
  {
    int limit = y + height - 1;
    if (!enabled)
    {
      // oldColor here is the controlShadow color set by paint, reused for every other pixel.
      Color oldColor = gfx.getColor();
      Color disabledColor = context.getPaintUIDefaults().getColor(
        "Grid.disabledBackground");
      for (int i = y; i <= limit; i += 2)
      {
        gfx.setColor(oldColor);
        gfx.drawLine(x, i, x, i);
        gfx.setColor(disabledColor);
        gfx.drawLine(x, i + 1, x, i + 1);
      }
    }
    else
    {
      gfx.drawLine(x, y, x, limit);
    }
  }

  // private constructor
  private GridSeparator(boolean horizontal)
  {
    _horizontal = horizontal;
  }

  // cache of horizontal and vertical grid separators - created on demand
  private static Painter _sHorizontal;
  private static Painter _sVertical;

}
