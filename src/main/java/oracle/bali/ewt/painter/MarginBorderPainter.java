package oracle.bali.ewt.painter;

import java.awt.Insets;

import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.share.collection.StringKey;

/**
 * A border painter whose insets are the margin found in the paint data
 * under <code>MARGIN_KEY</code>, an <code>ImmInsets</code> or an
 * <code>Insets</code>; no margin gives empty insets.
 */
public class MarginBorderPainter extends AbstractBorderPainter
{
  /**
   * Paint data key for the margin.
   */
  public static final Object MARGIN_KEY = new StringKey("margin");

  public MarginBorderPainter(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    Object margin = context.getPaintData(MARGIN_KEY);

    if (margin instanceof ImmInsets)
      return (ImmInsets)margin;

    if (margin instanceof Insets)
    {
      Insets insets = (Insets)margin;
      return new ImmInsets(insets.top, insets.left, insets.bottom,
                           insets.right);
    }

    return ImmInsets.getEmptyInsets();
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }
}
