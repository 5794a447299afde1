/*
 * A text field limited to HTML color text: an optional '#' at the start plus hex digits, at most 7
 * characters. The private HexDocument checks every insert through _validateString and rejects
 * invalid text with BadLocationException. After every insert, remove or change it fires a "color"
 * property event with the text parsed by getColor. replaceSelection restores removed text when a
 * replacement is rejected. On focus loss, text that is not 7 characters long is rewritten from
 * setColor(getColor()).
 */
package oracle.bali.ewt.chooser.color;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import oracle.bali.ewt.graphics.ColorUtils;

class HexEditor extends JTextField
{
  public static final String PROPERTY_COLOR = "color";

  public HexEditor()
  {
    // JTextField's constructor calls createDefaultModel, so the HexDocument, with this editor as
    // owner, is in place before the next lines run.
    super(null);

    // Seven columns fit '#' followed by six hex digits.
    setColumns(7);
    // Enabling focus events makes processFocusEvent run even when no focus listener is registered.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Replace the current selection with the specified string.
   */
  public void replaceSelection(String replacement)
  {
    Document doc = getDocument();
    String oldText = null;
    int start = -1;
    int end = -1;

    if (doc != null)
    {
      try
      {
        Caret caret = getCaret();

        // Get the current selection
        start = Math.min(caret.getDot(), caret.getMark());
        end = Math.max(caret.getDot(), caret.getMark());

        // Remove the old selection
        if (start != end)
        {
          oldText = doc.getText(start, end - start);
          doc.remove(start, end - start);
        }

        // Insert the replacement text if specified
        if ((replacement != null) && (replacement.length() > 0))
        {
          doc.insertString(start, replacement, null);
        }
      }
      catch (BadLocationException e)
      {
        // Try to put back the old text if we're out of luck
        if (oldText != null)
        {
          try
          {
            doc.insertString(start, oldText, null);
            select(start, end);
          }
          // Give up
          catch (BadLocationException e2)
          {
          }
        }

        getToolkit().beep();
      }
    }
  }

  public Color getColor()
  {
    String text = getText();

    if (text == null)
      return null;

    return ColorUtils.htmlToColor(text);
  }

  public void setColor(Color color)
  {
    setText(ColorUtils.colorToHTML(color));
  }
  
  // ---
  // ---   Methods overridden from JTextField
  // ---
  
  protected Document createDefaultModel()
  {
    return new HexDocument(this);
  }

  protected void processFocusEvent(FocusEvent event)
  {
    super.processFocusEvent(event);

    // Restore the correct value if the text component is incorrect
    if (event.getID() == FocusEvent.FOCUS_LOST)
    {
      String text = getText();
      int length = (text == null) ? 0 : text.length();

      // Text of any other length, such as "#12" or an empty field, is rewritten from the color
      // parsed by getColor.
      if (length != 7)
        setColor(getColor());
    }
  }

  private boolean _validateString(String string, int offset)
  {
    String text = getText();
    int textLength = text.length();
    // The '#' can only ever be inserted at position 0, and nothing may go in front of it, so index
    // is either -1 or 0.
    int index = text.indexOf('#');

    for (int i = 0; i < string.length(); i++)
    {
      int pos = offset + i;

      char ch = string.charAt(i);

      if ((ch >= '0') && (ch <= '9'))
      {
        // A digit at position 0 would push an existing '#' out of first place.
        if ((pos == 0) && (index >= 0))
          return false;
      }
      else if (ch == '#')
      {
        // For example, '#' typed into "abc" at offset 1 is refused, as is a second '#' typed into
        // "#abc" at offset 0.
        if ((pos != 0) || (index >= 0))
          return false;
      }
      else if ((ch >= 'a') && (ch <= 'f'))
      {
        if ((pos == 0) && (index >= 0))
          return false;
      }
      else if ((ch >= 'A') && (ch <= 'F'))
      {
        if ((pos == 0) && (index >= 0))
          return false;
      }
      else // Some character we don't care about
      {
        return false;
      }
    }

    String newText = null;

    // Builds the text as it would read after the insert, so its length can be checked before the
    // document changes.
    if (offset == 0)
    {
      newText = string + text;
    }
    else if (offset >= textLength)
    {
      newText = text + string;
    }
    else
    {
      newText = text.substring(0, offset) + string +
                text.substring(offset, textLength);
    }

    int newTextLength = newText.length();

    if (newTextLength > 7)
      return false;

    // A 7 character string without a hash is invalid.
    if ((newTextLength == 7) && (newText.indexOf('#') == -1))
      return false;

    return true;
  }

  private void _fireColorChanged(Color color)
  {
    // With a null old value, PropertyChangeSupport always fires, even when the parsed color is
    // unchanged or null.
    firePropertyChange(PROPERTY_COLOR, null, color);
  }

  // ---
  // ---   Private classes
  // ---

  /** 
   * A subclass of PlainDocument that limits the allowable text
   * to valid hex colors.
   */
  private static class HexDocument extends PlainDocument
  {
    private HexDocument(HexEditor editor)
    {
      owner = editor;
    }

    public void insertString(int offset, String string, AttributeSet as) 
      throws BadLocationException
    {
      if ((string == null) || (string.length() == 0))
        return;

      // Throwing instead of silently ignoring lets replaceSelection notice the refusal and restore
      // the removed selection.
      if (!owner._validateString(string, offset))
        throw new BadLocationException(null, offset);

      super.insertString(offset, string, as);
    } // insertString

    protected void fireInsertUpdate(DocumentEvent event)
    {
      super.fireInsertUpdate(event);
      // Every document change, including each step of a setText, reports the color parsed from the
      // whole current text.
      owner._fireColorChanged(owner.getColor());
    }

    protected void fireChangedUpdate(DocumentEvent event)
    {
      super.fireChangedUpdate(event);
      owner._fireColorChanged(owner.getColor());
    }

    protected void fireRemoveUpdate(DocumentEvent event)
    {
      super.fireRemoveUpdate(event);
      owner._fireColorChanged(owner.getColor());
    }

    private final HexEditor owner;
  } // inner class HexDocument

  private static final char _HASH = '#';
}
