/*
 * Forwards each accessibility query and update to whatever context the abstract
 * getAccessibleContext() returns, so a subclass picks the backing context and this object keeps no
 * accessibility state of its own. Reads, setters, listener registration and property-change firing
 * all reach that delegate, so they stay consistent with one another.
 */
package oracle.bali.ewt.access;

import java.awt.IllegalComponentStateException;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/**
 * This class proxies most methods for an <code>AccessibleContext</code>.
 * This is useful for <code>Accessible</code> components that have some components
 * that have already been created and you want the parent <code>AccessibleContext</code>
 * to effectively funnel all methods to the specified "sub" <code>AccessibleContext</code>
 * instances.
 */

public abstract class AccessibleContextProxy extends AccessibleContext
{

  public String getAccessibleName()
  {
    return getAccessibleContext().getAccessibleName();
  }

  /**
   * The name is stored on the delegate rather than in this object's inherited fields, so later
   * reads through the proxy return the delegate's value.
   */
  public void setAccessibleName(String s)
  {
    getAccessibleContext().setAccessibleName(s);
  }

  public String getAccessibleDescription() 
  {
    return getAccessibleContext().getAccessibleDescription();
  }
  
  public void setAccessibleDescription(String s) 
  {
    getAccessibleContext().setAccessibleDescription(s);
  }

  public AccessibleRole getAccessibleRole()
  {
    return getAccessibleContext().getAccessibleRole();
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    return getAccessibleContext().getAccessibleStateSet();
  }

  public Accessible getAccessibleParent() 
  {
    return getAccessibleContext().getAccessibleParent();
  }
  
  /**
   * The parent is recorded on the delegate, and later parent and index queries come from it.
   */
  public void setAccessibleParent(Accessible a) {
    getAccessibleContext().setAccessibleParent(a);
  }
  
  public int getAccessibleIndexInParent() 
  {
    return getAccessibleContext().getAccessibleIndexInParent();
  }
  
  public int getAccessibleChildrenCount() 
  {
    return getAccessibleContext().getAccessibleChildrenCount();
  }
  
  /**
   * The index goes through unchanged; range handling is up to the delegate.
   */
  public Accessible getAccessibleChild(int i) 
  {
    return getAccessibleContext().getAccessibleChild(i);
  }
  
  /**
   * Any IllegalComponentStateException comes from the delegate.
   */
  public java.util.Locale getLocale() throws IllegalComponentStateException
  {
    return getAccessibleContext().getLocale();
  }

  /**
   * Listeners are attached to the delegate, so they hear whatever it fires, including events sent
   * through firePropertyChange below.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    getAccessibleContext().addPropertyChangeListener(listener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    getAccessibleContext().removePropertyChangeListener(listener);
  }
  
  public AccessibleAction getAccessibleAction() 
  {
    return getAccessibleContext().getAccessibleAction();
  }
  
  public AccessibleComponent getAccessibleComponent() 
  {
    return getAccessibleContext().getAccessibleComponent();
  }

  public AccessibleSelection getAccessibleSelection() 
  {
    return getAccessibleContext().getAccessibleSelection();
  }
  
  public AccessibleText getAccessibleText() 
  {
    return getAccessibleContext().getAccessibleText();
  }
  
  public AccessibleValue getAccessibleValue() 
  {
    return getAccessibleContext().getAccessibleValue();
  }
    
  /**
   * The event goes to the delegate's listeners, which are the same ones added through this proxy.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
  {
    getAccessibleContext().firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Each forwarding method calls this afresh, so the target may change between calls; returning
   * this proxy would make every forward recurse without end.
   */
  protected abstract AccessibleContext getAccessibleContext();
}
