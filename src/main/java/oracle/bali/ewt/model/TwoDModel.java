package oracle.bali.ewt.model;

/**
 * A model holding data in cells arranged in columns and rows. Listeners
 * added with <code>addModelListener</code> are told about rows added or
 * removed and cells changed.
 */
public interface TwoDModel
{
  /**
   * Returns the number of columns in the model.
   */
  public int getColumnCount();

  /**
   * Returns the number of rows in the model.
   */
  public int getRowCount();

  /**
   * Returns the data stored in the given cell.
   * @param column the column index of the cell, &gt;= 0
   * @param row the row index of the cell, &gt;= 0
   */
  public Object getData(int column, int row);

  /**
   * Stores data in the given cell.
   * @param column the column index of the cell, &gt;= 0
   * @param row the row index of the cell, &gt;= 0
   * @param data the new data of the cell
   */
  public void setData(int column, int row, Object data);

  /**
   * Adds a listener told about the changes of this model.
   */
  public void addModelListener(TwoDModelListener listener);

  /**
   * Removes a listener added with <code>addModelListener</code>.
   */
  public void removeModelListener(TwoDModelListener listener);
}
