package oracle.bali.ewt.olaf;

/**
 * The view of a component's items that a
 * <code>TypeAheadSelectionListener</code> searches and selects.  Every
 * method takes the component the key was typed in.
 */
public interface TypeAheadSelectionData
{
  /**
   * Returns whether typing may select an item now.
   */
  public boolean isSelectionAllowed(Object component);

  /**
   * Returns the number of items.
   */
  public int getSize(Object component);

  /**
   * Selects an item and makes it visible.
   */
  public void setSelectedIndex(int idx, Object component);

  /**
   * Returns the index of the selected item, or -1.
   */
  public int getSelectedIndex(Object component);

  /**
   * Returns the text of an item that typing matches, or
   * <code>null</code>.
   */
  public String getElementAt(int idx, Object component);
}
