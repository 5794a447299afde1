/*
 * Checks on the Swing event thread that a WizardFrame hides its wizard in different ways depending
 * on how it is closed, and that showing it moves keyboard focus into the page. The Finish button
 * closes the frame without marking it cancelled, and a window-closing event closes it and marks it
 * cancelled. Each test disposes the frame in a finally block so a failing assertion does not leave
 * a window open.
 */
package oracle.bali.ewt.wizard;

import java.awt.KeyboardFocusManager;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WizardFrameTest
{
  @Test
  public void finishAndCancelEndTheFrame() throws Exception
  {
    final Wizard wizard = new Wizard();
    wizard.addPage(new ImageWizardPage(new JLabel("a"), null, "A"));
    final WizardFrame frame = new WizardFrame(wizard, "T");
    // Records visibility, then finish-closed, then close-hidden, then cancelled, in that order;
    // results are written on the event thread and only asserted after invokeAndWait returns.
    final boolean[] state = new boolean[4];
    try
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.show();
          state[0] = frame.isVisible();
          wizard._finish.doClick();
          state[1] = frame.isVisible() || frame.isCancelled();

          frame.show();
          frame.dispatchEvent(
            new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
          state[2] = frame.isVisible();
          state[3] = frame.isCancelled();
        }
      });
      assertTrue(state[0]);
      assertFalse(state[1]);
      assertFalse(state[2]);
      assertTrue(state[3]);
      // Once the frame has been closed, the wizard is expected to have no parent component left.
      assertNull(wizard.getParent());
    }
    finally
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.dispose();
        }
      });
    }
  }

  /**
   * The timeout bounds the whole test, including showing and disposing the frame, in case the
   * event thread blocks.
   */
  @Test(timeout = 30000)
  public void shownPageFocusesItsFirstField() throws Exception
  {
    JPanel content = new JPanel();
    content.add(new JLabel("Name:"));
    JTextField field = new JTextField(10);
    content.add(field);
    Wizard wizard = new Wizard();
    wizard.addPage(new ImageWizardPage(content, null, "A"));
    final WizardFrame frame = new WizardFrame(wizard, "T");
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        frame.show();
      }
    });
    try
    {
      KeyboardFocusManager manager =
        KeyboardFocusManager.getCurrentKeyboardFocusManager();
      // Focus transfer happens asynchronously after show, so the loop polls up to 250 times at 20
      // ms, roughly five seconds, before the assertion checks the result.
      for (int i = 0; (i < 250) && (manager.getFocusOwner() != field); i++)
        Thread.sleep(20);
      assertSame(field, manager.getFocusOwner());
    }
    finally
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.dispose();
        }
      });
    }
  }
}
