package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows the selected color and, once one is set, the original color beside
 * it. Pressing the original color's swatch makes it the selected color.
 */
class ColorComponent extends BaseColorEditor
{
  public ColorComponent()
  {
    _selectedSwatch = new Swatch(false);
    _originalSwatch = new Swatch(true);
    _originalSwatch.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
        {
          storeColor(_originalColor);
          repaint();
        }
      }
    });

    _selectedLabel = new JLabel(" ");
    _selectedLabel.setLabelFor(_selectedSwatch);
    _originalLabel = new JLabel(" ");
    _originalLabel.setLabelFor(_originalSwatch);

    setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
    add(_selectedLabel);
    add(_selectedSwatch);
    add(_originalLabel);
    add(_originalSwatch);

    // no original color yet
    setOriginalColor(null);
  }

  /**
   * Sets the original color, showing its swatch, or hides the swatch if
   * <code>null</code>.
   *
   * @param c the original color
   */
  public void setOriginalColor(Color c)
  {
    _originalColor = c;
    _originalLabel.setVisible(c != null);
    _originalSwatch.setVisible(c != null);
    repaint();
  }

  /**
   * Returns the original color, or <code>null</code> if none is set.
   *
   * @return the original color
   */
  public Color getOriginalColor()
  {
    return _originalColor;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _selectedLabel.setEnabled(enabled);
    _originalLabel.setEnabled(enabled);
  }

  protected void updateLabels(Locale locale)
  {
    _selectedLabel.setText(__getTranslatedString(locale, _KEY_SELECTED));
    _originalLabel.setText(__getTranslatedString(locale, _KEY_ORIGINAL));
  }

  // a filled rectangle of the selected or the original color
  private class Swatch extends JComponent
  {
    public Swatch(boolean original)
    {
      _original = original;
      setPreferredSize(new Dimension(_SWATCH_WIDTH, _SWATCH_HEIGHT));
    }

    protected void paintComponent(Graphics g)
    {
      int width = getWidth();
      int height = getHeight();

      g.setColor(_original ? _originalColor : getColor());
      g.fillRect(0, 0, width, height);
      g.setColor(ColorComponent.this.isEnabled() ? Color.black : Color.gray);
      g.drawRect(0, 0, width - 1, height - 1);
    }

    private final boolean _original;
  }

  private Color _originalColor;

  private JLabel _selectedLabel;
  private JLabel _originalLabel;
  private Swatch _selectedSwatch;
  private Swatch _originalSwatch;

  private static final int _SWATCH_WIDTH = 40;
  private static final int _SWATCH_HEIGHT = 20;

  private static final String _KEY_SELECTED = "COLORCHOOSER.SELECTED_COLOR";
  private static final String _KEY_ORIGINAL = "COLORCHOOSER.ORIGINAL_COLOR";
}
