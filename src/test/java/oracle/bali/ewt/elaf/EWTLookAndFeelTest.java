/*
 * Checks that switching the Swing look and feel from Metal to OracleLookAndFeel and refreshing the
 * component tree gives a Shuttle and a Wizard the Oracle EWT UI delegates. The subclasses read the
 * inherited ui field so the delegate class can be compared directly.
 */
package oracle.bali.ewt.elaf;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.elaf.oracle.OracleEWTShuttleUI;
import oracle.bali.ewt.elaf.oracle.OracleEWTWizardUI;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.ewt.wizard.Wizard;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class EWTLookAndFeelTest
{
  // the components' own delegates
  private static class UIShuttle extends Shuttle
  {
    Object delegate()
    {
      return ui;
    }
  }

  private static class UIWizard extends Wizard
  {
    Object delegate()
    {
      return ui;
    }
  }

  @Test
  public void switchingTheSwingLookAndFeelSwitchesTheEWTDelegates()
    throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JFrame frame = new JFrame();
        try
        {
          // Metal is set before the components are built, so they start out with its delegates.
          UIManager.setLookAndFeel(new MetalLookAndFeel());
          UIShuttle shuttle = new UIShuttle();
          UIWizard wizard = new UIWizard();
          frame.getContentPane().add(shuttle, "North");
          frame.getContentPane().add(wizard, "South");

          UIManager.setLookAndFeel(new OracleLookAndFeel());
          // Makes every component in the frame take a new delegate from the current look and feel.
          SwingUtilities.updateComponentTreeUI(frame);
          assertSame(OracleEWTShuttleUI.class, shuttle.delegate().getClass());
          assertSame(OracleEWTWizardUI.class, wizard.delegate().getClass());
          // Puts Metal back so later tests do not run under the Oracle look and feel.
          UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
        catch (Exception e)
        {
          // setLookAndFeel throws checked exceptions, which a Runnable cannot throw, so they are
          // wrapped here.
          throw new IllegalStateException(e);
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }
}
