/*
 * Paints a one-pixel black separator for pivot headers: a line along the top edge for the
 * horizontal instance or along the left edge for the vertical one. The line is solid unless state
 * bit 1 is set, in which case it is dotted. Nothing is drawn when the pivot table's raised-drawing
 * paint data is a Boolean false. Two shared instances, one per orientation, are created on first
 * request by the static getters, since the constructor is private.
 */
package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotTable;

class WindowsPivotHeaderSeparator extends AbstractPainter
{
  public static Painter getHorizontalSeparator()
  {
    if (_sHorizontal == null)
      _sHorizontal = new WindowsPivotHeaderSeparator(true);

    return _sHorizontal;
  }

  public static Painter getVerticalSeparator()
  {
    if (_sVertical == null)
      _sVertical = new WindowsPivotHeaderSeparator(false);

    return _sVertical;
  }

  /**
   * Override of getMinimumSize()
   */
  public Dimension getMinimumSize(
    PaintContext   context)
  {
    // The same Dimension instance is returned on every call.
    return _sMIN_SIZE;
  }

  /**
   * Override of getRepaintFlags().
   */
  public int getRepaintFlags(
    PaintContext   context)
  {
    // Reports only flag 1, without adding the superclass flags.
    return 1;
  }

  //
  // Override of paint().  Trusting clipping.
  //
  public void paint(
    PaintContext   context,
    Graphics       g,
    int            x,
    int            y,
    int            width,
    int            height)
  {
    // don't paint any lines unless the pivot table draws raised
    Object value = context.getPaintData(PivotTable.KEY_DRAW_RAISED);
    // Raised is the default when the paint data is absent or not a Boolean.
    boolean isRaised = true;

    if (value instanceof Boolean)
      isRaised = ((Boolean)value).booleanValue();

    if (!isRaised)
      return;

    // Saved so the caller's color is restored after the black line is drawn.
    Color savedColor = g.getColor();
    int state = context.getPaintState();
    UIDefaults table = context.getPaintUIDefaults();

    g.setColor(Color.black);

    // solid line unless state bit 1 is set, dotted otherwise
    boolean solid = ((state & 1) == 0);

    // Horizontal painter
    if (_horizontal)
    {
      // Top
      _paintHorizontal(context, g, x, y, width, height, solid);
    }
    else
    {
      // Left side
      _paintVertical(context, g, x, y, width, height, solid);
    }

    if (savedColor != null)
      g.setColor(savedColor);
  }

  private void _paintHorizontal(
    PaintContext   context,
    Graphics g,
    int            x,
    int            y,
    int            width,
    int            height,
    boolean        solid
   )
  {
    int top = y;
    int right = x + width - 1;
    if (!solid)
    {
      // Dotted form sets every other pixel; e.g. x=0 and width=5 give pixels 0, 2 and 4. Height is
      // not used here.
      for (int j = x ; j <= right ; j +=2)
        g.drawLine(j, top, j, top);
    }
    else
    {
      g.drawLine(x, top, right, top);
    }
  }

  private void _paintVertical(
    PaintContext   context,
    Graphics g,
    int            x,
    int            y,
    int            width,
    int            height,
    boolean        solid
   )
  {
    // dotted vertical lines
    int bottom = y + height - 1;

    // Same every-other-pixel pattern down the column; e.g. y=0 and height=4 give pixels 0 and 2.
    if (!solid)
    {
      for (int j = y ; j <= bottom ; j +=2)
        g.drawLine(x, j, x, j);
    }
    else
    {
      g.drawLine(x, y, x, bottom);
    }
  }

  private WindowsPivotHeaderSeparator(boolean horizontal)
  {
    _horizontal = horizontal;
  }
  private boolean _horizontal;

  // Horizontal and vertical versions
  private static Painter _sHorizontal;
  private static Painter _sVertical;

  // Minimum size of one pixel
  private static final Dimension _sMIN_SIZE = new Dimension(1, 1);
}
