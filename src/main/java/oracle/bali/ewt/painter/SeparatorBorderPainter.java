package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.util.ImmInsets;

/**
 * Paints an etched separator line on one side of a wrapped painter.  An
 * inset line is a shadow line followed by a highlight line, an outset one
 * the other way round.
 */
public class SeparatorBorderPainter extends AbstractBorderPainter
{
  /**
   * Side constant: the top.
   */
  public static final int TOP = 0;

  /**
   * Side constant: the left.
   */
  public static final int LEFT = 1;

  /**
   * Side constant: the bottom.
   */
  public static final int BOTTOM = 2;

  /**
   * Side constant: the right.
   */
  public static final int RIGHT = 3;

  /**
   * Creates the painter.
   *
   * @param side the side of the line: TOP, LEFT, BOTTOM or RIGHT
   * @param inset whether the line looks cut in (true) or raised
   * @param thickness the thickness of each of the two lines
   */
  public SeparatorBorderPainter(Painter wrappedPainter, int side,
                                boolean inset, int thickness)
  {
    super(wrappedPainter);

    if ((side < TOP) || (side > RIGHT))
      throw new IllegalArgumentException();

    _side      = side;
    _inset     = inset;
    _thickness = thickness;

    int size = 2 * thickness;
    _insets = new ImmInsets((side == TOP) ? size : 0,
                            (side == LEFT) ? size : 0,
                            (side == BOTTOM) ? size : 0,
                            (side == RIGHT) ? size : 0);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _insets;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color shadow    = defaults.getColor("controlShadow");
    Color highlight = defaults.getColor("controlLtHighlight");
    Color outer = _inset ? shadow : highlight;
    Color inner = _inset ? highlight : shadow;
    int t = _thickness;

    Color oldColor = g.getColor();
    switch (_side)
    {
      case TOP:
        _fill(g, outer, x, y, width, t);
        _fill(g, inner, x, y + t, width, t);
        break;
      case LEFT:
        _fill(g, outer, x, y, t, height);
        _fill(g, inner, x + t, y, t, height);
        break;
      case BOTTOM:
        _fill(g, outer, x, y + height - 2 * t, width, t);
        _fill(g, inner, x, y + height - t, width, t);
        break;
      default:
        _fill(g, outer, x + width - 2 * t, y, t, height);
        _fill(g, inner, x + width - t, y, t, height);
        break;
    }
    g.setColor(oldColor);
  }

  private static void _fill(Graphics g, Color color,
                            int x, int y, int width, int height)
  {
    g.setColor(color);
    g.fillRect(x, y, width, height);
  }

  private int       _side;
  private boolean   _inset;
  private int       _thickness;
  private ImmInsets _insets;
}
