package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

/**
 * A component from which items are picked, one of the two sides of a
 * <code>Shuttle</code>.
 * <p>
 * An <code>ItemPicker</code> fires a <code>PropertyChangeEvent</code> named
 * <code>"selection"</code> whenever its selection or its contents change,
 * and an <code>ActionEvent</code> when the user asks to act on the
 * selection (for example by a double-click or Enter).
 *
 * @see ListPicker
 */
public interface ItemPicker
{
  /**
   * Returns the component that shows the items.
   */
  public Component getComponent();

  /**
   * Adds a listener for the "selection" property.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener added by <code>addPropertyChangeListener</code>.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * Adds a listener told when the user acts on the selection.
   */
  public void addActionListener(ActionListener listener);

  /**
   * Removes a listener added by <code>addActionListener</code>.
   */
  public void removeActionListener(ActionListener listener);

  /**
   * Returns whether an item is selected.
   */
  public boolean isItemSelected();

  /**
   * Returns whether there is an item that can be selected.
   */
  public boolean isSelectableItemPresent();

  /**
   * Returns the selected items.
   */
  public Transferable[] getSelectedItems();

  /**
   * Returns every item that can be selected.
   */
  public Transferable[] getAllSelectableItems();

  /**
   * Returns the data flavors of the selected items, or <code>null</code>
   * if they can go to any picker.
   */
  public DataFlavor[] getSelectionDataFlavors();

  /**
   * Returns whether items of the given flavors can be added.
   */
  public boolean canAcceptFlavors(DataFlavor[] flavors);

  /**
   * Adds the items and selects them.
   *
   * @return <code>false</code> if no item was accepted
   */
  public boolean addSelectedItems(Transferable[] items);

  /**
   * Removes the selected items.
   */
  public void removeSelectedItems();

  /**
   * Removes every item that can be selected.
   */
  public void removeAllSelectableItems();

  /**
   * Clears the selection.
   */
  public void deselectAll();
}
