/*
 * Tests the Oracle slider delegate on a horizontal and a vertical slider: arrow keys change the
 * value, the thumb paints with the scheme's defining color, and dragging it moves the value and
 * recolors the track while pressed. The ThumbUI subclass exposes the thumb's center so the test
 * can sample pixels there and press on it. Everything runs on the event thread, and the frame is
 * disposed in finally.
 */
package oracle.bali.ewt.olaf;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OracleSliderUITest
{
  @BeforeClass
  public static void setOracle() throws Exception
  {
    UIManager.setLookAndFeel(new OracleLookAndFeel());
  }

  @AfterClass
  public static void restoreMetal() throws Exception
  {
    UIManager.setLookAndFeel(new MetalLookAndFeel());
  }

  // Exposes where the delegate put the thumb
  static class ThumbUI extends OracleSliderUI
  {
    /**
     * Gives the test access to the delegate's protected thumb geometry.
     */
    ThumbUI(JSlider slider)
    {
      super(slider);
    }

    Point center()
    {
      // Recomputes the thumb rectangle from the slider's current size and value, so the center
      // reflects the latest value.
      calculateGeometry();
      return new Point((int)thumbRect.getCenterX(), (int)thumbRect.getCenterY());
    }
  }

  static void mouse(JSlider s, int id, Point p)
  {
    // Sends a single left-button event of the given type at the point.
    s.dispatchEvent(new MouseEvent(s, id, System.currentTimeMillis(),
                                   InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1,
                                   false, MouseEvent.BUTTON1));
  }

  static void key(JSlider s, int code)
  {
    s.dispatchEvent(new KeyEvent(s, KeyEvent.KEY_PRESSED,
                                 System.currentTimeMillis(), 0, code,
                                 KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void keysAndDragMoveTheImageSetThumb() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JSlider slider = new JSlider(0, 100, 50);
        JSlider vertical = new JSlider(JSlider.VERTICAL, 0, 100, 50);
        ThumbUI ui = new ThumbUI(slider);
        slider.setUI(ui);
        vertical.setUI(new ThumbUI(vertical));
        JFrame frame = OracleLookAndFeelTest.show(slider, vertical);
        try
        {
          // Each arrow key moves the value by one: 50 becomes 51, then two Left presses make it
          // 49.
          key(slider, KeyEvent.VK_RIGHT);
          assertEquals(51, slider.getValue());
          key(slider, KeyEvent.VK_LEFT);
          key(slider, KeyEvent.VK_LEFT);
          assertEquals(49, slider.getValue());

          // the thumbs are cells of the thumb strips, colorized
          int thumb = OracleLookAndFeel.getColorScheme().getDefiningColor()
                                                       .getRGB();
          JSlider[] sliders = { slider, vertical };
          Object[] keys = { OracleSliderUI.HORZ_THUMB_PAINTER,
                            OracleSliderUI.VERT_THUMB_PAINTER };
          // The horizontal thumb painter is 17 wide and 13 high, and the vertical one has the two
          // sizes swapped.
          Dimension[] sizes = { new Dimension(17, 13), new Dimension(13, 17) };
          for (int i = 0; i < 2; i++)
          {
            assertEquals(sizes[i], OracleUIUtils.getPainter(sliders[i], keys[i])
                  .getPreferredSize(OracleUIUtils.getPaintContext(sliders[i])));
            Point center = ((ThumbUI)sliders[i].getUI()).center();
            BufferedImage image = OracleLookAndFeelTest.paint(
                      sliders[i], sliders[i].getWidth(), sliders[i].getHeight());
            // The pixel at the thumb's center must show the defining color, which shows that the
            // thumb is colorized.
            assertEquals(thumb, image.getRGB(center.x, center.y));
          }

          // dragging the thumb arms the track and moves the value
          Point center = ui.center();
          // A point 12 pixels from the right end on the thumb's row lies on the track away from
          // the thumb. It shows the defining color while the thumb is pressed and
          // Slider.sliderColor after release.
          int trackX = slider.getWidth() - 12;
          int sliderColor = OracleLookAndFeelTest.rgb("Slider.sliderColor");
          mouse(slider, MouseEvent.MOUSE_PRESSED, center);
          BufferedImage image = OracleLookAndFeelTest.paint(
                      slider, slider.getWidth(), slider.getHeight());
          assertEquals(thumb, image.getRGB(trackX, center.y));
          // Dragging 40 pixels right from value 49 must carry the value past 60.
          center.x += 40;
          mouse(slider, MouseEvent.MOUSE_DRAGGED, center);
          mouse(slider, MouseEvent.MOUSE_RELEASED, center);
          assertTrue(slider.getValue() > 60);
          image = OracleLookAndFeelTest.paint(
                      slider, slider.getWidth(), slider.getHeight());
          assertEquals(sliderColor, image.getRGB(trackX, center.y));
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }
}
