package oracle.bali.ewt.olaf;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRootPane;

import oracle.bali.ewt.painter.JPaintContext;
import oracle.bali.ewt.painter.MarginBorderPainter;
import oracle.bali.ewt.painter.PaintContext;

/**
 * The paint context of a button: the paint state comes from the button
 * model, and the paint data holds the button's margin, icon and text.
 */
public class AbstractButtonPaintContext extends JPaintContext
{
  /**
   * Creates the paint context of a button.
   *
   * @param button the button painted
   * @param canPaintFocus whether the focus of the button is painted
   */
  public AbstractButtonPaintContext(AbstractButton button,
                                    boolean canPaintFocus)
  {
    super(button);
    _button = button;
    _canPaintFocus = canPaintFocus;
  }

  public int getPaintState()
  {
    int state = super.getPaintState();
    AbstractButton button = _button;
    ButtonModel model = button.getModel();

    if (model.isArmed() && model.isPressed())
      state |= 2;
    if (model.isSelected())
      state |= 8;
    if (model.isRollover())
      state |= 0x10;
    if (_canPaintFocus && button.isFocusPainted() && button.hasFocus())
      state |= 0x40;
    if (_isDefault(button))
      state |= 0x80;
    if (!button.isContentAreaFilled())
      state |= 0x100;

    return state;
  }

  public Object getPaintData(Object key)
  {
    if (MarginBorderPainter.MARGIN_KEY.equals(key))
      return _button.getMargin();
    if (PaintContext.ICON_KEY.equals(key))
      return _getIcon(_button);
    if (PaintContext.LABEL_KEY.equals(key))
      return _button.getText();

    return super.getPaintData(key);
  }

  /**
   * Records the button that has the focus, or <code>null</code>.  A
   * focused push button is painted as the default button in place of
   * the default button of its root pane.
   */
  static void __setFocusedButton(AbstractButton button)
  {
    AbstractButton oldButton = _sFocusedButton;
    _sFocusedButton = button;

    // the default look moves between the buttons of the root pane
    AbstractButton changed = (button != null) ? button : oldButton;
    JRootPane root = (changed != null) ? changed.getRootPane() : null;
    if ((root != null) && (root.getDefaultButton() != null))
      root.getDefaultButton().repaint();
  }

  // Whether the button is painted as the default button
  private static boolean _isDefault(AbstractButton button)
  {
    if (!(button instanceof JButton))
      return false;

    AbstractButton focused = _sFocusedButton;
    if ((focused instanceof JButton) &&
        ((JButton)focused).isDefaultCapable() &&
        (focused.getRootPane() == button.getRootPane()))
      return (focused == button);

    return ((JButton)button).isDefaultButton();
  }

  // Returns the icon for the state of the button
  private static Icon _getIcon(AbstractButton button)
  {
    ButtonModel model = button.getModel();
    Icon icon = null;

    if (!model.isEnabled())
      icon = model.isSelected() ? button.getDisabledSelectedIcon()
                                : button.getDisabledIcon();
    else if (model.isPressed() && model.isArmed())
      icon = button.getPressedIcon();
    else if (button.isRolloverEnabled() && model.isRollover())
      icon = model.isSelected() ? button.getRolloverSelectedIcon()
                                : button.getRolloverIcon();
    else if (model.isSelected())
      icon = button.getSelectedIcon();

    return (icon != null) ? icon : button.getIcon();
  }

  private AbstractButton _button;
  private boolean _canPaintFocus;

  private static AbstractButton _sFocusedButton;
}
