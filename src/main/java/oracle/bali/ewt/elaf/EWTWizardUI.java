package oracle.bali.ewt.elaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The basic ui delegate for a wizard.  The look-and-feel specific delegates
 * extend it to decorate the page content area and the navigation button
 * texts.
 */
public class EWTWizardUI extends ComponentUI
{
  /**
   * Creates the ui delegate for the component; one instance serves every
   * wizard.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  /**
   * Updates the ui of the component that holds the wizard pages.
   */
  public void updateContentUI(JComponent content)
  {
  }

  /**
   * Returns the text of the button that goes to the previous page.
   *
   * @param comp         The wizard.
   * @param originalText The text without decoration.
   */
  public String getPreviousString(JComponent comp, String originalText)
  {
    return originalText;
  }

  /**
   * Returns the text of the button that goes to the next page.
   *
   * @param comp         The wizard.
   * @param originalText The text without decoration.
   */
  public String getNextString(JComponent comp, String originalText)
  {
    return originalText;
  }

  protected EWTWizardUI()
  {
  }

  private static final EWTWizardUI _sInstance = new EWTWizardUI();
}
