package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a wrapped painter with the graphics color set to a color of the
 * defaults.
 */
public class FixedColorPainter extends AbstractWrappingPainter
{
  /**
   * Creates the painter.
   *
   * @param colorKey the key of the color in the paint defaults
   */
  public FixedColorPainter(Painter wrappedPainter, Object colorKey)
  {
    super(wrappedPainter);
    _colorKey = colorKey;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Color oldColor = g.getColor();
    Color color = context.getPaintUIDefaults().getColor(_colorKey);
    if (color != null)
      g.setColor(color);

    super.paint(context, g, x, y, width, height);
    g.setColor(oldColor);
  }

  private Object _colorKey;
}
