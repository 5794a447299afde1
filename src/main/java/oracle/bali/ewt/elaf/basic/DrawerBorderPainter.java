/*
 * Draws a one-pixel bevel on three sides of a drawer button and leaves one side open, chosen by an
 * edge code from 1 to 4. getDrawerBorder builds at most one BorderAdapter per edge code, lazily,
 * and hands that same instance to every caller. The painter's edge code picks its insets from a
 * table and picks the branch of paintBorder. Lit sides are white and the others use the
 * controlDkShadow color.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.FixedBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A border painter that is used for the DrawerButtons.  Due to its
 * special asymmetric shape, there are some unique properties.
 * 
 */
public class DrawerBorderPainter extends AbstractBorderPainter
{
  /**
   * Obtain a cached Border for the DrawerBorderPainter painting the
   * proper edge.
   */
  public static Border getDrawerBorder(int edge)
  {
    Border border;

    // Edge codes map to slots 0 to 3, so a code outside 1 to 4 fails here with an array index
    // exception before any painter is built.
    border = _sInstances[edge - 1];

    if (border == null)
    {
      // Wrap the painter in a BorderAdapter and cache it
      border = _sInstances[edge - 1]
               = new BorderAdapter(
                    new DrawerBorderPainter(edge));
    }

    return border;
  }

  /**
   * Do not call.
   */
  private DrawerBorderPainter(int edge)
  {
    super(new FixedBorderPainter(1, 1, 1, 1));
    _orientation = edge;
  }

  @Override
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _BORDER_INSETS[_orientation - 1];
  }

  // Implements AbstractBorderPainter.
  @Override
  protected void paintBorder(
    PaintContext  context,
    Graphics      gfx,
    int           xIn,
    int           yIn,
    int           wIn,
    int           hIn)
  {
    Color oldColor = gfx.getColor();

    // These are the inclusive last pixel column and row: with xIn 0 and wIn 10, xEnd is 9.
    int xEnd = xIn + wIn - 1;
    int yEnd = yIn + hIn - 1;
    Color dkShadowColor =
      context.getPaintUIDefaults().getColor("controlDkShadow");

    switch (_orientation)
    {
    // Edge 1 leaves the bottom open, and its top line stops one pixel short of each corner.
    case SwingConstants.TOP:

      gfx.setColor(Color.white);
      gfx.drawLine(xIn, yIn + 1, xIn, yEnd);
      gfx.drawLine(xIn + 1, yIn, xEnd - 1, yIn);

      gfx.setColor(dkShadowColor);
      gfx.drawLine(xEnd, yIn + 1, xEnd, yEnd);
      break;

    // Edge 2 leaves the right side open, edge 3 leaves the top open and edge 4 leaves the left
    // open.
    case SwingConstants.LEFT:

      gfx.setColor(Color.white);
      gfx.drawLine(xIn + 1, yIn, xEnd, yIn);
      gfx.drawLine(xIn, yIn + 1, xIn, yEnd - 1);

      gfx.setColor(dkShadowColor);
      gfx.drawLine(xIn + 1, yEnd, xEnd, yEnd);
      break;

    case SwingConstants.BOTTOM:

      gfx.setColor(Color.white);
      gfx.drawLine(xIn, yIn, xIn, yEnd - 1);

      gfx.setColor(dkShadowColor);
      gfx.drawLine(xIn + 1, yEnd, xEnd - 1, yEnd);
      gfx.drawLine(xEnd, yIn, xEnd, yEnd - 1);
      break;

    case SwingConstants.RIGHT:

      gfx.setColor(Color.white);
      gfx.drawLine(xIn, yIn, xEnd - 1, yIn);

      gfx.setColor(dkShadowColor);
      gfx.drawLine(xIn, yEnd, xEnd - 1, yEnd);
      gfx.drawLine(xEnd, yIn + 1, xEnd, yEnd - 1);
      break;


    default:

      throw new IllegalArgumentException();
    }

    // The caller's color is put back so later painting on the same Graphics is unaffected.
    gfx.setColor(oldColor);
  }

  // We never paint any opaque pixels
  @Override
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  private int      _orientation;

  // Lookup table of appropriate border insets for the 4 orientations
  private static final ImmInsets[] _BORDER_INSETS =
  {
    new ImmInsets(1, 1, 0, 1),
    new ImmInsets(1, 1, 1, 0),
    new ImmInsets(0, 1, 1, 1),
    new ImmInsets(1, 0, 1, 1)
  };

  // The 4 instances, one per orientation
  private static Border[]        _sInstances = new Border[4];
}
