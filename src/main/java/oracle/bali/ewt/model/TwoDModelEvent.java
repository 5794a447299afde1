package oracle.bali.ewt.model;

import java.util.EventObject;

/**
 * Describes a change of a <code>TwoDModel</code>: its id tells what
 * changed, and the column and row ranges tell where. The indices are those
 * of the model after the change, except for removed rows, whose indices
 * are those they had before the change.
 */
public class TwoDModelEvent extends EventObject
{
  /**
   * Id of the event fired after rows are added.
   */
  public static final int ROWS_ADDED = 2004;

  /**
   * Id of the event fired after rows are removed.
   */
  public static final int ROWS_REMOVED = 2005;

  /**
   * Id of the event fired after the data of cells changed.
   */
  public static final int CELLS_CHANGED = 2007;

  /**
   * Creates an event.
   * @param source the model that changed
   * @param id what changed, such as <code>ROWS_ADDED</code>
   * @param column the first column concerned
   * @param columnCount the number of columns concerned
   * @param row the first row concerned
   * @param rowCount the number of rows concerned
   */
  public TwoDModelEvent(
    Object source,
    int    id,
    int    column,
    int    columnCount,
    int    row,
    int    rowCount)
  {
    super(source);

    _id = id;
    _column = column;
    _columnCount = columnCount;
    _row = row;
    _rowCount = rowCount;
  }

  /**
   * Returns what changed, such as <code>ROWS_ADDED</code>.
   */
  public int getID()
  {
    return _id;
  }

  /**
   * Returns the first column concerned.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns the number of columns concerned.
   */
  public int getColumnCount()
  {
    return _columnCount;
  }

  /**
   * Returns the first row concerned.
   */
  public int getRow()
  {
    return _row;
  }

  /**
   * Returns the number of rows concerned.
   */
  public int getRowCount()
  {
    return _rowCount;
  }

  public String toString()
  {
    return getClass().getName() + "[id=" + _id + ",column=" + _column +
           ",columnCount=" + _columnCount + ",row=" + _row +
           ",rowCount=" + _rowCount + "]";
  }

  private final int _id;
  private final int _column;
  private final int _columnCount;
  private final int _row;
  private final int _rowCount;
}
