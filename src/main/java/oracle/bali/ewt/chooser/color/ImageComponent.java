package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import oracle.bali.ewt.graphics.ColorUtils;

/**
 * The color field the user picks a color from: fully saturated hues run
 * across it, from white at the top through the pure hues to black at the
 * bottom. Pressing or dragging in the field selects the color under the
 * mouse.
 */
class ImageComponent extends BaseColorEditor
{
  public ImageComponent()
  {
    _field = new Field();

    _label = new JLabel(" ");
    _label.setLabelFor(_field);

    setLayout(new BorderLayout(0, 3));
    add(BorderLayout.NORTH, _label);
    add(BorderLayout.CENTER, _field);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _label.setEnabled(enabled);
  }

  protected void updateLabels(Locale locale)
  {
    _label.setText(__getTranslatedString(locale, _KEY_LABEL));
  }

  // the field's picture, made once
  private static synchronized BufferedImage _getFieldImage()
  {
    if (_sFieldImage == null)
    {
      _sFieldImage = new BufferedImage(_FIELD_WIDTH, _FIELD_HEIGHT,
                                       BufferedImage.TYPE_INT_RGB);

      for (int x = 0; x < _FIELD_WIDTH; x++)
      {
        for (int y = 0; y < _FIELD_HEIGHT; y++)
        {
          int[] rgb = ColorUtils.hslToRGB(x * 360.0 / _FIELD_WIDTH, 100,
                                          100 - y * 100.0 / (_FIELD_HEIGHT - 1));

          _sFieldImage.setRGB(x, y, new Color(rgb[0], rgb[1], rgb[2]).getRGB());
        }
      }
    }

    return _sFieldImage;
  }

  // the field the color is picked from
  private class Field extends JComponent
  {
    public Field()
    {
      setBorder(new LineBorder(Color.black));

      Insets insets = getInsets();
      setPreferredSize(
        new Dimension(_FIELD_WIDTH + insets.left + insets.right,
                      _FIELD_HEIGHT + insets.top + insets.bottom));

      MouseAdapter picker = new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          _pick(e.getX(), e.getY());
        }

        public void mouseDragged(MouseEvent e)
        {
          _pick(e.getX(), e.getY());
        }
      };

      addMouseListener(picker);
      addMouseMotionListener(picker);
    }

    protected void paintComponent(Graphics g)
    {
      Insets insets = getInsets();

      g.drawImage(_getFieldImage(), insets.left, insets.top, null);

      // grey the field out while disabled
      if (!ImageComponent.this.isEnabled())
      {
        g.setColor(_DISABLED_VEIL);
        g.fillRect(insets.left, insets.top, _FIELD_WIDTH, _FIELD_HEIGHT);
      }
    }

    // stores the color at the point, kept inside the field
    private void _pick(int x, int y)
    {
      if (!ImageComponent.this.isEnabled())
        return;

      Insets insets = getInsets();
      x = Math.max(0, Math.min(_FIELD_WIDTH - 1, x - insets.left));
      y = Math.max(0, Math.min(_FIELD_HEIGHT - 1, y - insets.top));

      storeColor(new Color(_getFieldImage().getRGB(x, y)));
    }
  }

  private JLabel _label;
  private Field _field;

  private static BufferedImage _sFieldImage;

  // two degrees of hue a pixel, one percent of luminance a pixel
  private static final int _FIELD_WIDTH = 180;
  private static final int _FIELD_HEIGHT = 101;

  private static final Color _DISABLED_VEIL = new Color(192, 192, 192, 160);

  private static final String _KEY_LABEL = "COLORCHOOSER.COLOR_SELECTOR";
}
