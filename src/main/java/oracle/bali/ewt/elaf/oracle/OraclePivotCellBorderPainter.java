/*
 * Paints the border of a pivot header cell through one shared, lazily created instance. Two
 * paint-data flags decide which edges appear: with outline off all edges are drawn, with outline
 * and horizontal on only the right and left edges, and with outline on and horizontal off only the
 * bottom and top edges. When raised and state bit 4 is clear, the top and left get a white
 * highlight with control-colored corner pixels, and the caller's graphics color is restored at the
 * end.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.util.ImmInsets;

class OraclePivotCellBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates the single instance on first call; the private constructor leaves no other way to get
   * one.
   */
  public static BorderPainter getBorderPainter()
  {
    if (_sInstance == null)
    {
      _sInstance = new OraclePivotCellBorderPainter();
    }
    
    return _sInstance;
  }

	/**
	 * Reports the border as opaque.
	 */
	protected boolean isBorderTransparent (PaintContext context)
	{
	  return false;
	}
	
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }
  
  protected void paintBorder (
    PaintContext context,
    Graphics     g,
    int          left,
    int          top,
    int          width,
    int          height
   )
  {
		// Both flags count as set only for Boolean.TRUE, so missing data means no outline and not
		// horizontal.
		Object ovalue = context.getPaintData("pivotheader.outline");
    boolean outline = Boolean.TRUE.equals(ovalue);
    ovalue = context.getPaintData("pivotheader.horizontal");
    boolean horizontal = Boolean.TRUE.equals(ovalue);

    Color currentColor = g.getColor();
    int state = context.getPaintState();
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    int bottom = top + height - 1;
    int right = left + width - 1;
    Color control = uiDefaults.getColor(LookAndFeel.CONTROL);
    Color normalIntensity = uiDefaults.getColor(LookAndFeel.NORMAL_INTENSITY);

    
    g.setColor(normalIntensity);
      
    // draw bottom and right border
    if (!outline || !horizontal )
    {
			g.drawLine(left, bottom, right, bottom );
    }
    if (!outline || horizontal )
    {
			g.drawLine(right, top , right, bottom);
    }
                  
		// Unlike the flags above, raised defaults to true when the data is missing or not a
		// Boolean, so only an explicit false turns the highlight off.
		ovalue = context.getPaintData(PivotTable.KEY_DRAW_RAISED);
		boolean raised = true;
		if (ovalue instanceof Boolean)
		{
			raised = ((Boolean)ovalue).booleanValue();
		}
		
    if (raised && ((state & 4) == 0))
    {
      g.setColor(Color.white);
      // draw top and left
      if (!outline || !horizontal )
			{
				g.drawLine(left, top, right, top);
			}           
      if (!outline || horizontal )
			{
      	g.drawLine(left , top , left, bottom);
			}           
      
      g.setColor(control);
          
      // Single-pixel lines at the bottom-left and top-right corners, where the white highlight
      // meets the normalIntensity shadow.
      g.drawLine(left, bottom, left, bottom);
      g.drawLine(right, top, right, top);
    }
 
    // start cleaning up now
    if (currentColor != null)
      g.setColor(currentColor);
  }

  //////////////////////////////////////////////////////
  // PRIVATE SECTION                                  //
  //////////////////////////////////////////////////////

  //////////////////////////////////////////////////////
  // DATA
  //////////////////////////////////////////////////////
  private static BorderPainter _sInstance;
  /**
   * Fixed insets shared by every cell, whatever flags are set.
   */
  private final static ImmInsets _sInsets = new ImmInsets (2, 2, 1, 0);

  //////////////////////////////////////////////////////
  // METHODS
  //////////////////////////////////////////////////////
  private OraclePivotCellBorderPainter ()
  {
  }
  
}
