package oracle.bali.ewt.grid.bigCell;

import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.share.collection.Range;

public class BigCellSelectionManager extends GeneralGridSelectionManager
{
  public BigCellSelectionManager(
    Grid grid
    )
  {
    super();
    _grid = grid;
  }

  public Grid getGrid()
  {
    return _grid;
  }

  @Override
  protected TwoDSelection constrain(TwoDSelection selection)
  {
    if (selection.isEmpty())
      return selection;

    OneDSelection rSelection = selection.getRowSelection();
    if (!rSelection.isEmpty())
      return new TwoDSelection(null, _constrainSelection(rSelection));

    OneDSelection cSelection = selection.getColumnSelection();
    if (!cSelection.isEmpty())
      return new TwoDSelection(_constrainSelection(cSelection), null);

    // if selection is only a corner, constrain the corner cell and return
    Cell corner = selection.getSingleCell();
    if (corner == null)
      return new TwoDSelection();

    // a cell inside a BigCell selects the whole BigCell
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(getGrid(), corner.column, corner.row);
    if (bigCell != null)
    {
      int column = bigCell.getColumn();
      int row = bigCell.getRow();
      return new TwoDSelection(
        null, null,
        column, row, column + bigCell.getColumnCount() - 1, row + bigCell.getRowCount() - 1);
    }

    return new TwoDSelection(null, null, corner.column, corner.row);
  }

  private boolean _meetsConstraints(OneDSelection selection)
  {
    Range[] ranges = selection.getRanges();
    // Don't allow ranges
    if (ranges != null && ranges.length != 0)
    {
      if (ranges.length > 0)
      {
        Range range = ranges[0];
        // Don't allow several ranges, or one that has different lower and
        // upper limits
        if (ranges.length > 1 ||
            range.getLowerLimit() != range.getUpperLimit())
        {
          return false;
        }
      }
    }

    return true;
  }

  private boolean _meetsConstraints(CellRange[] ranges)
  {
    if (ranges == null)
      return true;

    // There can only be one uniform (BigCell or Cell) selection
    Cell uniformCell = null;
    AbstractBigCell uniformBigCell = null;
    Grid grid = getGrid();

    for (int i = 0; i < ranges.length; i++)
    {
      Cell ll = ranges[i].getLowerLimit();
      Cell ul = ranges[i].getUpperLimit();
      for (int j = ll.row; j <= ul.row; j++)
      {
        for (int k = ll.column; k <= ul.column; k++)
        {
          AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, k, j);
          if (bigCell != null)
          {
            // If you already have a plain Cell or a different BigCell, return 
            if (uniformCell != null || (uniformBigCell != null && bigCell != uniformBigCell))
            {
              return false;
            }
            else
            {
              uniformBigCell = bigCell;
            }
          }
          else
          {
            // If you already have a BigCell or plain Cell, return 
            if (uniformCell != null || uniformBigCell != null)
            {
              return false;
            }
            else
            {
              uniformCell = new Cell(k, j);
            }
          }
        }
      }
    }
    
    
    return true;
  }

  /**
   * Only allows a single row, a single column, a single cell or a single
   * BigCell to be selected.
   *
   * @param selection the selection to be verified.
   **/
  @Override
  protected boolean meetsConstraints(
    TwoDSelection selection
    )
  {
    return 
      _meetsConstraints(selection.getColumnSelection()) && 
      _meetsConstraints(selection.getRowSelection()) &&
      _meetsConstraints(selection.getCellRanges());
  }


  public TwoDSelection getRepaintSelection(
    TwoDSelection oldSelection,
    TwoDSelection newSelection
    )
  {

    TwoDSelection selection =
      super.getRepaintSelection(oldSelection, newSelection);

    // repaint all visible cells when rows or columns are involved
    if (!selection.getRowSelection().isEmpty() ||
        !selection.getColumnSelection().isEmpty())
    {
      Grid grid = getGrid();
      int firstCol = grid.getNextVisibleColumn(-1);
      int lastCol = grid.getPreviousVisibleColumn(grid.getColumnCount());
      int firstRow = grid.getNextVisibleRow(-1);
      int lastRow = grid.getPreviousVisibleRow(grid.getRowCount());
      selection = new TwoDSelection(
        null, null,
        firstCol, firstRow, lastCol, lastRow);
    }

    return selection;
  }

  private OneDSelection _constrainSelection(OneDSelection selection)
  {
    Range[] ranges = selection.getRanges();
    // Don't allow ranges
    if (ranges != null && ranges.length != 0)
    {
      if (ranges.length > 0)
      {
        Range range = ranges[0];
        // Reduce several ranges, or a range with different lower and upper
        // limits, to the first lower limit
        if (ranges.length > 1 ||
            range.getLowerLimit() != range.getUpperLimit())
        {
          return new OneDSelection(ranges[0].getLowerLimit());
        }
      }
    }

    return selection;
  }

    private Grid _grid;
}
