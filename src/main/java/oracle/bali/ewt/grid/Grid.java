package oracle.bali.ewt.grid;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.model.NullTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.selection.Cell;

/**
 * A component showing the cells of a <code>TwoDModel</code> in columns
 * and rows, all cells of one size.  Positions inside the border are canvas
 * coordinates; the component's own coordinates are outer coordinates.
 * The grid takes the focus and keeps a focus cell.
 */
public class Grid extends LWComponent
{
  /**
   * Creates a grid of the empty model.
   * @param cellWidth the width of every column
   * @param cellHeight the height of every row
   */
  public Grid(
    int cellWidth,
    int cellHeight)
  {
    _cellWidth = cellWidth;
    _cellHeight = cellHeight;
    _model = NullTwoDModel.getTwoDModel();
    _listener = new Listener();

    setOpaque(true);
  }

  /**
   * Returns the model whose cells the grid shows.
   */
  public TwoDModel getModel()
  {
    return _model;
  }

  /**
   * Returns the number of columns, that of the model.
   */
  public int getColumnCount()
  {
    return _model.getColumnCount();
  }

  /**
   * Returns the number of rows, that of the model.
   */
  public int getRowCount()
  {
    return _model.getRowCount();
  }

  /**
   * Returns the column at a canvas x position, or -1 if none is there.
   */
  public int getColumnAt(
    int x)
  {
    return _indexAt(x, _cellWidth, getColumnCount());
  }

  /**
   * Returns the row at a canvas y position, or -1 if none is there.
   */
  public int getRowAt(
    int y)
  {
    return _indexAt(y, _cellHeight, getRowCount());
  }

  /**
   * Converts a point in the grid's own coordinates to canvas
   * coordinates.
   */
  public Point convertOuterToCanvas(
    int x,
    int y)
  {
    Insets insets = getInsets();

    return new Point(x - insets.left, y - insets.top);
  }

  /**
   * Returns the canvas x position of a column.
   */
  public int getColumnPosition(
    int column)
  {
    return column * _cellWidth;
  }

  /**
   * Returns the canvas y position of a row.
   */
  public int getRowPosition(
    int row)
  {
    return row * _cellHeight;
  }

  /**
   * Returns the width of a column.
   */
  public int getColumnWidth(
    int column)
  {
    return _cellWidth;
  }

  /**
   * Returns the height of a row.
   */
  public int getRowHeight(
    int row)
  {
    return _cellHeight;
  }

  /**
   * Returns the focus cell, or null if the grid has none.
   */
  public Cell getFocusCell()
  {
    if (_focusColumn == -1 || _focusRow == -1)
      return null;

    return new Cell(_focusColumn, _focusRow);
  }

  /**
   * Scrolls the grid so that a cell is visible.
   */
  public void scrollCellIntoView(
    int column,
    int row)
  {
    if (column < 0 || column >= getColumnCount() ||
        row < 0 || row >= getRowCount())
      return;

    Insets insets = getInsets();

    scrollRectToVisible(new Rectangle(
                          insets.left + getColumnPosition(column),
                          insets.top + getRowPosition(row),
                          _cellWidth, _cellHeight));
  }

  /**
   * Makes a cell the focus cell and asks for the focus.  With a column or
   * row of -1 the grid has no focus cell.
   * @param column the column of the new focus cell
   * @param row the row of the new focus cell
   * @param event the event causing the change, or null; not used
   */
  public void requestFocus(
    int    column,
    int    row,
    Object event)
  {
    if (column == -1 || row == -1)
    {
      column = -1;
      row = -1;
    }

    if (column != _focusColumn || row != _focusRow)
    {
      _focusColumn = column;
      _focusRow = row;
      repaint();
    }

    requestFocus();
  }

  /**
   * Returns the size of the cells and the border.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    Insets insets = getInsets();

    return new Dimension(
      getColumnCount() * _cellWidth + insets.left + insets.right,
      getRowCount() * _cellHeight + insets.top + insets.bottom);
  }

  /**
   * Returns true: the grid takes the focus.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
   * Sets the model whose cells the grid shows; null is the empty model.
   * The focus cell is cleared.
   */
  protected void setModel(
    TwoDModel model)
  {
    if (model == null)
      model = NullTwoDModel.getTwoDModel();

    if (model != _model)
    {
      _model.removeModelListener(_listener);
      _model = model;
      _model.addModelListener(_listener);

      _focusColumn = -1;
      _focusRow = -1;

      revalidate();
      repaint();
    }
  }

  private static int _indexAt(
    int position,
    int size,
    int count)
  {
    if (position < 0 || position >= size * count)
      return -1;

    return position / size;
  }

  // resizes and repaints the grid when its model changes
  private class Listener implements TwoDModelListener
  {
    public void modelChanged(
      TwoDModelEvent event)
    {
      if (_focusColumn >= getColumnCount() || _focusRow >= getRowCount())
      {
        _focusColumn = -1;
        _focusRow = -1;
      }

      revalidate();
      repaint();
    }
  }

  private final int _cellWidth;
  private final int _cellHeight;

  private TwoDModel _model;

  // the focus cell, -1 for none
  private int _focusColumn = -1;
  private int _focusRow = -1;

  private final Listener _listener;
}
