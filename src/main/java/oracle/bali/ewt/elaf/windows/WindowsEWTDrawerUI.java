package oracle.bali.ewt.elaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTDrawerUI;

/**
 * The UI delegate of a drawer under the Windows look-and-feel.
 */
public class WindowsEWTDrawerUI extends EWTDrawerUI
{
  /**
   * Returns the UI delegate, shared by all drawers.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  private static final WindowsEWTDrawerUI _sInstance = new WindowsEWTDrawerUI();
}
