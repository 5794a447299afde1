package oracle.bali.ewt.graphics;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Font utilities.
 */
public final class FontUtils
{
  /**
   * Returns the average width of a character in the font, at least one.
   */
  public static int getAverageWidth(Font font)
  {
    return getAverageWidth(_sMetricsComponent.getFontMetrics(font));
  }

  /**
   * Returns the average width of a character of the font metrics, at least
   * one: the width of the letters of the alphabet divided by their count.
   */
  public static int getAverageWidth(FontMetrics metrics)
  {
    return Math.max(1, metrics.stringWidth(_SAMPLE) / _SAMPLE.length());
  }

  private FontUtils()
  {
  }

  private static final String _SAMPLE =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

  // A lightweight component, only asked for font metrics
  private static final Component _sMetricsComponent = new Component()
  {
  };
}
