package oracle.bali.ewt.graphics;

import java.awt.Image;

/**
 * A set of images, one for each look of a component: the image is chosen
 * by the paint state bits (see <code>PaintContext</code>).
 */
public interface ImageSet
{
  /**
   * Returns the image for the paint state, or <code>null</code>.
   */
  public Image getImage(int paintState);
}
