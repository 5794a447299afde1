package oracle.bali.ewt.wizard;

import java.util.EventObject;

/**
 * The event a wizard delivers to its <code>WizardListener</code>s.
 *
 * @see WizardListener
 */
public class WizardEvent extends EventObject
{
  /**
   * The selected page changed.
   */
  public static final int WIZARD_SELECTION_CHANGED = 1;

  /**
   * The state of the pages is to be applied.
   */
  public static final int WIZARD_APPLY_STATE = 2;

  /**
   * The wizard was canceled.
   */
  public static final int WIZARD_CANCELED = 3;

  /**
   * The wizard was finished.
   */
  public static final int WIZARD_FINISHED = 4;

  /**
   * Constructs a wizard event.
   *
   * @param wizard The wizard the event comes from.
   * @param id     The kind of event.
   * @param page   The page the event concerns, may be <code>null</code>.
   */
  public WizardEvent(BaseWizard wizard, int id, WizardPage page)
  {
    super(wizard);
    _id = id;
    _page = page;
  }

  /**
   * Returns the page the event concerns.
   */
  public WizardPage getPage()
  {
    return _page;
  }

  /**
   * Returns the kind of event.
   */
  public int getID()
  {
    return _id;
  }

  /**
   * Returns the wizard the event comes from.
   */
  public BaseWizard getWizard()
  {
    return (BaseWizard)getSource();
  }

  private final int _id;
  private final WizardPage _page;
}
