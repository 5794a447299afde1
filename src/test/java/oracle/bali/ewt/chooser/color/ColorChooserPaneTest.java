/*
 * Drives a ColorChooserPane on the Swing event thread and checks it through what its child
 * components show: spin boxes and text fields are found through the JLabel that names them, and
 * editors are found by their class. _inFrame packs the pane into a frame and records each property
 * change as name=value. _expect then checks the resulting colour, that exactly one color change
 * was reported, and the RGB, HSB, HSL, CMY and hex read-outs. The dialog test instead queues
 * closers that wait for the modal dialog to appear, act on it and then hide it so showDialog can
 * return.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.spinBox.NumericSpinBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ColorChooserPaneTest
{
  @Test
  public void editingInAnyEditorUpdatesTheOthers() throws Throwable
  {
    // Starting from blue, each step edits one editor and checks that all the others follow;
    // setting R to 255 on 0,0,255 gives magenta 255,0,255, which reads as hue 300 in both HSB and
    // HSL and as C 0, M 100, Y 0.
    _inFrame(new ColorChooserPane(Color.blue, 31), new Body()
    {
      public void run(ColorChooserPane pane, List<String> events)
      {
        _spin(pane, RGBComponent.class, "R:").setIntValue(255);
        _expect(pane, events, "255,0,255",
                "255,0,255 300,100,100 300,100,50 0,100,0 #FF00FF");

        // Brightness 50 scales 255 down to 128 (255 × 0.5 = 127.5), so hue and HSB saturation stay
        // the same while HSL lightness halves to 25.
        _spin(pane, HSBComponent.class, "Bri:").setIntValue(50);
        _expect(pane, events, "128,0,128",
                "128,0,128 300,100,50 300,100,25 50,100,50 #800080");

        // Luminance 75 at hue 300 gives 255,128,255; HSB saturation reads 49 because (255 − 128) /
        // 255 is just under one half.
        _spin(pane, HSLComponent.class, "Lum:").setIntValue(75);
        _expect(pane, events, "255,128,255",
                "255,128,255 300,49,100 300,100,75 0,50,0 #FF80FF");

        // Yellow is 1 − B/255, so Y 50 halves blue to 128 while red stays at 255, turning the hue
        // to 0.
        _spin(pane, CMYComponent.class, "Y:").setIntValue(50);
        _expect(pane, events, "255,128,128",
                "255,128,128 0,49,100 0,100,75 0,50,50 #FF8080");

        // Replacing the whole text puts a complete six-digit value into the field at once, which
        // the pane takes as green.
        JTextField hex = (JTextField)_labelled(pane, "HTML Hex:");
        hex.selectAll();
        hex.replaceSelection("#00FF00");
        _expect(pane, events, "0,255,0",
                "0,255,0 120,100,100 120,100,50 100,0,100 #00FF00");

        // two degrees of hue and one percent of luminance a pixel,
        // inside a one pixel border
        Component field = _labelled(pane, "Color Selector:");
        // With the one pixel border, x 121 gives (121 − 1) × 2 = 240 degrees of hue and y 51 gives
        // 51 − 1 = 50 percent luminance, which is pure blue at the full saturation shown.
        field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED,
                                           0, 0, 121, 51, 1, false));
        _expect(pane, events, "0,0,255",
                "0,0,255 240,100,100 240,100,50 100,100,0 #0000FF");
      }
    });
  }

  @Test
  public void pickerMaskShowsTheEditorsAskedFor() throws Throwable
  {
    _inFrame(new ColorChooserPane(Color.red, ColorChooserPane.COLOR_PICKER_RGB),
             new Body()
    {
      public void run(ColorChooserPane pane, List<String> events)
      {
        // Only the RGB bit is set in the mask, so only that editor and its container are visible.
        assertEquals("RGBComponent ", _shown(pane));

        // an editor shown later takes up the colour set while it was hidden
        pane.setColor(Color.blue);
        pane.setColorPickerMask(ColorChooserPane.COLOR_PICKER_CMY |
                                ColorChooserPane.COLOR_PICKER_HTMLHEX);
        // The order follows the array in _shown, which puts the hex editor before CMY.
        assertEquals("HTMLHexComponent CMYComponent ", _shown(pane));
        // The newly shown editors read blue as C 100, M 100, Y 0 and #0000FF.
        assertEquals("100,100,0 #0000FF",
                     _values(pane, CMYComponent.class, "C:", "M:", "Y:") +
                     ((JTextField)_labelled(pane, "HTML Hex:")).getText());

        pane.setColorPickerMask(0);
        // A zero mask hides every editor that _shown checks.
        assertEquals("", _shown(pane));
      }
    });
  }

  @Test
  public void originalColorAndNameAreOffered() throws Throwable
  {
    _inFrame(new ColorChooserPane(), new Body()
    {
      public void run(ColorChooserPane pane, List<String> events)
      {
        Component original = _labelled(pane, "Original Color:");
        // The original-colour swatch stays hidden until setOriginalColor gives it a colour.
        assertFalse(original.isVisible());

        pane.setOriginalColor(Color.red);
        assertTrue(original.isVisible());
        assertTrue(_labelled(pane, "Selected Color:").isVisible());

        pane.setColor(Color.blue);
        // Clearing after setColor leaves only what the press on the original swatch reports.
        events.clear();
        original.dispatchEvent(new MouseEvent(original,
                                              MouseEvent.MOUSE_PRESSED,
                                              0, 0, 5, 5, 1, false));
        // Pressing the swatch restores red as a single color change; only the RGB and HSB
        // read-outs are compared, as a prefix.
        _expect(pane, events, "255,0,0", "255,0,0 0,100,100 ");

        JTextField name = (JTextField)_labelled(pane, "Color Name:");
        name.replaceSelection("Sky");
        // A name edit is reported as colorName, not as a colour change.
        assertEquals("[colorName=Sky]", events.toString());
        assertEquals("Sky", pane.getColorName());

        // clearing the name is a change too
        name.selectAll();
        name.replaceSelection("");
        // The empty name is still reported, and prints as colorName= with nothing after it.
        assertEquals("[colorName=Sky, colorName=]", events.toString());
      }
    });
  }

  @Test
  public void customEditorsFollowThePaneWhileAdded() throws Throwable
  {
    _inFrame(new ColorChooserPane(Color.red, ColorChooserPane.COLOR_PICKER_RGB),
             new Body()
    {
      public void run(ColorChooserPane pane, List<String> events)
      {
        Custom custom = new Custom();
        pane.addCustomColorEditor(custom);
        // Adding the editor places it inside the pane.
        assertTrue(SwingUtilities.isDescendingFrom(custom, pane));
        // The added editor is handed the pane's current colour at once.
        assertEquals(Color.red, custom.getColor());

        pane.setColor(Color.blue);
        assertEquals(Color.blue, custom.getColor());
        events.clear();
        // A colour chosen in the custom editor reaches the pane and is reported exactly once.
        custom.pick(Color.green);
        _expect(pane, events, "0,255,0", "0,255,0 ");

        pane.removeCustomColorEditor(custom);
        // Once the editor is removed, the link breaks both ways: it keeps green while the pane
        // turns white, and its next pick leaves the pane white.
        assertFalse(SwingUtilities.isDescendingFrom(custom, pane));
        pane.setColor(Color.white);
        assertEquals(Color.green, custom.getColor());
        custom.pick(Color.black);
        assertEquals(Color.white, pane.getColor());
      }
    });
  }

  /**
   * The timeout ends the test if a dialog is never closed and showDialog never returns.
   */
  @Test(timeout = 60000)
  public void showDialogReportsHowItWasClosed() throws Throwable
  {
    final ColorChooserPane pane = new ColorChooserPane();
    final List<String> open = new ArrayList<String>();
    // Holds one slot for each showDialog call; the array is final so the anonymous runnable can
    // fill it.
    final int[] results = new int[3];

    // All three showDialog calls block in turn on the event thread, and the closer queued just
    // before each call runs inside that dialog's modal loop.
    _onEdt(new Runnable()
    {
      public void run()
      {
        // choose green, then OK
        _whenDialogOpens(open, new Closer()
        {
          public void close(Window dialog)
          {
            // Setting G to 255 makes the colour green before OK is pressed.
            _spin(pane, RGBComponent.class, "G:").setIntValue(255);
            _button(dialog, "OK").doClick();
          }
        });
        results[0] = ColorChooserPane.showDialog(null, pane);

        // Enter in a field presses the default button, OK
        _whenDialogOpens(open, new Closer()
        {
          public void close(Window dialog)
          {
            Component name = _labelled(pane, "Color Name:");
            // Enter is sent as a press and a release with no key character.
            _key(name, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
            _key(name, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
          }
        });
        results[1] = ColorChooserPane.showDialog(null, pane);

        // Escape cancels
        _whenDialogOpens(open, new Closer()
        {
          public void close(Window dialog)
          {
            _key(_labelled(pane, "Color Name:"), KeyEvent.KEY_PRESSED,
                 KeyEvent.VK_ESCAPE);
          }
        });
        results[2] = ColorChooserPane.showDialog(null, pane);
      }
    });

    // An "open" entry would mean that _whenDialogOpens, not the closer, had to hide the dialog.
    assertEquals("[closed, closed, closed]", open.toString());
    assertEquals(ColorChooserPane.BUTTON_OK, results[0]);
    assertEquals(ColorChooserPane.BUTTON_OK, results[1]);
    assertEquals(ColorChooserPane.BUTTON_CANCEL, results[2]);
    // The third dialog is cancelled, so the pane keeps the green accepted in the first.
    assertEquals(Color.green, pane.getColor());
  }

  @Test
  public void partialOrInvalidHexChangesNothing() throws Throwable
  {
    _inFrame(new ColorChooserPane(Color.red,
                                  ColorChooserPane.COLOR_PICKER_HSB |
                                  ColorChooserPane.COLOR_PICKER_HTMLHEX),
             new Body()
    {
      public void run(ColorChooserPane pane, List<String> events)
      {
        JTextField hex = (JTextField)_labelled(pane, "HTML Hex:");
        hex.selectAll();
        hex.replaceSelection("#12");
        hex.replaceSelection("zz");
        // "#12" is too short to be a colour and "zz" is refused outright, so the text stays "#12",
        // the pane stays red and nothing is reported.
        assertEquals("#12", hex.getText());
        assertEquals(Color.red, pane.getColor());
        assertEquals("[]", events.toString());

        // leaving the field shows the pane's colour again
        ((HexEditor)hex).processFocusEvent(
          new FocusEvent(hex, FocusEvent.FOCUS_LOST));
        // processFocusEvent is called directly, so this works even though the field never owns
        // focus; the partial text gives way to the pane's red.
        assertEquals("#FF0000", hex.getText());
        assertEquals(Color.red, pane.getColor());
        assertEquals("[]", events.toString());

        // six digits make a colour, with or without the hash
        hex.selectAll();
        hex.replaceSelection("123456");
        // "123456" is read as 0x123456, that is 18,52,86.
        assertEquals(new Color(0x123456), pane.getColor());
      }
    });
  }

  //
  // helpers
  //

  private interface Body
  {
    /**
     * Receives the pane already in its packed frame and the live event list, which _expect clears
     * after each check.
     */
    void run(ColorChooserPane pane, List<String> events);
  }

  private interface Closer
  {
    /**
     * Runs on the event thread with the showing dialog; it may close the dialog or leave it open.
     */
    void close(Window dialog);
  }

  // a caller's editor
  private static class Custom extends BaseColorEditor
  {
    /**
     * Lets the test report a choice through storeColor, the way a caller's editor would.
     */
    void pick(Color c)
    {
      storeColor(c);
    }
  }

  private static void _onEdt(Runnable body) throws Throwable
  {
    try
    {
      SwingUtilities.invokeAndWait(body);
    }
    catch (InvocationTargetException e)
    {
      // Rethrows the body's own exception or assertion error instead of the wrapper, so a failed
      // assertion on the event thread fails the test with its message.
      throw e.getCause();
    }
  }

  // runs the body on the pane in a packed (so labelled) frame, recording
  // the pane's property changes as name=value
  private static void _inFrame(final ColorChooserPane pane, final Body body)
    throws Throwable
  {
    _onEdt(new Runnable()
    {
      public void run()
      {
        // The listener is added only after pack, so only changes made by the body are recorded.
        final List<String> events = new ArrayList<String>();
        JFrame frame = new JFrame();
        try
        {
          frame.getContentPane().add(pane);
          frame.pack();
          pane.addPropertyChangeListener(new PropertyChangeListener()
          {
            public void propertyChange(PropertyChangeEvent e)
            {
              Object value = e.getNewValue();
              // Colours print as r,g,b through _rgb; other values print their string form, so an
              // empty name prints as nothing.
              events.add(e.getPropertyName() + "=" + ((value instanceof Color) ?
                         _rgb((Color)value) : value));
            }
          });
          body.run(pane, events);
        }
        finally
        {
          // Disposal sits in finally so a failed assertion still frees the frame.
          frame.dispose();
        }
      }
    });
  }

  // checks the colour, its "color" notification and the editors' values
  private static void _expect(
    ColorChooserPane pane,
    List<String>     events,
    String           rgb,
    String           state)
  {
    assertEquals(rgb, _rgb(pane.getColor()));
    // Exactly one color event must have arrived since the last clear.
    assertEquals("[color=" + rgb + "]", events.toString());
    // The state is matched as a prefix, so a caller may give only the leading editors' values,
    // such as RGB and HSB alone.
    assertTrue(_state(pane).startsWith(state));
    // Clearing here makes each later _expect see only the events of its own step.
    events.clear();
  }

  // RGB, HSB, HSL and CMY values and the hex text
  private static String _state(ColorChooserPane pane)
  {
    // Each editor adds "a,b,c " and the hex text ends the string, as in "255,0,255 300,100,100
    // 300,100,50 0,100,0 #FF00FF".
    return _values(pane, RGBComponent.class, "R:", "G:", "B:") +
           _values(pane, HSBComponent.class, "Hue:", "Sat:", "Bri:") +
           _values(pane, HSLComponent.class, "Hue:", "Sat:", "Lum:") +
           _values(pane, CMYComponent.class, "C:", "M:", "Y:") +
           ((JTextField)_labelled(pane, "HTML Hex:")).getText();
  }

  private static String _values(
    ColorChooserPane pane,
    Class<?>         editor,
    String...        labels)
  {
    String values = "";
    for (String label : labels)
      values += _spin(pane, editor, label).getIntValue() + ",";
    // Drops the last comma and ends with a space, so R 255, G 0, B 255 gives "255,0,255 ".
    return values.substring(0, values.length() - 1) + " ";
  }

  // the editors shown, in the pane's order
  private static String _shown(ColorChooserPane pane)
  {
    String shown = "";
    Class<?>[] editors = { RGBComponent.class, HSBComponent.class,
                           HSLComponent.class, HTMLHexComponent.class,
                           CMYComponent.class };
    for (Class<?> editor : editors)
    {
      Component c = _find(pane, editor);
      // An editor counts as shown only if both it and its immediate parent are visible.
      if (c.isVisible() && c.getParent().isVisible())
        shown += editor.getSimpleName() + " ";
    }
    return shown;
  }

  private static NumericSpinBox _spin(
    ColorChooserPane pane,
    Class<?>         editor,
    String           label)
  {
    // The search stays inside the given editor because labels such as "Hue:" and "Sat:" appear in
    // both the HSB and HSL editors.
    return (NumericSpinBox)_labelled((Container)_find(pane, editor), label);
  }

  private static Component _find(Container c, Class<?> type)
  {
    // Searches depth first in component order; the first match wins, and null means none was
    // found.
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return child;
      if (child instanceof Container)
      {
        Component found = _find((Container)child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  // the component labelled with the text
  private static Component _labelled(Container c, String text)
  {
    for (Component child : c.getComponents())
    {
      if ((child instanceof JLabel) && text.equals(((JLabel)child).getText()))
        return ((JLabel)child).getLabelFor();
      if (child instanceof Container)
      {
        Component found = _labelled((Container)child, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static AbstractButton _button(Container c, String text)
  {
    for (Component child : c.getComponents())
    {
      if ((child instanceof AbstractButton) &&
          text.equals(((AbstractButton)child).getText()))
        return (AbstractButton)child;
      if (child instanceof Container)
      {
        AbstractButton found = _button((Container)child, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static void _key(Component c, int id, int keyCode)
  {
    // Builds a key event with no modifiers, time 0 and CHAR_UNDEFINED, and dispatches it straight
    // to the component.
    c.dispatchEvent(new KeyEvent(c, id, 0, 0, keyCode,
                                 KeyEvent.CHAR_UNDEFINED));
  }

  // once a dialog is showing, runs the closer; records whether that closed
  // it, and closes it anyway so the modal call returns
  private static void _whenDialogOpens(
    final List<String> open,
    final Closer       closer)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        for (Window w : Window.getWindows())
        {
          // Only a showing JEWTDialog counts, so the runnable keeps posting itself again until
          // showDialog has put its dialog on screen.
          if ((w instanceof JEWTDialog) && w.isShowing())
          {
            try
            {
              closer.close(w);
            }
            finally
            {
              // Visibility is read after the closer has run, and this sits in finally so a failing
              // closer still gets the dialog hidden.
              open.add(w.isVisible() ? "open" : "closed");
              w.setVisible(false);
            }
            // Stops at the first dialog found, without posting again.
            return;
          }
        }
        // No dialog is showing yet, so the check is retried on a later event.
        SwingUtilities.invokeLater(this);
      }
    });
  }

  private static String _rgb(Color c)
  {
    // Prints red, green and blue in decimal and leaves alpha out.
    return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
  }
}
