/*
 * Adjusts the text painter's measured sizes so an empty measurement never collapses. A zero width
 * becomes the width given at construction, and a non-positive height becomes the font's height
 * minus its leading.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.TextPainter;

/**
 * A TextPainter which always reports a non zero width.
 */
public class NonZeroWidthTextPainter extends TextPainter
{
  /**
   * Create a NonZeroWidthTextPainter.
   *
   * @param replacementWidth the width to use for an empty string
   *   of text
   */
  public NonZeroWidthTextPainter(int replacementWidth)
  {
    // Zero is rejected because it is exactly the width being replaced.
    if (replacementWidth == 0)
    {
      throw new IllegalArgumentException(
        "replacementWidth should be a non zero value");
    }
      
    _replacementWidth = replacementWidth;
  }

  // Implements Painter
  @Override
  public Dimension getPreferredSize(PaintContext context)
  {
    return _checkSize(super.getPreferredSize(context), context);
  }
  
  // Implements Painter
  @Override
  public Dimension getMinimumSize(PaintContext context)
  {
    return _checkSize(super.getMinimumSize(context), context);
  }

  private Dimension _checkSize(Dimension dim, PaintContext context)
  {
    if (dim.width == 0)
    {
      dim.width = _replacementWidth;
    }
    
    // Example: a font with height 15 and leading 2 gives 13. With no font or no metrics the height
    // stays as measured. The Dimension from the superclass is changed in place and returned.
    if (dim.height <= 0)
    {
      Font font = context.getPaintFont();
      if (font != null)
      {
        FontMetrics fontMetrics = context.getFontMetrics(font);
        if (fontMetrics != null)
        {
          dim.height = fontMetrics.getHeight() - fontMetrics.getLeading();
        }
      }
    }
    
    return dim;
  }

  
  private int _replacementWidth;

}
