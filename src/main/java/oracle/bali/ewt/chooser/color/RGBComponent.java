/*
 * Edits a color as three spin boxes for red, green and blue, each limited to 0 to 255 and shown in
 * its own labelled row. A change in any box goes through the shared Listener to _updateColor,
 * which builds a Color from all three values and passes it to storeColor. Going the other way,
 * colorChanged copies an incoming color into the boxes. It sets _ignoreEvents while doing so, so
 * that those writes are not treated as user edits.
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

import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bali.ewt.util.StringUtils;

/**
 * RGB Color Editor
 */
class RGBComponent extends BaseColorEditor
{
  public RGBComponent()
  {
    // One listener serves all three boxes, since any single change rebuilds the whole color from
    // every box.
    Listener listener = new Listener();

    _red = new NumericSpinBox(0, _MAX_VALUE);
    _red.addChangeListener(listener);

    _green = new NumericSpinBox(0, _MAX_VALUE);
    _green.addChangeListener(listener);

    _blue = new NumericSpinBox(0, _MAX_VALUE);
    _blue.addChangeListener(listener);

    _redLabel = new JLabel(" ");
    _redLabel.setLabelFor(_red);

    _greenLabel = new JLabel(" ");
    _greenLabel.setLabelFor(_green);

    _blueLabel = new JLabel(" ");
    _blueLabel.setLabelFor(_blue);

    // one row of label and spinbox for each of red, green and blue
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gb);

    // The bottom and right insets space the rows apart and separate each label from its box.
    gbc.insets = _INSETS;

    _addRow(gb, gbc, _redLabel, _red);
    _addRow(gb, gbc, _greenLabel, _green);
    _addRow(gb, gbc, _blueLabel, _blue);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _redLabel.setEnabled(enabled);
    _greenLabel.setEnabled(enabled);
    _blueLabel.setEnabled(enabled);
    _red.setEnabled(enabled);
    _green.setEnabled(enabled);
    _blue.setEnabled(enabled);
  }

  protected void updateLabels(Locale locale)
  {
    _setLabel(_redLabel, __getTranslatedString(locale, _KEY_RED));
    _setLabel(_greenLabel, __getTranslatedString(locale, _KEY_GREEN));
    _setLabel(_blueLabel, __getTranslatedString(locale, _KEY_BLUE));
  }

  protected void updateAccessibleNames()
  {
    _red.getAccessibleContext().setAccessibleName(
      __getTranslatedString(_KEY_RED_DESC));
    _green.getAccessibleContext().setAccessibleName(
      __getTranslatedString(_KEY_GREEN_DESC));
    _blue.getAccessibleContext().setAccessibleName(
      __getTranslatedString(_KEY_BLUE_DESC));
  }

  protected void colorChanged(Color color)
  {
    // Each setIntValue fires a change event. Without this flag, setting red to 200 would store red
    // 200 mixed with the old green and blue, before those boxes were updated.
    _ignoreEvents = true;
    _red.setIntValue(color.getRed());
    _green.setIntValue(color.getGreen());
    _blue.setIntValue(color.getBlue());
    _ignoreEvents = false;
  }

  private void _updateColor()
  {
    // The boxes are bounded by 0 and _MAX_VALUE, so every component stays within the 0 to 255
    // range that the Color constructor requires.
    storeColor(new Color(_red.getIntValue(),
                         _green.getIntValue(),
                         _blue.getIntValue()));
  }

  private void _addRow(
    GridBagLayout      gb,
    GridBagConstraints gbc,
    JLabel             label,
    NumericSpinBox     spinBox)
  {
    // The label takes one cell and REMAINDER makes the box end the row, so the next call starts a
    // new row; gbc is shared, so this method resets gridwidth on every call.
    gbc.gridwidth = 1;
    gb.setConstraints(label, gbc);
    add(label);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(spinBox, gbc);
    add(spinBox);
  }

  private static void _setLabel(JLabel label, String text)
  {
    label.setText(StringUtils.stripMnemonic(text));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  private class Listener implements ChangeListener
  {
    public void stateChanged(ChangeEvent event)
    {
      if (!_ignoreEvents)
        _updateColor();
    }
  }

  /**
   * True only while colorChanged is writing into the boxes.
   */
  private boolean _ignoreEvents;

  private JLabel _redLabel;
  private JLabel _greenLabel;
  private JLabel _blueLabel;

  private NumericSpinBox _red;
  private NumericSpinBox _green;
  private NumericSpinBox _blue;

  private static final int _MAX_VALUE = 255;

  private static final Insets _INSETS = new Insets(0, 0, 3, 3);

  private static final String _KEY_RED = "COLORCHOOSER.RED_LABEL";
  private static final String _KEY_GREEN = "COLORCHOOSER.GREEN_LABEL";
  private static final String _KEY_BLUE = "COLORCHOOSER.BLUE_LABEL";

  private static final String _KEY_RED_DESC = "COLORCHOOSER.RED_DESCRIPTION";
  private static final String _KEY_GREEN_DESC =
    "COLORCHOOSER.GREEN_DESCRIPTION";
  private static final String _KEY_BLUE_DESC = "COLORCHOOSER.BLUE_DESCRIPTION";
}
