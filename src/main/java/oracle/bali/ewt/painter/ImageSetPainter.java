package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.bali.ewt.graphics.ImageSet;
import oracle.bali.ewt.graphics.ImageUtils;

/**
 * Paints the image of an image set for the paint state.  The image set
 * is given, or found in the defaults under a key, or else in the paint
 * data under <code>PaintContext.IMAGESET_KEY</code>.
 */
public class ImageSetPainter extends AbstractPainter
{
  public ImageSetPainter()
  {
    this(null, null);
  }

  public ImageSetPainter(ImageSet imageSet)
  {
    this(imageSet, null);
  }

  /**
   * Creates a painter of the image set found in the defaults under a key.
   */
  public ImageSetPainter(Object uiKey)
  {
    this(null, uiKey);
  }

  private ImageSetPainter(ImageSet imageSet, Object uiKey)
  {
    _imageSet = imageSet;
    _uiKey    = uiKey;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Image image = _getImage(context);
    if (image == null)
      return new Dimension();

    ImageUtils.loadImage(image);
    return new Dimension(image.getWidth(null), image.getHeight(null));
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Image image = _getImage(context);
    if (image != null)
      g.drawImage(image, x, y, context.getComponent());
  }

  public int getRepaintFlags(PaintContext context)
  {
    return 0x1F | 0x40;
  }

  /**
   * Returns the image set painted.
   */
  protected ImageSet getImageSet(PaintContext context)
  {
    if (_imageSet != null)
      return _imageSet;

    if (_uiKey != null)
      return (ImageSet)context.getPaintUIDefaults().get(_uiKey);

    return (ImageSet)context.getPaintData(PaintContext.IMAGESET_KEY);
  }

  private Image _getImage(PaintContext context)
  {
    ImageSet imageSet = getImageSet(context);
    return (imageSet == null) ? null
                              : imageSet.getImage(context.getPaintState());
  }

  private ImageSet _imageSet;
  private Object   _uiKey;
}
