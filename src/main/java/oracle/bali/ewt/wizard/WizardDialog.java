package oracle.bali.ewt.wizard;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.ewt.wizard.dWizard.DWizard;

//-----------------------------------------------------------------------------
/**
 * The WizardDialog displays a wizard in a dialog. The dialog does not close
 * until the user clicks on the Cancel or Finish button of the wizard.
 *
 * <p>By default, a WizardDialog is modal. You can construct a non-modal
 * dialog by passing false as the modality flag. An example is:
 * <pre>
 *    WizardDialog wizardDialog = new WizardDialog(new MyAttrWizard(), frame,
 *                                                 true);
 *    boolean wizardDialogOK    = wizardDialog.runDialog();
 * </pre>
 *
 * <p>If you are expecting the wizard to be large, you should resize the dialog
 * that encloses it using the setSize method.
 *
 * <p>To display the wizard, call the runDialog method. This method displays
 * the dialog and blocks any other user interaction while
 * the wizard is active if the dialog is modal. If the dialog is non-modal,
 * runDialog will return immediately.
 * <p>Here is an example:
 * <pre>
 *    if (wizardDialog.runDialog())
 *    {
 *      // Wizard finished
 *    }
 *    else
 *    {
 *      // Wizard canceled
 *    }
 * </pre>
 *
 * <p>The runDialog method will return true if the user finishes the wizard;
 * otherwise, it returns false.
 *
 * <p>When the runDialog method is called, the wizard within this
 * dialog is centered over the window specified when the WizardDialog is
 * constructed. If no window is specified, the runDialog method attempts to
 * locate the appropriate parent component.
 *
 * <p>The wizard class can include a "Welcome" wizard page. If you wish to
 * use a welcome page, simply instantiate a WelcomeWizardPage and call the
 * associated methods to specify the behavior of the welcome page.
 *
 * @see WizardFrame
 * @see WelcomeWizardPage
 *
 */
public class WizardDialog extends JDialog
{
  // Attributes.
  private BaseWizard           _wizard;
  private boolean              _cancelled;
  private WizardListener       _listener;
  private String               _wizardTitle;
  private boolean              _finishPage;
  private boolean              _welcomePage;
  private WelcomeWizardPage _welcomeWizardPage;
  private boolean              _skipNextTime;
  private Locale               _locale;
  private Component            _centerOver;

  private int                  _initialWidth  = -1;
  private int                  _initialHeight = -1;

  private static final int     _WIDTH  = 600;
  private static final int     _HEIGHT = 400;
  private static final int     _REENTRANT_HEIGHT = 435;

  private static final String _BUNDLE = "oracle.bali.ewt.resource.JEWTBundle";
  private static final String _KEY_WELCOME = "WIZARD.TITLE_WELCOME";
  private static final String _KEY_FINISH = "WIZARD.TITLE_FINISH";
  private static final String _KEY_OTHER = "WIZARD.TITLE_OTHER";
  private static final String _KEY_DASH = "WIZARD.TITLE_DASH";

  private static final Border _sBorder = new EmptyBorder(6, 6, 8, 6);

  /**
   * Creates a modal dialog with an empty title and no wizard. You will need
   * to call the setWizard method to set the enclosed wizard.
   *
   * @see #setWizard
   */
  public WizardDialog()
  {
   this(null, (Frame) null, true);
  }

  /**
   * Constructs a modal dialog with an empty title and the specified wizard.
   *
   * @param wizard The associated wizard.
   */
  public WizardDialog(
    BaseWizard wizard)
  {
    this(wizard, (Frame) null, true);
  }

  /**
   * Constructs a modal dialog with an empty title, the specified wizard,
   * and the specified owner. The wizard is centered over the
   * owner. You can move the dialog up or down from there.
   *
   * @param wizard The associated wizard.
   * @param owner  The wizard window parent.
   */
  public WizardDialog(
    BaseWizard wizard,
    Frame      owner)
  {
    this(wizard, owner, true);
  }

  /**
   * Constructs a modal dialog with an empty title, the specified wizard, and
   * the specified owner. The wizard is centered over the
   * owner. You can move the dialog up or down from there.
   *
   * @param wizard The associated wizard.
   * @param owner  The wizard window parent.
   * @param modal  The dialog modality flag.
   */
  public WizardDialog(
    BaseWizard wizard,
    Frame      owner,
    boolean    modal)
  {
    super(owner, "", modal);
    _init(wizard);
  }

  /**
   * Constructs a modal wizard with an empty title and the specified
   * wizard. The wizard is centered over the owner. You can move the
   * dialog up or down from there.
   */
  public WizardDialog(BaseWizard wizard, Dialog owner)
  {
    this(wizard, owner, true);
  }

  /**
   * Constructs a wizard with an empty title and the specified
   * wizard. The wizard is centered over the owner. You can move the
   * dialog up or down from there.
   *
   * @param modal  True for a modal wizard.
   */
  public WizardDialog(BaseWizard wizard, Dialog owner, boolean modal)
  {
    super(owner, "", modal);
    _init(wizard);
  }

  /**
   * Gets the wizard enclosed in this dialog.
   *
   * @return A BaseWizard object, or null if no object is defined.
   */
  public BaseWizard getWizard()
  {
    return _wizard;
  }

  /**
   * Sets the wizard enclosed in this dialog.
   *
   * @param wizard The wizard to associate with this dialog.
   * @throws IllegalStateException if this method is called when the dialog
   * is showing (after calling the runDialog method).
   */
  public void setWizard(BaseWizard wizard)
  {
    // Do not set the wizard while the dialog is showing
    if (isVisible())
      throw new IllegalStateException();

    _wizard = wizard;
  }

  /**
   * Sets the wizard title.
   *
   * @param wizardTitle The wizard title.
   */
  public void setWizardTitle(String wizardTitle)
  {
    if (_wizardTitle != wizardTitle)
    {
      _wizardTitle = wizardTitle;
      __updateTitle();
    }
  }

  /**
   * Gets the wizard title.
   */
  public String getWizardTitle()
  {
    return _wizardTitle;
  }

  /**
   * Specifies whether the wizard contains a welcome page.
   */
  public void setWelcomePageIncluded(boolean includeWelcomePage)
  {
    if (_welcomePage != includeWelcomePage)
    {
      _welcomePage = includeWelcomePage;
      __updateTitle();
    }
  }

  /**
   * Returns true if the wizard contains a welcome page.
   * This function is used to determine if the first step of the wizard is in
   * fact a meaningful step, or just the welcome page.
   */
  public boolean isWelcomePageIncluded()
  {
    return _welcomePage;
  }

  /**
   * Specifies the welcome wizard page.
   */
  public void setWelcomeWizardPage(
    WelcomeWizardPage welcomePage)
  {
    _welcomeWizardPage = welcomePage;
    setWelcomePageIncluded(welcomePage != null);
  }

  /**
   * Returns the welcome wizard page.
   */
  public WelcomeWizardPage getWelcomeWizardPage()
  {
    return _welcomeWizardPage;
  }

  /**
   * Specifies whether the wizard contains a finish page.
   *
   * @param includeFinishPage True if the wizard contains a finish page.
   */
  public void setFinishPageIncluded(boolean includeFinishPage)
  {
    if (_finishPage != includeFinishPage)
    {
      _finishPage = includeFinishPage;
      __updateTitle();
    }
  }

  /**
   * Returns true if the wizard contains a finish page.
   * This function is used to determine whether the last step of the wizard is
   * in fact a meaningful step, or just the finish page.
   */
  public boolean isFinishPageIncluded()
  {
    return _finishPage;
  }

  /**
   * Returns true if user canceled the wizard, or false if the
   * user ran the wizard to completion.
   */
  public boolean isCancelled()
  {
    return _cancelled;
  }

  /**
   * Gets the component over which the wizard is centered.
   */
  public Component getCenterOver()
  {
    return _centerOver;
  }

  /**
   * Sets the component over which the wizard is centered.
   */
  public void setCenterOver(Component centerOver)
  {
    _centerOver = centerOver;
  }

  /**
   * Causes the wizard to be displayed. The wizard is centered over the owner of
   *  the wizard dialog or the component specified by the setCenterOver method.
   * <p>On unmodal wizard dialogs, this method immediately pops up the dialog and
   * returns.  On modal dialogs, this method blocks until the user clicks the Finish or
   * Cancel button.
   *
   * @return Returns true if the user clicks Finish.
   *         Returns false if the user clicks the Cancel button.
   */
  public boolean runDialog()
  {
    BaseWizard wizard = _wizard;

    if ((isVisible()) || (wizard == null) || (wizard.getParent() != null))
      throw new IllegalStateException();

    getContentPane().add(wizard, BorderLayout.CENTER);
    wizard.addWizardListener(_listener);

    _initialWidth  = -1;
    _initialHeight = -1;

    pack();

    setBackground(wizard.getBackground());
    getContentPane().setBackground(wizard.getBackground());

    Component centerOver = getCenterOver();

    if (centerOver == null)
      centerOver = getParent();

    WindowUtils.centerWindow(this, centerOver);

    _initialWidth  = getWidth();
    _initialHeight = getHeight();

    _cancelled = false;

    // update the title
    __updateTitle();
    if (_welcomeWizardPage != null)
    {
      // remember the welcome page setting so a cancel can restore it
      _skipNextTime = _welcomeWizardPage.isSkipNextTime();

      // Get the first page
      wizard.restart();

      // skip the welcome page if requested
      if (_skipNextTime)
      {
        wizard.doNext();
      }

    }

    setVisible(true);

    // A modal dialog has been closed by now, so detach the wizard here;
    // a non-modal one is detached when it is dismissed.

    if (isModal())
    {
      wizard.removeWizardListener(_listener);
      getContentPane().remove(wizard);
    }

    return !_cancelled;
  }

  /**
   * Sets the active language for the wizard.
   *
   * @param newLocale The locale.
   */
  public void setLocale(Locale newLocale)
  {
    _locale = newLocale;
  }

  /**
   * Gets the active locale for the wizard.
   */
  public Locale getLocale()
  {
    Locale locale = _locale;
    if (locale != null)
      return locale;

    Component parent = getParent();
    if (parent != null)
    {
      Locale parentLocale = parent.getLocale();
      if (parentLocale != null)
        return parentLocale;
    }

    return super.getLocale();
  }

  /**
   * Gets the preferred size of this wizard dialog. This is a fixed size,
   * taller for reentrant wizards.
   *
   * @return the preferredSize of the wizard.
   */
  public Dimension getPreferredSize()
  {

    return ( (_wizard instanceof ReentrantWizard) ?
             new Dimension(_WIDTH, _REENTRANT_HEIGHT) :
             new Dimension(_WIDTH, _HEIGHT));
  }

  /**
   * Disposes all resources associated with the dialog.
   */
  public void dispose()
  {
    super.dispose();

    // Unregister with WindowUtils
    WindowUtils.unregisterWindow(this);

    if (_wizard == null)
      return;

    getContentPane().remove(_wizard);
    _wizard.removeWizardListener(_listener);
    _wizard.dispose();

    _listener = null;
    _wizard = null;
    _locale = null;
    _centerOver = null;
  }

  /**
   * Dismisses the wizard dialog, recording whether it was cancelled.
   */
  protected void dismissDialog(boolean cancel)
  {
    // The wizard was finished or canceled. Dismiss the dialog.
    _cancelled = cancel;

    if (isVisible())
    {
      setVisible(false);

      if (!isModal())
      {
        _wizard.removeWizardListener(_listener);
        getContentPane().remove(_wizard);
      }
    }
  }

  /**
   * Keeps the dialog from being resized below its initial size.
   *
   * @param event The component event.
   */
  protected void processComponentEvent(ComponentEvent event)
  {
    super.processComponentEvent(event);

    if (event.getID() != ComponentEvent.COMPONENT_RESIZED)
      return;

    int width      = getWidth();
    int newWidth   = width;
    int height     = getHeight();
    int newHeight  = height;

    if (_initialWidth != -1)
      newWidth = Math.max(_initialWidth, newWidth);

    if (_initialHeight != -1)
      newHeight = Math.max(_initialHeight, newHeight);

    if ((width != newWidth) || (height != newHeight))
      setSize(newWidth, newHeight);
  }

  protected void processWindowEvent(WindowEvent event)
  {
    super.processWindowEvent(event);

    if (event.getID() == WindowEvent.WINDOW_CLOSING)
    {
      JButton cancelButton = _wizard._cancel;
      if (cancelButton.isEnabled())
        cancelButton.doClick();
    }
  }

  void __updateTitle()
  {
    if (getWizard() == null || getWizard().getSelectedPage() == null)
      return;

     _setTitle();
  }

  // Initialize listeners.
  private void _init(BaseWizard wizard)
  {
    // Register with WindowUtils
    WindowUtils.registerWindow(this);

    _wizard   = wizard;
    _listener = new WizListener();

    JComponent contentPane = (JComponent) getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setBorder(_sBorder);
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK|AWTEvent.WINDOW_EVENT_MASK);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  private void _setTitle()
  {
    if (getWizardTitle() == null)
      return;

    // reentrant wizards don't need to compute title
    if (_wizard instanceof ReentrantWizard)
    {
      setTitle(getWizardTitle());
      return;
    }

    int            index  = -1;
    int         current;
    int         sizeOfValidPages;
    WizardPage page   = getWizard().getSelectedPage();
    String     label  = (page == null) ? "" : page.getLabel();

    int pageCount = getWizard().getPageCount();
    current = 0;
    sizeOfValidPages = 0;

    if ((getWizard() instanceof DWizard) == false)
    {
      // the index counts only the enabled and visible pages before the
      // selected one
      for (int i = 0; i < pageCount; i++)
      {
        WizardPage currentPage = getWizard().getPageAt(i);
        if (currentPage == page)
        {
          index = current;
        }

        if (currentPage.isEnabled() && currentPage.isVisible())
        {
          current++;
        }
      }

      sizeOfValidPages = current; // how many are really valid pages.
    }

    else
    { // DWizard
      sizeOfValidPages = pageCount;
      index = ((DWizard)getWizard()).getCurrentPageIndex();
    }


    String messageKey = null;
    MessageFormat formatter = null;
    Object[] args = null;

    ResourceBundle bundle =
      ResourceBundle.getBundle(_BUNDLE,getLocale());

    if ((index == 0) && isWelcomePageIncluded())
    {
      if ((label == null) || (label.length() == 0))
      {
        messageKey = _KEY_WELCOME;
        formatter  = new MessageFormat(bundle.getString(messageKey));
        args = new Object [] { getWizardTitle() };
      }
      else
      {
        messageKey = _KEY_DASH;
        formatter  = new MessageFormat(bundle.getString(messageKey));
        args = new Object [] { getWizardTitle(), label };
      }
    }
    else if ((index == (sizeOfValidPages - 1) && isFinishPageIncluded()))
    {
      if ((label == null) || (label.length() == 0))
      {
        messageKey = _KEY_FINISH;
        formatter  = new MessageFormat(bundle.getString(messageKey));
        args = new Object [] { getWizardTitle() };
      }
      else
      {
        messageKey = _KEY_DASH;
        formatter  = new MessageFormat(bundle.getString(messageKey));
        args = new Object [] { getWizardTitle(), label };
      }
    }
    else
    {
      if (isWelcomePageIncluded())
        --sizeOfValidPages;
      else
        index++;

      if (isFinishPageIncluded())
        --sizeOfValidPages;

      messageKey = _KEY_OTHER;
      formatter  = new MessageFormat(bundle.getString(messageKey));
      args       = new Object []
      {
        getWizardTitle(), new Integer(index), new Integer(sizeOfValidPages), label
      };
    }
    setTitle(formatter.format(args));
  }

  private class WizListener extends WizardAdapter
  {
    // Update title to reflect index of current page.
    public void wizardSelectionChanged(WizardEvent event)
    {
      if (event.getPage() != null)
        WizardDialog.this._setTitle();
    }

    // Dismiss the dialog when user selects the Finish button.
    public void wizardFinished(WizardEvent event)
    {
      WizardDialog.this.dismissDialog(false);
    }

    // Dismiss the dialog when user selects the Cancel button.
    public void wizardCanceled(WizardEvent event)
    {
      WizardDialog.this.dismissDialog(true);
      // update the welcome wizard so it can keep its state.
      if (_welcomeWizardPage != null)
      {
        _welcomeWizardPage.setSkipNextTime(_skipNextTime);
      }
    }
  }

}
