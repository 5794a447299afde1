package oracle.bali.ewt.graphics;

import java.awt.Color;

/**
 * Conversions between RGB colors and the CMY, HSB, HSL and HTML
 * representations used by the color editors.
 * <p>
 * Percentages run from 0 to 100 and hues from 0 to 360 degrees.
 */
public final class ColorUtils
{
  /**
   * Converts a color to cyan, magenta and yellow percentages.
   *
   * @param c the color
   * @return the cyan, magenta and yellow percentages, 0 to 100
   */
  public static int[] colorToCMY(Color c)
  {
    return new int[]
    {
      _toPercent(255 - c.getRed()),
      _toPercent(255 - c.getGreen()),
      _toPercent(255 - c.getBlue())
    };
  }

  /**
   * Converts cyan, magenta and yellow percentages to a color.
   *
   * @param cyan the cyan percentage, 0 to 100
   * @param magenta the magenta percentage, 0 to 100
   * @param yellow the yellow percentage, 0 to 100
   * @return the color
   */
  public static Color cmyToColor(int cyan, int magenta, int yellow)
  {
    return new Color(_fromPercent(100 - cyan),
                     _fromPercent(100 - magenta),
                     _fromPercent(100 - yellow));
  }

  /**
   * Converts a color to hue, saturation and brightness.
   *
   * @param c the color
   * @return the hue (0 to 360) and the saturation and brightness
   *         percentages (0 to 100)
   */
  public static double[] colorToHSB(Color c)
  {
    int r = c.getRed();
    int g = c.getGreen();
    int b = c.getBlue();
    int max = Math.max(r, Math.max(g, b));
    int min = Math.min(r, Math.min(g, b));

    // divide last, so that whole results come out exact
    double sat = (max == 0) ? 0 : (max - min) * 100.0 / max;

    return new double[] { _hue(r, g, b, max, min), sat, max * 100.0 / 255 };
  }

  /**
   * Converts hue, saturation and brightness to a color.
   *
   * @param hue the hue, 0 to 360
   * @param saturation the saturation percentage, 0 to 100
   * @param brightness the brightness percentage, 0 to 100
   * @return the color
   */
  public static Color hsbToColor(
    double hue,
    double saturation,
    double brightness)
  {
    return new Color(Color.HSBtoRGB((float)(hue / 360),
                                    (float)(saturation / 100),
                                    (float)(brightness / 100)));
  }

  /**
   * Converts red, green and blue values to hue, saturation and luminance.
   *
   * @param r the red value, 0 to 255
   * @param g the green value, 0 to 255
   * @param b the blue value, 0 to 255
   * @return the hue (0 to 360) and the saturation and luminance
   *         percentages (0 to 100)
   */
  public static double[] rgbToHSL(int r, int g, int b)
  {
    int max = Math.max(r, Math.max(g, b));
    int min = Math.min(r, Math.min(g, b));
    int sum = max + min;
    double sat;

    if (max == min)
      sat = 0;
    else if (sum <= 255)
      sat = (max - min) * 100.0 / sum;
    else
      sat = (max - min) * 100.0 / (510 - sum);

    return new double[] { _hue(r, g, b, max, min), sat, sum * 50.0 / 255 };
  }

  /**
   * Converts hue, saturation and luminance to red, green and blue values.
   *
   * @param hue the hue, 0 to 360
   * @param saturation the saturation percentage, 0 to 100
   * @param luminance the luminance percentage, 0 to 100
   * @return the red, green and blue values, 0 to 255
   */
  public static int[] hslToRGB(
    double hue,
    double saturation,
    double luminance)
  {
    double l = luminance / 100;
    double chroma = (1 - Math.abs(2 * l - 1)) * saturation / 100;
    double h = (hue % 360) / 60;
    double x = chroma * (1 - Math.abs(h % 2 - 1));
    double m = l - chroma / 2;
    double r, g, b;

    switch ((int)h)
    {
      case 0:  r = chroma; g = x;      b = 0;      break;
      case 1:  r = x;      g = chroma; b = 0;      break;
      case 2:  r = 0;      g = chroma; b = x;      break;
      case 3:  r = 0;      g = x;      b = chroma; break;
      case 4:  r = x;      g = 0;      b = chroma; break;
      default: r = chroma; g = 0;      b = x;      break;
    }

    return new int[]
    {
      (int)Math.round((r + m) * 255),
      (int)Math.round((g + m) * 255),
      (int)Math.round((b + m) * 255)
    };
  }

  /**
   * Parses an HTML color, six hexadecimal digits with or without a leading
   * '#'.
   *
   * @param html the HTML color text
   * @return the color, or <code>null</code> if the text is not a complete
   *         HTML color
   */
  public static Color htmlToColor(String html)
  {
    String digits = html.startsWith("#") ? html.substring(1) : html;

    if (digits.length() != 6)
      return null;

    try
    {
      return new Color(Integer.parseInt(digits, 16));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  /**
   * Formats a color as HTML text, "#RRGGBB".
   *
   * @param c the color
   * @return the HTML text, or an empty string for a <code>null</code> color
   */
  public static String colorToHTML(Color c)
  {
    if (c == null)
      return "";

    String hex = Integer.toHexString(c.getRGB() & 0xffffff).toUpperCase();

    return "#000000".substring(0, 7 - hex.length()) + hex;
  }

  /**
   * Returns a darker shade of a color, keeping its alpha.
   *
   * @param c the color
   * @return the darker shade
   */
  public static Color darkerShadeColor(Color c)
  {
    return new Color((int)(c.getRed() * _DARKER_FACTOR),
                     (int)(c.getGreen() * _DARKER_FACTOR),
                     (int)(c.getBlue() * _DARKER_FACTOR),
                     c.getAlpha());
  }

  // the hue in degrees; numerators are whole, so whole hues come out exact
  private static double _hue(int r, int g, int b, int max, int min)
  {
    int delta = max - min;

    if (delta == 0)
      return 0;

    if (max == r)
      return 60.0 * ((g < b) ? 6 * delta + g - b : g - b) / delta;

    if (max == g)
      return 60.0 * (2 * delta + b - r) / delta;

    return 60.0 * (4 * delta + r - g) / delta;
  }

  private static int _toPercent(int value)
  {
    return (int)Math.round(value * 100.0 / 255);
  }

  private static int _fromPercent(int percent)
  {
    return (int)Math.round(percent * 255.0 / 100);
  }

  private ColorUtils()
  {
  }

  private static final double _DARKER_FACTOR = 0.75;
}
