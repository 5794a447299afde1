/*
 * Paints a spin box border: a vertical line in the normalIntensity color at the gap position read
 * from the "GapX" paint data, then the inherited inset border over it. When state bit 4 is set, it
 * adds outline pixels beside the gap and fills the inner top and bottom rows on one side with the
 * control color. The reading direction decides which side that is.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.olaf.OracleInsetBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.LocaleUtils;

class SpinBoxBorderPainter extends OracleInsetBorderPainter
{
  /**
   * Constructor for SpinBoxBorderPainter.
   */
  public SpinBoxBorderPainter()
  {
    super(true, true);
  }

  @Override
  protected void paintBorder(PaintContext context,
              Graphics g,
			  int x, int y,
			  int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    int maxX = x + width - 1;
    // GapX must be present as a Number and is measured from x; a missing value fails with a
    // NullPointerException and another type with a ClassCastException.
    int maxY = y + height - 1;

    // Retrieve the position of the gap
    int gapX = ((Number)context.getPaintData("GapX")).intValue();

    // Draw the gap
    Color outlineColor = defaults.getColor("normalIntensity");

    // The gap line is drawn before super.paintBorder, so wherever the two overlap the inherited
    // border wins.
    g.setColor(outlineColor);
    g.drawLine(x + gapX, y, x + gapX, maxY);

	// Paint the border
	super.paintBorder(context, g, x, y, width, height);

    // State bit 4 selects the extra gap outline
    boolean highlighted = ((context.getPaintState() & 4) != 0);

    // Reading direction 2 puts the gap on the other side
    boolean rtl = (context.getReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT);

	if (highlighted)
	{
	  if (rtl)
	  {
		int maxGapX = x + gapX;
        g.setColor(outlineColor);
		g.drawLine(maxGapX - 1, y+1, maxGapX, y+1);
		g.drawLine(maxGapX - 1, maxY - 1, maxGapX, maxY - 1);
        
        g.setColor(defaults.getColor("control"));
		g.drawLine(x + 2, y+1, maxGapX - 2, y+1);
		g.drawLine(x + 2, maxY - 1, maxGapX - 2, maxY - 1);
	  }
	  else
	  {
		int minGapX = x + gapX;

        g.setColor(outlineColor);
		g.drawLine(minGapX, y+1, minGapX, maxY - 1);
		g.drawLine(minGapX + 1, y+1, minGapX + 1, y+1);
		g.drawLine(maxX - 1, y+1, maxX - 1, y+1);
		g.drawLine(minGapX + 1, maxY - 1, minGapX + 1, maxY - 1);
		g.drawLine(maxX - 1, maxY - 1, maxX - 1, maxY - 1);

        g.setColor(defaults.getColor("control"));
		// With x = 0, width 50 and gapX 35, the control color fills 37 to 47 on both inner rows,
		// between outline pixels at 36 and 48.
		g.drawLine(minGapX + 2, y+1, maxX - 2, y+1);
		g.drawLine(minGapX + 2, maxY - 1, maxX - 2, maxY - 1);
	  }
    }
    g.setColor(oldColor);
  }

}
