package oracle.bali.ewt.wizard;

import java.util.EventListener;

/**
 * The listener interface for receiving the events of a wizard.
 *
 * @see WizardEvent
 * @see WizardAdapter
 */
public interface WizardListener extends EventListener
{
  /**
   * Called when the selected page of the wizard changes.
   */
  public void wizardSelectionChanged(WizardEvent event);

  /**
   * Called when the wizard is finished, before
   * <code>wizardFinished</code>, so the state of the pages can be applied.
   */
  public void wizardApplyState(WizardEvent event);

  /**
   * Called when the wizard is canceled.
   */
  public void wizardCanceled(WizardEvent event);

  /**
   * Called when the wizard is finished.
   */
  public void wizardFinished(WizardEvent event);
}
