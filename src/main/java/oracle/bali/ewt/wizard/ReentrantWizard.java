package oracle.bali.ewt.wizard;

/**
 * A wizard that is entered again after it was run, to change what it set.
 * A <code>WizardDialog</code> shows it taller and titles it with the wizard
 * title alone, without the step.
 */
public class ReentrantWizard extends Wizard
{
}
