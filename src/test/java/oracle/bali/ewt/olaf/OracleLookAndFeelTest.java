/*
 * Checks that the Oracle look and feel installs its own delegates, that they paint the expected
 * colors, that switching to Metal removes their traces, and how its borders and color scheme
 * resolve. Most tests paint components into offscreen images and compare single pixels with colors
 * read from UIManager or the scheme's defining color. Component work runs inside invokeAndWait on
 * the event thread. The look and feel is set by class name before the tests, and Metal is restored
 * after them. The paint, show, ui and rgb helpers are shared with the slider test.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.border.UIBorderFactory;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.plaf.UIUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class OracleLookAndFeelTest
{
  @BeforeClass
  public static void setOracle() throws Exception
  {
    UIManager.setLookAndFeel(OracleLookAndFeel.class.getName());
  }

  @AfterClass
  public static void restoreMetal() throws Exception
  {
    UIManager.setLookAndFeel(new MetalLookAndFeel());
  }

  /** Paints a component at its preferred size, or the given size. */
  static BufferedImage paint(JComponent c, int width, int height)
  {
    // A width of zero or less selects the preferred size and ignores the given height, as in
    // paint(c, 0, 0).
    if (width <= 0)
    {
      width = c.getPreferredSize().width;
      height = c.getPreferredSize().height;
    }
    c.setSize(width, height);
    // Lays out children, such as the combo box's arrow button, at the new size before painting.
    c.doLayout();
    BufferedImage image = new BufferedImage(width, height,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setClip(0, 0, width, height);
    c.paint(g);
    g.dispose();
    return image;
  }

  /** Shows components in a frame, so that key events reach them. */
  static JFrame show(JComponent... components)
  {
    JFrame frame = new JFrame();
    frame.getContentPane().setLayout(new FlowLayout());
    for (JComponent c : components)
      frame.getContentPane().add(c);
    frame.pack();
    frame.setVisible(true);
    return frame;
  }

  /** Returns the UI delegate of a component. */
  static Object ui(JComponent c)
  {
    try
    {
      // getUI is declared separately on each concrete component class rather than on JComponent,
      // so it is looked up by reflection.
      return c.getClass().getMethod("getUI").invoke(c);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  static int rgb(Object key)
  {
    return UIManager.getColor(key).getRGB();
  }

  @Test
  public void delegatesInstallPaintAndUninstall() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JButton button = new JButton("OK");
        JCheckBox check = new JCheckBox("Check");
        JComboBox<String> combo = new JComboBox<String>(new String[]{"a", "b"});
        JComponent[] components = { button, new JToggleButton("T"), check,
                                    combo, new JSlider(), new JEditorPane() };
        // Parallel to components: uis[i] is the delegate class expected for components[i].
        Class<?>[] uis = { OracleButtonUI.class, OracleToggleButtonUI.class,
                           OracleCheckBoxUI.class, OracleComboBoxUI.class,
                           OracleSliderUI.class, OracleEditorPaneUI.class };
        for (int i = 0; i < components.length; i++)
        {
          assertSame(uis[i], ui(components[i]).getClass());
          paint(components[i], 0, 0);
        }

        // the button border painter draws the light left side, the check
        // box paints its box and the combo box its arrow, colorized
        int defining = OracleLookAndFeel.getColorScheme().getDefiningColor()
                                                         .getRGB();
        BufferedImage image = paint(button, 80, 30);
        // Pixel (1, 15) lies inside the left edge of the 80×30 button at mid-height, where the
        // light border side is drawn.
        assertEquals(rgb("Button.lightBorder"), image.getRGB(1, 15));
        image = paint(check, 0, 0);
        // Six pixels in from the left inset at mid-height falls inside the painted check box.
        assertEquals(defining, image.getRGB(check.getInsets().left + 6,
                                            check.getHeight() / 2));
        image = paint(combo, 100, 24);
        // Seven pixels in from the right inset on row 12, the middle of the 24-pixel height, falls
        // on the combo box's arrow.
        assertEquals(defining, image.getRGB(100 - combo.getInsets().right - 7,
                                            12));

        try
        {
          // Runnable.run cannot throw checked exceptions, so look-and-feel failures are rethrown
          // unchecked.
          UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
        catch (Exception e)
        {
          throw new IllegalStateException(e);
        }
        for (JComponent c : components)
        {
          // After the update, each component must have a non-Oracle delegate, no paint context
          // property and no adapted border, and must still paint.
          SwingUtilities.updateComponentTreeUI(c);
          assertFalse(ui(c).getClass().getName().contains(".olaf."));
          assertNull(c.getClientProperty(UIUtils.PAINT_CONTEXT_KEY));
          assertFalse(c.getBorder() instanceof BorderAdapter);
          paint(c, 0, 0);
        }
        assertFalse(((JEditorPane)components[5]).getCaret()
                      instanceof OracleCaret);
        try
        {
          // Reinstalls Oracle for the remaining tests of the class, since Metal is restored only
          // after all of them.
          UIManager.setLookAndFeel(new OracleLookAndFeel());
        }
        catch (Exception e)
        {
          throw new IllegalStateException(e);
        }
      }
    });
  }

  @Test
  public void editorPaneTakesTheEditingKeys() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JEditorPane pane = new JEditorPane();
        assertSame(OracleEditorPaneUI.class, ui(pane).getClass());
        pane.setText("Hello");
        pane.setCaretPosition(5);
        JFrame frame = show(pane);
        // With the caret after "Hello", Backspace removes the 'o' and Enter inserts a newline,
        // giving "Hell\n".
        int[] keys = { KeyEvent.VK_BACK_SPACE, KeyEvent.VK_ENTER };
        for (int key : keys)
          pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0,
                                          key, KeyEvent.CHAR_UNDEFINED));
        frame.dispose();
        assertEquals("Hell\n", pane.getText());
      }
    });
  }

  @Test
  public void bordersResolveAndPaint() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // a titled border draws a group box with cut corners around its
        // content, and the title
        JPanel group = new JPanel();
        group.setBorder(javax.swing.BorderFactory.createTitledBorder("Title"));
        BufferedImage image = paint(group, 100, 60);
        int line = rgb("TitledBorder.lineColor");
        // Half the top inset is taken as the row that runs through the title.
        int top = group.getInsets().top / 2;
        // The left, right and bottom sides show the line color, but the bottom-left corner (2, 57)
        // does not, because the corner is cut.
        assertEquals(line, image.getRGB(2, 40));
        assertEquals(line, image.getRGB(97, 40));
        assertEquals(line, image.getRGB(50, 57));
        assertFalse(line == image.getRGB(2, 57));
        // At least one pixel of the title color must lie on the title row.
        assertTrue(_countColor(image, rgb("TitledBorder.titleColor"), top) > 0);

        // a group box label takes the hits at its place on the top side
        Painter label = new AbstractPainter()
        {
          public Dimension getMinimumSize(PaintContext context)
          {
            return new Dimension(40, 14);
          }

          public void paint(PaintContext context, Graphics g,
                            int x, int y, int width, int height)
          {
          }
        };
        Painter groupBox = new OracleGroupBoxPainter(null, label);
        // The two calls differ only in the fourth argument: 20 gives the 40-pixel-wide label, and
        // 100 gives null.
        assertSame(label, groupBox.getPainterAt(null, 200, 100, 20, 5, null));
        assertNull(groupBox.getPainterAt(null, 200, 100, 100, 5, null));

        // the gray pane: light top, dark bottom; all dark when disabled
        JPanel pane = new JPanel();
        pane.setBorder(UIManager.getBorder("EWTGrayPane.border"));
        image = paint(pane, 50, 50);
        // Rows 0 and 49 are the top and bottom edges of the 50×50 panel.
        assertEquals(rgb("EWTGrayPane.lightBorder"), image.getRGB(25, 0));
        assertEquals(rgb("controlDkShadow"), image.getRGB(25, 49));
        pane.setEnabled(false);
        image = paint(pane, 50, 50);
        // When the panel is disabled, the top edge also uses the dark shadow color.
        assertEquals(rgb("controlDkShadow"), image.getRGB(25, 0));

        // bevel borders of the look-and-feel's border factory
        UIBorderFactory factory =
          (UIBorderFactory)UIManager.get("UIBorderFactory");
        Border lowered =
          factory.getBorder(UIBorderFactory.LOWERED_BEVEL_BORDER, null);
        Border raised = UIBorderFactory.getRaisedBevelBorder();
        // The factory returns the same shared raised instance as the static getter, and null for a
        // key it does not know.
        assertSame(raised,
                   factory.getBorder(UIBorderFactory.RAISED_BEVEL_BORDER, null));
        assertNull(factory.getBorder("other", null));
        pane.setBorder(lowered);
        image = paint(pane, 50, 50);
        // The lowered bevel is 2 pixels thick, with shadow on top and highlight at the bottom; the
        // raised one reverses this, with dark shadow at the bottom.
        assertEquals(2, pane.getInsets().top);
        assertEquals(rgb("controlShadow"), image.getRGB(25, 0));
        assertEquals(rgb("controlLtHighlight"), image.getRGB(25, 49));
        pane.setBorder(raised);
        image = paint(pane, 50, 50);
        assertEquals(rgb("controlLtHighlight"), image.getRGB(25, 0));
        assertEquals(rgb("controlDkShadow"), image.getRGB(25, 49));
      }
    });
  }

  @Test
  public void colorSchemeNamesItsColorsAndColorizesGrays()
  {
    // Runs off the event thread, since it only reads UIManager values and works on offscreen
    // images.
    ColorScheme scheme = OracleLookAndFeel.getColorScheme();
    assertNotNull(scheme.getName());
    Color defining = scheme.getDefiningColor();
    assertEquals(defining, UIManager.getColor(ColorScheme.NORMAL_INTENSITY));
    assertEquals(Color.white, UIManager.getColor("controlLtHighlight"));
    // Unequal red and blue show that the defining color is not a gray, so colorizing visibly
    // changes a pixel.
    assertFalse(defining.getRed() == defining.getBlue());

    // gray 153 is the defining color's level; other grays and colors stay
    BufferedImage source = new BufferedImage(4, 1, BufferedImage.TYPE_INT_ARGB);
    // 0x99 is 153, so only the first pixel is expected to change. The mid gray 0x80, the color and
    // black must pass through unchanged.
    int[] pixels = { 0xFF999999, 0xFF808080, 0xFF123456, 0xFF000000 };
    source.setRGB(0, 0, 4, 1, pixels, 0, 4);
    Image filtered = ImageUtils.createFilteredImage(
                       source, scheme.createColorizingFilter());
    BufferedImage result = new BufferedImage(4, 1, BufferedImage.TYPE_INT_ARGB);
    // The filtered Image is drawn into an ARGB buffer so that its pixels can be read back.
    result.getGraphics().drawImage(filtered, 0, 0, null);
    assertEquals(defining.getRGB(), result.getRGB(0, 0));
    assertEquals(pixels[1], result.getRGB(1, 0));
    assertEquals(pixels[2], result.getRGB(2, 0));
    assertEquals(pixels[3], result.getRGB(3, 0));
  }

  private static int _countColor(BufferedImage image, int rgb, int row)
  {
    // Counts the pixels on one row whose RGB equals the given value; used to detect title text.
    int count = 0;
    for (int x = 0; x < image.getWidth(); x++)
      if (image.getRGB(x, row) == rgb)
        count++;
    return count;
  }
}
