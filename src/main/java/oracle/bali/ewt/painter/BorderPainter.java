package oracle.bali.ewt.painter;

import oracle.bali.ewt.util.ImmInsets;

/**
 * A painter that paints a border around its content.
 */
public interface BorderPainter extends Painter
{
  /**
   * Returns the insets of the border, including those of any border
   * painters it wraps.
   */
  public ImmInsets getInsets(PaintContext context);
}
