/*
 * Draws a group box border with a label on one side. The label painter's preferred size fixes the
 * label rectangle, using the side, a fractional alignment along that side and a ten-pixel inset
 * from the ends. The line on the label's side runs through the label's middle and is broken around
 * it; the other three sides are drawn plain. All four corners are cut diagonally. Insets, hit
 * testing and the repaint and invalidate flags are all derived from the label painter.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.NullPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Convenience painter used for the border in
 * JGroupBox.
 */
public class OracleGroupBoxPainter extends AbstractBorderPainter
{
  /**
   * Side constants used as switch cases; any other value is treated like RIGHT_SIDE when painting.
   */
  public static final int TOP_SIDE   = 0;
  public static final int LEFT_SIDE  = 1;
  public static final int BOTTOM_SIDE= 2;
  public static final int RIGHT_SIDE = 3;

  public static Object instantiate(UIDefaults table,
                                   Object     key,
                                   String     keyName)
  {
    // Serves only the TitledBorder.border key; any other key gets null.
    if (key.equals("TitledBorder.border"))
      return new BorderAdapter(new OracleGroupBoxPainter());
    return null;
  }

  /**
   * Constructor.  Constructs a OracleGroupBoxPainter with
   * null content and label.
   */
  public OracleGroupBoxPainter()
  {
    this(null, null);
  }


  /**
   * Constructor.
   *
   * @param contentPainter painter showing the border contents
   * @param labelPainter painter showing the text label
   */
  public OracleGroupBoxPainter(Painter contentPainter,
                               Painter labelPainter)
  {
    this(contentPainter, labelPainter, 0.0f);
  }

  /**
   * Constructor.
   *
   * @param contentPainter painter showing the border contents
   * @param labelPainter painter showing the text label
   * @param labelAlignment where the label should be vertically/horizontally
   *          located in the border.  0.0 means label goes at top or left,
   *          1.0 means label goes at bottom or right.
   */
  public OracleGroupBoxPainter(Painter contentPainter,
                               Painter labelPainter,
                               float   labelAlignment)
  {
    this(contentPainter, labelPainter, labelAlignment, TOP_SIDE);
  }

  /**
   * Constructor.
   *
   * @param contentPainter painter showing the border contents
   * @param labelPainter painter showing the text label
   * @param labelAlignment where the label should be vertically/horizontally
   *          located in the border.  0.0 means label goes at top or left,
   *          1.0 means label goes at bottom or right.
   * @param side side of the group on which the label is on. Must be one of
   *          the constants defined in this class: TOP_SIDE, BOTTOM_SIDE,
   *          LEFT_SIDE, RIGHT_SIDE.
   */
  public OracleGroupBoxPainter(Painter contentPainter,
                               Painter labelPainter,
                               float   labelAlignment,
                               int     side)
  {
    super(contentPainter);

    // A null label becomes NullPainter, so later calls on _labelPainter never need a null check.
    if (labelPainter == null)
      labelPainter = NullPainter.getPainter();

    _labelPainter = labelPainter;
    _alignment    = labelAlignment;
    _side         = side;
  }

  //#########################################################################
  //  Overridden Methods
  //#########################################################################

  /**
   * Return constant insets for the content.
   *
   * @return an ImmInsets representing the components
   *         of the border around the content
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Each side starts at the three-pixel border inset; the label's side grows to fit the label.
    // For example, a 15-pixel-tall label on top gives insets 15, 3, 3, 3, and an unknown side
    // leaves all four at 3.
    int top    = _BORDER_INSET;
    int left   = _BORDER_INSET;
    int bottom = _BORDER_INSET;
    int right  = _BORDER_INSET;

    Dimension d = _labelPainter.getPreferredSize(context);
    switch (_side) 
    {
      case TOP_SIDE : 
      {
        if (top < d.height)
          top = d.height;
        break;
      }
      case LEFT_SIDE :
      {
        if (left < d.width)
          left = d.width;
        break;
      }
      case BOTTOM_SIDE :
      {
        if (bottom < d.height)
          bottom = d.height;
        break;
      }
      case RIGHT_SIDE :
      {
        if (right < d.width)
          right = d.width;
        break;
      }
    }

    return new ImmInsets(top, left, bottom, right);
  }


  /**
   * Paints.
   *
   * @param context A PaintContext
   * @param g A GraphicsContext
   * @param x The x-ordinate of the upper-left corner of the region
   * @param y The y-ordinate of the upper-left corner of the region
   * @param width The width of the region
   * @param height The height of the region
   */
  public void paintBorder(PaintContext context,
                          Graphics     g, 
                          int          x,
                          int          y,
                          int          width,
                          int          height)
  {
    // The label rectangle is computed first because the line on its side must stop at its edges.
    Rectangle box = _getLabelBounds(context, x, y, width, height);

    Color oldc = g.getColor();

    UIDefaults defaults = context.getPaintUIDefaults();
    g.setColor(defaults.getColor("controlText"));
    // The label is painted in controlText; the lines after it use TitledBorder.lineColor.
    _labelPainter.paint(context, g, box.x, box.y, box.width, box.height);
    g.setColor(defaults.getColor("TitledBorder.lineColor"));

    int right  = x + width - 1;
    int bottom = y + height - 1;

    int labelHalfPos, drawX, drawY;

    // The side carrying the label is moved to the middle of the label
    switch(_side)
    {
      case TOP_SIDE : 
      case BOTTOM_SIDE : 
      {
        // For example, a 14-pixel-tall label on top moves the top line down 7 pixels to cross the
        // label's middle.
        labelHalfPos = box.height / 2;
        
        if (_side == TOP_SIDE) 
        {
          y += labelHalfPos;
          drawY = y;
        }
        else 
        {
          bottom -= labelHalfPos;
          drawY = bottom;
        }
        
        // The labeled side is drawn in two pieces, from the corner to the label and from past the
        // label to the other corner, leaving a gap under the text.
        g.drawLine(x + 3, drawY, box.x, drawY);
        g.drawLine(box.x + box.width, drawY, right - 3, drawY);
        break;
      }
      // Covers LEFT_SIDE, RIGHT_SIDE and any other value, which takes the right-side branch.
      default : 
      {
        labelHalfPos = box.width / 2;
        
        if (_side == LEFT_SIDE)
        {
          x += labelHalfPos;
          drawX = x;
        }
        else 
        {
          right -= labelHalfPos;
          drawX = right;
        }
        
        // Vertical equivalent of the broken line, split around the label's top and bottom.
        g.drawLine(drawX, y + 3, drawX, box.y);
        g.drawLine(drawX, box.y + box.height, drawX, bottom - 3);
     }
    }
    
    // Draw corner rounds.
    // Top left
    g.drawLine(x, y + 3, x + 3, y);
    g.drawLine(x + 1, y + 1, x + 1, y + 1);

    // Top right
    g.drawLine(right - 3, y, right, y + 3);
    g.drawLine(right - 1, y + 1, right - 1, y + 1);

    // Bottom left
    g.drawLine(x, bottom - 3, x + 3, bottom);
    g.drawLine(x + 1, bottom - 1, x + 1, bottom - 1);

    // Bottom right
    g.drawLine(right - 3, bottom, right, bottom - 3);
    g.drawLine(right - 1, bottom - 1, right - 1, bottom - 1);
    
    // Now draw remaining sides
    if (_side != TOP_SIDE)      g.drawLine(x + 3, y, right - 3, y);
      if (_side != LEFT_SIDE)   g.drawLine(x, y + 3, x, bottom - 3);
      if (_side != BOTTOM_SIDE) g.drawLine(x + 3, bottom, right - 3, bottom);
      if (_side != RIGHT_SIDE)  g.drawLine(right, y + 3, right, bottom - 3);
    
      g.setColor(oldc);
  }
    
  /**
   * Returns the painter responsible for painting
   * (or vetoing painting) what's at the cursor position.
   *
   * @param context A PaintContext
   * @param width The length of the region around the cursor
   * @param height The height of the region around the cursor
   * @param x The x-ordinate (origin == upper-left) of the cursor
   * @param y The y-ordinate (origin == upper-left) of the cursor
   * @param eventPainter If this is used for repainting
   *          the return value when the cursor is within
   *          the region, then this is the value returned
   *          by default from this method.  If this is used
   *          for event hit testing, then null is returned
   *          instead.
   */
  protected Painter getBorderPainterAt(PaintContext context,
                                       int          width,
                                       int          height,
                                       int          x,
                                       int          y,
                                       Painter      eventPainter)
  {
    // The label rectangle is computed relative to the region's origin, and the label painter is
    // asked about the cursor's offset into it.
    Rectangle box = _getLabelBounds(context, 0, 0, width, height);

    Painter painter = _labelPainter.getPainterAt(context,
                                                   box.width,
                                                   box.height,
                                                   x - box.x,
                                                   y - box.y,
                                                   eventPainter);
    // When repainting this painter, any region the label answers for is widened to the whole
    // border.
    if (eventPainter == this && painter != null)
      return this;               // vetoed event
    else
      return painter;
  }
    
  /**
   * This method tells the caller whether there may be 
   * opaque pixels used to paint the border.  If there
   * may be, this method returns false.
   * <P>
   * If isBorderTransparent() returns true,
   * this tells the RepaintManager that components
   * enclosed by this border must be repainted
   * even if the content has repainted itself.
   * <P>
   */
  public boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  public int getRepaintFlags(PaintContext context)
  {
    // Repaint and invalidate flags come from the label alone, so label changes drive repaints and
    // relayout of the border.
    return _labelPainter.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return _labelPainter.getInvalidateFlags(context);
  }

  /**
   * Worked example, top side: a 40x14 label in width 200 with alignment 0.5 gives box.y 0,
   * available width 180 and box.x 10 + 140 * 0.5 = 80. On the bottom side, box.y becomes height -
   * 14.
   */
  private Rectangle _getLabelBounds(PaintContext context, int x, int y, int width, int height) 
  {
    Rectangle box = new Rectangle();
    Dimension d   = _labelPainter.getPreferredSize(context);
    int labelWidth   = d.width;
    int labelHeight  = d.height;

    int offset = 0;

    switch(_side) 
    {
      case TOP_SIDE :
      case BOTTOM_SIDE :
      {
        // A label shorter than the border inset is placed one pixel in from the edge, at 1 on top
        // or height - 1 on the bottom.
        if (labelHeight < _BORDER_INSET) 
          offset = 1;      
        int labelPos = (_side == TOP_SIDE) ? offset : 
          (height - ((offset == 0) ? labelHeight : offset));        
        box.y = labelPos;        
        width -= _LABEL_INSET * 2;        
        // When the label is wider than the space between the insets, its width is cut to that
        // space and it starts at the inset, ignoring the alignment.
        if (width < labelWidth) 
        {
          labelWidth = width;
          box.x = _LABEL_INSET;
          break;
        }          
        box.x = _LABEL_INSET + (int)((width - labelWidth) * _alignment);
        break;
      }      
      default : 
      {
        if (labelWidth < _BORDER_INSET) 
          offset = 1;        
        int labelPos = (_side == LEFT_SIDE) ? offset : 
          (width - ((offset == 0) ? labelWidth : offset));
        box.x = labelPos;
        height -= _LABEL_INSET * 2;
        if (height < labelHeight) 
        {
          labelHeight = height;
          box.y = _LABEL_INSET;
          break;
        }          
        box.y = _LABEL_INSET + (int)((height - labelHeight) * _alignment);
      }
    }

    // The rectangle was computed relative to the region, so it is shifted to the region's origin
    // here.
    box.x += x;
    box.y +=  y;
    box.width = labelWidth;
    box.height = labelHeight;

    return box;
  }


  //#########################################################################
  //  Private Data
  //#########################################################################
  private Painter  _labelPainter;
  private float    _alignment;
  private int      _side;
  /**
   * Keeps the label at least ten pixels from each end of its side, clear of the corners.
   */
  private static final int _LABEL_INSET  = 10;
  private static final int _BORDER_INSET = 3;
  private static final int _CORNER_INSET = 3;
}
