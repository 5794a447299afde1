package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.image.CropImageFilter;

/**
 * An image set cut from one image holding a row of equal cells.  The
 * cells hold, in rows of five, the normal, armed, disabled, focused and
 * rollover looks; the second row of five the same looks selected.
 * A state whose cell is missing gets the first cell of its row.
 */
public class ImageStrip implements ImageSet
{
  /**
   * Creates a strip.
   *
   * @param cells the number of cells in the image
   */
  public ImageStrip(Image image, int cells)
  {
    if (cells <= 0)
      throw new IllegalArgumentException();

    _image = image;
    _cells = new Image[cells];
  }

  /**
   * Returns the number of cells.
   */
  public int getCellCount()
  {
    return _cells.length;
  }

  public Image getImage(int paintState)
  {
    int index = getCellIndex(paintState);
    if (index >= _cells.length)
      index = (index / 5) * 5;
    if (index >= _cells.length)
      index = 0;

    return getCell(index);
  }

  /**
   * Returns the image of a cell, or <code>null</code> if the strip has
   * no image.
   */
  public synchronized Image getCell(int index)
  {
    if ((_cells[index] == null) && (_image != null))
    {
      ImageUtils.loadImage(_image);
      int width  = _image.getWidth(null) / _cells.length;
      int height = _image.getHeight(null);

      if (_cells.length == 1)
        _cells[index] = _image;
      else
        _cells[index] = ImageUtils.createFilteredImage(
                          _image,
                          new CropImageFilter(index * width, 0,
                                              width, height));
    }

    return _cells[index];
  }

  /**
   * Returns the index of the cell for a paint state.
   */
  protected int getCellIndex(int paintState)
  {
    int look;
    if ((paintState & 4) != 0)
      look = 2;
    else if ((paintState & 2) != 0)
      look = 1;
    else if ((paintState & 0x10) != 0)
      look = 4;
    else if ((paintState & 0x41) != 0)
      look = 3;
    else
      look = 0;

    return ((paintState & 8) != 0) ? look + 5 : look;
  }

  private Image   _image;
  private Image[] _cells;
}
