package oracle.bali.ewt.model;

import java.util.ArrayList;

/**
 * A base for <code>TwoDModel</code> implementations: it keeps the
 * listeners and fires the model events subclasses ask for.
 */
public abstract class AbstractTwoDModel implements TwoDModel
{
  /**
   * Creates a model with no listeners.
   */
  protected AbstractTwoDModel()
  {
  }

  /**
   * Adds a listener told about the changes of this model.
   */
  public void addModelListener(TwoDModelListener listener)
  {
    if (listener == null)
      throw new NullPointerException();

    if (_listeners == null)
      _listeners = new ArrayList<TwoDModelListener>(1);

    _listeners.add(listener);
  }

  /**
   * Removes a listener added with <code>addModelListener</code>.
   */
  public void removeModelListener(TwoDModelListener listener)
  {
    if (_listeners != null)
      _listeners.remove(listener);
  }

  /**
   * Fires an event on whole rows, such as <code>ROWS_ADDED</code>: the
   * event covers every column of <code>count</code> rows from
   * <code>start</code>.
   */
  protected void fireModelEvent(
    int id,
    int start,
    int count)
  {
    if (_hasListeners())
      fireModelEvent(id, 0, getColumnCount(), start, count);
  }

  /**
   * Fires an event on a block of cells, such as
   * <code>CELLS_CHANGED</code>.
   */
  protected void fireModelEvent(
    int id,
    int column,
    int columnCount,
    int row,
    int rowCount)
  {
    if (!_hasListeners())
      return;

    TwoDModelEvent event = new TwoDModelEvent(this, id,
                                              column, columnCount,
                                              row, rowCount);

    // A copy, so listeners may add or remove listeners while told
    TwoDModelListener[] listeners =
      _listeners.toArray(new TwoDModelListener[_listeners.size()]);

    for (int i = 0; i < listeners.length; i++)
      listeners[i].modelChanged(event);
  }

  private boolean _hasListeners()
  {
    return (_listeners != null) && !_listeners.isEmpty();
  }

  private ArrayList<TwoDModelListener> _listeners;
}
