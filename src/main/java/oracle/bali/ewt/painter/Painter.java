package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints into a rectangle from the information of a
 * <code>PaintContext</code>.  Painters hold no per-component state, so
 * one painter can serve many components.
 */
public interface Painter
{
  /**
   * Returns the preferred size.
   */
  public Dimension getPreferredSize(PaintContext context);

  /**
   * Returns the minimum size.
   */
  public Dimension getMinimumSize(PaintContext context);

  /**
   * Paints into the rectangle.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height);

  /**
   * Returns the paint state bits whose change needs a repaint.
   */
  public int getRepaintFlags(PaintContext context);

  /**
   * Returns the paint state bits whose change needs a new layout.
   */
  public int getInvalidateFlags(PaintContext context);

  /**
   * Returns the painter at a point of a painted area, or
   * <code>null</code>.
   *
   * @param lastPainter the painter returned by a previous hit test, or
   *   the painter of interest when asking for repaints
   */
  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter);
}
