package oracle.bali.ewt.elaf.windows;

import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * This painter paints a focus rectangle around the component that installs it.
 */
class WindowsFocusPainter extends AbstractBorderPainter
{
  /**
   * Creates a new WindowsFocusPainter with the specified delegate.
   * @param delegate The delegate painter.
   */
  public WindowsFocusPainter(Painter delegate)
  {
    this(delegate, false);
  }

  /**
   * Creates a new WindowsFocusPainter with the specified delegate.
   * @param delegate The delegate painter.
   * @param shiftContent Use shifted content insets.
   */
  public WindowsFocusPainter(Painter delegate,
                             boolean shiftContent)
  {
    super(delegate, false);

    _shiftContent = shiftContent;
  }

  /**
   * Returns the ImmInsets to use for the fill insets.  Subclasses can
   * return differing insets according to the context.
   * @param context The paint context.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Returns the ImmInsets to use for the inset for this painter.  Subclasses
   * can return differing insets according to the context.
   * @param context The paint context.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    if (_shiftContent &&
        ((context.getPaintState() & 2) != 0))
    {
      return _sArmedInsets;
    }
    return _sNormalInsets;
  }

  /**
   * Returns this painter for points within the bounds that no content
   * painter claims, and when asked with itself as the last painter.
   */
  public Painter getContentPainterAt(PaintContext context,
                                     int width,
                                     int height,
                                     int x1,
                                     int y1,
                                     Painter lastPainter)
  {
    Painter result = super.getContentPainterAt(context,
                                               width,
                                               height,
                                               x1,
                                               y1,
                                               lastPainter);

    if (((lastPainter == this) && (result != null)) ||
        ((result == null) && (x1 >= 0) && (y1 >= 0) &&
         (x1 < width) && (y1 < height)))
      result = this;

    return result;
  }

  /**
   * Paint the border using the context, graphics, location and size
   * specified. Derivations are expected to chain to the super class
   * if it paints the background.
   *
   * @param context The paint context to use for the border.
   * @param g Graphics used to paint the border.
   * @param x X location for the border.
   * @param y Y location for the border.
   * @param width Width for the border.
   * @param height Height for the border.
   */
  protected void paintBorder(PaintContext context,
                             Graphics g,
                             int x,
                             int y,
                             int width,
                             int height)
  {
    // Only draw the border if we have the input focus
    if ((context.getPaintState() & 0x40) != 0)
    {
      WindowsUIUtils.drawFocusRect(g, x, y, width - 1, height - 1);
    }
  }

  /**
   * Returns the repaint flags of the superclass, plus the flags for the
   * states this painter depends on.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return  super.getRepaintFlags(context) |
         2 | 0x20;
  }

  /**
   * Indicates that the border is transparent through the center.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  // Define a common ImmInsets matching that needed for focus
  private static final ImmInsets _sNormalInsets = new ImmInsets(2, 2, 2, 2);

  // Define a common ImmInsets matching that needed for when an item
  // is armed, such that it can still show a dash inner rectangle
  private static final ImmInsets _sArmedInsets = new ImmInsets(3, 3, 1, 1);

  private boolean _shiftContent;
}
