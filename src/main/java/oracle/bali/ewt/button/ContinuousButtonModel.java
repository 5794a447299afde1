package oracle.bali.ewt.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Timer;

/**
 * A button model that pulses while its button is held: once when the
 * button is pressed, then repeatedly on a timer until it is released.
 * Pulses are skipped while the pointer is off the button.
 */
public abstract class ContinuousButtonModel extends DefaultButtonModel
{
  /**
   * Creates the model of the given button.
   */
  public ContinuousButtonModel(AbstractButton button)
  {
    _button = button;
  }

  /**
   * Returns the button of this model.
   */
  public AbstractButton getButton()
  {
    return _button;
  }

  public void setPressed(boolean pressed)
  {
    boolean wasPressed = isPressed();
    if (!pressed)
    {
      _stopTimer();
    }

    super.setPressed(pressed);

    if (pressed && !wasPressed && isPressed() && isArmed())
    {
      processPulse();
      _startTimer();
    }
  }

  /**
   * Called on each pulse.
   */
  protected abstract void processPulse();

  private void _startTimer()
  {
    if (_timer == null)
    {
      _timer = new Timer(_REPEAT_DELAY, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (!isPressed() || !isEnabled())
          {
            _stopTimer();
          }
          else if (isArmed())
          {
            processPulse();
          }
        }
      });
      _timer.setInitialDelay(_INITIAL_DELAY);
    }
    _timer.restart();
  }

  private void _stopTimer()
  {
    if (_timer != null)
    {
      _timer.stop();
    }
  }

  // delay before the pulses repeat, and between them
  private static final int _INITIAL_DELAY = 300;
  private static final int _REPEAT_DELAY = 60;

  private final AbstractButton _button;
  private Timer _timer;
}
