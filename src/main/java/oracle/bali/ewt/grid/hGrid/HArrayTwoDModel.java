/*
 * Keeps a tree of rows in a flat ArrayTwoDModel in depth-first order and exposes only the rows
 * whose ancestors are all expanded as a plain two-dimensional model. Column 0 of every stored row
 * holds a Data object carrying the user's value, the depth, the parent's store index and the
 * expanded and has-children flags. _visibleToStoreTable maps each visible index to its store index
 * in ascending order. Methods named with "Expanded", and the tree operations, take store indices;
 * getData, setData, expandRow and collapseRow take visible indices. Every insert or remove first
 * updates the store, the table and the parent pointers, and only then fires its model event.
 */
package oracle.bali.ewt.grid.hGrid;

import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModelEvent;

/**
 * HArrayTwoDModel is a reference implementation of the HTwoDModel
 * interface, and is modelled after ArrayTwoDModel.
 */
public class HArrayTwoDModel extends AbstractTwoDModel
  implements HTwoDModel
{
  /**
   * Constant returned by methods which should return a row index
   * but cannot, because the specified row is not currently visible.
   * The value of this constant is -1.
   */
  public static final int ROW_NOT_VISIBLE = -1;
  
  /**
   * Constant used by methods which take the row number of a row's
   * parent as an argument. When ROOT_PARENT_INDEX is passed as the
   * parent row number, the method is treating the passed in row as
   * a root row. The value of this constant is -1.
   */
  public static final int ROOT_PARENT_INDEX = -1;
  
  /**
   * Constructor. The number of columns must always be greater than 0.
   * 
   * @param columnCount The number of columns in the model. Must be at least 1.
   * @param rowCount The number of rows in the model, 
   *        as root rows. 
   */
  public HArrayTwoDModel(
    int columnCount, 
    int rowCount)
  {
    if (columnCount <= 0)
      throw new IllegalArgumentException("Must have at least one column");
      
    _store = new ArrayTwoDModel(columnCount, 0);    

    // Builds the table through the same path as later inserts; with a rowCount of 0 it returns at
    // once and the table stays null.
    addRowsAtDepth(0, rowCount, 0, ROOT_PARENT_INDEX);
  }

  // ---- TwoDModel implementation -----------------------------------------
  
  public int getColumnCount()
  {
    return _store.getColumnCount();
  }

  /**
   * Returns the number of <b>currently visible</b> rows in the grid. 
   * @return the number of visible rows in the grid
   */
  public final int getRowCount()
  {
    // The table is null until a first row becomes visible, so an empty model reports zero here.
    if (_visibleToStoreTable == null)
      return 0;

    return _visibleToStoreTable.length;
  }
  
  /**
   * Return the data stored in the given cell.
   * @param column The column index of the cell to fetch, &gt;= 0
   * @param row The row index of the cell to fetch, &gt;= 0
   * @return The data stored in the cell specified.
   */
  public final Object getData(
    int column, 
    int row)
  {
    // Column 0 comes back as the Data wrapper, not the user's value; HCellHandler.getWrappedData
    // unwraps it.
    return getExpandedData(column, _visibleToStoreTable[row]);
  }
  
  /**
   * Sets the data stored in the given cell.
   */
  public final void setData(
    int column, 
    int row, 
    Object value)
  {
    setExpandedData(column, _visibleToStoreTable[row], value);
  }
  
  // implements HTwoDModel.expandRow
  public final void expandRow(
    int column, 
    int row)
  {
    if (column != 0)
      throw new IllegalArgumentException();
      
    // Translates the visible index to a store index, since the expand logic walks store rows.
    expandExpandedRow(_visibleToStoreTable[row]);
  }
  
  // implements HTwoDModel.collapseRow
  public final void collapseRow(
    int column, 
    int row)
  {
    if (column != 0)
      throw new IllegalArgumentException();
      
    collapseExpandedRow(_visibleToStoreTable[row]);
  }
  
    // ---- HArrayTwoDModel - Convenience methods for accessing the table --- 
  
  /**
   * Returns the number of rows in the model, expanded and collapsed.
   */ 
  public int getExpandedRowCount()
  {
    return _store.getRowCount();
  }

  /**
   * Returns the data value stored in the specified row, without considering
   * expansion status.  Still uses visible column indices.
   */
  public Object getExpandedData(
    int column, 
    int row)
  {
    return _store.getData(column, row);
  }  
  
  /**
   * Sets the data stored in the specified cell, without considering expansion
   * status.
   */
  public void setExpandedData(
    int column, 
    int row, 
    Object value)
  {
    // Column 0 must keep its Data object, so the new value goes inside the existing wrapper and
    // the wrapper is stored again, keeping depth, parent and flags.
    if (column == 0)
    {
      Data data = _getRowHData(row);
      data._data = value;
      value = data;
    }

    setStoreData(column, row, value);
  }
  
  /**
   * Returns true if the row at the given visible index is expanded.
   */
  public boolean isRowExpanded(
    int column, 
    int row)
  { 
    // Takes a visible index, unlike the other row methods of this section.
    row = _visibleToStoreTable[row];

    Data data = _getRowHData(row);
    if (data.isExpanded())
      return true;
    else
      return false;
  }

  /**
   * Expands the row specified. Does nothing if the row is already expanded.
   */ 
  public void expandExpandedRow(
    int row)
  {
    // Works on a store index; the row does not have to be visible.
    Data data = _getRowHData(row);
    
    // Short-circuit if the row is already expanded
    if (data.isExpanded())
      return;
    
    // The flag is set even for a hidden row, so its children show up later when an ancestor is
    // expanded and the descendant walks see this row as open.
    data._expanded = true;
    
    // 1) Send an invalidate event on the row (updating the disclosed icon)
    sendCellInvalidateEvent(0, row);
    
    // 2) If the row is hidden, short-circuit and do nothing more
    if (!isRowVisible(row))
      return;

    // 4) If I don't have children, do nothing
    if (! data._hasChildren)
      return;

    // 5) Claim out a number of rows from the table equal to the number of
    //    visible descendants
    int descendants = _getVisibleDescendantCount(row);
    
    // The row is visible here, so its children go directly after its own visible position.
    int start = getVisibleIndex(row) + 1;

    // Opens a gap of zeroed slots, which the loop below fills with store indices.
    _expandTable(start, descendants);
    
    // 6) Loop through the descendants adding them to the table
    int[] t = _visibleToStoreTable;  
    // Any later row at this depth or shallower ends the subtree, because rows are stored
    // depth-first.
    int myDepth = data.getDepth();
    int userRows = getExpandedRowCount();
    int offset = start;
    // Starts at the first child; offset walks the gap in step with each row placed.
    row++;
    
    for (; 
         row < userRows; 
         row++, offset++)
    {
      Data descendantData = _getRowHData(row);
      if (descendantData.getDepth() <= myDepth)
        break;
      
      // Store rows are placed in ascending order, which keeps the table sorted for
      // _findNewVisibleIndex.
      t[offset] = row;
      
      // If this row has children, and is not expanded, jump over the children
      if (descendantData.hasChildren() && !descendantData.isExpanded())
      {
        // Skips a collapsed child's subtree; the loop's own increment then moves past its last
        // descendant. Example: row 5 with children 6 (collapsed, holding 7 and 8) and 9 fills
        // slots with 6 and 9 only.
        row += getDescendantCount(row);
      }
    }

    // 7) Fire a model event for the added rows
    fireModelEvent(TwoDModelEvent.ROWS_ADDED, start, descendants);
  }
  
  /**
   * Collapses the row specified. Does nothing if the row is already 
   * collapsed.
   */
  public void collapseExpandedRow(
    int row)
  {
    // A collapsed row already has no visible descendants in the table, hence the early return.
    Data data = _getRowHData(row);

    if (!data.isExpanded())
      return;
    
    // A hidden row owns no table entries, so only the flag changes and no event is fired.
    if (!isRowVisible(row))
    {
      data._expanded = false;
      return;
    }
    
    // Save these for event
    int count = -1;
    // Stays -1 when nothing leaves the table, which suppresses the remove event.
    int start = -1;

    // Determine if we must remove rows from the table
    if (data._hasChildren)
    {
      // Remove the visible descendants from the table
      count = _getVisibleDescendantCount(row);
      // Must be counted while the flag is still true, since _getVisibleDescendantCount returns 0
      // for a collapsed row.
      start = getVisibleIndex(row) + 1;

      // Drops the contiguous run of visible descendants that follows the row.
      _shrinkTable(start, count);
    }
    
    // Mark collapsed
    data._expanded = false;
    
    // Fire the model event if rows were removed
    if (count != -1)
    {
      // Fired after the table shrinks and the flag is cleared, so listeners see the new state.
      fireModelEvent(TwoDModelEvent.ROWS_REMOVED, start, count);
    }

    // Mark row invalid
    sendCellInvalidateEvent(0, row);
  }

  /**
   * Accepts an expanded row index and returns the visible index for that row.
   * Returns ROW_NOT_VISIBLE if the specified row is not currently visible.<br><br>
   * The following segment of code shows how you would iterate through the visible
   * rows of a grid, and get their expanded row indexes:<br>
   * <p><code>
   * int rowCount = model.getRowCount();<br>
   * for (i = 0; i &lt; rowCount; i++)<br>
   * {<br>
   *   expandedRow = model.getExpandedIndex(i);<br>
   *   doSomethingUseful(i, expandedRow);<br>
   * }
   *</code></p>
   */
  public int getVisibleIndex(
    int row)
  {
    // For a visible row the scan below finds the entry equal to the row itself.
    if (!isRowVisible(row))
      return ROW_NOT_VISIBLE;
    
    // Linear scan of the table; cost grows with the number of visible rows.
    return _findNewVisibleIndex(row);
  }
  
  /**
   * Accepts a visible row index and returns the absolute row index for that
   * row. <br><br>
   * The following segment of code shows how you would iterate through the 
   * collapsed and expanded rows of the grid:<br>
   * <p><code>
   * int rowCount = model.getRowCount(); <br>
   * for (i = 0; i &lt; rowCount; i++) <br>
   * {<br>
   *   expandedRow = model.getExpandedIndex(i);<br>
   *   doSomethingUseful(expandedRow);<br>
   * } 
   * </code></p>
   * @return the expanded row index
   */
  public int getExpandedIndex(
    int visibleRow)
  { 
    // Returns -1, the same value as ROW_NOT_VISIBLE, while no row has ever been visible.
    int result = -1;

    if (_visibleToStoreTable != null)
      result = _visibleToStoreTable[visibleRow];

    return result;
  }

  /**
   * Inserts <code>numberOfRows</code> child rows directly under the 
   * row specified.
   */
  public void addChildrenRows(
    int parentRow, 
    int numberOfRows)
  {  
    // Inserts right after the parent, so the new rows come before any children it already has.
    addRowsAtDepth(
      parentRow + 1,        // The row to add after
      numberOfRows,                     // The number of rows to add
      _getRowDepth(parentRow) + 1,      // The depth at which to add them
      parentRow                         // The parent row of the rows to add
      );
  }

  /**
   * Inserts <code>numberOfRows</code> root rows into the grid.  The rows
   * are inserted before the row specified, which must be a root row or
   * the end of the table.
   */
  public void addRootRows(
    int beforeRow, 
    int numberOfRows)
  {
    // handle the special case when beforeRow is end of the table
    if ( beforeRow < getExpandedRowCount()) 
    {
      // If we're trying to insert a set of root level children
      // before a non-root level node fail.
      if (_getRowDepth(beforeRow) > 0)
      {
        // Inserting roots inside a subtree would split it from its parent.
        throw new IllegalArgumentException("Can't insert root item here");
      }
    }
    
    // beforeRow equal to the row count appends at the end.
    addRowsAtDepth(
      beforeRow,            // The row to add before
      numberOfRows,                     // The number of rows to add
      0,                                // The depth at which to add them
      ROOT_PARENT_INDEX                 // The parent row of the rows to add
      );
  }

  /**
   * Returns the offset row of a row with the same parent that follows 
   * a set of descendents owned by the specified row. If the API "afterRow" 
   * is at the root level, new rows are added at the root level.
   */
  public int addSiblingRows(
    int afterRow, 
    int numberOfRows)
  { 
    // The new rows share afterRow's depth and parent.
    int depth = _getRowDepth(afterRow);
    int parentIndex = getParentRow(afterRow);
    
    // Skips afterRow and its whole subtree. Example: afterRow 3 with two descendants gives 3 + 1 +
    // 2 = 6.
    int lastRow = afterRow + (1 + getDescendantCount(afterRow));

    addRowsAtDepth(lastRow, numberOfRows, depth, parentIndex);

    // This is the store index of the first added row.
    return lastRow;
  }
  
  /**
   * Removes <code>numberOfRows</code> of rows starting at startRow.  Removes 
   * the <em>same</em> number of rows from all columns.  It is legal to
   * to delete parents of descendent rows.  It is illegal to call
   * <code>removeRows</code> on a mix of rows with different
   * depths in one call.  Returns the number of rows removed,
   * descendants included.
   */
  public int removeRows(
    int startRow, 
    int numberOfRows)
  {
    // Total store rows removed, subtrees included.
    int removeCount = 0;

    // Legality test
    int depth = _getRowDepth(startRow);

    // Master row count
    int masterRowIndex = startRow;
    // Taken before anything changes; -1 means the first removed row is hidden.
    int firstVisibleRow = getVisibleIndex(startRow);
    
    // Remember the parent
    int parentRow = getParentRow(startRow);
    
    // Legality check - ensure all rows have same depth, else throw exception
    // Keeps track of full row count
    // The "i" defines how many legal rows to delete
    for (int i = 0; i < numberOfRows; i++)
    {
      // If we aren't at the same depth bail.
      if (_getRowDepth(masterRowIndex) != depth) 
        throw new IllegalArgumentException("Illegal numberOfRows");

      // Compute the number of descendants that need to be removed too.
      int deleteDescendants = getDescendantCount(masterRowIndex) + 1;

      // Steps over one sibling and its whole subtree to the next row to check.
      masterRowIndex += deleteDescendants;
      removeCount += deleteDescendants;
    }
    
    // Note
    // No exception so far - no data ever really changed until this point
    
    // 2) Compute the number of visible rows we are about to delete
    // and send the appropriate event if necessary
    
    int afterlastRow = startRow + removeCount - 1;

    int removeVisibleCount = 0;

    // We only need to update the table and send an event if any of the
    // rows are visible
    if (firstVisibleRow != ROW_NOT_VISIBLE)
    {
      // After last visible row is the last row num plus the collapsed descendants
      int afterLastVisible = _findNewVisibleIndex(afterlastRow);
      
      // _findNewVisibleIndex gives the last row's own position if it is visible, else the position
      // of the next visible row after it, or the table length.
      removeVisibleCount = afterLastVisible - firstVisibleRow + 1;
      
      // If the last row is not visible, we got too many rows
      if (!isRowVisible(afterlastRow))
        removeVisibleCount--;
        
      // Removed visible rows sit together in the table, so one cut removes them all.
      _shrinkTable(firstVisibleRow, removeVisibleCount);
    }
    
    // 3) Shift the pointers in the table to account for the remove
    int[] t = _visibleToStoreTable;
    
    // The entries of removed rows are gone, so every entry at or past startRow lies after the
    // removed range.
    for (int j = 0; j < t.length; j++)
    {
      int k = t[j];

      // If we have a row pointer greater than our start
      // Shift the row pointers to account for the deletion
      if (k >= startRow)
      {
        // Example: removing three rows from 2 turns an entry of 7 into 4.
        t[j] = k - removeCount;
      }
    }

    // 4) Do the actual remove
    _store.removeRows(startRow, removeCount);
    
    // 5) Walk down the remaining rows re-setting the parent pointers
    // From where we deleted to the end
    int storeRows = _store.getRowCount();
    // Only rows from startRow on can point past the removed range; parents inside it were removed
    // together with their subtrees.
    for (int i = startRow; i < storeRows; i++)
    {
      Data rowData = _getRowHData(i);
      int parent = rowData.getParentRow();
      
      // A surviving row's parent lies either before startRow or after the removed range.
      if (parent >= startRow)
        rowData._parentRow = parent - removeCount;
    }          
    
    // 6) Fire the model event
    if (removeVisibleCount > 0)
      fireModelEvent(TwoDModelEvent.ROWS_REMOVED, firstVisibleRow,
        removeVisibleCount);  
    
    // 7) If there are no more children, mark the parent childless
    // Note: if no parent, then it was the root level row, ignore
    if (parentRow != ROOT_PARENT_INDEX)
    {
      // parentRow comes before startRow, so the removal did not shift it.
      boolean noMore = true;
      
      // There are no more children if the parent is the last row
      // Or if the row following the parent is not at the removed rows' depth
      if (getExpandedRowCount() - 1 == parentRow)
        noMore = true;
      else
        noMore = _getRowDepth(parentRow + 1) != depth;

      // The parent still has children only if the row right after it sits at the removed rows'
      // depth.
      if (noMore)
      {
        // Only _hasChildren is cleared; the expanded flag keeps its value.
        Data parentData = _getRowHData(parentRow);
        parentData._hasChildren = false;

        // Claimed data overrides getData, so no need to send invalidate
        if (!parentData._claimHasChildren)
          sendCellInvalidateEvent(0, parentRow);
      }
    }

    return removeCount;
  }
    
  // ---- HTwoDModel implementation ---------------------------------------
    
  public void claimRowHasChildren(
    int row, 
    boolean value)
  {
    // The claim is ORed into hasChildren, so a claim never hides real children.
    Data rowData = _getRowHData(row);

    boolean hasKids = rowData.hasChildren();

    // A claim marks a row as a parent even though no child rows are stored.
    rowData._claimHasChildren = value;

    // The disclosure cell is repainted only when the value it shows changes.
    if (hasKids != rowData.hasChildren())
      sendCellInvalidateEvent(0, row);
  }
   
  /**
   * Returns a store index, or ROOT_PARENT_INDEX for a root row.
   */
  public int getParentRow(
    int row)
  {
    Data rowData = _getRowHData(row);

    return rowData.getParentRow();
  }
  
  /**
   * Climbs parent pointers; one collapsed ancestor hides the row, while the row's own expansion
   * does not matter.
   */
  public boolean isRowVisible(
    int row)
  { 
    // Note: loop is faster than a recursive implementation
    while (true)
    { 
      // A negative index, such as ROOT_PARENT_INDEX, counts as visible.
      if (row < 0)
        return true;
      
      // Each step moves one level up; root rows end the walk.
      row = getParentRow(row);
      
      // If the row we are looking for is a root row, it's visible
      if (row == ROOT_PARENT_INDEX)
        break;

      // If the parent of the row we are looking at is collapsed, it's invisible
      if (!_getRowHData(row).isExpanded())
        return false;
    }

    return true;
  }

  /**
   * Returns the number of descendents owned by this row.
   */
  public int getDescendantCount(
    int row)
  {
    // Counts every descendant whether collapsed or not, relying on depth-first order.
    int numRows = 0;
    
    // Use depth as a stopping condition
    int originalDepth = _getRowDepth(row);
    
    // Rows at the end of the store have no descendants, so the loop stops at the row count.
    int total = getExpandedRowCount();

    // Start at the next row after
    row++;

    // Loop while we are not beyond the last row
    while (row < total)
    {
      // The first row at the original depth or shallower ends the subtree.
      int currentDepth = _getRowDepth(row);

      if (currentDepth <= originalDepth)
        break;

      numRows++;
      row++;
    }
    
    return numRows;
  }
  
  // ---- Protected methods -----------------------------------------------

  protected void addRowsAtDepth(
    int startRow, 
    int numberOfRows,
    int depth,
    int parentRow)
  {
    // Zero rows change nothing and fire no event.
    if (numberOfRows == 0)
      return;

    //
    // Legal state checking
    //

    // Depth of new rows must not be less than the depth of the node that
    // follows the insert
    if ((startRow < getExpandedRowCount()) &&
      (_getRowDepth(startRow) > depth))
    {
      // A shallower new row before a deeper existing row would adopt that row as its child.
      throw new IllegalArgumentException();
    }
    
    // If there is no parent, throw exception if depth is not 0
    if (parentRow == ROOT_PARENT_INDEX)
    {
      // Depth 0 and a parent of -1 must go together.
      if (depth != 0)
        throw new IllegalArgumentException();
    }
    else
    {
      // Children sit exactly one level below their parent.
      Data parentData = _getRowHData(parentRow);

      // Parent data depth not same as insert depth -1, throw an exception
      if (parentData.getDepth() != depth - 1)
        throw new IllegalArgumentException();

      // We always have children at this point
      // All hasChildren conditions are covered by this
      if (!parentData._hasChildren)
      {
        // All checks are done before this, so a thrown exception leaves the model unchanged.
        parentData._hasChildren = true;

        // Invalidate the parent cell -- 
        // only if there isn't a claim in effects    
        // that will cause the hasChildren value to revert
        if (!parentData._claimHasChildren)
          sendCellInvalidateEvent(0, parentRow);
      }
    }

    //
    // Do the actual insertion to the underlying store
    //
    
    // Insert the rows into the actual table
    _store.addRows(startRow, numberOfRows);
    
    // Set appropriate data on all rows created
    for (int i = 0; i < numberOfRows; i++)
    {
      // New rows start collapsed with no children and a null user value.
      Data insertData = new Data(depth, parentRow);

      _store.setData(0, startRow + i, insertData);
    }

    //
    // Adjust indexes from this point forwards
    //

    // Shift the visible to store pointers
    int[] t = _visibleToStoreTable;
    // The table is null until a first row becomes visible.
    if (t != null)
    {
      for (int i = 0; i < t.length; i++)
      {
        int k = t[i];
        
        // If we have a row pointer greater than our start
        // Shift the row pointers to account for the insertion
        if (k >= startRow)
        {
          // Entries are shifted before the new rows are placed, so _findNewVisibleIndex below
          // finds the gap position.
          t[i] = k + numberOfRows;
        }
      }
    }

    // Walk down the remaining rows re-setting the parent pointers
    // From after the inserted rows to the end
    int actualRowCount = _store.getRowCount();

    // Rows before startRow cannot have moved, so the walk starts after the inserted block.
    for (int i = startRow + numberOfRows; i < actualRowCount; i++)
    {
      Data rowData = _getRowHData(i);
      int parent = rowData.getParentRow();

      if (parent >= startRow)
        rowData._parentRow = parent + numberOfRows;
    }

    //
    // Adjust the visible rows and send off a model event
    //
    
    // If the row was not visible, no rows were added visibly
    if (!isRowVisible(startRow))
      return;
    
    // First find out the new visible row where the rows are inserted
    int visibleRow;
    
    // The first entry at or past startRow marks the insert position. Example: table [0,1,2], two
    // roots added at 2 shifts it to [0,1,4], the search returns 2, and the table becomes
    // [0,1,2,3,4].
    if (startRow > 0)
      visibleRow = _findNewVisibleIndex(startRow);
    else
      visibleRow = 0;
    
    // Claim out numberOfRows rows in the table
    _expandTable(visibleRow, numberOfRows);
    
    // Set actual row pointers into the visible table
    t = _visibleToStoreTable;

    // The new rows are consecutive in the store and have no children, so they fill the gap in
    // order.
    for (int i = 0; i < numberOfRows; i++)
      t[visibleRow + i] = startRow + i;

    // Fire the model event
    fireModelEvent(TwoDModelEvent.ROWS_ADDED, visibleRow, numberOfRows);
  }

  /**
   * Sets the data value for the specified cell, without considering expansion
   * status, in the underlying data store.  Uses
   * underlying data structure's index scheme (ie does not translate visible
   * indexes to expanded indexes).
   */
  protected void setStoreData(
    int column, 
    int row, 
    Object value)
  {
    // Stores the value as given; column 0 callers must pass a Data object.
    _store.setData(column, row, value);

    sendCellInvalidateEvent(column, row);    
  }
  
  /**
   * Fires a model event invalidating the specified row, represented by the
   * expanded row index. No event will be fired if the row isn't currently
   * visible.
   */
  protected void sendCellInvalidateEvent(
    int column, 
    int row)
  { 
    // 1) If the row isn't visible, do nothing
    int visibleIndex = getVisibleIndex(row);
    
    // Hidden rows have no visible index to repaint.
    if (visibleIndex == ROW_NOT_VISIBLE)
      return;
    
    // 2) Fire the event
    fireModelEvent(
      TwoDModelEvent.CELLS_CHANGED, 
      column, 1, 
      visibleIndex, 1);
  }
  
  // ---- Private methods -------------------------------------------------

  /**
   * Returns the data object for the specified row, casted to Data.
   */ 
  private Data _getRowHData(
    int row)
  {
    // Column 0 of every stored row holds the Data object set by addRowsAtDepth.
    return (Data) getExpandedData(0, row);
  }

  /**
   * Returns the depth of the specified row.
   */
  private int _getRowDepth(
    int row)
  {
    // Reads depth through the HDataObject interface.
    return ((HDataObject)getExpandedData(0, row)).getDepth();
  }

  /**
   * Shrinks the table
   */
  private void _shrinkTable(
    int startShift, 
    int shift)
  {
    // A zero shift returns early and keeps the current array.
    if (shift == 0)
      return;
      
    int[] t = _visibleToStoreTable;

    int oldSize = 0;

    // Calculate the old table size
    if (t != null)
      oldSize = t.length;
    
    // Builds a new array that drops shift entries starting at startShift.
    int[] n = new int[oldSize - shift];

    // Start Copy
    System.arraycopy(t, 0, n, 0, startShift);

    // Shift copy
    System.arraycopy(t, startShift + shift, n, startShift, 
      oldSize - shift - startShift);

    // Callers holding the old array must read the field again after this.
    _visibleToStoreTable = n;
  }
  
  /**
   * Expands the table
   */
  private void _expandTable(
    int startShift, 
    int shift)
  {
    // Example: [a,b,c] expanded at 1 by 2 becomes [a,0,0,b,c].
    int[] t = _visibleToStoreTable;
    
    int oldSize = 0;
    
    if (t != null)
      oldSize = t.length;

    // Claim some more space
    int[] n = new int[oldSize + shift];

    // Start Copy
    if (startShift > 0)
      System.arraycopy(t, 0, n, 0, startShift);

    // Finish Copy
    if (oldSize > startShift)
      System.arraycopy(t, startShift, n, startShift + shift, oldSize - startShift);

    // The zeroed slots must be filled by the caller before any lookup.
    _visibleToStoreTable = n;
  }
  
  /**
   * Finds the new visible index of a row: the first visible position whose
   * expanded row index is not less than the given row.
   */
  private int _findNewVisibleIndex(
    int startRow)
  {
    // Relies on the table staying in ascending store order.
    int[] t = _visibleToStoreTable;

    // With no table, every row inserts at position 0.
    if (t == null)
      return 0;

    int visibleRowCount = t.length;

    for (int i = 0; i < visibleRowCount; i++)
    {
      // The first entry not below startRow is its place in the table.
      if (startRow <= t[i])
        return i;
    }

    // The row lies after every visible row, so it goes at the end.
    return visibleRowCount;
  }

  /**
   * Finds the visible descendants owned by a row.
   */
  private int _getVisibleDescendantCount(
    int row)
  { 
    // A collapsed row shows none of its descendants.
    if (!_getRowHData(row).isExpanded())
      return 0;
      
    // Use depth as a stopping condition
    int originalDepth = _getRowDepth(row);
    
    // The walk ends at the store's last row.
    int total = getExpandedRowCount();

    // Start at the next row after
    row++;

    int numRows = 0;

    // Loop while we are not beyond the last row
    while (row < total)
    {
      // Loop while we might be talking about our children
      Data data = _getRowHData(row);
      // Rows are depth-first, so depth alone tells where the subtree ends.
      int currentDepth = data.getDepth();

      // A row at this depth or shallower is outside the subtree.
      if (currentDepth <= originalDepth)
        break;

      // If we find a row that is deeper
      // It is certainly a descendant, count it
      numRows++;

      // If we are now at a row with children that are not visible
      // skip over its descendants.
      if (data._hasChildren && !data.isExpanded())
        row += getDescendantCount(row);

      // After a skip this steps past the last skipped descendant.
      row++;
    }
    
    // Matches the number of entries expandExpandedRow writes and collapseExpandedRow removes.
    return numRows;
  }

  // ---- Inner classes ---------------------------------------------------
  
  
  // An object that contains the user specified data in combination w/ the
  // internal housekeeping info for the HArrayTwoDModel implementation
  private final class Data
    implements HDataObject
  {
    /**
     * Pairs one row's user value with the tree fields, which the outer class changes directly.
     */
    public Data(
      int depth, 
      int parentRow)
    {
      _depth = depth;
      _parentRow = parentRow;
    }
   
    // ---- HDataObject implementation --------------------------------------
 
    public Object getData()
    {
      return _data;
    }
    
    // implements HDataObject.getDepth
    public int getDepth()
    {
      return _depth;
    }
    
    // implements HDataObject.isExpanded
    public boolean isExpanded()
    {
      return _expanded;
    }
    
    // implements HDataObject.hasChildren
    public boolean hasChildren()
    {
      // True for real children or a claim made through claimRowHasChildren.
      return _hasChildren || _claimHasChildren;
    }
    
    // implements HDataObject.getParentRow
    public int getParentRow()
    {
      return _parentRow;
    }
    
    // ---- Data members ----------------------------------------------------
    
    Object _data;
    /**
     * Set by the expand and collapse methods; it is kept even when the row is hidden.
     */
    boolean _expanded;
    /**
     * Tracks child rows actually in the store; insert sets it and remove clears it.
     */
    boolean _hasChildren;
    /**
     * Only claimRowHasChildren sets this.
     */
    boolean _claimHasChildren;
    /**
     * Store index of the parent, or -1 for a root, shifted by inserts and removes above it.
     */
    int _parentRow;
    
    /**
     * Fixed when the row is created.
     */
    private int _depth;
    
  }  
    
  // ---- Data members ----------------------------------------------------  
    
  // Maps a visible row index (the user row) to the actual row index
  // in the underlying store.
  // _visibleToStoreTable is null until rows are first made visible.
  private int[] _visibleToStoreTable;

  // the underlying data store.
  // Column 0 holds the Data object of each row.
  private ArrayTwoDModel _store;

}
