/*
 * Exercises HArrayTwoDModel, a table model whose rows form a tree. Every row sits in a stored
 * order, and the test reads them with getExpandedData and getExpandedRowCount. getData,
 * getRowCount and listener events count only the visible rows, which are those under expanded
 * parents. setUp builds a fresh five-row tree for each test, _name labels a stored row through
 * column 0, and _visible and _stored read the labels back as one string, so each assertion
 * compares a whole tree shape.
 */
package oracle.bali.ewt.grid.hGrid;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.model.TwoDModelListener;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HArrayTwoDModelTest
{
  /**
   * Builds, in store order: r0 (c0 (g0), c1), r1; every row collapsed.
   */
  @Before
  public void setUp()
  {
    _model = new HArrayTwoDModel(2, 2);
    _name(0, "r0");
    _name(1, "r1");
    // The child is inserted right after stored row 0, pushing r1 to stored row 2, so the new child
    // is named at row 1.
    _model.addChildrenRows(0, 1);
    _name(1, "c0");
    // Returns the stored index of the first new row: 2, just after c0, which has no children yet.
    assertEquals(2, _model.addSiblingRows(1, 1));
    _name(2, "c1");
    _model.addChildrenRows(1, 1);
    _name(2, "g0");
  }

  @Test
  public void buildsTreeAndReadsByVisibleRow()
  {
    assertEquals("r0 c0 g0 c1 r1", _stored());
    assertEquals("r0 r1", _visible());
    assertEquals(2, _model.getRowCount());
    assertEquals(5, _model.getExpandedRowCount());

    // addRootRows takes a stored index; 6 is one past the end once the first insert has grown the
    // store to 6 rows.
    _model.addRootRows(0, 1);
    _model.addRootRows(6, 1);
    _name(0, "r");
    _name(6, "r2");
    assertEquals("r r0 c0 g0 c1 r1 r2", _stored());
    assertEquals("r r0 r1 r2", _visible());

    // Visible row 2 is stored row 5; column 0 keeps its tree data
    _model.setData(0, 2, "x");
    _model.setData(1, 2, "y");
    HDataObject data = (HDataObject) _model.getExpandedData(0, 5);
    assertEquals("x", data.getData());
    assertEquals(0, data.getDepth());
    assertEquals("y", _model.getExpandedData(1, 5));
    assertEquals("y", _model.getData(1, 2));

    // Parents below an insert are shifted
    assertEquals(2, _model.getParentRow(3));
    assertEquals(1, _model.getParentRow(4));
  }

  @Test
  public void expandAndCollapseShowAndHideDescendants()
  {
    _model.expandRow(0, 0);
    assertEquals("r0 c0 c1 r1", _visible());
    assertTrue(_model.isRowExpanded(0, 0));
    // g0, stored at 2, stays hidden because its parent c0 is still collapsed.
    assertFalse(_model.isRowVisible(2));
    assertEquals(HArrayTwoDModel.ROW_NOT_VISIBLE, _model.getVisibleIndex(2));

    // expandExpandedRow takes a stored index, here c0 at 1.
    _model.expandExpandedRow(1);
    assertEquals("r0 c0 g0 c1 r1", _visible());
    assertEquals(3, _model.getVisibleIndex(3));
    assertEquals(3, _model.getExpandedIndex(3));
    // r0's descendants are c0, g0 and c1.
    assertEquals(3, _model.getDescendantCount(0));
    assertEquals(1, _model.getParentRow(2));

    // Collapsing hides all descendants but keeps c0 expanded for later
    _model.collapseRow(0, 0);
    assertEquals("r0 r1", _visible());
    // With r0 collapsed, visible row 1 is r1, stored at 4.
    assertEquals(4, _model.getExpandedIndex(1));
    _model.expandExpandedRow(0);
    assertEquals("r0 c0 g0 c1 r1", _visible());

    // A hidden row's state changes without showing anything
    _model.collapseExpandedRow(0);
    // c0 is hidden here, so collapsing it only records the state that the next expansion of r0
    // will show.
    _model.collapseExpandedRow(1);
    assertEquals("r0 r1", _visible());
    _model.expandRow(0, 0);
    assertEquals("r0 c0 c1 r1", _visible());
    _model.collapseRow(0, 0);
    _model.expandExpandedRow(1);
    assertEquals("r0 r1", _visible());
    _model.expandRow(0, 0);
    assertEquals("r0 c0 g0 c1 r1", _visible());

    // Expanding twice changes nothing
    _model.expandRow(0, 0);
    assertEquals("r0 c0 g0 c1 r1", _visible());
  }

  @Test
  public void claimedParentShowsChildrenAddedLater()
  {
    // Stored row 4 is r1, which has no real children yet; expanding it shows nothing until
    // children arrive.
    _model.claimRowHasChildren(4, true);
    assertTrue(((HDataObject) _model.getData(0, 1)).hasChildren());
    _model.expandRow(0, 1);
    assertEquals("r0 r1", _visible());

    // r1 is already expanded, so its new children, stored at 5 and 6, are visible at once.
    _model.addChildrenRows(4, 2);
    _name(5, "d0");
    _name(6, "d1");
    assertEquals("r0 r1 d0 d1", _visible());

    // Withdrawing the claim leaves the real children
    _model.claimRowHasChildren(4, false);
    assertTrue(((HDataObject) _model.getData(0, 1)).hasChildren());
  }

  @Test
  public void removeRowsTakesDescendantsAlong()
  {
    _model.expandRow(0, 0);
    _model.addChildrenRows(4, 1);
    _name(5, "d0");

    // c0 goes with g0, which is hidden
    assertEquals(2, _model.removeRows(1, 1));
    assertEquals("r0 c1 r1 d0", _stored());
    assertEquals("r0 c1 r1", _visible());
    assertEquals(2, _model.getParentRow(3));
    assertTrue(((HDataObject) _model.getExpandedData(0, 0)).hasChildren());

    // Removing the last child leaves the parent childless
    _model.removeRows(1, 1);
    assertEquals("r0 r1", _visible());
    assertFalse(((HDataObject) _model.getExpandedData(0, 0)).hasChildren());

    // Two roots, the last with a visible child
    _model.expandRow(0, 1);
    _model.addRootRows(3, 1);
    _name(3, "r2");
    // Stored rows 0 and 1 are the roots r0 and r1, and r1's child d0 goes with them, giving 3.
    assertEquals(3, _model.removeRows(0, 2));
    assertEquals("r2", _visible());
    assertEquals(0, _model.getExpandedIndex(0));
    assertEquals(HArrayTwoDModel.ROOT_PARENT_INDEX, _model.getParentRow(0));
  }

  @Test
  public void illegalCallsThrowAndChangeNothing()
  {
    _model.expandRow(0, 0);
    try
    {
      // Stored row 1 is c0, inside r0's subtree.
      _model.addRootRows(1, 1);
      fail("root inside a subtree");
    }
    catch (IllegalArgumentException e)
    {
    }
    try
    {
      // Stored rows 3 and 4 are c1 at depth 1 and r1 at depth 0.
      _model.removeRows(3, 2);
      fail("rows of two depths");
    }
    catch (IllegalArgumentException e)
    {
    }
    try
    {
      _model.expandRow(1, 0);
      fail("column other than 0");
    }
    catch (IllegalArgumentException e)
    {
    }
    try
    {
      // Only four rows are visible, so visible row 4 is one past the end.
      _model.getData(0, 4);
      fail("row out of range");
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    try
    {
      new HArrayTwoDModel(0, 1);
      fail("no columns");
    }
    catch (IllegalArgumentException e)
    {
    }

    assertEquals("r0 c0 g0 c1 r1", _stored());
    assertEquals("r0 c0 c1 r1", _visible());
  }

  @Test
  public void listenersGetTheVisibleChanges()
  {
    final List<String> events = new ArrayList<String>();
    TwoDModelListener listener = new TwoDModelListener()
    {
      public void modelChanged(TwoDModelEvent e)
      {
        // Each event is recorded as id:column,row+rowCount, and the expected string below lists
        // them in firing order.
        events.add(e.getID() + ":" + e.getColumn() + "," + e.getRow() +
                   "+" + e.getRowCount());
      }
    };
    _model.addModelListener(listener);

    // Expanding r0 repaints it, then adds c0 and c1 at visible row 1
    _model.expandRow(0, 0);
    _model.setData(1, 3, "x");
    // Stored row 4 is r1, so its new sibling lands at stored and visible row 4.
    _model.addSiblingRows(4, 1);
    // c0 and its hidden child g0 are removed, but only one visible row disappears.
    _model.removeRows(1, 1);
    _model.collapseRow(0, 0);

    // A claim repaints r1 only when it changes what r1 shows
    _model.claimRowHasChildren(2, true);
    _model.claimRowHasChildren(2, true);

    // Changes to hidden rows fire nothing
    _model.setExpandedData(1, 1, "y");
    _model.addChildrenRows(1, 1);
    _model.expandExpandedRow(1);

    assertEquals("[2007:0,0+1, 2004:0,1+2, 2007:1,3+1, 2004:0,4+1," +
                 " 2005:0,1+1, 2005:0,1+1, 2007:0,0+1, 2007:0,1+1]",
                 events.toString());

    _model.removeModelListener(listener);
    _model.expandRow(0, 0);
    assertEquals(8, events.size());
  }

  /**
   * Labels by stored row, so hidden rows can be named too; _stored and _visible read the label
   * back from the HDataObject in column 0.
   */
  private void _name(int storedRow, String name)
  {
    _model.setExpandedData(0, storedRow, name);
  }

  private String _visible()
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < _model.getRowCount(); i++)
      b.append(' ').append(((HDataObject) _model.getData(0, i)).getData());
    return b.toString().trim();
  }

  private String _stored()
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < _model.getExpandedRowCount(); i++)
      b.append(' ').append(
        ((HDataObject) _model.getExpandedData(0, i)).getData());
    return b.toString().trim();
  }

  private HArrayTwoDModel _model;
}
