/*
 * Text-field caret that selects all text on a normal focus gain. Dot and mark are saved when focus
 * is lost temporarily or regained through a mouse press, and that selection is restored
 * afterwards. adjustVisibility scrolls the field so an off-screen caret lands a quarter or three
 * quarters into the visible width.
 */
package oracle.bali.ewt.olaf;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Caret for text fields. Selects the whole text when focus is gained
 * and preserves the selection across temporary focus loss.
 */
class OracleFieldCaret extends OracleCaret implements UIResource
{
  /**
   * Positions the caret and requests focus, keeping the current
   * selection of an editable component.
   */
  public void mousePressed(MouseEvent event)
  {
    if (SwingUtilities.isLeftMouseButton(event))
    {
      positionCaret(event);

      JTextComponent c = getComponent();
  
      if (c.isEnabled() && !c.hasFocus())
      {
        if (c.isEditable()) 
        {
          // The selection is saved before requesting focus and reapplied afterwards, so a click
          // that gives focus keeps the existing selection.
          _tempDot  = getDot() ;
          _tempMark = getMark();
          _temporaryLoss = true;
          
          c.requestFocus();
          
          // After requesting focus, reset the selection to what
          // it was before
          setDot(_tempMark);
          moveDot(_tempDot);
        }
        else
          c.requestFocus();
      }
    }
  }

  /*
   * Selects all unless the loss of focus was temporary
   */
  public void focusGained(FocusEvent event) 
  {
    super.focusGained(event);
  
    int lengthOfDoc = getComponent().getDocument().getLength();

    if (!_temporaryLoss) 
    {
      setDot(0);
      moveDot(lengthOfDoc);
    }
    else 
    {
      // Saved positions are clamped to the current length in case the document shrank, e.g. a
      // saved dot of 10 in a 6-character document becomes 6.
      setDot(Math.min(_tempMark, lengthOfDoc));
      moveDot(Math.min(_tempDot , lengthOfDoc));
      _temporaryLoss = false;
    }
  }

  /**
   * Hides the caret on focus loss.
   * 
   * @param event the focus event
   */
  public void focusLost(FocusEvent event)
  {
    // Take care of whether or not selection should be
    // preserved
    if (event != null)
    {
      // Only a temporary loss records dot and mark; a permanent loss makes the next focus gain
      // select everything.
      _temporaryLoss = event.isTemporary();
      if (_temporaryLoss)
      {
        _tempDot  = getDot() ;
        _tempMark = getMark();
      }
    }
    else
      _temporaryLoss = false;
    
    // Do the caret juggling
    setDot(getDot());
    setVisible(false);
  }

  /*
   * Override method 
   */
  protected void adjustVisibility(Rectangle r) 
  {
    // Assumes the component is a JTextField; any other component fails this cast.
    JTextField field = (JTextField)getComponent();

    BoundedRangeModel visibility = field.getHorizontalVisibility();

    // stop is the caret's position in the field's full text coordinates, and width is a quarter of
    // the visible extent.
    int stop  = r.x + visibility.getValue();
    int width = visibility.getExtent() / 4;

    if (stop < visibility.getValue())
      visibility.setValue(stop - width);
    else if (stop > visibility.getValue() + visibility.getExtent()) 
    {
      // Example: extent 200, value 0, caret x 250 gives width 50 and a new value of 100, so the
      // caret sits at 150, three quarters into the view.
      visibility.setValue(stop - (3 * width));
    }
  }

  private transient boolean _temporaryLoss;
  private transient int     _tempDot;
  private transient int     _tempMark;
}
