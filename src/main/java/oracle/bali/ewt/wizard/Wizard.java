/*
 * Wizard that places every page's content component in one container using NamelessCardLayout and
 * flips to the selected page's component. Adding and removing pages, and content-change events,
 * keep that container in step with the page list. The container is created on the first updateUI
 * call and released by dispose.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;

import oracle.bali.ewt.elaf.EWTWizardUI;
import oracle.bali.ewt.layout.NamelessCardLayout;

//-----------------------------------------------------------------------------
public class Wizard extends BaseWizard
{
  public void setMustFinish(boolean mustFinish)
  {
    _mustFinish= mustFinish;
    enableButtons();
  }

  public boolean getMustFinish()
  {
    return _mustFinish;
  }

  synchronized public WizardPage addPage(WizardPage page, WizardPage before)
  {
    Component pane = page.getContent();
    // The pane starts hidden, and setSelectedPage flips to it later.
    pane.setVisible(false);
    _pageContainer.add(pane);
    return super.addPage(page, before);
  }

  synchronized public void removePage(WizardPage page)
  {
    _pageContainer.remove(page.getContent());
    super.removePage(page);
  }

  synchronized public void removeAllPages()
  {
    _pageContainer.removeAll();
    super.removeAllPages();
  }

  public void dispose()
  {
    super.dispose();
    _pageContainer = null;
  }

  protected void setSelectedPage(WizardPage page)
  {
    super.setSelectedPage(page);

    // A null selection leaves the card that is currently shown in place.
    if (page == null)
      return;

    Component pane = page.getContent();
    NamelessCardLayout.flipToComponent(pane);
  }

  protected void pagePropertyChange(WizardPage page, PropertyChangeEvent e)
  {
    super.pagePropertyChange(page, e);
    if (e.getPropertyName().equals("content"))
    {
      _pageContainer.remove((Component)e.getOldValue());
      ((Component)e.getNewValue()).setVisible(page == getSelectedPage());
      _pageContainer.add((Component)e.getNewValue());
      revalidate();
    }
  }

  public void updateUI()
  {
    super.updateUI();

    // The container is built only once; later calls reapply the UI to the existing container.
    if (_pageContainer == null)
    {
      _pageContainer = new AccessibleLWComponent();
      _pageContainer.setLayout(NamelessCardLayout.getLayoutManager());
      _pageContainer.setOpaque(true);
      add(_pageContainer, BorderLayout.CENTER);
    }
    ((EWTWizardUI) ui).updateContentUI(_pageContainer);
  }

  private boolean _mustFinish = true;
  private AccessibleLWComponent _pageContainer;
}
