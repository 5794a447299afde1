package oracle.bali.ewt.statusBar;

import java.awt.FlowLayout;

import oracle.bali.ewt.LWComponent;

/**
 * A bar holding status components, laid out one after the other along
 * the reading direction.
 */
public class StatusBar extends LWComponent
{
  /**
   * Creates an empty status bar.
   */
  public StatusBar()
  {
    setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
  }
}
