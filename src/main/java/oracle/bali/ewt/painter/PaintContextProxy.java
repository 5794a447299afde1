/*
 * Forwards each PaintContext query to the context returned by getPaintContext. That context is
 * looked up again on every call, so a subclass may switch targets between calls and override only
 * the queries it answers differently, such as the state or the paint data.
 */
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIDefaults;

/**
 * A paint context that passes every call to another paint context;
 * subclasses override the calls they answer differently.
 */
public abstract class PaintContextProxy implements PaintContext
{
  public int getPaintState()
  {
    // getPaintContext must not return null, or every forwarded call throws a NullPointerException.
    return getPaintContext().getPaintState();
  }

  public UIDefaults getPaintUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }

  public Color getPaintBackground()
  {
    return getPaintContext().getPaintBackground();
  }

  public Color getPaintForeground()
  {
    return getPaintContext().getPaintForeground();
  }

  public Font getPaintFont()
  {
    return getPaintContext().getPaintFont();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return getPaintContext().getFontMetrics(font);
  }

  public Object getPaintData(Object key)
  {
    return getPaintContext().getPaintData(key);
  }

  public int getReadingDirection()
  {
    return getPaintContext().getReadingDirection();
  }

  public Locale getPaintLocale()
  {
    return getPaintContext().getPaintLocale();
  }

  public JComponent getComponent()
  {
    return getPaintContext().getComponent();
  }

  /**
   * Returns the paint context to pass calls to.
   */
  protected abstract PaintContext getPaintContext();
}
