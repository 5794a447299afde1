package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTDrawerUI;

/**
 * The UI delegate of a drawer under the Oracle look-and-feel.
 */
public class OracleEWTDrawerUI extends EWTDrawerUI
{
  /**
   * Returns the UI delegate, shared by all drawers.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  private static final OracleEWTDrawerUI _sInstance = new OracleEWTDrawerUI();
}
