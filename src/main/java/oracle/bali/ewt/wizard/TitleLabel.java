package oracle.bali.ewt.wizard;

import javax.swing.JLabel;

/**
 * The label that shows the title of a <code>TitledWizardPage</code>.
 */
public class TitleLabel extends JLabel
{
  /**
   * Constructs a title label.
   *
   * @param text The title.
   */
  public TitleLabel(String text)
  {
    super(text);
  }
}
