package oracle.bali.ewt.model;

/**
 * An empty <code>TwoDModel</code>, with no columns and no rows. It never
 * changes, so it fires no events, and one shared instance serves all.
 */
public final class NullTwoDModel implements TwoDModel
{
  /**
   * Returns the shared empty model.
   */
  public static TwoDModel getTwoDModel()
  {
    return _sInstance;
  }

  private NullTwoDModel()
  {
  }

  public int getColumnCount()
  {
    return 0;
  }

  public int getRowCount()
  {
    return 0;
  }

  /**
   * Always throws, since the model has no cells.
   * @throws IndexOutOfBoundsException always
   */
  public Object getData(
    int column,
    int row)
  {
    throw _noCell(column, row);
  }

  /**
   * Always throws, since the model has no cells.
   * @throws IndexOutOfBoundsException always
   */
  public void setData(
    int    column,
    int    row,
    Object data)
  {
    throw _noCell(column, row);
  }

  /**
   * Does nothing, since the model never changes.
   */
  public void addModelListener(TwoDModelListener listener)
  {
  }

  /**
   * Does nothing, since the model never changes.
   */
  public void removeModelListener(TwoDModelListener listener)
  {
  }

  private static IndexOutOfBoundsException _noCell(
    int column,
    int row)
  {
    return new IndexOutOfBoundsException("No cell " + column + ", " + row +
                                         " in an empty model");
  }

  private static final TwoDModel _sInstance = new NullTwoDModel();
}
