/*
 * Draws a single icon from the paint data, centered, and reports the icon's own size as its
 * minimum size. With no icon it has zero size and paints nothing.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Paints the icon found in the paint data under
 * <code>PaintContext.ICON_KEY</code>, centered in its area.
 */
public class IconPainter extends AbstractPainter
{
  public IconPainter()
  {
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Icon icon = getIcon(context);
    return (icon == null)
             ? new Dimension()
             : new Dimension(icon.getIconWidth(), icon.getIconHeight());
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Icon icon = getIcon(context);
    // If the area is smaller than the icon, the offsets go negative and the icon spills evenly
    // past both edges. For example, a 16-wide icon in 10 pixels starts at x-3.
    if (icon != null)
      icon.paintIcon(context.getComponent(), g,
                     x + (width - icon.getIconWidth()) / 2,
                     y + (height - icon.getIconHeight()) / 2);
  }

  /**
   * Returns the icon to paint.
   */
  protected Icon getIcon(PaintContext context)
  {
    Object icon = context.getPaintData(PaintContext.ICON_KEY);
    return (icon instanceof Icon) ? (Icon)icon : null;
  }
}
