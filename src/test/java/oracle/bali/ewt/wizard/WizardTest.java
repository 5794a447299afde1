/*
 * Exercises Wizard navigation, page content handling and look-and-feel selection without showing
 * any window. The first test builds pages A to E, with B disabled and D hidden, and drives the
 * Back, Next, Finish and Cancel buttons. It logs each listener event as kind plus page label and
 * checks button enablement after every step via assertButtons. The other tests cover replacing
 * page content and choosing the wizard UI through the UIManager key.
 */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.bali.ewt.elaf.oracle.OracleEWTWizardUI;
import oracle.bali.ewt.elaf.windows.WindowsEWTWizardUI;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WizardTest
{
  @Test
  public void buttonsMoveThroughSelectablePagesAndFireEvents()
  {
    Wizard wizard = new Wizard();
    final List<String> events = new ArrayList<String>();
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardSelectionChanged(WizardEvent e) { _log(e, "sel"); }
      public void wizardApplyState(WizardEvent e) { _log(e, "apply"); }
      public void wizardCanceled(WizardEvent e) { _log(e, "cancel"); }
      public void wizardFinished(WizardEvent e) { _log(e, "finish"); }

      private void _log(WizardEvent e, String what)
      {
        events.add(what + ":" +
                   (e.getPage() == null ? null : e.getPage().getLabel()));
      }
    });

    WizardPage a = new ImageWizardPage(new JLabel("a"), null, "A");
    WizardPage c = new TitledWizardPage(new JLabel("c"), null, "C", "Title");
    WizardPage e = new ImageWizardPage(null, null, "E");
    WizardPage b = new TitledWizardPage();
    b.setLabel("B");
    b.setEnabled(false);
    WizardPage d = new ImageWizardPage(null, null, "D");
    d.setVisible(false);
    wizard.addPage(a);
    wizard.addPage(c);
    wizard.addPage(e);
    // Adding with a second page inserts before that page, so the order becomes A, B, C, D, E; B
    // (disabled) and D (hidden) are skipped by navigation.
    wizard.addPage(b, c);
    wizard.addPage(d, e);

    assertSame(b, wizard.getPageAt(1));
    assertSame(d, wizard.getPageAt(3));
    assertSame(a, wizard.getSelectedPage());
    // On the first selectable page Back is off, and Finish stays off until the last selectable
    // page is reached.
    assertButtons(wizard, false, true, false);

    wizard._next.doClick();
    assertSame(c, wizard.getSelectedPage());
    assertTrue(c.getContent().isVisible());
    assertFalse(a.getContent().isVisible());
    assertButtons(wizard, true, true, false);

    wizard._next.doClick();
    assertSame(e, wizard.getSelectedPage());
    // E is the last selectable page because D is hidden, so Next turns off and Finish turns on.
    assertButtons(wizard, true, false, true);

    wizard._back.doClick();
    assertSame(c, wizard.getSelectedPage());
    // Turning off must-finish enables Finish on a page that is not the last.
    wizard.setMustFinish(false);
    assertButtons(wizard, true, true, true);

    wizard._finish.doClick();
    wizard._cancel.doClick();
    // Finish fires apply then finish for the current page, and Cancel fires cancel without
    // changing the selection.
    assertEquals("[sel:A, sel:C, sel:E, sel:C, apply:C, finish:C, cancel:C]",
                 events.toString());

    // removing the selected page selects the next selectable one
    events.clear();
    wizard.removePage(c);
    assertSame(e, wizard.getSelectedPage());
    assertNull(c.getContent().getParent());
    assertButtons(wizard, true, false, true);

    // a page that becomes selectable is reached
    d.setVisible(true);
    wizard._back.doClick();
    assertSame(d, wizard.getSelectedPage());

    // removing the last selectable page falls back to the previous one
    wizard.removePage(e);
    // Removing E while D is selected fires no selection event; D is now last, so Next is off.
    assertButtons(wizard, true, false, true);
    wizard.removePage(d);
    // D was the last selectable page, and B is disabled, so the selection falls back past B to A.
    assertSame(a, wizard.getSelectedPage());

    wizard.removeAllPages();
    assertEquals(0, wizard.getPageCount());
    assertNull(a.getContent().getParent());
    assertButtons(wizard, false, false, false);
    // removeAllPages reports the empty selection as a selection event with a null page.
    assertEquals("[sel:E, sel:D, sel:A, sel:null]", events.toString());
  }

  @Test
  public void setContentReplacesContentShownOnlyForSelectedPage()
  {
    Wizard wizard = new Wizard();
    WizardPage a = wizard.addPage(new WizardPage(new JPanel(), "A"));
    WizardPage b = wizard.addPage(new WizardPage(new JPanel(), "B"));
    Component oldB = b.getContent();
    Component newA = new JPanel();
    Component newB = new JPanel();

    // Both pages share one content container; only the selected page's new content is visible, and
    // B's replaced content is removed from it.
    a.setContent(newA);
    b.setContent(newB);
    Component container = newA.getParent();
    assertSame(container, newB.getParent());
    assertNull(oldB.getParent());
    assertTrue(newA.isVisible());
    assertFalse(newB.isVisible());

    wizard.doNext();
    assertFalse(newA.isVisible());
    assertTrue(newB.isVisible());
  }

  @Test
  public void lookAndFeelWizardUIsResolve()
  {
    try
    {
      // The UIManager entry names the UI class; the Windows style uses arrow labels and the N
      // mnemonic for Next.
      UIManager.put("EWTWizardUI", WindowsEWTWizardUI.class.getName());
      Wizard wizard = new Wizard();
      assertEquals("< Back", wizard._back.getText());
      assertEquals("Next >", wizard._next.getText());
      assertEquals(java.awt.event.KeyEvent.VK_N, wizard._next.getMnemonic());

      UIManager.put("EWTWizardUI", OracleEWTWizardUI.class.getName());
      wizard.updateUI();
      assertEquals("Back", wizard._back.getText());
    }
    finally
    {
      // Clearing the entry keeps the override from leaking into other tests; without it a new
      // Wizard shows "Back", the same text as the Oracle UI.
      UIManager.put("EWTWizardUI", null);
    }
    assertEquals("Back", new Wizard()._back.getText());
  }

  /**
   * Cancel is expected to be enabled in every state, so only the other three buttons take expected
   * values.
   */
  static void assertButtons(BaseWizard wizard, boolean back, boolean next,
                            boolean finish)
  {
    assertEquals("back", back, wizard._back.isEnabled());
    assertEquals("next", next, wizard._next.isEnabled());
    assertEquals("finish", finish, wizard._finish.isEnabled());
    assertTrue(wizard._cancel.isEnabled());
  }
}
