package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * The Windows button commonly has an inset border.  The inset border created
 * through construction of this class can be used to created a single pixel
 * border or one of two-pixels thick, optionally rendering by the button's
 * PRESSED state.
 */
class WindowsInsetBorderPainter
  extends AbstractBorderPainter
{
  /**
   * Create a 2-pixel inset border painter.
   */
  public WindowsInsetBorderPainter()
  {
    this(null, false, false);
  }

  /**
   * Create a 2-pixel border painter.
   *
   * @param isButton whether or not this looks like a button when not pressed
   */
  public WindowsInsetBorderPainter(boolean isButton)
  {
    this(null, isButton, false);
  }

  /**
   * Create an border painter.
   *
   * @param delegate The painter to delegate to.
   * @param isButton whether or not this looks like a button when not pressed
   * @param isSmall true if the border should be drawn as a small rectangle
   */
  public WindowsInsetBorderPainter(Painter delegate,
                                   boolean isButton,
                                   boolean isSmall)
  {
    super(delegate);

    _isButton = isButton;
    _isSmall = isSmall;
  }

  /**
   * Returns the ImmInsets to use for the inset for this painter.  Subclasses
   * can return differing insets according to the context.
   * @param context The paint context.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return (_isSmall) ? _SMALL_INSETS : _NORMAL_INSETS;
  }

  /**
   * Paint the border using the context, graphics, location and size
   * specified. Derivations are expected to chain to the super class
   * if it paints the background.
   *
   * @param context The paint context to use for the border.
   * @param gr Graphics used to paint the border.
   * @param x X location for the border.
   * @param y Y location for the border.
   * @param w Width for the border.
   * @param h Height for the border.
   */
  protected void paintBorder(PaintContext context,
                             Graphics gr,
                             int x,
                             int y,
                             int w,
                             int h)
  {
    UIDefaults defs = context.getPaintUIDefaults();
    Color origColor = gr.getColor();

    int x2 = x + w - 1;
    int y2 = y + h - 1;

    Color brightest = defs.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color darker    = defs.getColor(LookAndFeel.CONTROL_SHADOW);
    Color brighter  = defs.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color darkest   = defs.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    if (_isButton && ((context.getPaintState()&2)==0))
    {
      if (_isSmall)
      {
        // when not pushed the near edges are the brightest
        Color tmp = brightest;
        brightest = darker;
        darker = tmp;
      }
      else
      {
        // when not pushed we reverse brightest and darkest,
        // and brighter and darker
        Color tmp = brightest;
        brightest = darkest;
        darkest = tmp;

        tmp       = brighter;
        brighter  = darker;
        darker    = tmp;
      }
    }

    gr.setColor(brightest);
    gr.drawLine( x, y2, x2, y2);
    gr.drawLine(x2,  y, x2, y2);

    x2--;
    y2--;

    gr.setColor(darker);
    gr.drawLine( x,  y, x2,  y);
    gr.drawLine( x,  y,  x, y2);

    if (!_isSmall)
    {
      x++;
      y++;

      gr.setColor(brighter);
      gr.drawLine( x, y2, x2, y2);
      gr.drawLine(x2,  y, x2, y2);

      x2--;
      y2--;

      gr.setColor(darkest);
      gr.drawLine( x,  y, x2,  y);
      gr.drawLine( x,  y,  x, y2);
    }
    gr.setColor(origColor);
  }

  /**
   * Returns the repaint flags of the superclass, plus the flags for the
   * states this painter depends on.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
      1 |
      0x80;
  }

  /**
   * Indicates that the border is not transparent through the center.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  private boolean _isButton;
  private boolean _isSmall;

  private static final ImmInsets _SMALL_INSETS  = new ImmInsets(1, 1, 1, 1);
  private static final ImmInsets _NORMAL_INSETS = new ImmInsets(2, 2, 2, 2);
}
