/*
 * Shows values in a JList backed by a DefaultListModel inside a scroll pane, and hands each value
 * on as an Item, a Transferable with one JVM-local flavor. One Handler listens to the list's
 * selection, its model and its mouse clicks. Every selection or model change fires a "selection"
 * property change. A left double-click or Enter fires an ActionEvent, but only while the list is
 * enabled. Both listener holders are created on the first add and dropped by dispose.
 */
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.share.event.ListenerManager;

/**
 * The stock <code>ItemPicker</code>: a <code>JList</code> in a scroll pane.
 * Each item of the list is handed on as a <code>Transferable</code> whose
 * only flavor carries the list value.  A double-click or Enter on the list
 * fires an <code>ActionEvent</code>.
 *
 * @see Shuttle
 */
public class ListPicker implements ItemPicker
{
  /**
   * Creates an empty picker.
   */
  public ListPicker()
  {
    // Starting from an empty array leaves the model empty, with the same listeners and bindings
    // wired as for given values.
    this(new Object[0]);
  }

  /**
   * Creates a picker holding the given values.
   */
  public ListPicker(Object[] values)
  {
    DefaultListModel model = new DefaultListModel();
    for (int i = 0; i < values.length; i++)
    {
      model.addElement(values[i]);
    }

    _list = new JList(model);
    // The handler listens to the model as well as to the selection, so adding or removing rows
    // fires "selection" even when the selected rows stay the same.
    _handler = new Handler();
    _list.addListSelectionListener(_handler);
    _list.addMouseListener(_handler);
    model.addListDataListener(_handler);
    // Enter in the list's focused input map resolves through the action map below to _fireAction,
    // the same path a double-click takes.
    _list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                            _ACTION_NAME);
    _list.getActionMap().put(_ACTION_NAME, new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        _fireAction();
      }
    });

    // The scroll pane is what getComponent hands out, so enabling it must reach the list;
    // _fireAction checks the list's enabled state.
    _scrollPane = new JScrollPane(_list)
    {
      // the list is disabled with the picker
      public void setEnabled(boolean enabled)
      {
        super.setEnabled(enabled);
        _list.setEnabled(enabled);
      }
    };
  }

  /**
   * Returns the list showing the items.
   */
  public JList getList()
  {
    return _list;
  }

  /**
   * Releases the listeners of the picker.
   */
  public void dispose()
  {
    // After this no path fires events: the handler and the Enter action are detached, so listeners
    // added later are never called.
    _list.removeListSelectionListener(_handler);
    _list.removeMouseListener(_handler);
    _getModel().removeListDataListener(_handler);
    _list.getActionMap().remove(_ACTION_NAME);
    _actionListeners = null;
    _propertySupport = null;
  }

  public Component getComponent()
  {
    return _scrollPane;
  }

  /**
   * The holder is created lazily under the lock. Firing copies the field into a local first, so a
   * concurrent dispose cannot null it mid-fire.
   */
  public synchronized void addPropertyChangeListener(
    PropertyChangeListener listener)
  {
    if (_propertySupport == null)
    {
      _propertySupport = new PropertyChangeSupport(this);
    }
    _propertySupport.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(
    PropertyChangeListener listener)
  {
    if (_propertySupport != null)
    {
      _propertySupport.removePropertyChangeListener(listener);
    }
  }

  public synchronized void addActionListener(ActionListener listener)
  {
    if (_actionListeners == null)
    {
      _actionListeners = new ListenerManager();
    }
    _actionListeners.addListener(listener);
  }

  public synchronized void removeActionListener(ActionListener listener)
  {
    if (_actionListeners != null)
    {
      _actionListeners.removeListener(listener);
    }
  }

  public boolean isItemSelected()
  {
    return !_list.isSelectionEmpty();
  }

  public boolean isSelectableItemPresent()
  {
    return _getModel().getSize() > 0;
  }

  public Transferable[] getSelectedItems()
  {
    return _createItems(_list.getSelectedValuesList().toArray());
  }

  public Transferable[] getAllSelectableItems()
  {
    return _createItems(_getModel().toArray());
  }

  public DataFlavor[] getSelectionDataFlavors()
  {
    // Returns the single item flavor whether or not anything is selected.
    return new DataFlavor[]{_ITEM_FLAVOR};
  }

  public boolean canAcceptFlavors(DataFlavor[] flavors)
  {
    for (int i = 0; i < flavors.length; i++)
    {
      if (_ITEM_FLAVOR.equals(flavors[i]))
      {
        return true;
      }
    }
    return false;
  }

  public boolean addSelectedItems(Transferable[] items)
  {
    DefaultListModel model = _getModel();
    // The old size is the index of the first appended row. Example: with 3 rows and 2 accepted
    // items, first is 3, last is 4, and rows 3..4 are selected. With none accepted, last is 2,
    // which is below 3, so the method returns false.
    int first = model.getSize();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].isDataFlavorSupported(_ITEM_FLAVOR))
      {
        // An item that claims the flavor but fails to produce its data is skipped and does not
        // count as accepted.
        try
        {
          // Each addElement fires intervalAdded, so one "selection" event is fired per appended
          // value.
          model.addElement(items[i].getTransferData(_ITEM_FLAVOR));
        }
        catch (UnsupportedFlavorException e)
        {
          // not an item after all: skip it
        }
        catch (java.io.IOException e)
        {
          // not an item after all: skip it
        }
      }
    }

    int last = model.getSize() - 1;
    if (last < first)
    {
      return false;
    }
    _list.addSelectionInterval(first, last);
    return true;
  }

  public void removeSelectedItems()
  {
    int[] indices = _list.getSelectedIndices();
    DefaultListModel model = _getModel();
    // Indices are removed from highest to lowest so that earlier removals do not shift rows still
    // to be removed. Example: for selection {1, 3}, row 3 goes first, then row 1.
    for (int i = indices.length - 1; i >= 0; i--)
    {
      model.removeElementAt(indices[i]);
    }
  }

  public void removeAllSelectableItems()
  {
    _getModel().removeAllElements();
  }

  public void deselectAll()
  {
    _list.clearSelection();
  }

  private DefaultListModel _getModel()
  {
    // The constructor installs a DefaultListModel. A model of another type set later through
    // getList() would make this cast throw ClassCastException.
    return (DefaultListModel)_list.getModel();
  }

  private static Transferable[] _createItems(Object[] values)
  {
    Transferable[] items = new Transferable[values.length];
    for (int i = 0; i < values.length; i++)
    {
      items[i] = new Item(values[i]);
    }
    return items;
  }

  private void _fireSelectionChanged()
  {
    PropertyChangeSupport support = _propertySupport;
    if (support != null)
    {
      // Both old and new values are null, which PropertyChangeSupport always fires, so listeners
      // must re-query the picker's state.
      support.firePropertyChange(_SELECTION_PROPERTY, null, null);
    }
  }

  private void _fireAction()
  {
    ListenerManager listeners = _actionListeners;
    // A disabled list suppresses the action for both Enter and double-click.
    if (listeners != null && _list.isEnabled())
    {
      Enumeration e = listeners.getListeners();
      if (e != null)
      {
        // The action command is the same name used for the Enter key binding.
        ActionEvent event = new ActionEvent(this,
                                            ActionEvent.ACTION_PERFORMED,
                                            _ACTION_NAME);
        while (e.hasMoreElements())
        {
          ((ActionListener)e.nextElement()).actionPerformed(event);
        }
      }
    }
  }

  //
  // A list value handed on as a Transferable
  //
  private static class Item implements Transferable
  {
    public Item(Object value)
    {
      _value = value;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
      return new DataFlavor[]{_ITEM_FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
      return _ITEM_FLAVOR.equals(flavor);
    }

    /**
     * Returns the wrapped value itself for the item flavor; any other flavor throws.
     */
    public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException
    {
      if (!isDataFlavorSupported(flavor))
      {
        throw new UnsupportedFlavorException(flavor);
      }
      return _value;
    }

    private Object _value;
  }

  //
  // Turns list changes into "selection" property changes, and a
  // double-click into an action
  //
  private class Handler extends MouseAdapter
    implements ListSelectionListener, ListDataListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      _fireSelectionChanged();
    }

    public void intervalAdded(ListDataEvent e)
    {
      _fireSelectionChanged();
    }

    public void intervalRemoved(ListDataEvent e)
    {
      _fireSelectionChanged();
    }

    public void contentsChanged(ListDataEvent e)
    {
      _fireSelectionChanged();
    }

    public void mouseClicked(MouseEvent e)
    {
      // Only a click count of exactly 2 fires, so a third click in the same series does not fire
      // again.
      if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
      {
        _fireAction();
      }
    }
  }

  // the property fired when the selection or the contents change
  private static final String _SELECTION_PROPERTY = "selection";

  private static final String _ACTION_NAME = "pickerAction";

  // the flavor of the list items
  private static final DataFlavor _ITEM_FLAVOR = new DataFlavor(
    DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object",
    "ListPicker item");

  private final JList _list;
  private final JScrollPane _scrollPane;
  private final Handler _handler;
  private ListenerManager _actionListeners;
  private PropertyChangeSupport _propertySupport;
}
