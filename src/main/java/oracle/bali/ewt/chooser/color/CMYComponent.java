package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.graphics.ColorUtils;
import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bali.ewt.util.StringUtils;

/**
 * CMY Color Editor
 *
 */
class CMYComponent extends BaseColorEditor
{
  /**
   * Constructs a new CMYComponent
   */
  public CMYComponent()
  {
    // we'll listen to the spinboxes
    Listener listener = new Listener();

    // build components
    _cyan = new NumericSpinBox(0, 100);
    _cyan.addChangeListener(listener);
    _magenta = new NumericSpinBox(0, 100);
    _magenta.addChangeListener(listener);
    _yellow = new NumericSpinBox(0, 100);
    _yellow.addChangeListener(listener);
    _cyanLabel = new JLabel(" ");
    _cyanLabel.setLabelFor(_cyan);
    _cyanSuffix = new JLabel(_SUFFIX);
    _magentaLabel = new JLabel(" ");
    _magentaLabel.setLabelFor(_magenta);
    _magentaSuffix = new JLabel(_SUFFIX);
    _yellowLabel = new JLabel(" ");
    _yellowLabel.setLabelFor(_yellow);
    _yellowSuffix = new JLabel(_SUFFIX);

    //
    // Layout:
    //
    // ---------------------------
    // | Cyan     [ cyan   ] %   |
    // | Magenta  [ mag    ] %   |
    // | Yellow   [ yellow ] %   |
    // ---------------------------
    //

    // layout is a single three-column grid layout
    GridBagLayout layout      = new GridBagLayout();
    GridBagConstraints gbc    = new GridBagConstraints();

    setLayout(layout);

    // apply 3 pixel insets at the bottom and right
    gbc.insets = _INSETS;

    //
    // cyan row is first in the grid
    //

    // cyan
    gbc.gridwidth = 1;
    layout.setConstraints(_cyanLabel, gbc);
    add(_cyanLabel);

    // cyan spinbox
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    layout.setConstraints(_cyan, gbc);
    add(_cyan);

    // cyan units - remains at end
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(_cyanSuffix, gbc);
    add(_cyanSuffix);

    //
    // next row is magenta
    //

    // magenta
    gbc.gridwidth = 1;
    layout.setConstraints(_magentaLabel, gbc);
    add(_magentaLabel);

    // magenta spinbox
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    layout.setConstraints(_magenta, gbc);
    add(_magenta);

    // magenta units - remains at end
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(_magentaSuffix, gbc);
    add(_magentaSuffix);

    //
    // final row is yellow
    //

    // yellow
    gbc.gridwidth = 1;
    layout.setConstraints(_yellowLabel, gbc);
    add(_yellowLabel);

    // yellow spinbox
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    layout.setConstraints(_yellow, gbc);
    add(_yellow);

    // yellow units - remains at end
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(_yellowSuffix, gbc);
    add(_yellowSuffix);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _cyanLabel.setEnabled(enabled);
    _magentaLabel.setEnabled(enabled);
    _yellowLabel.setEnabled(enabled);

    _cyan.setEnabled(enabled);
    _magenta.setEnabled(enabled);
    _yellow.setEnabled(enabled);

    _cyanSuffix.setEnabled(enabled);
    _magentaSuffix.setEnabled(enabled);
    _yellowSuffix.setEnabled(enabled);
  }

  /**
   * Updates the locale-sensitive strings in the component.
   *
   * @param locale the new locale
   */
  protected void updateLabels(Locale locale)
  {
    String cyanLabel = __getTranslatedString(locale, _KEY_CYAN);
    _cyanLabel.setText(StringUtils.stripMnemonic(cyanLabel));
    _cyanLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(cyanLabel));

    String magentaLabel = __getTranslatedString(locale, _KEY_MAGENTA);
    _magentaLabel.setText(StringUtils.stripMnemonic(magentaLabel));
    _magentaLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(magentaLabel));

    String yellowLabel = __getTranslatedString(locale, _KEY_YELLOW);
    _yellowLabel.setText(StringUtils.stripMnemonic(yellowLabel));
    _yellowLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(yellowLabel));
  }

  protected void updateAccessibleNames()
  {
    String cyanLabel = __getTranslatedString(_KEY_CYAN_DESC);
    _cyan.getAccessibleContext().setAccessibleName(cyanLabel);

    String yellowLabel = __getTranslatedString(_KEY_YELLOW_DESC);
    _yellow.getAccessibleContext().setAccessibleName(yellowLabel);

    String magentaLabel = __getTranslatedString(_KEY_MAGENTA_DESC);
    _magenta.getAccessibleContext().setAccessibleName(magentaLabel);
  }

  /**
   * Called when the color being displayed in the color editor changes.
   *
   * @param newColor the new color for the editor
   */
  protected void colorChanged(Color newColor)
  {
    // turn off listener's update action while we set numbers
    _ignoreEvents = true;

    // update cyan, magenta, and yellow spinboxes
    int[] cmy = ColorUtils.colorToCMY(newColor);
    _cyan.setIntValue(cmy[0]);
    _magenta.setIntValue(cmy[1]);
    _yellow.setIntValue(cmy[2]);

    _ignoreEvents = false;
  }

  /**
   * Called in response to a change in the spinbox values. Stores the
   * color built from the spinboxes and tells our parent that
   * the color has changed.
   */
  private void _updateColor()
  {
    Color c = ColorUtils.cmyToColor(
      _cyan.getIntValue(),
      _magenta.getIntValue(),
      _yellow.getIntValue()
      );

    storeColor(c);
  }

  // listener
  private class Listener implements ChangeListener
  {
    public void stateChanged(ChangeEvent ce)
    {
      if(!_ignoreEvents)
      {
        // number has changed, update our color
        _updateColor();
      }
    }
  }

  // formatting
  private static final String _SUFFIX = String.valueOf('%');
  private static final Insets _INSETS = new Insets(0, 0, 3, 3);

  // ivars
  private boolean            _ignoreEvents;
  private JLabel             _cyanLabel;
  private JLabel             _magentaLabel;
  private JLabel             _yellowLabel;
  private JLabel             _cyanSuffix;
  private JLabel             _magentaSuffix;
  private JLabel             _yellowSuffix;
  private NumericSpinBox     _cyan;
  private NumericSpinBox     _magenta;
  private NumericSpinBox     _yellow;

  // resources
  private static final String _KEY_CYAN =
    "COLORCHOOSER.CYAN_LABEL";
  private static final String _KEY_MAGENTA =
    "COLORCHOOSER.MAGENTA_LABEL";
  private static final String _KEY_YELLOW =
    "COLORCHOOSER.YELLOW_LABEL";
  private static final String _KEY_CYAN_DESC =
    "COLORCHOOSER.CYAN_DESCRIPTION";
  private static final String _KEY_MAGENTA_DESC =
    "COLORCHOOSER.MAGENTA_DESCRIPTION";
  private static final String _KEY_YELLOW_DESC =
    "COLORCHOOSER.YELLOW_DESCRIPTION";

}
