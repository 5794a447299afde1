/*
 * Drives buttons under OracleLookAndFeel with synthetic mouse, key and focus events, then checks
 * what they do and the paint states and pixels their UI produces. The look and feel is set once
 * for the class and Metal is restored afterwards. Each test runs on the event thread through
 * invokeAndWait, and tests that show a frame dispose it in finally. The helpers are static and
 * package-visible.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextProxy;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.UIUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class OracleButtonUITest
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

  /**
   * Sends one key event directly to the component, not through the keyboard focus manager, with no
   * modifiers and an undefined key char.
   */
  static void key(Component c, int id, int code)
  {
    c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code,
                                 KeyEvent.CHAR_UNDEFINED));
  }

  /**
   * Sizes the button to its preferred size first so that the point (5, 5) falls inside it. A
   * button-1 press and release at the same point inside the bounds then arm and fire the button.
   */
  static void click(AbstractButton b)
  {
    b.setSize(b.getPreferredSize());
    for (int id : new int[]{ MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
      b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(),
                                     InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1,
                                     false, MouseEvent.BUTTON1));
  }

  /**
   * Sends the press and then the release of one key, so a binding on either one can act.
   */
  static void press(Component c, int code)
  {
    key(c, KeyEvent.KEY_PRESSED, code);
    key(c, KeyEvent.KEY_RELEASED, code);
  }

  @Test
  public void clickSpaceAndEnterPressButtons() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // A one-element array lets the anonymous listener count actions.
        final int[] fired = { 0 };
        JButton button = new JButton("OK");
        JToggleButton toggle = new JToggleButton("T");
        JFrame frame = OracleLookAndFeelTest.show(button, toggle);
        button.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            fired[0]++;
          }
        });
        try
        {
          // Mouse, space and Enter each raise the count by exactly one.
          click(button);
          assertEquals(1, fired[0]);
          press(button, KeyEvent.VK_SPACE);
          assertEquals(2, fired[0]);
          press(button, KeyEvent.VK_ENTER);
          assertEquals(3, fired[0]);

          // Enter presses push buttons only
          press(toggle, KeyEvent.VK_ENTER);
          assertFalse(toggle.isSelected());
          press(toggle, KeyEvent.VK_SPACE);
          assertTrue(toggle.isSelected());
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }

  @Test
  public void toggleButtonsKeepAndPaintTheirSelection() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JToggleButton toggle = new JToggleButton("T");
        JCheckBox check = new JCheckBox("C");
        for (AbstractButton b : new AbstractButton[]{ toggle, check })
        {
          // Fetched once before any click, and checked after each click, so this one context
          // object must follow the button's selection.
          PaintContext context = (PaintContext)b.getClientProperty(
                                   OracleButtonUI._INTERIOR_PAINT_CONTEXT_KEY);
          click(b);
          assertTrue(b.isSelected());
          // Bit 8 of the paint state is set after the first click and clear again after the
          // second.
          assertEquals(8, context.getPaintState() & 8);
          // Painting between clicks must leave the selection as it was.
          OracleLookAndFeelTest.paint(b, 0, 0);
          assertTrue(b.isSelected());
          click(b);
          assertFalse(b.isSelected());
          assertEquals(0, context.getPaintState() & 8);
        }
      }
    });
  }

  @Test
  public void toolBarButtonsUseTheToolBarPainter() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JToolBar bar = new JToolBar();
        JButton tool = new JButton("Tool");
        bar.add(tool);
        OracleButtonUI ui = (OracleButtonUI)tool.getUI();
        // The delegate picks the painter per button: inside a toolbar it is that toolbar's button
        // painter, and a button outside any toolbar gets an OracleFocusPainter.
        assertSame(OracleToolBarUI.getButtonPainter(bar, tool),
                   ui.getPainter(tool));
        assertTrue(ui.getPainter(new JButton("B")) instanceof OracleFocusPainter);
        OracleLookAndFeelTest.paint(bar, 0, 0);

        // the mouse over a focused toolbar button shows its border
        BufferedImage over = paintInState(ui.getPainter(tool), tool, 0x11);
        BufferedImage away = paintInState(ui.getPainter(tool), tool, 0x01);
        assertFalse(over.getRGB(1, 10) == away.getRGB(1, 10));
      }
    });
  }

  // Paints a painter of the button with the given paint state
  static BufferedImage paintInState(Painter painter, final AbstractButton b,
                                    final int state)
  {
    // Overrides getPaintState with the given bits and supplies the button's own paint context
    // through getPaintContext.
    PaintContext context = new PaintContextProxy()
    {
      public int getPaintState()
      {
        return state;
      }

      protected PaintContext getPaintContext()
      {
        return UIUtils.getPaintContext(b);
      }
    };
    // The painter fills a fixed 40 by 20 RGB image whatever the button's size.
    BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
    painter.paint(context, image.getGraphics(), 0, 0, 40, 20);
    return image;
  }

  @Test
  public void theFocusedPushButtonIsPaintedAsTheDefault() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JButton ok = new JButton("OK");
        JButton other = new JButton("Other");
        JCheckBox check = new JCheckBox("C");
        // The frame is never shown; its root pane only has to hold the default button.
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new FlowLayout());
        frame.getContentPane().add(ok);
        frame.getContentPane().add(other);
        frame.getContentPane().add(check);
        frame.getRootPane().setDefaultButton(ok);
        try
        {
          assertTrue(isDefault(ok));
          assertFalse(isDefault(other));
          // Focusing another push button moves the default look to it. Focusing a check box gives
          // the look back to ok, and the check box does not take it.
          focus(other, FocusEvent.FOCUS_GAINED);
          assertFalse(isDefault(ok));
          assertTrue(isDefault(other));
          focus(other, FocusEvent.FOCUS_LOST);
          focus(check, FocusEvent.FOCUS_GAINED);
          assertTrue(isDefault(ok));
          assertFalse(isDefault(check));
          focus(check, FocusEvent.FOCUS_LOST);
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }

  /**
   * True when bit 0x80 of the button's paint state is set, the bit these checks expect only on the
   * button painted as the default.
   */
  static boolean isDefault(AbstractButton b)
  {
    return (UIUtils.getPaintContext(b).getPaintState() & 0x80) != 0;
  }

  /**
   * Calls only the OracleButtonListener instances among the focus listeners, so no real focus
   * change and no other listener is involved. The id picks focusGained or focusLost.
   */
  static void focus(AbstractButton b, int id)
  {
    for (FocusListener l : b.getFocusListeners())
    {
      if (l instanceof OracleButtonListener)
      {
        if (id == FocusEvent.FOCUS_GAINED)
          l.focusGained(new FocusEvent(b, id));
        else
          l.focusLost(new FocusEvent(b, id));
      }
    }
  }

  @Test
  public void iconsSitByTheTextPosition() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        BufferedImage red = new BufferedImage(10, 10,
                                              BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 10, 10);
        JButton button = new JButton("Text", new ImageIcon(red));
        // The icon widens the button by its 10 pixels plus the icon-text gap.
        assertEquals(new JButton("Text").getPreferredSize().width + 10 +
                     button.getIconTextGap(),
                     button.getPreferredSize().width);

        // Java evaluates redAt before getWidth, so the width is read after the button has been
        // painted. With the default trailing text the icon is on the left.
        assertTrue(redAt(button, true) < button.getWidth() / 2);
        button.setHorizontalTextPosition(SwingConstants.LEADING);
        // Leading text puts the icon on the right, and a right-to-left orientation moves leading
        // text back to the right, so the icon returns to the left.
        assertTrue(redAt(button, true) > button.getWidth() / 2);
        button.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        assertTrue(redAt(button, true) < button.getWidth() / 2);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.TOP);
        // With the text above, the icon sits in the lower half.
        assertTrue(redAt(button, false) > button.getHeight() / 2);
      }
    });
  }

  // Returns the first column or row of the painted button that is red
  static int redAt(JButton b, boolean column)
  {
    // Scans column by column, or row by row when column is false, and returns the index of the
    // first line holding an opaque pure red pixel, 0xFFFF0000, or -1 when none is red.
    BufferedImage image = OracleLookAndFeelTest.paint(b, 0, 0);
    for (int i = 0; i < (column ? image.getWidth() : image.getHeight()); i++)
      for (int j = 0; j < (column ? image.getHeight() : image.getWidth()); j++)
        if (image.getRGB(column ? i : j, column ? j : i) == 0xFFFF0000)
          return i;
    return -1;
  }
}
