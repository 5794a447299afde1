package oracle.bali.ewt.shuttle;

import java.awt.AWTEvent;
import java.awt.datatransfer.Transferable;

/**
 * Event fired by a <code>Shuttle</code> when items are moved, copied,
 * removed or reordered.
 *
 * @see Shuttle
 * @see ShuttleListener
 */
public class ShuttleEvent extends AWTEvent
{
  /**
   * Creates a shuttle event.
   *
   * @param source the shuttle
   * @param id the event id
   * @param items the items the shuttle acted on
   */
  public ShuttleEvent(Shuttle source, int id, Transferable[] items)
  {
    super(source, id);
    _items = items;
  }

  /**
   * Returns the items the shuttle acted on.
   */
  public Transferable[] getItems()
  {
    return _items;
  }

  private Transferable[] _items;
}
