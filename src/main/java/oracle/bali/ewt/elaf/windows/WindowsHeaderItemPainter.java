package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Paints the "raised" or "recessed" rectangle as found in the supporting
 * windows ui delegates.  This painter differs from InsetBorderPainter
 * in that it always fills its interior and can have its background configured
 * by context.  InsetBorderPainter merely alters
 * its shading according to the pressed state found in the paint context.
 */
class WindowsHeaderItemPainter
  extends AbstractBorderPainter
  implements UIResource
{
  /**
   * Create an instance.
   */
  public WindowsHeaderItemPainter()
  {
    this(Header.KEY_DRAW_RAISED, true);
  }

  /**
   * Create an instance.
   */
  public WindowsHeaderItemPainter(boolean hasVerticalLines)
  {
    this(Header.KEY_DRAW_RAISED, hasVerticalLines);
  }

  /**
   * Creates a header item painter.  If the paint data stored under
   * exceptionKey is a Boolean, it determines whether the item is drawn
   * raised; otherwise the item is drawn raised.  A raised item that is
   * PRESSED is drawn as a flat rectangle.
   */
  public WindowsHeaderItemPainter(Object exceptionKey,
                                  boolean hasVerticalLines)
  {
    this(exceptionKey, hasVerticalLines, true);
  }

    /**
     * Creates a new WindowsHeaderItemPainter.
     * @param exceptionKey The paint data key telling whether to draw raised.
     * @param hasVerticalLines whether the top edge is drawn when not raised.
     * @param hasHorizontalLines whether the left edge is drawn when not
     *        raised.
     */
  public WindowsHeaderItemPainter(Object exceptionKey,
                                  boolean hasVerticalLines,
                                  boolean hasHorizontalLines)
  {
    super();

    _key = exceptionKey;
    _horizontal = hasVerticalLines;
    _vertical = hasHorizontalLines;

  }

  /**
   * Returns the ImmInsets to use for the inset for this painter.  Subclasses
   * can return differing insets according to the context.
   * @param context The paint context.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }

  /**
   * Returns the ImmInsets to use for the fill insets for this painter.
   * Subclasses can return differing insets according to the context.
   * @param context The paint context.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    int renderState = context.getPaintState();

    // A pressed item only has a one pixel frame; otherwise the full
    // border is left unfilled.
    int index = (((renderState & 2) == 0) ? 1 : 0);
    return _FILL_INSETS[index];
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
    int renderState = context.getPaintState();
    UIDefaults defs = context.getPaintUIDefaults();
    Color origColor = gr.getColor();

    // The paint data can tell us whether the item is drawn raised.
    // Without it, the item is drawn raised.
    Object data = context.getPaintData(_key);

    boolean raised = (data instanceof Boolean) ?
      ((Boolean) data).booleanValue() :
      true;

    // Always render the background normally.
    w--;
    h--;
    gr.setColor(context.getPaintBackground());
    gr.fillRect(x, y, w, h);
    int x2 = x + w;
    int y2 = y + h;
    Color shadow = defs.getColor(LookAndFeel.CONTROL_SHADOW);
    if (raised &&
        ((renderState & 2) != 0) )
    {
      gr.setColor(shadow);
      gr.drawRect(x, y, w, h);
    }
    else if (!raised)
    {
      gr.setColor(shadow);
      gr.drawLine(x2, y,  x2, y2);
      gr.drawLine( x, y2, x2, y2);

      if (_horizontal)
      {
        gr.drawLine( x,  y, x2,  y);
      }
      if (_vertical)
      {
        gr.drawLine( x,  y,  x, y2);
      }
    }
    else
    {
      Color brightest = defs.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color brighter  = defs.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      Color darker    = shadow;
      Color darkest   = defs.getColor(LookAndFeel.CONTROL_DK_SHADOW);

      gr.setColor(darkest);
      gr.drawLine( x, y2, x2, y2);
      gr.drawLine(x2,  y, x2, y2);

      x2--;
      y2--;

      gr.setColor(brightest);
      gr.drawLine( x,  y,  x, y2);
      gr.drawLine( x,  y, x2,  y);

      x++;
      y++;

      gr.setColor(darker);
      gr.drawLine( x, y2, x2, y2);
      gr.drawLine(x2,  y, x2, y2);

      x2--;
      y2--;

      gr.setColor(brighter);
      gr.drawLine( x,  y,  x, y2);
      gr.drawLine( x,  y, x2,  y);
    }
    gr.setColor(origColor);
  }

  /**
   * Indicates that the border is not transparent through the center.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  /**
   * Returns the repaint flags of the superclass, plus the flags for the
   * states this painter depends on.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return  super.getRepaintFlags(context) |
         1 | 4 | 2 | 0x40 | 0x400 | 0x80;
  }

  private Object _key;

  private boolean _horizontal;
  private boolean _vertical;

  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets[] _FILL_INSETS =
  { new ImmInsets(1, 1, 1, 1), new ImmInsets(2, 2, 2, 2)};
}
