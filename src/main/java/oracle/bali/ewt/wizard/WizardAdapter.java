package oracle.bali.ewt.wizard;

/**
 * A null implementation of the WizardListener. 
 *
 * @see WizardEvent
 * @see WizardListener
 */
public abstract class WizardAdapter implements WizardListener
{
  public void wizardSelectionChanged(WizardEvent event)
  {
  }

  public void wizardApplyState(WizardEvent event)
  {
  }

  public void wizardCanceled(WizardEvent event)
  {
  }

  public void wizardFinished(WizardEvent event)
  {
  }
}
