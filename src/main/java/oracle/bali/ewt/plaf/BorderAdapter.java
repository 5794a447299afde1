/*
 * Lets a BorderPainter serve as a Swing Border. Each Swing call looks up the component's paint
 * context through UIUtils and hands it to the painter, and the painter's insets become the border
 * insets. Implementing UIResource marks the border as set by the look and feel.
 */
package oracle.bali.ewt.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A Swing <code>Border</code> that paints with a
 * <code>BorderPainter</code>, in the paint context of the component.
 */
public class BorderAdapter implements Border, UIResource
{
  public BorderAdapter(BorderPainter painter)
  {
    _painter = painter;
  }

  /**
   * Returns the border painter.
   */
  public BorderPainter getBorderPainter()
  {
    return _painter;
  }

  public void paintBorder(Component c, Graphics g,
                          int x, int y, int width, int height)
  {
    _painter.paint(UIUtils.getPaintContext(c), g, x, y, width, height);
  }

  public Insets getBorderInsets(Component c)
  {
    ImmInsets insets = _painter.getInsets(UIUtils.getPaintContext(c));
    // Returns a new Insets on each call, so callers may alter it.
    return new Insets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }

  private BorderPainter _painter;
}
