package oracle.bali.ewt.wizard;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.bali.ewt.LWComponent;

/**
 * A lightweight container that is accessible as a panel.
 */
public class AccessibleLWComponent extends LWComponent
{
  /**
   * Returns the accessible context of this component.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = new AccessibleLWComponentContext();

    return accessibleContext;
  }

  private class AccessibleLWComponentContext extends AccessibleJComponent
  {
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PANEL;
    }
  }
}
