package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its area with the current color of the graphics.
 */
public final class FilledRectPainter extends AbstractPainter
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
    g.fillRect(x, y, width, height);
  }

  private FilledRectPainter()
  {
  }

  private static final FilledRectPainter _sInstance = new FilledRectPainter();
}
