/*
 * Answers every paint query live from one JComponent, so painters see the component's current
 * enabled state, focus, colors, font and orientation on each call. Paint data is never available
 * through this context.
 */
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.util.LocaleUtils;

/**
 * A paint context that reads everything from a <code>JComponent</code>:
 * its enabled and focus state, colors, font, locale and orientation.
 */
public class JPaintContext implements PaintContext
{
  public JPaintContext(JComponent component)
  {
    _component = component;
  }

  public int getPaintState()
  {
    int state = 0;
    // 4 is the disabled bit and 1 the focused bit; a disabled component that has focus yields 5.
    // No other state bits are set here.
    if (!_component.isEnabled())
      state |= 4;
    if (_component.hasFocus())
      state |= 1;
    return state;
  }

  public UIDefaults getPaintUIDefaults()
  {
    // The defaults come from the UIManager for the whole look and feel, not from the component.
    return UIManager.getDefaults();
  }

  public Color getPaintBackground()
  {
    return _component.getBackground();
  }

  public Color getPaintForeground()
  {
    return _component.getForeground();
  }

  public Font getPaintFont()
  {
    return _component.getFont();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return _component.getFontMetrics(font);
  }

  public Object getPaintData(Object key)
  {
    return null;
  }

  public int getReadingDirection()
  {
    return _component.getComponentOrientation().isLeftToRight()
             ? LocaleUtils.DIRECTION_LEFTTORIGHT
             : LocaleUtils.DIRECTION_RIGHTTOLEFT;
  }

  public Locale getPaintLocale()
  {
    return LocaleUtils.getDefaultableLocale(_component);
  }

  public JComponent getComponent()
  {
    return _component;
  }

  private JComponent _component;
}
