package oracle.bali.ewt.model;

import java.util.EventListener;

/**
 * The listener told about the changes of a <code>TwoDModel</code>.
 */
public interface TwoDModelListener extends EventListener
{
  /**
   * Called after the model has changed; the event's id tells how.
   */
  public void modelChanged(TwoDModelEvent event);
}
