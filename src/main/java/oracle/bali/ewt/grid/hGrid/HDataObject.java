package oracle.bali.ewt.grid.hGrid;

/**
 * The data of a cell holding a row of a tree: the user's value together
 * with the row's place in the tree.
 */
public interface HDataObject
{
  /**
   * Returns the user's value of the cell.
   */
  public Object getData();

  /**
   * Returns the depth of the row; root rows have depth 0.
   */
  public int getDepth();

  /**
   * Returns true if the row is expanded.
   */
  public boolean isExpanded();

  /**
   * Returns true if the row has, or is said to have, children.
   */
  public boolean hasChildren();

  /**
   * Returns the row index of the parent row, or -1 for a root row.
   */
  public int getParentRow();
}
