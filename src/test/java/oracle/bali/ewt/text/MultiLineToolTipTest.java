/*
 * Checks that MultiLineToolTip wraps long tip text. A button is made to create this tip and given
 * 30 words; the tip is then sized and laid out the way the tool tip manager shows it. The tip must
 * be narrower than half the text's one-line width, and its label must paint at least three lines,
 * each ending inside the label. Everything runs on the event thread.
 */
package oracle.bali.ewt.text;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MultiLineToolTipTest
{
  @Test
  public void longTipWrapsOverSeveralLines() throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      JButton button = new JButton("Button")
      {
        public JToolTip createToolTip()
        {
          JToolTip tip = new MultiLineToolTip();
          tip.setComponent(this);
          return tip;
        }
      };
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < 30; i++)
        text.append("HHHH ");
      button.setToolTipText(text.toString());

      // As the tool tip manager shows it
      JToolTip tip = button.createToolTip();
      tip.setTipText(button.getToolTipText());
      tip.setSize(tip.getPreferredSize());
      tip.doLayout();

      // The tip's first child is taken as its MultiLineLabel and measured with the label test's
      // pixel probe.
      Component label = tip.getComponent(0);
      FontMetrics fm = tip.getFontMetrics(tip.getFont());
      assertTrue(tip.getWidth() < fm.stringWidth(text.toString()) / 2);
      List<int[]> lines = MultiLineLabelTest._paintLines(
                            (MultiLineLabel)label, tip.getForeground());
      assertTrue(lines.size() >= 3);
      for (int[] line : lines)
        assertTrue(line[1] < label.getWidth());
    });
  }
}
