/*
 * Adds Tab handling and tree-aware Left-arrow moves to the standard grid keys. The constructor
 * registers Tab and Shift-Tab as focused keyboard actions that post fake Right and Left key
 * presses to handleKeyEvent, so Tab moves like the arrows. dispose removes both bindings and must
 * be called when the handler is dropped. In column 0, Left moves from a row to its parent row in
 * an HArrayTwoDModel.
 */
package oracle.bali.ewt.grid.hGrid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.StandardGridKeyHandler;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.selection.Cell;

/**
 * Grid key handler implementation that knows what to do with
 * an HArrayTwoDModel. 
 */
public class HGridKeyHandler extends StandardGridKeyHandler
{
  /**
   * Creates a new HGridKeyHandler for the given grid.
   */
  public HGridKeyHandler(Grid grid)
  {
    // Kept so dispose can remove the same bindings later.
    _grid = grid;

    // we must register a KeyboardAction with WHEN_FOCUSED
    // to get a 'TAB'
    ActionListener listener = 
      new ActionListener()
      {
        // One listener serves both bindings; the action command tells them apart.
        public void actionPerformed(ActionEvent event)
        {
          // Shift-Tab is registered with the command "LEFT".
          boolean shiftDown = "LEFT".equals(event.getActionCommand());
          int type;
          if (shiftDown)
          {
            type = KeyEvent.VK_LEFT;
          }
          else 
          {
            type = KeyEvent.VK_RIGHT;
          }

          // A fake key press with no modifiers, aimed at the grid, so the arrow-key moves handle
          // it.
          KeyEvent tabEvent = 
            new KeyEvent(_grid, KeyEvent.KEY_PRESSED, 0, 0, type);

          // Goes through the normal key path, so left() and the other moves apply.
          handleKeyEvent(_grid, tabEvent);
        }
      };

    // Without a WHEN_FOCUSED binding the grid would not get the Tab key.
    grid.registerKeyboardAction(listener, 
                                "RIGHT",
                                KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
                                JComponent.WHEN_FOCUSED);

    // Shift-Tab moves backwards like Left.
    grid.registerKeyboardAction(listener, 
                                "LEFT",
                                KeyStroke.getKeyStroke(
                                           KeyEvent.VK_TAB, 
                                           KeyEvent.SHIFT_MASK),
                                JComponent.WHEN_FOCUSED);

  }

  /**
   * needed to do a KeyboardAction deregistration.
   */
  public void dispose()
  {

    // Removes both keystrokes registered by the constructor.
    if (_grid != null)
    {
      // Unregisters by keystroke, matching how they were registered.
      _grid.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
      _grid.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 
                                                            KeyEvent.SHIFT_MASK));
    }

  }


  /**
   * Returns the next cell to the left.
   * If the anchor column is 0, moves to the parent of the current row
   * (or to row 0 if the row is an expanded parent); returns null for a
   * root row. Otherwise it's one cell to the left.
   */
  protected Cell left(
    Grid grid,
    Cell anchorCell,
    KeyEvent event)
  {
    // Other columns use the standard one-cell move.
    if (anchorCell.column == 0)
    {
      // Consumed even when null is returned for a root row.
      event.consume();

      // Go not beyond 0,0
      int row = 0;
      // Column stays 0; only the row changes.
      int column = anchorCell.column;

      // Models other than HArrayTwoDModel always move to row 0 here.
      TwoDModel model = grid.getModel();
      if (model instanceof HArrayTwoDModel)
      {
        HArrayTwoDModel arrayModel = (HArrayTwoDModel) model;

        // Converts the visible row to a store row, since parent pointers use store indices.
        int expandedRow = arrayModel.getExpandedIndex(anchorCell.row);
        // -1 comes back only while the model has never had a visible row.
        if (expandedRow != HArrayTwoDModel.ROW_NOT_VISIBLE)
        {
          // Column 0 holds the Data object, which gives the flags read below.
          HDataObject data = 
            (HDataObject) arrayModel.getData(anchorCell.column, anchorCell.row);

          // An expanded parent keeps row at 0, so Left jumps to the first row.
          if (!data.hasChildren() || !data.isExpanded())
          {
            // Find the parent row of us (expandedRow) in case it isn't visible.
            int parentRow = arrayModel.getParentRow(expandedRow);

            if (parentRow == HArrayTwoDModel.ROOT_PARENT_INDEX)
            {
              return null;
            }

            // A visible row's ancestors are all expanded, so its parent is visible too and this
            // index is valid.
            row = arrayModel.getVisibleIndex(parentRow);
          }
        }
      }

      // Returns the new anchor cell.
      return new Cell(column, row);
    }
    else
    {
      // Standard one-cell move to the left.
      return super.left(grid, anchorCell, event);
    }
  }
  /**
   * Set once in the constructor and never cleared, so a second dispose call repeats the same
   * unregistration.
   */
  private Grid   _grid;
}
