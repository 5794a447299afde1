/*
 * Centers a wrapped painter in its area at no more than this painter's preferred size. paint and
 * getPainterAt both take the clipped size from _getSize and the offsets from getAlignedOffset, so
 * a hit test maps a point into the same rectangle that was painted. A subclass that overrides
 * getAlignedOffset changes painting and hit testing together.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints a wrapped painter at its preferred size, centered in the area.
 */
public class FixedAlignmentPainter extends AbstractWrappingPainter
{
  public FixedAlignmentPainter(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Dimension size = _getSize(context, width, height);
    // Example: a preferred size of 40x20 in a 100x30 area gives offsets 30 and 5, so the wrapped
    // painter paints at (x+30, y+5) with size 40x20.
    super.paint(context, g,
                x + getAlignedOffset(context, width - size.width, true),
                y + getAlignedOffset(context, height - size.height, false),
                size.width, size.height);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    Dimension size = _getSize(context, width, height);
    // Subtracts the same offsets that paint adds, which moves the point into the wrapped painter's
    // own coordinates.
    return super.getPainterAt(
             context, size.width, size.height,
             x - getAlignedOffset(context, width - size.width, true),
             y - getAlignedOffset(context, height - size.height, false),
             lastPainter);
  }

  /**
   * Returns the offset of the wrapped painter in the extra space of one
   * direction; the center.
   */
  protected int getAlignedOffset(PaintContext context, int extra,
                                 boolean horizontal)
  {
    // Integer division rounds down, so an odd leftover puts the spare pixel on the right or
    // bottom. When called from paint or getPainterAt, extra is never negative because _getSize
    // clips the size to the area.
    return extra / 2;
  }

  private Dimension _getSize(PaintContext context, int width, int height)
  {
    Dimension size = getPreferredSize(context);
    // Clipping to the area keeps the wrapped painter inside the rectangle it was given.
    size.width  = Math.min(size.width, width);
    size.height = Math.min(size.height, height);
    return size;
  }
}
