/*
 * Draws a one-pixel gray outline with cut corners around its content, reserving three pixels on
 * every side and one pixel as fill inset. Top and left edges use a light color and bottom and
 * right edges use controlDkShadow, with an intermediate color on two corner pixels. When paint
 * state flag 4 is set, every edge uses the dark color.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Convenience Painter that provides a gray border with
 * rounded corners.
 */
public class OracleGrayPaneBorder extends AbstractBorderPainter
{
  /**
   * Factory in the form used by UIDefaults; its arguments are ignored, and it always returns a new
   * painter wrapped as a Swing Border.
   */
  public static Object instantiate(UIDefaults table,
                                   Object     key,
                                   String     keyName)
  {
    return new BorderAdapter(new OracleGrayPaneBorder());
  }


  /**
   * Constructor.
   */
  private OracleGrayPaneBorder()
  {
  }
  
  //#########################################################################
  //  Overridden Methods
  //#########################################################################

  /**
   * Paints.
   *
   * @param context A PaintContext
   * @param g A GraphicsContext
   * @param x The x-ordinate of the upper-left corner of the region
   * @param y The y-ordinate of the upper-left corner of the region
   * @param w The width of the region
   * @param h The height of the region
   */
  protected void paintBorder(PaintContext context,
                             Graphics     g, 
                             int          x,
                             int          y,
                             int          w,
                             int          h)
  {
    UIDefaults defaults   = context.getPaintUIDefaults();
    Color      darkColor  = defaults.getColor("controlDkShadow");
    Color      lightColor;
    Color      lightColor2;

    // Paint state flag 4 selects the dark colors throughout
    if ((context.getPaintState() & 4) == 0)
    {
      lightColor = defaults.getColor("EWTGrayPane.lightBorder");
      // lightColor2 colors only the two transition pixels at the top-right and bottom-left
      // corners.
      lightColor2 = defaults.getColor(ColorScheme.NORMAL_INTENSITY);
    }
    else
    {
      lightColor = darkColor;
      lightColor2 = darkColor;
    }


    // endx and endy are the last pixel column and row inside the region, which is why one is
    // subtracted.
    int endx      = x + w - 1;
    int endy      = y + h - 1;

  
    // Draw the outer rectangle
    Color oldColor = g.getColor();

    // The top-left corner is drawn as a short step of three pixels instead of a square corner.
    g.setColor(lightColor);

    // Light
    // Top left
    g.drawLine(x + 1, y + 1, x + 2, y + 1);
    g.drawLine(x + 1, y + 2, x + 1, y + 2);  

    // Left
    g.drawLine(x, y + 3, x, endy - 3);
    // Straight edges stop three pixels before each end, so the corners stay open for the stepped
    // pixels.
    g.drawLine(x + 1, endy - 2, x + 1, endy - 2);

    // Top
    g.drawLine(x + 3, y, endx - 3, y);
    g.drawLine(endx - 2, y + 1, endx - 2, y + 1);

    // Single pixels where the light top and left edges meet the dark right and bottom edges.
    g.setColor(lightColor2);
    g.drawLine(endx - 1, y + 1, endx - 1, y + 1);
    g.drawLine(x + 1, endy - 1, x + 1, endy - 1);

    // The dark color draws the bottom and right edges and the rest of their corners.
    g.setColor(darkColor);

    // Top right
    g.drawLine(endx - 1, y + 2, endx - 1, y + 2);
    g.drawLine(x + 2, endy - 1, x + 2, endy - 1);

    // Bottom
    g.drawLine(x + 3, endy, endx - 3, endy);
    g.drawLine(endx - 2, endy - 1, endx - 1, endy - 1);
    g.drawLine(endx - 1, endy - 2, endx - 1, endy - 2);

    // Right
    g.drawLine(endx, y + 3, endx, endy - 3);

    // Restores the caller's color so later painting is not affected.
    g.setColor(oldColor);
  }

    
  /**
   * Return constant insets for the content.
   *
   * @return an ImmInsets representing the components
   *         of the border around the content
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Three pixels on every side match the three-pixel corner steps, so the content never overlaps
    // the outline.
    return _sBorderInsets;
  }

  /**
   * Return constant insets for the content.
   *
   * @return an ImmInsets representing the components
   *         of the border around the content
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    // The fill region reaches to one pixel inside the edge, closer than the content insets.
    return _sFillInsets;
  }  

  /**
   * Return true since the border is transparent
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }
    
  //#########################################################################
  //  Private Static Data
  //#########################################################################
  private static final ImmInsets _sBorderInsets = new ImmInsets(3, 3, 3, 3);
  private static final ImmInsets _sFillInsets = new ImmInsets(1,1,1,1);
}
