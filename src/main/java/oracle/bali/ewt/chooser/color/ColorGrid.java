package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * A grid of color swatches, one for each color of a color palette (a
 * <code>TwoDModel</code> of <code>Color</code>s; a null cell shows a
 * slash).  A cell may be selected and, in a drop down, armed.  Outside a
 * drop down a click or the arrow keys select a cell; in a drop down the
 * mouse arms the cell it is over and the drop down does the selecting.
 * A change of the selected color fires a <code>selectedColor</code>
 * property change.
 */
class ColorGrid extends Grid
{
  /**
   * Creates a grid of the empty palette.
   */
  public ColorGrid()
  {
    super(_CELL_SIZE, _CELL_SIZE);

    _listener = new Listener();
    _keyListener = new KeyHandler();

    addMouseListener(_listener);
    addMouseMotionListener(_listener);
    addKeyListener(_keyListener);

    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
   * Sets whether the grid is shown in a drop down, where the mouse arms
   * cells instead of selecting them.
   */
  public void setInDropDown(
    boolean inDropDown)
  {
    _inDropDown = inDropDown;
  }

  /**
   * Sets the colors shown; null shows none.  The selected color stays
   * selected if the new palette holds it.
   */
  public void setColorPalette(
    TwoDModel colorPalette)
  {
    setModel(colorPalette);

    _armedColumn = -1;
    _armedRow = -1;

    // find the selected color again, firing only if it is gone
    _selectedColumn = -1;
    _selectedRow = -1;
    setSelectedColor(_selectedColor);
  }

  /**
   * Returns the colors shown, the grid's model.
   */
  public TwoDModel getColorPalette()
  {
    return getModel();
  }

  /**
   * Selects the first cell holding the color, or no cell if the color is
   * null or not in the palette.  Fires a <code>selectedColor</code>
   * property change when the selection changes.
   */
  public void setSelectedColor(
    Color color)
  {
    TwoDModel palette = getColorPalette();

    if (color != null)
    {
      for (int row = 0; row < palette.getRowCount(); row++)
      {
        for (int col = 0; col < palette.getColumnCount(); col++)
        {
          if (color.equals(palette.getData(col, row)))
          {
            _setSelectedCell(col, row);
            return;
          }
        }
      }
    }

    _setSelectedCell(-1, -1);
  }

  /**
   * Returns the column of the selected cell, or -1 if none is selected.
   */
  public int getSelectedColumn()
  {
    return _selectedColumn;
  }

  /**
   * Returns the row of the selected cell, or -1 if none is selected.
   */
  public int getSelectedRow()
  {
    return _selectedRow;
  }

  /**
   * Arms a cell, shown highlighted; -1 arms none.
   */
  public void setArmedCell(
    int column,
    int row)
  {
    if (column != _armedColumn || row != _armedRow)
    {
      _armedColumn = column;
      _armedRow = row;
      repaint();
    }
  }

  /**
   * Returns the column of the armed cell, or -1 if none is armed.
   */
  public int getArmedColumn()
  {
    return _armedColumn;
  }

  /**
   * Returns the row of the armed cell, or -1 if none is armed.
   */
  public int getArmedRow()
  {
    return _armedRow;
  }

  /**
   * Returns the palette color nearest to a color in the RGB space, or null
   * if the color is null or the palette holds no color.
   */
  public Color getClosestColor(
    Color color)
  {
    if (color == null)
      return null;

    TwoDModel palette = getColorPalette();
    Color closest = null;
    int closestDistance = Integer.MAX_VALUE;

    for (int row = 0; row < palette.getRowCount(); row++)
    {
      for (int col = 0; col < palette.getColumnCount(); col++)
      {
        Color cellColor = (Color)palette.getData(col, row);

        if (cellColor == null)
          continue;

        int red = cellColor.getRed() - color.getRed();
        int green = cellColor.getGreen() - color.getGreen();
        int blue = cellColor.getBlue() - color.getBlue();
        int distance = red * red + green * green + blue * blue;

        if (distance < closestDistance)
        {
          closest = cellColor;
          closestDistance = distance;
        }
      }
    }

    return closest;
  }

  /**
   * Returns the accessible name of a cell showing a color (null for no
   * color).
   */
  public String getAccessibleName(
    int   column,
    int   row,
    Color color)
  {
    return _getColorString(_ACCESS_RESOURCE_FILE, color);
  }

  /**
   * Returns the tool tip of the cell under the mouse: its red, green and
   * blue values.
   */
  public String getToolTipText(
    MouseEvent e)
  {
    Point p = convertOuterToCanvas(e.getX(), e.getY());
    int col = getColumnAt(p.x);
    int row = getRowAt(p.y);

    if (col == -1 || row == -1)
      return null;

    String tip = _getColorString(_RESOURCE_FILE,
                                 (Color)getColorPalette().getData(col, row));

    return "<html>" + tip.replace("\n", "<br>") + "</html>";
  }

  /**
   * Releases the palette and the listeners of the grid.
   */
  public void dispose()
  {
    removeMouseListener(_listener);
    removeMouseMotionListener(_listener);
    removeKeyListener(_keyListener);
    ToolTipManager.sharedInstance().unregisterComponent(this);

    setModel(null);
    _selectedColor = null;
  }

  protected void paintComponent(
    Graphics g)
  {
    super.paintComponent(g);

    TwoDModel palette = getColorPalette();
    Insets insets = getInsets();
    boolean enabled = isEnabled();

    Color foreground = getForeground();
    if (foreground == null)
      foreground = Color.black;

    Color background = getBackground();
    if (background == null)
      background = Color.white;

    Color armedColor = UIManager.getColor("List.selectionBackground");
    if (armedColor == null)
      armedColor = foreground;

    boolean paintFocus = hasFocus() && !_inDropDown;
    int focusColumn = getFocusCell() == null ? -1 : getFocusCell().column;
    int focusRow = getFocusCell() == null ? -1 : getFocusCell().row;

    for (int row = 0; row < palette.getRowCount(); row++)
    {
      for (int col = 0; col < palette.getColumnCount(); col++)
      {
        int x = insets.left + getColumnPosition(col);
        int y = insets.top + getRowPosition(row);
        int w = getColumnWidth(col);
        int h = getRowHeight(row);

        Color color = (Color)palette.getData(col, row);

        // the swatch, a slash for no color
        if (color != null)
        {
          g.setColor(enabled ? color : _blend(color, background));
          g.fillRect(x + 3, y + 3, w - 6, h - 6);
        }
        else
        {
          g.setColor(enabled ? foreground : Color.gray);
          g.drawLine(x + 3, y + h - 4, x + w - 4, y + 3);
        }

        g.setColor(Color.gray);
        g.drawRect(x + 3, y + 3, w - 7, h - 7);

        // armed cells are framed in the selection color, selected ones
        // in the foreground
        boolean armed = col == _armedColumn && row == _armedRow;
        boolean selected = col == _selectedColumn && row == _selectedRow;

        if (armed || selected)
        {
          g.setColor(!enabled ? Color.gray : armed ? armedColor : foreground);
          g.drawRect(x, y, w - 1, h - 1);
          g.drawRect(x + 1, y + 1, w - 3, h - 3);
        }

        if (paintFocus && col == focusColumn && row == focusRow)
        {
          g.setColor(foreground);
          BasicGraphicsUtils.drawDashedRect(g, x + 2, y + 2, w - 4, h - 4);
        }
      }
    }
  }

  // selects a cell and fires the change of the selected color
  private void _setSelectedCell(
    int column,
    int row)
  {
    Color color = (column == -1 || row == -1) ? null
      : (Color)getColorPalette().getData(column, row);

    if (column == _selectedColumn && row == _selectedRow &&
        (color == null ? _selectedColor == null : color.equals(_selectedColor)))
      return;

    Color oldColor = _selectedColor;

    _selectedColumn = column;
    _selectedRow = row;
    _selectedColor = color;

    repaint();

    firePropertyChange(_PROPERTY_SELECTED_COLOR, oldColor, color);
  }

  private String _getColorString(
    String bundleName,
    Color  color)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(
                              bundleName,
                              LocaleUtils.getDefaultableLocale(this));

    if (color == null)
      return bundle.getString(_KEY_NO_COLOR);

    return new MessageFormat(bundle.getString(_KEY_TOOLTIP)).format(
             new Object[] { IntegerUtils.getInteger(color.getRed()),
                            IntegerUtils.getInteger(color.getGreen()),
                            IntegerUtils.getInteger(color.getBlue()) });
  }

  // the color halfway to the background, for a disabled swatch
  private static Color _blend(
    Color color,
    Color background)
  {
    return new Color((color.getRed() + background.getRed()) / 2,
                     (color.getGreen() + background.getGreen()) / 2,
                     (color.getBlue() + background.getBlue()) / 2);
  }

  // outside a drop down a press selects; in a drop down the mouse arms
  private class Listener extends MouseAdapter
  {
    public void mousePressed(
      MouseEvent e)
    {
      if (_inDropDown || !isEnabled() || !SwingUtilities.isLeftMouseButton(e))
        return;

      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int col = getColumnAt(p.x);
      int row = getRowAt(p.y);

      if (col != -1 && row != -1)
      {
        requestFocus(col, row, e);
        _setSelectedCell(col, row);
      }
      else
      {
        requestFocus();
      }
    }

    public void mouseMoved(
      MouseEvent e)
    {
      if (_inDropDown)
      {
        Point p = convertOuterToCanvas(e.getX(), e.getY());
        setArmedCell(getColumnAt(p.x), getRowAt(p.y));
      }
    }

    public void mouseDragged(
      MouseEvent e)
    {
      mouseMoved(e);
    }

    public void mouseExited(
      MouseEvent e)
    {
      if (_inDropDown)
        setArmedCell(-1, -1);
    }
  }

  // outside a drop down the arrow keys move the selection
  private class KeyHandler extends KeyAdapter
  {
    public void keyPressed(
      KeyEvent e)
    {
      int columns = getColumnCount();
      int rows = getRowCount();

      if (_inDropDown || !isEnabled() || columns == 0 || rows == 0)
        return;

      int col = _selectedColumn;
      int row = _selectedRow;

      switch (e.getKeyCode())
      {
        case KeyEvent.VK_LEFT:
          col--;
          break;
        case KeyEvent.VK_RIGHT:
          col++;
          break;
        case KeyEvent.VK_UP:
          row--;
          break;
        case KeyEvent.VK_DOWN:
          row++;
          break;
        default:
          return;
      }

      // without a selection, the first cell; otherwise stay in the grid
      if (_selectedColumn == -1 || _selectedRow == -1)
      {
        col = 0;
        row = 0;
      }
      else
      {
        col = Math.max(0, Math.min(columns - 1, col));
        row = Math.max(0, Math.min(rows - 1, row));
      }

      requestFocus(col, row, e);
      scrollCellIntoView(col, row);
      _setSelectedCell(col, row);

      e.consume();
    }
  }

  private static final int _CELL_SIZE = 18;

  private static final String _PROPERTY_SELECTED_COLOR = "selectedColor";

  private static final String _RESOURCE_FILE =
    "oracle.bali.ewt.resource.JEWTBundle";

  private static final String _ACCESS_RESOURCE_FILE =
    "oracle.bali.ewt.resource.AccessibilityBundle";

  private static final String _KEY_TOOLTIP = "COLORPALETTE.TOOLTIP";

  private static final String _KEY_NO_COLOR = "COLORPALETTE.NO_COLOR";

  private final Listener _listener;
  private final KeyHandler _keyListener;

  private boolean _inDropDown;

  // the selected cell, -1 for none, and its color
  private int _selectedColumn = -1;
  private int _selectedRow = -1;
  private Color _selectedColor;

  // the armed cell, -1 for none
  private int _armedColumn = -1;
  private int _armedRow = -1;
}
