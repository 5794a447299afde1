/*
 * Supplies one shared painter that draws two one-pixel rings in four control colors from the paint
 * context's UI defaults; through AbstractBorderPainter its two-pixel own insets place any wrapped
 * content inside the rings.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A two-pixel raised border: light on the top and left, dark on the
 * bottom and right.
 */
class OracleRaisedBorderPainter extends AbstractBorderPainter
{
  /**
   * Returns the shared raised border painter.
   */
  static BorderPainter getPainter()
  {
    return _sInstance;
  }

  private OracleRaisedBorderPainter()
  {
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();

    // These are the last pixel column and row. With x=0, y=0, width 10 and height 6, right is 9
    // and bottom is 5; the light lines stop one pixel short, so the dark lines own the top-right
    // and bottom-left corners.
    int right = x + width - 1;
    int bottom = y + height - 1;

    // outer lines
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
    g.drawLine(x, y, right - 1, y);
    g.drawLine(x, y, x, bottom - 1);
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);

    // inner lines
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT));
    // The same split applies one pixel in: the light lines end at right-2 and bottom-2, where the
    // inner dark lines begin.
    g.drawLine(x + 1, y + 1, right - 2, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, bottom - 2);
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));
    g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
    g.drawLine(right - 1, y + 1, right - 1, bottom - 1);

    // Restores the caller's color.
    g.setColor(oldColor);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  /**
   * Two pixels on every side, matching the width of the two rings.
   */
  private static final ImmInsets _sInsets = new ImmInsets(2, 2, 2, 2);

  private static final OracleRaisedBorderPainter _sInstance =
                                             new OracleRaisedBorderPainter();
}
