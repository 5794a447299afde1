package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * An inset (lowered) border: dark on the top and left, light on the
 * bottom and right, one or two pixels thick.
 * <code>elaf.windows.WindowsInsetBorderPainter</code> is its Windows
 * counterpart.
 */
public class OracleInsetBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates an inset border painter.
   *
   * @param isThick <code>true</code> for a two-pixel border,
   *   <code>false</code> for a one-pixel border
   */
  public OracleInsetBorderPainter(boolean isThick)
  {
    this(null, isThick, false);
  }

  /**
   * Creates an inset border painter.
   *
   * @param isThick <code>true</code> for a two-pixel border,
   *   <code>false</code> for a one-pixel border
   * @param isDarkWhenDisabled <code>true</code> if the whole border is
   *   painted in the dark color when the component is disabled
   */
  public OracleInsetBorderPainter(boolean isThick,
                                  boolean isDarkWhenDisabled)
  {
    this(null, isThick, isDarkWhenDisabled);
  }

  /**
   * Creates an inset border painter around a painter.
   *
   * @param contentPainter the painter inside the border
   * @param isThick <code>true</code> for a two-pixel border,
   *   <code>false</code> for a one-pixel border
   */
  public OracleInsetBorderPainter(Painter contentPainter, boolean isThick)
  {
    this(contentPainter, isThick, false);
  }

  private OracleInsetBorderPainter(Painter contentPainter,
                                   boolean isThick,
                                   boolean isDarkWhenDisabled)
  {
    super(contentPainter);
    _isThick = isThick;
    _isDarkWhenDisabled = isDarkWhenDisabled;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _isThick ? _THICK_INSETS : _THIN_INSETS;
  }

  protected void paintBorder(PaintContext context,
                             Graphics g,
                             int x, int y,
                             int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();

    Color outerDark  = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color innerDark  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);
    Color outerLight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color innerLight = defaults.getColor(LookAndFeel.CONTROL);

    if (_isDarkWhenDisabled && ((context.getPaintState() & 4) != 0))
    {
      outerLight = outerDark;
      innerLight = outerDark;
      innerDark  = outerDark;
    }

    int right = x + width - 1;
    int bottom = y + height - 1;

    g.setColor(outerDark);
    g.drawLine(x, y, right - 1, y);
    g.drawLine(x, y, x, bottom - 1);
    g.setColor(outerLight);
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);

    if (_isThick)
    {
      g.setColor(innerDark);
      g.drawLine(x + 1, y + 1, right - 2, y + 1);
      g.drawLine(x + 1, y + 1, x + 1, bottom - 2);
      g.setColor(innerLight);
      g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, y + 1, right - 1, bottom - 1);
    }

    g.setColor(oldColor);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | (_isDarkWhenDisabled ? 4 : 0);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  private boolean _isThick;
  private boolean _isDarkWhenDisabled;

  private static final ImmInsets _THIN_INSETS  = new ImmInsets(1, 1, 1, 1);
  private static final ImmInsets _THICK_INSETS = new ImmInsets(2, 2, 2, 2);
}
