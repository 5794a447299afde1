/*
 * Swing tests of ColorChoice and ColorPalettePane that send mouse and key events straight to the
 * components on the event thread. setUp shows a ColorChoice over a 3 by 2 palette in a frame. It
 * records each selectedColor or palette property change into _events, so that a test can assert
 * exactly which changes fired and in what order. Modal dialogs block the call that opens them, so
 * those tests click with _clickLater and poll with _waitFor and _waitForClosed. _call and _onEDT
 * carry results and failed asserts from the event thread back to the test thread, and tearDown
 * disposes every window.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ColorChoiceTest
{
  /**
   * Neither palette from setUp holds this color, so it serves both as a custom color and as a
   * color missing from the main palette.
   */
  private static final Color _PINK = new Color(255, 150, 150);

  private JFrame _frame;
  private ColorChoice _choice;
  private TwoDModel _palette;
  private final List<String> _events = new ArrayList<String>();

  @Before
  public void setUp() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The colors are laid out row by row: red, green and blue in row 0, and cyan, magenta and
        // yellow in row 1.
        _palette = _model(3, Color.red, Color.green, Color.blue,
                          Color.cyan, Color.magenta, Color.yellow);
        // The cast picks the String constructor; a later test uses the one that takes an Icon.
        _choice = new ColorChoice((String)null, _palette, null);
        _choice.addPropertyChangeListener(new PropertyChangeListener()
        {
          public void propertyChange(PropertyChangeEvent e)
          {
            // The suffixes keep selectedColor and customColorPalette, the names the asserts
            // expect, and drop every other property the button fires.
            if (e.getPropertyName().endsWith("olor") ||
                e.getPropertyName().endsWith("Palette"))
              _events.add(e.getPropertyName() + "=" + e.getNewValue());
          }
        });
        _frame = new JFrame();
        _frame.getContentPane().setLayout(new FlowLayout());
        _frame.getContentPane().add(_choice);
        _frame.setSize(400, 400);
        // The choice has to be showing for the drop-down grid to show and for _find to see its
        // components.
        _frame.setVisible(true);
      }
    });
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // getWindows also returns dialogs and drop-down windows, so dialogs left open by a failed
        // test are closed as well.
        for (Window w : Window.getWindows())
          w.dispose();
      }
    });
  }

  @Test
  public void pressOpensThePaletteAndAClickSelectsAColor() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        _press(_choice);
        ColorGrid grid = _choice._getGrid();
        assertTrue(grid.isShowing());
        assertSame(_palette, grid.getModel());
        assertEquals(3, grid.getColumnCount());

        // Cell (1, 1) holds magenta, and the release lands on point (27, 27), the middle of that
        // 18-pixel cell.
        _release(grid, 1, 1);

        assertFalse(grid.isShowing());
        assertEquals(Color.magenta, _choice.getSelectedColor());
        assertFalse(_choice.isCustomColorSelected());
        // A single entry shows that choosing a color fires exactly one change.
        assertEquals("[selectedColor=" + Color.magenta + "]",
                     _events.toString());
        // The button's icon is painted in the new color, read at its middle pixel.
        assertEquals(Color.magenta.getRGB(), _iconPixel(_choice.getIcon()));
      }
    });
  }

  @Test
  public void arrowsArmACellAndEnterSelectsIt() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        // Blue is selected before _events is cleared, so its change is not counted.
        _choice.setSelectedColor(Color.blue);
        _events.clear();
        _press(_choice);
      }
    });
    // the keys go to the focused button
    for (int i = 0; i < 200 && !_call(new Callable<Boolean>()
         {
           public Boolean call()
           {
             return _choice.hasFocus();
           }
         }); i++)
      Thread.sleep(50);

    // The polling above waits up to 200 times 50 ms, which is ten seconds, because focus arrives
    // through later events and not within the press.
    _onEDT(new Runnable()
    {
      public void run()
      {
        ColorGrid grid = _choice._getGrid();
        // from the selected blue (2, 0): right wraps, down moves
        _key(_choice, KeyEvent.VK_RIGHT);
        // The two keys end with column 0, row 1 armed, and that cell holds cyan.
        _key(_choice, KeyEvent.VK_DOWN);
        assertEquals(0, grid.getArmedColumn());
        assertEquals(1, grid.getArmedRow());
        // Arming a cell does not select it; the selection stays blue until Enter.
        assertEquals(Color.blue, _choice.getSelectedColor());

        _key(_choice, KeyEvent.VK_ENTER);
        assertFalse(grid.isShowing());
        assertEquals(Color.cyan, _choice.getSelectedColor());
        assertEquals("[selectedColor=" + Color.cyan + "]",
                     _events.toString());
      }
    });
  }

  @Test
  public void aCustomColorIsPickedFromTheSecondGrid() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(Color.blue);
        // This custom palette has two columns and one row: orange at (0, 0) and pink at (1, 0).
        _choice.setCustomColorPalette(_model(2, Color.orange, _PINK));
        _press(_choice);
        assertTrue(_choice._getCustomGrid().isShowing());

        // Cell (1, 0) of the custom grid is pink.
        _release(_choice._getCustomGrid(), 1, 0);

        assertEquals(_PINK, _choice.getSelectedColor());
        assertTrue(_choice.isCustomColorSelected());
        assertEquals(1, _choice._getCustomGrid().getSelectedColumn());
        // Selecting in the custom grid clears the main grid's selection to -1.
        assertEquals(-1, _choice._getGrid().getSelectedColumn());
      }
    });
  }

  @Test
  public void noneAutomaticAndDefaultButtonsSelectTheirColors()
    throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        // Allowing each extra choice adds a button that _findButton finds by its text.
        _choice.setTransparentAllowed(true);
        _choice.setAutomaticAllowed(true);
        _choice.setDefaultAllowed(true);
        _choice.setSelectedColor(Color.blue);

        _press(_choice);
        // A button click closes the drop down, as the last assert shows, so each button follows a
        // new press.
        _findButton("Automatic").doClick();
        assertTrue(_choice.isAutomaticSelected());
        assertNull(_choice.getSelectedColor());

        _press(_choice);
        _findButton("Transparent").doClick();
        assertFalse(_choice.isAutomaticSelected());
        // Automatic and Transparent both leave the selected color null; only isAutomaticSelected
        // tells them apart.
        assertNull(_choice.getSelectedColor());

        _press(_choice);
        AbstractButton defaultButton = _findButton("Default");
        // the tool tip shows the default (top-left) color's components
        assertEquals("Default Color, Red: 255, Green: 0, Blue: 0",
                     defaultButton.getToolTipText());
        defaultButton.doClick();
        assertTrue(_choice.isDefaultSelected());
        // The default is the palette's top-left cell, red.
        assertEquals(Color.red, _choice.getSelectedColor());
        assertFalse(_choice._getGrid().isShowing());
      }
    });
  }

  @Test
  public void aTextOrIconButtonComesBackAfterAutomaticOrNone()
    throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        ColorChoice text = new ColorChoice("Text", _palette, null);
        text.setAutomaticAllowed(true);
        // A text button gets an icon while Automatic is selected and loses it again once a plain
        // color is chosen.
        text.setAutomaticSelected(true);
        assertTrue(text.getIcon() != null);
        text.setSelectedColor(Color.blue);
        assertNull(text.getIcon());

        Icon icon = new ImageIcon(new BufferedImage(4, 4,
                                    BufferedImage.TYPE_INT_ARGB));
        ColorChoice iconChoice = new ColorChoice(icon, _palette, null);
        iconChoice.setTransparentAllowed(true);
        // With Transparent allowed the button shows an icon other than the one it was given, and
        // selecting blue brings back that same icon object.
        assertTrue(iconChoice.getIcon() != icon);
        iconChoice.setSelectedColor(Color.blue);
        assertSame(icon, iconChoice.getIcon());
      }
    });
  }

  @Test
  public void editingACustomColorCopiesItBackOnOkOnly() throws Exception
  {
    final Color edited = new Color(10, 20, 30);
    _onEDT(new Runnable()
    {
      public void run()
      {
        _choice.setEditAllowed(true);
        _choice.setCustomColorPalette(_model(2, Color.orange, _PINK));
        // The true argument marks pink as a custom selection, which the palette pane reports when
        // it opens.
        _choice.setSelectedColor(_PINK, true);
        _events.clear();
        _press(_choice);
      }
    });

    // Edit opens the palette pane, whose edit button opens the chooser
    _clickLater(_button("Edit..."));
    // Each click may open a modal dialog, so it runs later and the test thread polls until the
    // pane is showing.
    final ColorPalettePane pane = _waitFor(ColorPalettePane.class);
    assertTrue(pane.isCustomColorSelected());
    _clickLater(_button("Edit Custom Color..."));
    final ColorChooserPane chooser = _waitFor(ColorChooserPane.class);
    _onEDT(new Runnable()
    {
      public void run()
      {
        assertEquals(_PINK, chooser.getColor());
        // The edit stays in the chooser until its OK is clicked.
        chooser.setColor(edited);
      }
    });
    // The search covers only the chooser's window, so the pane's own OK button is not hit.
    _clickLater(_button(chooser, "OK"));
    _waitForClosed(chooser);
    _clickLater(_button(pane, "OK"));
    _waitForClosed(pane);

    _onEDT(new Runnable()
    {
      public void run()
      {
        // After both OK clicks the edited color replaces pink at cell (1, 0) and stays the custom
        // selection; the palette change fires before the color change.
        assertEquals(edited, _choice.getCustomColorPalette().getData(1, 0));
        assertEquals(edited, _choice.getSelectedColor());
        assertTrue(_choice.isCustomColorSelected());
        assertEquals("[customColorPalette=" +
                     _choice.getCustomColorPalette() +
                     ", selectedColor=" + edited + "]", _events.toString());
        _events.clear();
        // The drop down is opened again for the Cancel half of the test.
        _press(_choice);
      }
    });

    // a main color picked in the pane, then Cancel: nothing changes and
    // the drop down comes back
    _clickLater(_button("Edit..."));
    _waitFor(ColorPalettePane.class);
    _onEDT(new Runnable()
    {
      public void run()
      {
        // Point (9, 9) is the middle of cell (0, 0), which holds red.
        _press(_find(pane, ColorGrid.class, null), 9, 9);
        assertEquals(Color.red, pane.getSelectedColor());
        assertFalse(pane.isCustomColorSelected());
      }
    });
    _clickLater(_button(pane, "Cancel"));
    _waitForClosed(pane);
    _onEDT(new Runnable()
    {
      public void run()
      {
        assertEquals(edited, _choice.getSelectedColor());
        assertTrue(_choice.isCustomColorSelected());
        // Cancel fires no change, and the drop down shows again.
        assertEquals("[]", _events.toString());
        assertTrue(_choice._getGrid().isShowing());
      }
    });
  }

  @Test
  public void thePaletteGridsKeepOneSelection() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        ColorPalettePane pane = new ColorPalettePane();
        pane.setColorPalette(_palette);
        // The second cell of this custom palette holds null, to test selecting an empty cell.
        pane.setCustomColorPalette(_model(2, Color.orange, null));
        pane.setSelectedColor(Color.blue, false);
        _frame.getContentPane().add(pane);
        _frame.validate();
        // The casts assume that children 1, 3 and 4 of the pane are the main grid, the custom grid
        // and the edit button.
        ColorGrid grid = (ColorGrid)pane.getComponent(1);
        ColorGrid customGrid = (ColorGrid)pane.getComponent(3);
        AbstractButton edit = (AbstractButton)pane.getComponent(4);
        // Editing is off while the selection is in the main palette.
        assertFalse(edit.isEnabled());

        // arrows move the selection of a grid outside a drop down
        _key(grid, KeyEvent.VK_LEFT);
        // Starting at blue (2, 0), LEFT and then DOWN reach (1, 1), which is magenta; a further
        // DOWN keeps row 1, the last row.
        _key(grid, KeyEvent.VK_DOWN);
        assertEquals(Color.magenta, pane.getSelectedColor());
        _key(grid, KeyEvent.VK_DOWN);
        assertEquals(1, grid.getSelectedRow());

        // a press on a custom cell, even one without a color, takes the
        // selection from the other grid
        _press(customGrid, 27, 9);
        assertTrue(pane.isCustomColorSelected());
        assertNull(pane.getSelectedColor());
        assertEquals(-1, grid.getSelectedColumn());
        assertTrue(edit.isEnabled());
      }
    });
  }

  @Test
  public void closestColorAndPaletteMembership() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        assertEquals(Color.blue, _choice.getClosestColor(Color.blue));
        // The color (200, 220, 40) is off from yellow by 55, 35 and 40 per channel but from green
        // by 200, 35 and 40, so yellow is the nearest.
        assertEquals(Color.yellow,
                     _choice.getClosestColor(new Color(200, 220, 40)));
        // the custom palette is empty
        assertNull(_choice.getClosestColor(Color.blue, true));

        assertTrue(ColorChoice.isColorInPalette(_palette, Color.cyan));
        assertFalse(ColorChoice.isColorInPalette(_palette, _PINK));
        // A null color counts as being in any palette, and a null palette contains no color.
        assertTrue(ColorChoice.isColorInPalette(_palette, null));
        assertFalse(ColorChoice.isColorInPalette(null, Color.cyan));
      }
    });
  }

  @Test
  public void anEmptyPaletteDisablesTheDropDown() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        ColorChoice empty = new ColorChoice((String)null,
                                            new ArrayTwoDModel(0, 0), null);
        _frame.getContentPane().add(empty);
        _frame.validate();
        // After validate the choice turns itself off for the 0 by 0 model; even when it is turned
        // on again, a press shows no grid.
        assertFalse(empty.isEnabled());

        empty.setEnabled(true);
        _press(empty);
        assertFalse(empty._getGrid().isShowing());
      }
    });
  }

  @Test
  public void escapeClosesTheDropDownWithoutAChange() throws Exception
  {
    _onEDT(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(Color.green);
        _events.clear();
        _press(_choice);
        ColorGrid grid = _choice._getGrid();
        // Opening the drop down arms the selected color, green in column 1.
        assertEquals(1, grid.getArmedColumn());

        // the mouse arms another cell
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0L,
                                          0, 45, 27, 0, false));
        // With 18-pixel cells, point (45, 27) falls in column 2 and row 1, since 45 / 18 = 2 and
        // 27 / 18 = 1.
        assertEquals(2, grid.getArmedColumn());
        assertEquals(1, grid.getArmedRow());

        // Escape closes the drop down, clears the armed cell and fires no change.
        _key(_choice, KeyEvent.VK_ESCAPE);

        assertFalse(grid.isShowing());
        assertEquals(-1, grid.getArmedColumn());
        assertEquals(Color.green, _choice.getSelectedColor());
        assertEquals("[]", _events.toString());
      }
    });
  }

  private static TwoDModel _model(int columns, Color... colors)
  {
    // The row count is the number of colors divided by the column count; for example 6 colors in 3
    // columns make 2 rows, and colors[4] goes to (1, 1).
    TwoDModel model = new ArrayTwoDModel(columns, colors.length / columns);

    for (int i = 0; i < colors.length; i++)
      model.setData(i % columns, i / columns, colors[i]);

    return model;
  }

  private static void _press(Component c)
  {
    _press(c, 5, 5);
  }

  private static void _press(Component c, int x, int y)
  {
    // dispatchEvent hands the press to the component's listeners at once, on the calling thread,
    // with button 1 down and a click count of 1.
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L,
                                   InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                                   false, MouseEvent.BUTTON1));
  }

  private static void _key(Component c, int keyCode)
  {
    // Only KEY_PRESSED is sent, with no typed or released event, because the tested handlers act
    // on presses.
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, keyCode,
                                 KeyEvent.CHAR_UNDEFINED));
  }

  // a left release in the middle of a cell of the grid
  private static void _release(ColorGrid grid, int col, int row)
  {
    // Cells are 18 pixels square, so col * 18 + 9 is the middle of a column; for example column 1
    // gives x = 27.
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0L, 0,
                                      col * 18 + 9, row * 18 + 9, 1, false,
                                      MouseEvent.BUTTON1));
  }

  private static int _iconPixel(Icon icon)
  {
    BufferedImage image = new BufferedImage(icon.getIconWidth(),
                                            icon.getIconHeight(),
                                            BufferedImage.TYPE_INT_ARGB);
    // The icon is painted into a blank image so that its middle pixel can be compared with a
    // color.
    icon.paintIcon(null, image.getGraphics(), 0, 0);

    return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
  }

  private static AbstractButton _button(final String text) throws Exception
  {
    return _call(new Callable<AbstractButton>()
    {
      public AbstractButton call()
      {
        return _findButton(text);
      }
    });
  }

  // on the event thread: the showing button of the text in any window
  private static AbstractButton _findButton(String text)
  {
    // Windows are searched in getWindows order, and the first showing match wins.
    for (Window w : Window.getWindows())
    {
      Component c = _find(w, AbstractButton.class, text);
      if (c != null)
        return (AbstractButton)c;
    }
    return null;
  }

  private static AbstractButton _button(final Component inside,
                                        final String text) throws Exception
  {
    return _call(new Callable<AbstractButton>()
    {
      public AbstractButton call()
      {
        // The search is limited to the window that holds the given component, so buttons with the
        // same text in other dialogs are skipped.
        return (AbstractButton)_find(SwingUtilities.getWindowAncestor(inside),
                                     AbstractButton.class, text);
      }
    });
  }

  // the first showing component of the class (and text, for a button)
  private static Component _find(Container root, Class<?> cls, String text)
  {
    for (Component c : root.getComponents())
    {
      // A parent is checked before its children. A text search casts to AbstractButton, so it
      // works only with button classes.
      if (c.isShowing() && cls.isInstance(c) &&
          (text == null || text.equals(((AbstractButton)c).getText())))
        return c;

      if (c instanceof Container)
      {
        Component found = _find((Container)c, cls, text);
        if (found != null)
          return found;
      }
    }

    return null;
  }

  // clicks later, since the click may run a modal dialog
  private static void _clickLater(final AbstractButton button)
  {
    // doClick on a button that opens a modal dialog would not return until the dialog closes, so
    // the click is queued and the test thread keeps running.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        button.doClick();
      }
    });
  }

  @SuppressWarnings("unchecked")
  private static <T> T _waitFor(final Class<T> cls) throws Exception
  {
    // The wait polls up to 200 times 50 ms, which is ten seconds, then fails with an
    // AssertionError.
    for (int i = 0; i < 200; i++)
    {
      Component c = _call(new Callable<Component>()
      {
        public Component call()
        {
          for (Window w : Window.getWindows())
          {
            Component found = _find(w, cls, null);
            if (found != null)
              return found;
          }
          return null;
        }
      });
      if (c != null)
        return (T)c;
      Thread.sleep(50);
    }
    throw new AssertionError("no " + cls.getSimpleName() + " shown");
  }

  private static void _waitForClosed(final Component c) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      boolean showing = _call(new Callable<Boolean>()
      {
        public Boolean call()
        {
          return c.isShowing();
        }
      });
      if (!showing)
        return;
      Thread.sleep(50);
    }
    throw new AssertionError(c.getClass().getSimpleName() + " not closed");
  }

  private static <T> T _call(final Callable<T> callable) throws Exception
  {
    // The list carries the result from the event thread, and invokeAndWait returns only after run
    // has added it.
    final List<T> result = new ArrayList<T>();
    _onEDT(new Runnable()
    {
      public void run()
      {
        try
        {
          result.add(callable.call());
        }
        catch (Exception e)
        {
          // A checked exception is wrapped so that it can leave run; _onEDT then rethrows it.
          throw new RuntimeException(e);
        }
      }
    });
    return result.get(0);
  }

  private static void _onEDT(Runnable r) throws Exception
  {
    try
    {
      // invokeAndWait throws if called on the event thread, so _onEDT and _call must only be used
      // from the test thread.
      SwingUtilities.invokeAndWait(r);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      Throwable cause = e.getCause();
      // An Error such as a failed assert is rethrown unchanged, so JUnit reports the original
      // failure.
      if (cause instanceof Error)
        throw (Error)cause;
      throw (Exception)cause;
    }
  }
}
