/*
 * Runs WizardDialog modally through runDialog from the test thread. Each action is posted to the
 * event thread after the window opens, and the test then checks the return value, the titles, the
 * welcome and finish pages, and cancellation. Titles have the form "T - Step n of m: label". The
 * modal tests carry a 30 second timeout because runDialog blocks until the dialog ends.
 */
package oracle.bali.ewt.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.dWizard.DWizard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WizardDialogTest
{
  @Test(timeout = 30000)
  public void runDialogEndsOnFinishCancelAndClose()
  {
    final List<String> titles = new ArrayList<String>();
    final WizardDialog dialog = _dialog(_wizard("A", "B"));
    assertTrue(_run(dialog, new Runnable()
    {
      public void run()
      {
        titles.add(dialog.getTitle());
        // The _next, _finish and _cancel buttons are reached through fields visible within the
        // package.
        dialog.getWizard()._next.doClick();
        titles.add(dialog.getTitle());
        dialog.getWizard()._finish.doClick();
      }
    }));
    assertEquals("[T - Step 1 of 2: A, T - Step 2 of 2: B]",
                 titles.toString());

    final WizardDialog canceled = _dialog(_wizard("A"));
    // Cancel makes runDialog return false and marks the dialog cancelled.
    assertFalse(_run(canceled, new Runnable()
    {
      public void run()
      {
        canceled.getWizard()._cancel.doClick();
      }
    }));
    assertTrue(canceled.isCancelled());

    final WizardDialog closed = _dialog(_wizard("A"));
    assertFalse(_run(closed, new Runnable()
    {
      public void run()
      {
        // Closing the window through a WINDOW_CLOSING event also makes runDialog return false.
        closed.dispatchEvent(
          new WindowEvent(closed, WindowEvent.WINDOW_CLOSING));
      }
    }));
  }

  @Test(timeout = 30000)
  public void welcomeAndFinishPagesTitleAndSkip()
  {
    final List<String> titles = new ArrayList<String>();
    final WizardDialog dialog = _welcomeDialog(false);
    assertTrue(_run(dialog, new Runnable()
    {
      public void run()
      {
        // Three titles are taken in turn: the welcome page, the one step, and the empty-labelled
        // last page shown as Finish.
        for (int i = 0; i < 3; i++)
        {
          titles.add(dialog.getTitle());
          dialog.getWizard()._next.doClick();
        }
        dialog.getWizard()._finish.doClick();
      }
    }));
    assertEquals("[T - Welcome, T - Step 1 of 1: A, T - Finish]",
                 titles.toString());

    // the welcome page is skipped; canceling keeps the box as it was
    final WizardDialog skipped = _welcomeDialog(true);
    assertFalse(_run(skipped, new Runnable()
    {
      public void run()
      {
        titles.add(skipped.getTitle());
        skipped.getWelcomeWizardPage().setSkipNextTime(false);
        skipped.getWizard()._cancel.doClick();
      }
    }));
    // The skipped dialog opens on step 1, so its first title is entry 3 of the list.
    assertEquals("T - Step 1 of 1: A", titles.get(3));
    // Cancelling leaves the skip flag at its earlier true value, even though it was set to false
    // during the run.
    assertTrue(skipped.getWelcomeWizardPage().isSkipNextTime());
  }

  @Test
  public void titleCountsPagesByWizardKind()
  {
    // Page A is disabled in each wizard. Wizard counts only the enabled page B, DWizard counts
    // both pages, and ReentrantWizard shows only the wizard title.
    String[] titles = new String[3];
    BaseWizard[] wizards =
      { new Wizard(), new DWizard(), new ReentrantWizard() };
    for (int i = 0; i < wizards.length; i++)
    {
      Wizard wizard = (Wizard)wizards[i];
      WizardPage a = new WizardPage(new JLabel(), "A");
      a.setEnabled(false);
      wizard.addPage(a);
      wizard.addPage(new WizardPage(new JLabel(), "B"));
      WizardDialog dialog = _dialog(wizard);
      titles[i] = dialog.getTitle();
      _dispose(dialog);
    }
    assertEquals("[T - Step 1 of 1: B, T - Step 2 of 2: B, T]",
                 Arrays.toString(titles));
  }

  private static WizardDialog _welcomeDialog(boolean skip)
  {
    WelcomeWizardPage welcome = new WelcomeWizardPage(new JLabel("hi"));
    welcome.setSkipNextTime(skip);
    Wizard wizard = _wizard("A", "");
    // The welcome page goes in before the first step page.
    wizard.addPage(welcome, wizard.getPageAt(0));
    WizardDialog dialog = _dialog(wizard);
    dialog.setWelcomeWizardPage(welcome);
    dialog.setFinishPageIncluded(true);
    return dialog;
  }

  private static Wizard _wizard(String... labels)
  {
    Wizard wizard = new Wizard();
    for (String label : labels)
      wizard.addPage(new TitledWizardPage(new JLabel(label), null, label));
    return wizard;
  }

  private static WizardDialog _dialog(BaseWizard wizard)
  {
    WizardDialog dialog = new WizardDialog(wizard);
    dialog.setWizardTitle("T");
    return dialog;
  }

  // runs the modal dialog from the test thread; the action runs on the
  // event thread once the dialog is open
  private static boolean _run(WizardDialog dialog, final Runnable action)
  {
    // The action is posted from windowOpened, so it runs while runDialog is blocked.
    dialog.addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        SwingUtilities.invokeLater(action);
      }
    });
    try
    {
      boolean result = dialog.runDialog();
      // After runDialog returns, the dialog is hidden and the wizard no longer has a parent.
      assertFalse(dialog.isVisible());
      assertNull(dialog.getWizard().getParent());
      return result;
    }
    finally
    {
      _dispose(dialog);
    }
  }

  // on the event thread, as the shared owner frame disposes its dialogs there
  private static void _dispose(final WizardDialog dialog)
  {
    try
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          dialog.dispose();
        }
      });
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
}
