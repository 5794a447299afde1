/*
 * Wraps another painter and changes the Graphics color before delegating, but only when the paint
 * state marks the item disabled. The new color is the context's own foreground if bit 0x20 says
 * one was set, otherwise textInactiveText. The previous color is restored after the wrapped
 * painter returns; enabled items are painted with the color unchanged.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.painter.AbstractWrappingPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * Changes the foreground color to the inactive text color when the
 * item is disabled, unless a foreground color has been set.
 * 
 */
class GridDisablingPainter extends AbstractWrappingPainter implements UIResource
{
  public GridDisablingPainter()
  {
    super();
  }

  public GridDisablingPainter(Painter painter)
  {
    super(painter);
  }

  // Implements Painter
  public void paint(
    PaintContext  context,
    Graphics      gfx,
    int           x,
    int           y,
    int           width,
    int           height)
  {
    int             paintState;
    Color           oldForeground = null;
    UIDefaults      uiDefaults;
    boolean         enabled;

    paintState = context.getPaintState();
    
    // Bit 1 of the paint state marks a disabled item
    enabled = (paintState & 1) == 0;
    if (!enabled)
    {
      oldForeground = gfx.getColor();

      uiDefaults = context.getPaintUIDefaults();
      Color color;
      // Bit 0x20 of the paint state marks an explicitly set foreground
      if ((paintState & 0x20) != 0)
      {
        color = context.getPaintForeground();
      }
      else
      {
        color = uiDefaults.getColor("textInactiveText");
      }
      gfx.setColor(color);
    }

    // The wrapped painter draws with whatever color was set above; this painter draws nothing of
    // its own.
    super.paint(context, gfx, x, y, width, height);
    
    // oldForeground stays null for enabled items, so the color is restored only when it was
    // replaced.
    if (oldForeground != null)
    {
      gfx.setColor(oldForeground);
    }
  }

  // Implements Painter
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
           1;
  }

  private boolean _useLightColors;
  private boolean _dontEmboss;

}
