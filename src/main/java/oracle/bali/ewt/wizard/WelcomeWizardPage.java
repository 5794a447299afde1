package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;

/**
 * A wizard page that welcomes the user.  Below its component it shows a
 * check box with which the user asks to skip the page the next time the
 * wizard runs; a <code>WizardDialog</code> given this page with
 * <code>setWelcomeWizardPage</code> does so.
 *
 * @see WizardDialog#setWelcomeWizardPage
 */
public class WelcomeWizardPage extends WizardPage
{
  /**
   * Constructs a welcome page.
   *
   * @param component The component shown above the check box.
   */
  public WelcomeWizardPage(Component component)
  {
    super(new AccessibleLWComponent(), null);

    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.bali.ewt.resource.JEWTBundle",
      LocaleUtils.getDefaultableLocale(component));
    String text = bundle.getString("WIZARD.SKIP_NEXT_TIME_TEXT");

    setLabel(bundle.getString("WIZARD.WELCOME"));

    _skipBox = new JCheckBox(StringUtils.stripMnemonic(text));
    _skipBox.setMnemonic(StringUtils.getMnemonicKeyCode(text));

    AccessibleLWComponent panel = (AccessibleLWComponent)getContent();
    panel.setLayout(new BorderLayout());
    if (component != null)
      panel.add(component, BorderLayout.CENTER);
    panel.add(_skipBox, BorderLayout.SOUTH);
  }

  /**
   * Returns true if the page is to be skipped the next time.
   */
  public boolean isSkipNextTime()
  {
    return _skipBox.isSelected();
  }

  /**
   * Sets whether the page is to be skipped the next time.
   */
  public void setSkipNextTime(boolean skipNextTime)
  {
    _skipBox.setSelected(skipNextTime);
  }

  private final JCheckBox _skipBox;
}
