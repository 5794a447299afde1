/*
 * Wraps a Swing Border as a border painter, the reverse of BorderAdapter. The border is asked for
 * its insets, opacity and painting with the paint context's component. A null border gives empty
 * insets, counts as transparent and paints nothing.
 */
package oracle.bali.ewt.plaf;

import java.awt.Insets;
import java.awt.Graphics;

import javax.swing.border.Border;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A <code>BorderPainter</code> that paints a Swing <code>Border</code>
 * for the component of the paint context.
 */
public class BorderPainterAdapter extends AbstractBorderPainter
{
  public BorderPainterAdapter(Border border)
  {
    _border = border;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    if (_border == null)
      return ImmInsets.getEmptyInsets();

    // The border receives the context's component, which PaintContext allows to be null.
    Insets insets = _border.getBorderInsets(context.getComponent());
    return new ImmInsets(insets.top, insets.left, insets.bottom,
                         insets.right);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return (_border == null) || !_border.isBorderOpaque();
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    if (_border != null)
      _border.paintBorder(context.getComponent(), g, x, y, width, height);
  }

  private Border _border;
}
