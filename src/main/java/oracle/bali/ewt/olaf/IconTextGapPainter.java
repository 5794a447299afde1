/*
 * Gives a button or label an extra border inset equal to its icon-text gap, placed on the side
 * opposite its text position. getOwnInsets reads the gap and the text positions from a JLabel,
 * JButton or JToggleButton, and returns empty insets for any other component or a zero gap. For
 * buttons the gap comes from AbstractButton.getIconTextGap, called reflectively and cached, when
 * FocusUtils reports the newer APIs are available. Otherwise it comes from the button UI's default
 * gap.
 */
package oracle.bali.ewt.olaf;

import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.FocusUtils;
import oracle.bali.ewt.util.ImmInsets;

class IconTextGapPainter extends AbstractBorderPainter
{
  public IconTextGapPainter(
    Painter painter
    )
  {
    super(painter, false);
  }

  /**
   * The border adds no fill insets, so only the layout insets from getOwnInsets change the
   * component's content area.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  protected ImmInsets getOwnInsets(
    PaintContext context
    )
  {
    int topInset = 0;
    int leftInset = 0;
    int rightInset = 0;
    int bottomInset = 0;

    int gap = 0;
    int horizontalTextPosition = 0;
    int verticalTextPosition = 0;
 
    JComponent component = context.getComponent();
    if (component instanceof JLabel)
    {
      JLabel label = (JLabel) component;
      gap = label.getIconTextGap();
      horizontalTextPosition = label.getHorizontalTextPosition();
      verticalTextPosition = label.getVerticalTextPosition();
    }
    else if ((component instanceof JButton) || (component instanceof javax.swing.JToggleButton))
    {
      AbstractButton button = (AbstractButton) component;
      gap = _getIconTextGap(button);
      horizontalTextPosition = button.getHorizontalTextPosition();
      verticalTextPosition = button.getVerticalTextPosition();
    }
    
    if (gap == 0)
    {
      return ImmInsets.getEmptyInsets();
    }
    
    // the gap goes on the side opposite to the text position
    switch (verticalTextPosition)
    {
      case SwingConstants.TOP:
        bottomInset = gap;
        break;
      case SwingConstants.BOTTOM:
        topInset = gap;
        break;
    }

    // The horizontal text position is resolved through the paint context before matching, so only
    // a resolved LEFT or RIGHT adds a horizontal inset.
    switch (OracleUIUtils.getActualHorizontalAlignment(context, horizontalTextPosition))
    {
      case SwingConstants.LEFT:
        rightInset = gap;
        break;
      case SwingConstants.RIGHT:
        leftInset = gap;
        break;
    }

    return new ImmInsets(topInset, leftInset, bottomInset, rightInset);
  }

  protected boolean isBorderTransparent(
    PaintContext context
    )
  {
    return true;
  }

  /**
   * This cache is shared by every instance. A failed lookup leaves it null, so the lookup is tried
   * again on the next call.
   */
  private static Method _sIconGapMethod;
  private static final int _getIconTextGap(AbstractButton button)
  {
    if (FocusUtils.areNewFocusAPIsAvailable())
    {
      if (_sIconGapMethod == null)
      {
        try
        {
          _sIconGapMethod = AbstractButton.class.getMethod("getIconTextGap", null);
        }
        catch (Exception ex)
        {
        }
      }
      if (_sIconGapMethod != null)
      {
        try
        {
          return ((Integer) _sIconGapMethod.invoke(button, null)).intValue();
        }
        catch (Exception ex)
        {
        }
      }
    }
    // This is the fallback when the reflective call is not allowed, not found or fails.
    return ((BasicButtonUI) button.getUI()).getDefaultTextIconGap(button);
  }
}
