package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A painter of zero size that paints nothing and takes no hits.
 */
public final class NullPainter extends AbstractPainter
{
  /**
   * Returns the shared instance.
   */
  public static Painter getPainter()
  {
    return _sInstance;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension();
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    return null;
  }

  private NullPainter()
  {
  }

  private static final NullPainter _sInstance = new NullPainter();
}
