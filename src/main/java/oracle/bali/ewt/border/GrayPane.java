package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A pane that shows its content inside the gray border of the
 * look-and-feel (the "EWTGrayPane.border" and "EWTGrayPane.background"
 * defaults).
 */
public class GrayPane extends JPanel
{
  /**
   * Creates a gray pane around a component.
   */
  public GrayPane(Component content)
  {
    super(new BorderLayout());
    add(content, BorderLayout.CENTER);
  }

  /**
   * Takes the border and background from the current look-and-feel.
   */
  public void updateUI()
  {
    super.updateUI();
    setBorder(UIManager.getBorder("EWTGrayPane.border"));
    Color background = UIManager.getColor("EWTGrayPane.background");
    if (background != null)
      setBackground(background);
  }
}
