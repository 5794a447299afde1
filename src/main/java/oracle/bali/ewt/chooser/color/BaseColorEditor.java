package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

import oracle.bali.ewt.util.LocaleUtils;

/**
 * Base implementation of the ColorEditor interface. The BaseColorEditor simply
 * stores a Color value, and provides for the setting and retrieval of that
 * Color.
 *
 * @see ColorEditor
 */
public abstract class BaseColorEditor
  extends JPanel
  implements ColorEditor
{
  /**
   * Constructs a new BaseColorEditor.
   */
  public BaseColorEditor()
  {
    _initialized = true;
  }

  /**
   * Sets the color to display in the editor.
   *
   * @param c the desired color
   */
  public void setColor(Color c)
  {
    if (_color != c)
    {
      _color = c;

      colorChanged(c);
      repaint();
    }
  }

  /**
   * Retrieves the color being displayed in the editor.
   *
   * @return the Color being displayed, or black if no color has been set
   */
  public Color getColor()
  {
    if (_color == null)
      _color = Color.black;

    return _color;
  }

  /**
   * Retrieves the component that displays the color information in the editor.
   *
   * @return the component displaying the color information
   */
  public Component getComponent()
  {
    return this;
  }

  /**
   * Updates the locale-sensitive strings when the component is added to a
   * parent.
   */
  public void addNotify()
  {
    super.addNotify();
    updateLabels(getLocale());
  }

  /**
   * Stores the specified color without updating the display, then fires a
   * "color" property change notification.
   * <p>
   * Unlike setColor, this does not call colorChanged, so subclasses can use
   * it to report a color edited in their own controls.
   *
   * @param c the new color to store
   */
  protected void storeColor(Color c)
  {
    Color old = _color;
    _color = c;
    fireColorPropertyChange(old, _color);
  }

  /**
   * Called when the color being displayed in the color editor changes.
   *
   * @param newColor the new color for the editor
   */
  protected void colorChanged(Color newColor)
  {
  }

  /**
   * Fires a "color" property change notification.
   *
   * @param oldColor the old color
   * @param newColor the new color
   */
  protected void fireColorPropertyChange(Color oldColor, Color newColor)
  {
    firePropertyChange("color", oldColor, newColor);
  }

  /**
   * Updates the locale-sensitive strings in the component.
   *
   * @param locale the new locale
   */
  protected void updateLabels(Locale locale)
  {
  }

  /**
   * Updates the accessible names of components.
   *
   */
  protected void updateAccessibleNames()
  {
  }

  /**
   * Sets the locale for the component.
   */
  public void setLocale(Locale l)
  {
    super.setLocale(l);

    // setLocale may be called while the superclass is still being
    // constructed, before the subclass components exist
    if (_initialized)
      updateLabels(l);
  }

  /**
   * Returns the AccessibleContext associated with this component.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      updateAccessibleNames();

    return super.getAccessibleContext();
  }

  /**
   * Retrieves the translated string for the specified key.
   */
  static String __getTranslatedString(
    Locale     locale,
    String     key)
  {
    return ResourceBundle.getBundle(_RESOURCE, locale).getString(key);
  }

  String __getTranslatedString(String key)
  {
    return __getTranslatedString(LocaleUtils.getDefaultableLocale(this), key);
  }

  //
  // ivars
  //
  private Color _color;
  private boolean _initialized = false;

  //
  // statics
  //
  private static final String _RESOURCE =
    "oracle.bali.ewt.resource.JEWTBundle";
  private static final String _ACCESS_RESOURCE =
    "oracle.bali.ewt.resource.AccessibilityBundle";
}
