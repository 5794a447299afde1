package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Border painter for page items in the Windows look and feel.
 */
public class WindowsPageItemPainter extends AbstractBorderPainter
{
  // Get a singleton instance
  public static BorderPainter getBorderPainter()
  {
    if (_sBorderPainter == null)
      _sBorderPainter = new WindowsPageItemPainter();

    return _sBorderPainter;
  }

  // Inherited repaint flags plus flag 2
  public int getRepaintFlags(PaintContext context)
  {
    return (super.getRepaintFlags(context) | 2);
  }

  // Our border is always transparent
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  // Override method from AbstractBorderPainter superclass
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }

  // Override method from AbstractBorderPainter superclass
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    // Remember the current color.  We will use it's value again
    // before we exit.
    Color savedColor = g.getColor();

    _paintBorder(context, g, x, y, width, height);

    // Restore graphics color
    if (savedColor != null)
      g.setColor(savedColor);
  }

  private WindowsPageItemPainter()
  {
    // Only private access...
  }

  // Paint the appropriate border on the various edges
  private void _paintBorder(PaintContext context, Graphics g,
                            int x, int y, int width, int height)
  {
    int paintState = context.getPaintState();
    UIDefaults defaults = context.getPaintUIDefaults();

    // The position of the right-most and bottom-most pixels inside the border
    int bottom = y + height - 1;
    int right  = x + width - 1;

    Color buttonFace   = defaults.getColor("control");
    Color buttonLight  = defaults.getColor("normalIntensity");
    Color buttonShadow = defaults.getColor("darkIntensity");
    Color buttonDark   = defaults.getColor("controlShadowDark");

    // State bit 0x20 set: only a shadow line on the top and left edges
    if ((paintState & 0x20) != 0)
    {
      g.setColor(buttonShadow);

      // top
      g.drawLine(x, y, right, y);

      // left
      g.drawLine(x, y, x, bottom);
    }
    else
    {
      // bottom
      g.setColor(buttonShadow);
      g.drawLine(x, bottom, right, bottom);

      // right
      g.drawLine(right, y, right, bottom);

      // top and left, unless state bit 4 is set
      if ((paintState & 4) == 0)
      {
        g.setColor(Color.white);

        // top
        g.drawLine(x, y, right, y);

        // left
        g.drawLine(x, y, x, bottom);
      }

      // corners
      g.setColor(buttonFace);

      // bottom left corner
      g.drawLine(x, bottom, x, bottom);

      // top right corner
      g.drawLine(right, y, right, y);
    }
  }

  // Single instance
  private static BorderPainter _sBorderPainter;

  // One pixel border on every side
  private static final ImmInsets _sInsets;
  static
  {
    _sInsets = new ImmInsets(1, 1, 1, 1);
  }
}
