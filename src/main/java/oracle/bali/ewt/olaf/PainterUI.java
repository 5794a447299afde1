package oracle.bali.ewt.olaf;

import javax.swing.JComponent;

import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.Painter;

/**
 * A look-and-feel delegate that paints its component with painters.
 */
public interface PainterUI
{
  /**
   * Returns the painter of the component's interior.
   */
  public Painter getPainter(JComponent c);

  /**
   * Returns the painter of the component's border.
   */
  public BorderPainter getBorderPainter(JComponent c);
}
