package oracle.bali.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;

import javax.swing.GrayFilter;

/**
 * Image utilities.  The images returned are fully loaded.
 */
public final class ImageUtils
{
  /**
   * Loads an image resource found relative to a class, or returns
   * <code>null</code> if there is no such resource.
   */
  public static Image getImageResource(Class cls, String name)
  {
    URL url = cls.getResource(name);
    if (url == null)
      return null;

    Image image = Toolkit.getDefaultToolkit().createImage(url);
    loadImage(image);
    return image;
  }

  /**
   * Returns a grayed, lighter copy of the image for a disabled look.
   */
  public static Image createDisabledImage(Image image)
  {
    if (image == null)
      return null;

    Image disabled = GrayFilter.createDisabledImage(image);
    loadImage(disabled);
    return disabled;
  }

  /**
   * Returns a copy of the image run through the filter.
   */
  public static Image createFilteredImage(Image image, ImageFilter filter)
  {
    if (image == null)
      return null;

    Image filtered = Toolkit.getDefaultToolkit().createImage(
                       new FilteredImageSource(image.getSource(), filter));
    loadImage(filtered);
    return filtered;
  }

  /**
   * Waits until the image is loaded; does nothing for <code>null</code>.
   */
  public static void loadImage(Image image)
  {
    if (image == null)
      return;

    synchronized (_sTrackerComponent)
    {
      MediaTracker tracker = new MediaTracker(_sTrackerComponent);
      tracker.addImage(image, 0);
      try
      {
        tracker.waitForID(0);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  private ImageUtils()
  {
  }

  private static final Component _sTrackerComponent = new Component()
  {
  };
}
