package oracle.bali.ewt.shuttle;

/**
 * An <code>ItemPicker</code> that implements <code>Reorderable</code> gets
 * up and down buttons beside it in a <code>Shuttle</code>, which move its
 * selected items.
 *
 * @see Reorderable2
 */
public interface Reorderable
{
  /**
   * Returns whether the selection can be moved up.
   */
  public boolean isSelectionUpwardlyMobile();

  /**
   * Returns whether the selection can be moved down.
   */
  public boolean isSelectionDownwardlyMobile();

  /**
   * Moves the selected items up by one.
   */
  public void moveSelectionUp();

  /**
   * Moves the selected items down by one.
   */
  public void moveSelectionDown();
}
