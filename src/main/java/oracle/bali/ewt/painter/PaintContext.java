package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIDefaults;

import oracle.bali.share.collection.StringKey;

/**
 * The information a <code>Painter</code> paints from: the state, colors,
 * font, locale, defaults and data of the thing being painted.
 *
 * <p>The paint state is a set of bits; the painters of this library read
 * these: 1 focused, 2 armed, 4 disabled, 8 selected, 0x10 rollover, 0x40
 * focus to be painted, 0x80 default button.</p>
 */
public interface PaintContext
{
  /**
   * Paint data key for the <code>ImageSet</code> to paint.
   */
  public static final Object IMAGESET_KEY = new StringKey("imageSet");

  /**
   * Paint data key for the text to paint.
   */
  public static final Object LABEL_KEY = new StringKey("label");

  /**
   * Paint data key for the <code>Icon</code> to paint.
   */
  public static final Object ICON_KEY = new StringKey("icon");

  /**
   * Returns the paint state bits.
   */
  public int getPaintState();

  /**
   * Returns the defaults to paint with.
   */
  public UIDefaults getPaintUIDefaults();

  /**
   * Returns the background color.
   */
  public Color getPaintBackground();

  /**
   * Returns the foreground color.
   */
  public Color getPaintForeground();

  /**
   * Returns the font.
   */
  public Font getPaintFont();

  /**
   * Returns the metrics of a font.
   */
  public FontMetrics getFontMetrics(Font font);

  /**
   * Returns the data stored under a key, or <code>null</code>.
   */
  public Object getPaintData(Object key);

  /**
   * Returns the reading direction: 1 left-to-right, 2 right-to-left.
   */
  public int getReadingDirection();

  /**
   * Returns the locale.
   */
  public Locale getPaintLocale();

  /**
   * Returns the component being painted, or <code>null</code>.
   */
  public JComponent getComponent();
}
