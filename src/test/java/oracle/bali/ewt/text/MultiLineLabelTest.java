/*
 * Tests MultiLineLabel by painting it into an image and finding the horizontal bands where pixels
 * of one colour appear. _paintLines is that probe, and the tool tip test uses it as well. The
 * tests cover paragraphs without wrapping, word wrapping with alignment and full justification,
 * the preferred size hints, width tracking inside a scroll pane, and the disabled colour. Every
 * expected size comes from the label's own FontMetrics, so the checks hold for any default font.
 */
package oracle.bali.ewt.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.FontUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MultiLineLabelTest
{
  @Test
  public void noWrapperGivesOneLinePerParagraph()
  {
    MultiLineLabel label = new MultiLineLabel("HHH HHH\nHH\nH HHHHHHHH");
    FontMetrics fm = label.getFontMetrics(label.getFont());
    Dimension size = label.getPreferredSize();
    // The widest paragraph sets the width, and the three paragraphs give three line heights.
    assertEquals(new Dimension(fm.stringWidth("H HHHHHHHH"),
                               3 * fm.getHeight()), size);

    label.setSize(size);
    assertEquals(3, _paintLines(label, label.getForeground()).size());
  }

  @Test
  public void wordWrapperWrapsAtWordsAlignsAndJustifies()
  {
    // Thirty words of "HHH" joined by single spaces, so n words take 4n-1 characters.
    StringBuilder text = new StringBuilder("HHH");
    for (int i = 1; i < 30; i++)
      text.append(" HHH");
    MultiLineLabel label = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                              text.toString());
    label.setSize(150, 600);
    FontMetrics fm = label.getFontMetrics(label.getFont());

    // Whole words: as many as fit on each line
    int words = 1;
    // Counts the whole words that fit in 150 pixels. For example, the first test measures "HHH
    // HHH", which is 4*2-1 = 7 characters.
    while (fm.stringWidth(text.substring(0, 4 * (words + 1) - 1)) <= 150)
      words++;
    List<int[]> left = _paintLines(label, label.getForeground());
    // Ceiling of 30 / words; for example, 7 words per line gives 36 / 7 = 5 lines.
    assertEquals((30 + words - 1) / words, left.size());
    for (int[] line : left)
      assertTrue(line[0] <= 2 && line[1] < 150);

    label.setAlignment(MultiLineLabel.ALIGNMENT_RIGHT);
    // Right-aligned lines end within the last three pixel columns.
    for (int[] line : _paintLines(label, label.getForeground()))
      assertTrue(line[1] >= 147 && line[1] < 150);

    label.setAlignment(MultiLineLabel.ALIGNMENT_CENTER);
    // A line centred in columns 0 to 149 has first + last near 149, and the check allows 4 pixels
    // of rounding.
    for (int[] line : _paintLines(label, label.getForeground()))
      assertTrue(Math.abs(line[0] + line[1] - 149) <= 4);

    // All lines but the last of the paragraph fill the width
    label.setAlignment(MultiLineLabel.ALIGNMENT_LEFT);
    // Justification stretches every line up to the right edge except the last.
    label.setFullJustification(true);
    List<int[]> justified = _paintLines(label, label.getForeground());
    int last = justified.size() - 1;
    for (int i = 0; i < last; i++)
      assertTrue(justified.get(i)[0] <= 2 && justified.get(i)[1] >= 147);
    // The last line keeps the same right end it had when left-aligned.
    assertEquals(left.get(last)[1], justified.get(last)[1]);
  }

  @Test
  public void preferredSizeFollowsRowsColumnsAndAspectRatio()
  {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 40; i++)
      text.append("Word ");
    MultiLineLabel label = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                              text.toString());
    FontMetrics fm = label.getFontMetrics(label.getFont());
    int lineHeight = fm.getHeight();

    // A higher aspect ratio should give a label more than twice as wide and less tall.
    label.setPreferredAspectRatio(1.0f);
    Dimension square = label.getPreferredSize();
    label.setPreferredAspectRatio(16.0f);
    Dimension wide = label.getPreferredSize();
    assertTrue(wide.width > 2 * square.width);
    assertTrue(wide.height < square.height);

    // Preferred rows fix the height at that many line heights.
    label.setPreferredRows(3);
    assertEquals(3 * lineHeight, label.getPreferredSize().height);

    label.setPreferredRows(MultiLineLabel.NOT_SET);
    // Twenty columns limit the width to twenty average character widths. The test expects the 200
    // characters to need at least four lines at that width.
    label.setPreferredColumns(20);
    Dimension columns = label.getPreferredSize();
    assertTrue(columns.width <= 20 * FontUtils.getAverageWidth(fm));
    assertTrue(columns.height >= 4 * lineHeight);
  }

  @Test
  public void wrappedLabelTracksViewportWidth() throws Exception
  {
    // Builds a real frame on the event thread and disposes it in the finally block.
    SwingUtilities.invokeAndWait(() ->
    {
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < 40; i++)
        text.append("HHH ");
      MultiLineLabel label = new MultiLineLabel(
                               WordWrapper.getTextWrapper(), text.toString());
      JScrollPane pane = new JScrollPane(label);
      pane.setPreferredSize(new Dimension(200, 300));
      JFrame frame = new JFrame();
      try
      {
        frame.add(pane);
        frame.pack();
        // The label wraps to its width when painted
        _paintLines(label, label.getForeground());
        frame.validate();

        // The wrapped label takes the viewport's width, and its height is one line height per
        // painted line.
        int width = pane.getViewport().getWidth();
        assertEquals(width, label.getWidth());
        List<int[]> lines = _paintLines(label, label.getForeground());
        assertTrue(lines.size() > 3);
        FontMetrics fm = label.getFontMetrics(label.getFont());
        assertEquals(lines.size() * fm.getHeight(), label.getHeight());
        for (int[] line : lines)
          assertTrue(line[1] < width);
        // Because the label stays within the viewport width, no horizontal scroll bar is needed.
        assertFalse(pane.getHorizontalScrollBar().isVisible());

        // Without wrapping, the text becomes one long line, wider than the viewport, and the
        // horizontal scroll bar appears.
        label.setTextWrapper(NoWrapper.getTextWrapper());
        frame.validate();
        assertTrue(label.getWidth() > width);
        assertTrue(pane.getHorizontalScrollBar().isVisible());
      }
      finally
      {
        frame.dispose();
      }
    });
  }

  @Test
  public void disabledTextPaintsInInactiveColour()
  {
    MultiLineLabel label = new MultiLineLabel("HHH\nHHH");
    label.setSize(label.getPreferredSize());
    // The inactive colour has to differ from the foreground, or the counts below would prove
    // nothing.
    Color inactive = UIManager.getColor("controlInactiveText");
    assertFalse(inactive.equals(label.getForeground()));
    assertTrue(_paintLines(label, inactive).isEmpty());

    // A disabled label paints both lines in the inactive colour and none in the foreground.
    label.setEnabled(false);
    assertEquals(2, _paintLines(label, inactive).size());
    assertTrue(_paintLines(label, label.getForeground()).isEmpty());
  }

  // Paints the component and returns the first and last x of each band of
  // rows that have pixels of the color
  static List<int[]> _paintLines(JComponent c, Color color)
  {
    // Uses the component's current size, so callers set a size first; BufferedImage rejects a zero
    // width or height.
    BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(),
                                            BufferedImage.TYPE_INT_ARGB);
    c.paint(image.getGraphics());

    List<int[]> lines = new ArrayList<int[]>();
    int[] line = null;
    for (int y = 0; y < image.getHeight(); y++)
    {
      int first = -1;
      int last = -1;
      for (int x = 0; x < image.getWidth(); x++)
      {
        // Only exact colour matches count, so antialiased edge pixels in other shades are ignored.
        if (image.getRGB(x, y) == color.getRGB())
        {
          if (first < 0)
            first = x;
          last = x;
        }
      }

      // A row without the colour closes the current band. Following rows that have it widen the
      // band to the smallest first x and the largest last x.
      if (first < 0)
        line = null;
      else if (line == null)
        lines.add(line = new int[]{first, last});
      else
      {
        line[0] = Math.min(line[0], first);
        line[1] = Math.max(line[1], last);
      }
    }
    return lines;
  }
}
