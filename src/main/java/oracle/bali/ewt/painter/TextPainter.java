package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.bali.ewt.util.StringUtils;

/**
 * Paints the text found in the paint data under
 * <code>PaintContext.LABEL_KEY</code>, in the paint font and the current
 * color of the graphics, centered vertically.  No text has a size of
 * zero.
 */
public class TextPainter extends AbstractPainter
{
  public TextPainter()
  {
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    String text = getText(context);
    Font font = context.getPaintFont();

    if ((text == null) || (text.length() == 0) || (font == null))
      return new Dimension();

    FontMetrics metrics = context.getFontMetrics(font);
    return new Dimension(metrics.stringWidth(text), metrics.getHeight());
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    String text = getText(context);
    Font font = context.getPaintFont();

    if ((text == null) || (text.length() == 0) || (font == null))
      return;

    FontMetrics metrics = context.getFontMetrics(font);
    Font oldFont = g.getFont();
    g.setFont(font);
    g.drawString(text, x,
                 y + (height - metrics.getHeight()) / 2 + metrics.getAscent());
    g.setFont(oldFont);
  }

  /**
   * Returns the text to paint, ready for display.
   */
  protected String getText(PaintContext context)
  {
    Object text = context.getPaintData(PaintContext.LABEL_KEY);
    if (text == null)
      return null;

    return StringUtils.getDisplayString(text.toString(), context);
  }
}
