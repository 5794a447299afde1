/*
 * Checks that ArrayTwoDModel shifts cell data when rows are inserted or removed, reports each
 * change to its listeners, and rejects rows and cells outside its bounds, as the empty
 * NullTwoDModel does for any cell.
 */
package oracle.bali.ewt.model;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ArrayTwoDModelTest
{
  @Test
  public void rowChangesMoveDataAndFireEvents()
  {
    ArrayTwoDModel model = new ArrayTwoDModel(2, 2);
    final List<String> events = new ArrayList<String>();
    model.addModelListener(new TwoDModelListener()
    {
      public void modelChanged(TwoDModelEvent e)
      {
        // Records each event as id:column+columnCount,row+rowCount, so the expected string lists
        // them in firing order.
        events.add(e.getID() + ":" + e.getColumn() + "+" +
                   e.getColumnCount() + "," + e.getRow() + "+" +
                   e.getRowCount());
      }
    });

    model.setData(1, 0, "a");
    model.setData(1, 1, "b");
    // Two rows inserted at 1 push the old row 1, "b", down to row 3 and leave the new rows empty.
    model.addRows(1, 2);
    assertEquals(4, model.getRowCount());
    assertNull(model.getData(1, 1));
    assertEquals("b", model.getData(1, 3));

    // Rows 0 and 1 hold "a" and an empty row, so removing them brings "b" up to row 1.
    model.removeRows(0, 2);
    assertEquals("b", model.getData(1, 1));
    // Row 2 equals the row count, so this insert appends.
    model.addRows(2, 1);
    assertNull(model.getData(1, 2));

    assertEquals("[2007:1+1,0+1, 2007:1+1,1+1, 2004:0+2,1+2," +
                 " 2005:0+2,0+2, 2004:0+2,2+1]", events.toString());
  }

  @Test
  public void cellsOutsideTheModelThrow()
  {
    ArrayTwoDModel model = new ArrayTwoDModel(2, 2);
    try
    {
      // Row 3 is past the row count of 2; only up to 2 would be accepted, as an append.
      model.addRows(3, 1);
      fail("add after the end");
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    try
    {
      // Rows 1 and 2 reach past the last row, 1.
      model.removeRows(1, 2);
      fail("remove past the end");
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    try
    {
      model.setData(2, 0, "x");
      fail("column out of range");
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    try
    {
      NullTwoDModel.getTwoDModel().getData(0, 0);
      fail("empty model has no cell");
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    assertEquals(2, model.getRowCount());
  }
}
