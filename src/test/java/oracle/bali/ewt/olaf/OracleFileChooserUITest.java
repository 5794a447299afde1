/*
 * Exercises the Oracle look and feel's file chooser through real Swing components. Each test fills
 * a temporary folder with a subfolder holding one file and three files at the root. It then shows
 * a JFileChooser on that folder and drives it with synthetic mouse and key events, or by clicking
 * buttons found by tool tip or label. All component work runs on the event thread through edt,
 * while waitFor polls from the test thread until the chooser's asynchronously loaded listing
 * matches. The look and feel is set once for the class and Metal is restored after it, and every
 * window is disposed after each test.
 */
package oracle.bali.ewt.olaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class OracleFileChooserUITest
{
  @BeforeClass
  public static void setOracle() throws Exception
  {
    // Set before any chooser is built, so each JFileChooser made by the tests picks up the Oracle
    // delegate.
    UIManager.setLookAndFeel(new OracleLookAndFeel());
  }

  @AfterClass
  public static void restoreMetal() throws Exception
  {
    // Restores a standard look and feel so that later test classes do not inherit the Oracle one.
    UIManager.setLookAndFeel(new MetalLookAndFeel());
  }

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File _root;
  private File _sub;
  private JFileChooser _fc;

  @Before
  public void makeFiles() throws Exception
  {
    // The canonical form makes File equality with what the chooser reports match even when the
    // temporary path involves symbolic links or relative parts.
    _root = tmp.getRoot().getCanonicalFile();
    _sub = new File(_root, "sub");
    // mkdir returns false on failure, so a setup problem fails here rather than as a confusing
    // listing mismatch later.
    assertTrue(_sub.mkdir());
    // The contents are chosen so that the root lists as sub, alpha.txt, apple.txt, beta.java. The
    // texts also fix the file sizes checked later: alpha.txt is 5 bytes and beta.java is 4.
    write(new File(_sub, "inner.txt"), "inner");
    write(new File(_root, "alpha.txt"), "alpha");
    write(new File(_root, "apple.txt"), "apple");
    write(new File(_root, "beta.java"), "beta");
  }

  @After
  public void disposeWindows() throws Exception
  {
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // Covers the frames from show and the dialogs from showOpen, so no test leaves windows for
        // the next one.
        for (Window w : Window.getWindows())
          w.dispose();
        return null;
      }
    });
  }

  static void write(File f, String text) throws Exception
  {
    // The texts are plain ASCII, so the byte length equals the character count in the platform
    // charset; "alpha" gives 5 bytes.
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
  }

  /** Runs on the event thread and returns the result. */
  static <T> T edt(Callable<T> c) throws Exception
  {
    // FutureTask catches anything call throws, including assertion errors, and get rethrows it
    // wrapped in an ExecutionException. As a result, a failure on the event thread fails the test
    // on the calling thread.
    FutureTask<T> task = new FutureTask<T>(c);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  /** Waits until the condition holds on the event thread. */
  static void waitFor(Callable<Boolean> c) throws Exception
  {
    // 400 polls with a 25 ms sleep give about 10 seconds, plus the time each check takes on the
    // event thread, before the test fails.
    for (int i = 0; i < 400; i++)
    {
      if (edt(c))
        return;
      Thread.sleep(25);
    }
    fail("timed out");
  }

  /** Returns the components of a type (and tool tip or text). */
  static <T> List<T> all(Container c, Class<T> type, String name)
  {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents())
    {
      // With a name given, a child matches if its tool tip equals the name, or if it is a button
      // whose text equals it. A button can therefore be found by either its tool tip or its label.
      if (type.isInstance(child) &&
          ((name == null) ||
           name.equals(((JComponent)child).getToolTipText()) ||
           ((child instanceof AbstractButton) &&
            name.equals(((AbstractButton)child).getText()))))
        found.add(type.cast(child));
      // Children are checked before their descendants, so results come in depth-first pre-order,
      // and find and get(1) depend on that order.
      if (child instanceof Container)
        found.addAll(all((Container)child, type, name));
    }
    return found;
  }

  static <T> T find(Container c, Class<T> type, String name)
  {
    // An empty result throws IndexOutOfBoundsException, which fails the test when a component is
    // missing.
    return all(c, type, name).get(0);
  }

  JList<?> list()
  {
    // The first JList in depth-first order is taken as the chooser's file list.
    return find(_fc, JList.class, null);
  }

  static List<String> names(ListModel<?> model)
  {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < model.getSize(); i++)
      names.add(((File)model.getElementAt(i)).getName());
    return names;
  }

  /** Waits until the list shows these names. */
  void waitForNames(final String... names) throws Exception
  {
    waitFor(new Callable<Boolean>()
    {
      public Boolean call()
      {
        // Compares as ordered lists, so the wait covers both loading and sorting.
        return names(list().getModel()).equals(Arrays.asList(names));
      }
    });
  }

  /** Shows a chooser on the root folder in a frame. */
  void show() throws Exception
  {
    _fc = edt(new Callable<JFileChooser>()
    {
      public JFileChooser call()
      {
        // The frame makes the chooser showing, so isShowing, cell bounds and focus behave as in
        // real use.
        JFileChooser fc = new JFileChooser(_root);
        JFrame frame = new JFrame();
        frame.getContentPane().add(fc);
        frame.pack();
        frame.setVisible(true);
        return fc;
      }
    });
    // Directory loading is asynchronous; waiting here ensures every test starts from the full root
    // listing, with the folder first and then the files by name.
    waitForNames("sub", "alpha.txt", "apple.txt", "beta.java");
  }

  static void click(Component c, int x, int y, int count)
  {
    // Sends the full press, release and click sequence so that listeners on any of the three see
    // it. A count of 2 makes the click a double click. dispatchEvent delivers synchronously, so
    // callers run this on the event thread.
    int[] ids = { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
                  MouseEvent.MOUSE_CLICKED };
    for (int id : ids)
      c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                                     InputEvent.BUTTON1_DOWN_MASK, x, y,
                                     count, false, MouseEvent.BUTTON1));
  }

  static void clickRow(JList<?> list, int row, int count)
  {
    Rectangle r = list.getCellBounds(row, row);
    // Aims 5 pixels into the row at its vertical middle, over the start of the name.
    click(list, r.x + 5, r.y + r.height / 2, count);
  }

  static void type(Component c, long when, char ch)
  {
    // The timestamp is passed in so tests control the gap between keystrokes, which decides
    // whether letters join one prefix or start a new search.
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, when, 0,
                                 KeyEvent.VK_UNDEFINED, ch));
  }

  static void enter(Component c)
  {
    // A KEY_PRESSED with VK_ENTER is what triggers actions bound to Enter.
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED,
                                 System.currentTimeMillis(), 0,
                                 KeyEvent.VK_ENTER, '\n'));
  }

  @Test
  public void listsOpensFoldersAndMoves() throws Exception
  {
    show();
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // double-clicking a folder opens it
        clickRow(list(), 0, 1);
        // Row 0 is sub; the preceding single click selects it, and this click with count 2 is the
        // double click that opens it.
        clickRow(list(), 0, 2);
        assertEquals(_sub, _fc.getCurrentDirectory());
        return null;
      }
    });
    // The opened folder's contents load asynchronously, so the test waits outside the event
    // thread.
    waitForNames("inner.txt");
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // the look-in box lists the roots and the path down to the folder
        JComboBox<?> lookIn = find(_fc, JComboBox.class, null);
        // Expected items are the roots with the path to sub inserted after the first root. The
        // loop stops at a file with no parent, so the root itself is not repeated. For a sub at
        // /a/b/sub the expected items are /, /a, /a/b, /a/b/sub, then any other roots.
        List<File> expected = new ArrayList<File>(
          Arrays.asList(_fc.getFileSystemView().getRoots()));
        List<File> path = new ArrayList<File>();
        for (File f = _sub; f.getParentFile() != null; f = f.getParentFile())
          path.add(0, f);
        expected.addAll(1, path);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < lookIn.getItemCount(); i++)
          items.add(lookIn.getItemAt(i));
        assertEquals(expected, items);
        assertEquals(_sub, lookIn.getSelectedItem());

        // the look-in box, Enter on a typed folder name, Up and Home move
        lookIn.setSelectedItem(_root);
        assertEquals(_root, _fc.getCurrentDirectory());
        JTextField name = find(_fc, JTextField.class, null);
        // Enter on a typed folder name navigates into it instead of approving a selection.
        name.setText("sub");
        enter(name);
        assertEquals(_sub, _fc.getCurrentDirectory());
        find(_fc, AbstractButton.class, "Up One Level").doClick();
        assertEquals(_root, _fc.getCurrentDirectory());
        String home = System.getProperty("user.home");
        // The test relies on Home reading user.home when clicked. The property is swapped only
        // around the click and restored in finally, even if the click throws.
        System.setProperty("user.home", _sub.getPath());
        try
        {
          find(_fc, AbstractButton.class, "Home").doClick();
        }
        finally
        {
          System.setProperty("user.home", home);
        }
        assertEquals(_sub, _fc.getCurrentDirectory());
        return null;
      }
    });
  }

  @Test
  public void detailsViewShowsNameSizeTypeAndDate() throws Exception
  {
    show();
    final JList<?> list = list();
    final JTable table = edt(new Callable<JTable>()
    {
      public JTable call()
      {
        // Row 1 is alpha.txt; selecting it before switching views checks that the selection
        // carries over to the table.
        clickRow(list, 1, 1);
        find(_fc, AbstractButton.class, "Details").doClick();
        assertFalse(list.isShowing());
        JTable table = find(_fc, JTable.class, null);
        assertTrue(table.isShowing());
        assertEquals(1, table.getSelectedRow());
        return table;
      }
    });
    // The table's rows fill asynchronously, like the list.
    waitFor(new Callable<Boolean>()
    {
      public Boolean call()
      {
        return table.getRowCount() == 4;
      }
    });
    edt(new Callable<Object>()
    {
      public Object call()
      {
        File alpha = new File(_root, "alpha.txt");
        String[] headers = { "Name", "Size", "Type", "Modified" };
        // Expected cells are the name, "5 bytes" from the five characters written, the chooser's
        // own type description, and the modification time as a short date and time in the default
        // locale.
        Object[] row = { "alpha.txt", "5 bytes", _fc.getTypeDescription(alpha),
                         DateFormat.getDateTimeInstance(
                           DateFormat.SHORT, DateFormat.SHORT).format(
                             new Date(alpha.lastModified())) };
        for (int i = 0; i < 4; i++)
        {
          assertEquals(headers[i],
                       table.getColumnModel().getColumn(i).getHeaderValue());
          // Cells are compared as text, so a null cell would show as "null" and fail.
          assertEquals(row[i], String.valueOf(table.getValueAt(1, i)));
        }
        // a folder has no size
        assertEquals("sub", table.getValueAt(0, 0).toString());
        // Row 0 is the folder sub, whose size cell is null.
        assertNull(table.getValueAt(0, 1));

        find(_fc, AbstractButton.class, "List").doClick();
        assertFalse(table.isShowing());
        assertTrue(list.isShowing());
        // The selection made in the list before the switch is still on row 1 after switching back.
        assertEquals(1, list.getSelectedIndex());
        return null;
      }
    });
  }

  @Test
  public void typingTheFirstLettersSelects() throws Exception
  {
    show();
    edt(new Callable<Object>()
    {
      public Object call()
      {
        JList<?> list = list();
        // Keystrokes 100 ms apart join into the prefix "aP", matched without regard to case, so
        // apple.txt at index 2 is selected.
        type(list, 1000, 'a');
        type(list, 1100, 'P');
        assertEquals(2, list.getSelectedIndex());
        assertEquals(new File(_root, "apple.txt"), _fc.getSelectedFile());
        // after a pause a letter starts again, from the next item
        type(list, 3000, 'a');
        assertEquals(1, list.getSelectedIndex());
        // 'b' after another pause selects beta.java at index 3.
        type(list, 5000, 'b');
        assertEquals(3, list.getSelectedIndex());

        // the details view too
        find(_fc, AbstractButton.class, "Details").doClick();
        JTable table = find(_fc, JTable.class, null);
        // In the table, 's' selects sub at row 0; then "al" typed 100 ms apart after a pause
        // selects alpha.txt at row 1.
        type(table, 1000, 's');
        assertEquals(0, table.getSelectedRow());
        type(table, 3000, 'a');
        type(table, 3100, 'l');
        assertEquals(1, table.getSelectedRow());
        return null;
      }
    });
  }

  @Test
  public void newFolderAndRenameInPlace() throws Exception
  {
    show();
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // The new folder makes five entries on disk in place of four.
        find(_fc, AbstractButton.class, "Create New Folder").doClick();
        assertEquals(5, _root.listFiles().length);

        // a second click on the selected name edits it in place
        JList<?> list = list();
        // The first click selects row 1 and the second, on the already selected row, starts the
        // in-place editor; the editor text confirms the row is alpha.txt.
        clickRow(list, 1, 1);
        clickRow(list, 1, 1);
        // The in-place editor is a JTextField added inside the list.
        JTextField editor = find(list, JTextField.class, null);
        assertEquals("alpha.txt", editor.getText());
        // The surrounding spaces check that the rename trims the name, giving gamma.txt.
        editor.setText(" gamma.txt ");
        // postActionEvent fires the field's action listeners as Enter would, which commits the
        // rename.
        editor.postActionEvent();
        assertFalse(new File(_root, "alpha.txt").exists());
        assertTrue(new File(_root, "gamma.txt").exists());
        assertEquals(new File(_root, "gamma.txt"), _fc.getSelectedFile());
        return null;
      }
    });
  }

  @Test
  public void enterInTheRenameEditorRenames() throws Exception
  {
    show();
    final JTextField editor = edt(new Callable<JTextField>()
    {
      public JTextField call()
      {
        JList<?> list = list();
        clickRow(list, 1, 1);
        clickRow(list, 1, 1);
        JTextField editor = find(list, JTextField.class, null);
        // Two clicks on row 1 open the editor on alpha.txt, and the new name is typed before the
        // editor is handed back.
        editor.setText("gamma.txt");
        return editor;
      }
    });
    // Enter goes to the text field that has the focus
    waitFor(new Callable<Boolean>()
    {
      public Boolean call()
      {
        // Focus reaches the editor asynchronously, so the test polls instead of sending Enter at
        // once.
        return editor.isFocusOwner();
      }
    });
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // Unlike the other rename tests, this sends a real Enter key event, so it exercises the
        // editor's key binding.
        enter(editor);
        assertTrue(new File(_root, "gamma.txt").exists());
        return null;
      }
    });
  }

  @Test
  public void renameToAnExistingNameKeepsBothFiles() throws Exception
  {
    show();
    edt(new Callable<Object>()
    {
      public Object call() throws Exception
      {
        JList<?> list = list();
        clickRow(list, 1, 1);
        clickRow(list, 1, 1);
        JTextField editor = find(list, JTextField.class, null);
        // Renaming alpha.txt onto the existing beta.java must leave both files in place. beta.java
        // keeps its 4 bytes ("beta"), so nothing was overwritten.
        editor.setText("beta.java");
        editor.postActionEvent();
        assertTrue(new File(_root, "alpha.txt").exists());
        assertEquals(4, new File(_root, "beta.java").length());
        return null;
      }
    });
  }

  @Test
  public void detailsViewRenamesOnASecondClickAndOpensOnADoubleClick()
    throws Exception
  {
    show();
    final JTable table = edt(new Callable<JTable>()
    {
      public JTable call()
      {
        find(_fc, AbstractButton.class, "Details").doClick();
        return find(_fc, JTable.class, null);
      }
    });
    waitFor(new Callable<Boolean>()
    {
      public Boolean call()
      {
        return table.getRowCount() == 4;
      }
    });
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // The clicks land 30 pixels into the name cell of alpha.txt. The first only selects, and
        // the second on the selected row starts editing.
        Rectangle r = table.getCellRect(1, 0, true);
        click(table, r.x + 30, r.y + 3, 1);
        assertFalse(table.isEditing());
        click(table, r.x + 30, r.y + 3, 1);
        JTextField editor = find(table, JTextField.class, null);
        assertEquals("alpha.txt", editor.getText());
        editor.setText("gamma.txt");
        editor.postActionEvent();
        assertFalse(table.isEditing());
        assertTrue(new File(_root, "gamma.txt").exists());

        // Row 0 is sub; a single click followed by a double click opens the folder instead of
        // starting an edit.
        r = table.getCellRect(0, 0, true);
        click(table, r.x + 30, r.y + 3, 1);
        click(table, r.x + 30, r.y + 3, 2);
        assertFalse(table.isEditing());
        assertEquals(_sub, _fc.getCurrentDirectory());
        return null;
      }
    });
  }

  /** Shows an open dialog, runs the script on the event thread once the
      files are listed, and returns the dialog's result. */
  int showOpen(final Callable<Object> script) throws Exception
  {
    // No frame is needed, since showOpenDialog creates its own dialog.
    _fc = edt(new Callable<JFileChooser>()
    {
      public JFileChooser call()
      {
        return new JFileChooser(_root);
      }
    });
    // Integer.MIN_VALUE matches none of APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION, so a result
    // that is never set fails the caller's assertion.
    final int[] result = { Integer.MIN_VALUE };
    final CountDownLatch done = new CountDownLatch(1);
    // showOpenDialog is modal and blocks until the dialog closes, so it is posted with
    // invokeLater. The modal loop keeps processing events, so later edt calls still run, and the
    // latch marks its return.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        result[0] = _fc.showOpenDialog(null);
        done.countDown();
      }
    });
    waitFor(new Callable<Boolean>()
    {
      public Boolean call()
      {
        // Waits for the dialog to be visible and for all four root entries to be listed before the
        // script runs.
        return _fc.isShowing() && (list().getModel().getSize() == 4);
      }
    });
    edt(script);
    // The script must close the dialog; otherwise the latch times out after 10 seconds and the
    // assertion fails.
    assertTrue(done.await(10, TimeUnit.SECONDS));
    return result[0];
  }

  @Test
  public void approveReturnsTheFileAndCancelCancels() throws Exception
  {
    assertEquals(JFileChooser.APPROVE_OPTION, showOpen(new Callable<Object>()
    {
      public Object call()
      {
        // Row 3 is beta.java.
        clickRow(list(), 3, 1);
        find(_fc, AbstractButton.class, "Open").doClick();
        return null;
      }
    }));
    assertEquals(new File(_root, "beta.java"), _fc.getSelectedFile());

    assertEquals(JFileChooser.APPROVE_OPTION, showOpen(new Callable<Object>()
    {
      public Object call()
      {
        JTextField name = find(_fc, JTextField.class, null);
        name.setText("apple.txt");
        enter(name);
        return null;
      }
    }));
    assertEquals(new File(_root, "apple.txt"), _fc.getSelectedFile());

    assertEquals(JFileChooser.CANCEL_OPTION, showOpen(new Callable<Object>()
    {
      public Object call()
      {
        find(_fc, AbstractButton.class, "Cancel").doClick();
        return null;
      }
    }));
  }

  @Test
  public void aTypedNameThatDoesNotExistIsReturnedAsTyped() throws Exception
  {
    assertEquals(JFileChooser.APPROVE_OPTION, showOpen(new Callable<Object>()
    {
      public Object call()
      {
        // alpha.txt is selected first, but the name typed afterwards is what the dialog returns.
        clickRow(list(), 1, 1);
        JTextField name = find(_fc, JTextField.class, null);
        name.setText("missing.txt");
        find(_fc, AbstractButton.class, "Open").doClick();
        return null;
      }
    }));
    assertEquals(new File(_root, "missing.txt"), _fc.getSelectedFile());
    assertFalse(_fc.getSelectedFile().exists());
  }

  @Test
  public void filterLimitsTheListAndPreviewTogglesTheAccessory()
    throws Exception
  {
    show();
    edt(new Callable<Object>()
    {
      public Object call()
      {
        FileNameExtensionFilter java =
          new FileNameExtensionFilter("Java", "java");
        _fc.addChoosableFileFilter(java);
        // The second combo box in depth-first order is used as the file filter box, the first
        // being the look-in box.
        all(_fc, JComboBox.class, null).get(1).setSelectedItem(java);
        return null;
      }
    });
    // Under the Java filter only the folder and the .java file remain.
    waitForNames("sub", "beta.java");
    edt(new Callable<Object>()
    {
      public Object call()
      {
        // The preview check box stays hidden until an accessory is set. After validate both show,
        // and clicking it hides and then reshows the accessory.
        JCheckBox preview = find(_fc, JCheckBox.class, null);
        assertFalse(preview.isShowing());
        JLabel accessory = new JLabel("preview");
        _fc.setAccessory(accessory);
        _fc.validate();
        assertTrue(preview.isShowing());
        assertTrue(accessory.isShowing());
        preview.doClick();
        assertFalse(preview.isSelected());
        assertFalse(accessory.isShowing());
        preview.doClick();
        assertTrue(accessory.isShowing());
        return null;
      }
    });
  }
}
