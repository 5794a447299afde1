package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Focus utilities.
 */
public final class FocusUtils
{
  /**
   * Returns <code>true</code> if the focus APIs of Java 1.4 and later
   * (the <code>KeyboardFocusManager</code>) are available.
   */
  public static boolean areNewFocusAPIsAvailable()
  {
    return true;
  }

  /**
   * Returns whether the component can take the focus: it is focusable,
   * visible, enabled and displayable.
   */
  public static boolean isFocusable(Component comp)
  {
    return (comp != null) && comp.isFocusable() && comp.isVisible() &&
           comp.isEnabled() && comp.isDisplayable();
  }

  /**
   * Sets whether the component can take the focus.
   */
  public static void setFocusable(Component comp, boolean focusable)
  {
    comp.setFocusable(focusable);
  }

  /**
   * Returns the first component inside the container that Swing's focus
   * traversal gives the focus to, or <code>null</code>.
   */
  public static Component getFirstFocusableComponent(Container container)
  {
    return (container == null)
             ? null
             : new LayoutFocusTraversalPolicy().getFirstComponent(container);
  }

  /**
   * Sets whether Tab and Shift-Tab traverse the focus out of the
   * component.  When disabled, the component receives those keys itself.
   */
  public static void setFocusTraversalKeysEnabled(Component comp,
                                                  boolean enabled)
  {
    comp.setFocusTraversalKeysEnabled(enabled);
  }

  /**
   * Sets whether the focus traversal keys are enabled on the component
   * and, if <code>recursive</code>, on all its descendants.
   */
  public static void setFocusTraversalKeysEnabled(Component comp,
                                                  boolean enabled,
                                                  boolean recursive)
  {
    setFocusTraversalKeysEnabled(comp, enabled);

    if (recursive && (comp instanceof Container))
    {
      Container container = (Container)comp;
      int count = container.getComponentCount();
      for (int i = 0; i < count; i++)
        setFocusTraversalKeysEnabled(container.getComponent(i), enabled,
                                     true);
    }
  }

  private FocusUtils()
  {
  }
}
