package oracle.bali.ewt.olaf;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Selects the item whose text starts with the characters typed in the
 * component, ignoring case.  Characters typed within a second of each
 * other make one prefix.  A new prefix is searched for from the item
 * after the selected one, so typing one character again after a pause
 * steps through the items that start with it; a longer prefix is
 * searched for from the selected item.
 */
public class TypeAheadSelectionListener implements KeyListener
{
  /**
   * Creates a listener that searches the items of a data.
   */
  public TypeAheadSelectionListener(TypeAheadSelectionData data)
  {
    _data = data;
  }

  public void keyTyped(KeyEvent e)
  {
    char c = e.getKeyChar();
    Object component = e.getSource();
    if ((c == KeyEvent.CHAR_UNDEFINED) || Character.isISOControl(c) ||
        ((e.getModifiersEx() & _COMMAND_MASK) != 0) ||
        !_data.isSelectionAllowed(component))
      return;

    // a pause starts a new prefix
    long when = e.getWhen();
    if (when - _lastWhen > _DELAY)
      _prefix = "";
    _lastWhen = when;

    String prefix = _prefix + c;
    int size = _data.getSize(component);
    int selected = _data.getSelectedIndex(component);
    int start = (prefix.length() == 1) ? selected + 1 : Math.max(selected, 0);
    String lowerPrefix = prefix.toLowerCase();

    for (int i = 0; i < size; i++)
    {
      int index = (start + i) % size;
      String text = _data.getElementAt(index, component);
      if ((text != null) && text.toLowerCase().startsWith(lowerPrefix))
      {
        _data.setSelectedIndex(index, component);
        break;
      }
    }

    _prefix = prefix;
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
  }

  private TypeAheadSelectionData _data;
  private String _prefix = "";
  private long _lastWhen;

  // Milliseconds between keys that end a prefix
  private static final long _DELAY = 1000L;

  private static final int _COMMAND_MASK = InputEvent.CTRL_DOWN_MASK |
                                           InputEvent.ALT_DOWN_MASK |
                                           InputEvent.META_DOWN_MASK;
}
