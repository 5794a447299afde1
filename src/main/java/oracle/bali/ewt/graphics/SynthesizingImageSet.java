package oracle.bali.ewt.graphics;

import java.awt.Image;

/**
 * An image strip that makes the disabled look from the normal one when
 * the strip has no disabled cell.
 */
public class SynthesizingImageSet extends ImageStrip
{
  public SynthesizingImageSet(Image image, int cells)
  {
    super(image, cells);
  }

  public Image getImage(int paintState)
  {
    if (((paintState & 4) != 0) && (getCellIndex(paintState) >= getCellCount()))
    {
      if (_disabled == null)
      {
        Image normal = super.getImage(paintState & ~4);
        if (normal != null)
          _disabled = ImageUtils.createDisabledImage(normal);
      }
      return _disabled;
    }

    return super.getImage(paintState);
  }

  private Image _disabled;
}
