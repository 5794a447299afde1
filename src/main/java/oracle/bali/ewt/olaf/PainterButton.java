package oracle.bali.ewt.olaf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.UIUtils;

/**
 * A button without a border whose whole look is painted by a painter.
 */
public class PainterButton extends JButton
{
  /**
   * Creates a button painted by a painter.
   *
   * @param painter the painter of the button
   */
  public PainterButton(Painter painter)
  {
    _painter = painter;
  }

  /**
   * Returns the painter of the button.
   */
  public Painter getPainter()
  {
    return _painter;
  }

  public void updateUI()
  {
    super.updateUI();
    // the painter draws the whole button
    setBorder(null);
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    return _getSize(true);
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();

    return _getSize(false);
  }

  protected void paintComponent(Graphics g)
  {
    UIUtils.paint(g, getPainter(), null, this);
  }

  // Returns the painter's size plus the insets
  private Dimension _getSize(boolean preferred)
  {
    Painter painter = getPainter();
    Dimension size = new Dimension();
    if (painter != null)
      size = preferred
               ? painter.getPreferredSize(UIUtils.getPaintContext(this))
               : painter.getMinimumSize(UIUtils.getPaintContext(this));

    Insets insets = getInsets();
    size.width  += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
    return size;
  }

  private Painter _painter;
}
