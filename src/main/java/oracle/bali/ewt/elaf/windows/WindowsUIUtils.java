package oracle.bali.ewt.elaf.windows;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageFilter;

import javax.swing.UIDefaults;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import oracle.bali.ewt.graphics.ImageUtils;

/**
 * Static helpers of the Windows look-and-feel: the focus rectangle and
 * the loaders of the images kept in the icons folder of this package.
 */
public class WindowsUIUtils
{
  /**
   * Draws a dotted focus rectangle covering x to x + width and y to
   * y + height.
   */
  public static void drawFocusRect(Graphics g, int x, int y,
                                   int width, int height)
  {
    BasicGraphicsUtils.drawDashedRect(g, x, y, width + 1, height + 1);
  }

  /**
   * Loads an image of the icons folder.
   */
  public static Object imageInst(UIDefaults table, Object key,
                                 String resource)
  {
    return ImageUtils.getImageResource(WindowsUIUtils.class,
                                       "icons/" + resource);
  }

  /**
   * Loads an image of the icons folder, colorized with the table's
   * EWTColorizingFilter.
   */
  public static Object cImageInst(UIDefaults table, Object key,
                                  String resource)
  {
    return ImageUtils.createFilteredImage(
             (Image)imageInst(table, key, resource),
             (ImageFilter)table.get("EWTColorizingFilter"));
  }

  private WindowsUIUtils()
  {
  }
}
