package oracle.bali.share.thread;

import java.util.EventObject;

/**
 * The event a <code>Task</code> is run with.
 */
public class TaskEvent extends EventObject
{
  TaskEvent(TaskScheduler source, long timeDelta)
  {
    super(source);
    _timeDelta = timeDelta;
  }

  /**
   * Returns how many milliseconds after its scheduled time the task runs.
   */
  public long getTimeDelta()
  {
    return _timeDelta;
  }

  private long _timeDelta;
}
