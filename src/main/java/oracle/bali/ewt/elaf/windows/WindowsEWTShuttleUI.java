package oracle.bali.ewt.elaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTShuttleUI;

/**
 * The Windows look-and-feel delegate of the shuttle; its icons are the
 * Windows <code>Shuttle.*</code> images.
 */
public class WindowsEWTShuttleUI extends BasicEWTShuttleUI
{
  /**
   * Returns the delegate shared by every shuttle.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  private static final WindowsEWTShuttleUI _sInstance =
    new WindowsEWTShuttleUI();
}
