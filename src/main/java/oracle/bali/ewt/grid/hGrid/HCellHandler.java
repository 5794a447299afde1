/*
 * Paints and edits grid cells that may hold hierarchical data. It reads the HDataObject found in a
 * cell to report depth, children and expansion, and turns expand or collapse requests into calls
 * on an HTwoDModel. Plain values get depth 0, no children and collapsed, so the handler also works
 * with plain models.
 */
package oracle.bali.ewt.grid.hGrid;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.Painter;

/**
 * Concrete implementation of the CellHandler interface.
 */
public class HCellHandler extends AbstractCellHandler
{
  /**
   * Instantiates a cell handler that will use the default painters
   * and input handlers.
   */
  public HCellHandler()
  {
    // Leaves the choice of painter and input handler to AbstractCellHandler.
    super();
  }

  /**
   * Instantiates a cell handler that will use the specified painter 
   * and the default input handler.
   * @param painter a cell painter
   */
  public HCellHandler(
    Painter painter)
  {
    // The input handler is left to AbstractCellHandler.
    super(painter);
  }

  /**
   * Instantiates a cell handler that will use the specified input handler
   * and the default painter.
   * @param inputHandler a cell input handler
   */
  public HCellHandler(
    CellInputHandler inputHandler)
  {
    // The painter is left to AbstractCellHandler.
    super(inputHandler);
  }

  /**
   * Instantiates a cell handler that will use the specified painter and
   * input handler.
   * @param painter a cell painter
   * @param inputHandler a cell input handler
   */
  public HCellHandler(
    Painter painter,
    CellInputHandler inputHandler)
  {
    // Both pieces come from the caller.
    super(painter, inputHandler);
  }

  /**
   * Sets the cell expansion state to the specified
   * value. Will only change the value if the specified cell has children;
   * if called for a cell without children, this method will only return false.
   * @param model The grid's model
   * @param column The column of the cell
   * @param row The row of the cell
   * @param expanded The value to which to set the expansion state.
   * @return whether the method actually changed the value of the 
   * expanded property.
   */
  protected boolean setCellExpansionState(
    TwoDModel model,
    int column,
    int row,
    boolean expanded)
  {
    // Stays false when the cell has no children, so nothing is changed.
    boolean result;

    //
    // Sanity check: Does the cell have children?
    //
    if (cellHasChildren(model, column, row))
    {
      //
      // Yes -- cast the model to an HTwoDModel
      //
      HTwoDModel hmodel = (HTwoDModel) model;
      
      //
      // Open or close the cell.
      //    
      if (expanded)
      {
        // Only HArrayTwoDModel exposes its current state, so only there does a request for the
        // present state return false without calling the model.
        if (model instanceof HArrayTwoDModel &&
            ((HArrayTwoDModel) hmodel).isRowExpanded(column, row))
        {
          // The row is already expanded, so nothing changes.
          return false;
        }

        // Other HTwoDModel types get the call every time and the method reports a change.
        hmodel.expandRow(column, row);
      }
      else
      {
        // Mirrors the expand check for a row that is already collapsed.
        if (model instanceof HArrayTwoDModel &&
            !((HArrayTwoDModel) hmodel).isRowExpanded(column, row))
        {
          return false;
        }

        // collapseRow on HArrayTwoDModel throws unless the column is 0.
        hmodel.collapseRow(column, row);
      }
        
      // Reports a change, since the model was asked to change the row.
      result = true;
    }
    else
    {
      // Otherwise don't do anything
      result = false;
    }

    // True only when the model was called.
    return result;
  }
  
  /**
   * Returns true if the specified cell has children.
   * @param model The grid's model
   * @param column The column of the cell
   * @param row The row of the cell
   * @return true if the cell has children; false if not
   */
  protected boolean cellHasChildren(
    TwoDModel model, 
    int column, 
    int row)
  {
    // A cell without an HDataObject counts as having no children.
    HDataObject hdata = getCellHData(model, column, row);
    // The claim flag counts too, since hasChildren ORs it in.
    return hdata != null && hdata.hasChildren();
  }
  
  /**
   * Returns the depth of the given cell.
   * @param model The grid's model
   * @param column The column of the cell
   * @param row The row of the cell
   * @return The depth of the cell; 0 if it's not a hierarchical model.
   */
  protected int getCellDepth(
    TwoDModel model, 
    int column, 
    int row)
  {
    // Plain values report depth 0.
    HDataObject hdata = getCellHData(model, column, row);
    // Depth drives how far the cell is indented.
    if (hdata != null)
      return hdata.getDepth();
    else
      return 0;
  }

  /**
   * Returns whether the given cell is expanded.
   * @param model The grid's model
   * @param column The column of the cell
   * @param row The row of the cell
   * @return Boolean value indicating whether the cell is expanded;
   * always false if it's not a hierarchical model.
   */
  protected boolean isCellExpanded(
    TwoDModel model,
    int column,
    int row)
  {
    // Plain values report collapsed.
    HDataObject hdata = getCellHData(model, column, row);
    if (hdata != null)
      return hdata.isExpanded();
    else
      return false;
  }

  /**
   * Returns the data object that results from a getData() on a 
   * HArrayTwoDModel, unwrapping it if it is an HDataObject.
   */
  public Object getWrappedData(
    Object data)
  {
    // Returns the user's value from inside the wrapper, which may be null.
    if (data instanceof HDataObject)
      data = (((HDataObject) data).getData());

    return data;
  }

  /**
   * Returns the HDataObject found at the specified cell.
   */
  protected HDataObject getCellHData(
    TwoDModel model, 
    int column, 
    int row)
  {
    // Row and column are visible indices, passed straight to the model.
    Object data = model.getData(column, row);
    
    // Other values return null, which the callers above treat as non-hierarchical.
    if (data instanceof HDataObject)
      return (HDataObject) data;
    else
      return null;
  }
}
