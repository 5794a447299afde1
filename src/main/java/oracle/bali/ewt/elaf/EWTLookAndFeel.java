package oracle.bali.ewt.elaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.elaf.basic.BasicLookAndFeel;
import oracle.bali.ewt.elaf.oracle.OracleLookAndFeel;
import oracle.bali.ewt.elaf.windows.WindowsLookAndFeel;

/**
 * Base class of the EWT look-and-feels, which add the delegates and
 * defaults of the EWT components to those of a Swing look-and-feel.
 */
public abstract class EWTLookAndFeel
{
  /**
   * Installs, in the defaults of the current Swing look-and-feel, the EWT
   * look-and-feel that goes with it: the Windows one for Windows, the
   * Oracle one for the Oracle Swing look-and-feel and the basic one for
   * any other; and again, from then on, whenever the Swing look-and-feel
   * changes.
   */
  public static void installEWTLookAndFeel()
  {
    if (!_sListening)
    {
      _sListening = true;
      UIManager.addPropertyChangeListener(new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent event)
        {
          if ("lookAndFeel".equals(event.getPropertyName()))
            installEWTLookAndFeel();
        }
      });
    }

    javax.swing.LookAndFeel swingLookAndFeel = UIManager.getLookAndFeel();
    String id = (swingLookAndFeel == null) ? null : swingLookAndFeel.getID();

    EWTLookAndFeel lookAndFeel;
    if ("Windows".equals(id))
      lookAndFeel = new WindowsLookAndFeel();
    else if (_ORACLE_ID.equals(id))
      lookAndFeel = new OracleLookAndFeel();
    else
      lookAndFeel = new BasicLookAndFeel();

    UIDefaults table = UIManager.getLookAndFeelDefaults();
    lookAndFeel.initClassDefaults(table);
    lookAndFeel.installDefaults(table);
  }

  /**
   * Puts the delegate class names of the EWT components in the table.
   */
  protected abstract void initClassDefaults(UIDefaults table);

  /**
   * Puts the colors, borders, images and other defaults of the EWT
   * components in the table.
   */
  protected abstract void installDefaults(UIDefaults table);

  // The ID of the Oracle Swing look-and-feel (olaf.OracleLookAndFeel)
  private static final String _ORACLE_ID = "Oracle";

  private static boolean _sListening;
}
