package oracle.bali.share.thread;

/**
 * A piece of work that a <code>TaskScheduler</code> runs, on the event
 * thread, once the delay it was scheduled with has passed.
 */
public interface Task
{
  /**
   * Runs the task.
   *
   * @param event tells how late the task runs
   */
  public void runTask(TaskEvent event);
}
