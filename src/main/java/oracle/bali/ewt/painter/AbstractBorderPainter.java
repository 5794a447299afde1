package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.util.ImmInsets;

/**
 * Base class of border painters.  A subclass gives its own insets and
 * paints its border in <code>paintBorder</code>; the wrapped painter is
 * painted inside the own insets.
 */
public abstract class AbstractBorderPainter extends AbstractWrappingPainter
  implements BorderPainter
{
  public AbstractBorderPainter()
  {
    this(null);
  }

  public AbstractBorderPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, false);
  }

  /**
   * Creates a border painter.
   *
   * @param fillInterior whether the area inside the fill insets is filled
   *   with the paint background before anything else is painted
   */
  public AbstractBorderPainter(Painter wrappedPainter, boolean fillInterior)
  {
    super(wrappedPainter);
    _fillInterior = fillInterior;
  }

  /**
   * Returns the own insets plus those of a wrapped border painter.
   */
  public ImmInsets getInsets(PaintContext context)
  {
    ImmInsets own = getOwnInsets(context);
    Painter wrapped = getWrappedPainter();

    if (!(wrapped instanceof BorderPainter))
      return own;

    ImmInsets inner = ((BorderPainter)wrapped).getInsets(context);
    return new ImmInsets(own.top + inner.top, own.left + inner.left,
                         own.bottom + inner.bottom, own.right + inner.right);
  }

  /**
   * Returns the insets outside of which the background is not filled.
   */
  public ImmInsets getFillInsets(PaintContext context)
  {
    return getOwnFillInsets(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _addInsets(super.getPreferredSize(context), context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _addInsets(super.getMinimumSize(context), context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if (_fillInterior)
    {
      Color background = context.getPaintBackground();
      if (background != null)
      {
        ImmInsets fill = getOwnFillInsets(context);
        Color oldColor = g.getColor();
        g.setColor(background);
        g.fillRect(x + fill.left, y + fill.top,
                   width - (fill.left + fill.right),
                   height - (fill.top + fill.bottom));
        g.setColor(oldColor);
      }
    }

    paintBorder(context, g, x, y, width, height);

    ImmInsets insets = getOwnInsets(context);
    super.paint(context, g, x + insets.left, y + insets.top,
                width - (insets.left + insets.right),
                height - (insets.top + insets.bottom));
  }

  /**
   * Returns the painter of the content at the point, or of the border
   * where the content has none.
   */
  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    Painter painter = getContentPainterAt(context, width, height, x, y,
                                          lastPainter);
    if (painter == null)
      painter = getBorderPainterAt(context, width, height, x, y,
                                   lastPainter);
    return painter;
  }

  /**
   * Returns the painter of the wrapped content at the point, or
   * <code>null</code> if the point is outside the content.
   */
  public Painter getContentPainterAt(PaintContext context,
                                     int width, int height,
                                     int x, int y, Painter lastPainter)
  {
    ImmInsets insets = getOwnInsets(context);
    return super.getPainterAt(context,
                              width - (insets.left + insets.right),
                              height - (insets.top + insets.bottom),
                              x - insets.left, y - insets.top, lastPainter);
  }

  /**
   * Returns the painter of the border at the point; by default the
   * border takes no hits.
   */
  protected Painter getBorderPainterAt(PaintContext context,
                                       int width, int height,
                                       int x, int y, Painter lastPainter)
  {
    return null;
  }

  /**
   * Returns the insets of this border alone.
   */
  protected abstract ImmInsets getOwnInsets(PaintContext context);

  /**
   * Returns the insets outside of which this border does not fill the
   * background; the own insets by default.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return getOwnInsets(context);
  }

  /**
   * Returns whether pixels under the border show through it.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  /**
   * Paints the border in the rectangle; paints nothing by default.
   */
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
  }

  private Dimension _addInsets(Dimension size, PaintContext context)
  {
    ImmInsets insets = getOwnInsets(context);
    size.width  += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
    return size;
  }

  private boolean _fillInterior;
}
