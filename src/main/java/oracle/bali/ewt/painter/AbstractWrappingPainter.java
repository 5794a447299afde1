/*
 * Each method reads the wrapped painter through getWrappedPainter instead of the field, so a
 * subclass that overrides that getter redirects every size, paint, flag and hit query. The field
 * is set only by the constructors and has no setter here.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Base class of painters that wrap another painter.  By default
 * everything is passed on to the wrapped painter; with no wrapped painter
 * the size is zero and nothing is painted.
 */
public abstract class AbstractWrappingPainter extends AbstractPainter
{
  public AbstractWrappingPainter()
  {
    // With no wrapped painter, sizes are zero, nothing is painted, flags are zero and no point
    // hits.
    this(null);
  }

  public AbstractWrappingPainter(Painter wrappedPainter)
  {
    _wrappedPainter = wrappedPainter;
  }

  /**
   * Returns the wrapped painter, or <code>null</code>.
   */
  public Painter getWrappedPainter()
  {
    return _wrappedPainter;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter();
    // A new Dimension is made for each call, since callers such as AbstractBorderPainter add
    // insets to the returned size in place.
    return (wrapped == null) ? new Dimension()
                             : wrapped.getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter();
    return (wrapped == null) ? new Dimension()
                             : wrapped.getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Painter wrapped = getWrappedPainter();
    if (wrapped != null)
      wrapped.paint(context, g, x, y, width, height);
  }

  public int getRepaintFlags(PaintContext context)
  {
    Painter wrapped = getWrappedPainter();
    return (wrapped == null) ? 0 : wrapped.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    Painter wrapped = getWrappedPainter();
    return (wrapped == null) ? 0 : wrapped.getInvalidateFlags(context);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    Painter wrapped = getWrappedPainter();
    // The hit test is passed on unchanged, so unlike AbstractPainter's default this painter never
    // returns itself; a point inside an empty wrapper hits nothing.
    return (wrapped == null) ? null
                             : wrapped.getPainterAt(context, width, height,
                                                    x, y, lastPainter);
  }

  private Painter _wrappedPainter;
}
