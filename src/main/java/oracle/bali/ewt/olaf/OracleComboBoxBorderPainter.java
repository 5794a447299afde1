package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * This class is responsible for painting the ComboBox border.
 */
class OracleComboBoxBorderPainter extends AbstractBorderPainter
{
  private static final ImmInsets _sInsets = new ImmInsets(3, 3, 2, 2);

  public OracleComboBoxBorderPainter()
  {
    super(null);
  }

  protected ImmInsets getOwnInsets(PaintContext ctxt)
  {
    return _sInsets;
  }

  protected void paintBorder(PaintContext ctx,
                             Graphics g,
                             int x, int y, int w, int h)
  {
    UIDefaults defaultValues = ctx.getPaintUIDefaults();
    Color origColor = g.getColor();

    Color colorLtHL;
    Color colorLtFill;
    Color colorDkFill;
    Color colorLtWedge;

    Color colorDkWedge = defaultValues.getColor(ColorScheme.CONTROL_SHADOW_DARK);

    // Get these "once" and use multiple times
    int paintState = ctx.getPaintState();
    JComboBox cb = (JComboBox) ctx.getComponent();
    boolean focused = (paintState & 1) != 0;
    boolean armed = (paintState & 2) != 0;
    boolean disabled = (paintState & 4) != 0;
    boolean editable = cb.isEditable();

    // Fill colors depending on editable, armed, and paint state
    if (disabled)
    {
      if (!focused) {
        colorLtFill = editable ? cb.getEditor().getEditorComponent().getBackground() : ctx.getPaintBackground();
      } else
        colorLtFill = defaultValues.getColor(ColorScheme.LIGHT_INTENSITY);
      colorDkFill = colorLtFill;
      colorLtHL = colorDkWedge;
      colorLtWedge = colorLtFill;
    } else {
      colorLtFill = defaultValues.getColor(ColorScheme.NORMAL_INTENSITY);
      colorDkFill = defaultValues.getColor(ColorScheme.DARK_INTENSITY);
      colorLtHL = defaultValues.getColor("controlLtHighlight");
      colorLtWedge = editable ? ctx.getPaintBackground() : colorDkFill;
    }

    int bottom = h + y - 1;
    int right = w + x - 1;

    // Precompute these for the actual fill
    Color colorTLC;  // Top left color
    Color colorBLC;  // Bottom left color

    if (disabled)
      colorTLC = colorBLC = colorDkWedge;
    else {
      colorTLC = colorDkFill;
      colorBLC = colorLtFill;
    }

    // Upper Left Outer Wedge
    g.setColor(colorDkWedge);
    g.drawLine(x+1, y, right-2, y);           // Top
    g.drawLine(x, y+1, x, bottom-2);          // Left Side
    g.drawLine(right-1, y+1, right-1, y+1);   // /
    // Bottom left corner diag wedge
    g.setColor(colorBLC);
    g.drawLine(x+1, bottom-1, x+1, bottom-1);
    // Upper right corner diag wedge
    g.setColor(colorLtFill);
    g.drawLine(right-2, y+2, right-2, y+2);

    if (disabled)
    {
      g.setColor(colorDkWedge);                 // Make in and out 3D effect
      g.drawLine(x, bottom-1, x+1, bottom);     // \
      g.drawLine(right-1, y, right, y+1);       // /
    }

    // Upper Left Inner Wedge
    g.setColor(colorTLC);
    g.drawLine(x+1, y+1, x+1, y+1);           // Corner
    g.setColor(colorDkFill);
    g.drawLine(x+2, y+1, right-2, y+1);       // Top
    g.drawLine(x+1, y+2, x+1, bottom-2);      // Left side

    // Bottom Right Inner Wedge
    g.setColor(colorLtWedge);
    g.drawLine(x+2, bottom-1, right-2, bottom-1);  // Bottom
    g.drawLine(right-1, y+2, right-1, bottom-2);   // Right side

    // Inner corners
    if (!disabled)
    {
      g.setColor(colorDkWedge);
      g.drawLine(right-2, bottom-2, right-2, bottom-2); // Corner if not disabled
      if (!focused || !editable) {
        g.drawLine(x+2, y+2, x+2, y+2);
        g.drawLine(x+2, bottom-2, x+2, bottom-2);
      }
    }
    else
    {
      g.setColor(colorDkFill);
      // Top and left much darker if disabled
      g.drawLine(x+2, y+2, right-2, y+2);
      g.drawLine(x+2, y+3, x+2, bottom-2);
    }

    // Bottom Right wedge
    g.setColor(colorLtHL);
    g.drawLine(x+2, bottom, right-1, bottom);
    g.drawLine(right, y+2, right, bottom-1);
    // Bottom right corner diag wedge
    g.drawLine(right-1, bottom-1, right-1, bottom-1);

    // White or dark separator for ComboBox, depending on disabled state
    if ((!disabled) && (!focused || !editable))
    {
      if (armed)
        g.setColor(colorDkFill); // Dark separator line if armed
      else
        g.setColor(Color.white);
      g.drawLine(x+3, y+2, right-3, y+2);  // Top
      g.drawLine(x+2, y+3, x+2, bottom-3); // Left side
    }

    g.setColor(origColor);        // Restore color
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return (super.getRepaintFlags(pc) |
            1 |
            4 |
            0x80 |
            2 |
            0x400);
  }

  protected boolean isBorderTransparent(PaintContext ctxt)
  {
    return true;
  }
}
