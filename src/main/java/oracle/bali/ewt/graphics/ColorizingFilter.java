package oracle.bali.ewt.graphics;

import java.awt.image.RGBImageFilter;

/**
 * An image filter that maps each gray level of an image to a color of a
 * table of 256 colors; pixels that are not gray, and the alpha of every
 * pixel, are kept.
 */
public class ColorizingFilter extends RGBImageFilter
{
  /**
   * Creates the filter.
   *
   * @param mappingTable the RGB colors that the gray levels 0 to 255
   *   become
   */
  public ColorizingFilter(int[] mappingTable)
  {
    if (mappingTable.length != 256)
      throw new IllegalArgumentException();

    _mappingTable = mappingTable;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    int red   = (rgb >> 16) & 0xFF;
    int green = (rgb >> 8) & 0xFF;
    int blue  = rgb & 0xFF;

    if ((red != green) || (green != blue))
      return rgb;

    return (rgb & 0xFF000000) | (_mappingTable[red] & 0x00FFFFFF);
  }

  private int[] _mappingTable;
}
