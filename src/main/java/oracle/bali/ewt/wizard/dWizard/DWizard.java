package oracle.bali.ewt.wizard.dWizard;

import oracle.bali.ewt.wizard.Wizard;

/**
 * A wizard whose pages all count as steps: a <code>WizardDialog</code>
 * numbers its steps by the position of the selected page among all pages.
 */
public class DWizard extends Wizard
{
  /**
   * Returns the position of the selected page among all pages, or -1 when
   * no page is selected.
   */
  public int getCurrentPageIndex()
  {
    return getPageIndex(getSelectedPage());
  }
}
