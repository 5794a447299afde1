package oracle.bali.ewt.graphics;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons cut from one image holding a row of equal cells.
 */
public class IconStrip
{
  /**
   * Creates a strip.
   *
   * @param image the image holding the cells
   * @param cells the number of cells in the image
   */
  public IconStrip(Image image, int cells)
  {
    _strip = new ImageStrip(image, cells);
  }

  /**
   * Returns the icon of a cell, or <code>null</code> if the strip has no
   * image.
   */
  public Icon getIcon(int index)
  {
    Image cell = _strip.getCell(index);
    return (cell == null) ? null : new ImageIcon(cell);
  }

  private ImageStrip _strip;
}
