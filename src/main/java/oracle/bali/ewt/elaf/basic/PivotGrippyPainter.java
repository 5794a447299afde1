/*
 * Paints a pivot pane's grip handle as three small diagonal marks in a row or column, centered in
 * the bounds over a background fill. getPainter lazily creates one shared instance per
 * orientation. The orientation flag sets which axis the marks run along and which axis gets the
 * long size. Marks are 3 pixels with 4-pixel gaps, so the three span 17 pixels along the run axis
 * and the short side is 5.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.print.PrinterGraphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * A Painter useful for painting PivotPane grippies.
 *
 */
public class PivotGrippyPainter extends AbstractPainter
{

  /**
   * Get a Painter for the given orientation with methods that will
   * enforce a minimum size on the grippy and will return it for
   * the proper orientation.
   */
  public static Painter getPainter(boolean horizontal)
  {
    if (horizontal)
    {
      if (_sHorizontalPainter == null)
        _sHorizontalPainter = new PivotGrippyPainter(true);

      return _sHorizontalPainter;
    }

    if (_sVertcialPainter == null)
      _sVertcialPainter = new PivotGrippyPainter(false);

    return _sVertcialPainter;
  }

  // Implements Painter.
  public Dimension getSize(
    PaintContext  context,
    int           suggestedWidth,
    int           suggestedHeight)
  {
    if (_isHorizontal)
    {
      // The suggested size is capped, not raised, at the 17 by 5 extent: a horizontal request of
      // 40 by 10 returns 17 by 5, while 10 by 3 comes back unchanged.
      if (suggestedWidth > _MIN_ORIENT_GRIPPY_SIZE)
        suggestedWidth = _MIN_ORIENT_GRIPPY_SIZE;
      if (suggestedHeight > _MIN_PERP_GRIPPY_SIZE)
        suggestedHeight = _MIN_PERP_GRIPPY_SIZE;
    }
    else
    {
      if (suggestedWidth > _MIN_PERP_GRIPPY_SIZE)
        suggestedWidth = _MIN_PERP_GRIPPY_SIZE;
      if (suggestedHeight > _MIN_ORIENT_GRIPPY_SIZE)
        suggestedHeight = _MIN_ORIENT_GRIPPY_SIZE;
    }

    return new Dimension(suggestedWidth, suggestedHeight);
  }

  // Implements Painter.
  public Dimension getMinimumSize(PaintContext context)
  {
    return (_isHorizontal) ?
             new Dimension(_MIN_ORIENT_GRIPPY_SIZE,
                           _MIN_PERP_GRIPPY_SIZE) :
             new Dimension(_MIN_PERP_GRIPPY_SIZE,
                           _MIN_ORIENT_GRIPPY_SIZE);
  }

  // Implements Painter.
  // Bit set of the changes that require a repaint.
  public int getRepaintFlags(PaintContext context)
  {
    return 135;
  }

  // Implements Painter.
  public void paint(
    PaintContext  context,
    Graphics      graphics,
    int           xOrigin,
    int           yOrigin,
    int           width,
    int           height)
  {
    Color         oldColor = graphics.getColor();

    // Always fill with the paint background
    graphics.setColor(context.getPaintBackground());
    graphics.fillRect(xOrigin, yOrigin, width, height);

    // If we're destined for a printer, we don't paint grippies
    boolean       isPrinting = ((graphics instanceof PrintGraphics) ||
                                (graphics instanceof PrinterGraphics));

    int           state = context.getPaintState();

    // Bit 1 marks a disabled item, bit 4 a disabled parent
    if (!isPrinting && (state & 1) == 0
                    && (state & 4) == 0)
    {
      int          grippyCount = _MIN_GRIPPIES;

      // Three 3-pixel marks with two 4-pixel gaps give 17 pixels along the run axis; the other
      // axis keeps a single mark's 3 pixels.
      int          grippyStride = (_GRIPPY_SIZE * grippyCount) +
                                  ((grippyCount - 1) * _GRIPPY_GAP);

      int          allGrippyWidth = _GRIPPY_SIZE;
      int          allGrippyHeight = _GRIPPY_SIZE;

      int          dx = 0;
      int          dy = 0;

      // The run axis gets the full 17-pixel extent and a 7-pixel step between marks; the other
      // step stays 0 so the marks line up.
      if (_isHorizontal)
      {
        allGrippyWidth = grippyStride;
        dx = _GRIPPY_SIZE + _GRIPPY_GAP;
      }
      else
      {
        allGrippyHeight = grippyStride;
        dy = _GRIPPY_SIZE + _GRIPPY_GAP;
      }

      // Center the grippy
      int          xStart = xOrigin + (width - allGrippyWidth) / 2;
      // Example: horizontal bounds 40 wide and 10 high put xStart at xOrigin plus 11 and yStart at
      // yOrigin plus 3, with integer division dropping any odd pixel.
      int          yStart = yOrigin + (height - allGrippyHeight) / 2;

      // Get the colors out
      UIDefaults   uiDefaults = context.getPaintUIDefaults();
      Color        ltHighlight =
                     uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color        shadow =
                     uiDefaults.getColor(LookAndFeel.CONTROL_SHADOW);

      // Paint the individual grippies
      boolean          isSelected = ((state & 2) != 0);

      // Each pass draws one mark, then moves by the step along the run axis, so the example's
      // marks sit at offsets 11, 18 and 25.
      while (grippyCount > 0)
      {
        __drawGrippy(graphics, xStart, yStart, ltHighlight, shadow, isSelected);
        grippyCount--;
        xStart += dx;
        yStart += dy;
      }
    }

    graphics.setColor(oldColor);
  }

  // Paints a single grippy at the given location.
  static void __drawGrippy(
    Graphics graphics,
    int xStart,
    int yStart,
    Color ltHighlight,
    Color shadow,
    boolean selected)
  {
    // A light two-pixel diagonal from (x+1, y+2) to (x+2, y+1) is drawn in both states.
    graphics.setColor(ltHighlight);
    graphics.drawLine(xStart + 1, yStart + 2, xStart + 2, yStart + 1);

    // A selected mark (state bit 2) adds a light pixel at (x+2, y+2) and moves the shadow diagonal
    // two pixels up and left, to (x, y+1)-(x+1, y). Otherwise the light pixel is at (x+1, y+1) and
    // the shadow sits below right at (x+2, y+3)-(x+3, y+2), so selection inverts the bevel.
    if (selected)
    {
      graphics.drawLine(xStart + 2, yStart + 2, xStart + 2, yStart + 2);
      xStart -= 2;
      yStart -= 2;
    }
    else
    {
      graphics.drawLine(xStart + 1, yStart + 1, xStart + 1, yStart + 1);
    }

    graphics.setColor(shadow);
    graphics.drawLine(xStart + 2, yStart + 3, xStart + 3, yStart + 2);
  }


  private PivotGrippyPainter(boolean horizontal)
  {
    super();
    _isHorizontal = horizontal;
  }

  private boolean          _isHorizontal;

  private static Painter   _sVertcialPainter;
  private static Painter   _sHorizontalPainter;

  private static final int _GRIPPY_SIZE              = 3;
  private static final int _GRIPPY_GAP               = 4;
  private static final int _GRIPPY_STRIDE            =
                             (_GRIPPY_SIZE + _GRIPPY_GAP);

  private static final int _MIN_GRIPPIES             = 3;
  /**
   * The cross-axis size is one 3-pixel mark plus 2, giving 5.
   */
  private static final int _MIN_PERP_GRIPPY_SIZE     =
                             _GRIPPY_SIZE + 2;
  /**
   * The run-axis size is two 7-pixel strides plus one final mark, 17, matching the span that paint
   * draws.
   */
  private static final int _MIN_ORIENT_GRIPPY_SIZE   =
                             (_GRIPPY_STRIDE * (_MIN_GRIPPIES - 1)) +
                             _GRIPPY_SIZE;
}
