package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A page of a wizard: the component shown while the page is selected and
 * the label that names it.  A page is only selected by the wizard
 * buttons while it is enabled and visible.  Every change of a property is
 * reported to the <code>PropertyChangeListener</code>s under the property
 * name ("content", "label", "enabled", "visible", "accessibleName",
 * "accessibleDescription", "initialFocus").
 */
public class WizardPage
{
  /**
   * Constructs a wizard page.
   *
   * @param content The component shown for this page.
   * @param label   The label of this page.
   */
  public WizardPage(Component content, String label)
  {
    _content = content;
    _label = label;
  }

  /**
   * Returns the component shown for this page.
   */
  public Component getContent()
  {
    return _content;
  }

  /**
   * Sets the component shown for this page.
   */
  public void setContent(Component content)
  {
    Component oldContent = _content;
    _content = content;
    _changes.firePropertyChange("content", oldContent, content);
  }

  /**
   * Returns the label of this page.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Sets the label of this page.
   */
  public void setLabel(String label)
  {
    String oldLabel = _label;
    _label = label;
    _changes.firePropertyChange("label", oldLabel, label);
  }

  /**
   * Returns true if the page can be selected.
   */
  public boolean isEnabled()
  {
    return _enabled;
  }

  /**
   * Sets whether the page can be selected.
   */
  public void setEnabled(boolean enabled)
  {
    boolean oldEnabled = _enabled;
    _enabled = enabled;
    _changes.firePropertyChange("enabled", oldEnabled, enabled);
  }

  /**
   * Returns true if the page is part of the wizard's sequence.
   */
  public boolean isVisible()
  {
    return _visible;
  }

  /**
   * Sets whether the page is part of the wizard's sequence.
   */
  public void setVisible(boolean visible)
  {
    boolean oldVisible = _visible;
    _visible = visible;
    _changes.firePropertyChange("visible", oldVisible, visible);
  }

  /**
   * Returns the accessible name of the page; the label when none is set.
   */
  public String getAccessibleName()
  {
    return (_accessibleName == null) ? getLabel() : _accessibleName;
  }

  /**
   * Sets the accessible name of the page.
   */
  public void setAccessibleName(String name)
  {
    String oldName = _accessibleName;
    _accessibleName = name;
    _changes.firePropertyChange("accessibleName", oldName, name);
  }

  /**
   * Returns the accessible description of the page.
   */
  public String getAccessibleDescription()
  {
    return _accessibleDescription;
  }

  /**
   * Sets the accessible description of the page.
   */
  public void setAccessibleDescription(String description)
  {
    String oldDescription = _accessibleDescription;
    _accessibleDescription = description;
    _changes.firePropertyChange("accessibleDescription", oldDescription,
                                description);
  }

  /**
   * Returns the component that gets the focus when the page is selected.
   */
  public Component getInitialFocus()
  {
    return _initialFocus;
  }

  /**
   * Sets the component that gets the focus when the page is selected;
   * when <code>null</code>, the first focusable component of the content
   * gets it.
   */
  public void setInitialFocus(Component initialFocus)
  {
    Component oldFocus = _initialFocus;
    _initialFocus = initialFocus;
    _changes.firePropertyChange("initialFocus", oldFocus, initialFocus);
  }

  /**
   * Adds a listener for the property changes of this page.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _changes.addPropertyChangeListener(listener);
  }

  /**
   * Removes a listener for the property changes of this page.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _changes.removePropertyChangeListener(listener);
  }

  private Component _content;
  private String _label;
  private boolean _enabled = true;
  private boolean _visible = true;
  private String _accessibleName;
  private String _accessibleDescription;
  private Component _initialFocus;

  private final PropertyChangeSupport _changes =
    new PropertyChangeSupport(this);
}
