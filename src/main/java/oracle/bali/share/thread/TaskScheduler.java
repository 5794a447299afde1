package oracle.bali.share.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

/**
 * Runs tasks on the event thread after a delay.  A task is pending at most
 * once: scheduling it again replaces its pending run.
 */
public class TaskScheduler
{
  private TaskScheduler()
  {
  }

  /**
   * Returns the shared scheduler.
   */
  public static TaskScheduler getDefaultTaskScheduler()
  {
    return _sDefault;
  }

  /**
   * Runs the task on the event thread once the delay has passed.
   *
   * @param delay the delay in milliseconds
   */
  public synchronized void schedule(Task task, long delay)
  {
    cancel(task);

    Timer timer = new Timer((int)Math.min(delay, Integer.MAX_VALUE),
                            new Run(task, System.currentTimeMillis() + delay));
    timer.setRepeats(false);
    _pending.put(task, timer);
    timer.start();
  }

  /**
   * Cancels the pending run of the task, if any.
   */
  public synchronized void cancel(Task task)
  {
    Timer timer = _pending.remove(task);
    if (timer != null)
      timer.stop();
  }

  // Forgets the pending run of the task; false if it was cancelled
  private synchronized boolean _remove(Task task, Timer timer)
  {
    if (_pending.get(task) != timer)
      return false;

    _pending.remove(task);
    return true;
  }

  private class Run implements ActionListener
  {
    public Run(Task task, long time)
    {
      _task = task;
      _time = time;
    }

    public void actionPerformed(ActionEvent e)
    {
      if (_remove(_task, (Timer)e.getSource()))
      {
        long late = Math.max(0, System.currentTimeMillis() - _time);
        _task.runTask(new TaskEvent(TaskScheduler.this, late));
      }
    }

    private Task _task;
    private long _time;
  }

  private static final TaskScheduler _sDefault = new TaskScheduler();

  private final Map<Task, Timer> _pending = new HashMap<Task, Timer>();
}
