package oracle.bali.ewt.graphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * An icon that paints the image of an image set for the state of the
 * button it is painted for.
 */
public class ImageSetIcon implements Icon
{
  public ImageSetIcon(ImageSet imageSet)
  {
    _imageSet = imageSet;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    Image image = _imageSet.getImage(__getState(c));
    if (image != null)
      g.drawImage(image, x, y, c);
  }

  public int getIconWidth()
  {
    Image image = _getImage();
    return (image == null) ? 0 : image.getWidth(null);
  }

  public int getIconHeight()
  {
    Image image = _getImage();
    return (image == null) ? 0 : image.getHeight(null);
  }

  // Returns the paint state bits of a component
  static int __getState(Component c)
  {
    int state = 0;
    if (!c.isEnabled())
      state |= 4;
    if (c.hasFocus())
      state |= 1;

    if (c instanceof AbstractButton)
    {
      ButtonModel model = ((AbstractButton)c).getModel();
      if (model.isArmed() && model.isPressed())
        state |= 2;
      if (model.isSelected())
        state |= 8;
      if (model.isRollover())
        state |= 0x10;
    }

    return state;
  }

  private Image _getImage()
  {
    Image image = _imageSet.getImage(0);
    ImageUtils.loadImage(image);
    return image;
  }

  private ImageSet _imageSet;
}
