package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.button.ContinuousButtonModel;
import oracle.bali.ewt.elaf.EWTShuttleUI;
import oracle.bali.ewt.layout.EqualColumnLayout;
import oracle.bali.ewt.util.FocusUtils;
import oracle.bali.share.event.ListenerManager;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * Shuttle for moving items between two oracle.bali.ewt.shuttle.ItemPicker
 * implementations.
 *
 * @see ShuttleListener
 * @see ShuttleLayout
 * @see EWTShuttleUI
 */
public class Shuttle 
  extends LWComponent
  implements Accessible
{
  /**
   * Identifies the header for the "from" list.
   * 
   */
  public static final String FROM_HEADER_COMPONENT = "FromHeader";
  /**
   * Identifies the header for the "to" list.
   * 
   */
  public static final String TO_HEADER_COMPONENT = "ToHeader";
  
  /**
   * Identifies the footer for the "from" list.
   * 
   */
  public static final String FROM_FOOTER_COMPONENT = "FromFooter";
  /**
   * Identifies the footer for the "to" list.
   * 
   */
  public static final String TO_FOOTER_COMPONENT = "ToFooter";

  /**
   * Identifies the common footer area.
   * 
   */
  public static final String COMMON_FOOTER_COMPONENT = "CommonFooter";
  
  /**
   * Identifies the button area.
   * 
   */
  public static final String BUTTON_AREA_COMPONENT = "ButtonArea";

  /**
   * Specifies icons should be used for buttons.
   * 
   */
  public static final int ICON_MODE = 1;

  /**
   * Specifies text should be used for buttons.
   * 
   */
  public static final int TEXT_MODE = 1 << 1;

  /**
   * Specifies the 'move' button should be displayed.
   * 
   */
  public static final int MOVE_BUTTON = 1;

  /**
   * Specifies the 'move-all' button should be displayed.
   * 
   */
  public static final int MOVE_ALL_BUTTON = 1 << 1;

  /**
   * Specifies the 'remove' button should be displayed.
   * 
   */
  public static final int REMOVE_BUTTON = 1 << 2;

  /**
   * Specifies the 'remove-all' button should be displayed.
   * 
   */
  public static final int REMOVE_ALL_BUTTON = 1 << 3;

  /**
   * Specifies that shuttle items are 'moved' from 
   * one list to another.
   * 
   */
  public static final int MOVE_MODE = 0;

  /**
   * Specifies that shuttle items are just copied.
   * 
   */
  public static final int COPY_MODE = 1;


  /**
   * Whether the shuttle should continue to process selection
   * events.  This is used to improve performance when
   * selection must be manipulated between lists.
   * 
   */
  private boolean _ignoreSelectionEvents = false;

  private LayoutManager _horizontalButtonLayout;
  private LayoutManager _verticalButtonLayout;
  
  private ItemPicker _fromPicker;
  private ItemPicker _toPicker;

  private JPanel _shuttleButtons; // button container

  // button area: 
  private JButton _addButton;
  private JButton _removeButton;
  private JButton _addAllButton;
  private JButton _removeAllButton;

  // to reorder buttons:
  private JButton _toReorderUp;
  private JButton _toReorderDown;
  private JButton _toReorderTop;
  private JButton _toReorderBottom;

  // from reorder buttons:
  private JButton _fromReorderUp;
  private JButton _fromReorderDown;
  private JButton _fromReorderTop;
  private JButton _fromReorderBottom;

  private Header _fromHeader;
  private Header _toHeader;

  private int _buttonMode;
  private int _buttonsShown;
  private int _mode;

  private boolean _horizontalLayout = true;
  private boolean _reversed;
  private boolean _actualReversed;

  // button labels (currently only supported at a NLS level):
  private String[] _buttonLabels;  
  // reorder labels (currently only supported at a NLS level):
  private String[] _reoderLabels;
  private int[] _buttonMnemonics;

  private ShuttleHandler _handler;

  private ListenerManager _shuttleListeners;

  private int[] _actionMap;


  // default number of pixels between two buttons
  private static final int _INTERIOR_BUTTON_GAP = 3;

  // Layout manager for reordering buttons
  private static final LayoutManager _REORDER_LAYOUT =
                         new EqualColumnLayout(_INTERIOR_BUTTON_GAP); 


  // Indexes for button labels:
  private static final int _STRINGINDEX_MOVE           = 0; 
  private static final int _STRINGINDEX_MOVEALL        = 1;
  private static final int _STRINGINDEX_REMOVE         = 2;
  private static final int _STRINGINDEX_REMOVEALL      = 3;
  
  private static final int _STRINGINDEX_COPY           = 4;
  private static final int _STRINGINDEX_COPYALL        = 5;
  
  private static final int _STRINGINDEX_REORDER_UP_TTP    = 6;
  private static final int _STRINGINDEX_REORDER_DOWN_TTP  = 7;
  private static final int _STRINGINDEX_REORDER_TOP_TTP    = 8;
  private static final int _STRINGINDEX_REORDER_BOTTOM_TTP = 9;

  // used for checking the correctness of setButtonLabels(), setButtonMnemonics():
  private static final int _OLD_MNEMONIC_COUNT         = 6; 
  private static final int _MNEMONIC_COUNT             = 10;

  // Indexes for reorder label names:
  private static final int _REORDER_UP_NAME       = 0;
  private static final int _REORDER_DOWN_NAME     = 1;
  private static final int _REORDER_TOP_NAME      = 2;
  private static final int _REORDER_BOTTOM_NAME   = 3;

  private static final String _MOVE_KEY          = "SHUTTLE.MOVE";
  private static final String _REMOVE_KEY        = "SHUTTLE.REMOVE";
  private static final String _MOVE_ALL_KEY      = "SHUTTLE.MOVE_ALL";
  private static final String _REMOVE_ALL_KEY    = "SHUTTLE.REMOVE_ALL";
  private static final String _COPY_KEY          = "SHUTTLE.COPY";
  private static final String _COPY_ALL_KEY      = "SHUTTLE.COPY_ALL";
  private static final String _REORDER_UP_KEY    = "SHUTTLE.REORDER_UP";
  private static final String _REORDER_DOWN_KEY  = "SHUTTLE.REORDER_DOWN";
  private static final String _REORDER_TOP_KEY    = "SHUTTLE.REORDER_TOP";
  private static final String _REORDER_BOTTOM_KEY = "SHUTTLE.REORDER_BOTTOM";

  private static final String _TTP_REORDER_UP_KEY    = 
                                                 "SHUTTLE.REORDER_UP_TOOLTIP";
  private static final String _TTP_REORDER_DOWN_KEY  = 
                                                 "SHUTTLE.REORDER_DOWN_TOOLTIP";
  private static final String _TTP_REORDER_TOP_KEY    = 
                                                 "SHUTTLE.REORDER_TOP_TOOLTIP";
  private static final String _TTP_REORDER_BOTTOM_KEY = 
                                                 "SHUTTLE.REORDER_BOTTOM_TOOLTIP";
                                
  // --- in case some vm doesn't have AbstractButton.setIconTextGap(int)
  private static Method _sIconGapMethod;
  
  /**
   * Constructs a new <code>Shuttle</code> component.
   * 
   */  
  public Shuttle()
  {
    // In case 3rd parties forget to set a layout, we'll do it ourselves,
    // but we'll allow them to change the LayoutManager to a different
    // ShuttleLayout if they so wish.
    super.setLayout(_createLayoutManager());

    _buttonMode = ICON_MODE;
    _buttonsShown = MOVE_BUTTON|MOVE_ALL_BUTTON|REMOVE_BUTTON|REMOVE_ALL_BUTTON;

    _shuttleButtons = new JPanel();
    FocusUtils.setFocusable(_shuttleButtons, false);

    // Create the 4 shuttle buttons
    _addButton = _createButton();
    _removeButton = _createButton(); 
    _addAllButton = _createButton();
    _removeAllButton = _createButton();

    _loadCompatibleButtonLabels();
    _reoderLabels = _getLocalizedReorderLabels(
                              LocaleUtils.getDefaultableLocale(this));
    _updateButtonVisibility();

    // The layout manager sorts out where all the buttons need to go!
    _shuttleButtons.add(_addButton);
    _shuttleButtons.add(_addAllButton);
    _shuttleButtons.add(_removeButton);
    _shuttleButtons.add(_removeAllButton);
    add(_shuttleButtons, "ShuttleControl");

    updateUI();
  }

  /**
   * <b>INTERNAL ONLY</b> 
   */
  public void dispose()
  {
    if (_shuttleButtons == null)
    {
      return;
    }

    ItemPicker fromPicker = _fromPicker;
    setFromPicker(null);
    if (fromPicker != null && fromPicker instanceof ListPicker)
    {
      ((ListPicker)fromPicker).dispose();
    }
    _fromPicker = null;

    ItemPicker toPicker = _toPicker;
    setToPicker(null);
    if (toPicker != null && toPicker instanceof ListPicker)
    {
      ((ListPicker)toPicker).dispose();
    }
    _toPicker = null;

    _disposeReorderControls();

    if (_fromHeader != null)
    {
      _fromHeader.setHeader(null); 
      _fromHeader = null;
    }

    if (_toHeader != null)
    {
      _toHeader.setHeader(null);
      _toHeader = null;
    }
    _addButton.removeActionListener(_handler);
    _addButton = null;
    _removeButton.removeActionListener(_handler);
    _removeButton = null;
    _addAllButton.removeActionListener(_handler);
    _addAllButton = null;
    _removeAllButton.removeActionListener(_handler);
    _removeAllButton = null;
    _handler = null;
    _buttonLabels = null;
    _reoderLabels = null;
    _buttonMnemonics = null;
    _actionMap = null;
  
    if (_shuttleListeners != null)
    {
      Enumeration listeners = _shuttleListeners.getListeners();
      if (listeners != null)
      {
        while (listeners.hasMoreElements())
        {
          _shuttleListeners.removeListener((EventListener)listeners.nextElement());
        }
      }
    }
    _shuttleListeners = null;

    _shuttleButtons.removeAll();
    _shuttleButtons.setLayout(null);
    _shuttleButtons = null;

    removeAll();
    setLayout(null);
  }

  /**
   * Adds the given <code>ShuttleListener</code> implementation
   * which will be informed about shuttle activity.
   * 
   *
   * @see ShuttleListener#shuttleItemsMoved
   * @see ShuttleListener#shuttleItemsRemoved
   */
  public synchronized void addShuttleListener(ShuttleListener listener)
  {
    if (_shuttleListeners == null)
    {
      _shuttleListeners = new ListenerManager();
    }
    _shuttleListeners.addListener(listener);
  }

  /**
   * Removes a listener previously added by
   * {@link #addShuttleListener}.
   * 
   */
  public synchronized void removeShuttleListener(ShuttleListener listener)
  {
    if (_shuttleListeners != null)
    {
      _shuttleListeners.removeListener(listener);
    }
  }

  /**
   *  Sets the 'from' list to the given <code>ItemPicker</code>.
   *  If no 'from' header exists yet, a default header is created
   *  for the <code>ItemPicker</code>.
   *
   *  @see #getFromPicker()
   */
  public void setFromPicker(ItemPicker picker)
  {
    if (_fromPicker != null)
    {
      remove(_fromPicker.getComponent());
    }

    if (picker != null)
    {
      add(picker.getComponent(), "FromList");
      if (_fromHeader == null)
      {
        _fromHeader = new Header(this, picker, null, true);
        add(_fromHeader, FROM_HEADER_COMPONENT);
      }
    }
    if (_fromHeader != null)
    {
      _fromHeader.setItemPicker(picker);
    }
    _setFromPicker(picker);
  }

  /**
   *  Returns the 'from' <code>ItemPicker</code>.
   *
   *  @see #setFromPicker(ItemPicker)
   */
  public final ItemPicker getFromPicker()
  {
    return _fromPicker;
  }

  /**
   *  Sets the 'to' <code>ItemPicker</code>.
   *  If no 'to' header exists yet, a default header is created
   *  for the <code>ItemPicker</code>.
   *
   *  @see #getToPicker()
   */
  public void setToPicker(ItemPicker picker)
  {
    if (_toPicker != null)
    {
      remove(_toPicker.getComponent());
    }

    if (picker != null)
    {
      add(picker.getComponent(), "ToList");
      if (_toHeader == null)
      {
        _toHeader = new Header(this, picker, null, false);
        add(_toHeader, TO_HEADER_COMPONENT);
      }
    }
    if (_toHeader != null)
    {
      _toHeader.setItemPicker(picker);
    }
    _setToPicker(picker);
  }

  /**
   *  Returns the "to" <code>ItemPicker</code>
   *
   *  @see #setToPicker(ItemPicker)
   */
  public final ItemPicker getToPicker()
  {
    return _toPicker;
  }

  /**
   * Returns the component associated with the specified constraint.
   * @param component the constraint
   *        NOTE: to see supported constraints, see the static finals
   * @return Associated component; null, if not found
   * 
   * @see #FROM_HEADER_COMPONENT
   * @see #TO_HEADER_COMPONENT
   * @see #FROM_FOOTER_COMPONENT
   * @see #TO_FOOTER_COMPONENT
   * @see #BUTTON_AREA_COMPONENT
   */
  public Component getComponent(Object component)
  {
    if (component == FROM_HEADER_COMPONENT)
    {
      return _fromHeader == null ? null : _fromHeader.getUserHeader();
    }

    if (component == TO_HEADER_COMPONENT)
    {
      return _toHeader == null ? null : _toHeader.getUserHeader();
    }

    return _getLayout().getComponent(component);
  }
 
  /**
   * Use text buttons if <code>true</code>, icon buttons otherwise.
   * See {@link #setButtonDisplayMode}.
   *
   * @param useText Whether or not to use text buttons.
   * @see #setButtonDisplayMode
   */
  public void setUseTextButtons(boolean useText)
  {
    if (useText)
    {
      setButtonDisplayMode(TEXT_MODE);
    }
    else
    {
      setButtonDisplayMode(ICON_MODE);
    }
  }

  /**
   * Sets the button display mode.  The default is {@link #ICON_MODE}.
   *
   * @param buttonMode {@link #ICON_MODE}, {@link #TEXT_MODE} or both
   * @exception IllegalArgumentException if the mode is not valid
   */
  public void setButtonDisplayMode(int buttonMode)
  {
    if (buttonMode != _buttonMode)
    {
      if (buttonMode < ICON_MODE || buttonMode > (TEXT_MODE|ICON_MODE))
      {
        throw new IllegalArgumentException();
      }

      _buttonMode = buttonMode;
      _updateButtonContents();
      _updateReorderContents();

    }
  }

  /**
   * Returns the button display mode.  The default is {@link #ICON_MODE}.
   *
   * @return {@link #ICON_MODE}, {@link #TEXT_MODE} or both
   */
  public int getButtonDisplayMode()
  {
    return _buttonMode;
  } 

  /**
   * Returns whether or not text buttons should be used (icon by default).
   * See {@link #getButtonDisplayMode}
   *
   * @see #getButtonDisplayMode
   */
  public boolean getUseTextButtons()
  {
    return (_buttonMode & TEXT_MODE) != 0;
  }

  /**
   * Returns if the Shuttle is in horizontal or vertical layout.
   *
   */
  public boolean isHorizontalLayout()
  {
    return _horizontalLayout;
  }

  /**
   * Returns whether or not the layout of the shuttle is reversed from default.
   * By default the user list is on the left and a move is a move to the right.
   */
  public boolean isLayoutReversed()
  {
    return _reversed;
  }

  /**
   * Returns one of {@link #MOVE_MODE} or {@link #COPY_MODE}.
   */
  public int getMode()
  {
    return _mode;
  }
  

  /**
   * Sets the layout of the shuttle to be horizontal or vertical.
   * Fires a bi-directional AccessibleState Change notification of
   * AccessibleStates 'VERTICAL' and 'HORIZONTAL'
   *
   */
  public void setHorizontalLayout(boolean horizontal)
  {
    if (horizontal != _horizontalLayout)
    {
      _horizontalLayout = horizontal;
      _getLayout().setHorizontalLayout(_horizontalLayout);
      if (_horizontalLayout)
        _shuttleButtons.setLayout(_horizontalButtonLayout);
      else
        _shuttleButtons.setLayout(_verticalButtonLayout);

      _updateButtonContents();
      revalidate();
      AccessibleContext ac = this.accessibleContext;
      if (ac != null) {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              (horizontal
                               ? AccessibleState.VERTICAL
                               : AccessibleState.HORIZONTAL),
                              (horizontal
                               ? AccessibleState.HORIZONTAL
                               : AccessibleState.VERTICAL));
      }
    }
  }

  /**
   * Sets whether the layout of the shuttle is reversed from default.
   * By default the user list is on the left and a move is a move to the right.
   *
   * @see ShuttleLayout#setReverseLayout
   */
  public void setLayoutReversed(boolean reversed)
  {
    _reversed = reversed;
    
    // For a right-to-left reading direction the ShuttleLayout's sense of
    // reversal is the opposite of the requested one.
    if (getActualReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT)
      __setActualLayoutReversed(!reversed);
    else
      __setActualLayoutReversed(reversed);
  }

  /**
   * Sets the mode for this shuttle as either "move" or "copy" mode.
   * Accepted values are {@link #MOVE_MODE} or {@link #COPY_MODE}.
   * In "move" mode, items added to the user list will be removed
   * from the available item list.  When items are removed from the
   * user list, only selected items are moved back to the available
   * item list. 
   * 
   * @param mode one of {@link #MOVE_MODE}, or {@link #COPY_MODE}.
   * @exception IllegalArgumentException if the mode is not one of 
   * {@link #MOVE_MODE}, or {@link #COPY_MODE}.
   */
  public void setMode(int mode)
  {
    if ((mode != MOVE_MODE) && (mode != COPY_MODE))
    {
      throw new IllegalArgumentException();
    }
    
    if (mode != _mode)
    {
      _mode = mode;
      _updateButtonContents(); // buttons change names for copy mode
      _updateButtonMnemonics();
      revalidate();
    }
  }

  /**
   * Allows the user to control the Move All buttons.
   * @note If this property is <code>true</code>, the Move All and Remove All
   *       buttons will always be present.
   * 
   */
  public void setMoveAllAllowed(boolean allowed)
  {
    if (allowed)
    {
      setButtonsShown(_buttonsShown | MOVE_ALL_BUTTON | REMOVE_ALL_BUTTON);
    }
    else
    {
      setButtonsShown(_buttonsShown & ~MOVE_ALL_BUTTON & ~REMOVE_ALL_BUTTON);
    }
  }

  /**
   * Allows the user to control the visibility of the Move and Remove buttons.
   * 
   */
  public void setMoveAllowed(boolean allowed)
  {
    if (allowed)
    {
      setButtonsShown(_buttonsShown | MOVE_BUTTON | REMOVE_BUTTON);
    }
    else
    {
      setButtonsShown(_buttonsShown & ~MOVE_BUTTON & ~REMOVE_BUTTON);
    }
  }

  /**
   * Specifies the buttons displayed by the shuttle.
   * 
   * @param whichButtons The desired buttons
   * @see #getButtonsShown
   */ 
  public void setButtonsShown(int whichButtons)
  {
    if (whichButtons != _buttonsShown)
    {
      _buttonsShown = whichButtons;
      _actionMap = null; // the accessible actions follow the buttons

      _updateButtonVisibility();
    }
  }

  /**
   * Gets the labels displayed on the shuttle buttons. The array
   * returned is in the following order:
   * <table border="1">
   * <thead>
   *   <tr>
   *   <th>Array Index</th> <th>Button Description</th>
   *   </tr>
   * </thead>
   * <tbody>
   *   <tr> <td>0</td> <td>Move</td> </tr>
   *   <tr> <td>1</td> <td>Move All</td> </tr>
   *   <tr> <td>2</td> <td>Remove</td> </tr>
   *   <tr> <td>3</td> <td>Remove All</td> </tr>
   *   <tr> <td>4</td> <td>Copy</td> </tr>
   *   <tr> <td>5</td> <td>Copy All</td> </tr>
   *   <tr> <td>6</td> <td>Reorder Up</td> </tr>
   *   <tr> <td>7</td> <td>Reorder Down</td> </tr>
   *   <tr> <td>8</td> <td>Reorder Top</td> </tr>
   *   <tr> <td>9</td> <td>Reorder Bottom</td> </tr>
   * </tbody>
   * </table>
   * 
   * @return A <code>String</code> array
   */
  public String[] getButtonLabels()
  {
    if (_buttonLabels == null)
    {
      _loadCompatibleButtonLabels();
    }
    String[] labels = new String[_buttonLabels.length];
    System.arraycopy(_buttonLabels, 0, labels, 0, labels.length);
    return labels;
  }

  /**
   * Sets the labels displayed on the shuttle buttons. If labels are
   * set to null, the default labels are restored. Note that only the
   * button labels need to be localized and set by the user; any
   * applicable mnemonic will be determined from the button labels. Mnemonics
   * are obtained by scanning for the character '&amp;'. 
   * <p>
   * The first six labels are taken in the order Move, Remove, Move All,
   * Remove All, Copy, Copy All; any further labels are ignored and the
   * <i>reorder</i> tool tips are kept.
   * @param labels an array of at least 6 button labels
   * @exception IllegalArgumentException if the array of labels contains
   * fewer than 6 labels
   */
  public void setButtonLabels(String[] labels)
  {
    if (labels == null)
    {
      _loadCompatibleButtonLabels();
    }
    else
    {
      if (labels.length < _OLD_MNEMONIC_COUNT)
      {
        throw new IllegalArgumentException("Must provide all 6 button labels");
      }
      else
      {
        if (_buttonLabels == null)
        {
          _loadCompatibleButtonLabels(); // init the space for building arrays
        }
        _buttonLabels[_STRINGINDEX_MOVE]           = labels[0];
        _buttonLabels[_STRINGINDEX_REMOVE]         = labels[1];
        _buttonLabels[_STRINGINDEX_MOVEALL]        = labels[2];
        _buttonLabels[_STRINGINDEX_REMOVEALL]      = labels[3];
        _buttonLabels[_STRINGINDEX_COPY]           = labels[4];
        _buttonLabels[_STRINGINDEX_COPYALL]        = labels[5];
        
      }
    }
    _updateButtonContents();
    _updateButtonMnemonics();
  }

  /**
   * Gets the mnemonics that are used for the shuttle buttons. 
   * <p>
   * See {@link #getButtonLabels} for
   * the description of the array ordering. 
   * 
   */
  public int[] getButtonMnemonics()
  {
    int[] mnemonics = null;
    if (_buttonMnemonics != null)
    {
      mnemonics = new int[_MNEMONIC_COUNT];
      System.arraycopy(_buttonMnemonics, 0, mnemonics, 0, mnemonics.length);
    }
    else
    {
      mnemonics = _getDefaultMnemonics();
    }
    return mnemonics;
  }

  /**
   * Sets the mnemonics that are used for the shuttle buttons. 
   * <p> See {@link #getButtonLabels} for the description of the array 
   * ordering. 
   * If the mnemonics are of length 6, then the remaining last four
   * (<i>reorder</i>) mnemonics are cleared. 
   * If <code>mnemonics</code> is <code>null</code>, the default
   * mnemonics are used.
   * @param mnemonics an array of 6 or 10 button mnemonics
   * @exception IllegalArgumentException if the array does not 
   * contain 6 or 10 mnemonics
   * 
   */
  public void setButtonMnemonics(int[] mnemonics)
  {
    if (mnemonics != null && mnemonics.length == _OLD_MNEMONIC_COUNT)
    {
      int[] temp = new int[_MNEMONIC_COUNT];
      System.arraycopy(mnemonics, 0, temp, 0, _OLD_MNEMONIC_COUNT);
      temp[_STRINGINDEX_REORDER_UP_TTP] = KeyEvent.VK_UNDEFINED; 
      temp[_STRINGINDEX_REORDER_DOWN_TTP] = KeyEvent.VK_UNDEFINED;
      temp[_STRINGINDEX_REORDER_TOP_TTP] = KeyEvent.VK_UNDEFINED;
      temp[_STRINGINDEX_REORDER_BOTTOM_TTP] = KeyEvent.VK_UNDEFINED;
      mnemonics = temp;
    }
    if (mnemonics != null && mnemonics.length != _MNEMONIC_COUNT)
    {
      throw new IllegalArgumentException("wrong mnemonic count");
    }
    else
    {
      _buttonMnemonics = mnemonics;
      _updateButtonMnemonics();
     
      _updateButtonContents();  
      _updateReorderContents(); // ensures that tooltips are updated with 
                                // accelerators
    }
  }

  /**
   * Returns whether or not the Move-All and Remove-All buttons are enabled.
   *
   */
  public boolean isMoveAllAllowed()
  {
    // Both move-all and remove-all must be enabled for this value to be true.
    return ((_buttonsShown & MOVE_ALL_BUTTON) != 0)
           && ((_buttonsShown & REMOVE_ALL_BUTTON) != 0);
  }

  /**
   * Returns whether or not the Move and Remove buttons are enabled.
   * 
   */
  public boolean isMoveAllowed()
  {
    // Both move and remove must be enabled for this value to be true.
    return ((_buttonsShown & MOVE_BUTTON) != 0)
            && ((_buttonsShown & REMOVE_BUTTON) != 0);
  }

  /**
   * Obtains a bit field representing the visible shuttle buttons.
   * 
   * @see #setButtonsShown
   */
  public int getButtonsShown()
  {
    return _buttonsShown;
  }

  /**
   * Removes the specified component.
   * A component in the button area is removed from the button area;
   * a user header is replaced by the default header; any other
   * component is removed from the shuttle.
   * @param component The component to be removed
   */
  public void remove(Component component)
  {
    if (component != null &&
        component.getParent() == _shuttleButtons)
    {
      _shuttleButtons.remove(component);
      _updateButtonFocus();
    }
    else if (component != null &&
             component.getParent() instanceof Header)
    {
      ((Header)component.getParent()).setHeader(null);
      _updateButtonFocus();
    }
    else
    {
      _updateFooterVisiblity(component, false);
      super.remove(component);
    }
  }

  /**
   * Sets font for shuttle buttons.
   * @param font new font
   */
  public void setFont(Font font)
  {
    super.setFont(font);
    _updateButtonFonts();
  }

  /**
   * Updates the button fonts once the shuttle is displayable.
   */
  public void addNotify()
  {
    super.addNotify();
    _updateButtonFonts();
  }

  /**
   * Adds the specified component to this container.
   * A <code>null</code> constraint or "ButtonArea" adds the component to
   * the button area. Header constraints replace the header of the
   * respective list; footer constraints update the footer visibility.
   * 
   * @param comp the component to be added
   * @param constraints an object expressing layout constraints for this
   * component
   * @param index the position in the container's list at which to insert
   * the component, where <code>-1</code> 
   * means insert at the end
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    if (constraints == null || constraints == BUTTON_AREA_COMPONENT)
    {
       int buttonIndex = _shuttleButtons.getComponentCount();
       if (isMoveAllowed())
       {
         buttonIndex = buttonIndex - 2;
       }
       else if (isMoveAllAllowed())
       {
         buttonIndex = buttonIndex - 1;
       }

      _shuttleButtons.add(comp, buttonIndex);
      _updateButtonFocus();
      _updateButtonFonts();
      revalidate();
    }
    else
    {
      _getLayout(); // ensure the layout is the proper instance to avoid
                    // initialization problems
      Component oldComp = getComponent(constraints);

      if (constraints == FROM_HEADER_COMPONENT)
      {
        if (_fromHeader == null)
        {
          _fromHeader = new Header(this, _fromPicker, comp, true);
          comp = _fromHeader;
        }
        else if (comp != _fromHeader)
        {
          _fromHeader.setHeader(comp);
          _updateButtonFocus();
          return; // done in setHeader
        }
      }
      else if (constraints == TO_HEADER_COMPONENT)
      {
        if (_toHeader == null)
        {
          _toHeader = new Header(this, _toPicker, comp, false);
          comp = _toHeader;
        }
        else if (comp != _toHeader)
        {
          _toHeader.setHeader(comp);
          _updateButtonFocus();
          
          return; // done in setHeader
        }
      }
      
      super.addImpl(comp, constraints, index);

      if (oldComp != null)
      {
        super.remove(oldComp);
      }

      if (_updateFooterVisiblity(comp, true))
      {
        _updateButtonFocus();
      }
    }
  }

  /**
   * Return the name of the Shuttle UI class.
   *
   * @see javax.swing.JComponent#getUIClassID
   */
  public String getUIClassID()
  {
    return "EWTShuttleUI";
  }

  /**
   * Sets the layout manager for this container.
   * The layout must be a subclass of <code>ShuttleLayout</code>, otherwise
   * this method does nothing.
   *
   * @param mgr the specified layout manager
   * @see #getLayout
   */
  public void setLayout(LayoutManager mgr)
  {
    if (mgr instanceof ShuttleLayout)
    {
      super.setLayout(mgr);
    }
  }

  /**
   * Sets locale for this component and all its children.
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);

    if (_addButton !=null)
    {
      _loadCompatibleButtonLabels();
      _updateButtonContents(); // will set both text and icons (icons are 
                               // blanked out if not in icon mode)
 
      _updateButtonMnemonics(); // handles existence of mnemonic or not
      
    }
    if (_fromReorderUp != null || _toReorderUp != null)
    {
      _reoderLabels = _getLocalizedReorderLabels(locale);
      _updateReorderContents();
    }
  
    if (_fromHeader != null)
    {
      _fromHeader.loadButtonLabel();
    }

    if (_toHeader != null)
    {
      _toHeader.loadButtonLabel();
    }
  }

  /**
   * Sets enabled state for component and its children.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    Component[] children = getComponents();
    for (int i = 0; i < children.length; i++)
    {
      children[i].setEnabled(enabled);
    }
      if (_toReorderUp != null)
    {
      _toReorderUp.setEnabled(enabled);
      _toReorderDown.setEnabled(enabled);
    }
    if (_toReorderTop != null)
    {
      _toReorderTop.setEnabled(enabled);
      _toReorderBottom.setEnabled(enabled);
    }

    if (_fromReorderUp != null)
    {
      _fromReorderUp.setEnabled(enabled);
      _fromReorderDown.setEnabled(enabled);
    }
    if (_fromReorderTop != null)
    {
      _fromReorderTop.setEnabled(enabled);
      _fromReorderBottom.setEnabled(enabled);
    }
    Component[] buttons = _shuttleButtons.getComponents();
    for (int i = 0; i < buttons.length; i++)
    {
        buttons[i].setEnabled(enabled);
    }
    if (enabled)
    {
      _updateReorderButtonsEnabled(_toPicker, null); 

      if (_fromPicker != null)
      {
        _updateButtonsEnabled(_fromPicker);
      }
      if (_toPicker != null)
      {
        _updateButtonsEnabled(_toPicker);
      }
    }

  }

  /**
   * Removes all the components from the shuttle buttons panel and the header
   * components. Notifies the layout manager to remove the components.
   *
   * @see #remove
   */
  public void removeAll()
  {
    if (_shuttleButtons != null)
        _shuttleButtons.removeAll();

    _setFromPicker(null);
    _setToPicker(null);
    super.removeAll();
  }

  /**
   * Sets the next focusable component in this focus traversal cycle.
   */
  public void setNextFocusableComponent(Component next)
  {
    super.setNextFocusableComponent(next);
    _getLayout().updateFocusCycle();
  }

  /**
   *  Accessibility support in EWT is provided by extension/specialization
   * of <code>AccessibleContext</code>. Each EWT
   * component returns its <code>AccessibleContext</code> (if it has
   * one) from <code>getAccessibleContext</code>.
   * Most accessibility information returns <code>null</code> when queried
   * of a component (or its accessible context), implying the information
   * from the superclass's accessibleContext can be used.
   *
   * @see javax.accessibility.Accessible
   * @see javax.accessibility.AccessibleContext
   */
  public AccessibleContext getAccessibleContext()
  {
    // Return the AccessibleContext associated with this object.
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleShuttle(this);
    }
    return accessibleContext;
  }

  /**
   * Should be called if the Look and Feel has changed.
   * @see JComponent#updateUI
   */
  public void updateUI()
  {
    setUI((EWTShuttleUI)UIManager.getUI(this));
    EWTShuttleUI ui = (EWTShuttleUI)this.ui;
    _horizontalButtonLayout = ui.getHorizontalButtonLayout(this);
    _verticalButtonLayout = ui.getVerticalButtonLayout(this);
    if (_horizontalLayout)
      _shuttleButtons.setLayout(_horizontalButtonLayout);
    else
      _shuttleButtons.setLayout(_verticalButtonLayout);

    _updateButtonContents(); 
    _updateButtonMnemonics();
    _updateReorderContents();

    Color control = UIManager.getColor("control");
    if (_toReorderUp != null)
    {
      _toReorderUp.setBackground(control);
      _toReorderDown.setBackground(control);
    }
    if (_fromReorderUp != null)
    {
      _fromReorderUp.setBackground(control);
      _fromReorderDown.setBackground(control);
    }
    _updateButtonFonts();
  }

  protected String paramString()
  {
    String s = super.paramString();
    s += ", mode=" + (getMode() == MOVE_MODE ? "MOVE" : "COPY");
    s += ", horizontal=" + isHorizontalLayout();
    s += ", reverseLayout=" + isLayoutReversed();
    s += ", moveAllAllowed=" + isMoveAllAllowed();
    s += ", textLabels=" + getUseTextButtons();
    return s;
  }

  private void _updateButtonFonts()
  {
    Font font = getFont();
    if (font != null)
    {
      // buttons use a font 2 pts smaller than normal,
      // but not smaller than 10 if original was less than 12
      float buttonSize = font.getSize2D() - 2.0f;
      if (buttonSize < 10.0f)
        buttonSize = Math.min(font.getSize2D(), 10.0f);

      Font buttonFont = font.deriveFont(buttonSize);
      for (int i = 0; i < _shuttleButtons.getComponentCount(); i++)
      {
          _shuttleButtons.getComponent(i).setFont(buttonFont);
      }

      // set fonts for reorder buttons too:
      if (_toReorderUp != null)
      {
        _toReorderUp.setFont(buttonFont);
        _toReorderDown.setFont(buttonFont); 
        
      }
      if (_toReorderTop != null)
      {
        _toReorderTop.setFont(buttonFont);
        _toReorderBottom.setFont(buttonFont); 
      }
      if (_fromReorderUp != null)
      {
        _fromReorderUp.setFont(buttonFont);
        _fromReorderDown.setFont(buttonFont);
      }
      if (_fromReorderTop != null)
      {
        _fromReorderTop.setFont(buttonFont);
        _fromReorderBottom.setFont(buttonFont);
      }
    }
  }

  private void _setFromPicker(ItemPicker picker)
  {
    ItemPicker oldPicker = _fromPicker;
    _fromPicker = picker;
    _setPicker(oldPicker, _fromPicker, _toPicker, false);
  }

  private void _setToPicker(ItemPicker picker)
  {
    ItemPicker oldPicker = _toPicker;
    _toPicker = picker;
    _setPicker(oldPicker, _toPicker, _fromPicker, true);
  }

  private void _setPicker(ItemPicker oldPicker,
                          ItemPicker newPicker,
                          ItemPicker otherPicker,
                          boolean     toComponent )
  {
    ShuttleHandler handler = _getShuttleHandler(); 

    if (oldPicker != newPicker)
    {
      if (oldPicker != null)
      {
        oldPicker.removePropertyChangeListener(handler);
        oldPicker.removeActionListener(handler);
        // remove the reorder controls unless the new picker needs the
        // same kind of controls
        boolean rebuild = false;
        if (oldPicker instanceof Reorderable2)
          rebuild = !(newPicker instanceof Reorderable2);
        else if (oldPicker instanceof Reorderable)
          rebuild = (newPicker instanceof Reorderable2) ||
                    !(newPicker instanceof Reorderable);
        if (rebuild)
          _removeReorderControls(toComponent);
      }

      if (newPicker != null)
      {
        newPicker.addPropertyChangeListener(handler);
        newPicker.addActionListener(handler);

        // create the reorder controls unless the old picker already had
        // the same kind of controls
        boolean rebuild = false;
        if (newPicker instanceof Reorderable2)
          rebuild = !(oldPicker instanceof Reorderable2);
        else if (newPicker instanceof Reorderable)
          rebuild = (oldPicker instanceof Reorderable2) ||
                    !(oldPicker instanceof Reorderable);
        if (rebuild)
        {
          _createReorderControls(toComponent,
                                 newPicker instanceof Reorderable2);

          // Initialize the button enabled states.
          _updateButtonsEnabled(newPicker);
        }
        else
        {
          _updateButtonsEnabled(newPicker);
        }

        if (otherPicker != null)
        {
          _updateButtonsEnabled(otherPicker);
        }
      }
    }
  }

  private Component _getFromComponent()
  {
    return (_fromPicker != null) ? _fromPicker.getComponent() : null;
  }

  private Component _getToComponent()
  {
    return (_toPicker != null) ? _toPicker.getComponent() : null;
  }

  private Component _getShuttleControl()
  {
    return _getLayout().getShuttleControl();
  }

  private ShuttleLayout _getLayout()
  {
    return (ShuttleLayout)getLayout();
  }

  //
  // Create an appropriate ShuttleLayout instance.
  //
  private ShuttleLayout _createLayoutManager()
  {
    return new ShuttleLayout(this);
  }

  private JButton _createButton()
  {
    JButton button = new JButton("");
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.addActionListener(_getShuttleHandler());
    button.setMargin(new Insets(0, 2, 0, 2));
    
    // remove the gap between icon and text
    _setIconTextGap(button);
    
    return button;
  }

  private static void _setIconTextGap(AbstractButton button)
  {
   if (FocusUtils.areNewFocusAPIsAvailable())
    {
       // Sets a zero gap between icon and text.
       // Uses reflection in case the VM lacks AbstractButton.setIconTextGap.
       if (_sIconGapMethod == null)
       {
         try
         {
           _sIconGapMethod = 
              AbstractButton.class.getMethod(
                                                          "setIconTextGap", new Class[]
                                                          {
                                                            Integer.TYPE
                                                          });
         }
         catch (Exception e)
         {
          // if the VM does not support setIconTextGap, just leave it at default:
         }
       }

       if (_sIconGapMethod != null)
       {
         try
         {
           _sIconGapMethod.invoke(button, new Object[]
            {IntegerUtils.getInteger(0)});
         }
         catch (Exception e)
         {
          // if the VM does not support setIconTextGap, just leave it at default:
         }
       }
    }
  }
  
  private void _updateButtonVisibility()
  {
    _addAllButton.setVisible((_buttonsShown & MOVE_ALL_BUTTON) != 0);
    _removeAllButton.setVisible((_buttonsShown & REMOVE_ALL_BUTTON) != 0);
    _addButton.setVisible((_buttonsShown & MOVE_BUTTON) != 0);
    _removeButton.setVisible((_buttonsShown & REMOVE_BUTTON) !=0 );
    _updateButtonFocus();
  }

  private void _updateButtonFocus()
  {
    // Reset the focus relationship between all command buttons in the shuttle
    // - Button focus is always handled by the layout manager.
    // - And don't wrap from one button to the next!
    int count = _shuttleButtons.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      Component comp = _shuttleButtons.getComponent(i);
      if (comp instanceof JComponent)
      {
        ((JComponent)comp).setNextFocusableComponent(null);
      }
    }

    _getLayout().updateFocusCycle();
  }

  private void _loadButtonImage(JButton button, int index)
  {
    // The icon index is passed to the ui delegate, which supplies the icon.
    if (_isActualLayoutReversed())
    {
      index = (index + 2) % 4; // swaps the move-type indices
    }
    if (isHorizontalLayout() != true)
    {
      index = index + 4; // gives 4 more indices containing the vertical icons
    }

    EWTShuttleUI ui = (EWTShuttleUI)this.ui;
    button.setIcon(ui.getButtonIcon(this, index));
  }

  private void _updateButtonContents()
  {
    boolean isCopy = getMode() == Shuttle.COPY_MODE;
    String[] b = _buttonLabels;
  
    if ((_buttonMode & Shuttle.TEXT_MODE) != 0)
    {
               
      _addButton.setText(StringUtils.stripMnemonic(
                         isCopy ? b[_STRINGINDEX_COPY] :
                                  b[_STRINGINDEX_MOVE]));
      _addAllButton.setText(StringUtils.stripMnemonic(
                            isCopy ? b[_STRINGINDEX_COPYALL] :
                                     b[_STRINGINDEX_MOVEALL]));
      _removeButton.setText(StringUtils.stripMnemonic(
                                                   b[_STRINGINDEX_REMOVE]));
      _removeAllButton.setText(StringUtils.stripMnemonic(b[_STRINGINDEX_REMOVEALL]));
      //accelerator not appended here because tooltip is not being displayed.
      _addButton.setToolTipText(null); 
      _removeButton.setToolTipText(null);
      _addAllButton.setToolTipText(null);
      _removeAllButton.setToolTipText(null);
    }
    else
    {
      _addButton.setText(null);
      _removeButton.setText(null);
      _addAllButton.setText(null);
      _removeAllButton.setText(null);

      // the changes in mnemonics may be the only change in case of 
      // setButtonMnemonics
      _updateButtonMnemonics();
      
      // setting tool tips now
      String[] args = new String[2];
      String format = ResourceBundle.getBundle(
                          "oracle.bali.ewt.resource.JEWTBundle", 
                           LocaleUtils.getDefaultableLocale(this)).
                                                      getString(
              "SHUTTLE.BUTTON_TOOL_TIP");

      String label = null;
      args[0] = StringUtils.stripMnemonic(
                            isCopy ? b[_STRINGINDEX_COPY]
                                   : b[_STRINGINDEX_MOVE]);
      
      args[1] = _getAcceleratorString(_addButton.getMnemonic());
      label = ("".equals(args[1]) ? args[0] : 
                MessageFormat.format(format, args));
      _addButton.setToolTipText(label);
      args[0]  = StringUtils.stripMnemonic(
                             isCopy ? b[_STRINGINDEX_COPYALL] :
                             b[_STRINGINDEX_MOVEALL]);
      args[1] = _getAcceleratorString(_addAllButton.getMnemonic());
      label = ("".equals(args[1]) ? args[0] : MessageFormat.format(format, args));      
      _addAllButton.setToolTipText(label);
      args[0]  = StringUtils.stripMnemonic(b[_STRINGINDEX_REMOVE]);
      args[1] = _getAcceleratorString(_removeButton.getMnemonic());
      label = ("".equals(args[1]) ? args[0] : MessageFormat.format(format, args));      
      _removeButton.setToolTipText(label);
      args[0] = StringUtils.stripMnemonic(b[_STRINGINDEX_REMOVEALL]);
      args[1] = _getAcceleratorString(_removeAllButton.getMnemonic());
      label = ("".equals(args[1]) ? args[0] : MessageFormat.format(format, args));      
      _removeAllButton.setToolTipText(label);
    }

    if ((_buttonMode & Shuttle.ICON_MODE) != 0)
    {
      _loadButtonImage(_addButton, 0);
      _loadButtonImage(_removeButton, 2);
      _loadButtonImage(_addAllButton, 1);
      _loadButtonImage(_removeAllButton, 3);
    }
    else
    {
      _addButton.setIcon(null);
      _addAllButton.setIcon(null);
      _removeButton.setIcon(null);
      _removeAllButton.setIcon(null);
    }

    // Setting accessible names and descriptions of buttons to their
    // respective labels
    AccessibleContext ac = _addButton.getAccessibleContext();
    ac.setAccessibleName(StringUtils.stripMnemonic(
                         isCopy ? b[_STRINGINDEX_COPY]
                                : b[_STRINGINDEX_MOVE]));
    ac.setAccessibleDescription(ac.getAccessibleName());
      
    ac = _addAllButton.getAccessibleContext();
    ac.setAccessibleName(StringUtils.stripMnemonic(
                      isCopy ? b[_STRINGINDEX_COPYALL] 
                             : b[_STRINGINDEX_MOVEALL]));
    ac.setAccessibleDescription(ac.getAccessibleName());
      
    ac = _removeButton.getAccessibleContext();
    ac.setAccessibleName(StringUtils.stripMnemonic(b[_STRINGINDEX_REMOVE]));
    ac.setAccessibleDescription(ac.getAccessibleName());
      
    ac = _removeAllButton.getAccessibleContext();
    ac.setAccessibleName(StringUtils.stripMnemonic(b[_STRINGINDEX_REMOVEALL]));
    ac.setAccessibleDescription(ac.getAccessibleName());
  }

  private void _updateReorderContents()
  {
    if (_toReorderUp == null && _fromReorderUp == null) // no UI, or none yet
    {                                                   // for this set
      return;
    }

    EWTShuttleUI ui = (EWTShuttleUI)this.ui;
    boolean reversed = _isActualLayoutReversed();
    
    if (_buttonLabels == null)
    {
      _loadCompatibleButtonLabels(); // init the space for building arrays
    }
    String toolTipFormat = null;
    String[] args2 = null;
    String ttp = null;
    
    int[] mnemonics = _buttonMnemonics;
    if (mnemonics == null)
    {
      mnemonics = _getDefaultMnemonics();
    }
    
    if (_toReorderUp != null)
    {
      _toReorderUp.setMnemonic(mnemonics[_STRINGINDEX_REORDER_UP_TTP]);
      _toReorderDown.setMnemonic(mnemonics[_STRINGINDEX_REORDER_DOWN_TTP]);
      
      _toReorderUp.getAccessibleContext().setAccessibleName(StringUtils.
                                          stripMnemonic(_reoderLabels[_REORDER_UP_NAME]));
      _toReorderUp.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_UP_TTP]); 
      
      _toReorderDown.getAccessibleContext().setAccessibleName(StringUtils.
                                          stripMnemonic(_reoderLabels[_REORDER_DOWN_NAME]));
      _toReorderDown.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_DOWN_TTP]);
      if ((_buttonMode & Shuttle.ICON_MODE) != 0)
      {
        Icon icon = ui.getButtonIcon(this, (reversed ? 10 : 8));
        _toReorderUp.setIcon(icon);
        icon = ui.getButtonIcon(this, (reversed ? 11 : 9));
        _toReorderDown.setIcon(icon);
      }
      else
      {
        _toReorderUp.setIcon(null);
        _toReorderDown.setIcon(null);
      }

      if ((_buttonMode & Shuttle.TEXT_MODE) != 0)
      {
        _toReorderUp.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_UP_NAME]));
        _toReorderDown.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_DOWN_NAME]));
        // accelerator not appended here because tooltip is not being displayed.
      }
      else
      {
        _toReorderUp.setText(null);
        _toReorderDown.setText(null);
        // now enable the tool tips to display accelerators:
        args2 = new String[2];
        toolTipFormat = ResourceBundle.getBundle(
                                   "oracle.bali.ewt.resource.JEWTBundle",
                                   LocaleUtils.getDefaultableLocale(this)).
                                                                                       getString(
               "SHUTTLE.BUTTON_TOOL_TIP");


        args2[0] = _toReorderUp.getToolTipText();
        args2[1] = _getAcceleratorString(_toReorderUp.getMnemonic());
        ttp = ("".equals(args2[1]) ? 
                                 args2[0] : MessageFormat.format(toolTipFormat, 
                                                                 args2));  
        _toReorderUp.setToolTipText(ttp);
      
        args2[0] = _toReorderDown.getToolTipText();
        args2[1] = _getAcceleratorString(_toReorderDown.getMnemonic());
        ttp = ("".equals(args2[1]) ?
                                 args2[0] : MessageFormat.format(toolTipFormat, 
                                                                 args2)); 
        _toReorderDown.setToolTipText(ttp);
      }
    }


    if (_toReorderTop != null)
    {
      _toReorderTop.setMnemonic(mnemonics[_STRINGINDEX_REORDER_TOP_TTP]);
      _toReorderBottom.setMnemonic(mnemonics[_STRINGINDEX_REORDER_BOTTOM_TTP]);
      
      _toReorderTop.getAccessibleContext().setAccessibleName(StringUtils.
                                           stripMnemonic(_reoderLabels
                                                 [_REORDER_TOP_NAME]));
      _toReorderTop.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_TOP_TTP]); 
      
      
      _toReorderBottom.getAccessibleContext().setAccessibleName(StringUtils.
                                           stripMnemonic(_reoderLabels
                                                         [_REORDER_BOTTOM_NAME]));
      _toReorderBottom.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_BOTTOM_TTP]);
      
      if ((_buttonMode & Shuttle.ICON_MODE) != 0)
      {
        Icon icon = ui.getButtonIcon(this, (reversed ? 14 : 12));
        _toReorderTop.setIcon(icon);
        icon = ui.getButtonIcon(this, (reversed ? 15 : 13));
        _toReorderBottom.setIcon(icon);
      }
      else
      {
        _toReorderTop.setIcon(null);
        _toReorderBottom.setIcon(null);
      }

      if ((_buttonMode & Shuttle.TEXT_MODE) != 0)
      {
        _toReorderTop.setText(StringUtils.stripMnemonic(
                              _reoderLabels[_REORDER_TOP_NAME]));
        _toReorderBottom.setText(StringUtils.stripMnemonic(
                              _reoderLabels[_REORDER_BOTTOM_NAME]));
        // accelerator not appended here because tooltips not displayed
      }
      else
      {
        _toReorderTop.setText(null);
        _toReorderBottom.setText(null);
        // in case there has been a change to mnemonics - the tooltip updates:
        args2[0] = _toReorderTop.getToolTipText();
        args2[1] = _getAcceleratorString(_toReorderTop.getMnemonic());
        ttp = ("".equals(args2[1]) ? args2[0] : 
               MessageFormat.format(toolTipFormat, args2)); 
        _toReorderTop.setToolTipText(ttp);

        args2[0] = _toReorderBottom.getToolTipText();
        args2[1] = _getAcceleratorString(_toReorderBottom.getMnemonic());
        ttp = ("".equals(args2[1]) ?
                               args2[0] : 
                               MessageFormat.format(toolTipFormat, args2)); 
        _toReorderBottom.setToolTipText(ttp);
      }
    }

    if (_fromReorderUp != null)
    {
      if ((_buttonMode & Shuttle.ICON_MODE) != 0)
      {
        Icon icon = ui.getButtonIcon(this, (reversed ? 8 : 10));
        _fromReorderUp.setIcon(icon);
        icon = ui.getButtonIcon(this, (reversed ? 9 : 11));
        
        _fromReorderDown.setIcon(icon);
      }
      else
      {
        _fromReorderUp.setIcon(null);
        _fromReorderDown.setIcon(null);
      }

      if ((_buttonMode & Shuttle.TEXT_MODE) != 0)
      {
       _fromReorderUp.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_UP_NAME]));
       _fromReorderDown.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_DOWN_NAME]));
       
      }
      else
      {
        _fromReorderUp.setText(null);
        _fromReorderDown.setText(null);
      }
      
      _fromReorderUp.getAccessibleContext().setAccessibleName(
                                              _reoderLabels[_REORDER_UP_NAME]);
      _fromReorderUp.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_UP_TTP]);
      
      _fromReorderDown.getAccessibleContext().setAccessibleName(
                                              _reoderLabels[_REORDER_DOWN_NAME]);
      _fromReorderDown.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_DOWN_TTP]);
    }

    if (_fromReorderTop != null)
    {
      if ((_buttonMode & Shuttle.ICON_MODE) != 0)
      {
        Icon icon = ui.getButtonIcon(this, (reversed ? 12 : 14));
        _fromReorderTop.setIcon(icon); 
        icon = ui.getButtonIcon(this, (reversed ? 13 : 15));
        _fromReorderBottom.setIcon(icon);
      }
      else
      {
        _fromReorderTop.setIcon(null);
        _fromReorderBottom.setIcon(null);
      }
  
      if ((_buttonMode & Shuttle.TEXT_MODE) != 0)
      {
        _fromReorderTop.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_TOP_NAME]));
        _fromReorderBottom.setText(StringUtils.stripMnemonic(_reoderLabels[_REORDER_BOTTOM_NAME]));

      }
      else
      {
        _fromReorderTop.setText(null);
        _fromReorderBottom.setText(null);
      }
      _fromReorderTop.getAccessibleContext().setAccessibleName(_reoderLabels[_REORDER_TOP_NAME]);
      _fromReorderTop.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_TOP_TTP]);
      
      _fromReorderBottom.getAccessibleContext().setAccessibleName(_reoderLabels[_REORDER_BOTTOM_NAME]);
      _fromReorderBottom.setToolTipText(_buttonLabels[_STRINGINDEX_REORDER_BOTTOM_TTP]);
    }
  }

  //
  // Is the layout actually reversed (for directed transfers).
  //
  private boolean _isActualLayoutReversed()
  {
    return _actualReversed;
  }

  //
  // Set the actually reversed state
  //
  void __setActualLayoutReversed(boolean state)
  {
    if (_actualReversed != state)
    {
      _actualReversed = state;
      _getLayout().setReverseLayout(_actualReversed);
      // orientation of the arrows change:
      _updateButtonContents();
      _updateReorderContents();
      revalidate();
      
    }
  }
  
  private void _updateReorderButtonsEnabled(ItemPicker picker, JButton defTar)
  {
    if (picker instanceof Reorderable && !_ignoreSelectionEvents)
    {
      Reorderable r = (Reorderable)picker;
      if (r == _fromPicker)
      {
        _updateReorderButtons(r, _fromPicker, _fromReorderUp, _fromReorderDown,
                  _fromReorderTop, _fromReorderBottom);
      }
      else
      {
        _updateReorderButtons(r, _toPicker, _toReorderUp, _toReorderDown,
                  _toReorderTop, _toReorderBottom);
      }
    }
  }

  private void _updateReorderButtons(final Reorderable reorderable,
                                ItemPicker picker,
                                JButton       reorderUp,
                                JButton       reorderDown,
                                JButton       reorderTop,
                                JButton       reorderBottom)
  {
    Component focusOwner = SwingUtilities.findFocusOwner(this);

    // Determine where to move focus.
    Component targetFocus = focusOwner;
    // a disabled shuttle keeps its reorder buttons disabled
    boolean up = isEnabled() && reorderable.isSelectionUpwardlyMobile();
    boolean down = isEnabled() && reorderable.isSelectionDownwardlyMobile();
    boolean top = false, bottom = false;
    if (reorderable instanceof Reorderable2)
    {
      Reorderable2 reorderable2 = (Reorderable2)reorderable;
      top = isEnabled() && reorderable2.isSelectionTopMobile();
      bottom = isEnabled() && reorderable2.isSelectionBottomMobile();
    }
    if ((focusOwner == reorderUp && !up) ||
             (reorderTop != null && (focusOwner == reorderTop && !top)))
    {
      if (down)
        targetFocus = reorderDown;
      else
        targetFocus =
          ShuttleLayout.__getFocusableComponent(picker.getComponent());
    }
    else if ((focusOwner == reorderDown && !down) ||
             (reorderBottom != null && (focusOwner == reorderBottom && !bottom)))
    {
      if (up)
        targetFocus = reorderUp;
      else
        targetFocus =
          ShuttleLayout.__getFocusableComponent(picker.getComponent());
    }
    else
      targetFocus = focusOwner;

    // Update button state.
    reorderUp.setEnabled(up);
    reorderDown.setEnabled(down);
    if (reorderTop != null)
      reorderTop.setEnabled(top);
    if (reorderBottom != null)
      reorderBottom.setEnabled(bottom);

    // Restore focus.  Be very careful about *not* moving the focus - moving
    // the (popup) focus on Unix appears to have the unfortunate side-effect
    // of popping down the popup.  So only move it if we were really made
    // invalid!
    if (focusOwner == reorderTop || focusOwner == reorderBottom)
    {
      if (targetFocus != null)
      {
        // Can't call requestFocus directly - button has actually
        // moved, but hasn't received a paint yet, so we must invokeLater
        final Component focusTarget = targetFocus;        
        SwingUtilities.invokeLater(new Runnable()
        {
          boolean _first = true;
          public void run()
          {
            focusTarget.requestFocus();
            if (_first)
            {
              _first = false;
              // Component may have moved again (e.g. the from top/bottom button)
              // so once more.
              SwingUtilities.invokeLater(this);
            }
          }
        });
      }
    }
    else if (focusOwner != targetFocus)
    {
      if (targetFocus != null)
      {
        targetFocus.requestFocus();
      }
    }
  }


  private void _updateButtonsEnabled(ItemPicker picker)
  {
    if (_ignoreSelectionEvents)
    {
      return;
    }

    AbstractButton addButton;
    AbstractButton addAllButton;

    if (picker == _fromPicker)
    {
      addButton = _addButton;
      addAllButton = _addAllButton;
    }
    else
    {
      addButton = _removeButton;
      addAllButton = _removeAllButton;
    }

    _updateReorderButtonsEnabled(picker, null);
    
    boolean addAllEnabled = isEnabled() && picker.isSelectableItemPresent();

    // Because this may be an ItemPicker with a restricted list of items from
    // which it can be copied, addEnabled should not just be
    // addAllEnabled, but something more intelligent.  If the selected items
    // can be copied into the toPicker, then indeed addEnabled is true.
    boolean addEnabled = isEnabled() && picker.isItemSelected();
    if (picker == _fromPicker && _toPicker != null)
    {
      boolean isSelection = addEnabled; // are there selected items?
      DataFlavor[] flavors = picker.getSelectionDataFlavors();

      // Add button is enabled only if there is an item selected, *and*
      // that selection can be copied into _toPicker.
      if (addEnabled && flavors != null)
      {
        addEnabled = _toPicker.canAcceptFlavors(flavors);
      }

      // Add All is similar to above. But if there is a selection and it
      // can't be copied, addAll must be disabled.
      if (addAllEnabled && (addEnabled || !isSelection))
      {
        if (flavors != null)
        {
          addAllEnabled = _toPicker.canAcceptFlavors(flavors);
        }
      }
      else
      {
        addAllEnabled = false;
      }
    }

    Component focus = SwingUtilities.findFocusOwner(this);

    addAllButton.setEnabled(addAllEnabled);
    addButton.setEnabled(addEnabled);

    // Should we restore focus?
    Component target = null;
    if (focus == addButton && !addEnabled)
    {
      if (addButton == _addButton)
      {
        if (_toPicker != null)
        {
          Container toContainer = (Container)_toPicker.getComponent();
          target = FocusUtils.getFirstFocusableComponent(toContainer);
        }
      }
      else if (addButton == _removeButton)
      {
        if (_fromPicker != null)
        {
          Container fromContainer = (Container)_fromPicker.getComponent();
          target = FocusUtils.getFirstFocusableComponent(fromContainer);
        }
      }
    }
    else if (focus == addAllButton && !addAllEnabled)
    {
      if (addAllButton == _addAllButton)
      {
        if (_toPicker != null)
        {
          Container toContainer = (Container)_toPicker.getComponent();
          target = FocusUtils.getFirstFocusableComponent(toContainer);
        }
      }
      else if (addAllButton == _removeAllButton)
      {
        if (_fromPicker != null)
        {
          Container fromContainer = (Container)_fromPicker.getComponent();
          target = FocusUtils.getFirstFocusableComponent(fromContainer);
        }
      }
    }

    if (target != null)
    {
      final Component focusTarget = target;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          focusTarget.requestFocus();
        }
      });
    }

    _updateButtonFocus();
  }

  private boolean _addItems()
  {
    ItemPicker fromPicker = _fromPicker;
    ItemPicker toPicker = _toPicker;

    DataFlavor[] flavors = fromPicker.getSelectionDataFlavors();
    if (flavors == null || toPicker.canAcceptFlavors(flavors))
    {
      toPicker.deselectAll();
      boolean wasCopied = toPicker.addSelectedItems(fromPicker.getSelectedItems());
      // copy doesn't remove
      if (_mode == MOVE_MODE && wasCopied)
        fromPicker.removeSelectedItems();
      return true;
    }
    return false;
  }

  private boolean _removeItems()
  {

    ItemPicker fromPicker = _fromPicker;
    ItemPicker toPicker = _toPicker;

    boolean wasCopied = true;
    if (_mode == MOVE_MODE)
    {
      wasCopied = fromPicker.addSelectedItems(toPicker.getSelectedItems());
    }
    if (wasCopied)
    {
      toPicker.removeSelectedItems();
      return true;
    }

    return false;
  }

  private ShuttleHandler _getShuttleHandler()
  {
    if (_handler == null)
    {
      _handler = new ShuttleHandler();
    }
    return _handler;
  }


  /**
   * Process a ShuttleEvent.
   */
  protected void processShuttleEvent(ShuttleEvent e)
  {
    int id = e.getID();
    ListenerManager listeners = _shuttleListeners;
    if (listeners != null)
    {
      Enumeration elements = listeners.getListeners();
      if (elements != null)
      {
        while (elements.hasMoreElements())
        {
          ShuttleListener listener = 
                  (ShuttleListener)elements.nextElement();
          // 2000-2003: moved/copied, 2004-2005: removed, 2006-2007: reordered
          switch (id)
          {
            case 2000:
            case 2001:
            case 2002:
            case 2003:
              listener.shuttleItemsMoved(e);
              break;
              
            case 2004:
            case 2005:
              listener.shuttleItemsRemoved(e);
              break;

            case 2006:
            case 2007:
              listener.shuttleItemsReordered(e);
              break;
          }
        }
      }
    }
  }

  /**
   * Gets the EWT shuttle labels for the given locale. The array of shuttle
   * labels returned is in the following order:
   * <ul>
   *   <li> Move
   *   <li> Move All
   *   <li> Remove
   *   <li> Remove All
   *   <li> Copy
   *   <li> Copy All
   *   <li> Move Up
   *   <li> Move Down
   *   <li> Move Top
   *   <li> Move Bottom
   * </ul>
   * @return A <code>String</code> array of 10 labels.
   */
  protected String[] getLocalizedLabels(Locale l)
  {
    if (l == null)
    {
      l = Locale.getDefault();
    }
    ResourceBundle rb = ResourceBundle.getBundle("oracle.bali.ewt.resource.JEWTBundle", l);
    String[] array = new String[_MNEMONIC_COUNT];
    array[_STRINGINDEX_MOVE]        = rb.getString(_MOVE_KEY);
    array[_STRINGINDEX_REMOVE]      = rb.getString(_REMOVE_KEY);
    
    array[_STRINGINDEX_MOVEALL]     = rb.getString(_MOVE_ALL_KEY);
    array[_STRINGINDEX_REMOVEALL]   = rb.getString(_REMOVE_ALL_KEY);
    
    array[_STRINGINDEX_COPY]        = rb.getString(_COPY_KEY);
    array[_STRINGINDEX_COPYALL]     = rb.getString(_COPY_ALL_KEY);
    
    array[_STRINGINDEX_REORDER_UP_TTP]    = rb.getString(_TTP_REORDER_UP_KEY);
    array[_STRINGINDEX_REORDER_DOWN_TTP]  = rb.getString(_TTP_REORDER_DOWN_KEY);
    array[_STRINGINDEX_REORDER_TOP_TTP]    = rb.getString(_TTP_REORDER_TOP_KEY);
    array[_STRINGINDEX_REORDER_BOTTOM_TTP] = rb.getString(_TTP_REORDER_BOTTOM_KEY);
                                       
    return array;
  }

  private void _disposeReorderControls()
  {
    ShuttleHandler handler = _handler;

    if (_toReorderUp != null)
    {
      _toReorderUp.removeActionListener(handler);
      _toReorderUp.setModel(null);
      _toReorderUp = null;
    }
    if (_toReorderDown != null)
    {
      _toReorderDown.removeActionListener(handler);
      _toReorderDown.setModel(null);
      _toReorderDown = null;
    }

    if (_fromReorderUp != null)
    {
      _fromReorderUp.removeActionListener(handler);
      _fromReorderUp.setModel(null);
      _fromReorderUp = null;
    }
    if (_fromReorderDown != null)
    {
      _fromReorderDown.removeActionListener(handler);
      _fromReorderDown.setModel(null);
      _fromReorderDown = null;
    }
    
    if (_toReorderTop != null)
    {
     _toReorderTop.removeActionListener(handler);
     _toReorderTop = null;
    }
    if (_toReorderBottom != null)
    {
       _toReorderBottom.removeActionListener(handler);
       _toReorderBottom = null;
    }
    
    if (_fromReorderTop != null)
    {
       _fromReorderTop.removeActionListener(handler);
       _fromReorderTop = null;
    }
    if (_fromReorderBottom != null)
    {
       _fromReorderBottom.removeActionListener(handler);
       _fromReorderBottom = null;
    }


  }

  private void _createReorderControls(boolean toComponent, boolean topBottom)
  {
    ShuttleHandler handler = _getShuttleHandler();

    JButton reorderUp = new JButton();
    reorderUp.setHorizontalTextPosition(SwingConstants.CENTER);
    reorderUp.setVerticalTextPosition(SwingConstants.BOTTOM);
    reorderUp.setMargin(new Insets(0, 2, 0, 2));

    reorderUp.addActionListener(handler);
    reorderUp.setModel(new ShuttleButtonModel(this, reorderUp));
    _setIconTextGap(reorderUp);
    JButton reorderDown = new JButton();
    reorderDown.setHorizontalTextPosition(SwingConstants.CENTER);
    reorderDown.setVerticalTextPosition(SwingConstants.BOTTOM);
    reorderDown.setMargin(new Insets(0, 2, 0, 2));

    reorderDown.addActionListener(handler);
    reorderDown.setModel(new ShuttleButtonModel(this, reorderDown));
    _setIconTextGap(reorderDown);
    Container container = new JPanel(_REORDER_LAYOUT);
    FocusUtils.setFocusable(container, false);

    container.add(reorderUp);
    container.add(reorderDown);

    reorderUp.addFocusListener(handler);
    reorderDown.addFocusListener(handler);
    
    JButton reorderTop = null;
    JButton reorderBottom = null;
    
    if (topBottom)
    {
      reorderTop = new JButton();
      reorderTop.setHorizontalTextPosition(SwingConstants.CENTER);
      reorderTop.setVerticalTextPosition(SwingConstants.BOTTOM);
      reorderTop.setMargin(new Insets(0, 2, 0, 2));

      reorderTop.addActionListener(handler);
      container.add(reorderTop, 0); // adds on far left
      _setIconTextGap(reorderTop);
    
      reorderBottom = new JButton();
      reorderBottom.setHorizontalTextPosition(SwingConstants.CENTER);
      reorderBottom.setVerticalTextPosition(SwingConstants.BOTTOM);
      reorderBottom.setMargin(new Insets(0, 2, 0, 2));

      reorderBottom.addActionListener(handler);
      container.add(reorderBottom); // adds on far right
      _setIconTextGap(reorderBottom);
    }

    if (toComponent)
    {
      _toReorderUp = reorderUp;
      _toReorderDown = reorderDown;
      _toReorderTop = reorderTop;
      _toReorderBottom = reorderBottom;
      add(container, "ToReorderControl");
    }
    else
    {
      _fromReorderUp = reorderUp;
      _fromReorderDown = reorderDown;
      _fromReorderTop = reorderTop;
      _fromReorderBottom = reorderBottom;
      add(container, "FromReorderControl");
    }

    // Set mnemonics, tooltips, icons
    _updateReorderContents();

    ItemPicker picker;
    if (toComponent)
    {
      picker = _toPicker;
      _updateReorderButtonsEnabled(picker, null);
    }
    else
    {
      picker = _fromPicker;
      _updateReorderButtonsEnabled(picker, null);
    }

    _updateButtonFonts();
  }

  private void _removeReorderControls(boolean isToComponent)
  {
    Container root = null;
    if (isToComponent)
    {
      root = _toReorderUp.getParent();
      _toReorderDown = null;
      _toReorderUp = null;
      _toReorderBottom = null;
      _toReorderTop = null;
    }
    else
    {
      root = _fromReorderUp.getParent();
      _fromReorderDown = null;
      _fromReorderUp = null;
      _fromReorderBottom = null;
      _fromReorderTop = null;
    }
    
    remove(root);
  }

  private boolean _processMove()
  {
    boolean processed = false;
    if (_fromPicker != null && _toPicker != null)
    {
      if (_fromPicker.isItemSelected())
      {
        Transferable[] itemsM = _fromPicker.getSelectedItems();
        _ignoreSelectionEvents = true;
        try
        {
          processed = _addItems();
        }
        finally
        {
          _ignoreSelectionEvents = false;
         }
        if (processed)
        {
          if (_mode == Shuttle.MOVE_MODE)
          {
            processShuttleEvent(new ShuttleEvent(this,
                                                 2000,
                                                 itemsM));
          }
          else
          {
            processShuttleEvent(new ShuttleEvent(this,
                                                 2002,
                                                 itemsM));
          }
        }
      }
      _updateShuttleButtonsEnabled();
    }
    return processed;
 }

  private boolean _processRemove()
  {
    boolean processed = false;
    if ((_fromPicker != null) && (_toPicker != null))
    {
      if (_toPicker.isItemSelected())
      {
        Transferable[] itemsR = _toPicker.getSelectedItems();
        _ignoreSelectionEvents = true;
        try
        {
          processed = _removeItems();
        }
        finally
        {
          _ignoreSelectionEvents = false;
        }
        if (processed)
        {
          processShuttleEvent(new ShuttleEvent(this,
                                             2004,
                                             itemsR));
        }
      }
      _updateShuttleButtonsEnabled();
    }
    
    return processed;
    
  }

  private boolean _processMoveAll()
  {
    boolean processed = false;
    if ((_fromPicker != null) && (_toPicker != null))
    {
      // Move all selectable items.
      DataFlavor[] flavors = _fromPicker.getSelectionDataFlavors();
      if (flavors == null || _toPicker.canAcceptFlavors(flavors))
      {
        _toPicker.deselectAll();
        Transferable[] itemsMA = _fromPicker.getAllSelectableItems();
        boolean wasCopied = 
                _toPicker.addSelectedItems(itemsMA); 
        if (_mode == MOVE_MODE && wasCopied)
        {
          _fromPicker.removeAllSelectableItems();
        }
        if (wasCopied)
        {
          processed = true;
          if (_mode == MOVE_MODE)
          {
            processShuttleEvent(new ShuttleEvent(this,
                                               2001,
                                               itemsMA));
          }
          else
          {
            processShuttleEvent(new ShuttleEvent(this,
                                               2003,
                                               itemsMA));
          }
        }

      }
      _updateShuttleButtonsEnabled();
    }
    return processed;
  }

  private boolean _processRemoveAll()
  {
    if ((_fromPicker != null) && (_toPicker != null))
    {
      // Remove all selectable items of the "to" list.

      boolean processed = _mode == COPY_MODE; // nothing to copy back in copy mode
      _fromPicker.deselectAll();
      Transferable[] itemsRA =
              _toPicker.getAllSelectableItems();
      if (_mode == MOVE_MODE)
      {
        processed = _fromPicker.addSelectedItems(itemsRA);
      }
      
      if (processed)
      {
        _toPicker.removeAllSelectableItems();
        processShuttleEvent(new ShuttleEvent(this,
                                             2005,
                                             itemsRA));
      }


      _updateShuttleButtonsEnabled();

      return processed;
    }

    return false;
  }

  private void _updateShuttleButtonsEnabled()
  {
    _updateButtonsEnabled(_fromPicker);
    _updateButtonsEnabled(_toPicker);
  }

  //
  // Sets the mnemonics of the shuttle buttons, using the user-set mnemonics
  // or, if none were set, the default mnemonics.  In copy mode the add
  // buttons use the copy mnemonics.
  //
  private void _updateButtonMnemonics()
  {
    int[] mnemonics = _buttonMnemonics; 

    if (mnemonics == null)
    {
       mnemonics = _getDefaultMnemonics();
    }
    int mode = getMode();
    boolean isCopy = (mode & COPY_MODE) != 0;
    if (isCopy)
    {
      _addButton.setMnemonic(mnemonics[_STRINGINDEX_COPY]);
      _addAllButton.setMnemonic(mnemonics[_STRINGINDEX_COPYALL]);
    }
    else
    {
      _addButton.setMnemonic(mnemonics[_STRINGINDEX_MOVE]);
      _addAllButton.setMnemonic(mnemonics[_STRINGINDEX_MOVEALL]);
    }

    _removeButton.setMnemonic(mnemonics[_STRINGINDEX_REMOVE]);
    _removeAllButton.setMnemonic(mnemonics[_STRINGINDEX_REMOVEALL]);
  }

  // Returns the current default mnemonics, which is different than the returned
  // "mnemonics" from getButtonMnemonics() - it is only those passed in through
  // setButtonMnemonics - which could possibly be null
  private int[] _getDefaultMnemonics()
  {
    // Determine mnemonics based on the default labels
    // Determine if we're using MOVE or COPY labels
    String moveKey = _MOVE_KEY;
    String moveAllKey = _MOVE_ALL_KEY;
    int moveIndex = _STRINGINDEX_MOVE;
    int moveAllIndex = _STRINGINDEX_MOVEALL;

    //--- Get the default copy keys
    boolean isCopy = (getMode() & COPY_MODE) != 0;
    if (isCopy)
    {
      moveKey = _COPY_KEY;
      moveAllKey = _COPY_ALL_KEY;
      moveIndex = _STRINGINDEX_COPY;
      moveAllIndex = _STRINGINDEX_COPYALL;
    }

    ResourceBundle defaultBundle = ResourceBundle.getBundle(
                           "oracle.bali.ewt.resource.JEWTBundle", 
                           LocaleUtils.getDefaultableLocale(this));
    String[] defaultLabels = new String[4];
    
    defaultLabels[0] = defaultBundle.getString(moveKey);
    defaultLabels[1] = defaultBundle.getString(moveAllKey);
    defaultLabels[2] = defaultBundle.getString(_REMOVE_KEY);
    defaultLabels[3] = defaultBundle.getString(_REMOVE_ALL_KEY);
    
    // Load the labels if still uninitialized
    if (_buttonLabels == null)
    {
       _loadCompatibleButtonLabels(); 
    }
    if (_reoderLabels == null)
    {
      _reoderLabels = _getLocalizedReorderLabels(LocaleUtils.getDefaultableLocale(this));
    }
    // Keep the default mnemonics only if all buttons still use the
    // default labels.  Otherwise, lose them all.

    int[] mnemonics = new int[_MNEMONIC_COUNT];
    if (!defaultLabels[0].equals(_buttonLabels[moveIndex]) ||
        !defaultLabels[1].equals(_buttonLabels[moveAllIndex]) ||
        !defaultLabels[2].equals(_buttonLabels[_STRINGINDEX_REMOVE]) ||
        !defaultLabels[3].equals(_buttonLabels[_STRINGINDEX_REMOVEALL]))
    {
      for (int i = 0; i <= _STRINGINDEX_COPYALL; i++)
      {
        mnemonics[i] = 0;
      }
    }
    else
    {
      mnemonics[moveIndex] =
                 StringUtils.getMnemonicKeyCode(defaultLabels[0]);
      mnemonics[moveAllIndex] =
                 StringUtils.getMnemonicKeyCode(defaultLabels[1]);
      mnemonics[_STRINGINDEX_REMOVE] =
                 StringUtils.getMnemonicKeyCode(defaultLabels[2]);
      mnemonics[_STRINGINDEX_REMOVEALL] =
                 StringUtils.getMnemonicKeyCode(defaultLabels[3]);
      // clear default mnemonics for items not supported in this display
      if (isCopy)
      {
        mnemonics[_STRINGINDEX_MOVE]    = 0;
        mnemonics[_STRINGINDEX_MOVEALL] = 0;
      }
      else
      {
        mnemonics[_STRINGINDEX_COPY]    = 0;
        mnemonics[_STRINGINDEX_COPYALL] = 0;
      }
    }
    
    mnemonics[_STRINGINDEX_REORDER_UP_TTP] = 
               StringUtils.getMnemonicKeyCode(_reoderLabels[_REORDER_UP_NAME]);
    mnemonics[_STRINGINDEX_REORDER_DOWN_TTP] =
               StringUtils.getMnemonicKeyCode(_reoderLabels[_REORDER_DOWN_NAME]);
    mnemonics[_STRINGINDEX_REORDER_TOP_TTP] =
               StringUtils.getMnemonicKeyCode(_reoderLabels[_REORDER_TOP_NAME]);
    mnemonics[_STRINGINDEX_REORDER_BOTTOM_TTP] =
               StringUtils.getMnemonicKeyCode(_reoderLabels[_REORDER_BOTTOM_NAME]);
    
    return mnemonics;
  }
  
  //
  // Gets the accelerator string appropriate for the given mnemonic.  The
  // delimiter is taken from the UIDefaults for the menu item
  //
  private String _getAcceleratorString(int mnemonic)
  {
    String accelerator = "";
    if (mnemonic != 0)
    {   
      // The accelerator is only shown in tooltips when the UIDefaults
      // allow it.
      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        if (Boolean.TRUE.equals(UIManager.get("ToolTip.hideAccelerator")))  
          return accelerator;
      }
      else
      {
        Object accelTTPFlag = UIManager.get("Shuttle.ShowAcclInToolTip");
        if (accelTTPFlag == null 
            || Boolean.FALSE.equals(accelTTPFlag))
          return accelerator;
      }
      
      
      String delim = UIManager.getString("MenuItem.acceleratorDelimiter");
      if (delim == null)
        delim = "+";
      // Ctrl if the menu shortcut key is Meta, Alt otherwise
      int mask = Toolkit.getDefaultToolkit().
                                             getMenuShortcutKeyMask();
      int mod = (mask == KeyEvent.META_MASK)?KeyEvent.CTRL_MASK:KeyEvent.ALT_MASK;

      Locale locale = LocaleUtils.getDefaultableLocale(this);

      accelerator = 
                  KeyEvent.getKeyModifiersText(mod).toUpperCase(locale) +
                  delim + 
                  (String.valueOf((char)mnemonic)).toUpperCase(locale);
    }
    
    return accelerator; 
  }

  //
  // Gets the EWT shuttle labels for the given locale. The array of shuttle
  // reorder button labels returned is in the following order:
  // <ul>
  // <li> Up
  // <li> Down
  // <li> Top
  // <li> Bottom
  // </ul>
  //
  private String[] _getLocalizedReorderLabels(Locale l)
  {
    if (l == null)
    {
      l = Locale.getDefault();
    }
    ResourceBundle rb = ResourceBundle.getBundle("oracle.bali.ewt.resource.JEWTBundle",
                                                 l);
    String[] array = new String[4];
    array[_REORDER_UP_NAME]     = rb.getString(_REORDER_UP_KEY);
    array[_REORDER_DOWN_NAME]   = rb.getString(_REORDER_DOWN_KEY);
    array[_REORDER_TOP_NAME]    = rb.getString(_REORDER_TOP_KEY);
    array[_REORDER_BOTTOM_NAME] = rb.getString(_REORDER_BOTTOM_KEY);
    return array;
  }

  //
  // Loads the button labels; an array of 8 labels is completed with the
  // top and bottom reorder tooltips.
  //
  private void _loadCompatibleButtonLabels()
  {                   
    _buttonLabels = 
                   getLocalizedLabels(LocaleUtils.getDefaultableLocale(this)); 
    if (_buttonLabels.length == 8)
    {
      String[] oldBtnLabels = _buttonLabels;
      _buttonLabels = new String[_MNEMONIC_COUNT];
      System.arraycopy(oldBtnLabels, 0, _buttonLabels, 0,
                                       oldBtnLabels.length);
      ResourceBundle rb = 
                    ResourceBundle.getBundle(
                          "oracle.bali.ewt.resource.JEWTBundle", 
                           LocaleUtils.getDefaultableLocale(this));
      _buttonLabels[_STRINGINDEX_REORDER_TOP_TTP] = 
                                  rb.getString(_TTP_REORDER_TOP_KEY);
      _buttonLabels[_STRINGINDEX_REORDER_BOTTOM_TTP] = 
                                  rb.getString(_TTP_REORDER_BOTTOM_KEY);
    }
  }

  //
  // Sets the footers' visibility appropriately.
  // @param component The component being added or removed
  //
  private boolean _updateFooterVisiblity(Component component, boolean isAdd)
  {
    boolean flag = !isAdd;
    boolean updated = false;

    // The common footer replaces the list footers
    if (component == getComponent(COMMON_FOOTER_COMPONENT))
    {
      Component from = getComponent(FROM_FOOTER_COMPONENT);
      if (from != null)
      {
        from.setVisible(flag);
        updated = true;
      }
      Component to = getComponent(TO_FOOTER_COMPONENT);
      if (to != null)
      {
        to.setVisible(flag);
        updated = true;
      }
    }
    // Update the common footer if a list footer is added or removed
    else if (component == getComponent(FROM_FOOTER_COMPONENT) ||
             component == getComponent(TO_FOOTER_COMPONENT))
    {
      Component common = getComponent(COMMON_FOOTER_COMPONENT);
      if (common != null)
      {
        if (isAdd)
        {
          common.setVisible(flag);
          updated = true;

          // And show the other footers, too
          Component from = getComponent(FROM_FOOTER_COMPONENT);
          if (from != null)
          {
            from.setVisible(true);
          }
          Component to = getComponent(TO_FOOTER_COMPONENT);
          if (to != null)
          {
            to.setVisible(true);
          }
        }
        else if (component.isVisible())
        {
          // But only show the common footer if another
          // footer isn't visible.
          Component from = getComponent(FROM_FOOTER_COMPONENT);
          Component to = getComponent(TO_FOOTER_COMPONENT); 

          common.setVisible((from == component || from == null) &&
                            (to == component || to == null));
          updated = true;
        }
      }
    }

    return updated;
  }

  // Accessibility support
  protected static class AccessibleShuttle extends AccessibleJComponent
    implements AccessibleAction 
  {
    private final Shuttle owner;

    protected AccessibleShuttle (Shuttle shuttle)
    {
      shuttle.super();
      // assign this the shuttle for the action stuff:
      owner = shuttle;
    }
   
    // ----- public override of AccessibleJComponent class
    
    //
    // Get the state set of this object.
    //
    // @return   an instance of AccessibleState containing the current state
    //           of the object
    // @see AccessibleState
    // @see AccessibleJComponent#getAccessibleStateSet
    public AccessibleStateSet getAccessibleStateSet()
    {
      // add the layout orientation to the inherited state set:
      AccessibleStateSet states = super.getAccessibleStateSet();
      if (owner.isHorizontalLayout())
      {
        states.add(AccessibleState.HORIZONTAL);
      }
      else
      {
        states.add(AccessibleState.VERTICAL);
      }
      return states; 
    }
    
    // ----------
    
    // ----- public implementations of AccessibleAction method
    
    //
    // Get the AccessibleAction associated with this object.  In the
    // implementation of the Java Accessibility API for this class,
    // returns an object that provides access to the available actions
    // of the object.
    //
    // @return the AccessibleAction, which is the AccessibleShuttle instance
    // @see AccessibleAction
    // @see #doAccessibleAction
    public AccessibleAction getAccessibleAction()
    {
      return this;
    }

    //
    // Returns the number of actions available in this object:
    // move and remove if allowed, move all and remove all if allowed.
    //
    // @return the number of actions, 0 if none available
    public int getAccessibleActionCount()
    {
      if (owner._actionMap == null)
      {
        boolean moveAllowed = owner.isMoveAllowed();
        boolean moveAllAllowed = owner.isMoveAllAllowed();
        int count = 0;
        if (moveAllowed) count += 2;
        if (moveAllAllowed) count += 2;

        owner._actionMap = new int[count];
        int j = 0;
        if (moveAllowed) {
          owner._actionMap[j] = Shuttle._STRINGINDEX_MOVE;
          owner._actionMap[j + 1] = Shuttle._STRINGINDEX_REMOVE;
          j += 2;
        }
        if (moveAllAllowed) {
          owner._actionMap[j] = Shuttle._STRINGINDEX_MOVEALL;
          owner._actionMap[j + 1] = Shuttle._STRINGINDEX_REMOVEALL;
        }
        
      }

      return owner._actionMap.length;
    }

    //
    // Returns a description of the specified action of the object.
    //
    // @param i zero-based index of the actions
    // @return a String description of the action
    // @see #getAccessibleActionCount
    public String getAccessibleActionDescription(int i)
    {
      if (owner._buttonLabels == null)
      {
        owner._loadCompatibleButtonLabels();

      }
      getAccessibleActionCount(); // builds the action map
      return owner._buttonLabels[owner._actionMap[i]];
    }

    //
    // Perform the specified action on the object
    //
    // @param i zero-based index of actions
    // @return true if the action was performed; otherwise false. 
    // @see #getAccessibleActionCount
    // @see #getAccessibleActionDescription
    public boolean doAccessibleAction(int i)
    {
      boolean didIt = false;
      getAccessibleActionCount(); // builds the action map
      int keyVal = owner._actionMap[i];
      if (keyVal == Shuttle._STRINGINDEX_MOVE)
      {
        didIt = owner._processMove();
      }
      else if (keyVal == Shuttle._STRINGINDEX_REMOVE)
      { 
        didIt = owner._processRemove();  
      }
      else if (keyVal == Shuttle._STRINGINDEX_MOVEALL)
      {
        didIt = owner._processMoveAll(); 
      }
      else if (keyVal == Shuttle._STRINGINDEX_REMOVEALL)
      { 
        didIt = owner._processRemoveAll(); 
      }

      return didIt;
    }

   // -------- end of AccessibleAction methods
  }  // end of AccessibleShuttle class

  //
  // Class containing a default header for the shuttle (default
  // uses a JLabel)
  //
  private static class Header extends JPanel
  {
    public Header(Shuttle shuttle, ItemPicker picker, Component header, boolean isFromHeader)
    {
      super();
      owner = shuttle;
      setLayout(new BorderLayout());
      _isFromHeader = isFromHeader;
      setHeader(header);
      setItemPicker(picker);
    }

    // sets the default header's label on the picker's first focusable
    // component, or clears it when there is no picker
    public void setItemPicker(ItemPicker itemPicker)
    {
      _itemPicker = itemPicker;
      if (_defHeader != null && _userHeader == null)
      {
        if (_itemPicker != null)
          _defHeader.setLabelFor(_getFirstFocusableComponent(_itemPicker.getComponent()));
        else
          _defHeader.setLabelFor(null);
      }
    }

    public void setHeader(Component header)
    {
      _userHeader = header;
      if (_userHeader == null)
      {
        if (_defHeader == null)
        {
          _defHeader = new JLabel();
          loadButtonLabel();
        }
        
        removeAll();
        add(_defHeader);
        if (_itemPicker != null)
          _defHeader.setLabelFor(_getFirstFocusableComponent(_itemPicker.getComponent()));
      }
      else
      {
        if (_defHeader != null)
        {
          _defHeader.setLabelFor(null);
        }
        removeAll();
        add(header);
      }
      revalidate();
    }

    public Component getUserHeader()
    {
      return _userHeader;
    }

    public void loadButtonLabel()
    {
      if (_defHeader != null)
      {
        String key = _isFromHeader ? "SHUTTLE.FROM_HEADER" : "SHUTTLE.TO_HEADER";
        String s = ResourceBundle.getBundle("oracle.bali.ewt.resource.JEWTBundle",
                                            LocaleUtils.getDefaultableLocale(this)).
          getString(key);
        _defHeader.setText(StringUtils.stripMnemonic(s));
        _defHeader.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(s));
      }
    }

    public Insets getInsets()
    {
      return (getUserHeader() == null ? new Insets(0, 0, 5, 0) : super.getInsets());
    }

    /**
     * Gets the first focusable component. 
     */
    private Component _getFirstFocusableComponent(Component comp)
    {
      if (FocusUtils.isFocusable(comp))
        return comp;
      else if (comp instanceof Container)
      {
        Container cont = (Container)comp;
        int cnt = cont.getComponentCount();
        for (int i = 0; i < cnt; i++)
        {
          Component result = _getFirstFocusableComponent(cont.getComponent(i));
          if (result != null)
            return result;
        }
      }
      return null;
    }

    private JLabel _defHeader;
    private Component _userHeader;
    private boolean _isFromHeader; // true if header is "from" header, false otherwise.
    private ItemPicker _itemPicker;
    private final Shuttle owner;
  }


  //
  // Button model for the up and down reorder buttons; moves the selection
  // on each pulse.
  //
  private static class ShuttleButtonModel extends ContinuousButtonModel
  {
    public ShuttleButtonModel(Shuttle shuttle, AbstractButton button)
    {
      super(button);
      owner = shuttle;
    }

    protected void processPulse()
    {
      AbstractButton source = getButton();

      if (source == owner._toReorderUp)
      {
        Reorderable reorderable = (Reorderable)owner._toPicker;
        if (reorderable.isSelectionUpwardlyMobile())
        {
          owner._ignoreSelectionEvents = true;
          try
          {
            reorderable.moveSelectionUp();
            owner.processShuttleEvent(new ShuttleEvent(owner,
                                        2006,
                                        owner._toPicker.getSelectedItems()));
          }
          finally
          {
            owner._ignoreSelectionEvents = false;
          }
          owner._updateReorderButtonsEnabled(owner._toPicker, owner._toReorderUp);
          owner._updateButtonFocus();
        }
      }
      else if (source == owner._toReorderDown)
      {
        Reorderable reorderable = (Reorderable)owner._toPicker;
        if (reorderable.isSelectionDownwardlyMobile())
        {
          owner._ignoreSelectionEvents = true;
          try
          {
            reorderable.moveSelectionDown();
            owner.processShuttleEvent(new ShuttleEvent(owner,
                                        2007,
                                        owner._toPicker.getSelectedItems()));
          }
          finally
          {
            owner._ignoreSelectionEvents = false;
          }
          owner._updateReorderButtonsEnabled(owner._toPicker, owner._toReorderDown);
          owner._updateButtonFocus();
        }
      }
      else if (source == owner._fromReorderUp)
      {
        Reorderable reorderable = (Reorderable)owner._fromPicker;
        if (reorderable.isSelectionUpwardlyMobile())
        {
          owner._ignoreSelectionEvents = true;
          try
          {
            reorderable.moveSelectionUp();
            owner.processShuttleEvent(new ShuttleEvent(owner,
                                        2006,
                                        owner._fromPicker.getSelectedItems()));
          }
          finally
          {
            owner._ignoreSelectionEvents = false;
          }
          owner._updateReorderButtonsEnabled(owner._fromPicker, owner._fromReorderUp);
          owner._updateButtonFocus();
        }
      }
      else if (source == owner._fromReorderDown)
      {
        Reorderable reorderable = (Reorderable)owner._fromPicker;
        if (reorderable.isSelectionDownwardlyMobile())
        {
          owner._ignoreSelectionEvents = true;
          try
          {
            reorderable.moveSelectionDown();
            owner.processShuttleEvent(new ShuttleEvent(owner,
                                        2007,
                                        owner._fromPicker.getSelectedItems()));
          }
          finally
          {
            owner._ignoreSelectionEvents = false;
          }
          owner._updateReorderButtonsEnabled(owner._fromPicker, owner._fromReorderDown);
          owner._updateButtonFocus();
        }
      }
    }

    final private Shuttle owner;
  }


  // Internal listener for the pickers and buttons (not part of API).
  class ShuttleHandler
    implements ActionListener, PropertyChangeListener, FocusListener
  {
    /**
     * Monitor picker and shuttle button actions and move, remove or
     * reorder the items accordingly.
     */
    public void actionPerformed(ActionEvent e)
    {
      ItemPicker fromPicker = _fromPicker;
      ItemPicker toPicker = _toPicker;

      if (e.getSource() instanceof ItemPicker)
      {
        ItemPicker source = (ItemPicker)e.getSource();

        if (source == fromPicker)
        {
          _processMove();
        }
        else if (source == toPicker)
        {
          _processRemove();
        }
      }
      else if (e.getSource() instanceof Component)
      {
        Component source = (Component)e.getSource();
        if (source == _addButton)
        {
          _processMove();
        }
        else if (source == _addAllButton)
        {
          _processMoveAll();
        }
        else if (source == _removeButton)
        {
          _processRemove();
        }
        else if (source == _removeAllButton)
        {
          _processRemoveAll();
        }
        else if (source == _toReorderTop) 
        {
            _ignoreSelectionEvents = true;
            try
            {
              ((Reorderable2)_toPicker).moveSelectionTop();
            }
            finally
            {
              _ignoreSelectionEvents = false;
            }
            _updateReorderButtonsEnabled(_toPicker, null);
        }
        else if (source ==  _fromReorderTop)
        {

            _ignoreSelectionEvents = true;
            try
            {
              ((Reorderable2)_fromPicker).moveSelectionTop();
            }
            finally
            {
              _ignoreSelectionEvents = false;
            }
            _updateReorderButtonsEnabled(_fromPicker, null);
        }
        else if (source == _toReorderBottom)
        {
            _ignoreSelectionEvents = true;
            try
            {
              ((Reorderable2)_toPicker).moveSelectionBottom();
            }
            finally
            {
              _ignoreSelectionEvents = false;
            }
            _updateReorderButtonsEnabled(_toPicker, null);
        }
        else if (source ==  _fromReorderBottom)
        {

            _ignoreSelectionEvents = true;
            try
            {
              ((Reorderable2)_fromPicker).moveSelectionBottom();
            }
            finally
            {
              _ignoreSelectionEvents = false;
            }
            _updateReorderButtonsEnabled(_fromPicker, null);
          }
      }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      if (e.getPropertyName() == "selection")
      {
        _updateButtonsEnabled((ItemPicker)e.getSource());
      }
    }

    public void focusGained(FocusEvent e)
    {
      Component comp = e.getComponent();
      if (!comp.isEnabled())
      {
        if (comp == Shuttle.this._fromReorderUp)
          Shuttle.this._fromReorderDown.requestFocus();
        else if (comp == Shuttle.this._fromReorderDown)
          Shuttle.this._fromReorderUp.requestFocus();
        else if (comp == Shuttle.this._toReorderUp)
          Shuttle.this._toReorderDown.requestFocus(); 
        else if (comp == Shuttle.this._toReorderDown)
          Shuttle.this._toReorderUp.requestFocus(); 
      }
    }

    public void focusLost(FocusEvent e)
    {
    }
  }
}
