/*
 * Paints a split-pane divider. The whole area is first filled with the background color. In most
 * states it then draws an odd number of small grippies, centered along the divider's length and
 * spaced at a fixed stride. Each grippy is drawn by OracleThumbPainter.__drawGrippy with highlight
 * and shadow colors from UIDefaults, and drawn pressed when state bit 2 is set. The minimum size
 * is just large enough for three grippies.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;

class OracleSplitPanePainter extends AbstractPainter
{
  public OracleSplitPanePainter(boolean isHorizontal)
  { _isHorizontal = isHorizontal;
  }
  
  public Dimension getMinimumSize(PaintContext context)
  {
    if (_isHorizontal)
    { return new Dimension(_MIN_ORIENT_GRIPPY_SIZE, _MIN_PERP_GRIPPY_SIZE);
    }
    else
    { return new Dimension(_MIN_PERP_GRIPPY_SIZE, _MIN_ORIENT_GRIPPY_SIZE);
    }
  }
  
  public int getRepaintFlags(PaintContext context)
  { return 135;
  }
  
  public void paint(PaintContext context,
                    Graphics     g, 
                    int          x, 
                    int          y, 
                    int          w, 
                    int          h)  
  { // First, paint a background around the grippies
    Color oldColor = g.getColor();
    g.setColor(context.getPaintBackground());
    g.fillRect(x, y, w, h);

    // Now, paint the grippies
    int paintState = context.getPaintState();
    // The background is always painted, but grippies appear only when the state has neither bit of
    // mask 5 set.
    if ((paintState & 5) == 0)
    {
      int margin = 0;
      int rem = (_isHorizontal) ? w : h;

      // rem is the length along the split. Below 19 pixels (3 grippies of 3 plus 2 gaps of 5), no
      // grippies are drawn.
      if (rem >= _MIN_ORIENT_GRIPPY_SIZE)
      {
        // Calculate the number of grippies, rounding to an odd number
        int cntr = rem / 40;
        // Forcing the low bit makes the count odd. For example, 160/40=4 becomes 5, 120/40=3 stays
        // 3, and 19/40=0 becomes 1, which is then raised to 3.
        cntr |= 1;
        if (cntr < _MIN_GRIPPIES)
        { cntr = _MIN_GRIPPIES;
        }

        // rem now holds the span of the grippies. For 5 grippies that is 5*3+4*5=35, so on a
        // 200-pixel divider the margin is (200-35)/2=82.
        rem = (cntr * _GRIPPY_SIZE) + ((cntr - 1) * _GRIPPY_GAP);

        // This creates the vertical or horizontal grippies
        int x1, y1;
        int xstride, ystride;
        if (_isHorizontal)
        {
          margin  = (w - rem) / 2;
          x1      = x + margin;
          // Centers the grippies across the divider; for h=9 the offset is (9-3)/2=3.
          y1      = y + (h - _GRIPPY_SIZE) / 2;
          xstride = _GRIPPY_STRIDE;
          ystride = 0;
        }
        else
        {
          margin  = (h - rem) / 2;
          x1      = x + (w - _GRIPPY_SIZE) / 2;
          y1      = y + margin;
          xstride = 0;
          ystride = _GRIPPY_STRIDE;
        }
        
        UIDefaults uiDef     = context.getPaintUIDefaults();
        Color      newHilite = uiDef.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
        Color      newShadow = uiDef.getColor(ColorScheme.CONTROL_SHADOW_DARK);
        boolean    pressed   = ((paintState & 2) != 0);
    
        // Each grippy advances one stride of 8 pixels along the divider and stays fixed across it.
        while (cntr > 0)
        { 
          OracleThumbPainter.__drawGrippy(g, x1, y1, 
                            newHilite, 
                            newShadow, 
                            pressed);
          cntr--;
          x1 += xstride;
          y1 += ystride;
        }
      }
    }

    // Restores the caller's color, which both the background fill and the grippy drawing change.
    g.setColor(oldColor);
  }

  private boolean _isHorizontal;   //Is the split horizontal?

  private static final int _GRIPPY_SIZE = 3, _GRIPPY_GAP = 5, _GRIPPY_STRIDE = _GRIPPY_SIZE + _GRIPPY_GAP;
  private static final int _MIN_GRIPPIES = 3;

  private static final int _MIN_PERP_GRIPPY_SIZE = 5;
  /**
   * Works out to 3*3+2*5=19.
   */
  private static final int _MIN_ORIENT_GRIPPY_SIZE = _MIN_GRIPPIES * _GRIPPY_SIZE + (_MIN_GRIPPIES - 1) * _GRIPPY_GAP;
}
