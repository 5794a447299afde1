package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Border painter for pivot table cells, raised or flat.
 */
class WindowsPivotCellBorderPainter extends AbstractBorderPainter
{
  //
  // Get a singleton instance
  //
  public static BorderPainter getBorderPainter(boolean horizontal)
  {
    if (horizontal)
    {
      if (_sHorizontal == null)
        _sHorizontal = new WindowsPivotCellBorderPainter(true);

      return _sHorizontal;
    }
    else
    {
      if (_sVertical == null)
        _sVertical = new WindowsPivotCellBorderPainter(false);

      return _sVertical;
    }
  }

  //
  // Override of getOwnInsets()
  //
  protected ImmInsets getOwnInsets(
    PaintContext   context)
  {
    return _INSETS;
  }

  //
  // Override of getOwnFillInsets()
  //
  protected ImmInsets getOwnFillInsets(
    PaintContext   context)
  {
    int paintState = context.getPaintState();
    int index = 0;
    if ((paintState & 2) == 0)
      index++;
    return _FILL_INSETS[index];
  }

  //
  // Override of paintBorder()
  //
  protected void paintBorder(
    PaintContext   context,
    Graphics       g,
    int            x,
    int            y,
    int            width,
    int            height)
  {
    int paintState = context.getPaintState();
    UIDefaults defaults = context.getPaintUIDefaults();

    // Remember the current color.  We will use it's value again
    // before we exit.
    Color savedColor = g.getColor();

    Object value = context.getPaintData(PivotTable.KEY_DRAW_RAISED);
    boolean isRaised = true;

    if (value instanceof Boolean)
      isRaised = ((Boolean)value).booleanValue();

    //
    // The position of the right-most and bottom-most pixels inside the border
    //
    width -= 1;
    height -= 1;
    int bottom = y + height;
    int right  = x + width;

    Color buttonShadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    if (!isRaised)
    {
      g.setColor(buttonShadow);
      g.drawLine(right, y, right, bottom);
      g.drawLine(x, bottom, right, bottom);
    }
    else
    {
      Color buttonLight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color buttonHighlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      Color buttonDark = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

      g.setColor(buttonDark);

      // bottom
      g.drawLine(x, bottom, right, bottom);

      // right
      g.drawLine(right, y, right, bottom);

      bottom--;
      right--;

      g.setColor(buttonLight);
      // left
      g.drawLine(x, y, x, bottom);

      // top
      g.drawLine(x, y, right, y);

      x++;
      y++;

      g.setColor(buttonShadow);
      // bottom
      g.drawLine(x, bottom, right, bottom);

      // right
      g.drawLine(right, y, right, bottom);

      bottom--;
      right--;

      g.setColor(buttonHighlight);

      // left
      g.drawLine(x, y, x, bottom);

      // top
      g.drawLine(x, y, right, y);
    }

    //
    // Restore graphics color
    //
    g.setColor(savedColor);
  }

  //
  // Always opaque
  //
  protected boolean isBorderTransparent(
    PaintContext   context)
  {
    return false;
  }

  //
  // Override of getRepaintFlags()
  //
  public int getRepaintFlags(
    PaintContext   context)
  {
    return (super.getRepaintFlags(context) | 1 |
            4 | 2 | 0x40 |
            0x400 |
            0x80);
  }

  //
  // Private constructor
  //
  private WindowsPivotCellBorderPainter(
    boolean        horizontal)
  {
    _horizontal = horizontal;
  }

  // Whether to paint this border horizontally
  private boolean _horizontal;

  // Insets around each cell
  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  // Fill insets for one side or the other.
  private static final ImmInsets _FILL_INSETS[] = {
                                                    new ImmInsets(1, 1, 1, 1),
                                                    new ImmInsets(2, 2, 2, 2)
                                                  };


  // Horizontal and vertical versions
  private static BorderPainter _sVertical;
  private static BorderPainter _sHorizontal;
}
