/*
 * Shows a color as three spin boxes: hue from 0 to 360, and saturation and brightness from 0 to
 * 100. Each box has a caption label before it and a unit label after it, one row per value. Edits
 * in any box reach the shared Listener, which rebuilds the color from all three current values and
 * hands it to storeColor. In the other direction, colorChanged converts a given color to HSB and
 * writes the boxes while _ignoreEvents is set, so those writes are not fed back as edits.
 */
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

class HSBComponent extends BaseColorEditor
{
  public HSBComponent()
  {
    // A single listener serves all three boxes, so a change in any one of them triggers the same
    // full recompute.
    Listener listener = new Listener();

    _hue = new NumericSpinBox(0, _MAX_HUE);
    _hue.addChangeListener(listener);

    _sat = new NumericSpinBox(0, _MAX_SAT);
    _sat.addChangeListener(listener);

    _bri = new NumericSpinBox(0, _MAX_BRI);
    _bri.addChangeListener(listener);

    // The caption starts as a single space until updateLabels puts the translated text and its
    // mnemonic in place.
    _hueLabel = new JLabel(" ");
    _hueLabel.setLabelFor(_hue);
    _hueSuffix = new JLabel(_HUE_SUFFIX);

    _satLabel = new JLabel(" ");
    _satLabel.setLabelFor(_sat);
    _satSuffix = new JLabel("%");

    _briLabel = new JLabel(" ");
    _briLabel.setLabelFor(_bri);
    _briSuffix = new JLabel("%");

    // layout stuff
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gb);

    // The one constraints object is reused for every component. setConstraints stores a copy, so
    // changing gridwidth afterwards only affects components added later.
    gbc.insets = _INSETS;

    // Each row is caption (width 1), spin box (RELATIVE, next to last) and suffix (REMAINDER, ends
    // the row), so the next caption opens a new row. gridwidth must go back to 1 at the start of
    // each row.
    gbc.gridwidth = 1;
    gb.setConstraints(_hueLabel, gbc);
    add(_hueLabel);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(_hue, gbc);
    add(_hue);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_hueSuffix, gbc);
    add(_hueSuffix);

    gbc.gridwidth = 1;
    gb.setConstraints(_satLabel, gbc);
    add(_satLabel);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(_sat, gbc);
    add(_sat);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_satSuffix, gbc);
    add(_satSuffix);

    gbc.gridwidth = 1;
    gb.setConstraints(_briLabel, gbc);
    add(_briLabel);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(_bri, gbc);
    add(_bri);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_briSuffix, gbc);
    add(_briSuffix);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _hueLabel.setEnabled(enabled);
    _briLabel.setEnabled(enabled);
    _satLabel.setEnabled(enabled);
    _hueSuffix.setEnabled(enabled);
    _briSuffix.setEnabled(enabled);
    _satSuffix.setEnabled(enabled);
    _hue.setEnabled(enabled);
    _sat.setEnabled(enabled);
    _bri.setEnabled(enabled);
  }

  protected void updateLabels(Locale locale)
  {
    String text;

    text = __getTranslatedString(locale, _KEY_HUE);
    _hueLabel.setText(StringUtils.stripMnemonic(text));
    _hueLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));

    text = __getTranslatedString(locale, _KEY_SAT);
    _satLabel.setText(StringUtils.stripMnemonic(text));
    _satLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));

    text = __getTranslatedString(locale, _KEY_BRI);
    _briLabel.setText(StringUtils.stripMnemonic(text));
    _briLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  protected void updateAccessibleNames()
  {
    String name;

    name = __getTranslatedString(_KEY_HUE_DESC);
    _hue.getAccessibleContext().setAccessibleName(name);

    name = __getTranslatedString(_KEY_SAT_DESC);
    _sat.getAccessibleContext().setAccessibleName(name);

    name = __getTranslatedString(_KEY_BRI_DESC);
    _bri.getAccessibleContext().setAccessibleName(name);
  }

  protected void colorChanged(Color color)
  {
    // Update the HSB components
    double[] hsb = ColorUtils.colorToHSB(color);

    // With the flag set, change events raised by these setters skip _updateColor, so no color is
    // stored from a mix of the new hue and the old saturation and brightness.
    _ignoreEvents = true;
    // The casts drop the fraction, so 210.9 shows as 210, and a color rebuilt from the boxes can
    // differ slightly from the one passed in.
    _hue.setIntValue((int)hsb[0]);
    _sat.setIntValue((int)hsb[1]);
    _bri.setIntValue((int)hsb[2]);
    _ignoreEvents = false;
  }

  private void _updateColor()
  {
    // Combines the box just edited with the other two boxes' current values.
    storeColor(ColorUtils.hsbToColor(_hue.getIntValue(),
                                     _sat.getIntValue(),
                                     _bri.getIntValue()));
  }

  private class Listener implements ChangeListener
  {
    public void stateChanged(ChangeEvent event)
    {
      if (!_ignoreEvents)
        _updateColor();
    }
  }

  private boolean _ignoreEvents;

  private JLabel _hueLabel;
  private JLabel _hueSuffix;
  private JLabel _briLabel;
  private JLabel _briSuffix;
  private JLabel _satLabel;
  private JLabel _satSuffix;

  private NumericSpinBox _hue;
  private NumericSpinBox _sat;
  private NumericSpinBox _bri;

  private static final int _MAX_HUE = 360;
  private static final int _MAX_SAT = 100;
  private static final int _MAX_BRI = 100;

  /**
   * Text of the label shown after the hue box, built from one character code.
   */
  private static final String _HUE_SUFFIX = String.valueOf((char)176);

  private static final Insets _INSETS = new Insets(0, 0, 3, 3);

  private static final String _KEY_HUE = "COLORCHOOSER.HUE_LABEL";
  private static final String _KEY_SAT = "COLORCHOOSER.SAT_LABEL";
  private static final String _KEY_BRI = "COLORCHOOSER.BRIGHTNESS_LABEL";

  private static final String _KEY_HUE_DESC = "COLORCHOOSER.HUE_DESCRIPTION";
  private static final String _KEY_SAT_DESC = "COLORCHOOSER.SAT_DESCRIPTION";
  private static final String _KEY_BRI_DESC = "COLORCHOOSER.BRIGHTNESS_DESCRIPTION";
}
