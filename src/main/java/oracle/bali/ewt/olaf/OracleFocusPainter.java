/*
 * Border painter that draws dotted focus lines above and below its content when the paint state
 * carries the focus flag. It asks for repaints on focus changes and claims hits anywhere in its
 * area that the content leaves unclaimed. With noInsets it reserves no space; otherwise it keeps
 * two pixels at the top and bottom for the lines.
 */
package oracle.bali.ewt.olaf;

import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * This Painter provides an input focus rectangle in Oracle Look and Feel.
 */
public class OracleFocusPainter extends AbstractBorderPainter
{
  public OracleFocusPainter(Painter contentPainter)
  {
    this(contentPainter, false);
  }

  public OracleFocusPainter(Painter contentPainter, boolean noInsets)
  {
    super(contentPainter);
    _noInsets = noInsets;
  }
  

  /**
   * @see AbstractBorderPainter#getOwnInsets(PaintContext)
   */
  @Override
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // noInsets lets the lines be drawn over the content without taking any space from it.
    return _noInsets ? 
            ImmInsets.getEmptyInsets() :
            _sInsets;
  }


  /**
   * @see AbstractBorderPainter#getContentPainterAt(PaintContext,int,int,int,int,Painter)
   */
  @Override
  public Painter getContentPainterAt(PaintContext context,
                                     int width,
                                     int height,
                                     int x,
                                     int y,
                                     Painter painter)
  {
    // The base result is overridden in two cases: a repaint whose target is this painter and that
    // the content answered, or a hit test inside the bounds that the content did not claim.
    Painter returnPainter = super.getContentPainterAt(context, width, height, x, y, painter);

    // If we're doing a repaint and the focus painter is concerned
    // about the event, or if it is doing a hit test and the
    // content didn't override, we should return ourselves
    if ((painter == this && returnPainter != null) ||
        (returnPainter == null && x >=0 && y >=0 && x < width && y < height))
    {
      returnPainter = this;
    }

    return returnPainter;
  }


  /**
   * @see AbstractBorderPainter#paintBorder(PaintContext,Graphics,int,int,int,int)
   */
  protected void paintBorder(PaintContext context,
                             Graphics graphics, 
                             int x,
                             int y,
                             int width,
                             int height)
  {
    // Only draw focus border if we currently have focus (paint state flag 0x40)
    if ((context.getPaintState() & 0x40) != 0)
    {
      // Dotted lines go on the first and last rows only; the sides are never drawn.
      _drawFocusLine(graphics, x, y, width);
      _drawFocusLine(graphics, x, y + height - 1, width);
    }
  }

  /**
   * Override RepaintFlags so that we get called on focus changes.
   */
  public int getRepaintFlags(PaintContext context)
  {
    // Adds the focus-change repaint flag to whatever the base class already requests.
    return super.getRepaintFlags(context) | 0x20;
  }
  
  /**
   * @see AbstractBorderPainter#isBorderTransparent(PaintContext)
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  /**
   * Get focus insets.
   */
  static ImmInsets getFocusInsets()
  {
    return _sInsets;
  }


  //////////////////////////////////////////////////////////////////////
  //
  // Private methods.
  //
  //////////////////////////////////////////////////////////////////////


  private void _drawFocusLine(Graphics graphics, int x, int y, int width)
  {
    // Each dot is two pixels on and one off. Width 8 gives two dots, at x..x+1 and x+3..x+4, plus
    // a partial dot of 2 at x+6..x+7. Width 7 leaves a one-pixel partial at x+6.
    final int dotWidth = 3;

    // Number of complete dots
    int count = width/dotWidth;
    int right = (count * dotWidth) + x;

    // Paint as many complete dots as necessary
    while (x < right)
    {
      graphics.drawLine(x, y, x + 1, y); 
      x += dotWidth;
    }

    // See if we need to paint a partial dot
    int partialWidth = width - (count * dotWidth);
    if (partialWidth > 0)
    {
      // A partial dot never exceeds the two lit pixels of a full dot.
      if (partialWidth > 2)
        partialWidth = 2;

      graphics.drawLine(x, y, x + partialWidth - 1, y); 
    }
  }


  // -=- Private data -=-
  private boolean      _noInsets;
  /**
   * Two pixels at the top and bottom hold the focus lines; the sides get none.
   */
  private static final ImmInsets _sInsets = new ImmInsets(2, 0, 2, 0);
}
