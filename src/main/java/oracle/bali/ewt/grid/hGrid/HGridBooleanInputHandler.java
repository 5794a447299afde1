/*
 * Edits a boolean cell of a hierarchical grid in place: each click turns the cell's value to the
 * other state. A cell holding an HDataObject is read through getData, while any other non-null
 * value throws. One shared instance, returned by getCellInputHandler, serves every cell.
 */
package oracle.bali.ewt.grid.hGrid;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.DirectInputHandler;
import oracle.bali.ewt.grid.Grid;

/**
 * An input handler for binary (true/false) values that allows the user
 * to inline edit a boolean cell by clicking on the cell element itself.
 * The cell data must be HDataObjects, as supplied by an HArrayTwoDModel.
 */
public class HGridBooleanInputHandler extends DirectInputHandler
{

  /**
   * Returns a cell input handler suitable for use with a boolean field.
   * @return boolean cell input handler
   */
  public static CellInputHandler getCellInputHandler()
  {
    // The same shared instance is returned on every call.
    return _sInputHandler;
  }

  /**
   * toggle true -> false or anything else -> true
   */
  protected Object getNewValue(
    Grid grid,
    int column,
    int row,
    Object data)
  {
    //
    // Compute new value from old value
    //
    Object newValue;

    // An empty cell becomes TRUE.
    if (data == null)
    {
      // An empty cell starts at false, so a click sets it to true.
      newValue = Boolean.TRUE;
    }
    else if (data instanceof HDataObject)
    {
      // Reads the user's value from inside the wrapper.
      HDataObject hdata = (HDataObject) data;

      // Only TRUE becomes FALSE; FALSE, null or any other value becomes TRUE.
      if (Boolean.TRUE.equals(hdata.getData()))
      {
        newValue = Boolean.FALSE;
      }
      else
      {
        newValue = Boolean.TRUE;
      }
    }
    else
    {
      // If the data is non null and not an HDataObject it is not
      // being used correctly

      throw new IllegalStateException(
        "HGridBooleanInputHandler may only be used with an HArrayTwoDModel");
    }

    // Returns a plain Boolean, not a wrapper.
    return newValue;
  }

  // instance of this inputhandler
  private static HGridBooleanInputHandler _sInputHandler =
                                          new HGridBooleanInputHandler();

  /**
   * Creates a new instance of a boolean cell input handler.
   */
  protected HGridBooleanInputHandler()
  {
    // Protected so the shared instance can be used in place of new ones, while subclasses can
    // still be made.
    super();
  }

}
