/*
 * Adjusts BasicButtonListener behaviour for this look and feel. It forces opaque back to false
 * whenever it is set true. It clears rollover when the button loses its ancestor. It gives a
 * focused JButton an Enter binding that reuses the Space actions. It also records the focused
 * button in AbstractButtonPaintContext as focus moves.
 */
package oracle.bali.ewt.olaf;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener that keeps buttons non-opaque once the opaque property
 * is changed and lets Enter press a focused JButton like Space does.
 */
class OracleButtonListener 
  extends BasicButtonListener
{
  public OracleButtonListener(AbstractButton button)
  {
    super(button);
  }
  
  public void propertyChange(PropertyChangeEvent e)
  {
    super.propertyChange(e);
    String     name = e.getPropertyName();
    Object     newValue = e.getNewValue();
    AbstractButton button = (AbstractButton) e.getSource();

    if ("opaque".equals(name))
    {
      // setOpaque(false) fires another opaque change with a false value, which this branch
      // ignores, so this cannot loop.
      if (Boolean.TRUE.equals(newValue))
      {
        button.setOpaque(false);
      }
    }
    else if ("ancestor".equals(name))
    {
      // A button removed from its hierarchy gets no mouse exit, so its rollover state is cleared
      // here.
      if (newValue == null)
      {
        button.getModel().setRollover(false);
      }
    }
  }

  @Override
  public void installKeyboardActions(JComponent c)
  {
    // The Space actions must already be installed by super, or getActionForKeyStroke finds nothing
    // to copy to Enter.
    super.installKeyboardActions(c);
     if (c instanceof JButton)
     {
       c.registerKeyboardAction(c.getActionForKeyStroke(_spacePressedKeyStroke), _enterPressedKeyStroke, 
                            JComponent.WHEN_FOCUSED);
       c.registerKeyboardAction(c.getActionForKeyStroke(_spaceReleasedKeyStroke), _enterReleasedKeyStroke, 
                                JComponent.WHEN_FOCUSED);
     }
  }

  @Override
  public void uninstallKeyboardActions(JComponent c)
  {
    super.uninstallKeyboardActions(c);
    if (c instanceof JButton)
    {
        c.unregisterKeyboardAction(_enterPressedKeyStroke);
        c.unregisterKeyboardAction(_enterReleasedKeyStroke);
    }
  }

  private static KeyStroke _spacePressedKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false);
  private static KeyStroke _spaceReleasedKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true);
  private static  KeyStroke _enterPressedKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
  private static KeyStroke _enterReleasedKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);

  /**
   * super is not called. Focus only triggers a repaint and records the button as focused.
   */
  @Override
  public void focusGained(FocusEvent e)
  {
    AbstractButton button = (AbstractButton) e.getSource();
    // repaint so the focused appearance is shown
    button.repaint();
    AbstractButtonPaintContext.__setFocusedButton(button);
  }

  @Override
  public void focusLost(FocusEvent e)
  {
    super.focusLost(e);
    AbstractButtonPaintContext.__setFocusedButton(null);
  }

  /**
   * The empty body stops the base class from changing opacity here, so propertyChange is this
   * listener's only opacity rule.
   */
  @Override
  protected void checkOpacity(AbstractButton button)
  {
    // opacity is handled in propertyChange
  }
}
