package oracle.bali.ewt.grid.hGrid;

import oracle.bali.ewt.model.TwoDModel;

/**
 * A <code>TwoDModel</code> whose rows form a tree: a row with children
 * can be expanded to show them and collapsed to hide them.
 */
public interface HTwoDModel extends TwoDModel
{
  /**
   * Expands the given row, showing its children.
   * @param column the column of the cell holding the tree
   * @param row the visible index of the row
   */
  public void expandRow(int column, int row);

  /**
   * Collapses the given row, hiding its descendants.
   * @param column the column of the cell holding the tree
   * @param row the visible index of the row
   */
  public void collapseRow(int column, int row);
}
