/*
 * Tests that an AccessibleContextProxy passes reads and writes through to the context its subclass
 * returns, here the context of a JButton. It also tests that the EWT accessible roles and the JEWT
 * resource bundle give their strings for the US locale.
 */
package oracle.bali.ewt.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;

import org.junit.Test;

public class AccessTest
{
  @Test
  public void contextProxyForwardsToItsContext()
  {
    final JButton button = new JButton("Press");
    // The subclass only supplies the target context; each assert compares what the proxy answers
    // with what the button answers.
    AccessibleContext proxy = new AccessibleContextProxy()
    {
      protected AccessibleContext getAccessibleContext()
      {
        return button.getAccessibleContext();
      }
    };

    assertEquals("Press", proxy.getAccessibleName());
    assertSame(AccessibleRole.PUSH_BUTTON, proxy.getAccessibleRole());
    assertSame(button.getAccessibleContext().getAccessibleAction(),
               proxy.getAccessibleAction());

    // A name set through the proxy shows up in the button's own context, so the proxy keeps no
    // name of its own.
    proxy.setAccessibleName("Other");
    assertEquals("Other", button.getAccessibleContext().getAccessibleName());
  }

  @Test
  public void rolesAndBundlesReadTheirStrings()
  {
    assertEquals("spin box",
                 OracleAccessibleRole.SPIN_BOX.toDisplayString(Locale.US));
    assertEquals("status bar",
                 OracleAccessibleRole.STATUS_BAR.toDisplayString(Locale.US));

    ResourceBundle bundle = ResourceBundle.getBundle(
                              "oracle.bali.ewt.resource.JEWTBundle");
    // The raw bundle string still holds the ampersand mnemonic marker, which WelcomeWizardPage
    // splits off with StringUtils before building its check box.
    assertEquals("&Next", bundle.getString("WIZARD.NEXT"));
  }
}
