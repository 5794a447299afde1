package oracle.bali.ewt.wizard;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.util.WindowUtils;

//-----------------------------------------------------------------------------
/**
 * The WizardFrame displays a wizard in a frame. The frame does not close
 * until the user clicks on the Cancel or Finish button of the wizard.
 *
 * <p>To display the wizard, call the show method. The show method displays
 * the frame.
 *
 * <p>After the frame is dismissed, isCancelled returns false if the user
 * finished the wizard; otherwise, it returns true.
 *
 * <p>When the show method is called, the wizard within this
 * frame is centered. You can move the frame up or down
 * from there.
 */
public class WizardFrame extends JFrame
{
  // Attributes.
  private BaseWizard          _wizard;
  private boolean             _cancelled;
  private WizardListener      _listener;

  private static final int    _BORDER_INSET = 13;
  private static final Border _sBorder = new EmptyBorder(_BORDER_INSET,
                                                         _BORDER_INSET,
                                                         _BORDER_INSET,
                                                         _BORDER_INSET);

  /**
   * Constructs a wizard with an empty title and no wizard.
   */
  public WizardFrame()
  {
   this(null, "");
  }

  /**
   * Constructs a wizard with an empty title and the
   * specified wizard.
   *
   * @param wizard  The associated wizard.
   */
  public WizardFrame(
    BaseWizard wizard)
  {
    this(wizard, "");
  }

  /**
   * Constructs a wizard with the specified title and the specified wizard.
   *
   * @param wizard The associated wizard.
   * @param title The title for the wizard.
   */
  public WizardFrame(
    BaseWizard wizard,
    String     title)
  {
    super(title);
    _wizard   = wizard;
    _listener = new WizListener();

    JComponent container = (JComponent) getContentPane();
    container.setLayout(new BorderLayout());
    container.setBorder(_sBorder);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  /**
   * Gets the wizard enclosed in this frame.
   *
   * @return A BaseWizard object if defined, or null if no object is defined.
   */
  public BaseWizard getWizard()
  {
    return _wizard;
  }

  /**
   * Sets the wizard enclosed in this frame.
   *
   * @param wizard The wizard to associate with this frame.
   * @throws IllegalStateException if this method is called when the frame
   * is showing (after calling the show method).
   */
  public void setWizard(BaseWizard wizard)
  {
    // Do not set the wizard while the frame is showing
    if (isVisible())
      throw new IllegalStateException();

    _wizard   = wizard;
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
   * Causes the wizard to be displayed. The wizard is centered.
   * This method pops up the frame and returns.
   *
   * @throws IllegalStateException if there is no wizard or the wizard
   * already has a parent.
   */
  public void show()
  {
    if (isVisible())
      return;

    BaseWizard wizard = _wizard;

    if ((wizard == null) || (wizard.getParent() != null))
      throw new IllegalStateException();

    getContentPane().add(wizard, BorderLayout.CENTER);
    wizard.addWizardListener(_listener);

    pack();

    setBackground(wizard.getBackground());
    getContentPane().setBackground(wizard.getBackground());


    WindowUtils.centerWindow(this);


    _cancelled = false;

    super.show();

  }

  /**
   * Dismisses the wizard frame.
   */
  protected void dismissFrame(boolean cancel)
  {
    // The wizard was finished or canceled. Dismiss the frame.
    _cancelled = cancel;

    if (isVisible())
    {
      setVisible(false);
      _wizard.removeWizardListener(_listener);
      getContentPane().remove(_wizard);
    }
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

  private class WizListener extends WizardAdapter
  {
    // Dismiss the frame when user selects the Finish button.
    public void wizardFinished(WizardEvent event)
    {
      WizardFrame.this.dismissFrame(false);
    }

    // Dismiss the frame when user selects the Cancel button.
    public void wizardCanceled(WizardEvent event)
    {
      WizardFrame.this.dismissFrame(true);
    }
  }
}
