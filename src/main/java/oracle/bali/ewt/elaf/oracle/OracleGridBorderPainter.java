/*
 * Paints one grid cell's border in three modes chosen from the paint state: not pressed, pressed
 * and armed, and pressed only. Top and left always reserve one inset, and right and bottom reserve
 * one only when their flags are set; getOwnInsets picks the matching shared insets. Four corner
 * flags add small pixel details at the chosen corners. The caller's graphics color is restored
 * afterwards.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A class for painting the borders of the grid's cells.
 */
class OracleGridBorderPainter extends AbstractBorderPainter
{

  public OracleGridBorderPainter()
  {
    // All corners and both optional edges are on by default.
    this(true, true, true, true, true, true);
  }
    
  
  public OracleGridBorderPainter(
    boolean upperLeft,
    boolean upperRight,
    boolean lowerLeft,
    boolean lowerRight,
    boolean bottom,
    boolean right
  )
  {
    _upperLeft = upperLeft;
    _upperRight = upperRight;
    _lowerLeft = lowerLeft;
    _lowerRight = lowerRight;
    _drawBottom = bottom;
    _drawRight = right;
  }

  // +--------------------------------------------------------------------+
  // |                     Overridden implementation                      |
  // +--------------------------------------------------------------------+

  protected boolean isBorderTransparent(
    PaintContext context)
  {
    // Reported as not transparent, so the border is treated as covering its area.
    return false;
  }

  /**
   * Returns the insets that the border imposes directly.
   * For borders that are wrappers around other borders,
   * this returns only the priate dimensions, not those
   * imposed by the receiver's content.
   */
  protected ImmInsets getOwnInsets(
    PaintContext        context)
  {
    // Builds a two-bit index: right adds 2 and bottom adds 1. For example, right only gives index
    // 2, which selects insets (1,1,0,1), with one on top, left and right.
    int insetsIndex = 0;
    if (_drawRight)
    {
      insetsIndex += 2;
    }
    
    if (_drawBottom)
    {
      insetsIndex += 1;
    }
    
    // Returns one of four shared instances; no new insets are made per call.
    return _sInsetsArr[insetsIndex];
  }

  /**
   * Paints the borders.
   */
  protected void paintBorder(
    PaintContext        context, 
    Graphics            g, 
    int                 x, 
    int                 y, 
    int                 w, 
    int                 h)
  {
    Color oldColor = g.getColor();

    final int state = context.getPaintState();
    final UIDefaults defaults = context.getPaintUIDefaults();
    
    // maxX and maxY are the last pixel inside the area, so x=0 with w=20 gives maxX=19.
    int maxX = x + w - 1;
    int maxY = y + h - 1;
    
    // Colors are looked up by key in the paint context's defaults on every paint.
    Color darkColor =  defaults.getColor("darkIntensity");
    Color lightColor = defaults.getColor("controlHighlight");
    Color midDarkColor = defaults.getColor("controlShadow");
    Color quiteDarkColor =  defaults.getColor("controlShadowDark");
    // paint state bit 4 is "pressed"
    boolean pressed =
      (state & 4) != 0;

    // Not pressed: dark lines on the top and left, light lines on the right and bottom when
    // enabled, then the corner details on top.
    if (!pressed)
    {
      g.setColor(darkColor);
    
      g.drawLine(x, y, maxX, y);
      g.drawLine(x, y, x, maxY);

      if (_drawRight)
      {
        g.setColor(lightColor);
        g.drawLine(maxX, y, maxX, maxY);
      }

      if (_drawBottom)
      {
        g.setColor(lightColor);
        g.drawLine(x, maxY, maxX, maxY);
      }


      // Marks the corner with one mid-dark pixel just left of the corner and a mid-dark run four
      // pixels down the right edge (y to y+3). A dark pixel then goes diagonally inward to
      // separate the two.
      if (_upperRight)
      {
        g.setColor(midDarkColor);
        g.drawLine(maxX - 1, y, maxX - 1, y);

        g.drawLine(maxX, y, maxX, y + 3);

        // Seperate the lines
        g.setColor(darkColor);
          
        g.drawLine(maxX - 1, y + 1, maxX - 1, y + 1);
      }
    

      // Mirrors the upper-right detail: one mid-dark pixel above the corner, a four-pixel mid-dark
      // run along the bottom (x to x+3), and one inner dark pixel.
      if (_lowerLeft)
      {
        g.setColor(midDarkColor);
      
        g.drawLine(x, maxY - 1, x, maxY - 1);
      
        g.drawLine(x, maxY, x + 3, maxY);
      
        // Seperate the lines
        g.setColor(darkColor);
      
        g.drawLine(x + 1, maxY - 1, x + 1, maxY - 1);
      }  

      // Draws a quite-dark L of three pixels in the corner, then one dark pixel diagonally inside
      // it.
      if (_upperLeft)
      {
        g.setColor(quiteDarkColor);
        g.drawLine(x, y, x, y + 1);
        
        g.drawLine(x + 1, y, x + 1, y);      
        
        g.setColor(darkColor);
        g.drawLine(x + 1, y + 1, x + 1, y + 1);


      }

      
      // White pixels on the corner and its two neighbours, with one light pixel diagonally inside.
      if (_lowerRight)
      {
        g.setColor(Color.white);
        g.drawLine(maxX, maxY, maxX - 1, maxY);
        g.drawLine(maxX, maxY - 1, maxX, maxY - 1);
      
        g.setColor(lightColor);
        g.drawLine(maxX - 1, maxY - 1, maxX - 1, maxY - 1);
      }
    }
    // paint state bit 1 is "armed"
    else if ((state & 1) != 0)
    {
      // Reached only when pressed and armed; this branch draws corner pixels only, with no edge
      // lines.
      if (_upperLeft)
      {
        g.setColor(quiteDarkColor);
        g.drawLine(x, y, x, y + 1);
        
        g.drawLine(x + 1, y, x + 1, y);      
        
        if (!pressed)
        {
          g.setColor(darkColor);
          g.drawLine(x + 1, y + 1, x + 1, y + 1);
        }
      }
      
      
      if (_lowerLeft)
      {
        // The light color comes from the separate "lightIntensity" key, not lightColor.
        g.setColor(defaults.getColor("lightIntensity"));
        g.drawLine(x + 1, maxY - 1, x + 1, maxY - 1);

        
        if (pressed)
        {
          g.setColor(quiteDarkColor);
          g.drawLine(x, maxY - 1, x, maxY);

          g.drawLine(x + 1, maxY, x + 1, maxY);
        }
      }
      

      
      if (_upperRight)
      {
        g.setColor(defaults.getColor("lightIntensity"));
        g.drawLine(maxX - 1, y + 1, maxX - 1, y + 1);
        
        if (pressed)
        {
          g.setColor(quiteDarkColor);

          g.drawLine(maxX - 1, y, maxX, y);

          g.drawLine(maxX, y + 1, maxX, y + 1);
        }
      }

      if (_lowerRight)
      {
        g.setColor(quiteDarkColor);
        g.drawLine(maxX, maxY, maxX - 1, maxY);
      
        g.drawLine(maxX, maxY - 1, maxX, maxY - 1);
      
        if (!pressed)
        {
          g.setColor(darkColor);
          g.drawLine(maxX - 1, maxY - 1, maxX - 1, maxY - 1);
        }
      }  
    }
    else
    {
      // Pressed but not armed: only a quite-dark L of three pixels at each enabled corner.
      g.setColor(quiteDarkColor);

      if (_upperLeft)
      {
        g.drawLine(x, y, x, y + 1);
        g.drawLine(x + 1, y, x + 1, y);      
      }
      
      if (_lowerLeft)
      {
        g.drawLine(x, maxY - 1, x, maxY);
        g.drawLine(x + 1, maxY, x + 1, maxY);
      }

      if (_upperRight)
      {
        g.drawLine(maxX - 1, y, maxX, y);
        g.drawLine(maxX, y + 1, maxX, y + 1);
      }

      if (_lowerRight)
      {
        g.drawLine(maxX, maxY, maxX - 1, maxY);
        g.drawLine(maxX, maxY - 1, maxX, maxY - 1);
      }
    }

    // Restores the caller's color so later painting with the same Graphics is unaffected.
    if (oldColor != null)
      g.setColor(oldColor);

  }
  
  
  /**
   * Corner flags, set once in the constructor; each enables the pixel details for that corner.
   */
  private boolean _upperLeft;
  private boolean _upperRight;
  private boolean _lowerLeft;
  private boolean _lowerRight;
  /**
   * Together with _drawRight, selects both the extra line and the inset entry in getOwnInsets.
   */
  private boolean _drawBottom;
  private boolean _drawRight;
  
  /**
   * Indexed by getOwnInsets, where bit 1 means a right inset and bit 0 means a bottom inset.
   * Entries are in top, left, bottom, right order: none, bottom, right, both.
   */
  private static final ImmInsets[] _sInsetsArr =
  {
    new ImmInsets(1, 1, 0, 0),
    new ImmInsets(1, 1, 1, 0),
    new ImmInsets(1, 1, 0, 1),
    new ImmInsets(1, 1, 1, 1),
  };
}
