/*
 * Checks the combo box under OracleLookAndFeel: keyboard opening, moving, choosing and cancelling
 * in the popup, the preferredColumns client property for width, and editing through the UI's own
 * text field. The look and feel is set for the whole class, work runs on the event thread, and
 * shown frames are disposed in finally.
 */
package oracle.bali.ewt.olaf;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OracleComboBoxUITest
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
   * Sends only a key press, with the given modifier mask; no release follows.
   */
  static void press(JComboBox<?> c, int code, int modifiers)
  {
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED,
                                 System.currentTimeMillis(), modifiers, code,
                                 KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void keysOpenSelectAndClose() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JComboBox<String> combo =
          new JComboBox<String>(new String[]{ "a", "b", "c" });
        JFrame frame = OracleLookAndFeelTest.show(combo);
        try
        {
          // F4 opens the popup, two Downs move from "a" to "c", and Enter commits "c" and closes.
          press(combo, KeyEvent.VK_F4, 0);
          assertTrue(combo.isPopupVisible());
          press(combo, KeyEvent.VK_DOWN, 0);
          press(combo, KeyEvent.VK_DOWN, 0);
          press(combo, KeyEvent.VK_ENTER, 0);
          assertFalse(combo.isPopupVisible());
          assertEquals("c", combo.getSelectedItem());

          // Alt+Down also opens it and Up moves to "b". Escape then closes the popup with "b"
          // still selected, so moving in the open popup had already changed the selection.
          press(combo, KeyEvent.VK_DOWN, InputEvent.ALT_DOWN_MASK);
          assertTrue(combo.isPopupVisible());
          press(combo, KeyEvent.VK_UP, 0);
          press(combo, KeyEvent.VK_ESCAPE, 0);
          assertFalse(combo.isPopupVisible());
          assertEquals("b", combo.getSelectedItem());
          // A second F4 closes the popup that the first opened.
          press(combo, KeyEvent.VK_F4, 0);
          press(combo, KeyEvent.VK_F4, 0);
          assertFalse(combo.isPopupVisible());

          // a combo box with nothing else to pick does not open
          combo.removeItem("a");
          combo.removeItem("c");
          // With only "b" left, there is nothing else to pick, so F4 leaves the popup closed.
          press(combo, KeyEvent.VK_F4, 0);
          assertFalse(combo.isPopupVisible());
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }

  @Test
  public void preferredColumnsSetTheWidth() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JComboBox<String> combo = new JComboBox<String>(
          new String[]{ "a rather long item to show in the box" });
        int natural = combo.getPreferredSize().width;
        // preferredColumns replaces the width taken from the long item, and 3 columns comes out
        // narrower.
        combo.putClientProperty("preferredColumns", Integer.valueOf(3));
        int narrow = combo.getPreferredSize().width;
        combo.putClientProperty("preferredColumns", Integer.valueOf(30));
        int wide = combo.getPreferredSize().width;
        assertTrue(narrow < natural);
        int m = combo.getFontMetrics(combo.getFont()).charWidth('m');
        // The 27 extra columns from 3 to 30 must add 27 widths of 'm', within 2 pixels, so each
        // column counts as one 'm'.
        assertEquals(27 * m, wide - narrow, 2);
      }
    });
  }

  @Test
  public void editableComboBoxEditsThroughItsTextField() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JComboBox<String> combo =
          new JComboBox<String>(new String[]{ "a", "b" });
        combo.setEditable(true);
        JFrame frame = OracleLookAndFeelTest.show(combo);
        try
        {
          JTextField field =
            (JTextField)combo.getEditor().getEditorComponent();
          // The editor component is the UI's own OracleComboTextField.
          assertTrue(field instanceof OracleComboBoxUI.OracleComboTextField);
          field.setText("typed");
          // Enter goes straight to the field, and the typed text becomes the combo's selected
          // item.
          field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
                                           System.currentTimeMillis(), 0,
                                           KeyEvent.VK_ENTER,
                                           KeyEvent.CHAR_UNDEFINED));
          assertEquals("typed", combo.getSelectedItem());
          // Paints the combo after the edit.
          OracleLookAndFeelTest.paint(combo, 0, 0);
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }
}
