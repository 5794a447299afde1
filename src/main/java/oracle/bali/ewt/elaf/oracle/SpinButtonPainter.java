/*
 * Paints the increment and decrement arrow buttons of a spin box around a content painter. The
 * stand-alone style has its own frame and the combined style fills its whole area. Paint state
 * bits choose the armed and disabled looks: getOwnInsets picks one of four shared insets from the
 * style and the armed bit, and paintBorder fills the background and draws bevel lines colored by
 * those bits. getContentPainterAt makes the button itself the hit target wherever its content
 * claims nothing.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Painters for the spin button.  This handles the front and back
 * arrow buttons in the spinbox
 */
class SpinButtonPainter extends AbstractBorderPainter
{
  /**
   * Constructor for SpinButtonPainter.
   */
  public SpinButtonPainter(Painter content, boolean isFwd, boolean isStandAlone)
  {
    // isFwd selects the increment button and isStandAlone the framed style; both stay fixed for
    // the painter's life.
    super(content);
    _increment  = isFwd;
    _standAlone = isStandAlone;
  }

  /**
   * Get the repaint flags
   */
  @Override
  public int getRepaintFlags(PaintContext context)
  {
    return 1031;
  }
  
  /**
   * Get content painter at
   */
  @Override
  public Painter getContentPainterAt(PaintContext context,
                                     int width, int height, int x, int y,
                                     Painter previous)
  {
    Painter retval = super.getContentPainterAt(
                                context,
                                width, height, x, y,
                                previous);

    // Because && binds tighter than ||, this painter is returned when it was the previous target
    // and the content still reports a painter, or when the content reports none and the point lies
    // within 0..width-1 by 0..height-1. A point outside with no content painter gives null.
    if (((previous == this) && (retval != null)) ||
        (retval == null) &&
        (x >= 0) && (y >= 0) &&
         (x < width) && (y < height))
    {
      retval = this;
    }
    
    return retval;
  }
  
  /**
   * Return the insets to fill our position
   */
  @Override
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Retrieve the state
    int state      = context.getPaintState();
    boolean armed  = ((state & 2) != 0);

    // Each armed inset moves one pixel from the third value to the first, so the stand-alone
    // 2,2,1,2 becomes 3,2,0,2: the total stays the same while the content shifts.
    if (_standAlone)
    {
      return armed?
             _sStandAloneArmedInsets :
             _sStandAloneInsets;
    }
    else
    {
      return armed?
             _sCombinedArmedInsets :
             _sCombinedInsets;
    }
  }
  
  /**
   * Paint the border
   * @param context Paint context
   * @param g Graphics to paint to
   * @param x x-coordinate of left side of area to paint
   * @param y y-coordinate of top side of area to paint
   * @param width width of area to paint
   * @param height height of area to paint
   */
  @Override
  protected void paintBorder(PaintContext context, Graphics g,
						int x, int y, int width, int height)
  {
    // Retrieve the state
    int state = context.getPaintState();
	
	// Retrieve colors
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
	int maxY = y + height - 1;
	int maxX = x + width - 1;

    Color shad = defaults.getColor("normalIntensity");
    Color ctrlDk = defaults.getColor("controlShadowDark");
    Color ctrlLt = defaults.getColor("controlLtHighlight");
    Color ctrl = defaults.getColor("control");
    Color white = Color.white;

    // State bit 4 marks the disabled state, bit 2 the armed state
    boolean disabled        = ((state & 4) != 0);
    boolean armed           = ((state & 2) != 0);
    Color   outline, right, left;
    Color   top, bottom, background;

	// Armed buttons use the dark shadow on the left, top and bottom, with control on the right and
	// behind; unarmed ones use white on top and behind, normalIntensity on both sides and control
	// at the bottom.
	if (armed)
	{
	  outline = defaults.getColor("controlDkShadow");
      left = top = bottom = outline;
      background = right = ctrl;
	}
	else
	{
      background = top = white;
      left = right = shad;
      bottom = ctrl;
	}

    // Draw the background
    g.setColor(ctrl);
	// The stand-alone fill leaves out the side columns and one edge row, the top for increment and
	// the bottom for decrement; with height 10 the increment fills rows y + 1 to y + 9 and the
	// decrement y to y + 8.
	if (_standAlone)
	{
	  if (_increment)
	  {
	    g.fillRect(x+1, y+1, width-2, height-1);
	  }
	  else
	  {
	    g.fillRect(x+1, y, width-2, height-1);
	  }
	}
	else
	{
	  g.fillRect(x, y, width, height);
	}
	
	// Increment or decrement?
	if (_increment)
	{
	  // Disabled look
	  if (disabled)
	  {
      g.setColor(defaults.getColor("controlShadowDark"));
      g.drawLine(x, maxY, maxX, maxY);

      // The disabled stand-alone frame skips the top corner pixels and marks x + 1 and maxX - 1 on
      // the second row instead, which rounds the top corners.
      if (_standAlone)
      {
        g.drawLine(x, y + 1, x, maxY);
        g.drawLine(x + 1, y, maxX - 1, y);
        g.drawLine(maxX, y + 1, maxX, maxY);

        g.drawLine(x + 1, y + 1, x + 1, y + 1);
        g.drawLine(maxX - 1, y + 1, maxX - 1, y + 1);
      }
	  }
	  else
	  {
	    if (_standAlone)
	    {
          g.setColor(ctrlDk);
          g.drawLine(x, y + 1, x, maxY);
          g.drawLine(x + 1, y, maxX - 1, y);
          g.setColor(ctrlLt);
          g.drawLine(maxX, y + 1, maxX, maxY);

          g.setColor(ctrl);
          g.drawLine(maxX - 1, y + 1, maxX - 1, y + 1);

          // After the outer frame, the bounds shrink on the left, top and right so the inner bevel
          // is drawn inside it; maxY stays, so both share the bottom row.
          x++;
          y++;
          maxX--;
        }

        g.setColor(left);
        g.drawLine(x, y, x, y);

        g.setColor(top);
        g.drawLine(x, y + 1, x, maxY - 1);

        g.setColor(bottom);
        g.drawLine(x, maxY, x, maxY);

        g.setColor(right);
        g.drawLine(x + 1, maxY, maxX, maxY);
        g.drawLine(maxX, y + 1, maxX, maxY - 1);

        g.setColor(shad);
        g.drawLine(maxX, y, maxX, y);
        g.setColor(right);
        g.drawLine(maxX-1, y, maxX-1, y);

        // The top row uses top in the stand-alone style and background in the combined one; both
        // are white when unarmed but differ when armed.
        if (_standAlone)
        {
          g.setColor(top);
        }
        else
        {
          g.setColor(background);
        }

        g.drawLine(x+1, y, maxX - 2, y);
	 	}
	 }
	 else
	 {
	  if (disabled)
	  {
	    // A disabled decrement button draws only in the stand-alone style, as a frame open at the
	    // top with its bottom corners rounded the same way.
	    if (_standAlone)
	    {
          g.setColor(defaults.getColor("controlShadowDark"));
          g.drawLine(x, y, x, maxY - 1);
          g.drawLine(x + 1, maxY - 1, x + 1, maxY - 1);
          g.drawLine(maxX - 1, maxY - 1, maxX - 1, maxY - 1);
          g.drawLine(x + 1, maxY, maxX - 1, maxY);
          g.drawLine(maxX, y, maxX, maxY - 1);
        }
       }
       else
       {
	     if (_standAlone)
	     {
           g.setColor(ctrlDk);
           g.drawLine(x, y, x, maxY - 1);

           g.setColor(ctrlLt);
           g.drawLine(x + 1, maxY, maxX - 1, maxY);
           g.drawLine(maxX, y, maxX, maxY - 1);

           g.setColor(ctrl);
           g.drawLine(x + 1, maxY - 1, x + 1, maxY - 1);
           // Here the left, right and bottom edges shrink but y does not, so the decrement bevel
           // shares the top row with its frame.
           x++;
           maxX--;
           maxY--;
         }

         g.setColor(top);
         g.drawLine(x, y, maxX - 1, y);
         g.drawLine(x, y + 1, x, maxY - 1);
            
         g.setColor(shad);
         g.drawLine(x, maxY, x, maxY);

         if (armed)
         {
           g.setColor(ctrl);
         }
         else
         {
           g.setColor(defaults.getColor("controlShadow"));
         }
         g.drawLine(x + 1, maxY, maxX - 2, maxY);

         g.setColor(right);
         g.drawLine(maxX - 1, maxY, maxX - 1, maxY);

         g.drawLine(maxX, y + 1, maxX, maxY - 2);
         g.drawLine(maxX - 1, maxY - 1, maxX, maxY - 1);
            
         g.setColor(ctrl);
         g.drawLine(maxX, y, maxX, y);
        
         if (_standAlone)
         {
           g.setColor(ctrlLt);
         }
         else
         {
           g.setColor(defaults.getColor("controlHighlight"));
         }
         g.drawLine(maxX, maxY, maxX, maxY);
	   }
   	 }
    g.setColor(oldColor);
  }

  @Override
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }
  
  // Are we a fwd button?
  private boolean _increment;
  
  // Are we a stand-alone button
  private boolean _standAlone;

  // Insets  
  private final static ImmInsets _sStandAloneInsets = 
                  new ImmInsets(2, 2, 1, 2);
  private final static ImmInsets _sCombinedInsets =
                  new ImmInsets(1, 1, 1, 1);
  private final static ImmInsets _sStandAloneArmedInsets = 
                  new ImmInsets(3, 2, 0, 2);
  private final static ImmInsets _sCombinedArmedInsets =
                  new ImmInsets(2, 1, 0, 1);
}
