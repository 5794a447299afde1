package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * The border painter for Oracle buttons.
 */
public class OracleButtonPainter
  extends AbstractBorderPainter
{
  /**
   * Creates an <code>OracleButtonPainter</code>.
   */
  public OracleButtonPainter()
  {
  }

  /**
   * Creates an <code>OracleButtonPainter</code>.
   *
   * @param contentPainter the contained content painter for this
   *   painter to paint.
   */
  public OracleButtonPainter(Painter contentPainter)
  {
    super(contentPainter);
  }

  /**
   * Creates an <code>OracleButtonPainter</code>.
   *
   * @param contentPainter the contained content painter for this
   *   painter to paint.
   * @param useThinBorder <code>true</code> if a thin border should be drawn.
   * @param isToolBarButton <code>true</code> if the button is in a toolbar.
   * @param hasMouseOverBorder <code>true</code> if the button has a
   *   mouse over border.
   */
  public OracleButtonPainter(Painter contentPainter,
                             boolean useThinBorder,
                             boolean isToolBarButton,
                             boolean hasMouseOverBorder)
  {
    this(contentPainter, useThinBorder, isToolBarButton, hasMouseOverBorder, false);
  }

  /**
   * Creates an <code>OracleButtonPainter</code>.
   *
   * @param contentPainter the contained content painter for this
   *   painter to paint.
   * @param useThinBorder Whether a thin border should be drawn.
   * @param isToolBarButton Whether the button is in a toolbar.
   * @param hasMouseOverBorder Whether the button has a mouse over border.
   * @param isToggleButton Whether the button is a toggle button.
   */
  public OracleButtonPainter(Painter contentPainter,
                             boolean useThinBorder,
                             boolean isToolBarButton,
                             boolean hasMouseOverBorder,
                             boolean isToggleButton)
  {
    super(contentPainter);

    // Set some rendering flags
    _useThinBorder = useThinBorder;
    _isToolBarButton = isToolBarButton;
    _hasMouseOverBorder = hasMouseOverBorder;
    _isToggleButton = isToggleButton;
  }


  /**
   * Creates an <code>OracleButtonPainter</code>.
   *
   * @param contentPainter the contained content painter for this
   *   painter to paint.
   * @param hasLeftCurve If the button should have a curved left border.
   * @param hasRightCurve If the button should have a curved right border.
   */
  public OracleButtonPainter(Painter contentPainter,
                             boolean hasLeftCurve,
                             boolean hasRightCurve)
  {
    this(contentPainter, hasLeftCurve, hasRightCurve, Boolean.FALSE);
  }

  /**
   * Creates an <code>OracleButtonPainter</code>.
   *
   * @param contentPainter the contained content painter for this
   *   painter to paint.
   * @param hasLeftCurve If the button should have a curved left border.
   * @param hasRightCurve If the button should have a curved right border.
   * @param isToggleButton Whether the button is a toggle button.
   */
  public OracleButtonPainter(Painter contentPainter,
                             boolean hasLeftCurve,
                             boolean hasRightCurve,
                             Boolean isToggleButton)
  {
    super(contentPainter);

    // Set some rendering flags
    _hasLeftCurve = hasLeftCurve;
    _hasRightCurve = hasRightCurve;
    _isToggleButton = isToggleButton;
  }

  /**
   * Get the insets specifically used by this painter.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    boolean isArmed = ((context.getPaintState() & 2)
                       != 0);

    // If we are using the thin border-- return the THIN_ARMED or THIN
    // insets for a thin border.
    if (_useThinBorder)
    {
      return isArmed ? _THIN_ARMED_INSETS : _THIN_INSETS;
    }


    // Find the index to the correct insets.
    int index = 0;
    if (_hasLeftCurve(context))
      index += 4;
    if (_hasRightCurve(context))
      index += 2;
    if (isArmed)
      index++;

    return _INSETS_ARRAY[index];
  }

  /**
  * Paints the border represented by this painter.
  * @param context the paint context containing paint-time information.
  * @param g the graphics context in which to paint the border.
  * @param x the X location at which to paint.
  * @param y the Y location at which to paint.
  * @param width the width of the region to paint.
  * @param height the height of the region to paint.
  */
  protected void paintBorder(PaintContext context,
                             Graphics g,
                             int x,
                             int y,
                             int width,
                             int height)
  {
    int paintState = context.getPaintState();

    // Look up the UI defaults
    UIDefaults defaults = context.getPaintUIDefaults();

    // Remember the starting color value
    Color oldColor = g.getColor();

    // Figure out some locations to draw the entire border.
    int bottom = y + height - 1;
    int right = x + width - 1;

    Color disabledColor = defaults.getColor(ColorScheme.CONTROL_SHADOW_DARK);
    boolean isFocused = ((paintState & 1) != 0);
    boolean isDisabled = ((paintState & 4) != 0);
    boolean isArmed = ((paintState & 2) != 0);
    boolean isSelected = ((paintState & 8) != 0);
    // draw default button border
    if ((paintState & 0x80) != 0 &&
        !_isToolBarButton  && !isDisabled )
    {
      g.setColor(isDisabled ? disabledColor : Color.black);


      // Store the top or bottom parts
      // for optimization.
      int defaultTop = y + 1;
      int defaultBottom = bottom - 1;
      int defaultInnerY = isArmed ? defaultTop : defaultBottom;

      // Figure out the default side curves and inset positions
      int defaultLeft = x + 1;
      int defaultRight = right - 1;

      // Draw the left side
      if (_hasLeftCurve(context))
      {
        defaultLeft += _EXTRA_CURVE_WIDTH + 1;
        _drawDefaultCurve(g, defaultLeft - 1, y, bottom, 1);
      }
      else
      {
        g.drawLine(x, y + 1, x, defaultBottom);
        g.drawLine(x + 1, defaultInnerY, x + 1, defaultInnerY);
      }

      // Draw the right side
      if (_hasRightCurve(context))
      {
        defaultRight -= _EXTRA_CURVE_WIDTH + 1;
        _drawDefaultCurve(g, defaultRight + 1, y, bottom, -1);
      }
      else
      {
        g.drawLine(right, defaultTop, right, defaultBottom);
        g.drawLine(right - 1, defaultInnerY, right - 1, defaultInnerY);
      }

      // Draw the top and bottom lines
      g.drawLine(defaultLeft, y, defaultRight, y);
      g.drawLine(defaultLeft, bottom, defaultRight, bottom);
    } // end of default button border

    // just account for outside border - the inside is done below.
    x++;
    y++;
    bottom--;
    right--;

    Color backgroundColor = context.getPaintBackground();

    Color leftSideTop;
    Color leftSide;
    Color leftSideBottom;
    Color rightSideTop;
    Color rightSide;
    Color rightSideBottom;
    Color innerHooksTop;
    Color innerHooksBottom;

    // 1. work out the color of painting for each hook
    if (isDisabled)
    {
      leftSideTop      = disabledColor;
      leftSide         = disabledColor;
      leftSideBottom   = disabledColor;
      rightSideTop     = disabledColor;
      rightSide        = disabledColor;
      rightSideBottom  = disabledColor;
      innerHooksTop    = disabledColor;
      innerHooksBottom = disabledColor;
    }
    else
    {
      String borderStr = _isToggleButton ? "ToggleButton.lightBorder" :
                                           "Button.lightBorder";
      Color lightBorderColor = defaults.getColor(borderStr);

      Color normalBrightGrey =
               defaults.getColor(ColorScheme.NORMAL_INTENSITY);

      Color darkGreyPressedColor =
               defaults.getColor(LookAndFeel.CONTROL_SHADOW);

      String darkStr = _isToggleButton ? "ToggleButton.darkBorder" :
                                         "Button.darkBorder";
      Color darkestGreyNormalColor = defaults.getColor(darkStr);

      // the bottom line is bright grey when focused
      Color normalInnerHooksBottom = isFocused ?
        normalBrightGrey : darkestGreyNormalColor;

      rightSideBottom = normalBrightGrey;

      // pressed or selected look
      if (isArmed || isSelected)
      {
        if (!isFocused && isArmed && _isToolBarButton)
        {
          // if a toolbar button is armed, then change background color.
          backgroundColor = normalBrightGrey;
        }
        leftSideTop = normalBrightGrey;
        leftSide = normalBrightGrey;
        leftSideBottom = defaults.getColor(ColorScheme.CONTROL_SHADOW_VERY_LIGHT);

        rightSideTop = lightBorderColor;
        rightSide = lightBorderColor;

        innerHooksTop = darkestGreyNormalColor;
        innerHooksBottom = lightBorderColor;
      }
      else // default border
      {
        leftSide = lightBorderColor;
        leftSideTop = lightBorderColor;
        leftSideBottom = lightBorderColor;

        rightSide = darkGreyPressedColor;
        rightSideTop = normalBrightGrey;

        innerHooksTop = lightBorderColor;
        innerHooksBottom = normalInnerHooksBottom;
      }
    }

    // no background is painted when requested by the paint state
    if ((context.getPaintState() & 0x100) != 0)
    {
      backgroundColor = null;
    }

    // this button has no border if this is a toolbar button or
    // if it is a mouse over button and the mouse is not over it
    if ((!_isToolBarButton && !_hasMouseOverBorder) || isArmed ||
        isSelected ||
        (_hasMouseOverBorder && (paintState & 0x10) != 0))
    {
      // draw the left side
      if (_hasLeftCurve(context))
      {
        x += _EXTRA_CURVE_WIDTH;
        drawSideCurve(g,
                      // draw this top hook
                      innerHooksTop, leftSide,
                      // this side...
                      leftSide, rightSideTop, innerHooksBottom,
                      backgroundColor, // background color
                      x, y, bottom,
                      // direction ... right...
                      +1);
      }
      else
      {
        _drawLeftSide(g, leftSideTop, innerHooksTop, leftSideBottom,
                      rightSide, rightSideBottom, backgroundColor,
                      x, y, bottom);
      }

      // draw the right side
      if (_hasRightCurve(context))
      {
        right -= _EXTRA_CURVE_WIDTH;
        drawSideCurve(g, leftSide, rightSideTop, // top hooks
                      innerHooksBottom, innerHooksBottom,
                      innerHooksBottom,
                      backgroundColor, // background color
                      right, y, bottom,
                      // direction ... left ...
                      -1);
      }
      else
      {
        _drawRightSide(g, innerHooksBottom, leftSideBottom, rightSide,
                       rightSideBottom, backgroundColor, right, y, bottom);
      }

      // draw the top and bottom
      g.setColor(innerHooksTop);
      g.drawLine(x + 2, y, right - 2, y);

      g.setColor(innerHooksBottom);
      g.drawLine(x + 2, bottom, right - 2, bottom);
    }

    // If there are two inside lines, draw them otherwise fill
    // the background color.
    if (backgroundColor != null)
    {
      g.setColor(backgroundColor);

      // Now draw inside light border lines
      x += 2;
      y += 2;
      right -= 2;
      bottom -= 2;

      // Draw top and bottom double lines
      g.drawLine(x, y - 1, right, y - 1);
      g.drawLine(x, bottom + 1, right, bottom + 1);
      int innerY = isArmed ? y : bottom;
      g.drawLine(x, innerY, right, innerY);

      // If we are armed, draw inner background
      if (isArmed  && _isToolBarButton)
      {
        g.fillRect(x, y, right - x +1, bottom - y +1);
      }
    }

    // Restore the Graphics object to its starting color
    g.setColor(oldColor);
  }

  /**
   * Returns the <code>Painter</code> contained by this painter laid out
   * at the specified location.
   * <p>
   * @param context the <code>PaintContext</code> at which to layout
   *   the children.
   * @param width the width in which to lay out the children.
   * @param height the height in which to lay out the children.
   * @param x the x location at which to get the children
   * @param y the y location at which to get the children
   * @param lastPainter the last painter returned from hit test, or null. Used
   *                to optimize the search.
   * @return the content painter containing the point x,y
   */
  public Painter getContentPainterAt(PaintContext context,
                                     int width, int height,
                                     int x, int y,
                                     Painter lastPainter)
  {
    // Buttons handle mouse press events, if the mouse is in the button.
    Painter p = super.getContentPainterAt(context, width, height, x, y,
                                           lastPainter);

    // absorb all the mouse events so that they do not "pass" through
    // the button's outer border.
    if ((lastPainter == this && p != null) ||
         (p == null && x >=0 && y >= 0 && x < width && y < height))
    {
      p = this;
    }

    return p;
  }


 /**
  * Returns whether the border is transparent.
  */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  /**
   * Returns the paint flags which are affected by this painter.
   */
  public int getRepaintFlags(PaintContext context)
  {
    int flags = super.getRepaintFlags(context) | 1 | 4 | 2 | 0x40 |
       0x400 | 0x80;
    if (_hasMouseOverBorder)
    {
      flags |= 0x10;
    }

    return flags;
  }

  // Draws the default button side curves.
  private void _drawDefaultCurve(Graphics g, int x, int top, int bottom,
                                         int xDirection)
  {
    int x1 = x - xDirection;
    int x2 = x1 - (3 * xDirection);
    int x3 = x2 - xDirection;
    int x4 = x3 - xDirection;

    g.drawLine(x, top + 1, x, top + 1);

    g.drawLine(x1, top + 1, x2, top + 4);

    g.drawLine(x2, top + 5, x3, top + 6);

    g.drawLine(x3, top + 7, x3, top + 8);

    g.drawLine(x4, top + 9, x4, bottom - 9);

    g.drawLine(x3, bottom - 7, x3, bottom - 8);

    g.drawLine(x2, bottom - 5, x3, bottom - 6);

    g.drawLine(x1, bottom - 1, x2, bottom - 4);

    g.drawLine(x, bottom - 1, x, bottom - 1);

  }

  /**
   * Draws a side curve.
   * @param xDirection the direction of the curve. A <code>+1</code> causes
   *                   the curve to rotate to the right and a <code>-1</code>
   *                   causes the curve to rotate to the left.
   */
  public static void drawSideCurve(Graphics g,
                                    Color topLeft,
                                    Color topLeftPlus1,
                                    Color leftSideTopHalf,
                                    Color leftSideBottomHalf,
                                    Color bottomLeft,
                                    Color backgroundColor,
                                    int x,
                                    int top,
                                    int bottom,
                                    int xDirection)
  {

    // Column positions of the curve, stepping away from x
    int x1 = x + xDirection;
    int x2 = x - xDirection;
    int x3 = x2 - xDirection;
    int x4 = x3 - xDirection;
    int x5 = x4 - xDirection;
    int x6 = x5 - xDirection;

    // draw the top left hook
    g.setColor(topLeft);
    g.drawLine(x1, top, x1, top);

    g.drawLine(x2, top + 1, x, top + 1);

    g.drawLine(x3, top + 2, x3, top + 2);

    g.drawLine(x4, top + 3, x4, top + 3);

    // draw the main left side
    g.setColor(topLeftPlus1);
    g.drawLine(x4, top + 4, x4, top + 4);

    g.drawLine(x5, top + 5, x5, top + 7);

    g.setColor(leftSideTopHalf);
    g.drawLine(x6, top + 8,    x6, bottom - 8);

    g.drawLine(x5, bottom - 5, x5, bottom - 7);

    g.drawLine(x4, bottom - 4, x4, bottom - 4);

    // bottom left hook

    g.setColor(leftSideBottomHalf);
    g.drawLine(x4, bottom - 3, x4, bottom - 3);

    g.drawLine(x3, bottom - 2, x3, bottom - 2);

    g.drawLine(x2, bottom - 1, x, bottom - 1);

    g.setColor(bottomLeft);
    g.drawLine(x1, bottom, x1, bottom);
    if (backgroundColor != null)
    {
      g.setColor(backgroundColor);

      // constants to save some additions
      int[]  inset = _sBGOffsets;
      int inc = -xDirection;
      int len = inset.length;
      int x7  = x - inc;


      for (int i = 0; i < len; i++)
      {
        int in = inset[i];
        g.drawLine((x7), top + in, (x7), bottom - in);
        x7 += inc;
      }
    }
  }

  // Draws the left side (not curved)
  private void _drawLeftSide(Graphics g,
                             Color topEdge,
                             Color topSide1,
                             Color bottomSide1,
                             Color theRest,
                             Color bottomSide2,
                             Color backgroundColor,
                             int x, int y, int bottom)
  {
    // Draw left side
    g.setColor(topEdge);
    g.drawLine(x + 1, y + 1, x + 1, y + 1);

    g.setColor(topSide1);
    g.drawLine(x + 1, y, x + 1, y);

    g.drawLine(x, y + 1, x, bottom - 2);

    g.setColor(bottomSide1);
    g.drawLine(x, bottom - 1, x, bottom - 1);

    g.setColor(bottomSide2);
    g.drawLine(x + 1, bottom - 1, x + 1, bottom - 1);

    g.setColor(theRest);
    g.drawLine(x + 1, bottom, x + 1, bottom);

    if (backgroundColor != null)
    {
      g.setColor(backgroundColor);
      g.drawLine(x + 1, y + 2, x + 1, bottom - 2);
    }
  }

  // Draws the right side (not curved)
  private void _drawRightSide(Graphics g,
                              Color theLine,
                              Color corner1,
                              Color bottomCorner,
                              Color shadowColor,
                              Color backgroundColor,
                              int x,
                              int y,
                              int bottom)
  {
    g.setColor(theLine);
    g.drawLine(x, y + 2, x, bottom - 1);
    g.drawLine(x - 1, bottom, x - 1, bottom);

    g.setColor(bottomCorner);
    g.drawLine(x, y + 1, x, y + 1);
    g.drawLine(x - 1, bottom - 1, x - 1, bottom - 1);

    g.setColor(shadowColor);
    g.drawLine(x - 1, y + 1, x - 1, y + 1);

    g.setColor(corner1);
    g.drawLine(x - 1, y , x - 1, y);

    if (backgroundColor != null)
    {
      g.setColor(backgroundColor);
      g.drawLine(x - 1, y + 2, x - 1, bottom - 2);
    }
  }

  // Returns true if this button has a left curve
  private boolean _hasLeftCurve(PaintContext context)
  {
    boolean result = _hasLeftCurve;
    JComponent comp = context.getComponent();
    if (comp instanceof JComponent)
    {
      Object o = comp.getClientProperty(
                                          PushButton.LEFTMOST_BUTTON_KEY);
      if (o instanceof Boolean)
      {
        result = ((Boolean)o).booleanValue();
      }
    }
    return result;
  }

  // Returns true if this button has a right curve
  private boolean _hasRightCurve(PaintContext context)
  {
    boolean result = _hasRightCurve;
    JComponent comp = context.getComponent();
    if (comp instanceof JComponent)
    {
      Object o = comp.getClientProperty(
                                   PushButton.RIGHTMOST_BUTTON_KEY);
      if (o instanceof Boolean)
      {
        result = ((Boolean)o).booleanValue();
      }
    }
    return result;
  }

  // Offsets for the background lines of a side curve
  private static final int[] _sBGOffsets = {1, 2, 2, 3, 5, 8};

  // Border insets
  private static final int _TOP = 3;
  private static final int _BOTTOM = 4;

  private static final int _LEFT = 3;
  private static final int _RIGHT = 3;

  // Vertical shift of the insets when the button is armed
  private static final int _ARMED_SHIFT = 1;

  /**
   * Constants for the extra size of the button with a curve.
   */
  private static final int _EXTRA_CURVE_WIDTH = 5;

  /**
   * An array of inset values is used to calculate what the appropriate
   * inset is for drawing purposes.
   */
  private static final ImmInsets[] _INSETS_ARRAY =
  {
    // normal
    new ImmInsets(_TOP, _LEFT, _BOTTOM, _RIGHT),
    // pressed
    new ImmInsets(_TOP + _ARMED_SHIFT, _LEFT, _BOTTOM - _ARMED_SHIFT,
                   _RIGHT),
    // right curve
    // normal
    new ImmInsets(_TOP, _LEFT, _BOTTOM, _RIGHT + _EXTRA_CURVE_WIDTH),
    // pressed
    new ImmInsets(_TOP + _ARMED_SHIFT,
                   _LEFT,
                   _BOTTOM - _ARMED_SHIFT,
                   _RIGHT + _EXTRA_CURVE_WIDTH),
    // left curve
    // normal
    new ImmInsets(_TOP, _LEFT + _EXTRA_CURVE_WIDTH, _BOTTOM, _RIGHT),
    // pressed
    new ImmInsets(_TOP + _ARMED_SHIFT,
                   _LEFT + _EXTRA_CURVE_WIDTH,
                   _BOTTOM - _ARMED_SHIFT,
                   _RIGHT),
    // left and right curve
    // normal
    new ImmInsets(_TOP, _LEFT + _EXTRA_CURVE_WIDTH, _BOTTOM,
                   _RIGHT + _EXTRA_CURVE_WIDTH),
    // pressed
    new ImmInsets(_TOP + _ARMED_SHIFT,
                   _LEFT + _EXTRA_CURVE_WIDTH,
                   _BOTTOM - _ARMED_SHIFT,
                   _RIGHT + _EXTRA_CURVE_WIDTH)
  };

  // Thin and armed thin insets
  private static final ImmInsets _THIN_INSETS =
                          new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _THIN_ARMED_INSETS =
                          new ImmInsets(3, 2, 1, 2);

  // Left curve button
  private boolean _hasLeftCurve;

  // Right curve button
  private boolean _hasRightCurve;

  // Using thin border
  private boolean _useThinBorder;

  // Whether this button is a toolbar button
  private boolean _isToolBarButton;

  // Whether this button only has a mouse over border
  private boolean _hasMouseOverBorder;

  // Whether this button is a toggle button
  private boolean _isToggleButton;
}
