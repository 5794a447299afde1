package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.elaf.EWTWizardUI;
import oracle.bali.ewt.util.FocusUtils;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.event.ListenerManager;

//-----------------------------------------------------------------------------
/**
 * The base of the wizards: a sequence of <code>WizardPage</code>s, one of
 * them selected, with Back, Next, Finish and Cancel buttons below.  Back
 * and Next select the previous and next page that is enabled and visible;
 * Finish is enabled on a selected page that has no next page, or on any
 * selected page when <code>getMustFinish</code> returns false.  The
 * <code>WizardListener</code>s hear of the selection changing, of the
 * wizard being finished (<code>wizardApplyState</code> then
 * <code>wizardFinished</code>) and of it being canceled.
 *
 * @see Wizard
 * @see WizardDialog
 * @see WizardFrame
 */
public class BaseWizard extends LWComponent
{
  /**
   * Constructs a wizard with no pages.
   */
  public BaseWizard()
  {
    setLayout(new BorderLayout());

    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.bali.ewt.resource.JEWTBundle",
      LocaleUtils.getDefaultableLocale(this));

    // the ui decorates the Back and Next texts in updateUI
    _back = _createButton(bundle.getString("WIZARD.PREV"));
    _next = _createButton(bundle.getString("WIZARD.NEXT"));
    _finish = _createButton(bundle.getString("WIZARD.FINISH"));
    _cancel = _createButton(bundle.getString("WIZARD.CANCEL"));
    _backText = _back.getText();
    _nextText = _next.getText();

    LWComponent buttonBar = new LWComponent();
    buttonBar.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonBar.add(_back);
    buttonBar.add(_next);
    buttonBar.add(_finish);
    buttonBar.add(_cancel);
    add(buttonBar, BorderLayout.SOUTH);

    updateUI();
    enableButtons();
  }

  /**
   * Returns the id of the ui delegate class, "EWTWizardUI".
   */
  public String getUIClassID()
  {
    return "EWTWizardUI";
  }

  /**
   * Sets the ui delegate of the current look-and-feel and the background
   * of the wizard.
   */
  public void updateUI()
  {
    setUI(UIManager.getUI(this));
    setBackground(UIManager.getColor("EWTWizard.background"));

    EWTWizardUI wizardUI = (EWTWizardUI)ui;
    _back.setText(wizardUI.getPreviousString(this, _backText));
    _next.setText(wizardUI.getNextString(this, _nextText));
  }

  /**
   * Adds a page before another page, or at the end when
   * <code>before</code> is <code>null</code>.  The first page that can be
   * selected is selected.
   *
   * @return The added page.
   */
  public WizardPage addPage(WizardPage page, WizardPage before)
  {
    int index = (before == null) ? -1 : _pages.indexOf(before);

    if (index < 0)
      _pages.addElement(page);
    else
      _pages.insertElementAt(page, index);

    page.addPropertyChangeListener(_pageListener);

    if ((_selectedPage == null) && _isSelectable(page))
      setSelectedPage(page);
    else
      enableButtons();

    return page;
  }

  /**
   * Adds a page at the end.
   *
   * @return The added page.
   */
  public WizardPage addPage(WizardPage page)
  {
    return addPage(page, null);
  }

  /**
   * Removes a page.  When it was selected, the next page that can be
   * selected, else the previous one, is selected.
   */
  public void removePage(WizardPage page)
  {
    WizardPage newSelection = _selectedPage;

    if (page == _selectedPage)
    {
      newSelection = _getNextPage();

      if (newSelection == null)
        newSelection = _getPreviousPage();
    }

    page.removePropertyChangeListener(_pageListener);
    _pages.removeElement(page);

    if (newSelection != _selectedPage)
      setSelectedPage(newSelection);
    else
      enableButtons();
  }

  /**
   * Removes all the pages.
   */
  public void removeAllPages()
  {
    _removePageListeners();
    setSelectedPage(null);
    enableButtons();
  }

  /**
   * Returns the number of pages.
   */
  public int getPageCount()
  {
    return _pages.size();
  }

  /**
   * Returns the page at an index.
   */
  public WizardPage getPageAt(int index)
  {
    return (WizardPage)_pages.elementAt(index);
  }

  /**
   * Returns the index of a page, or -1 if the wizard does not hold it.
   */
  public int getPageIndex(WizardPage page)
  {
    return _pages.indexOf(page);
  }

  /**
   * Returns the selected page, or <code>null</code>.
   */
  public WizardPage getSelectedPage()
  {
    return _selectedPage;
  }

  /**
   * Returns true if the wizard may only be finished on its last page.
   */
  public boolean getMustFinish()
  {
    return true;
  }

  /**
   * Selects the first page that can be selected.
   */
  public void restart()
  {
    setSelectedPage(_findPage(-1, 1));
  }

  /**
   * Selects the next page that can be selected, as the Next button does.
   */
  public void doNext()
  {
    _go(_getNextPage());
  }

  /**
   * Selects the previous page that can be selected, as the Back button
   * does.
   */
  public void doBack()
  {
    _go(_getPreviousPage());
  }

  /**
   * Finishes the wizard, as the Finish button does: the listeners get
   * <code>wizardApplyState</code> then <code>wizardFinished</code>.
   */
  public void doFinish()
  {
    _fireEvent(WizardEvent.WIZARD_APPLY_STATE);
    _fireEvent(WizardEvent.WIZARD_FINISHED);
  }

  /**
   * Cancels the wizard, as the Cancel button does: the listeners get
   * <code>wizardCanceled</code>.
   */
  public void doCancel()
  {
    _fireEvent(WizardEvent.WIZARD_CANCELED);
  }

  /**
   * Adds a listener for the events of this wizard.
   */
  public void addWizardListener(WizardListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Removes a listener for the events of this wizard.
   */
  public void removeWizardListener(WizardListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Releases the pages of this wizard.
   */
  public void dispose()
  {
    _removePageListeners();
    _selectedPage = null;
  }

  /**
   * Watches the window of the wizard to give the focus to the selected
   * page when the window opens.
   */
  public void addNotify()
  {
    super.addNotify();

    Window window = WindowUtils.getWindow(this);
    if (window != null)
    {
      _closure = new BaseWizardClosure(this, window);
      window.addWindowListener(_closure);
    }
  }

  /**
   * Stops watching the window of the wizard.
   */
  public void removeNotify()
  {
    Window window = WindowUtils.getWindow(this);
    if ((window != null) && (_closure != null))
      window.removeWindowListener(_closure);

    _closure = null;

    super.removeNotify();
  }

  /**
   * Returns the accessible context of this wizard.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = new AccessibleBaseWizard();

    return accessibleContext;
  }

  /**
   * Selects a page, updates the buttons and tells the listeners.
   */
  protected void setSelectedPage(WizardPage page)
  {
    if (page == _selectedPage)
      return;

    _selectedPage = page;

    enableButtons();
    _fireEvent(WizardEvent.WIZARD_SELECTION_CHANGED);
    __updateAccessibleTitle();
    __updateAccessibleLabel();
  }

  /**
   * Called when a property of a page of this wizard changes.
   */
  protected void pagePropertyChange(WizardPage page, PropertyChangeEvent e)
  {
    enableButtons();

    if (page == _selectedPage)
      __updateAccessibleLabel();
  }

  /**
   * Enables the buttons for the selected page.
   */
  protected void enableButtons()
  {
    boolean hasNext = (_getNextPage() != null);

    _back.setEnabled(_getPreviousPage() != null);
    _next.setEnabled(hasNext);
    _finish.setEnabled((_selectedPage != null) &&
                       (!getMustFinish() || !hasNext));
  }

  //---------------------------------------------------------------------------
  // Gives the focus to the initial focus of the page, or else to the first
  // component of its content that can take it.
  void resetFocus(WizardPage page)
  {
    if (page == null)
      return;

    Component focus = page.getInitialFocus();
    Component content = page.getContent();

    if ((focus == null) && (content instanceof Container))
      focus = FocusUtils.getFirstFocusableComponent((Container)content);

    if (focus != null)
      focus.requestFocus();
  }

  //---------------------------------------------------------------------------
  // Names the wizard after the title of its window
  void __updateAccessibleTitle()
  {
    Window window = WindowUtils.getWindow(this);
    String title = null;

    if (window instanceof Dialog)
      title = ((Dialog)window).getTitle();
    else if (window instanceof Frame)
      title = ((Frame)window).getTitle();

    if (title != null)
      getAccessibleContext().setAccessibleName(title);
  }

  //---------------------------------------------------------------------------
  // Names and describes the content of the selected page after the page
  void __updateAccessibleLabel()
  {
    WizardPage page = _selectedPage;

    if ((page == null) || !(page.getContent() instanceof Accessible))
      return;

    AccessibleContext context =
      ((Accessible)page.getContent()).getAccessibleContext();

    if (context != null)
    {
      context.setAccessibleName(page.getAccessibleName());
      context.setAccessibleDescription(page.getAccessibleDescription());
    }
  }

  private JButton _createButton(String text)
  {
    JButton button = new JButton(StringUtils.stripMnemonic(text));

    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
    button.addActionListener(_buttonListener);

    return button;
  }

  private void _go(WizardPage page)
  {
    if (page == null)
      return;

    setSelectedPage(page);
    resetFocus(page);
  }

  private void _removePageListeners()
  {
    for (int i = 0; i < _pages.size(); i++)
      getPageAt(i).removePropertyChangeListener(_pageListener);

    _pages.removeAllElements();
  }

  private WizardPage _getNextPage()
  {
    return _findPage(getPageIndex(_selectedPage), 1);
  }

  private WizardPage _getPreviousPage()
  {
    if (_selectedPage == null)
      return null;

    return _findPage(getPageIndex(_selectedPage), -1);
  }

  // Returns the first page that can be selected, going by step from the
  // index on
  private WizardPage _findPage(int index, int step)
  {
    for (int i = index + step; (i >= 0) && (i < _pages.size()); i += step)
    {
      WizardPage page = getPageAt(i);

      if (_isSelectable(page))
        return page;
    }

    return null;
  }

  private static boolean _isSelectable(WizardPage page)
  {
    return page.isEnabled() && page.isVisible();
  }

  private void _fireEvent(int id)
  {
    Enumeration listeners = _listeners.getListeners();

    if (listeners == null)
      return;

    WizardEvent event = new WizardEvent(this, id, _selectedPage);

    while (listeners.hasMoreElements())
    {
      WizardListener listener = (WizardListener)listeners.nextElement();

      switch (id)
      {
        case WizardEvent.WIZARD_SELECTION_CHANGED:
          listener.wizardSelectionChanged(event);
          break;
        case WizardEvent.WIZARD_APPLY_STATE:
          listener.wizardApplyState(event);
          break;
        case WizardEvent.WIZARD_CANCELED:
          listener.wizardCanceled(event);
          break;
        default:
          listener.wizardFinished(event);
          break;
      }
    }
  }

  private class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object source = e.getSource();

      if (source == _back)
        doBack();
      else if (source == _next)
        doNext();
      else if (source == _finish)
        doFinish();
      else
        doCancel();
    }
  }

  private class PageListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      pagePropertyChange((WizardPage)e.getSource(), e);
    }
  }

  private class AccessibleBaseWizard extends AccessibleJComponent
  {
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PANEL;
    }
  }

  JButton _back;
  JButton _next;
  JButton _finish;
  JButton _cancel;

  private final String _backText;
  private final String _nextText;

  private final Vector _pages = new Vector();
  private WizardPage _selectedPage;
  private final ListenerManager _listeners = new ListenerManager();
  private final ActionListener _buttonListener = new ButtonListener();
  private final PropertyChangeListener _pageListener = new PageListener();
  private BaseWizardClosure _closure;
}
