/*
 * Drives a Shuttle that joins two ListPicker lists, working its buttons, keys, double clicks,
 * reorder controls, accessible actions and layout setters. It checks list contents, button
 * enablement and geometry. Each test gets a fresh shuttle from createShuttle: the from-list holds
 * a to d, the to-list is empty, and a listener writes every moved, removed and reordered event
 * into _events as text. All Swing work runs through _onEdt, which rethrows on the test thread
 * whatever the block threw, so an assertion inside a block fails the test. The event log is
 * compared only after the block has returned. Helpers find buttons by their child index.
 */
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ShuttleTest
{
  @Before
  public void createShuttle() throws Exception
  {
    // The shuttle and its pickers are built on the event thread, and the listener records each
    // event as kind, ID and item data, for example "moved 2000 [b]".
    _onEdt(() ->
    {
      _shuttle = new Shuttle();
      _from = new ListPicker(new Object[]{"a", "b", "c", "d"});
      _to = new ListPicker();
      _shuttle.setFromPicker(_from);
      _shuttle.setToPicker(_to);
      _shuttle.addShuttleListener(new ShuttleListener()
      {
        public void shuttleItemsMoved(ShuttleEvent e)
        {
          _record("moved", e);
        }

        public void shuttleItemsRemoved(ShuttleEvent e)
        {
          _record("removed", e);
        }

        public void shuttleItemsReordered(ShuttleEvent e)
        {
          _record("reordered", e);
        }
      });
    });
  }

  @After
  public void disposeShuttle() throws Exception
  {
    _onEdt(() -> _shuttle.dispose());
  }

  @Test
  public void buttonsAndKeysMoveAndRemoveItems() throws Exception
  {
    _onEdt(() ->
    {
      // With no selection, only Add All is enabled, because the from-list has items and the
      // to-list has none.
      _assertEnabled(false, true, false, false);
      _from.getList().setSelectedIndex(1);
      _assertEnabled(true, true, false, false);
      _button(_ADD).doClick();
      assertEquals("[a, c, d] [b]", _contents());
      // Once b has moved, the from-list has no selection, so Add is off, while both remove buttons
      // are on for the to-list.
      _assertEnabled(false, true, true, true);

      _from.getList().setSelectedIndex(1);
      // Index 1 is now c, and Enter in the from-list moves it, so the to-list becomes [b, c].
      _press(_from.getList(), KeyEvent.VK_ENTER);
      _to.getList().setSelectedIndex(0);
      // A MouseEvent with click count 2 on the to-list removes the selected b and appends it to
      // the from-list, which gives [a, d, b] [c].
      _to.getList().dispatchEvent(new MouseEvent(
        _to.getList(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false,
        MouseEvent.BUTTON1));
      assertEquals("[a, d, b] [c]", _contents());

      // Add All appends the remaining a, d, b after c, and its event lists only those three items.
      _button(_ADD_ALL).doClick();
      assertEquals("[] [c, a, d, b]", _contents());
      _assertEnabled(false, false, true, true);
      // Index 1 is a, and Remove returns it, which gives [a] [c, d, b]. Remove All then appends c,
      // d, b to the from-list.
      _to.getList().setSelectedIndex(1);
      _button(_REMOVE).doClick();
      _button(_REMOVE_ALL).doClick();
      assertEquals("[a, c, d, b] []", _contents());
      _assertEnabled(true, true, false, false);
    });
    // The listener ran on the event thread; invokeAndWait has finished by this point, so every
    // event is already in the list.
    assertEquals("[moved 2000 [b], moved 2000 [c], removed 2004 [b]," +
                 " moved 2001 [a, d, b], removed 2004 [a]," +
                 " removed 2005 [c, d, b]]", _events.toString());
  }

  @Test
  public void copyModeLeavesItemsInTheFromPicker() throws Exception
  {
    _onEdt(() ->
    {
      // In copy mode with text buttons, the add buttons read Copy and Copy All.
      _shuttle.setMode(Shuttle.COPY_MODE);
      _shuttle.setUseTextButtons(true);
      assertEquals("Copy", _button(_ADD).getText());
      assertEquals("Copy All", _button(_ADD_ALL).getText());

      _from.getList().setSelectedIndex(0);
      _button(_ADD).doClick();
      _button(_ADD_ALL).doClick();
      // Copying leaves the from-list whole and lets the to-list hold duplicates: a once from Copy
      // and again from Copy All.
      assertEquals("[a, b, c, d] [a, a, b, c, d]", _contents());
      _to.getList().setSelectedIndex(0);
      // Removing from the to-list in copy mode discards the items and puts nothing back into the
      // from-list.
      _button(_REMOVE).doClick();
      _button(_REMOVE_ALL).doClick();
      assertEquals("[a, b, c, d] []", _contents());
    });
    // Copy and copy-all events carry IDs of their own, not the ones that plain moves use.
    assertEquals("[moved 2002 [a], moved 2003 [a, b, c, d]," +
                 " removed 2004 [a], removed 2005 [a, b, c, d]]",
                 _events.toString());
  }

  @Test
  public void reorderButtonsMoveTheSelection() throws Exception
  {
    final ReorderPicker picker =
      new ReorderPicker(new Object[]{"w", "x", "y", "z"});
    final AbstractButton[] buttons = new AbstractButton[4];
    _onEdt(() ->
    {
      _shuttle.setToPicker(picker);
      // The reorder control exists once a Reorderable2 picker is the to-picker. Its first four
      // children follow the _TOP, _UP, _DOWN, _BOTTOM order.
      Container control =
        (Container)_shuttle.getComponent("ToReorderControl");
      for (int i = 0; i < 4; i++)
      {
        buttons[i] = (AbstractButton)control.getComponent(i);
      }
      // y at index 2 goes up to [w, y, x, z], down again to [w, x, y, z], and then to the top.
      picker.getList().setSelectedIndex(2);
      buttons[_UP].doClick();
      assertEquals("[w, y, x, z]", _values(picker));
      buttons[_DOWN].doClick();
      buttons[_TOP].doClick();
      assertEquals("[y, w, x, z]", _values(picker));
      // With y at index 0, Up and Top are disabled because isSelectionUpwardlyMobile is false
      // there.
      assertFalse(buttons[_UP].isEnabled() || buttons[_TOP].isEnabled());
      // Bottom moves y to index 3, which turns off Down and Bottom and turns Up and Top back on.
      buttons[_BOTTOM].doClick();
      assertEquals("[w, x, z, y]", _values(picker));
      assertFalse(buttons[_DOWN].isEnabled() || buttons[_BOTTOM].isEnabled());
      assertTrue(buttons[_UP].isEnabled() && buttons[_TOP].isEnabled());

      // holding Up pulses once at once, then on a timer
      ButtonModel model = buttons[_UP].getModel();
      // Arming and then pressing the model acts like holding the button down, and the first step
      // moves y from index 3 to 2 at once.
      model.setArmed(true);
      model.setPressed(true);
      assertEquals("[w, x, y, z]", _values(picker));
    });

    // Each poll reads the selection on the event thread, for up to 10 seconds, until the repeat
    // has carried y to index 0.
    long end = System.currentTimeMillis() + 10000;
    final boolean[] top = new boolean[1];
    while (!top[0] && System.currentTimeMillis() < end)
    {
      _onEdt(() -> top[0] = picker.getList().getSelectedIndex() == 0);
    }
    _onEdt(() ->
    {
      assertEquals("[y, w, x, z]", _values(picker));
      // At the top Up is disabled, so y stays there while the button is still held.
      assertFalse(buttons[_UP].isEnabled());
      buttons[_UP].getModel().setPressed(false);

      // A picker that is not reorderable takes the reorder control away.
      _shuttle.setToPicker(new ListPicker());
      assertNull(_shuttle.getComponent("ToReorderControl"));
    });
    assertEquals("[reordered 2006 [y], reordered 2007 [y]," +
                 " reordered 2006 [y], reordered 2006 [y]," +
                 " reordered 2006 [y]]", _events.toString());
  }

  @Test
  public void layoutFollowsOrientationReversalAndParts() throws Exception
  {
    _onEdt(() ->
    {
      Component from = _from.getComponent();
      Component to = _to.getComponent();
      Component buttons = _shuttle.getComponent(Shuttle.BUTTON_AREA_COMPONENT);
      // _layout gives the shuttle its preferred size, so positions can be compared after each
      // setter.
      _layout();
      // The default horizontal layout runs from-list, buttons, to-list from left to right, with
      // the buttons stacked vertically.
      assertTrue(from.getX() < buttons.getX() && buttons.getX() < to.getX());
      assertTrue(_button(_ADD).getY() < _button(_ADD_ALL).getY());
      assertEquals(_button(_ADD).getSize(), _button(_ADD_ALL).getSize());
      assertSame(UIManager.get("Shuttle.rightArrow"), _image(_ADD));

      // Reversal swaps the lists' sides, and the Add arrow turns to point left.
      _shuttle.setLayoutReversed(true);
      _layout();
      assertTrue(to.getX() < buttons.getX() && buttons.getX() < from.getX());
      assertSame(UIManager.get("Shuttle.leftArrow"), _image(_ADD));

      // The vertical layout, still reversed, puts the to-list above the buttons and the from-list
      // below, with the buttons in a row.
      _shuttle.setHorizontalLayout(false);
      _layout();
      assertTrue(to.getY() < buttons.getY() && buttons.getY() < from.getY());
      assertTrue(_button(_ADD).getX() < _button(_ADD_ALL).getX());
      assertSame(UIManager.get("Shuttle.upArrow"), _image(_ADD));

      // Showing only the move and remove buttons hides both All buttons but leaves Remove visible.
      _shuttle.setButtonsShown(Shuttle.MOVE_BUTTON | Shuttle.REMOVE_BUTTON);
      assertFalse(_button(_ADD_ALL).isVisible());
      assertFalse(_button(_REMOVE_ALL).isVisible());
      assertTrue(_button(_REMOVE).isVisible());

      // TEXT_MODE alone drops the icon. Combining it with ICON_MODE shows text and the vertical
      // remove arrow together.
      _shuttle.setButtonDisplayMode(Shuttle.TEXT_MODE);
      assertEquals("Add", _button(_ADD).getText());
      assertNull(_button(_ADD).getIcon());
      _shuttle.setButtonDisplayMode(Shuttle.TEXT_MODE | Shuttle.ICON_MODE);
      assertEquals("Remove", _button(_REMOVE).getText());
      assertSame(UIManager.get("Shuttle.downArrow"), _image(_REMOVE));

      JLabel header = new JLabel("Mine");
      JLabel footer = new JLabel("From footer");
      JLabel common = new JLabel("Common footer");
      // Parts are added under the shuttle's constraint names and can be fetched by those names.
      _shuttle.add(header, Shuttle.FROM_HEADER_COMPONENT);
      _shuttle.add(footer, Shuttle.FROM_FOOTER_COMPONENT);
      _shuttle.add(common, Shuttle.COMMON_FOOTER_COMPONENT);
      assertSame(header, _shuttle.getComponent(Shuttle.FROM_HEADER_COMPONENT));
      // The from footer stays hidden while a common footer is present, and it shows again once the
      // common footer is removed.
      assertFalse(footer.isVisible());
      _layout();
      // The header sits in a parent area directly above the from-list, with the same left edge.
      Component headerArea = header.getParent();
      assertEquals(from.getX(), headerArea.getX());
      assertEquals(from.getY(), headerArea.getY() + headerArea.getHeight());
      // The common footer reaches the shuttle's bottom edge.
      assertEquals(_shuttle.getHeight(), common.getY() + common.getHeight());
      _shuttle.remove(common);
      assertTrue(footer.isVisible());
      _shuttle.remove(header);
      assertNull(_shuttle.getComponent(Shuttle.FROM_HEADER_COMPONENT));
    });
  }

  @Test
  public void accessibleActionsMoveItems() throws Exception
  {
    _onEdt(() ->
    {
      AccessibleAction actions =
        _shuttle.getAccessibleContext().getAccessibleAction();
      // The contents below show what each action does: action 0 moves the selection, 1 returns
      // every to-list item, and 2 moves every from-list item.
      assertEquals(4, actions.getAccessibleActionCount());

      // an empty selection moves nothing
      assertFalse(actions.doAccessibleAction(0));
      _from.getList().setSelectedIndices(new int[]{0, 2});
      assertTrue(actions.doAccessibleAction(0));
      assertEquals("[b, d] [a, c]", _contents());
      assertTrue(actions.doAccessibleAction(1));
      assertEquals("[b, d, a, c] []", _contents());
      actions.doAccessibleAction(2);
      assertEquals("[] [b, d, a, c]", _contents());
    });
  }

  @Test
  public void emptySelectionOrDisabledShuttleMovesNothing() throws Exception
  {
    final ReorderPicker picker = new ReorderPicker(new Object[]{"y", "z"});
    _onEdt(() ->
    {
      // With nothing selected, Enter and Add change nothing and fire no event.
      _press(_from.getList(), KeyEvent.VK_ENTER);
      _button(_ADD).doClick();
      assertEquals("[a, b, c, d] []", _contents());

      _shuttle.setToPicker(picker);
      picker.getList().setSelectedIndex(0);
      _from.getList().setSelectedIndex(0);
      // Disabling the shuttle turns off all four buttons, whatever is selected.
      _shuttle.setEnabled(false);
      _assertEnabled(false, false, false, false);
      // a later selection leaves the buttons of a disabled shuttle disabled
      picker.getList().setSelectedIndex(1);
      _from.getList().setSelectedIndex(1);
      _assertEnabled(false, false, false, false);
      // The reorder buttons are disabled too, and clicking them moves nothing.
      Container control =
        (Container)_shuttle.getComponent("ToReorderControl");
      for (int i = 0; i < 4; i++)
      {
        assertFalse(control.getComponent(i).isEnabled());
        ((AbstractButton)control.getComponent(i)).doClick();
      }
      _press(_from.getList(), KeyEvent.VK_ENTER);
      _button(_ADD).doClick();
      // Both lists still hold their first contents, so the disabled shuttle ignored keys and
      // clicks.
      assertEquals("[a, b, c, d] [y, z]", _values(_from) + " " +
                   _values(picker));

      // Enabling again computes enablement from the selections made while disabled: z at index 1
      // is the last item, so Top is on and Bottom is off.
      _shuttle.setEnabled(true);
      _assertEnabled(true, true, true, true);
      assertTrue(control.getComponent(_TOP).isEnabled());
      assertFalse(control.getComponent(_BOTTOM).isEnabled());
    });
    // None of the attempts above fired an event.
    assertEquals("[]", _events.toString());
  }

  @Test
  public void oracleDelegateSuppliesLayoutsAndIcons() throws Exception
  {
    // Names the UI class for the EWTShuttleUI key. The finally block clears it again so that later
    // tests build their shuttles without it.
    UIManager.put("EWTShuttleUI",
                  "oracle.bali.ewt.elaf.oracle.OracleEWTShuttleUI");
    try
    {
      _onEdt(() ->
      {
        // The shuttle from createShuttle is disposed and a new one is built so that it picks up
        // the delegate; disposeShuttle later disposes this new one.
        _shuttle.dispose();
        _shuttle = new Shuttle();
        _shuttle.setHorizontalLayout(false);
        _layout();
        // Under this delegate the vertical layout places Add left of Add All, and Add All shows
        // the down-all arrow.
        assertTrue(_button(_ADD).getX() < _button(_ADD_ALL).getX());
        assertSame(UIManager.get("Shuttle.downAllArrow"), _image(_ADD_ALL));
      });
    }
    finally
    {
      UIManager.put("EWTShuttleUI", null);
    }
  }

  // a picker whose single selected item moves
  private static class ReorderPicker extends ListPicker implements Reorderable2
  {
    /**
     * The values fill a DefaultListModel, and _moveTo casts the list's model to that type.
     */
    ReorderPicker(Object[] values)
    {
      super(values);
    }

    /**
     * False when there is no selection (index -1) or when the first item is selected.
     */
    public boolean isSelectionUpwardlyMobile()
    {
      return getList().getSelectedIndex() > 0;
    }

    public boolean isSelectionDownwardlyMobile()
    {
      // Needs a selection that is not the last row; for 4 items, only indices 0 to 2 can move
      // down.
      int index = getList().getSelectedIndex();
      return index >= 0 && index < getList().getModel().getSize() - 1;
    }

    public boolean isSelectionTopMobile()
    {
      return isSelectionUpwardlyMobile();
    }

    public boolean isSelectionBottomMobile()
    {
      return isSelectionDownwardlyMobile();
    }

    public void moveSelectionUp()
    {
      _moveTo(getList().getSelectedIndex() - 1);
    }

    public void moveSelectionDown()
    {
      _moveTo(getList().getSelectedIndex() + 1);
    }

    public void moveSelectionTop()
    {
      _moveTo(0);
    }

    public void moveSelectionBottom()
    {
      _moveTo(getList().getModel().getSize() - 1);
    }

    /**
     * Takes the selected item out, inserts it at index and selects it there. For [w, x, y, z] with
     * y selected and index 1: the removal leaves [w, x, z], and the insert gives [w, y, x, z]. For
     * bottom, index is size-1 taken before the removal, which is exactly the append position
     * afterwards.
     */
    private void _moveTo(int index)
    {
      DefaultListModel model = (DefaultListModel)getList().getModel();
      model.add(index, model.remove(getList().getSelectedIndex()));
      getList().setSelectedIndex(index);
    }
  }

  /**
   * Lets the lambdas passed to _onEdt throw checked exceptions.
   */
  private interface Block
  {
    void run() throws Exception;
  }

  /**
   * Runs the block on the event thread and waits for it. Any Throwable, including a failed
   * assertion, is caught there and rethrown here on the test thread with its type kept.
   */
  private static void _onEdt(final Block block) throws Exception
  {
    final Throwable[] thrown = new Throwable[1];
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        block.run();
      }
      catch (Throwable t)
      {
        thrown[0] = t;
      }
    });
    if (thrown[0] instanceof Exception)
      throw (Exception)thrown[0];
    if (thrown[0] != null)
      throw (Error)thrown[0];
  }

  /**
   * Turns each Transferable into its data under its first flavor and adds one line of text to
   * _events.
   */
  private void _record(String kind, ShuttleEvent e)
  {
    List<Object> items = new ArrayList<Object>();
    for (Transferable item : e.getItems())
    {
      try
      {
        items.add(item.getTransferData(item.getTransferDataFlavors()[0]));
      }
      catch (Exception x)
      {
        // A failed extraction becomes an AssertionError, so the test fails instead of the error
        // being lost on the event thread.
        throw new AssertionError(x);
      }
    }
    _events.add(kind + " " + e.getID() + " " + items);
  }

  /**
   * The button area's children are reached by the _ADD to _REMOVE_ALL indices.
   */
  private AbstractButton _button(int index)
  {
    return (AbstractButton)((Container)_shuttle.getComponent(
      Shuttle.BUTTON_AREA_COMPONENT)).getComponent(index);
  }

  private Object _image(int index)
  {
    // Assumes the icon is an ImageIcon, so its image can be compared by identity with the
    // UIManager entries.
    return ((ImageIcon)_button(index).getIcon()).getImage();
  }

  private void _assertEnabled(boolean add, boolean addAll, boolean remove,
                              boolean removeAll)
  {
    // Compares the four states as lists, so a failure shows every button at once.
    assertEquals(Arrays.asList(add, addAll, remove, removeAll),
                 Arrays.asList(_button(_ADD).isEnabled(),
                               _button(_ADD_ALL).isEnabled(),
                               _button(_REMOVE).isEnabled(),
                               _button(_REMOVE_ALL).isEnabled()));
  }

  private void _layout()
  {
    // Container.doLayout lays out only its own children, so the button area needs its own call to
    // place its buttons.
    _shuttle.setSize(_shuttle.getPreferredSize());
    _shuttle.doLayout();
    ((Container)_shuttle.getComponent(Shuttle.BUTTON_AREA_COMPONENT)).doLayout();
  }

  private static void _press(JList list, int keyCode)
  {
    // redispatchEvent hands the key straight to the list without the focus manager, so the test
    // needs no focused window.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(
      list, new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, keyCode,
                         KeyEvent.CHAR_UNDEFINED));
  }

  private String _contents()
  {
    return _values(_from) + " " + _values(_to);
  }

  private static String _values(ListPicker picker)
  {
    // Assumes each picker's list uses a DefaultListModel.
    return Arrays.toString(((DefaultListModel)picker.getList().getModel()).
                           toArray());
  }

  // button area order
  private static final int _ADD = 0;
  private static final int _ADD_ALL = 1;
  private static final int _REMOVE = 2;
  private static final int _REMOVE_ALL = 3;

  // reorder control order
  private static final int _TOP = 0;
  private static final int _UP = 1;
  private static final int _DOWN = 2;
  private static final int _BOTTOM = 3;

  private Shuttle _shuttle;
  private ListPicker _from;
  private ListPicker _to;
  /**
   * JUnit makes a new test instance per test, so the log starts empty each time.
   */
  private final List<String> _events = new ArrayList<String>();
}
