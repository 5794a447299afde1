/*
 * Window listener that, when its window first opens, gives focus to the wizard's selected page and
 * refreshes the wizard's accessible title and label.
 */
package oracle.bali.ewt.wizard;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//-----------------------------------------------------------------------------
class BaseWizardClosure extends WindowAdapter
{

  //---------------------------------------------------------------------------
  BaseWizardClosure(BaseWizard wizard, Window window)
  {
    _wizard = wizard;
    _window = window;
  }

  //---------------------------------------------------------------------------
  public void windowOpened(WindowEvent e)
  {
    _wizard.resetFocus(_wizard.getSelectedPage());
    _wizard.__updateAccessibleTitle();
    _wizard.__updateAccessibleLabel();
    // It then unregisters itself, so this runs only on the first opening.
    _window.removeWindowListener(this);
  }

  private final BaseWizard _wizard;
  private final Window _window;
}
