package oracle.bali.ewt.painter;

import oracle.bali.ewt.util.ImmInsets;

/**
 * An invisible border of fixed insets around a wrapped painter.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right)
  {
    this(wrappedPainter, top, left, bottom, right, false);
  }

  /**
   * Creates the painter.
   *
   * @param fillInterior whether the area inside the insets is filled with
   *   the paint background
   */
  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right,
                            boolean fillInterior)
  {
    super(wrappedPainter, fillInterior);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _insets;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  private ImmInsets _insets;
}
