/*
 * Checks, for each edge value 1 to 4, that a drawer border reports insets only on the sides it
 * actually draws. The border is painted onto a transparent 10 by 10 image, and a side counts as
 * drawn when the pixel at the middle of that side is not fully transparent.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.Border;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DrawerBorderPainterTest
{
  @Test
  public void insetsOnlyOnThePaintedSides()
  {
    JPanel panel = new JPanel();
    for (int edge = 1; edge <= 4; edge++)
    {
      Border border = DrawerBorderPainter.getDrawerBorder(edge);
      BufferedImage image = new BufferedImage(10, 10,
                                              BufferedImage.TYPE_INT_ARGB);
      border.paintBorder(panel, image.getGraphics(), 0, 0, 10, 10);

      // A painted side has a line and an inset of one pixel, beside the
      // pixel of padding inside on every side
      Insets insets = border.getBorderInsets(panel);
      String message = "edge " + edge;
      assertEquals(message, _painted(image, 5, 0) + 1, insets.top);
      assertEquals(message, _painted(image, 0, 5) + 1, insets.left);
      assertEquals(message, _painted(image, 5, 9) + 1, insets.bottom);
      assertEquals(message, _painted(image, 9, 5) + 1, insets.right);
    }
  }

  private static int _painted(BufferedImage image, int x, int y)
  {
    // Shifts the alpha byte down to the low bits. A TYPE_INT_ARGB image starts fully transparent,
    // so any nonzero alpha means the border drew there, giving 1, else 0.
    return ((image.getRGB(x, y) >>> 24) != 0) ? 1 : 0;
  }
}
