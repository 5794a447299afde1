package oracle.bali.ewt.button;

import javax.swing.Icon;
import javax.swing.JButton;

import oracle.bali.share.collection.StringKey;

/**
 * A push button.  A button's client properties under
 * <code>LEFTMOST_BUTTON_KEY</code> and <code>RIGHTMOST_BUTTON_KEY</code>
 * (<code>Boolean</code>) tell the button painter whether the button
 * ends a row of buttons on the left or right, which gives it a curved
 * side.
 */
public class PushButton extends JButton
{
  /**
   * Creates a push button showing an icon.
   */
  public PushButton(Icon icon)
  {
    super(icon);
  }

  /**
   * Sets whether the button ends a row of buttons on the left.
   */
  public void setLeftmost(boolean leftmost)
  {
    putClientProperty(LEFTMOST_BUTTON_KEY, Boolean.valueOf(leftmost));
  }

  /**
   * Sets whether the button ends a row of buttons on the right.
   */
  public void setRightmost(boolean rightmost)
  {
    putClientProperty(RIGHTMOST_BUTTON_KEY, Boolean.valueOf(rightmost));
  }

  /**
   * Client property key: whether the button is the leftmost of a row.
   */
  public static final Object LEFTMOST_BUTTON_KEY =
                                        new StringKey("_EWTLeftmostButton");

  /**
   * Client property key: whether the button is the rightmost of a row.
   */
  public static final Object RIGHTMOST_BUTTON_KEY =
                                        new StringKey("_EWTRightmostButton");
}
