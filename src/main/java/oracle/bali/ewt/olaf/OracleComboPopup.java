/*
 * Customizes the Swing combo popup so that the combo box's ENTER binding is active only while the
 * list is open. The constructor takes out and saves the action bound to ENTER; show() puts it back
 * and hide() removes it again. setVisible refuses to open a non-editable combo box that has
 * nothing new to pick. A mouse release in the list commits the selection and closes the popup.
 * computePopupBounds widens the popup to fit the list plus its scroll bar, then clips that width
 * inside an enclosing modal dialog.
 */
package oracle.bali.ewt.olaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.JTextComponent;

/**
 * OracleComboPopup
 */
class OracleComboPopup extends BasicComboPopup
{
  public OracleComboPopup(JComboBox comboBox, OracleComboBoxButton button)
  {
    super(comboBox);
    
    // The ENTER action is saved here and unbound, so ENTER does nothing in the combo box until
    // show() rebinds it.
    InputMap map = comboBox.getInputMap(JComboBox.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    
    _enterAction = map.get(enter);
    map.remove(enter);
    
    // Map the ALT key press to no action
    KeyStroke alt = KeyStroke.getKeyStroke("alt pressed ALT");
    // Binds an ALT press in the popup's focused-window map to "none", so that keystroke triggers
    // no action through this map.
    getInputMap(JComboBox.WHEN_IN_FOCUSED_WINDOW).put(alt, "none");

    _button = button;
  }

  /**
   * Replaces the combo box's "hidePopup" action with one that is enabled only while this popup is
   * visible. When the popup is closed, the disabled action leaves the key that triggers it free
   * for other bindings.
   */
  void hackEscape()
  {
    getComboBox().getActionMap().put("hidePopup", 
      new AbstractAction()
        {
          public void actionPerformed(ActionEvent event)
          {
            getComboBox().setPopupVisible(false);
          }

          public boolean isEnabled()
          {
            // Refers to the popup's visibility, not the action's, because AbstractAction has no
            // isVisible.
            return isVisible();
          }
        }
      );
  }
  
  /**
   * Overrides base class method
   */
  protected MouseListener createListMouseListener()
  {
    return new MouseHandler(this);
  }

  /**
   * Overrides base class method
   */
  protected KeyListener createKeyListener()
  {
    return new ComboPopupKeyHandler(this);
  }
  
  /**
   * Called from the mouse release event handler
   */
  void __updateSelectedIndex()
  {
    // A list with no selection gives -1, which clears the combo box selection.
    comboBox.setSelectedIndex(list.getSelectedIndex());
  }

  /**
   * Returns the combo box this popup belongs to
   */
  protected JComboBox getComboBox()
  {
    return comboBox;
  }
  
  /**
   * Overrides base class method
   * Bail out for non-editable ComboBox that don't have any items
   */
  public void setVisible(boolean visible)
  {
    // Items are compared by identity. For example, a non-editable combo box whose only item is the
    // selected one never opens.
    JComboBox combobox = getComboBox();
    
	  // A non-editable combobox with no items, or only its selected item,
	  // has nothing to show.
    if (
           visible
        && !combobox.isEditable()
        && (   combobox.getItemCount() == 0
            || (   combobox.getItemCount() == 1
                && combobox.getSelectedItem() == combobox.getItemAt(0)
               )
           )
       ) 
    {
      return;
    }

    super.setVisible(visible);
    // Repaints the combo box after the popup is shown or hidden.
    comboBox.repaint();
  }

  /**
   * Overrides base class method
   * Restores the 'ENTER' KeyStroke mapping while the popup is showing
   */
  public void show ()
  {
    JComboBox comboBox     = getComboBox();
    InputMap  inputMapHigh = comboBox.getInputMap(JComboBox.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke enter        = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
  
    // Rebinds the ENTER action saved by the constructor before the popup appears, so ENTER works
    // while the list is open.
    inputMapHigh.put(enter, _enterAction);
      
    super.show();
  }

  /**
   * Overrides base class method
   * Removes the 'ENTER' KeyStroke mapping while the popup is hidden
   */
  public void hide()
  {
    // Hide Popup
    super.hide();

    // Remove the KeyStroke mapping for ENTER
    JComboBox comboBox     = getComboBox();
    InputMap  inputMapHigh = comboBox.getInputMap(JComboBox.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);  
    KeyStroke enter        = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    
    // Runs after the popup is hidden, so ENTER is unbound whenever the list is closed.
    inputMapHigh.remove(enter);
  }

  /**
   * Overrides base class method
   */
  public void reshape(int x, int y, int w, int h)
  {
    // Never reshape popup so that it is wider than its maximum size
    int maxWidth = getMaximumSize().width;
  
    // For example, a requested width of 300 with a maximum width of 250 is reshaped to 250.
    if (w > maxWidth)
      w = maxWidth;
  
    super.reshape(x, y, w, h);
  }

  /**
   * Overrides base class method
   * Don't allow the list to shrink it to the size of its portion
   * of the popup -- we want the list to grow the scroll pane.
   */
  protected Rectangle computePopupBounds(
    int px, int py, 
    int pw, int ph)
  {
    // The base bounds are only a starting point; the width is first raised to fit the list and
    // then possibly capped by a modal dialog.
    Rectangle popupBounds = super.computePopupBounds(px, py, pw, ph);

    // Retrieve the width of the list's viewport and the *full* width 
    // of the vertical scroll bar:
    JComponent viewport = scroller.getViewport();
    JComponent bar      = scroller.getVerticalScrollBar();

    // Example: a viewport preferred width of 120 plus a 16-pixel scroll bar gives 136, so a base
    // popup width of 100 becomes 136.
    int listWidth = ((viewport != null) 
                        ? viewport.getPreferredSize().width 
                        : 0);

    listWidth += ((bar != null) 
                     ? bar.getPreferredSize().width 
                     : 0);

    // If the popup x width on the screen is to be smaller than the 
    // width of the list viewport + scrollbar, set it to that size:
    if (popupBounds.width < listWidth)
      popupBounds.width = listWidth;
      
    // Here we try to find if the popup is inside a modal dialog box.
    // If that is the case, limit the popup width so that it does not
    // extend past the dialog box.
    Container parent = comboBox.getParent();

    // Walks up to the first Dialog or other Window ancestor. A Dialog is also a Window, so the
    // loop stops at whichever window holds the combo box, or at null.
    while (
               !(parent == null)
            && !(parent instanceof Dialog)
            && !(parent instanceof Window)
          )
    {
      parent = parent.getParent();
    }
    
    // Only a modal dialog limits the popup width; non-modal dialogs and frames leave the width as
    // computed.
    boolean isDialog = (parent instanceof Dialog) && (((Dialog) parent).isModal());
    
    if (isDialog) 
    {
      // For a JDialog, the root pane's bounds and insets are used instead of the window's own.
      Rectangle dialogRect = ((parent instanceof JDialog)
                              ? ((JDialog) parent).getRootPane().getBounds()
                              : parent.getBounds());
    
      Rectangle comboRect  = comboBox.getBounds();
      
      Insets dialogInsets  = ((parent instanceof JDialog)
                              ? ((JDialog) parent).getRootPane().getInsets()
                              : parent.getInsets());
      
      Insets comboInsets   = comboBox.getInsets();

      // Bounds of the combo box in the dialog's coordinate system
      Rectangle newCompRect = SwingUtilities.convertRectangle(
                                  comboBox.getParent(), 
                                  comboRect, 
                                  parent);

      // Traced example: dialog x 0, width 400, zero insets, combo box at x 300 with left and right
      // insets of 2 gives 400 - 304 = 96. The popup is then cut to 96 if it was wider.
      int maxPopWidth       = 
            (dialogRect.x + dialogInsets.left)
            + (dialogRect.width - dialogInsets.left - dialogInsets.right)
            - (comboInsets.left + newCompRect.x + comboInsets.right);
  
      popupBounds.width = Math.min(maxPopWidth, popupBounds.width);
    }
      
    return popupBounds;
  }

  /**
   * Action that was bound to ENTER when the popup was built; show() rebinds it.
   */
  private Object _enterAction;
  private OracleComboBoxButton _button;
  
  /**
   * On mouse release, commits the list selection, closes the popup, and for an editable combo box
   * with a text editor selects all of the editor's text.
   */
  static class MouseHandler extends MouseAdapter
  {
    MouseHandler(OracleComboPopup popup)
    {
      _popup = popup;
    }

    public void mouseReleased(MouseEvent event)
    {
      _popup.__updateSelectedIndex();
      _popup.getComboBox().setPopupVisible(false);
  
      Component editor = _popup.getComboBox().getEditor().getEditorComponent();
    
      if (
             _popup.getComboBox().isEditable() 
          && (editor instanceof JTextComponent)
         ) 
      {
        ((JTextComponent) editor).selectAll();
      }
    }
    
    private final OracleComboPopup _popup;
  }

  /**
   * Key handler that lets the base class handle key releases only for non-editable combo boxes.
   */
  static class ComboPopupKeyHandler 
    extends BasicComboPopup.InvocationKeyHandler
  {
    ComboPopupKeyHandler(OracleComboPopup popup)
    {
      // Qualified superclass constructor call, needed because InvocationKeyHandler is an inner
      // class of BasicComboPopup and needs an enclosing popup instance.
      popup.super();
      _popup = popup;
    }

    public void keyReleased(java.awt.event.KeyEvent event)
    {
      // In an editable combo box, key releases are left to the editor and not passed to the base
      // handler.
      if (!_popup.getComboBox().isEditable())
        super.keyReleased(event);
    }

    private final OracleComboPopup _popup;
  }  
}
