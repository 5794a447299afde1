package oracle.bali.ewt.shuttle;

/**
 * A <code>Reorderable</code> that also gets top and bottom buttons, which
 * move its selected items to the top or the bottom.
 */
public interface Reorderable2 extends Reorderable
{
  /**
   * Returns whether the selection can be moved to the top.
   */
  public boolean isSelectionTopMobile();

  /**
   * Returns whether the selection can be moved to the bottom.
   */
  public boolean isSelectionBottomMobile();

  /**
   * Moves the selected items to the top.
   */
  public void moveSelectionTop();

  /**
   * Moves the selected items to the bottom.
   */
  public void moveSelectionBottom();
}
