package oracle.bali.ewt.selection;

/**
 * A cell of a grid, given by its column and its row.
 */
public class Cell
{
  /**
   * Creates a cell.
   * @param column the column of the cell
   * @param row the row of the cell
   */
  public Cell(
    int column,
    int row)
  {
    this.column = column;
    this.row = row;
  }

  /**
   * The column of the cell.
   */
  public final int column;

  /**
   * The row of the cell.
   */
  public final int row;
}
