package oracle.bali.ewt.painter;

import java.awt.Dimension;

/**
 * Base class of painters: the preferred size is the minimum size, no
 * state change needs a repaint, and a point inside the area hits the
 * painter.
 */
public abstract class AbstractPainter implements Painter
{
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return 0;
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return 0;
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    if ((x >= 0) && (y >= 0) && (x < width) && (y < height))
      return this;

    return null;
  }
}
