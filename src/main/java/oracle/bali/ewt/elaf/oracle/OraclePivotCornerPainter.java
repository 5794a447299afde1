/*
 * Paints the upper-left or upper-right corner area of a pivot table, one lazily created instance
 * per corner. getPainter maps a corner constant to its instance, and paint uses the stored corner
 * to choose a private routine. Both routines fill the area with the context background, then draw
 * normalIntensity edges chosen by the horizontal and vertical paint-data flags, and paint restores
 * the caller's color afterwards.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.elaf.EWTPivotTableUI;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

class OraclePivotCornerPainter extends AbstractPainter
{

  public static final int UPPER_LEFT = 0x03;
  public static final int UPPER_RIGHT = 0x01;

  public static Painter getPainter()
  {
    // The no-argument form always gives the upper-left painter.
    return getPainter(UPPER_LEFT);
  }

  /**
   * Any value other than UPPER_LEFT or UPPER_RIGHT falls through the switch and returns null.
   */
  public static Painter getPainter(int corner)
  {
    Painter painter = null;
    switch(corner)
    {
      case UPPER_LEFT:
        if (_sUpperLeft == null)
          _sUpperLeft = new OraclePivotCornerPainter(UPPER_LEFT);
        painter = _sUpperLeft;
        break;
      case UPPER_RIGHT:
        if (_sUpperRight == null)
          _sUpperRight = new OraclePivotCornerPainter(UPPER_RIGHT);
        painter = _sUpperRight;
        break;
    }
      
    return painter;
  }

  // Return an actual minimum size
  public Dimension getMinimumSize(PaintContext context)
  {
    // Reports zero by zero, so the painter adds no minimum size of its own.
    return new Dimension(0, 0);
  }
  
  public int getRepaintFlags(PaintContext context)
  {
    return 128;
  }
 
  public void paint(
    PaintContext context,
    Graphics g,
    int left,
    int top,
    int width,
    int height)
  {
    Color currentColor = g.getColor();

    // The corner is fixed at construction, so each instance always takes the same branch.
    switch(_corner)
    {
      case UPPER_LEFT:
        _paintUpperLeft(context, g, left, top, width, height);
        break;
      case UPPER_RIGHT:
        _paintUpperRight(context, g, left, top, width, height);
        break;
    }

    // start cleaning up now
    if (currentColor != null)
      g.setColor(currentColor);
  }

  //////////////////////////////////////////////////////
  // PRIVATE SECTION                                  //
  //////////////////////////////////////////////////////

  private void _paintUpperLeft(
    PaintContext context,
    Graphics g,
    int left,
    int top,
    int width,
    int height)
  {
    // Upper-left edges: horizontal draws the bottom line and vertical the right line, both in
    // normalIntensity; e.g. at left 0, top 0, width 20, height 10 they run at y 9 and x 19.
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    int bottom = top + height - 1;
    int right = left + width - 1;
    Color normalIntensity    = uiDefaults.getColor("normalIntensity");
    // Only Boolean.TRUE sets either flag; missing data leaves the area filled with background and
    // no lines.
    Object ovalue = context.getPaintData(EWTPivotTableUI.HORIZONTAL_KEY);
    boolean horizontal = Boolean.TRUE.equals(ovalue);
    ovalue = context.getPaintData(EWTPivotTableUI.VERTICAL_KEY);
    boolean vertical = Boolean.TRUE.equals(ovalue);

    g.setColor(context.getPaintBackground());
    g.fillRect(left, top, width, height);
    g.setColor(normalIntensity);
    if (horizontal)
    {
      g.drawLine(left, bottom, right, bottom);
    }
    if ( vertical  )
    {
      g.drawLine(right, top , right, bottom);
    }
  }

  /**
   * Mirrors the upper-left routine: vertical draws the left edge instead of the right, and
   * horizontal still draws the bottom edge.
   */
  private void _paintUpperRight(
    PaintContext context,
    Graphics g,
    int left,
    int top,
    int width,
    int height)
  {
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    int bottom = top + height - 1;
    int right = left + width - 1;
    Color normalIntensity    = uiDefaults.getColor("normalIntensity");
    Object ovalue = context.getPaintData(EWTPivotTableUI.HORIZONTAL_KEY);
    boolean horizontal = Boolean.TRUE.equals(ovalue);
    ovalue = context.getPaintData(EWTPivotTableUI.VERTICAL_KEY);
    boolean vertical = Boolean.TRUE.equals(ovalue);

    g.setColor(context.getPaintBackground());
    g.fillRect(left, top, width, height);
    g.setColor(normalIntensity);
    if (vertical  )
    {
      g.drawLine(left, top, left, bottom);
    }
    if (horizontal)
    {
      g.drawLine(left, bottom, right, bottom);
    }
  }

  /**
   * One cached painter per corner, created on first request by getPainter.
   */
  static private Painter _sUpperLeft;
  static private Painter _sUpperRight;

  //////////////////////////////////////////////////////
  // DATA
  //////////////////////////////////////////////////////
  private int _corner;
  private OraclePivotCornerPainter(int corner)
  {
    _corner = corner; 
  }
  
}
