package oracle.bali.ewt.shuttle;

import java.util.EventListener;

/**
 * Listener informed about the items a <code>Shuttle</code> moves, removes
 * and reorders.
 *
 * @see Shuttle#addShuttleListener
 */
public interface ShuttleListener extends EventListener
{
  /**
   * Items were moved or copied to the "to" picker.
   */
  public void shuttleItemsMoved(ShuttleEvent e);

  /**
   * Items were removed from the "to" picker.
   */
  public void shuttleItemsRemoved(ShuttleEvent e);

  /**
   * The selected items of a picker were moved up or down.
   */
  public void shuttleItemsReordered(ShuttleEvent e);
}
