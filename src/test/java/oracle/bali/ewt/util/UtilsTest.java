/*
 * Tests the window, menu, shell and string helpers against real frames, the screen size and a
 * temporary directory, so a display is needed. Window events are dispatched on the event thread,
 * and each frame is disposed in a finally block.
 */
package oracle.bali.ewt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UtilsTest
{
  @Test
  public void windowUtilsFindCenterAndTrackWindows() throws Exception
  {
    final JFrame frame = new JFrame();
    try
    {
      JButton button = new JButton("x");
      frame.getContentPane().add(button);
      frame.setSize(200, 100);

      assertSame(frame, WindowUtils.getWindow(button));
      assertSame(frame, WindowUtils.parentFrame(button));
      // A button that is in no window gives null.
      assertNull(WindowUtils.getWindow(new JButton()));

      WindowUtils.centerWindow(frame);
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      // Centring divides the leftover screen space in half; for a 1920 by 1080 screen, a 200 by
      // 100 frame goes to (860, 490).
      assertEquals(new Point((screen.width - 200) / 2,
                             (screen.height - 100) / 2),
                   frame.getLocation());

      // Only a registered frame is tracked, and activating it makes it the active window.
      WindowUtils.registerWindow(frame);
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.dispatchEvent(
            new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
        }
      });
      assertSame(frame, WindowUtils.getActiveWindow());

      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.dispatchEvent(
            new WindowEvent(frame, WindowEvent.WINDOW_DEACTIVATED));
        }
      });
      // Deactivation clears the active window before the frame is unregistered.
      assertNull(WindowUtils.getActiveWindow());
      WindowUtils.unregisterWindow(frame);
    }
    finally
    {
      frame.dispose();
    }
  }

  @Test
  public void popupMenusStayOnTheScreen() throws Exception
  {
    final JFrame frame = new JFrame();
    try
    {
      final JButton button = new JButton("x");
      final JPopupMenu menu = new JPopupMenu();
      menu.add(new JMenuItem("An item with a long text"));
      frame.getContentPane().add(button);
      frame.pack();

      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          frame.setVisible(true);
          // The menu is shown at (5, 5) relative to the button while the frame is visible.
          MenuUtils.showPopupMenu(menu, button, 5, 5);
        }
      });
      assertTrue(menu.isVisible());
      menu.setVisible(false);

      // a menu that would pass the right edge of the screen opens to the
      // left of the point; the bottom edge moves it up
      Rectangle screen = frame.getGraphicsConfiguration().getBounds();
      Dimension size = menu.getPreferredSize();
      // The point lies two pixels inside the bottom-right screen corner, with no invoker. The
      // expected x puts the menu's right edge 5 pixels left of the point.
      Point location = MenuUtils.getPopupMenuLocation(
                         menu, null, screen.width - 2, screen.height - 2);
      assertEquals(screen.width - 2 - size.width - 5, location.x);
      assertTrue(location.y + size.height <= screen.height);
    }
    finally
    {
      frame.dispose();
    }
  }

  @Test
  public void shellUtilsAnswerRootsAndShellFolders() throws Exception
  {
    assertTrue(ShellUtils.isShellFolderAvailable());

    File[] roots = ShellUtils.getRoots();
    assertNotNull(roots);
    assertTrue(roots.length > 0);

    // getShellFolder on a new temporary directory returns a File whose path is the directory's
    // absolute path.
    File folder = Files.createTempDirectory("shell").toFile();
    try
    {
      File shellFolder = ShellUtils.getShellFolder(folder);
      assertEquals(folder.getAbsolutePath(), shellFolder.getPath());
    }
    finally
    {
      // The directory is empty, so delete can remove it.
      folder.delete();
    }
  }

  @Test
  public void stringUtilsReadMnemonicsAndReadingDirection()
  {
    // A single & marks the next character and a doubled && stands for one literal &. In "a&&b&c"
    // the mnemonic c is at index 3 of the stripped "a&bc".
    assertEquals(0, StringUtils.getMnemonicIndex("&File"));
    assertEquals(3, StringUtils.getMnemonicIndex("a&&b&c"));
    assertEquals(StringUtils.MNEMONIC_INDEX_NONE,
                 StringUtils.getMnemonicIndex("a&&b"));
    // A trailing & has no character to mark, so it gives no index and stays in the stripped text.
    assertEquals(StringUtils.MNEMONIC_INDEX_NONE,
                 StringUtils.getMnemonicIndex("end&"));

    assertEquals("File", StringUtils.stripMnemonic("&File"));
    assertEquals("a&bc", StringUtils.stripMnemonic("a&&b&c"));
    assertEquals("end&", StringUtils.stripMnemonic("end&"));
    assertNull(StringUtils.stripMnemonic(null));

    assertEquals(KeyEvent.VK_A, StringUtils.getMnemonicKeyCode("Save &as"));
    // Text without a mnemonic gives key code 0.
    assertEquals(0, StringUtils.getMnemonicKeyCode("a&&b"));

    // Hebrew and Arabic letters count as right-to-left text, and plain Latin text does not.
    assertTrue(StringUtils.containsRightToLeft("abc \u05D0"));
    assertTrue(StringUtils.containsRightToLeft("\u0627"));
    assertTrue(!StringUtils.containsRightToLeft("abc"));
  }
}
