package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * Keeps a list of event listeners.  <code>getListeners()</code> returns a
 * snapshot, so listeners may be added or removed while an event is being
 * delivered.
 */
public class ListenerManager
{
  /**
   * Adds a listener; adding it again has no effect.
   */
  public synchronized void addListener(EventListener listener)
  {
    if ((listener != null) && !_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  /**
   * Removes a listener.
   */
  public synchronized void removeListener(EventListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Returns an enumeration of a snapshot of the listeners, or
   * <code>null</code> if there are none.
   */
  public synchronized Enumeration getListeners()
  {
    if (_listeners.isEmpty())
      return null;

    return ((Vector)_listeners.clone()).elements();
  }

  private Vector _listeners = new Vector();
}
