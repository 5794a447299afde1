/*
 * Supplies the check box UI, handing one shared instance to every check box through createUI and
 * painting the box with an ImageSetPainter keyed on "checkboxSet". The static instantiate method
 * builds values for that key and for "CheckBox.icon": an ImageStrip cut from the "checkboxStrip"
 * image, and an icon that wraps the set.
 */
package oracle.bali.ewt.olaf;

import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.graphics.ImageSet;
import oracle.bali.ewt.graphics.ImageSetIcon;
import oracle.bali.ewt.graphics.ImageStrip;
import oracle.bali.ewt.painter.ImageSetPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * Oracle Look & Feel UI for a JCheckBox.
 * The box is painted from an image set rather than from drawn shapes.
 */
public class OracleCheckBoxUI extends OracleToggleButtonUI
{
  protected OracleCheckBoxUI()
  {
  }

  public String getPropertyPrefix()
  {
    return "CheckBox.";
  }

  // We create only one instance of this class.

  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  protected Painter getBoxPainter(JComponent c)
  {
    // Created on first use and then reused, so every check box shares this painter through the
    // single UI instance.
    if (_boxPainter == null)
      _boxPainter = new ImageSetPainter("checkboxSet");
    return _boxPainter;
  }

  protected PaintContext createInteriorPaintContext(JComponent c)
  {
    return (new AbstractButtonPaintContext((AbstractButton)c, false));
  }

  public static Object instantiate(UIDefaults table,
                                   Object key,
                                   String entry)
  {
    if (key.equals("checkboxSet"))
    {
      Object o = table.get("checkboxStrip");

      if (o instanceof Image)
        return (new ImageStrip((Image)o, 15));
    }
    else if (key.equals("CheckBox.icon"))
    {
      Object o = table.get("checkboxSet");

      return (new ImageSetIcon((ImageSet)o));
    }

    // Reached for any other key, or when "checkboxStrip" is not an Image.
    return null;
  }

  private Painter _boxPainter;

  private static OracleCheckBoxUI _sInstance = new OracleCheckBoxUI();
}
