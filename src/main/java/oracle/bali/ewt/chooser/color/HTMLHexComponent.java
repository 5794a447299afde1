/*
 * Edits a color as HTML hex text in a HexEditor, with a translated caption to its left. The editor
 * reports each text change as a color property event. Listener stores non-null colors through
 * storeColor, but not while colorChanged is writing the text.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.JLabel;

import oracle.bali.ewt.util.StringUtils;

class HTMLHexComponent extends BaseColorEditor
{
  public HTMLHexComponent()
  {
    Listener listener = new Listener();

    // a partial value left by focus loss shows the current color again
    _hexEditor = new HexEditor()
    {
      public void setColor(Color color)
      {
        // Null is replaced by this component's current color, so rewriting partial text after
        // focus loss restores the last stored color.
        super.setColor((color == null) ? HTMLHexComponent.this.getColor()
                                       : color);
      }
    };
    _hexEditor.addPropertyChangeListener(listener);

    _label = new JLabel(" ");
    _label.setLabelFor(_hexEditor);

    setLayout(new BorderLayout(5, 5));

    add(BorderLayout.WEST, _label);
    add(BorderLayout.CENTER, _hexEditor);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _label.setEnabled(enabled);
    _hexEditor.setEnabled(enabled);
  }

  @Override
  protected void colorChanged(Color color)
  {
    // Setting the text replaces the document contents, and each document change makes the editor
    // fire a color event. The flag keeps those events from being stored.
    _ignoreEvents = true;
    _hexEditor.setColor(color);
    _ignoreEvents = false;
  }

  @Override
  protected void updateLabels(Locale locale)
  {
    String text = __getTranslatedString(locale, _KEY_LABEL);
    _label.setText(StringUtils.stripMnemonic(text));
    _label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  private void _updateColor(Color color)
  {
    storeColor(color);
  }

  private class Listener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      if (HexEditor.PROPERTY_COLOR.equals(event.getPropertyName()))
      {
        // A null new value, such as from text that does not parse as a color, is skipped, so the
        // last stored color stays in place.
        if (!_ignoreEvents && (event.getNewValue() != null))
          _updateColor((Color)event.getNewValue());
      }
    }
  }

  private boolean _ignoreEvents;

  private JLabel _label;
  private HexEditor _hexEditor;

  private static final String _KEY_LABEL = "COLORCHOOSER.HTML_LABEL";
}
