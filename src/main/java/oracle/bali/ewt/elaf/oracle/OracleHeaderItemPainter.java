package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * An item border painter for OracleEWTHeaderItems that paints the beveled 
 * border.
 */
public class OracleHeaderItemPainter 
  extends    AbstractBorderPainter
  implements UIResource
{
  /**
   * Creates an item border painter that is either horizontal or non-horizontal,
   * first edge is rounded, and last edge is rounded.
   * @param horizontal <code>true</code> if is horizontal or <code>false</code>
   *                   if non-horizontal
   * @param curvedFirstEdge <code>true</code> if first edge of item is curved
   * @param curvedLastEdge <code>true</code> if last edge of item is curved
   */
  public OracleHeaderItemPainter(
    boolean horizontal, 
    boolean curvedFirstEdge,
    boolean curvedLastEdge)
  {
    _horizontal = horizontal;
    _curvedFirstEdge = curvedFirstEdge;
    _curvedLastEdge = curvedLastEdge;
  }

  /**
   * Returns the repaint flags, including notification of paint data changes.
   */
  public int getRepaintFlags(
    PaintContext context)
  {
    // Add in that were asking for notification of when the data changes...
    return super.getRepaintFlags(context) | 2;
  }

  protected boolean isBorderTransparent(
    PaintContext        context)
  {
    return true;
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
    return _sInsets;
  }

  /**
   * Paints the border of the header item.
   */
  protected void paintBorder(
    PaintContext        context, 
    Graphics            g, 
    int                 x, 
    int                 y, 
    int                 w, 
    int                 h)
  {
    Color old = g.getColor();

    Object obj =
      context.getPaintData(Header.KEY_DRAW_RAISED);
    boolean raised = true;

    if (obj instanceof Boolean)
      raised = ((Boolean)obj).booleanValue();

    if (_horizontal) 
      _paintHorizontalBorder(context, g, x, y, w, h, raised);
    else             
      _paintVerticalBorder(context, g, x, y, w, h, raised);

    if (old != null)
      g.setColor(old);
  }

  private void _paintVerticalBorder(
    PaintContext        context, 
    Graphics            g, 
    int                 x, 
    int                 y, 
    int                 w, 
    int                 h,
    boolean            raised)
  {
    final int     state    = context.getPaintState();
    final UIDefaults defaults = context.getPaintUIDefaults();
    
    int maxY = y + h - 1;
    int maxX = x + w - 1;

    Color backgroundColor = defaults.getColor("control");
    Color lightColor =  defaults.getColor("normalIntensity");
    Color darkColor =  defaults.getColor("darkIntensity");
    Color midDarkColor =  defaults.getColor("controlShadowDark");
    
    
    //
    // LEFT if curving first edge
    //
    if (_curvedFirstEdge)
    {
      // Draw the top curved line
      g.setColor(midDarkColor);
      g.drawLine(x, y, x, y + 1);
      g.drawLine(x+1, y, x+1, y);
    }      

    //
    // Rollover (paint state bit 2)
    //
    if (raised && (state & 2) != 0)
    {
      g.setColor(darkColor);

      // Start positions
      int startX = x;
      int startY = y;
      // End positions 
      int endY   = maxY;

      if (_curvedFirstEdge) 
      {
        g.drawLine(x+1, y+1, x+1, y+1); // Draw gradient pixel

        // Adjust start positions
        startX++;
        startY++;
        startX++;
        startY++;
      }
      // BOTTOM if curved last edge
      if (_curvedLastEdge)
      {
        g.drawLine(x+1, maxY - 1, x+1, maxY - 1); // Draw gradient pixel
        endY--;
        endY--;
      } 

      // Top
      g.drawLine(startX, y, maxX, y);
      // Left
      g.drawLine(x, startY, x, endY);

    }
    //
    // Normal (Paints drop shadow lines for Left (Right if RTL) & Bottom)
    //
    else
    {
      g.setColor(lightColor);

      // RIGHT if RTL (reading direction 1)
      if (context.getReadingDirection() == 1)
        g.drawLine(maxX, y, maxX, maxY);
      else
        g.drawLine(x, y, x, maxY);
      // Bottom
      g.drawLine(x, maxY, maxX, maxY);
      

      // Not pressed (paint state bit 4): draws white lines on Top & Left
      if (raised && (state & 4) == 0)
      {
        g.setColor(Color.white);

        // Start positions
        int startX = x;
        int startY = y;
        // End positions 
        int endY   = maxY;

        if (_curvedFirstEdge) 
        {
          g.drawLine(x+1, y+1, x+1, y+1); // Draw gradient pixel

          // Adjust start positions
          startX++;
          startY++;
          startX++;
          startY++;
        }
           
        // BOTTOM if curved last edge
        if (_curvedLastEdge)
        {
          g.drawLine(x+1, maxY - 1, x+1, maxY - 1); // Draw gradient pixel
          endY--;
          endY--;
        } 
        // Top
        g.drawLine(startX, y, maxX, y);
        // Left
        g.drawLine(x, startY, x, endY);

        // clear drop shadow pixels (bottom left & top right)
        g.setColor(backgroundColor);
        g.drawLine(x, maxY, x, maxY);
        g.drawLine(maxX, y, maxX, y);
      }
      //
      // Erase drop shadow lines on end caps as necessary
      //
      else
      {
            
        // BOTTOM if curved last edge
        if (_curvedLastEdge)
        {
          g.setColor(midDarkColor);
          // Bottom left gradient

          g.drawLine(x, maxY - 1, x, maxY);
          g.drawLine(x+1, maxY, x+1, maxY);
          
        }
      }
    }
  }

  private void _paintHorizontalBorder(
    PaintContext        context, 
    Graphics            g, 
    int                 x, 
    int                 y, 
    int                 w, 
    int                 h,
    boolean             raised)
  {
    final int     state    = context.getPaintState();
    final UIDefaults defaults = context.getPaintUIDefaults();
    
    int maxY = y + h - 1;
    int maxX = x + w - 1;

    Color backgroundColor = defaults.getColor("control");
    Color lightColor =  defaults.getColor("normalIntensity");
    Color darkColor =  defaults.getColor("darkIntensity");
    Color midDarkColor =  defaults.getColor("controlShadowDark");
    
    //
    // LEFT if curving first edge
    //
    if (_curvedFirstEdge)
    {
      // Draw the top curved line
      g.setColor(midDarkColor);
      g.drawLine(x, y, x, y + 1);
      g.drawLine(x+1, y, x+1, y);
    }      

    //
    // Rollover (paint state bit 2)
    //
    if (raised && (state & 2) != 0)
    {
      g.setColor(darkColor);

      // Start positions
      int startX = x;
      int startY = y;
      // End positions 
      int endX   = maxX;

      if (_curvedFirstEdge) 
      {
        g.drawLine(x+1, y+1, x+1, y+1); // Draw gradient pixel

        // Adjust start positions
        startX++;
        startY++;
        startX++;
        startY++;
      }
      // RIGHT if curved last edge
      if (_curvedLastEdge)
      {
        g.drawLine(maxX - 1, y+1, maxX - 1, y+1); // Draw gradient pixel
        endX--;
        endX--;
      } 

      // Top
      g.drawLine(startX, y, endX, y);
      // Left
      g.drawLine(x, startY, x, maxY);
     
    }
    //
    // Normal (Paints drop shadow lines for Bottom & Right)
    //
    else
    {
      g.setColor(lightColor);

      // Bottom
      g.drawLine(x, maxY, maxX, maxY);
      // Right
      g.drawLine(maxX, y, maxX, maxY);


      // 
      // Not pressed (paint state bit 4): draws white lines on Top & Left
      //
      if (raised && (state & 4) == 0)
      {
        g.setColor(Color.white);

        // Start positions
        int startX = x;
        int startY = y;
        // End positions 
        int endX   = maxX;

        if (_curvedFirstEdge) 
        {
          g.drawLine(x+1, y+1, x+1, y+1); // Draw gradient pixel

          // Adjust start positions
          startX++;
          startY++;
          startX++;
          startY++;
        }
           
        // RIGHT if curved last edge
        if (_curvedLastEdge)
        {
          g.drawLine(maxX - 1, y+1, maxX - 1, y+1); // Draw gradient pixel
          endX--;
          endX--;
        } 
        // Top
        g.drawLine(startX, y, endX, y);
        // Left
        g.drawLine(x, startY, x, maxY);

        // clear drop shadow pixels (bottom left and top right)
        g.setColor(backgroundColor);
        g.drawLine(x, maxY, x, maxY);
        g.drawLine(maxX, y, maxX, y);
      }
      //      
      // Erase drop shadow lines on end caps as necessary
      //
      else
      {
        // RIGHT if curved last edge
        if (_curvedLastEdge)
        {
          g.setColor(midDarkColor);

          // Top right gradient
          g.drawLine(maxX - 1, y, maxX, y);
          g.drawLine(maxX, y+1, maxX, y+1);
        }
      }
    }

  }
  
  private boolean _curvedFirstEdge;
  private boolean _curvedLastEdge;
  
  // True if horisontal border, false if vertical.
  private boolean _horizontal;
  
  private static final ImmInsets _sInsets = new ImmInsets(1,1,1,1);
}
