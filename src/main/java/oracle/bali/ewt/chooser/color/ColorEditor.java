package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * An editor of a color, shown in a ColorChooserPane. An editor fires a
 * "color" property change notification when the user edits its color.
 *
 * @see ColorChooserPane#addCustomColorEditor
 * @see BaseColorEditor
 */
public interface ColorEditor
{
  /**
   * Sets the color to display in the editor.
   *
   * @param c the desired color
   */
  public void setColor(Color c);

  /**
   * Retrieves the color being displayed in the editor.
   *
   * @return the Color being displayed
   */
  public Color getColor();

  /**
   * Retrieves the component that displays the color information in the
   * editor.
   *
   * @return the component displaying the color information
   */
  public Component getComponent();

  /**
   * Adds a listener for the "color" property change notifications.
   *
   * @param listener the listener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener added with addPropertyChangeListener.
   *
   * @param listener the listener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener);
}
