package oracle.bali.ewt.model;

/**
 * A <code>TwoDModel</code> storing its cells in an array. Rows may be
 * added and removed; every change fires its model event.
 */
public class ArrayTwoDModel extends AbstractTwoDModel
{
  /**
   * Creates a model of empty cells.
   * @param columnCount the number of columns, &gt;= 0
   * @param rowCount the number of rows, &gt;= 0
   */
  public ArrayTwoDModel(
    int columnCount,
    int rowCount)
  {
    if ((columnCount < 0) || (rowCount < 0))
      throw new IllegalArgumentException("Negative size");

    _columnCount = columnCount;
    _rows = new Object[rowCount][];

    for (int i = 0; i < rowCount; i++)
      _rows[i] = new Object[columnCount];
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowCount()
  {
    return _rows.length;
  }

  /**
   * Returns the data stored in the given cell.
   * @throws IndexOutOfBoundsException if there is no such cell
   */
  public Object getData(
    int column,
    int row)
  {
    return _rows[row][column];
  }

  /**
   * Stores data in the given cell and fires <code>CELLS_CHANGED</code>
   * for it.
   * @throws IndexOutOfBoundsException if there is no such cell
   */
  public void setData(
    int    column,
    int    row,
    Object data)
  {
    _rows[row][column] = data;

    fireModelEvent(TwoDModelEvent.CELLS_CHANGED, column, 1, row, 1);
  }

  /**
   * Inserts <code>count</code> rows of empty cells before the row
   * <code>start</code> (the row count appends them), and fires
   * <code>ROWS_ADDED</code> unless <code>count</code> is 0.
   * @throws IndexOutOfBoundsException if start is not in
   *  0..getRowCount()
   * @throws IllegalArgumentException if count is negative
   */
  public void addRows(
    int start,
    int count)
  {
    Object[][] rows = _rows;

    if ((start < 0) || (start > rows.length))
      throw new IndexOutOfBoundsException("Row " + start);

    if (count < 0)
      throw new IllegalArgumentException("Negative count");

    if (count == 0)
      return;

    Object[][] newRows = new Object[rows.length + count][];
    System.arraycopy(rows, 0, newRows, 0, start);
    System.arraycopy(rows, start, newRows, start + count,
                     rows.length - start);

    for (int i = start; i < start + count; i++)
      newRows[i] = new Object[_columnCount];

    _rows = newRows;

    fireModelEvent(TwoDModelEvent.ROWS_ADDED, start, count);
  }

  /**
   * Removes <code>count</code> rows from the row <code>start</code>, and
   * fires <code>ROWS_REMOVED</code> unless <code>count</code> is 0.
   * @throws IndexOutOfBoundsException if the rows do not all exist
   * @throws IllegalArgumentException if count is negative
   */
  public void removeRows(
    int start,
    int count)
  {
    Object[][] rows = _rows;

    if (count < 0)
      throw new IllegalArgumentException("Negative count");

    if ((start < 0) || (start + count > rows.length))
      throw new IndexOutOfBoundsException("Rows " + start + " to " +
                                          (start + count - 1));

    if (count == 0)
      return;

    Object[][] newRows = new Object[rows.length - count][];
    System.arraycopy(rows, 0, newRows, 0, start);
    System.arraycopy(rows, start + count, newRows, start,
                     newRows.length - start);

    _rows = newRows;

    fireModelEvent(TwoDModelEvent.ROWS_REMOVED, start, count);
  }

  private final int _columnCount;

  // One array of cells per row
  private Object[][] _rows;
}
