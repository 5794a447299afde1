/*
 * Draws a splitter's button strip and turns mouse input on it into ActionEvents. It has two modes:
 * a single button with a row of grip dots, or a one-touch strip split by a diagonal separator into
 * two halves, each with an arrow and its own dots. getButtonSize and getMinimumSize snap the
 * strip's length to a few fixed steps, and paintComponent picks how many dots to draw from that
 * same length. The mouse handlers arm the half under the pointer and press it on mouse-down.
 * Releasing a half that is still armed fires an ActionEvent whose ID is one of the public
 * constants. Each state accessor throws UnsupportedOperationException when called in the wrong
 * mode, so callers must check the mode first.
 */
package oracle.bali.ewt.olaf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.UIDefaults;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.share.event.ListenerManager;

/**
 * Keeps pressed, armed and enabled flags for a first and a second half. Single-button mode reuses
 * the first-half flags, so turning one-touch on or off keeps whatever state the first half had.
 */
class SplitterButton extends LWComponent {

  /////////////////////////////////////////////////////////////////
  // Non One Touch Splitter fires these ActionEvents,
  // whose commands are specified below
  /////////////////////////////////////////////////////////////////
  public final static int NON_ONE_TOUCH_ACTION_EVENT  = 1;


  /////////////////////////////////////////////////////////////////
  // One Touch Splitter fires these ActionEvents, whose
  // commands are specified below.
  // For Horiizontal Splitter:
  //   First button is left button and second button is right button
  // For Vertical Splitter:
  //   First button is top button and second button is bottom button
  /////////////////////////////////////////////////////////////////
  public final static int ONE_TOUCH_FIRST_ACTION_EVENT   = 2;
  /**
   * Each of these values is passed as the ActionEvent ID, read with getID(), and not as its
   * command string, which is always empty. Listeners tell the halves apart by ID.
   */
  public final static int ONE_TOUCH_SECOND_ACTION_EVENT  = 3;


  /**
   * Creates a splitter with the specified orientation and splitter
   * and specifies whether or not its a One-touch version.
   *
   * @param orientation 0 for horizontal, anything else for vertical
   * @param oneTouchExpandable true for One Touch
   *                           false for without One Touch
   */
  public SplitterButton(int orientation, boolean oneTouchExpandable) {

    // paintComponent fills the whole bounds with the background before drawing anything, so
    // declaring the component opaque matches what is painted.
    this.setOpaque(true);
    // Only 0 means horizontal; any other value, such as 2, gives vertical, and getOrientation then
    // reports 1.
    _isHorizontal = (orientation == 0) ? true : false;
    _oneTouchExpandable = oneTouchExpandable;

    // Enabling both masks makes AWT route mouse and motion events to processMouseEvent and
    // processMouseMotionEvent even when no mouse listener has been added, which the button's own
    // handling depends on.
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);

    // Runs after the field initializers have set the four colours to null, so the colours are
    // loaded before the first paint uses them.
    updateUI();
  }

  /**
   * Adds Action Listener.
   */
  public void addActionListener(ActionListener listener) {

    // Listeners added here are called by _fireActionPerformed, in the order the manager enumerates
    // them.
    _listenerManager.addListener(listener);
  }

  /**
   * Removes Action Listener.
   */
  public void removeActionListener(ActionListener listener) 	{

    _listenerManager.removeListener(listener);
  }


  /**
   * Specifies whether or not the splitter is One Touch Splitter.
   *
   * @param oneTouchExpandable true: One Touch Splitter
   *                           false: without One Touch
   */
  public void setOneTouchExpandable(boolean oneTouchExpandable) {

    // The new mode also takes over the shared first-half flags, which the other mode reads as its
    // single button or first half.
    _oneTouchExpandable = oneTouchExpandable;
    // getMinimumSize and getButtonSize both depend on this flag, so layout has to be redone.
    this.revalidate();
  }


  ///////////////////////////////////////////////////
  //  METHODS OVERRIDDEN FROM COMPONENT AND SUPERS
  ///////////////////////////////////////////////////

  public Dimension getMinimumSize(){

    // Along the splitter the minimum is 50 for one-touch or 33 for a single button; across it the
    // minimum is 4. For example, a horizontal one-touch button reports 50 x 4.
    Dimension minSize = new Dimension();

    if (_isHorizontal) {

      minSize.width = _oneTouchExpandable ? _ONETOUCH_MIN_BUTTON_SIZE  :
                                            _NON_ONETOUCH_MIN_BUTTON_SIZE ;
      minSize.height = _MIN_SEC_BUTTON_SIZE ;

    } else {

      minSize.width = _MIN_SEC_BUTTON_SIZE ;
      minSize.height = _oneTouchExpandable ? _ONETOUCH_MIN_BUTTON_SIZE  :
                                             _NON_ONETOUCH_MIN_BUTTON_SIZE ;
    }

    return minSize;
  }

  /**
   * Reads the relevant colors from the UI defaults.
   */
  public void updateUI() {

    // The superclass update runs first, and the colours are then read again on each call, so a
    // change of look and feel reaches the next paint.
    super.updateUI();

    // Two colours come from named constants and two from literal "Button" keys. All four are used
    // by the grippy, arrow, separator and border drawing.
    UIDefaults uiDefaults = OracleUIUtils.getUIDefaults(this);

    _highlight = uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    _shadow = uiDefaults.getColor(ColorScheme.CONTROL_SHADOW_DARK);
    _lightBorder = uiDefaults.getColor("Button.lightBorder");
    _darkBorder = uiDefaults.getColor("Button.darkBorder");

  }
  ///////////////////////////////////////////
  //   Accessor Methods
  ///////////////////////////////////////////

  /**
   * Returns the size of the button(s), given the size of the
   * its (their) parent splitter
   *
   * @param splitterSize size of the parent splitter
   * @return the size of the button(s)
   */
  public Dimension getButtonSize(Dimension splitterSize) {

    // secondButtonsize is the thickness across the splitter, and buttonSize is the length along
    // it.
    int secondButtonsize;
    int buttonSize;

    if (_isHorizontal) {

      // The thickness is clamped to 4..10 and truncated by the int cast. For example, a height of
      // 12 gives 10, 7.5 gives 7, and 2 gives 4.
      secondButtonsize = (splitterSize.getHeight() >= _MAX_SEC_BUTTON_SIZE  ) ? _MAX_SEC_BUTTON_SIZE  :
                         (splitterSize.getHeight() >= _MIN_SEC_BUTTON_SIZE ) ? (int) splitterSize.getHeight() :
                         _MIN_SEC_BUTTON_SIZE ;
    } else {

      secondButtonsize = (splitterSize.getWidth() >= _MAX_SEC_BUTTON_SIZE  ) ? _MAX_SEC_BUTTON_SIZE  :
                         (splitterSize.getWidth() >= _MIN_SEC_BUTTON_SIZE ) ? (int) splitterSize.getWidth() :
                          _MIN_SEC_BUTTON_SIZE ;
    }


    // One-touch lengths snap to 50, 56, 72 or 88, which the painter turns into 0, 1, 2 or 3
    // grippies per half.
    if (_oneTouchExpandable) {
      /////////////////////////////////////////////
      // if the size is greater than 88, use max
      // (max button size: 88 ==> 6 grippies)
      // if its between 50 and 88, select an
      // appropriate one depending on how much
      // room there is above 50
      /////////////////////////////////////////////

      if (_isHorizontal) {
        // The division by (72 - 50) is zero only below 72. Below 72, lengths from 56 up give 56
        // and smaller ones give 50. For example, a width of 60 gives (int)(10/22) = 0, then 10 >=
        // 6, so the result is 56. A width of 80 gives (int)(30/22) = 1, so the result is 72. A
        // width of 53 gives 50.
        buttonSize = (splitterSize.getWidth() >= _ONETOUCH_MAX_BUTTON_SIZE  ) ?
                      _ONETOUCH_MAX_BUTTON_SIZE  :
              (splitterSize.getWidth() > _ONETOUCH_MIN_BUTTON_SIZE  ) ?
               (int) ((splitterSize.getWidth() - _ONETOUCH_MIN_BUTTON_SIZE ) /
                         (_ONETOUCH_FOUR_GRIPPY_SIZE - _ONETOUCH_MIN_BUTTON_SIZE)) == 0 ?
                ((splitterSize.getWidth() - _ONETOUCH_MIN_BUTTON_SIZE  >=
                  _ONETOUCH_TWO_GRIPPY_SIZE - _ONETOUCH_MIN_BUTTON_SIZE) ?
                _ONETOUCH_TWO_GRIPPY_SIZE :
                _ONETOUCH_MIN_BUTTON_SIZE ) :
              _ONETOUCH_FOUR_GRIPPY_SIZE  :
             _ONETOUCH_MIN_BUTTON_SIZE ;

      } else {
        // Same snapping as the horizontal branch, but measured on the height of a vertical
        // splitter.
        buttonSize = (splitterSize.getHeight() >= _ONETOUCH_MAX_BUTTON_SIZE  ) ?
                      _ONETOUCH_MAX_BUTTON_SIZE  :
             (splitterSize.getHeight() > _ONETOUCH_MIN_BUTTON_SIZE  ) ?
              (int) ((splitterSize.getHeight() - _ONETOUCH_MIN_BUTTON_SIZE ) /
                     (_ONETOUCH_FOUR_GRIPPY_SIZE - _ONETOUCH_MIN_BUTTON_SIZE)) == 0 ?
               ((splitterSize.getHeight() - _ONETOUCH_MIN_BUTTON_SIZE  >=
                 _ONETOUCH_TWO_GRIPPY_SIZE - _ONETOUCH_MIN_BUTTON_SIZE) ?
               _ONETOUCH_TWO_GRIPPY_SIZE :
               _ONETOUCH_MIN_BUTTON_SIZE ) :
             _ONETOUCH_FOUR_GRIPPY_SIZE  :
            _ONETOUCH_MIN_BUTTON_SIZE ;
      }
    } else {

      /////////////////////////////////////////////
      // if the size is greater than 65, use max
      // (max grippies for non one touch: 7)
      // if its between 33 and 65, select :
      //   33 + n * 16 (control the number
      //                of grippies to use)
      /////////////////////////////////////////////

      if (_isHorizontal) {
        // Single-button lengths snap down to 33 plus a multiple of 16 (two grippy strides), which
        // keeps the dot count odd. For example, a width of 50 gives (int)(17/16) = 1, so 16 + 33 =
        // 49. A width of 40 gives 33. Any width of 65 or more gives 65.
        buttonSize = (splitterSize.getWidth() >= _NON_ONETOUCH_MAX_BUTTON_SIZE  ) ?
                       _NON_ONETOUCH_MAX_BUTTON_SIZE  :
              (splitterSize.getWidth() > _NON_ONETOUCH_MIN_BUTTON_SIZE ) ?
              ((int) ((splitterSize.getWidth() - _NON_ONETOUCH_MIN_BUTTON_SIZE ) /
                      (2 * _GRIPPY_STRIDE))) *
		(2 * _GRIPPY_STRIDE) + _NON_ONETOUCH_MIN_BUTTON_SIZE  :
              _NON_ONETOUCH_MIN_BUTTON_SIZE ;
      } else {
        // Vertical counterpart of the horizontal snapping: 33, 49 or 65 taken from the height.
        buttonSize = (splitterSize.getHeight() >= _NON_ONETOUCH_MAX_BUTTON_SIZE  ) ?
                      _NON_ONETOUCH_MAX_BUTTON_SIZE  :
              (splitterSize.getHeight() > _NON_ONETOUCH_MIN_BUTTON_SIZE ) ?
              ((int) ((splitterSize.getHeight() - _NON_ONETOUCH_MIN_BUTTON_SIZE ) /
                      (2 * _GRIPPY_STRIDE))) *
                          (2 * _GRIPPY_STRIDE) + _NON_ONETOUCH_MIN_BUTTON_SIZE  :
              _NON_ONETOUCH_MIN_BUTTON_SIZE ;
      }
    }

    // The length goes on the axis the splitter runs along, so a horizontal result is (length,
    // thickness) and a vertical one is (thickness, length).
    return (_isHorizontal) ? (new Dimension(buttonSize, secondButtonsize)) :
                             (new Dimension(secondButtonsize, buttonSize));
  }

  /**
   * Returns the orientaion of the Splitter Button
   *
   * @return the orientaion, 0 for horizontal or 1 for vertical
   */
  public int getOrientation() {

    return (_isHorizontal) ? 0 : 1;
  }

  /**
   * Sets the orientaion of the Splitter Button
   *
   * @param orientation 0 for horizontal, anything else for vertical
   */
  public void setOrientation(int orientation){

    // getMinimumSize and getButtonSize swap their axes with the orientation, so layout is redone.
    _isHorizontal = orientation == 0 ? true : false;
    this.revalidate();
  }

  /**
   * In single-button mode the armed flag is stored in _firstArmed. setButtonPressed fires only
   * while this flag is true.
   */
  public void setButtonArmed(boolean flag){

    if (_oneTouchExpandable) {
      throw new UnsupportedOperationException("setButtonArmed() method cannot be invoked "+
                                              "for One Touch Expandable SplitButton");
    }
    _firstArmed = flag;
  }

  /**
   * Reads the same _firstArmed flag that isFirstArmed reports in one-touch mode.
   */
  public boolean isButtonArmed(){

    if (_oneTouchExpandable) {
      throw new UnsupportedOperationException("isButtonArmed() method cannot"+
                                              "be invoked for One Touch Expandable SplitButton");
    }
    return _firstArmed;
  }

  /**
   * Only legal in one-touch mode; arms the first half, which is left or top as the constants
   * describe.
   */
  public void setFirstArmed(boolean flag) {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setFirstArmed() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    _firstArmed = flag;
  }

  public boolean isFirstArmed() {
    if (!_oneTouchExpandable){
        throw new UnsupportedOperationException("isFirstArmed() method cannot be invoked "+
	"for Non One Touch Expandable SplitButton");
    }
    return _firstArmed;
  }

  /**
   * Arms the second half, which is right or bottom. The mouse handlers always arm this half as the
   * opposite of the first.
   */
  public void setSecondArmed(boolean flag) {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setSecondArmed() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    _secondArmed = flag;
  }

  public boolean isSecondArmed(){
    if (!_oneTouchExpandable){
        throw new UnsupportedOperationException("isSecondArmed() method cannot"+
	"be invoked for"+
        "Non One Touch Expandable SplitButton");
    }
    return _secondArmed;
  }

  /**
   * The early return on an unchanged value makes the true-to-false transition happen once per
   * press, so one release cannot fire twice. The repaint comes before the event, so listeners run
   * with the released look already scheduled.
   */
  public void setButtonPressed(boolean flag){

    if (_oneTouchExpandable) {
      throw new UnsupportedOperationException("setButtonPressed() method cannot be invoked for"+
                                              "One Touch Expandable SplitButton");
    }
    if (_firstPressed == flag) return;

    // The flag is set before the check below, so listeners that call isButtonPressed see false.
    _firstPressed = flag;
    this.repaint();

    // released while still armed: the click is not canceled
    if (!_firstPressed && _firstArmed) _fireActionPerformed(NON_ONE_TOUCH_ACTION_EVENT);
  }

  /**
   * paintComponent and paintBorder use this to draw the single button sunken while it is held.
   */
  public boolean isButtonPressed(){

    if (_oneTouchExpandable) {
      throw new UnsupportedOperationException("isButtonPressed() method cannot be invoked for "+
                                              "One Touch Expandable SplitButton");
    }
    return _firstPressed;
  }

  /**
   * Same press and release rule as setButtonPressed, for the first half of a one-touch strip. A
   * release while _firstArmed is set fires ONE_TOUCH_FIRST_ACTION_EVENT.
   */
  public void setFirstPressed(boolean flag) {

    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setFirstPressed() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }

    if (_firstPressed == flag) return;

    _firstPressed = flag;
    this.repaint();

    // released while still armed: the click is not canceled
    if (!_firstPressed && _firstArmed) _fireActionPerformed(ONE_TOUCH_FIRST_ACTION_EVENT);
  }

  public boolean isFirstPressed() {

    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("isFirstPressed() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    return _firstPressed;
  }

  /**
   * Second-half counterpart. Because _handleMousePressed sets this to !inFirst, pressing the first
   * half clears any earlier second-half press without firing.
   */
  public void setSecondPressed(boolean flag) {

    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setSecondPressed() method cannot "+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }

    if (_secondPressed == flag) return;

    _secondPressed = flag;
    this.repaint();

    // released while still armed: the click is not canceled
    if (!_secondPressed && _secondArmed) _fireActionPerformed(ONE_TOUCH_SECOND_ACTION_EVENT);
  }

  public boolean isSecondPressed() {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("isSecondPressed() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    return _secondPressed;
  }


  /**
   * Does not repaint. The first arrow's colour, dark when enabled and shadow when disabled,
   * changes on the next paint. A disabled half is never armed or pressed by the mouse handlers.
   */
  public void setFirstEnabled(boolean flag) {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setFirstEnabled() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    _firstEnabled = flag;
  }

  public boolean isFirstEnabled() {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("isFirstEnabled() method cannot be invoked for "+
                                        "Non One Touch Expandable SplitButton");
    }
    return _firstEnabled;
  }


  /**
   * Second-half counterpart; the mouse handlers test this flag before touching the second half's
   * armed or pressed state.
   */
  public void setSecondEnabled(boolean flag) {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("setSecondEnabled() method cannot be invoked for "+
                                        "Non One Touch Expandable SplitButton");
    }
    _secondEnabled = flag;
  }

  public boolean isSecondEnabled() {
    if (!_oneTouchExpandable) {
        throw new UnsupportedOperationException("isSecondEnabled() method cannot"+
                                              "be invoked for Non One Touch Expandable SplitButton");
    }
    return _secondEnabled;
  }

  /**
   * Single-button mode stores its enabled state in _firstEnabled, shared with the one-touch first
   * half.
   */
  public void setButtonEnabled(boolean flag) {
    if (_oneTouchExpandable) {
        throw new UnsupportedOperationException("setButtonEnabled() method  "+
                                              "cannot be invoked for One Touch Expandable SplitButton");
    }
    _firstEnabled = flag;
  }

  /**
   * The mouse handlers in single-button mode consult this before arming or pressing.
   */
  public boolean isButtonEnabled() {
    if (_oneTouchExpandable) {
        throw new UnsupportedOperationException("setButtonEnabled() method cannot be invoked "+
	"for One Touch Expandable SplitButton");
    }
    return _firstEnabled;
  }


  ///////////////////////////////////////////////
  // METHOD OVERIDDEN FROM COMPONENT AND SUPERS
  ///////////////////////////////////////////////

  protected void processMouseEvent(MouseEvent event) {
	
    // The superclass runs first, so anything there that consumes a release is seen by the
    // isConsumed check in _handleMouseReleased, and the click is cancelled.
    super.processMouseEvent(event);

    // Clicks and other mouse IDs are ignored; an action comes only from the press and release
    // pair.
    switch (event.getID()) {
    case MouseEvent.MOUSE_PRESSED:
      _handleMousePressed(event);
      break;
    case MouseEvent.MOUSE_RELEASED:
      _handleMouseReleased(event);
      break;
    case MouseEvent.MOUSE_ENTERED:
      _handleMouseEntered(event);
      break;	
    case MouseEvent.MOUSE_EXITED:
      _handleMouseExited(event);
      break;
    }
  }

  protected  void processMouseMotionEvent(MouseEvent event){

    // Motion is handled after the superclass, in the same order as plain mouse events.
    super.processMouseMotionEvent(event);

    switch (event.getID()) {

    case MouseEvent.MOUSE_DRAGGED:
      _handleMouseDragged(event);
      break ;

    case MouseEvent.MOUSE_MOVED:
      _handleMouseMoved(event);
      break ;
    }
  }


  /**
   * The background always covers the full bounds first. After that, the single-button branch may
   * return with no dots, and the one-touch branch delegates to the per-orientation drawers.
   */
  protected void paintComponent(Graphics g) {

        int yPos = 0;
	int xPos = 0;
        int xPosIncr = 0;
	int yPosIncr = 0;
	int incr = 0;

	PaintContext ctx = OracleUIUtils.getPaintContext(this);

	int height = this.getHeight();
	int width = this.getWidth();

	Color orgColor = g.getColor();
	// The caller's colour is saved so it can be restored after drawing.
	g.setColor(ctx.getPaintBackground());

        g.fillRect(0, 0, width, height);

	// Dot counts depend only on the length along the splitter, never on its thickness.
	int dimension = _isHorizontal ? width : height;

        if (!_oneTouchExpandable) {

          // Shorter than 33, which is the room for three dots plus margins, the button shows only
          // its background.
          if (dimension < _NON_ONETOUCH_MIN_BUTTON_SIZE )
            return;
          else {

            ///////////////////////////////////////////
            // find the number of grippies to paint
            ///////////////////////////////////////////
                
	    int grippyCount = (dimension >= _NON_ONETOUCH_MAX_BUTTON_SIZE  ) ?
		_NON_ONETOUCH_MAX_GRIPPIES :
 	      	(dimension >= _NON_ONETOUCH_FIVE_GRIPPY_SIZE ) ?
                 _NON_ONETOUCH_MAX_GRIPPIES - 2: _NON_ONETOUCH_MIN_GRIPPIES;

            // Lengths of 65 or more give 7 dots, 44 to 64 give 5, and 33 to 43 give 3. The sizes
            // getButtonSize produces, 33, 49 and 65, therefore show 3, 5 and 7 dots.
            incr = grippyCount;

            if (_isHorizontal) {

	      // Dots advance 8 pixels (3 wide plus a 5 gap) along x; yPosIncr stays 0.
	      xPosIncr = _GRIPPY_STRIDE ;

	      // A thickness of 5 draws from the top edge. Otherwise the thickness is rounded down to
	      // even and centred: height 10 gives (10 - 3) / 2 = 3, and height 9 gives (8 - 3) / 2 =
	      // 2.
	      if(height == 5) yPos = 0; 
              else {
                int adjH = (height % 2 == 0) ? height : height -1;
	        yPos = (adjH - _GRIPPY_SIZE ) / 2;
	      }

              // The first dot starts 7 pixels in, the same margin counted twice in
              // _NON_ONETOUCH_MIN_BUTTON_SIZE.
              xPos = 7;

            } else {

    	      // Vertical strips step the dots down by the 8-pixel stride; xPosIncr stays 0.
    	      yPosIncr = _GRIPPY_STRIDE ;

	      if( width == 5) xPos = 0;
              else {
                // Same centring as the horizontal case, applied to the width.
                int adjW = (width % 2 == 0) ? width : width -1;
          	xPos = (adjW - _GRIPPY_SIZE ) / 2;
	      }

              // if painting grippy, 7 pixels from the top
              yPos = 7;
            }

            ///////////////////////////
            // paint non-one touch
            // splitter button
            ///////////////////////////
            boolean selected = isButtonPressed();
	    // This branch is reached only for vertical strips, because a horizontal one that is 4 wide
	    // is below 33 and has already returned. Each dot is a highlight pixel and a diagonal
	    // shadow pixel, with the columns swapped for right-to-left reading.
	    if(width == 4) {
		while(incr > 0) {
		     if(getActualReadingDirection() == LocaleUtils.DIRECTION_LEFTTORIGHT) {
			g.setColor(_highlight);
			g.drawLine(1, yPos + 1, 1, yPos + 1);
		        g.setColor(_shadow);
			g.drawLine(2, yPos + 2, 2, yPos + 2);
		     } else {
		  	g.setColor(_highlight);
			g.drawLine(2, yPos + 1, 2, yPos + 1);
		        g.setColor(_shadow);
			g.drawLine(1, yPos + 2, 1, yPos + 2);
 		     }
		     incr--;
 		     xPos += xPosIncr;
		     yPos += yPosIncr;
		}
	     } else if (height == 4) {
		while(incr > 0) {
		     g.setColor(_highlight);
		     g.drawLine(xPos, 1, xPos, 1);
	    	     g.setColor(_shadow);
		     g.drawLine(xPos + 1, 2, xPos + 1, 2);

		     incr--;
		     xPos += xPosIncr;
		     yPos += yPosIncr;
		}
	      } else {
		// With room for full dots, the painter draws each one, passing the pressed state so a held
		// button can look different.
		while(incr > 0) {
		       OracleThumbPainter.__drawGrippy(g, xPos, yPos,
			                               _highlight, _shadow, selected);
	               incr--;
		       xPos += xPosIncr;
		       yPos += yPosIncr;
		}
	      }
	   }
        } else {

          ///////////////////////////////////////////
          // if the size is at least 88, max grippies (3 here) will be used
          // if it is at least 72, 4 grippies (2 here)
          // if it is at least 56, 2 grippies (1 here)
          // otherwise, no grippies
          ///////////////////////////////////////////
          int leftLimit = 0;

          // One-touch lengths of 88 or more give 6 dots, 72 or more give 4, 56 or more give 2, and
          // anything shorter gives 0. These thresholds match the steps of getButtonSize.
          int grippCount = (dimension >= _ONETOUCH_MAX_BUTTON_SIZE  ) ?
                                _ONETOUCH_MAX_GRIPPIES :  
                           (dimension >= _ONETOUCH_FOUR_GRIPPY_SIZE ) ?
                                _ONETOUCH_MAX_GRIPPIES - 2 :  
	   	           (dimension >= _ONETOUCH_TWO_GRIPPY_SIZE ) ?
                                _ONETOUCH_MAX_GRIPPIES - 4 :  
                                _ONETOUCH_MIN_GRIPPIES;  

          // The total is split evenly, so each half gets 3, 2, 1 or 0 dots.
          grippCount = grippCount / 2;

          if (grippCount != 0) {
              // Span of one half's dots: 3 dots give 9 + 10 = 19, 2 give 11, and 1 gives 3. The
              // guard keeps 0 dots at 0 rather than -5.
              leftLimit = grippCount * _GRIPPY_SIZE  + (grippCount - 1) *  _GRIPPY_GAP ;
          }

          if (_isHorizontal) {

              // yPosIncr is still 0 here, so dots move only along x.
              _drawOneTouchHorizontalSplitter(g, height, leftLimit, grippCount,
                                             _GRIPPY_STRIDE , yPosIncr);

          } else {

              // xPosIncr is still 0 here, so dots move only down the strip.
              _drawOneTouchVerticalSplitter(g, width, leftLimit, grippCount,
					   xPosIncr, _GRIPPY_STRIDE );

          }
        }
	// Puts back the colour the caller had.
	g.setColor(orgColor);
  }

  /**
   * Each border is drawn as two halves that meet near the middle. In single-button mode both
   * halves get the same pressed state, so they read as one raised or sunken button.
   */
  protected void paintBorder(Graphics g) {

    Color orgColor = g.getColor(); 

    int totalWidth = this.getWidth();
    int totalHeight = this.getHeight();

    int leftButtonXOffset = 0;
    int leftButtonYOffset = 0;
    int rightButtonXOffset = 0;
    int rightButtonYOffset = 0;
    int buttonSizeDiff = 0;
    
    if (_isHorizontal) {
        // The width minus 7 is passed as the drawers' width. The right-hand drawer adds 3 to 6 to
        // it, so its outermost column lands on width - 1.
        buttonSizeDiff = totalWidth - _ONETOUCH_ARROW_SIZE ;
        leftButtonXOffset = 0;
        leftButtonYOffset = 0;
        // The halves split at width / 2. The top edges meet around mid + 3 and the bottom edges
        // around mid - 3, following the diagonal separator.
        rightButtonXOffset = totalWidth / 2;
        rightButtonYOffset = 0;

        boolean isSelected;

        // The first and second halves sink independently, each from its own pressed flag.
        if (_oneTouchExpandable) {
          isSelected = isFirstPressed();
          _drawLeftButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,  
	                        buttonSizeDiff, totalHeight, rightButtonXOffset);
          isSelected = isSecondPressed();
          _drawRightButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,  
	                         buttonSizeDiff, totalHeight, rightButtonXOffset);
        } else {
          isSelected = isButtonPressed();
          _drawLeftButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,  
	                        buttonSizeDiff, totalHeight, rightButtonXOffset);
          _drawRightButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,  
	                         buttonSizeDiff, totalHeight, rightButtonXOffset);
        }

    } else {  // its vertical

        // find out the borders drawing points
        buttonSizeDiff = totalHeight - _ONETOUCH_ARROW_SIZE ;
        // The height minus 7 is passed as the drawers' height, so the bottom drawer's last row, 6
        // past it, is height - 1.
        leftButtonXOffset = 0;
        leftButtonYOffset = 0;
        rightButtonXOffset = 0;
        // Vertical halves split at height / 2, and each drawer shifts its edge ends 3 pixels
        // either side of it.
        rightButtonYOffset = totalHeight / 2;

	boolean isSelected;

        if (_oneTouchExpandable) {
          isSelected = isFirstPressed();
          _drawTopButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset, totalWidth,
                               buttonSizeDiff, rightButtonYOffset);

          isSelected = isSecondPressed();
          _drawBottomButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,
		             totalWidth, buttonSizeDiff, rightButtonYOffset);
        } else {
          isSelected = isButtonPressed();
          _drawTopButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset, totalWidth,
                               buttonSizeDiff, rightButtonYOffset);

          _drawBottomButtonBorder(g, isSelected, leftButtonXOffset, leftButtonYOffset,
		             totalWidth, buttonSizeDiff, rightButtonYOffset);
        }
    }
    // The caller's colour is restored after the border.
    g.setColor(orgColor);
  }

  /**
   * The totalWidth parameter receives width - 7, but only rightButtonXOffset sets the span here.
   * Pressed swaps light and dark, so the top and left edges turn dark and the bottom turns light.
   * For heights 4 to 10 the rows come out so that the bottom edge lands on row height - 1. For
   * example, height 10 gives corner rows 1 and 2, a left edge on rows 3 to 5, and the bottom on
   * row 9.
   */
  private void _drawLeftButtonBorder(Graphics g, boolean isSelected,
                                     int xOffset, int yOffset, int totalWidth,
                                     int totalHeight,  int rightButtonXOffset) {

        int yPos = yOffset;
        int yPos2 = 0;

        if (isSelected) g.setColor(_darkBorder);
        else            g.setColor(_lightBorder);

        // The top edge runs from x = 3 to mid + 3, leaving room for the rounded corner.
        g.drawLine(xOffset + 3, yOffset, rightButtonXOffset + 3, yOffset);

        // Thin buttons place the corner pixel on row 0 instead of stepping down; from height 10 it
        // moves to row 1.
        if (totalHeight <= 9) g.drawLine(xOffset + 2, yOffset, xOffset + 2, yOffset);
        else {
          g.drawLine(xOffset + 1, ++yPos , xOffset + 2, yPos);
        }

        if (totalHeight <= 7) g.drawLine(xOffset + 2, yOffset, xOffset + 1, yOffset);
        else {
          g.drawLine(xOffset + 1, ++yPos , xOffset + 1, yPos);
        }

        if (isSelected) g.setColor(_darkBorder);
        else            g.setColor(_lightBorder);

        yPos = yPos + 1;

        // Ends the left edge 3, 2 or 1 rows below its start for heights over 5, exactly 5, or 4.
        // For example, height 7: yPos = 1 and yPos2 = 4, so the edge covers rows 1 to 3.
        yPos2 = (totalHeight > 5) ? yPos + 3 : (totalHeight == 5) ? yPos + 2 :
                (totalHeight == 4) ? yPos + 1 : 0;

        g.drawLine(xOffset, yPos, xOffset, yPos2 - 1);

        g.setColor(_lightBorder);

        g.drawLine(xOffset, yPos2, xOffset, yPos2);

        g.setColor(_lightBorder);

        yPos = yPos2;

        // Lower corner pixels appear only when there are enough rows: one from height 7 and a
        // second from height 9.
        if (totalHeight > 6) g.drawLine(xOffset + 1, ++yPos, xOffset + 1, yPos);

        if (totalHeight > 8) g.drawLine(xOffset + 1, ++yPos, xOffset + 2, yPos);

        yPos = yPos + 1;

        if (totalHeight <= 8) g.drawLine(xOffset + 2, yPos, xOffset + 2, yPos);

        // For heights up to 6 the colour switches here, so the pixel at x = 3 below takes the
        // bottom-edge colour; taller buttons draw it in the light border colour.
        if (totalHeight <= 6) {

          g.drawLine(xOffset + 1, yPos, xOffset + 1, yPos);

          if (isSelected) g.setColor(_lightBorder);
          else            g.setColor(_darkBorder);

        }

        g.drawLine(xOffset + 3, yPos, xOffset + 3, yPos);

        if (isSelected) g.setColor(_lightBorder);
        else            g.setColor(_darkBorder);

        // The bottom edge stops at mid - 3, short of the top edge's end, so the split between
        // halves slants.
        g.drawLine(xOffset + 4, yPos, rightButtonXOffset - 3 , yPos);
  }


  /**
   * Mirror image of the left border. Its columns are totalWidth + 3 to + 6, which with width - 7
   * passed in are width - 4 to width - 1. The outer right side is always dark, and pressing swaps
   * only the inner edges.
   */
  private void _drawRightButtonBorder(Graphics g, boolean isSelected,
                                      int xOffset, int yOffset, int totalWidth,
                                      int totalHeight, int rightButtonXOffset) {
	int yPos = 0;
	int yPos2 = 0;

        if (isSelected) g.setColor(_darkBorder);
        else            g.setColor(_lightBorder);

        yPos = yOffset;

        // The top edge starts at mid + 4, one pixel past the left half's end at mid + 3.
        g.drawLine(rightButtonXOffset + 3 + 1, yPos, xOffset  + 3
                   + totalWidth , yPos);

        if (totalHeight <= 9) g.drawLine(xOffset  + 4
                                         + totalWidth , yPos,
                                         xOffset  + 4
                                         + totalWidth , yPos);
        else {

          g.drawLine(xOffset  + 4
                     + totalWidth , ++yPos,
                     xOffset  + 4
                     + totalWidth , yPos);
          g.setColor(_darkBorder);
          g.drawLine(xOffset  + 5
                     + totalWidth , yPos,
                     xOffset  + 5
                     + totalWidth , yPos);
        }

        g.setColor(_darkBorder);
        if (totalHeight <= 7) g.drawLine(xOffset  + 5
                                         + totalWidth , yOffset,
                                         xOffset  + 5
                                         + totalWidth , yOffset);
        else g.drawLine(xOffset  + 5
                        + totalWidth , ++yPos,
                        xOffset  + 5
                        + totalWidth , yPos);

        yPos = yPos + 1;

        // Same row rule as the left border: the right edge spans 3, 2 or 1 rows for heights over
        // 5, exactly 5, or 4.
        yPos2 = (totalHeight > 5) ? yPos + 3 : (totalHeight == 5) ? yPos + 2 :
                (totalHeight == 4) ? yPos + 1 : 0;

        g.setColor(_darkBorder);
        g.drawLine(xOffset  + 6
                   + totalWidth , yPos,
                   xOffset  + 6
                   + totalWidth , yPos);

        if (isSelected) g.setColor(_lightBorder);
        else            g.setColor(_darkBorder);
        // Pressed draws this inner right edge light, giving the sunken look.
        g.drawLine(xOffset  + 6
                   + totalWidth , ++yPos, xOffset  + 6
                   + totalWidth , yPos2);

        yPos = yPos2;

        if (isSelected) g.setColor(_lightBorder);
        else            g.setColor(_darkBorder);

        if (totalHeight > 6) g.drawLine(xOffset  + 5
                                        + totalWidth , ++yPos,
                                        xOffset  + 5
                                        + totalWidth , yPos);

        if (totalHeight > 8) g.drawLine(xOffset  + 4
                                        + totalWidth , ++yPos,
                                        xOffset  + 4
                                        + totalWidth , yPos);

        yPos = yPos + 1;

        if (isSelected) g.setColor(_lightBorder);
        else            g.setColor(_darkBorder);
        // The bottom edge starts at mid - 2, just after the left half's bottom edge ends at mid -
        // 3.
        g.drawLine(rightButtonXOffset - 3 + 1, yPos,
                   xOffset  + 3
                   + totalWidth , yPos);

        if (totalHeight <= 8) g.drawLine(xOffset  + 4
                                         + totalWidth , yPos,
                                         xOffset  + 4
                                         + totalWidth , yPos);

        if (totalHeight <= 6) g.drawLine(xOffset  + 5
                                         + totalWidth , yPos,
                                         xOffset  + 5
                                         + totalWidth , yPos);
  }


  /**
   * The totalHeight parameter receives height - 7, and only the two edge ends depend on
   * rightButtonYOffset. Left to right, the left edge runs down to mid + 3 and the right edge to
   * mid - 3; right-to-left swaps these, mirroring the diagonal split.
   */
  private void _drawTopButtonBorder(Graphics g, boolean isSelected,
                                    int xOffset, int yOffset, int totalWidth,
                                    int totalHeight, int rightButtonYOffset) {

      int xPos = xOffset;
      int xPos2 = 0;
      int botYOffset = 0;
      int topYOffset = 0;
      boolean isRTL = (this.getActualReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT);

      if (isRTL) {
        botYOffset = rightButtonYOffset - 3;
        topYOffset = rightButtonYOffset + 3;
      } else {
        botYOffset = rightButtonYOffset + 3;
        topYOffset = rightButtonYOffset - 3;
      }

      // For right-to-left reading the pressed colours go on the opposite side, so the sunken look
      // still follows the mirrored layout.
      if (isSelected && !isRTL) g.setColor(_darkBorder);
      else            g.setColor(_lightBorder);

      g.drawLine(xPos, yOffset + 3, xPos, yOffset + 3);

      // Widths up to 9 shorten the rounded corner; wider strips step the corner pixels inward over
      // two columns.
      if (totalWidth <= 9) g.drawLine(xPos, yOffset + 2, xPos, yOffset + 2);
      else                  g.drawLine(++xPos, yOffset + 1, xPos, yOffset + 2);

      if (totalWidth <= 7) g.drawLine(xPos, yOffset + 1, xPos, yOffset + 1);
      else                  g.drawLine(++xPos, yOffset + 1, xPos, yOffset + 1);

      if (isRTL && !isSelected) g.setColor(_darkBorder);

      g.drawLine(xOffset, yOffset + 4, xOffset , botYOffset);
        
      g.setColor(_lightBorder);

      xPos = xPos + 1;

      // The top edge spans 3, 2 or 1 columns past xPos for widths over 5, exactly 5, or 4. For
      // width 10: xPos ends at 3 and xPos2 = 6.
      if (totalWidth > 5)    xPos2 = xPos + 3;
      else if (totalWidth ==5 ) xPos2 = xPos + 2;
      else if (totalWidth == 4 ) xPos2 = xPos + 1;
      else xPos2 = 0;

      if (isSelected && !isRTL) g.setColor(_darkBorder);
      g.drawLine(xPos, yOffset, xPos, yOffset);

      // At width 4, xPos2 is xPos + 1, leaving no interior segment between the two corner pixels.
      if ( xPos2 != xPos + 1) {
        if(isSelected) g.setColor(_darkBorder);
        g.drawLine(xPos + 1, yOffset, xPos2 - 1, yOffset);
      }

      if (isSelected && isRTL) g.setColor(_darkBorder);
      else            g.setColor(_lightBorder);

      g.drawLine(xPos2, yOffset , xPos2, yOffset);

      xPos = xPos2;

      if (isSelected && isRTL) g.setColor(_darkBorder);
      else            g.setColor(_lightBorder);

      if (totalWidth > 6) g.drawLine(++xPos, yOffset + 1, xPos, yOffset + 1);

      if (totalWidth > 8) g.drawLine(++xPos, yOffset + 1, xPos, yOffset + 2);

      xPos = xPos + 1;

      if (totalWidth <= 8) g.drawLine(xPos, yOffset + 2, xPos, yOffset + 2);

      if (totalWidth <= 6) g.drawLine(xPos, yOffset + 1, xPos, yOffset + 1);

      g.drawLine(xPos, yOffset + 3, xPos, yOffset + 3);

      // The right edge is light in exactly one of the two cases, pressed left-to-right or
      // unpressed right-to-left, mirroring the left edge.
      if ( (isSelected && !isRTL)   || (!isSelected && isRTL) ) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);

      g.drawLine(xPos, yOffset + 4, xPos, topYOffset);
      
      return;
  }


  /**
   * Bottom counterpart of the top border. Rows at yOffset + 3 to + 6 past totalHeight run down to
   * height - 1, and the +1 on both edge ends starts this half one row below the top half's.
   */
  private void _drawBottomButtonBorder(Graphics g, boolean isSelected,
                                       int xOffset, int yOffset, int totalWidth,
                                       int totalHeight, int rightButtonYOffset) {

      int xPos = xOffset;
      int xPos2 = 0;
      int botYOffset = 0;
      int topYOffset = 0; 
      boolean isRTL = (this.getActualReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT);

      if (isRTL) {
        botYOffset = rightButtonYOffset - 3 + 1;
        topYOffset = rightButtonYOffset + 3 + 1;
      } else {
        botYOffset = rightButtonYOffset + 3 + 1;
        topYOffset = rightButtonYOffset - 3 + 1;
      }

      if ((isSelected && isRTL)   || (!isSelected && !isRTL) ) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);

      // The left edge rises from the bottom corner to the split point chosen above.
      g.drawLine(xPos, botYOffset, xPos, yOffset + 3 +
                 totalHeight );

      if (totalWidth <= 9) g.drawLine(xPos, yOffset + 4
                                       + totalHeight ,
                                       xPos, yOffset + 4
                                       + totalHeight );
                                       
      if (totalWidth <= 7) g.drawLine(xPos, yOffset + 5
                                       + totalHeight ,
                                       xPos, yOffset + 5
                                       + totalHeight );


      if (isRTL && isSelected) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);
      // From width 10 the corner takes two columns, with the inner pixel lightened when the button
      // is neither pressed nor right-to-left.
      if (totalWidth > 9) {                             
        g.drawLine(++xPos, yOffset + 5
                   + totalHeight ,
                   xPos, yOffset + 5
                   + totalHeight );

        if (!isSelected && !isRTL) g.setColor(_lightBorder);
        g.drawLine(xPos, yOffset + 4
                   + totalHeight , xPos, yOffset + 4
                   + totalHeight );
      }
        
      if (isRTL && isSelected) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);

      if (totalWidth > 7) g.drawLine(++xPos, yOffset + 5
                                      + totalHeight , xPos, yOffset
                                      + 5 + totalHeight );

      xPos = xPos + 1;

      // Same column rule as the top border, so both halves' horizontal edges line up.
      if (totalWidth > 5)    xPos2 = xPos + 3;
      else if (totalWidth ==5 ) xPos2 = xPos + 2;
      else if (totalWidth == 4 ) xPos2 = xPos + 1;
      else xPos2 = 0;

      g.setColor(_darkBorder);
      if (isSelected && isRTL) g.setColor(_lightBorder);
      g.drawLine(xPos, yOffset + 6
                 + totalHeight , xPos,
                 yOffset + 6 + totalHeight );

      // At width 4 the bottom edge has no interior run, so only the end pixels are drawn.
      if ( xPos2 != xPos + 1) {
        if(isSelected)
          g.setColor(_lightBorder);
        g.drawLine(xPos + 1, yOffset + 6
                   + totalHeight , xPos2 - 1,
                   yOffset + 6 + totalHeight );
      }

      if (isSelected && !isRTL)  g.setColor(_lightBorder);
      else                       g.setColor(_darkBorder);
      g.drawLine(xPos2, yOffset + 6
                 + totalHeight , xPos2, yOffset + 6
                 + totalHeight );

      xPos = xPos2;

      if (isSelected && !isRTL) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);
      if (totalWidth > 6) g.drawLine(++xPos, yOffset + 5
                                      + totalHeight , xPos, yOffset
                                      + 5 + totalHeight );

      if (totalWidth > 8) {
        g.drawLine(++xPos, yOffset + 5
                   + totalHeight , xPos, yOffset + 5
                   + totalHeight );

        if (!isSelected && isRTL) g.setColor(_lightBorder);
        g.drawLine(xPos, yOffset + 4
                   + totalHeight , xPos, yOffset + 4
                   + totalHeight );
      }

      xPos = xPos + 1;

      // The right edge's colour rule is the inverse of the left edge's, so one side is always
      // light and the other dark.
      if ((isSelected && !isRTL)   || (!isSelected && isRTL) ) g.setColor(_lightBorder);
      else            g.setColor(_darkBorder);
      if (totalWidth <= 8) g.drawLine(xPos, yOffset + 4
                                       + totalHeight , xPos, yOffset
                                       + 4 + totalHeight );

      if (totalWidth <= 6) g.drawLine(xPos, yOffset + 5
                                       + totalHeight , xPos, yOffset
                                       + 5 + totalHeight );

      // The right edge runs from the split point down to the bottom corner.
      g.drawLine(xPos, topYOffset, xPos,
                 yOffset + 3 + totalHeight );
  }

  /**
   * The first half's dots start at x = 16, and the second half's start at firstEnd + 13. For
   * example, with leftLimit 19, firstEnd is 41, the first dots fall at 16, 24 and 32, and the
   * second at 54, 62 and 70.
   */
  private void _drawOneTouchHorizontalSplitter(Graphics g, int totalHeight, int leftLimit,
	int incr, int xPosIncr, int yPosIncr) {

        int xPos = 16;
        // start offset for the grippies of the second button
        int firstEnd = 8 + leftLimit + 7 + 7;

        // Pressed and enabled states are read once, since the drawing below uses them for arrow
        // colours and dot looks.
        boolean isFirstSelected = isFirstPressed();
        boolean isSecondSelected = isSecondPressed();
        boolean firstEnabled = isFirstEnabled();
        boolean secondEnabled = isSecondEnabled();

	int totWidth = this.getWidth();
	int halfHeight = this.getHeight() / 2;
	int xThirdOffset = totWidth / 2;

        int[] arrowXArr;
        int[] arrowYArr;
        int[] sepXArr;
        int[] sepYArr;
        int yPos;
        int leftArrowX;
        int rightArrowX;
        int rightArrowY;
        int leftArrowY;

        // Thicknesses 4 and 5 use smaller arrow and separator tables, and any other thickness uses
        // the 7-row ones.
        switch (totalHeight) {

        case 4:
                // The vertical drawer uses the tables as given. Swapping x and y here turns their
                // column shapes into row shapes for a horizontal strip.
                arrowXArr = _sYOffsetDimension4;
                arrowYArr = _sXOffsetDimension4;
                sepXArr = _sYOffsetSeparatorDimension4;
                sepYArr = _sXOffsetSeparatorDimension4;

                yPos = 0;
                leftArrowX = 8;
                rightArrowX = totWidth - leftArrowX;
                rightArrowY = 1;
                leftArrowY = 2;
                break;

        case 5: 
                arrowXArr = _sYOffsetDimension5;
                arrowYArr = _sXOffsetDimension5;
                sepXArr = _sYOffsetSeparatorDimension5;
                sepYArr = _sXOffsetSeparatorDimension5;

                yPos = 0;
                leftArrowX = 10;
                rightArrowX = totWidth - leftArrowX;
                rightArrowY = 1;
                leftArrowY = 3;
		break;

        default:
                arrowXArr = _sYOffsetCommon;
                arrowYArr = _sXOffsetCommon;
                sepXArr = _sYOffsetSeparatorCommon;
                sepYArr = _sXOffsetSeparatorCommon;

                // Rows are centred on the middle, with the arrows placed just above and just below
                // it.
                yPos = halfHeight - 2;
                leftArrowX = 12;
                rightArrowX = totWidth - leftArrowX;
                rightArrowY = halfHeight - 2;
                leftArrowY = halfHeight + 1;
                break;
        }

        // _TOP draws the table mirrored and _BOTTOM draws it forward, so the two arrows point away
        // from each other.
        _drawArrow(g, arrowXArr, arrowYArr, leftArrowX, leftArrowY, _TOP, firstEnabled);
        _drawArrow(g, arrowXArr, arrowYArr, rightArrowX, rightArrowY, _BOTTOM, secondEnabled);

        // The separator hangs from row 1 at mid + 2 and steps left as it goes down, matching the
        // slanted border split.
        _drawSeparator(g, sepXArr, sepYArr, xThirdOffset + 2, 1);

        // Thickness 5 and up uses the painter for full dots. yPos does not move, because yPosIncr
        // is 0 for horizontal strips.
        if (totalHeight >= 5) {
        	int count = incr;
        	while (count > 0) {
		         OracleThumbPainter.__drawGrippy(g, xPos, yPos, _highlight, 
					       _shadow, isFirstSelected);
        		 count--;
        		 xPos += xPosIncr;
        		 yPos += yPosIncr;
        	}

        	// The second half's dots begin 13 pixels past firstEnd, leaving room for the
        	// separator.
        	int xPos2 = firstEnd + 5 + 7 + 1;
        	count = incr;

        	while (count > 0) {
		    	OracleThumbPainter.__drawGrippy(g, xPos2, yPos, _highlight, _shadow, 
					    isSecondSelected);
        		count--;
        		xPos2 += xPosIncr;
        		yPos += yPosIncr;
        	}
        	return;
        }

        // thin splitter: grippies are drawn as single dots
	if (totalHeight == 4) { 
        	// At thickness 4 each dot is reduced to a highlight pixel on row 1 and a shadow pixel
        	// on row 2. Thinner strips get no dots.
        	int count = incr;
        	while (count > 0) {
  			 g.setColor(_highlight);
	   		 g.drawLine(xPos, 1, xPos, 1); 
			 g.setColor(_shadow);
			 g.drawLine(xPos + 1, 2, xPos + 1, 2);
			 count--;
        		 xPos += xPosIncr;
        		 yPos += yPosIncr;
   		}

        	int xPos2 = firstEnd + 5 + 7 + 1;
        	count = incr;

        	while (count > 0) {
  			 g.setColor(_highlight);
	   		 g.drawLine(xPos2, 1, xPos2, 1);
			 g.setColor(_shadow);
                	 g.drawLine(xPos2 + 1, 2, xPos2 + 1, 2);
			 count--;
        		 xPos2 += xPosIncr;
        		 yPos += yPosIncr;
        	}
        	return;
	}
  }

  /**
   * Each pair of table entries is one line segment's two endpoints, offset from (xCand, y). With
   * the common tables forward, the segments are (0,0)-(0,6), (1,1)-(1,5), (2,2)-(2,4) and (3,3):
   * columns narrowing to a point. Other types walk the table backwards from the last index and
   * subtract, mirroring the same shape through (xCand, y).
   */
  private void _drawArrow(Graphics g, int[] xArr, int[] yArr, int xCand, int y, int type,
                          boolean enable) {
        int si = 0;

	this.getActualReadingDirection();
        // Enabled arrows are drawn in the dark border colour and disabled ones in the softer
        // shadow colour.
        g.setColor (enable ? _darkBorder : _shadow) ;

        int i = 0;
        
        // _LEFT and _TOP arrows are drawn mirrored
        if((type != _RIGHT) && (type != _BOTTOM)) {
          // Starting at the last index and stepping by 2 while above 0 visits the pairs (7,6),
          // (5,4), (3,2) and (1,0) of an 8-entry table.
          si = xArr.length - 1;

          while ( si > 0) {

            g.drawLine(xCand - xArr[si], y - yArr[si], xCand - xArr[si - 1],
                       y - yArr[si - 1]);
            si -= 2;
          }    
        } else {
          while ( i < xArr.length - 1) {
            g.drawLine(xCand + xArr[i], y + yArr[i], xCand + xArr[i + 1],
	               y + yArr[i + 1]);
            i += 2;
          }

	}
  }

  /**
   * Each pair of entries is drawn twice: once dark, then once in the light colour one pixel over,
   * making a bevelled line. Horizontal strips flip x and shift the light line right; vertical
   * strips flip y, shift it down, and flip x for right-to-left reading.
   */
  private void _drawSeparator(Graphics g, int[] xArr, int[] yArr, int xCand, int y) {

	int i = 0;
        int direction = this.getActualReadingDirection();
        int xDir = 0;
        int yDir = 0;
        int xOff = 0;
        int yOff = 0;

        if (_isHorizontal) {
          yDir = 1;
          xDir = -1;
          xOff = -1;
        }
        else {
          xDir = (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) ? 1 : -1;
          yDir = -1;
          yOff = -1;
        }

	// For example, with the common tables on a horizontal strip, the x offsets are
	// {0,0,1,1,2,2,3,3,4,4}. The dark segments run (xCand, y), (xCand-1, y+1..y+2), and so on down
	// to (xCand-4, y+7).
	for(i = 0; i < xArr.length - 1; i=i+2){
	  g.setColor(_darkBorder);
          g.drawLine(xCand + xDir * xArr[i],
                     y + yDir * yArr[i],
                     xCand + xDir * xArr[i+1],
                     y + yDir * yArr[i+1]);
	  g.setColor(_lightBorder);
	  // Subtracting a -1 offset adds 1, so the highlight sits right of the dark line on horizontal
	  // strips and below it on vertical ones.
	  g.drawLine(xCand + xDir * xArr[i] - xOff, y + yDir * yArr[i] - yOff,
                     xCand + xDir * xArr[i + 1] - xOff, y + yDir * yArr[i + 1] - yOff);
	}
  }

  private void _drawOneTouchVerticalSplitter(Graphics g, int totalWidth, int leftLimit,
	int incr, int xPosIncr, int yPosIncr) {

        // Dots start 16 pixels down. The second half's dots start at firstEnd + 13, as in the
        // horizontal drawer.
        int yPos = 16;
        // start offset for the grippies of the second button
        int firstEnd = 8 + leftLimit + 7 + 7;

        boolean isFirstSelected = isFirstPressed();
        boolean isSecondSelected = isSecondPressed();
        int direction = getActualReadingDirection();
        boolean firstEnabled = isFirstEnabled();
        boolean secondEnabled = isSecondEnabled();

	int totHeight = this.getHeight();
	int halfWidth = this.getWidth() / 2;
	int halfHeight = totHeight / 2;

        int[] arrowXArr;
        int[] arrowYArr;
        int[] sepXArr;
        int[] sepYArr;
        int xPos;
        int firstArrowX;
        int secondArrowX;
        int firstArrowY;
        int secondArrowY;

        switch (totalWidth) {

        case 4:
                arrowXArr = _sXOffsetDimension4;
                arrowYArr = _sYOffsetDimension4;
                sepXArr = _sXOffsetSeparatorDimension4;
                sepYArr = _sYOffsetSeparatorDimension4;

                // The starting column of the dots is mirrored for right-to-left reading: 0 or 3 at
                // width 4, 0 or 4 at width 5, and either side of the centre otherwise.
                xPos = (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) ? 0 : 3;
                firstArrowX = 1;
                secondArrowX = 2;
                firstArrowY = 8;
                secondArrowY = totHeight - firstArrowY;
                break;

        case 5: 
                arrowXArr = _sXOffsetDimension5;
                arrowYArr = _sYOffsetDimension5;
                sepXArr = _sXOffsetSeparatorDimension5;
                sepYArr = _sYOffsetSeparatorDimension5;

                xPos = (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) ? 0 : 4;
                firstArrowX = 1;
                secondArrowX = 3;
                firstArrowY = 10;
                secondArrowY = totHeight - firstArrowY;
		break;

        default:
                arrowXArr = _sXOffsetCommon;
                arrowYArr = _sYOffsetCommon;
                sepXArr = _sXOffsetSeparatorCommon;
                sepYArr = _sYOffsetSeparatorCommon;

                xPos = (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) ? halfWidth - 2 : halfWidth + 1;
                firstArrowX = halfWidth - 2;
                secondArrowX = halfWidth + 1;
                firstArrowY = 12;
                secondArrowY = totHeight - firstArrowY;
                break;
        }

	// Left to right, the first arrow sits at row 6 drawn forward and the second near the bottom
	// drawn mirrored, with the separator anchored at column 1 just below the middle.
	if (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) {
          _drawArrow(g, arrowXArr, arrowYArr, firstArrowX, 6, _RIGHT, firstEnabled);
          _drawArrow(g, arrowXArr, arrowYArr, secondArrowX, totHeight - 5 + 1, _LEFT, secondEnabled);
          _drawSeparator(g, sepXArr, sepYArr, 1, halfHeight + 2);

	} else {

          // Right to left swaps the arrow columns and mirroring and anchors the separator at width
          // - 2. _drawSeparator also flips its x direction for this reading order.
          _drawArrow(g, arrowXArr, arrowYArr, secondArrowX, firstArrowY, _LEFT, firstEnabled);
          _drawArrow(g, arrowXArr, arrowYArr, firstArrowX, secondArrowY, _RIGHT, secondEnabled);
          _drawSeparator(g, sepXArr, sepYArr, totalWidth - 2, halfHeight + 2);

        }


        // For width 5 and up, xPos stays put because xPosIncr is 0, so both halves' dots share one
        // column.
        if (totalWidth >= 5) {
        	int count = incr;
        	while (count > 0) {
		         OracleThumbPainter.__drawGrippy(g, xPos, yPos, _highlight, 
					       _shadow, isFirstSelected, getActualReadingDirection());
        		 count--;
        		 xPos += xPosIncr;
        		 yPos += yPosIncr;
        	}

        	// The second loop keeps the column left by the first loop and restarts the row at
        	// firstEnd + 13.
        	int yPos2 = firstEnd + 5 + 7 + 1;
        	count = incr;

        	while (count > 0) {
		    	OracleThumbPainter.__drawGrippy(g, xPos, yPos2, _highlight,
		                                       _shadow, isSecondSelected, 
		                                       getActualReadingDirection());
        		count--;
        		xPos += xPosIncr;
        		yPos2 += yPosIncr;
        	}
        	return;
        }

        // thin splitter: grippies are drawn as single dots
        if (totalWidth == 4){
        	// At width 4 each dot is two pixels on columns 1 and 2, with the highlight side chosen
        	// by reading direction.
        	int count = incr;
        	while (count > 0) {
		        
                        if (direction == LocaleUtils.DIRECTION_LEFTTORIGHT) {
                          g.setColor(_highlight);
        	    	  g.drawLine(1, yPos + 1, 1, yPos + 1); 
			  g.setColor(_shadow);
			  g.drawLine(2, yPos + 2, 2, yPos + 2);
                        } else {
                          if (direction == LocaleUtils.DIRECTION_RIGHTTOLEFT){
                            g.setColor(_highlight);
        	     	    g.drawLine(2, yPos + 1, 2, yPos + 1);
                            g.setColor(_shadow);
                  	    g.drawLine(1, yPos + 2, 1, yPos + 2);
                          }
                        }
        		count--;
        		xPos += xPosIncr;
        		yPos += yPosIncr;
        	}

        	int yPos2 = firstEnd + 5 + 7 + 1;
        	count = incr;

        	while (count > 0) {
			if(direction == LocaleUtils.DIRECTION_LEFTTORIGHT){
                          g.setColor(_highlight);
                          g.drawLine(1, yPos2 + 1, 1, yPos2 + 1);
                          g.setColor(_shadow);
                          g.drawLine(2, yPos2 + 2, 2, yPos2 + 2);
                        } else {
		          g.setColor(_highlight);
		          g.drawLine(2, yPos2 + 1, 2, yPos2 + 1);
                          g.setColor(_shadow);
                          g.drawLine(1, yPos2 + 2, 1, yPos2 + 2);
                        }
                        count--;
                        xPos += xPosIncr;
                        yPos2 += yPosIncr;
                }
                return;
        }
  }

  /**
   * The event ID carries cmdType and the command string is empty. A null enumeration fires
   * nothing, and the same event object goes to every listener.
   */
  private void _fireActionPerformed(int cmdType){
                                                                                
    Enumeration listeners = _listenerManager.getListeners();
                                                                                
    if (listeners != null) {
      ActionEvent event = new ActionEvent(this, cmdType, "");
                                                                                
      while (listeners.hasMoreElements()) {
        ((ActionListener) listeners.nextElement()).actionPerformed(event);
      }
    }
  }

  /**
   * The first half is a rectangle ending 3 pixels before the middle, plus a wedge bounded by the
   * separator's slope. For example, with width 88 and height 10, midX is 44. At x = 43 the check
   * needs 6y < 36, so rows 1 to 5 belong to the first half. At x = 46 only row 1 does.
   */
  private boolean _isInFirstButton(int x, int y){

    boolean inRect;
    int direction = this.getActualReadingDirection();


    ////////////////////////////////////
    //  setup the comparison factor:
    ////////////////////////////////////
    if (_isHorizontal) {

      int midX  = this.getWidth() / 2;
      int border = this.getHeight();

        // in the rectangle
        inRect =  (y >= 0 && y < border - 1  && x >= 0 && x < midX - 3 );

      // Points in the rectangle need no slope test.
      if (inRect) return inRect;
      return 
         y > 0 && x > midX - 3 && 6 * y < (3 + midX - x) * (border - 1) ;
         
    } else {

	int midY = this.getHeight() / 2;
	int border = this.getWidth();

	// in the rectangle 
	inRect = x >= 0 && x < border - 1 && y >= 0 && y < midY - 3 ;

	if (inRect) return inRect;

	// Left to right, the wedge mirrors the horizontal test along y. Right to left flips both the
	// wedge's side and the inequality, so the slanted boundary mirrors left to right.
	if(direction == LocaleUtils.DIRECTION_LEFTTORIGHT)	// for LTR
	  return x > 0 && y > midY - 3 && 6 * x < (3 + midY - y ) * (border - 1) ;
	else 		// for RTL
	  return x < border - 1 && y > midY - 3 && 6 * x > (3 - midY + y ) * (border - 1) ;

    }
  }

  /**
   * Disarming on exit means a release outside the button fires nothing. The pressed flags stay set
   * until the release, so nothing fires then either.
   */
  private void _handleMouseExited(MouseEvent evt) {

    if (_oneTouchExpandable) { 
      setFirstArmed(false);
      setSecondArmed(false);
    } else {
      setButtonArmed(false);
    }
  }

  /**
   * In one-touch mode exactly one enabled half is armed, chosen by position; a disabled half's
   * flag is left unchanged.
   */
  private void _handleMouseEntered(MouseEvent evt){

    int x = evt.getX();
    int y = evt.getY();

    if (_oneTouchExpandable) {
      boolean inFirst = _isInFirstButton(x,y);

      if (isFirstEnabled()) setFirstArmed(inFirst);
      if (isSecondEnabled()) setSecondArmed(!inFirst);

    } else {
        if(isButtonEnabled()) {
    	     setButtonArmed(true);
    	}
    }

  }


  /**
   * Pressing sets one half's flag and clears the other's. Single-button mode does not check
   * position, since the whole area is one button.
   */
  private void _handleMousePressed(MouseEvent evt){

    int x = evt.getX();
    int y = evt.getY();

    if (_oneTouchExpandable) {
      boolean inFirst = _isInFirstButton(x,y);

      if (isFirstEnabled()) setFirstPressed(inFirst);
      if (isSecondEnabled()) setSecondPressed(!inFirst);
    } else {
        if(isButtonEnabled()) {
    	     setButtonPressed(true);
     	}
    }
  }

  private void _handleMouseReleased(MouseEvent evt){

    // A consumed release cancels the click. The pressed flags are cleared directly, bypassing the
    // setters, so no event fires; the repaint is needed because the setters' own repaint is
    // skipped.
    if(evt.isConsumed()) {
      // cancel the mouse clicked action
      _resetPressedState();
      this.repaint();

      return;
    }

    // Clearing pressed through the setters fires an event for any half that is still armed.
    if (_oneTouchExpandable) {
      if (isFirstEnabled()) setFirstPressed(false);
      if (isSecondEnabled()) setSecondPressed(false);
    } else {
        if(isButtonEnabled())
    	   setButtonPressed(false);
    }
  }


  /**
   * Moving keeps the armed half in step with the pointer, so pressing then releasing on the same
   * half fires it.
   */
  private void _handleMouseMoved(MouseEvent evt){

    int x = evt.getX();
    int y = evt.getY();

    if (_oneTouchExpandable) {
      boolean inFirst = _isInFirstButton(x, y);

      if (isFirstEnabled()) setFirstArmed(inFirst);
      if (isSecondEnabled()) setSecondArmed(!inFirst);

    } else { 
        if(isButtonEnabled())
    	     setButtonArmed(true);
    }
  }


  /**
   * In one-touch mode, dragging outside the bounds disarms both halves, so releasing there fires
   * nothing; x == width still counts as inside. Single-button mode does nothing on drag.
   */
  private void _handleMouseDragged(MouseEvent evt){

    int maxY = this.getHeight();
    int maxX = this.getWidth();
    int minX = 0;
    int minY = 0;
    int x = evt.getX();
    int y = evt.getY();

    if (_oneTouchExpandable) {

      if (x < minX || x > maxX || y < minY || y > maxY) {

        if (isFirstEnabled()) setFirstArmed(false);
        if (isSecondEnabled()) setSecondArmed(false);

      } else {
        boolean inFirst = _isInFirstButton(x, y);

        if (isFirstEnabled()) setFirstArmed(inFirst);
        if (isSecondEnabled()) setSecondArmed(!inFirst);
      }
    }
  }

  /**
   * Clears both pressed flags without repaint or events; the caller repaints.
   */
  private void _resetPressedState() {

    _firstPressed = false;
    _secondPressed = false;
  }


  /**
   * _drawArrow draws forward only for _RIGHT and _BOTTOM; the other two codes draw it mirrored.
   */
  private static final int _RIGHT = 1;
  private static final int _LEFT = 2;
  private static final int _TOP = 3;
  private static final int _BOTTOM = 4;

  private static final int _COMMON = 1;
  private static final int _SPECIAL_1 = 2;
  private static final int _SPECIAL_2 = 3;

  private static final int _GRIPPY_SIZE   = 3;
  private static final int _GRIPPY_GAP    = 5;
  /**
   * One dot plus its gap: 3 + 5 = 8 pixels per step.
   */
  private static final int _GRIPPY_STRIDE = _GRIPPY_SIZE  + _GRIPPY_GAP ;

  /**
   * Bounds for the thickness across the splitter, used by getButtonSize and getMinimumSize.
   */
  private static final int _MAX_SEC_BUTTON_SIZE   = 10;  // for both type
  private static final int _MIN_SEC_BUTTON_SIZE   = 4;   // for both type


  // for one touch splitter
  private static final int _ONETOUCH_MIN_GRIPPIES = 0;
  private static final int _ONETOUCH_MAX_GRIPPIES = 6;
  private static final int _ONETOUCH_ARROW_SIZE = 7;
  private static final int _ONETOUCH_BORDER_ARROW_SPACE = 5;
  private static final int _ONETOUCH_ARROW_GRIPPY_SPACE = 3;
  private static final int _ONETOUCH_GRIPPY_SEPARATOR_SPACE = 7;
  private static final int _ONETOUCH_SEPARATOR_SIZE = 6;  // (7-1)
  /**
   * One-touch lengths range from 50 to 88. The steps at 56 and 72 are derived below.
   */
  private static final int _ONETOUCH_MIN_BUTTON_SIZE = 50;
  private static final int _ONETOUCH_MAX_BUTTON_SIZE = 88;


  // for non one touch splitter
  private static final int _NON_ONETOUCH_MIN_GRIPPIES = 3;
  private static final int _NON_ONETOUCH_MAX_GRIPPIES = 7;
  private static final int _NON_ONETOUCH_BORDER_GRIPPY_SPACE = 7;
  /**
   * 2 * (7 + 3) + 5 * 2 + 3 = 33: two 7-pixel margins plus three 3-pixel dots and two 5-pixel
   * gaps.
   */
  private static final int _NON_ONETOUCH_MIN_BUTTON_SIZE = 2 *
                           (_NON_ONETOUCH_BORDER_GRIPPY_SPACE + _GRIPPY_SIZE) +
                           _GRIPPY_GAP * (_NON_ONETOUCH_MIN_GRIPPIES - 1) + 
                           _NON_ONETOUCH_MIN_GRIPPIES;
  /**
   * 33 + 4 * 8 = 65, room for four more dots, seven in total.
   */
  private static final int _NON_ONETOUCH_MAX_BUTTON_SIZE = _NON_ONETOUCH_MIN_BUTTON_SIZE +
                           4 *  _GRIPPY_STRIDE ;

  // button sizes from which more grippies are painted
  private static final int _ONETOUCH_FOUR_GRIPPY_SIZE = _ONETOUCH_MIN_BUTTON_SIZE + 22;
  /**
   * 50 + 6 = 56 is the first length with one dot per one-touch half; 50 + 22 = 72 gives two.
   */
  private static final int _ONETOUCH_TWO_GRIPPY_SIZE = _ONETOUCH_MIN_BUTTON_SIZE + 6;
  /**
   * Single-button lengths from 44 show 5 dots; getButtonSize's 49 falls in this band.
   */
  private static final int _NON_ONETOUCH_FIVE_GRIPPY_SIZE = 44; 
  /**
   * The constructor always overwrites this default from its orientation argument.
   */
  private boolean _isHorizontal = false;  // defaults to vertical 
  private boolean _oneTouchExpandable = false;


  // for handling button states: pressed, armed, enabled
  private boolean _firstPressed;
  /**
   * The mouse handlers always set this flag as the opposite of the first half's.
   */
  private boolean _secondPressed;
  private boolean _firstArmed;
  private boolean _secondArmed;
  /**
   * Both halves start enabled, so a new button responds without extra calls.
   */
  private boolean _firstEnabled = true;
  private boolean _secondEnabled = true;

  /**
   * Holds the ActionListeners that _fireActionPerformed notifies.
   */
  private ListenerManager _listenerManager = new ListenerManager();
  private UIDefaults _defaults = OracleUIUtils.getUIDefaults(this);

  // the colors change dynamically, so it cannot be static
  private Color _highlight = null;
  /**
   * Filled by updateUI; paintComponent, paintBorder and the drawers read these four colours.
   */
  private Color _shadow = null;
  private Color _darkBorder = null;
  private Color _lightBorder = null;


  // static arrays for fast drawing (offsets for drawing arrows and separators)
  private static final int[] _sXOffsetCommon  = new int[8];
  /**
   * Each table holds segment endpoints in pairs, with x and y tables of equal length read together
   * by _drawArrow or _drawSeparator.
   */
  private static final int[] _sYOffsetCommon  = new int[8];
  private static final int[] _sXOffsetDimension5 = new int[6];
  private static final int[] _sYOffsetDimension5 = new int[6];
  private static final int[] _sXOffsetDimension4 = new int[4];
  private static final int[] _sYOffsetDimension4 = new int[4];
  private static final int[] _sXOffsetSeparatorCommon  = new int[10];
  private static final int[] _sYOffsetSeparatorCommon  = new int[10];
  private static final int[] _sXOffsetSeparatorDimension5 = new int[6];
  private static final int[] _sYOffsetSeparatorDimension5 = new int[6];
  private static final int[] _sXOffsetSeparatorDimension4 = new int[4];
  private static final int[] _sYOffsetSeparatorDimension4 = new int[4];

  // static code to fill in the arrays
  static {

    // The common arrow tables give four segments, in 7-, 5-, 3- and 1-pixel columns at x offsets 0
    // to 3, forming a 4 x 7 triangle.
    _sXOffsetCommon[0] = 0; _sXOffsetCommon[1] = 0; 
    _sXOffsetCommon[2] = 1; _sXOffsetCommon[3] = 1; 
    _sXOffsetCommon[4] = 2; _sXOffsetCommon[5] = 2; 
    _sXOffsetCommon[6] = 3; _sXOffsetCommon[7] = 3; 

    _sYOffsetCommon[0] = 0; _sYOffsetCommon[1] = 6; 
    _sYOffsetCommon[2] = 1; _sYOffsetCommon[3] = 5; 
    _sYOffsetCommon[4] = 2; _sYOffsetCommon[5] = 4; 
    _sYOffsetCommon[6] = 3; _sYOffsetCommon[7] = 3; 

    // The size-5 and size-4 tables are smaller versions of the same triangle: 3 x 5 and 2 x 3.
    _sXOffsetDimension5[0] = 0; _sXOffsetDimension5[1] = 0; 
    _sXOffsetDimension5[2] = 1; _sXOffsetDimension5[3] = 1; 
    _sXOffsetDimension5[4] = 2; _sXOffsetDimension5[5] = 2; 

    _sYOffsetDimension5[0] = 0; _sYOffsetDimension5[1] = 4; 
    _sYOffsetDimension5[2] = 1; _sYOffsetDimension5[3] = 3; 
    _sYOffsetDimension5[4] = 2; _sYOffsetDimension5[5] = 2; 

    _sXOffsetDimension4[0] = 0; _sXOffsetDimension4[1] = 0; 
    _sXOffsetDimension4[2] = 1; _sXOffsetDimension4[3] = 1; 

    _sYOffsetDimension4[0] = 0; _sYOffsetDimension4[1] = 2; 
    _sYOffsetDimension4[2] = 1; _sYOffsetDimension4[3] = 1; 

    // The common separator tables give five segments that step one unit sideways per two units
    // along, for an 8-long slant.
    _sXOffsetSeparatorCommon[0] = 0; _sXOffsetSeparatorCommon[1] = 0; 
    _sXOffsetSeparatorCommon[2] = 1; _sXOffsetSeparatorCommon[3] = 2; 
    _sXOffsetSeparatorCommon[4] = 3; _sXOffsetSeparatorCommon[5] = 4; 
    _sXOffsetSeparatorCommon[6] = 5; _sXOffsetSeparatorCommon[7] = 6; 
    _sXOffsetSeparatorCommon[8] = 7; _sXOffsetSeparatorCommon[9] = 7; 

    _sYOffsetSeparatorCommon[0] = 0; _sYOffsetSeparatorCommon[1] = 0; 
    _sYOffsetSeparatorCommon[2] = 1; _sYOffsetSeparatorCommon[3] = 1; 
    _sYOffsetSeparatorCommon[4] = 2; _sYOffsetSeparatorCommon[5] = 2; 
    _sYOffsetSeparatorCommon[6] = 3; _sYOffsetSeparatorCommon[7] = 3; 
    _sYOffsetSeparatorCommon[8] = 4; _sYOffsetSeparatorCommon[9] = 4; 

    // The size-5 and size-4 separators are shorter slants of three and two segments.
    _sXOffsetSeparatorDimension5[0] = 0; _sXOffsetSeparatorDimension5[1] = 0; 
    _sXOffsetSeparatorDimension5[2] = 1; _sXOffsetSeparatorDimension5[3] = 1; 
    _sXOffsetSeparatorDimension5[4] = 2; _sXOffsetSeparatorDimension5[5] = 2; 

    _sYOffsetSeparatorDimension5[0] = 0; _sYOffsetSeparatorDimension5[1] = 0; 
    _sYOffsetSeparatorDimension5[2] = 1; _sYOffsetSeparatorDimension5[3] = 1; 
    _sYOffsetSeparatorDimension5[4] = 2; _sYOffsetSeparatorDimension5[5] = 2; 

    _sXOffsetSeparatorDimension4[0] = 0; _sXOffsetSeparatorDimension4[1] = 0; 
    _sXOffsetSeparatorDimension4[2] = 1; _sXOffsetSeparatorDimension4[3] = 1; 

    _sYOffsetSeparatorDimension4[0] = 0; _sYOffsetSeparatorDimension4[1] = 0; 
    _sYOffsetSeparatorDimension4[2] = 1; _sYOffsetSeparatorDimension4[3] = 1; 

  } 
}
