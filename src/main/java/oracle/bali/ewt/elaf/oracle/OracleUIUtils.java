/*
 * Static helpers for the look and feel. Two pass straight through to UIUtils, and the rest load
 * images kept under an icons folder for this class. getColorizedImage runs a loaded image through
 * the color scheme's colorizing filter, and the cImageInst, cIconInst and imageInst methods wrap
 * these in a (table, key, resource) form.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.ewt.util.ImmInsets;

/**
 * OracleUIUtils is a utility class with static routines for
 * backgrounds, insets and images
 */
public class OracleUIUtils
{
  /**
   * paint the ancestor's background under the label
   */
  public static void fillBackground(Graphics g, JComponent label)
  {
    UIUtils.fillBackground(g, label);
  }
  
  
  /**
   * get optional insets to fudge with the item
   */
  public static ImmInsets getInsets(JComponent label)
  {
    return UIUtils.getInsets(label);
  }

  /**
   * getImage
   */
  public static Image getImage(final String resource)
  {
    // The name gets an "icons/" prefix and is requested for this class, so "arrow.gif"
    // becomes "icons/arrow.gif".
    return ImageUtils.getImageResource(
              OracleUIUtils.class,
              "icons/" + resource);
  }

  /**
   * getColorizedImage
   */
  public static Image getColorizedImage(final String resource, final ColorScheme colors)
  {
    return ImageUtils.createFilteredImage(getImage(resource), colors.createColorizingFilter());
  }


  /**
   * cImageInst
   */
  public static Object cImageInst(final UIDefaults table, final Object key, final String resource)
  {
    // The table and key are ignored; the image is always colorized with the scheme
    // OracleLookAndFeel.getColorScheme returns at call time.
    return getColorizedImage(resource, oracle.bali.ewt.olaf.OracleLookAndFeel.getColorScheme());
  }

  /**
   * cIconInst
   */
  public static Object cIconInst(final UIDefaults table, final Object key, final String resource)
  {
    return new ImageIcon((Image)cImageInst(table, key, resource));
  }

  /**
   * imageInst
   */
  public static Object imageInst(final UIDefaults table, final Object key, final String resource)
  {
    return getImage(resource);
  }

} // end of class OracleUIUtils
