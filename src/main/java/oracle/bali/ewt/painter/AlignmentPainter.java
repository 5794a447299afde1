/*
 * getAlignedOffset reads the horizontal or vertical alignment of an AbstractButton or JLabel and
 * turns the extra space on that axis into an offset: none for LEFT or TOP, all of it for RIGHT or
 * BOTTOM, and half otherwise.
 */
package oracle.bali.ewt.painter;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.util.LocaleUtils;

/**
 * Paints a wrapped painter at its preferred size, placed in the area by
 * the horizontal and vertical alignment of the button or label painted;
 * other components center it.
 */
public class AlignmentPainter extends FixedAlignmentPainter
{
  public AlignmentPainter(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  protected int getAlignedOffset(PaintContext context, int extra,
                                 boolean horizontal)
  {
    JComponent c = context.getComponent();
    // Any other component, or none at all, is centered.
    int alignment = SwingConstants.CENTER;

    if (c instanceof AbstractButton)
    {
      AbstractButton button = (AbstractButton)c;
      alignment = horizontal ? button.getHorizontalAlignment()
                             : button.getVerticalAlignment();
    }
    else if (c instanceof JLabel)
    {
      JLabel label = (JLabel)c;
      alignment = horizontal ? label.getHorizontalAlignment()
                             : label.getVerticalAlignment();
    }

    // LEADING and TRAILING become LEFT or RIGHT by reading direction; in right-to-left text,
    // LEADING with extra 12 gives offset 12.
    boolean leftToRight =
      (context.getReadingDirection() != LocaleUtils.DIRECTION_RIGHTTOLEFT);
    if (alignment == SwingConstants.LEADING)
      alignment = leftToRight ? SwingConstants.LEFT : SwingConstants.RIGHT;
    else if (alignment == SwingConstants.TRAILING)
      alignment = leftToRight ? SwingConstants.RIGHT : SwingConstants.LEFT;

    switch (alignment)
    {
      case SwingConstants.LEFT:
      case SwingConstants.TOP:
        return 0;
      case SwingConstants.RIGHT:
      case SwingConstants.BOTTOM:
        return extra;
      default:
        // CENTER and any other value take half, rounded down, so extra 9 gives 4 and the odd pixel
        // falls after the content.
        return extra / 2;
    }
  }
}
