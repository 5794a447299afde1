package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.NullTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.statusBar.StatusBar;
import oracle.bali.ewt.util.FocusUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * <p>
 * A button that drops down a grid of colors from which the user
 * can select a color.  Optionally the drop down also offers a
 * &quot;none&quot; (null) color, an automatic color, a default color,
 * a grid of custom colors and an edit button that opens a
 * <CODE>ColorPalettePane</CODE> dialog.  The drop down supports
 * keyboard selection (using arrow keys and PageUp/Down/Home/End)
 * as well as pointer-based selection.
 * </p>
 * <p>
 * The color drop-down portion of the component is defined in
 * the <CODE>ColorPopup</CODE> class, which places the optional
 * buttons and the color grids in the drop down.  The layout of the
 * drop down changes slightly based on what buttons are currently
 * displayed.
 * </p>
 * <p>
 * Properties specific to <code>ColorChoice</code> are:
 * </p>
 * <table>
 * <tr>
 * <th>Name</th>
 * <th>Value</th>
 * <th>Default</th>
 * <th>Description</th>
 * </tr>
 * <tr>
 * <td>selectedColor</td>
 * <td><code>Color</code></td>
 * <td><code>null</code></td>
 * <td>The selected color</td>
 * </tr>
 * <tr>
 * <td>customColorPalette</td>
 * <td><code>TwoDModel</code></td>
 * <td>empty</td>
 * <td>The custom colors of the palette</td>
 * </tr>
 * <tr>
 * <td>automaticSelected</td>
 * <td><code>boolean</code></td>
 * <td>false</td>
 * <td>Whether the selected color represents an automatic color</td>
 * </tr>
 * <tr>
 * <td>defaultSelected</td>
 * <td><code>boolean</code></td>
 * <td>false</td>
 * <td>Whether the selected color represents a default color</td>
 * </tr>
 * </table>
 */

public class ColorChoice extends JButton
{
  // -- Constants --------------------------------------------------------- //

  /**
   * Property for the Selected color for this ColorChoice button.
   */
  public static final String PROPERTY_SELECTED_COLOR = "selectedColor";
  /**
   * Property for a change in the custom colors in the palette.
   */
  public static final String PROPERTY_COLOR_PALETTE = "customColorPalette";
  /**
   * Property for a change in whether an &quot;automatic&quot; color
   * is selected.
   */
  public static final String PROPERTY_AUTOMATIC_SELECTED =
    "automaticSelected";
  /**
   * Property for a change in whether a &quot;default&quot; color is
   * selected.
   */
  public static final String PROPERTY_DEFAULT_SELECTED = "defaultSelected";


  private static final String _RESOURCE_FILE =
    "oracle.bali.ewt.resource.JEWTBundle";

  private static final String _ACCESS_RESOURCE_FILE =
    "oracle.bali.ewt.resource.AccessibilityBundle";

  private static final String _KEY_NO_COLOR =
    "COLORCHOICE.NO_COLOR";

  private static final String _KEY_AUTOMATIC =
    "COLORCHOICE.AUTOMATIC";

  private static final String _KEY_DEFAULT =
    "COLORCHOICE.DEFAULT";

  private static final String _KEY_EDIT_COLOR =
    "COLORCHOICE.EDIT_COLOR";

  private static final String _KEY_DEFAULT_TOOLTIP =
    "COLORCHOICE.DEFAULT_TOOLTIP";

  private static final String _KEY_ACCESS_NAME =
    "COLORCHOICE.ACCESSIBLE_NAME";

  private static final String _KEY_FULL_ACCESS_NAME =
    "COLORCHOICE.FULL_ACCESSIBLE_NAME";

  private static final String _IMAGE_NO_COLOR = "images/trans.gif";

  private static final String _IMAGE_AUTO = "images/auto.gif";

  private static final String _ICON_DEFAULT = "images/default_icon.gif";

  private static final String _ICON_NO_COLOR = "images/trans_icon.gif";

  private static final String _ICON_AUTO = "images/auto_icon.gif";

  private static Image _sDefaultIcon;

  private static final Color _DEFAULT_COLOR_TO_CHANGE = Color.white;

  private static Color _sColorToChange;

  private static Image _sColorImage;

  private static Icon _sTransparentImage;

  private static Icon _sDisabledTransparentImage;

  private static Icon _sAutomaticImage;

  private static Icon _sDisabledAutomaticImage;

  // just a little under a half second
  private static final long _VISIBLE_MILLIS = 400L;

  private static final int _BOTTOM = 0;

  private static final int _TOP = 1;

  private static final int _RIGHT = 2;

  private static final int _LEFT = 3;

  // -- Instance Variables ------------------------------------------------ //

  // listener for the button, the toggle buttons and the edit button
  private Listener _listener;

  // the image shown in the button, or null when text or an icon is used
  private Image _image;

  // the icons set on the button, shown again when no image is used and
  // neither the automatic nor the none option is selected
  private Icon _icon;

  private Icon _disabledIcon;

  // the color in _image that is replaced by the selected color
  private Color _colorToChange;

  // the current filter turning the image into a colored image
  private Filter _filter;

  // the grid of palette colors shown in the drop down
  private ColorGrid _grid;

  // the grid of custom colors shown in the drop down
  private ColorGrid _customGrid;

  // mouse and property listener for both grids
  private GridListener _gridListener;

  // time the drop down was last shown; mouse releases right after it
  // are ignored
  private long _popMillis;

  // whether a drag from the button is currently over one of the grids
  private boolean _dragging;

  // the grid the current drag is over
  private ColorGrid _dragGrid;

  // true while the edit dialog is being shown
  private boolean _ignore;

  // the drop down, or null when it is not showing
  private ColorPopup _popup;

  // whether the "None" button is shown; selecting it makes the selected
  // color null
  private boolean _transparentAllowed;

  // the "None" button
  private JToggleButton _transparent;

  // whether the "Automatic" button is shown
  private boolean _automaticAllowed;

  // the automatic button
  private JToggleButton _automatic;

  // whether the automatic option is selected; the selected color is then
  // null
  private boolean _isAutomatic;

  // whether the edit button is shown; it opens the color palette dialog
  private boolean _editAllowed;

  // the edit button
  private JButton _editButton;

  // whether the default button is shown; selecting it selects the default
  // color
  private boolean _defaultAllowed;

  // whether the default color is selected
  private boolean _isDefaultSelected;

  // the default button's icon and tooltip need updating
  private boolean _defaultImageDirty;

  // the color that represents the default
  private Color _defaultColor;

  // the default button
  private JToggleButton _defaultButton;

  // the color palette pane
  private ColorPalettePane _colorPalettePane;

  // the current selected color, or null if Automatic or Transparent
  private Color _selectedColor;

  // whether or not the current color is a custom color
  private boolean _isCustomColor;

  // the focus manager that we ditched and need to save so we can put back
  // later
  private FocusManager _focusManager;

  // key listener for the button, the grids and the drop down buttons
  private Navigator _navigator;

  // the current color choice that has popped a menu up
  private static ColorChoice _poppedColorChoice;

  // -- Constructors ---------------------------------------------------- //

  /**
   * Creates a new empty {@link ColorChoice} instance.
   */
  public ColorChoice()
  {
    _init(null, null, null, null);
  }

  /**
   * Creates a new {@link ColorChoice} instance with the specified text.
   *
   * @param text The text string to use in the button.
   */
  public ColorChoice(
    String text)
  {
    _init(text, null, null, null);
  }


  /**
   * Creates a new {@link ColorChoice} instance with the specified icon.
   *
   * @param icon The icon to use in the button.
   */
  public ColorChoice(
    Icon  icon)
  {
    _init(null, icon, null, null);
  }


  /**
   * Creates a new {@link ColorChoice} instance with the specified text.
   *
   * @param text The text string to use in the button.
   * @param colorPalette The color palette to use.
   * @param color The new selected color.
   */
  public ColorChoice(
    String   text,
    TwoDModel colorPalette,
    Color    color)
  {
    _init(text, null, colorPalette, color);
  }


  /**
   * Creates a new {@link ColorChoice} instance with the specified icon.
   *
   * @param icon The icon to use in the button.
   * @param colorPalette The color palette to use.
   * @param color The new selected color.
   */
  public ColorChoice(
    Icon     icon,
    TwoDModel colorPalette,
    Color    color)
  {
    _init(null, icon, colorPalette, color);
  }

  /**
   * Sets the icon on the button.  This clears the image of the button, so
   * future changes of the selected color will not recolor it.
   *
   * @param icon an Icon object
   */
  public void setIcon(Icon icon)
  {
    super.setIcon(icon);
    _icon = icon;
    _clearImage();
  }


  /**
   * Sets the disabled icon on the button.
   * This clears the image of the button, so
   * future changes of the selected color will not recolor it.
   *
   * @param icon an Icon object
   */
  public void setDisabledIcon(Icon icon)
  {
    super.setDisabledIcon(icon);
    _disabledIcon = icon;
    _clearImage();
  }

  /**
   * Sets an image to display in the choice component instead of the standard
   * icon.  The given color is the color to convert into the current
   * selected color (or null), while all other colors remain the same.
   * <br>
   * If the image is null, then the standard color image will be restored
   * and the color to change will be ignored.
   *
   * @param image An image to display instead of the standard color icon.
   * @param colorToChange The color that, in the input image, will eventually
   * be changed to the selected color. May be null.
   */
  public void setImage(
    Image      image,
    Color      colorToChange)
  {
    if (_image != image)
    {
      if (image == null)
      {
        image = _getColorImage();
        colorToChange = _sColorToChange;
      }

      _image = image;
      _colorToChange = colorToChange;
      _filter = new Filter(this, colorToChange);
      _filter.setColor(getSelectedColor());
      _setIcons(_image, _filter);
    }
  }

  /**
   * Gets the image to display in the choice component instead of the standard
   * icon, or null if text or an icon is used.
   */
  public Image getImage()
  {
    return _image;
  }


  /**
   * Returns the color to change in a given image when a change is made
   * to the color swatch.
   */
  public Color getColorToChange()
  {
    return _colorToChange;
  }


  /**
   * Sets the color palette for this color choice component.  A color
   * palette is a TwoDModel of colors to display.
   * @param colorPalette     A TwoDModel containing Color information.
   */
  public void setColorPalette(
    TwoDModel colorPalette)
  {
    _getGrid().setColorPalette(colorPalette);
    _defaultImageDirty = true;
  }

  /**
   * Gets the color palette for this color choice component.  A color
   * palette is a TwoDModel of colors to display.
   * @return A TwoDModel containing Color information.
   */
  public TwoDModel getColorPalette()
  {
    return _getGrid().getColorPalette();
  }

  /**
   * Sets the custom color palette shown in the pop-up.  If null,
   * the custom palette will be empty.
   * @param colorPalette  A 2D color model for the custom color palette
   */
  public void setCustomColorPalette(
    TwoDModel colorPalette)
  {
    if (colorPalette == null)
      colorPalette = new ArrayTwoDModel(0, 0);

    _getCustomGrid().setColorPalette(colorPalette);
  }


  /**
   * Returns the custom color palette shown in the pop-up.
   */
  public TwoDModel getCustomColorPalette()
  {
    return _getCustomGrid().getColorPalette();
  }


  /**
   * Determines whether a &quot;none&quot; entry in the menu is allowed.
   * The label for the entry is read from
   * &quot;COLORCHOICE.NO_COLOR&quot;.  If a &quot;none&quot;
   * color is selected, the selected color is null.
   */
  public boolean isTransparentAllowed()
  {
    return _transparentAllowed;
  }


  /**
   * Sets whether a &quot;none&quot; entry in the menu is allowed.  The
   * default value is false.  The label for the entry is read from
   * &quot;COLORCHOICE.NO_COLOR&quot;.  If a &quot;none&quot;
   * color is selected, the selected color is null and the button shows
   * the &quot;trans.gif&quot; image.
   */
  public void setTransparentAllowed(
    boolean b)
  {
    if (_transparentAllowed != b)
    {
      _transparentAllowed = b;
      updateImage();
    }
  }


  /**
   * Determines whether the edit button is available on a menu.
   *
   * @see #setEditAllowed
   */
  public boolean isEditAllowed()
  {
    return _editAllowed;
  }


  /**
   * Sets whether the edit button is available.  The edit button opens
   * a dialog with the ColorPalettePane, allowing the selection of a color
   * and the editing of the custom colors.  The default value is false.
   */
  public void setEditAllowed(
    boolean b)
  {
    if (_editAllowed != b)
      _editAllowed = b;
  }


  /**
   * Determines whether a special &quot;automatic&quot; color option
   * is present.
   *
   * @see #setAutomaticAllowed
   */
  public boolean isAutomaticAllowed()
  {
    return _automaticAllowed;
  }


  /**
   * Sets whether an &quot;Automatic&quot; button is allowed on a palette.
   * The label for the button is read from
   * &quot;COLORCHOICE.AUTOMATIC&quot;.  If the &quot;Automatic&quot;
   * option is selected, the selected color is null and the button shows
   * the &quot;auto.gif&quot; image.
   * <br>
   * The default value is false.
   */
  public void setAutomaticAllowed(
    boolean automaticAllowed)
  {
    if (_automaticAllowed != automaticAllowed)
    {
      _automaticAllowed = automaticAllowed;
    }
  }


  /**
   * Returns whether &quot;automatic&quot; color option is selected.
   */
  public boolean isAutomaticSelected()
  {
    return _isAutomatic;
  }


  /**
   * Sets whether &quot;automatic&quot; color option is selected. Selecting
   * it will change the selected color to <code>null</code>.
   */
  public void setAutomaticSelected(
    boolean automaticSelected)
  {
    if (_isAutomatic != automaticSelected)
    {
      boolean wasAutomatic = _isAutomatic;
      _isAutomatic = automaticSelected;

      if (automaticSelected)
      {
        setSelectedColor(null);
      }

      updateImage();

      firePropertyChange(PROPERTY_AUTOMATIC_SELECTED, wasAutomatic, _isAutomatic);
    }
  }


  /**
   * Determines whether a &quot;default&quot; color option is present.
   */
  public boolean isDefaultAllowed()
  {
    return _defaultAllowed;
  }


  /**
   * Sets whether an &quot;default&quot; button is allowed on a palette.
   */
  public void setDefaultAllowed(
    boolean defaultAllowed)
  {
    if (_defaultAllowed != defaultAllowed)
    {
      _defaultAllowed = defaultAllowed;
      _defaultImageDirty = true;
    }
  }


  /**
   * Sets the default color for this palette.  If not set, the default color
   * becomes the top-left color in the palette.  The default color is shown
   * in the default button tooltip.
   */
  public void setDefaultColor(
    Color defaultColor)
  {
    if (_defaultColor != defaultColor)
    {
      _defaultColor = defaultColor;
      _defaultImageDirty = true;
    }
  }


  /**
   * Returns the default color, which, if not explicitly set, is the top-left
   * color in the palette or null if the palette is empty.  The default color
   * is shown in the default button tooltip.
   */
  public Color getDefaultColor()
  {
    // look up the top-left palette color if not set explicitly
    if (_defaultColor == null)
    {
      TwoDModel palette = getColorPalette();
      if (palette.getColumnCount() > 0 && palette.getRowCount() > 0)
        return (Color)palette.getData(0, 0);
    }

    return _defaultColor;
  }


  /**
   * Returns whether the default color is selected.
   */
  public boolean isDefaultSelected()
  {
    return _isDefaultSelected;
  }


  /**
   * Sets whether the default color is selected.  The selected color
   * becomes the default color.
   */
  public void setDefaultSelected(
    boolean defaultSelected)
  {
    if (_isDefaultSelected != defaultSelected)
    {
      _setSelectedColor(getSelectedColor(), defaultSelected? getDefaultColor()
                                                           : _selectedColor, false,
                        defaultSelected);
    }
  }


  /**
   * Sets the color to mark as selected in the main palette.  If the color
   * is null or not in the color palette, nothing will be marked as selected
   * in the grid.  A <code>selectedColor</code> property change event is
   * fired.  Selecting a non-null color unselects the automatic option.
   *
   * @param color The color to select, or null to select nothing.
   */
  public void setSelectedColor(
    Color color)
  {
    setSelectedColor(color, false);
  }


  /**
   * Returns the selected color.  May be null if a transparent color
   * is selected.
   */
  public Color getSelectedColor()
  {
    return isDefaultSelected()? getDefaultColor() : _selectedColor;
  }


  /**
   * Returns whether the selected color is a custom color.
   */
  public boolean isCustomColorSelected()
  {
    return _isCustomColor;
  }


  /**
   * Sets the selected color and marks whether it is a custom
   * color part of the custom color palette or not.
   *
   * @param color The color to mark as selected.
   * @param customColor Whether the color is custom.
   */
  public void setSelectedColor(
    Color   color,
    boolean customColor)
  {
    if (customColor)
      _getCustomGrid().setSelectedColor(color);
    else
      _getGrid().setSelectedColor(color);

    Color oldColor = _selectedColor;

    _isCustomColor = customColor;
    _selectedColor = color;

    _setSelectedColor(oldColor, color, customColor, false);
  }


  /**
   * Returns the closest color in the current color palette.
   */
  public Color getClosestColor(
    Color color)
  {
    return getClosestColor(color, false);
  }


  /**
   * Returns the closest color.  If inCustomGrid is true, the closest color
   * in the custom grid is chosen, otherwise the closest color in the
   * main grid.
   *
   * @param color The color to find the closest value to.
   * @param inCustomGrid Whether the color must be in the custom grid.
   */
  public Color getClosestColor(
    Color   color,
    boolean inCustomGrid)
  {
    if (inCustomGrid)
      return _getCustomGrid().getClosestColor(color);

    return _getGrid().getClosestColor(color);
  }


  /**
   * Returns the associated pane with the given color choice. The
   * pane is pre-initialized to show the custom color palette and
   * custom color options unless no colors are in the custom color
   * palette in which case the custom color palette would be hidden.
   * The pane is cached so it can be shown in a dialog.
   */
  public ColorPalettePane getColorPalettePane()
  {
    if (_colorPalettePane == null)
    {
      _colorPalettePane = new ColorPalettePane();
      _initPane(_colorPalettePane);
    }

    return _colorPalettePane;
  }


  /**
   * Helper method that checks whether a color palette contains
   * a color.  A null color counts as contained; a null palette
   * contains nothing.
   * @param colorPalette  Color palette to search.
   * @param color The color being checked.
   */
  public static boolean isColorInPalette(TwoDModel colorPalette,
                                         Color color)
  {
    if (colorPalette == null)
      return false;

    if (color == null)
      return true;

    for (int i = 0; i < colorPalette.getColumnCount(); i++)
    {
      for (int j = 0; j < colorPalette.getRowCount(); j++)
      {
        if (color.equals(colorPalette.getData(i,j)))
        {
          return true;
        }
      }
    }

    return false;
  }


  /**
   * If the locale changes, reset the button's names.
   */
  public void setLocale(
    Locale locale)
  {
    super.setLocale(locale);
    _updateStrings(locale);
  }


  /**
   * If the locale undefined, use the default locale as initiator.
   */
  public void addNotify()
  {
    super.addNotify();

    // ensure that the button labels are in the proper locale
    _updateStrings(LocaleUtils.getDefaultableLocale(this));
  }


  /**
   * Hides the drop down menu before the button is removed.
   */
  public void removeNotify()
  {
    _setDropDownVisible(false);
    super.removeNotify();
  }


  /**
   * Updates the grid, the pop-up and its buttons with the current look
   * and feel.
   */
  public void updateUI()
  {
    super.updateUI();

    _getGrid().updateUI();

    // these might not be created yet
    if (_popup != null)
      _popup.updateUI();

    if (_transparent != null)
      _transparent.updateUI();

    if (_automatic != null)
      _automatic.updateUI();

    if (_defaultButton != null)
      _defaultButton.updateUI();

    if (_editButton != null)
      _editButton.updateUI();
  }


  /**
   * Gets the AccessibleContext for the component. For ColorChoice components,
   * the AccessibleContext has the role of a push button.
   *
   * @return an AccessibleContext for this component.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new Access(this);
    }

    return accessibleContext;
  }


  /**
   * Hides the drop down and releases the listeners, components and grids
   * held by this color choice.
   */
  public void dispose()
  {
    if (_listener == null)
      return;
    _setDropDownVisible(false);

    _listener = null;
    _transparent = null;
    _automatic = null;
    _editButton = null;
    _defaultButton = null;
    _image = null;
    _colorToChange = null;
    _defaultColor = null;
    _selectedColor = null;
    _focusManager = null;
    _dragGrid = null;

    _gridListener = null;
    _navigator = null;

    _filter = null;
    _grid.dispose();
    _grid = null;

    _customGrid.dispose();
    _customGrid = null;

    if (_colorPalettePane != null)
      _colorPalettePane.dispose();

    _colorPalettePane = null;
  }


  /**
   * <b>Internal Use Only.</b>
   */
  void internalKeyPressed(
    KeyEvent e)
  {
    if (!isEnabled())
      return;

    int keyCode = e.getKeyCode();

    boolean gridFocused = _getGrid().hasFocus() || hasFocus();
    boolean custGridFocused = _getCustomGrid().hasFocus();

    ColorGrid colorGrid = gridFocused? _getGrid() : custGridFocused
      ? _getCustomGrid() : null;

    TwoDModel model = gridFocused? getColorPalette() : custGridFocused?
      getCustomColorPalette() : NullTwoDModel.getTwoDModel();

    int focusColumns = model.getColumnCount();
    int focusRows = model.getRowCount();

    int focusColumn = -1;
    int focusRow = -1;

    if (!_isDropDownVisible())
    {
      // not dropped down: start from the selected cell of the main grid
      focusColumn = _getGrid().getSelectedColumn();
      focusRow = _getGrid().getSelectedRow();
    }
    else if (colorGrid != null)
    {
      // dropped down: start from the armed cell of the focused grid
      focusColumn = colorGrid.getArmedColumn();
      focusRow = colorGrid.getArmedRow();
    }

    boolean consume = false;

    switch (keyCode)
    {
      case KeyEvent.VK_ENTER:
        if (_isDropDownVisible())
        {
          // commit the armed item
          if (gridFocused || custGridFocused)
          {
            _setDropDownVisible(false);
            if (focusColumn != -1 && focusRow != -1)
              setSelectedColor((Color)model.getData(focusColumn, focusRow),
                              custGridFocused);

            repaint();
            consume = true;
          }
        }
        break;
      case KeyEvent.VK_SPACE:
        if (!_isDropDownVisible())
        {
          _setDropDownVisible(true);
          consume = true;
        }
        break;
      case KeyEvent.VK_ESCAPE:
        if (_isDropDownVisible())
        {
          _setDropDownVisible(false);
          consume = true;
          repaint();
        }
        break;
      case KeyEvent.VK_LEFT:
        if (focusColumn != -1 && focusRow != -1)
        {
          if (focusColumn == 0)
            focusColumn = focusColumns - 1;
          else focusColumn--;
        }
        else
        {
          focusColumn = focusColumns - 1;
          focusRow = focusRows - 1;
        }
        break;
      case KeyEvent.VK_UP:
        if (e.isAltDown())
        {
          // alt-up arrow toggles the drop down
          _setDropDownVisible(!_isDropDownVisible());
          consume = true;
          break;
        }
        // otherwise moves like page up
      case KeyEvent.VK_PAGE_UP:
        if (focusColumn != -1 && focusRow != -1)
        {
          if (focusRow == 0)
            focusRow = focusRows - 1;
          else focusRow--;
        }
        else
        {
          focusColumn = focusColumns - 1;
          focusRow = focusRows - 1;
        }
        break;
      case KeyEvent.VK_RIGHT:
        if (focusColumn != -1 && focusRow != -1)
        {
          if (focusColumn >= focusColumns - 1)
            focusColumn = 0;
          else focusColumn++;
        }
        else
        {
          focusColumn = 0;
          focusRow = 0;
        }
        break;
      case KeyEvent.VK_DOWN:
        if (e.isAltDown())
        {
          // alt-down arrow toggles the drop down
          _setDropDownVisible(!_isDropDownVisible());
          consume = true;
          break;
        }
        // otherwise moves like page down
      case KeyEvent.VK_PAGE_DOWN:
        if (focusColumn != -1 && focusRow != -1)
        {
          if (focusRow >= focusRows - 1)
              focusRow = 0;
          else
              focusRow++;
        }
        else
        {
          focusColumn = 0;
          focusRow = 0;
        }
        break;
      case KeyEvent.VK_HOME:
        // go to first item
        focusColumn = 0;
        focusRow = 0;
        break;
      case KeyEvent.VK_END:
        // go to last item
        focusColumn = focusColumns - 1;
        focusRow = focusRows - 1;
        break;
      case KeyEvent.VK_TAB:
        if (_isDropDownVisible())
        {
          boolean shiftTab = e.isShiftDown() & !e.isControlDown() &
            !e.isMetaDown() & !e.isAltDown();

          _transferFocus(hasFocus()? this : SwingUtilities.findFocusOwner(_popup),
                         shiftTab);
          consume = true;
        }
        break;
      default:
        break;
    }

    // handle mnemonics
    if (!consume && _isDropDownVisible())
      _tryMnemonic(e);

    // scroll to and arm the new cell of the focused grid
    if (_isDropDownVisible()
        && (!_getEditButton().hasFocus() && !_getTransparent().hasFocus()
            && !_getAutomatic().hasFocus() && !_getDefaultButton().hasFocus())
        && focusColumn != -1 && focusRow != -1)
    {
      // if the button itself is focused, use the main grid
      if (colorGrid == null && hasFocus())
        colorGrid = _getGrid();

      colorGrid.scrollCellIntoView(focusColumn, focusRow);
      _setArmedCell(colorGrid, focusColumn, focusRow);
      consume = true;
    }

    if (_isDropDownVisible())
      _getGrid().repaint();

    // while the drop down is showing, every key is ours
    if (consume || _isDropDownVisible())
      e.consume();
  }

  // -- Package Private methods -------------------------------------------- //

  /**
   * <b>Internal Use Only.</b>
   */
  void processMouseDrag(
    MouseEvent e)
  {
    // a drag that started on the button arms the cells of the grid it
    // moves over
    if (!_isDropDownVisible())
      return;

    if (_handleDragInGrid(e, _getGrid()))
      return;

    if (_handleDragInGrid(e, _getCustomGrid()))
      return;
  }


  /**
   * <b>Internal Use Only.</b>
   */
  void processMouseReleased(
    MouseEvent e)
  {
    // ignore the release that belongs to the press that just showed the
    // drop down
    if (System.currentTimeMillis() - _popMillis < _VISIBLE_MILLIS)
    {
      _dragging = false;
      _dragGrid = null;
      e.consume();
      return;
    }

    // a drag ended over a grid: treat it as a release in that grid
    if (_dragging)
    {
      Point orig = getLocationOnScreen();

      Point other = _dragGrid.getLocationOnScreen();

      e.translatePoint(orig.x - other.x, orig.y - other.y);

      _gridListener.handleMouseReleased(e, _dragGrid);
      e.consume();
    }

    _dragging = false;
    _dragGrid = null;
  }

  /**
   * Update the image after the selection changes.
   */
  void updateImage()
  {
    final Color color = getSelectedColor();

    if (isAutomaticAllowed() && isAutomaticSelected())
    {
      _setAutomaticIcons();
    }
    else if (color == null && isTransparentAllowed())
    {
      _setTransparentIcons();
    }
    else if (getImage() != null)
    {
      _filter.setColor(color);
      _setIcons(getImage(), _filter);
    }
    else
    {
      super.setIcon(_icon);
      super.setDisabledIcon(_disabledIcon);
    }
  }

  // -- Private methods ---------------------------------------------------- //

  // get the component that shows off all of the colors - create it if
  // necessary
  ColorGrid _getGrid()
  {
    if (_grid == null)
    {
      _grid = new ColorGrid();

      _grid.setInDropDown(true);

      // releasing the mouse in the grid selects the color
      _gridListener = new GridListener(this);
      _grid.addMouseListener(_gridListener);

      _navigator = new Navigator(this);
      _grid.addKeyListener(_navigator);

      // tabbing is handled by internalKeyPressed
      FocusUtils.setFocusTraversalKeysEnabled(_grid, false);

    }

    return _grid;
  }


  // get the popup menu -- create it if necessary
  ColorPopup _getPopup()
  {
    if (_popup == null)
    {
      _popup = new ColorPopup(this);
      _popup.setBackground(getBackground());

      FocusUtils.setFocusTraversalKeysEnabled(_popup, false, true);
      FocusUtils.setFocusable(_popup, false);
    }

    return _popup;
  }


  // get the custom grid for this view
  ColorGrid _getCustomGrid()
  {
    if (_customGrid == null)
    {
      _customGrid = new ColorGrid();
      _customGrid.setInDropDown(true);

      if (_gridListener == null)
        _gridListener = new GridListener(this);

      _customGrid.addMouseListener(_gridListener);
      _customGrid.addKeyListener(_navigator);
      _customGrid.addPropertyChangeListener(_gridListener);
      _customGrid.setColorPalette(NullTwoDModel.getTwoDModel());

      // tabbing is handled by internalKeyPressed
      FocusUtils.setFocusTraversalKeysEnabled(_customGrid, false);

    }

    return _customGrid;
  }


  private void _updateStrings(Locale locale)
  {
    ResourceBundle bundle;

    bundle = ResourceBundle.getBundle(_RESOURCE_FILE, locale);
    if (_transparent != null)
    {
      String noColor = bundle.getString(_KEY_NO_COLOR);

      _transparent.setText(StringUtils.stripMnemonic(noColor));
      _transparent.setMnemonic(StringUtils.getMnemonicKeyCode(noColor));
    }

    if (_automatic != null)
    {
      String automatic = bundle.getString(_KEY_AUTOMATIC);

      _automatic.setText(StringUtils.stripMnemonic(automatic));
      _automatic.setMnemonic(StringUtils.getMnemonicKeyCode(automatic));
    }

    if (_editButton != null)
    {
      String editColor = bundle.getString(_KEY_EDIT_COLOR);

      _editButton.setText(StringUtils.stripMnemonic(editColor));
      _editButton.setMnemonic(StringUtils.getMnemonicKeyCode(editColor));
    }

    if (_defaultButton != null)
    {
      String defString = bundle.getString(_KEY_DEFAULT);

      _defaultButton.setText(StringUtils.stripMnemonic(defString));
      _defaultButton.setMnemonic(StringUtils.getMnemonicKeyCode(defString));
    }
  }


  // moves focus from the given component to the next (or, on shift-tab,
  // the previous) part of the drop down
  private void _transferFocus(Component keyFocusedComp,
                              boolean shiftTab)
  {
    Component target = keyFocusedComp;

    // the custom grid only takes part if it has colors
    boolean custGridVisible = _getCustomGrid().getColumnCount() != 0
      && _getCustomGrid().getRowCount() != 0;

    // standard tabbing order:
    // grid - custggrid - transparent - automatic - deflt - edit -> grid

    if (keyFocusedComp == this)
    {
      if (isEditAllowed() || isTransparentAllowed()
          || custGridVisible || isAutomaticAllowed() || isDefaultAllowed())
      {
        target = _getGrid();
      }
    }
    else if (keyFocusedComp == _getCustomGrid())
    {
      if (shiftTab)
          target = _getGrid();
      else
      {
        if (isTransparentAllowed())
          target = _getTransparent();
        else if (isAutomaticAllowed())
          target = _getAutomatic();
        else if (isDefaultAllowed())
          target = _getDefaultButton();
        else if (isEditAllowed())
          target = _getEditButton();
        else target = _getGrid();
      }
    }
    else if (keyFocusedComp == _getGrid())
    {
      if (shiftTab)
      {
        if (isEditAllowed())
          target = _getEditButton();
        else if (isDefaultAllowed())
          target = _getDefaultButton();
        else if (isAutomaticAllowed())
          target = _getAutomatic();
        else if (isTransparentAllowed())
          target = _getTransparent();
        else if (custGridVisible)
          target = _getCustomGrid();
      }
      else
      {
        if (custGridVisible)
          target = _getCustomGrid();
        else if (isTransparentAllowed())
          target = _getTransparent();
        else if (isAutomaticAllowed())
          target = _getAutomatic();
        else if (isDefaultAllowed())
          target = _getDefaultButton();
        else if (isEditAllowed())
          target = _getEditButton();
      }
    }
    else if (keyFocusedComp == _getTransparent())
    {
      if (shiftTab)
      {
        if (custGridVisible)
          target = _getCustomGrid();
        else
          target = _getGrid();
      }
      else
      {
        if (isAutomaticAllowed())
          target = _getAutomatic();
        else if (isDefaultAllowed())
          target = _getDefaultButton();
        else if (isEditAllowed())
          target = _getEditButton();
        else target = _getGrid();
      }
    }
    else if (keyFocusedComp == _getAutomatic())
    {
      if (shiftTab)
      {
        if (isTransparentAllowed())
          target = _getTransparent();
        else if (custGridVisible)
          target = _getCustomGrid();
        else
          target = _getGrid();
      }
      else
      {
        if (isDefaultAllowed())
            target = _getDefaultButton();
        else if (isEditAllowed())
            target = _getEditButton();
        else target = _getGrid();
      }
    }
    else if (keyFocusedComp == _getDefaultButton())
    {
      if (shiftTab)
      {
        if (isAutomaticAllowed())
          target = _getAutomatic();
        else if (isTransparentAllowed())
          target = _getTransparent();
        else if (custGridVisible)
          target = _getCustomGrid();
        else
          target = _getGrid();
      }
      else
      {
        if (isEditAllowed())
          target = _getEditButton();
        else
          target = _getGrid();
      }
    }
    else if (keyFocusedComp == _getEditButton())
    {
      if (shiftTab)
      {
        if (isDefaultAllowed())
            target = _getDefaultButton();
        else if (isAutomaticAllowed())
            target = _getAutomatic();
        else if (isTransparentAllowed())
            target = _getTransparent();
        else if (custGridVisible)
          target = _getCustomGrid();
        else
          target = _getGrid();
      }
      else
      {
        target = _getGrid();
      }
    }

    if (keyFocusedComp != target)
    {
      // go to the item and, if it's a ColorGrid, scroll its focus cell
      // into view
      target.requestFocus();

      Grid grid = target instanceof ColorGrid ? (ColorGrid)target : null;

      if (grid != null)
      {
        Cell focusCell = grid.getFocusCell();
        if (focusCell == null)
          focusCell = new Cell(0, 0);

        grid.scrollCellIntoView(focusCell.column, focusCell.row);
      }
    }
  }


  private void _clearImage()
  {
    _image = null;
    _colorToChange = null;
    _filter = null;
  }


  // check that the drop down contains something that can be selected
  private boolean _isDropDownAllowed()
  {
    TwoDModel tdm = _getGrid().getModel();

    return tdm.getColumnCount() > 0 && tdm.getRowCount() > 0;
  }


  // show or hide the drop-down menu
  private void _setDropDownVisible(
    boolean show)
  {
    if (_isDropDownVisible() == show)
      return;

    ColorPopup popup = _getPopup();
    ColorGrid grid = _getGrid();
    ColorGrid customGrid = _getCustomGrid();

    if (show)
    {
      if (!_isDropDownAllowed())
        return;

      // only one color choice drop down is shown at a time
      if (_poppedColorChoice != null && _poppedColorChoice != this)
      {
        _poppedColorChoice._setDropDownVisible(false);
      }

      // keep tab keys from moving focus away while the drop down is up;
      // they are handled by internalKeyPressed
      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        FocusUtils.setFocusTraversalKeysEnabled(this, false);
      }
      else
      {
        // older focus model: disable the swing focus manager and remember
        // it to restore later
        _focusManager = FocusManager.getCurrentManager();
        FocusManager.disableSwingFocusManager();
      }

      grid.setForeground(getForeground());
      grid.setBackground(getBackground());

      customGrid.setForeground(getForeground());
      customGrid.setBackground(getBackground());

      popup.updatePanel();

      // focus and arm the selected cell of the grid holding the selection
      if (!isDefaultSelected())
      {
        if (isCustomColorSelected())
        {
          customGrid.setSelectedColor(getSelectedColor());
          customGrid.requestFocus(customGrid.getSelectedColumn(),
                                  customGrid.getSelectedRow(), null);

          _setArmedCell(customGrid, customGrid.getSelectedColumn(),
                        customGrid.getSelectedRow());
        }
        else
        {
          grid.setSelectedColor(getSelectedColor());
          grid.requestFocus(grid.getSelectedColumn(),
                            grid.getSelectedRow(), null);

          _setArmedCell(grid, grid.getSelectedColumn(),
                        grid.getSelectedRow());
        }
      }

      _popMillis = System.currentTimeMillis();
      _dragging = false;

      // by default the popup is shown below the button at its preferred size
      int x = 0;

      int y = getHeight();

      int width = popup.getPreferredSize().width;
      int height = popup.getPreferredSize().height;

      Window parentWindow = WindowUtils.getWindow(this);

      boolean underModalDialog = parentWindow instanceof Dialog &&
        ((Dialog)parentWindow).isModal();

      // in a modal dialog, keep the popup inside the dialog's bounds
      if (underModalDialog)
      {
        Dimension prefSize = popup.getPreferredSize();

        Dialog dialog = (Dialog)parentWindow;

        Point p = SwingUtilities.convertPoint(this, 0, 0, dialog);

        Component comp = dialog instanceof JDialog ?
         ((JDialog)dialog).getRootPane() : dialog;

        Rectangle bounds = comp.getBounds();

        // the free space below, above, right and left of the button
        Dimension bottomDim = new Dimension(bounds.width,
                                            (bounds.y + bounds.height) -
                                            (p.y + getHeight()));

        Dimension topDim = new Dimension(bounds.width, p.y - bounds.y);

        Dimension rightDim = new Dimension((bounds.x + bounds.width) -
                                         (p.x + getWidth()), bounds.height);

        Dimension leftDim = new Dimension(p.x - bounds.x, bounds.height);

        // pick the side where the most of the popup is visible
        int maxArea = Math.min(bottomDim.width, width)
          * Math.min(bottomDim.height, height);
        int[] areas = new int[4];

        areas[_BOTTOM] = Math.min(bottomDim.width, width)
          * Math.min(bottomDim.height, height);
        areas[_TOP] = Math.min(topDim.width, width)
          * Math.min(topDim.height, height);
        areas[_RIGHT] = Math.min(rightDim.width, width)
          * Math.min(rightDim.height, height);
        areas[_LEFT] = Math.min(leftDim.width, width)
          * Math.min(leftDim.height, height);

        int bestSide = 0;
        for (int i = 1; i < areas.length; i++)
        {
          if (maxArea < areas[i])
          {
            bestSide = i;
            maxArea = areas[i];
          }
        }

        // size the popup to fit the chosen side
        boolean invertY = false;
        if (bestSide == _BOTTOM)
        {
          invertY = false;
          width = Math.min(bottomDim.width, prefSize.width);
          height = Math.min(bottomDim.height, prefSize.height);
          y = getHeight();
        }
        else if (bestSide == _TOP)
        {
          invertY = false;
          width = Math.min(topDim.width, prefSize.width);
          height = Math.min(topDim.height, prefSize.height);

          y = -height;
        }
        else if (bestSide == _RIGHT)
        {
          invertY = true;
          width = Math.min(rightDim.width, prefSize.width);
          height = Math.min(rightDim.height, prefSize.height);
          x = getWidth();
        }
        else if (bestSide == _LEFT)
        {
          invertY = true;
          width = Math.min(leftDim.width, prefSize.width);
          height = Math.min(leftDim.height, prefSize.height);
          x = -width;
        }

        if (invertY)
        {
          // shown beside the button: place it vertically where more of it
          // fits
          int bottomTotal = Math.min(bottomDim.height + getHeight(),
                                 height);

          int topTotal = Math.min(topDim.height + getHeight(), height);

          y = bottomTotal >= topTotal ?
            bottomTotal - height : getHeight() - topTotal;
        }
        else
        {
          // shown above or below: place it horizontally where more of it
          // fits
          int rightTotal = Math.min(rightDim.width + getWidth(), width);

          int leftTotal = Math.min(leftDim.width + getWidth(), width);

          x = rightTotal >= leftTotal ?
            rightTotal - width : getWidth() - leftTotal;
        }
      }

      // the popup reports the computed size while it is being shown
      popup.preLayout(width, height);

      popup.show(this, x, y);

      popup.postLayout();

      // scroll to the selected color
      if (underModalDialog)
      {
        int col = grid.getSelectedColumn();
        int row = grid.getSelectedRow();

        if (col != -1 && row != -1)
        {
          Rectangle selectedRect = new Rectangle();
          selectedRect.x = grid.getColumnPosition(col);
          selectedRect.y = grid.getRowPosition(row);

          selectedRect.width = grid.getColumnWidth(col);
          selectedRect.height = grid.getRowHeight(row);

          grid.scrollRectToVisible(selectedRect);
        }
      }
    }
    else
    {
      requestFocus();

      popup.setVisible(false);
      _setArmedCell(_getGrid(), -1, -1);

      // a new popup is created the next time it is shown
      _popup = null;
      requestFocus();
    }

    repaint();
  }


  // return true if the drop down is showing
  private boolean _isDropDownVisible()
  {
    return _popup == null ? false : _popup.isVisible();
  }


  // if the dragged mouse is over the given grid, translate the event to
  // the grid and arm the cell under it
  private boolean _handleDragInGrid(
    MouseEvent e,
    ColorGrid grid)
  {
    Point sourceOrig = ((Component)e.getSource()).getLocationOnScreen();

    Point gridTo = grid.getLocationOnScreen();

    int translateX = e.getX() + sourceOrig.x - gridTo.x;
    int translateY = e.getY() + sourceOrig.y - gridTo.y;

    // point outside grid...
    Dimension dim = grid.getSize();

    if (translateX < 0 || translateX > dim.width
      || translateY < 0 || translateY > dim.height)
    {
      return false;
    }

    Point orig = grid.getLocationOnScreen();

    int x = sourceOrig.x - orig.x;
    int y = sourceOrig.y - orig.y;

    e.translatePoint(x, y);

    _gridListener.fakeMouseDragged(e, grid);
    _dragging = true;
    if (_dragGrid != null && _dragGrid != grid)
      _setArmedCell(_dragGrid, -1, -1);

    _dragGrid = grid;

    e.consume();

    return true;
  }


  // shows the "none" images in the button
  private void _setTransparentIcons()
  {
    if (_sTransparentImage == null)
    {
      Image image = ImageUtils.getImageResource(ColorChoice.class,
        _IMAGE_NO_COLOR);

      _sTransparentImage = new ImageIcon(image);

      image = ImageUtils.createDisabledImage(image);

      _sDisabledTransparentImage = new ImageIcon(image);
    }

    super.setIcon(_sTransparentImage);

    super.setDisabledIcon(_sDisabledTransparentImage);
  }

  // shows the "automatic" images in the button
  private void _setAutomaticIcons()
  {
    if (_sAutomaticImage == null)
    {
      Image image = ImageUtils.getImageResource(ColorChoice.class,
        _IMAGE_AUTO);

      _sAutomaticImage = new ImageIcon(image);

      image = ImageUtils.createDisabledImage(image);

      _sDisabledAutomaticImage = new ImageIcon(image);
    }

    super.setIcon(_sAutomaticImage);

    super.setDisabledIcon(_sDisabledAutomaticImage);
  }


  private void _setDefaultIcon()
  {
    if (_sDefaultIcon == null)
    {
      _sDefaultIcon = ImageUtils.getImageResource(ColorChoice.class,
        _ICON_DEFAULT);
    }

    Color defaultColor = getDefaultColor();
    Filter filter = new Filter(this, _DEFAULT_COLOR_TO_CHANGE);
    filter.setColor(defaultColor);
    Image image = _createFilteredImage(_sDefaultIcon, filter);
    ImageIcon imageIcon = new ImageIcon(image);
    _getDefaultButton().setIcon(imageIcon);
    Image disabledImage = ImageUtils.createDisabledImage(image);
    _getDefaultButton().setDisabledIcon(new ImageIcon(disabledImage));

    // the tooltip and accessible name of the default button show the
    // default color's components
    String format = _getTranslatedString(_KEY_DEFAULT_TOOLTIP);
    String tip =
      new MessageFormat(format).format(
                        new Object[] { IntegerUtils.getInteger(defaultColor.getRed()),
                                       IntegerUtils.getInteger(defaultColor.getGreen()),
                                       IntegerUtils.getInteger(defaultColor.getBlue()) });

    _getDefaultButton().setToolTipText(tip);
    _getDefaultButton().getAccessibleContext().setAccessibleName(tip);
  }


  private void _setIcons(
    Image  im,
    ImageFilter filter)
  {
    Image image = _createFilteredImage(im, filter);

    super.setIcon(new ImageIcon(image));

    im = ImageUtils.createDisabledImage(image);

    super.setDisabledIcon(new ImageIcon(im));
  }


  // send the key stroke as a mnemonic to the shown drop down buttons
  private void _tryMnemonic(
    KeyEvent e)
  {
    KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);

    if (isAutomaticAllowed() && _sendMnemonicToButton(ks, _getAutomatic()))
    {
      e.consume();
      return;
    }

    if (isTransparentAllowed() && _sendMnemonicToButton(ks, _getTransparent()))
    {
      e.consume();
      return;
    }

    if (isDefaultAllowed() && _sendMnemonicToButton(ks, _getDefaultButton()))
    {
      e.consume();
      return;
    }

    if (isEditAllowed() && _sendMnemonicToButton(ks, _getEditButton()))
    {
      e.consume();
      return;
    }
  }

  // performs the button's action bound to the key stroke, if any; returns
  // whether an action was performed
  private static boolean _sendMnemonicToButton(final KeyStroke ks,
                                               final AbstractButton button)
  {
    // bindings of the focused button
    if (button.hasFocus())
    {
      InputMap im1 =
        button.getInputMap(JComponent.WHEN_FOCUSED);

      Object o = im1.get(ks);
      if (o != null)
      {
        ActionListener action = button.getActionMap().get(o);
        if (action != null)
        {
          String cmd = (o instanceof String) ? (String)o : null;
          action.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, cmd,
                                                 ks.getModifiers()));
          return true;
        }
      }
    }

    // mnemonic bindings of the button's UI
    InputMap im2 =
      SwingUtilities.getUIInputMap(button, JComponent.
                                   WHEN_IN_FOCUSED_WINDOW);
    Object o2 = im2.get(ks);

    if (o2 != null)
    {
      ActionListener action = button.getActionMap().get(o2);
      if (action != null)
      {
        String cmd = (o2 instanceof String) ? (String)o2 : null;
        action.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, cmd,
                                               ks.getModifiers()));

        return true;
      }
    }

    return false;
  }


  private static Image _getColorImage()
  {
    if (_sColorImage == null)
    {
      _sColorImage = ImageUtils.getImageResource(ColorChoice.class,
        "images/color.gif");

      _sColorToChange = new Color(100, 100, 100);
    }

    return _sColorImage;
  }


  private static Image _createFilteredImage(
    Image im,
    ImageFilter filter)
  {
    FilteredImageSource source =
      new FilteredImageSource(im.getSource(), filter);

    return Toolkit.getDefaultToolkit().createImage(source);
  }


  private void _init(
    String text,
    Icon   icon,
    TwoDModel colorPalette,
    Color  selectedColor)
  {
    setText(null);
    _transparentAllowed = false;
    _automaticAllowed = false;
    _defaultAllowed = false;

    _listener = new Listener(this);

    // the button shows as pressed while the drop down is visible
    setModel(new Model(this));

    // disable enter from doing an action
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));

    setColorPalette(colorPalette);
    setSelectedColor(selectedColor);

    if (text != null)
      setText(text);
    else if (icon != null)
      setIcon(icon);
    else setImage(_getColorImage(), _sColorToChange);

    updateImage();

    addMouseListener(_listener);

    addMouseMotionListener(_listener);

    // keyboard navigation of the drop down
    addKeyListener(_navigator);

    // nothing to drop down without colors
    setEnabled(isEnabled() && _isDropDownAllowed());
  }


  // updates the grid selections, the automatic and default states and the
  // image after the selection changed, and fires the property changes
  private void _setSelectedColor(
    Color oldColor,
    Color color,
    boolean inCustomGrid,
    boolean isDefault)
  {
    // clear the selection of the grid(s) not holding the new color
    if (isDefault)
    {
      _getGrid().setSelectedColor(null);
      _getCustomGrid().setSelectedColor(null);
    }
    else if (inCustomGrid)
      _getGrid().setSelectedColor(null);
    else
      _getCustomGrid().setSelectedColor(null);

    // a non-null color unselects automatic
    if (color != null)
    {
      boolean wasAutomatic = _isAutomatic;
      _isAutomatic = false;

      firePropertyChange(PROPERTY_AUTOMATIC_SELECTED, wasAutomatic, _isAutomatic);
    }

    boolean wasDefault = _isDefaultSelected;
    _isDefaultSelected = isDefault;
    firePropertyChange(PROPERTY_DEFAULT_SELECTED, wasDefault, _isDefaultSelected);

    updateImage();

    firePropertyChange(PROPERTY_SELECTED_COLOR, oldColor, getSelectedColor());
  }


  // get the transparent button for the popup grid (create it if needed)
  private JToggleButton _getTransparent()
  {
    if (_transparent == null)
    {
      _transparent = new JToggleButton();

      _registerEnterKeyAction(_transparent);
      _transparent.setMargin(new Insets(0, 2, 0, 2));
      _transparent.setHorizontalAlignment(SwingConstants.LEADING);

      _transparent.addItemListener(_listener);

      String text = _getTranslatedString(_KEY_NO_COLOR);

      _transparent.setText(StringUtils.stripMnemonic(text));
      _transparent.setMnemonic(StringUtils.getMnemonicKeyCode(text));

      _transparent.addKeyListener(_navigator);

      Image image = ImageUtils.getImageResource(ColorChoice.class,
        _ICON_NO_COLOR);

      _transparent.setIcon(new ImageIcon(image));

      FocusUtils.setFocusTraversalKeysEnabled(_transparent, false);
    }

    return _transparent;
  }


  // get the auto button for the popup grid (create it if needed)
  private JToggleButton _getAutomatic()
  {
    if (_automatic == null)
    {
      _automatic = new JToggleButton();

      _registerEnterKeyAction(_automatic);

      _automatic.setMargin(new Insets(0, 2, 0, 2));
      _automatic.setHorizontalAlignment(SwingConstants.LEADING);

      _automatic.addItemListener(_listener);

      String text = _getTranslatedString(_KEY_AUTOMATIC);

      _automatic.setText(StringUtils.stripMnemonic(text));
      _automatic.setMnemonic(StringUtils.getMnemonicKeyCode(text));

      _automatic.addKeyListener(_navigator);

      Image image = ImageUtils.getImageResource(ColorChoice.class,
        _ICON_AUTO);

      _automatic.setIcon(new ImageIcon(image));

      FocusUtils.setFocusTraversalKeysEnabled(_automatic, false);
    }

    return _automatic;
  }


  private JButton _getEditButton()
  {
    if (_editButton == null)
    {
      _editButton = new JButton();

      _editButton.setMargin(new Insets(0, 2, 0, 2));

      _editButton.addActionListener(_listener);

      String text = _getTranslatedString(_KEY_EDIT_COLOR);

      _editButton.setText(StringUtils.stripMnemonic(text));
      _editButton.setMnemonic(StringUtils.getMnemonicKeyCode(text));

      _editButton.addKeyListener(_navigator);

      FocusUtils.setFocusTraversalKeysEnabled(_editButton, false);

    }

    return _editButton;
  }


  private JToggleButton _getDefaultButton()
  {
    if (_defaultButton == null)
    {
      _defaultButton = new JToggleButton();

      _registerEnterKeyAction(_defaultButton);

      _defaultButton.setMargin(new Insets(0, 2, 0, 2));
      _defaultButton.setHorizontalAlignment(SwingConstants.LEADING);

      _defaultButton.addItemListener(_listener);

      String text = _getTranslatedString(_KEY_DEFAULT);

      _defaultButton.setText(StringUtils.stripMnemonic(text));
      _defaultButton.setMnemonic(StringUtils.getMnemonicKeyCode(text));

      _defaultButton.addKeyListener(_navigator);

      FocusUtils.setFocusTraversalKeysEnabled(_defaultButton, false);
    }

    return _defaultButton;
  }


  // makes enter press and release the toggle button like space does
  private void _registerEnterKeyAction(JToggleButton button)
  {
    InputMap inputMap = button.getInputMap();
    if (inputMap != null)
    {
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                   inputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false)));
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                   inputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true)));
    }
  }


  private String _getTranslatedString(String s)
  {
    ResourceBundle bundle =
      ResourceBundle.getBundle(_RESOURCE_FILE, LocaleUtils.getDefaultableLocale(this));

    return bundle.getString(s);
  }


  private String _getAccessTranslatedString(String s)
  {
    ResourceBundle bundle =
      ResourceBundle.getBundle(_ACCESS_RESOURCE_FILE, LocaleUtils.getDefaultableLocale(this));

    return bundle.getString(s);
  }


  // arms the cell and, when accessible, announces its name
  private void _setArmedCell(
    ColorGrid grid,
    int col,
    int row)
  {
    grid.setArmedCell(col, row);

    if (_isAccessible() && _isDropDownVisible() &&
      col != -1 && row != -1)
    {
      String s = grid.getAccessibleName(col, row,
                              (Color)grid.getColorPalette().getData(col, row));

      _getPopup().sendAccessibleEvent(s);
    }
  }


  // initializes the pane from the state of this color choice
  private void _initPane(
    ColorPalettePane pane)
  {
    pane.setLocale(LocaleUtils.getDefaultableLocale(this));
    pane.setColorPalette(getColorPalette());

    // give the pane a copy of the custom color palette, so editing in the
    // pane does not change ours until it is accepted
    TwoDModel customPalette = getCustomColorPalette();

    boolean custPaletteVisible =
      customPalette != null
      && customPalette.getColumnCount() > 0
      && customPalette.getRowCount() > 0;

    if (custPaletteVisible)
    {
      // copy colors to another model
      int cols = customPalette.getColumnCount();
      int rows = customPalette.getRowCount();

      TwoDModel modelCopy = new ArrayTwoDModel(cols, rows);

      for (int i = 0; i < cols; i++)
        for (int j = 0; j < rows; j++)
          modelCopy.setData(i, j,
                            customPalette.getData(i, j));

      pane.setCustomColorPalette(modelCopy);
    }

    // set the visibility of the custom stuff
    pane.setCustomColorsVisible(custPaletteVisible);
    pane.setEditVisible(custPaletteVisible);

    if (!isDefaultSelected())
    {
      Color color = getSelectedColor();
      pane.setSelectedColor(color, isCustomColorSelected());
    }
  }


  // whether an accessible context has been requested
  private boolean _isAccessible()
  {
    return accessibleContext != null;
  }


  private static void _copyModel(
    TwoDModel orig,
    TwoDModel copy)
  {
    int cols = orig.getColumnCount();
    int rows = orig.getRowCount();

    for (int i = 0; i < cols; i++)
      for (int j = 0; j < rows; j++)
        copy.setData(i, j, orig.getData(i, j));
  }


  protected void firePropertyChange(
    String name, Object orig, Object newV)
  {
    super.firePropertyChange(name, orig, newV);
  }

  private static class Access extends JComponent.AccessibleJComponent
  {
    private final ColorChoice _choice;

    public Access(ColorChoice choice)
    {
      choice.super();

      _choice = choice;
    }

    public String getAccessibleName()
    {
      String name = super.getAccessibleName();
      String strName;

      // a supplied name is wrapped in the full accessible name pattern
      if (name == null || "".equals(name))
      {
        strName = _choice._getAccessTranslatedString(_KEY_ACCESS_NAME);
      }
      else
      {
        String namePattern = _choice._getAccessTranslatedString(_KEY_FULL_ACCESS_NAME);

        strName = new MessageFormat(namePattern).format(new Object[] { name });
      }

      return strName;
    }


    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PUSH_BUTTON;
    }

    // the only accessible child is the popup

    public int getAccessibleChildrenCount()
    {
      return 1;
    }

    public Accessible getAccessibleChild(
      int i)
    {
      if (i == 0)
      {
        JPopupMenu popupMenu = _choice._getPopup();

        popupMenu.getAccessibleContext().setAccessibleParent(_choice);

        return popupMenu;
      }

      return null;
    }
  }

  // JLabel that fires an accessible name change when its text is set; used
  // for the status bar label shown in the popup panel during keyboard
  // navigation
  private static class AccessibleJLabel extends JLabel
  {
    private final ColorChoice _choice;

    private AccessibleJLabel(
      ColorChoice choice)
    {
      _choice = choice;
    }

    public void setText(
      String text)
    {
      String oldText = getText();

      super.setText(text);

      if (this.accessibleContext != null)
        this.accessibleContext.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                                  oldText, text);
    }
  }

  private static class ColorPopup extends JPopupMenu
  {
    private JPanel _editPanel;
    private JPanel _buttonPanel;
    private JPanel _gridPanel;
    private JScrollPane _box;

    // whether the grid panel is currently shown inside the scroll pane
    private boolean _boxAdded;

    // size reported as preferred size while the popup is being shown
    private int _prefWidth;
    private int _prefHeight;

    // the label announcing the armed cell for accessibility
    private JLabel _statusBarLabel;

    // hidden status bar holding the label
    private StatusBar _statusBar;

    private final ColorChoice _choice;

    public ColorPopup(ColorChoice choice)
    {
      super();

      _choice = choice;

      setLayout(new BorderLayout(0, 0));

      _buttonPanel = new JPanel();
      _buttonPanel.setLayout(new GridLayout(0, 1));

      _editPanel = new JPanel();
      _editPanel.setLayout(new BorderLayout(2, 2));

      _gridPanel = new JPanel();
      _gridPanel.setLayout(new BorderLayout(0, 2));

      _gridPanel.add("North", choice._getGrid());
      _gridPanel.add("Center", choice._getCustomGrid());
      _gridPanel.setBorder(null);

      // the scroll pane is created once and used when the grids don't fit
      _box = new JScrollPane();
      _box.setBorder(null);
      _boxAdded = false;

      setBorderPainted(true);


      setBorder(LineBorder.createBlackLineBorder());

      add("North", _buttonPanel);
      add("Center", _gridPanel);
      add("South", _editPanel);
    }

    public Dimension getPreferredSize()
    {
      if (_prefWidth != 0)
        return new Dimension(_prefWidth, _prefHeight);

      // without the edit button, trim the height a little
      Dimension dim = super.getPreferredSize();

      if (!_choice.isEditAllowed())
        dim.height -= 2;

      return dim;
    }

    public void preLayout(int w, int h)
    {
      // if the grids don't fit in the given size, show them in a
      // scroll pane
      Dimension preferred = getPreferredSize();

      if (preferred.width > w || preferred.height > h)
      {
        // put up the scrollpane
        if (!_boxAdded)
        {
          remove(_gridPanel);

          _box.setViewportView(_gridPanel);

          add("Center", _box);

          _boxAdded = true;

          validate();
        }
      }
      else if (_boxAdded)
      {
        // take the grid panel out of the scroll pane and put it back in
        // the popup
        _box.setViewportView(null);

        remove(_box);

        add("Center", _gridPanel);

        _boxAdded = false;

        validate();
      }

      _prefWidth = w;
      _prefHeight = h;
    }

    public void postLayout()
    {
      _prefWidth = 0;
      _prefHeight = 0;
    }

    // put the allowed buttons in the panels - done before showing the popup
    public void updatePanel()
    {
      _buttonPanel.removeAll();
      _editPanel.removeAll();

      if (_choice.isTransparentAllowed())
      {
        _buttonPanel.add(_choice._getTransparent());

        boolean isNone = _choice.getSelectedColor() == null && !_choice.isAutomaticSelected();

        // update the button state without notifying the listener
        _choice._getTransparent().removeItemListener(_choice._listener);
        _choice._getTransparent().setSelected(isNone);
        _choice._getTransparent().addItemListener(_choice._listener);
      }

      if (_choice.isAutomaticAllowed())
      {
        _buttonPanel.add(_choice._getAutomatic());

        boolean isAutomatic = _choice.isAutomaticSelected();

        // update the button state without notifying the listener
        _choice._getAutomatic().removeItemListener(_choice._listener);
        _choice._getAutomatic().setSelected(isAutomatic);
        _choice._getAutomatic().addItemListener(_choice._listener);
      }

      if (_choice.isDefaultAllowed())
      {
        _buttonPanel.add(_choice._getDefaultButton());

        boolean isDefaultSelected = _choice.isDefaultSelected();

        // update the button state without notifying the listener
        _choice._getDefaultButton().removeItemListener(_choice._listener);
        _choice._getDefaultButton().setSelected(isDefaultSelected);
        _choice._getDefaultButton().addItemListener(_choice._listener);

        if (_choice._defaultImageDirty)
        {
          _choice._setDefaultIcon();
          _choice._defaultImageDirty = false;
        }
      }

      if (_choice.isEditAllowed())
        _editPanel.add("East", _choice._getEditButton());

      // when accessible, add a hidden status bar whose label announces
      // the armed cell
      if (_choice._isAccessible() && _statusBar == null)
      {
        _statusBar = new StatusBar();
        _statusBarLabel = new AccessibleJLabel(_choice);

        _statusBar.add(_statusBarLabel);
        _statusBar.setVisible(false);

        _editPanel.add("South", _statusBar);
      }
    }

    // sends text to the status bar label in the "South" of the edit panel
    public void sendAccessibleEvent(
      String s)
    {
      if (_statusBarLabel != null)
      {
        _statusBarLabel.setText(s);
      }
    }


    protected void firePopupMenuWillBecomeVisible()
    {
      super.firePopupMenuWillBecomeVisible();

      _poppedColorChoice = _choice;
    }


    protected void firePopupMenuWillBecomeInvisible()
    {
      super.firePopupMenuWillBecomeInvisible();

      // unset the arm - it'll pop up with nothing armed
      _choice._setArmedCell(_choice._getGrid(), -1, -1);
      _choice._setArmedCell(_choice._getCustomGrid(), -1, -1);
      _choice.repaint();
      _choice._popup = null;

      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        // turn the focus traversal keys back on
        FocusUtils.setFocusTraversalKeysEnabled(_choice, true);
      }
      else
      {
        // restore the saved focus manager
        FocusManager.setCurrentManager(_choice._focusManager);
      }

      if (_poppedColorChoice == _choice)
        _poppedColorChoice = null;
    }


    protected void firePopupMenuCanceled()
    {
      super.firePopupMenuCanceled();

      _choice._setArmedCell(_choice._getGrid(), -1, -1);
      _choice._setArmedCell(_choice._getCustomGrid(), -1, -1);
      _choice.repaint();
    }
  }

  // image filter replacing one color by another
  private static class Filter extends RGBImageFilter
  {
    private int _color;
    private int _colorToChange;

    private final ColorChoice _choice;

    public Filter(ColorChoice choice, Color colorToChange)
    {
      super();

      _choice = choice;
      _colorToChange = colorToChange == null ? 0 : colorToChange.getRGB();

      canFilterIndexColorModel = true;
    }

    public void setColor(Color color)
    {
      _color = color == null ? 0 : color.getRGB();
    }

    public int filterRGB(int x, int y, int rgb)
    {
      if (rgb == _colorToChange)
        return _color;

      // other colors
      return rgb;
    }
  }

  private static class GridListener extends MouseAdapter
    implements PropertyChangeListener
  {
    private final ColorChoice _choice;

    private GridListener(ColorChoice choice)
    {
      super();
      _choice = choice;
    }

    public void fakeMouseDragged(MouseEvent e, ColorGrid grid)
    {
      Point p = grid.convertOuterToCanvas(e.getX(), e.getY());

      int col = grid.getColumnAt(p.x);
      int row = grid.getRowAt(p.y);

      _choice._setArmedCell(grid, col, row);

      if (row != -1 && col != -1)
        e.consume();
    }

    public void handleMouseReleased(MouseEvent e, ColorGrid grid)
    {
      e.consume();

      // any release in a grid closes the drop down
      _choice._setDropDownVisible(false);

      if (!SwingUtilities.isLeftMouseButton(e))
        return;

      Point p = grid.convertOuterToCanvas(e.getX(), e.getY());

      int col = p.x < 0 ? -1 : grid.getColumnAt(p.x);

      int row = p.y < 0 ? -1 : grid.getRowAt(p.y);

      // a left release on a cell selects its color
      if (row != -1 && col != -1)
      {
        boolean custGrid = grid == _choice._customGrid;

        TwoDModel pal = custGrid ? _choice.getCustomColorPalette()
          : _choice.getColorPalette();

        Color selectedColor = (Color)pal.getData(col, row);

        _choice.setSelectedColor(selectedColor, custGrid);

        _choice.requestFocus();

        _choice.repaint();
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      handleMouseReleased(e, (ColorGrid)e.getSource());
    }

    public void propertyChange(
      PropertyChangeEvent e)
    {
      if ("selectedColor".equals(e.getPropertyName()) && e.getNewValue() != null)
      {
        // keep the selections of the two grids mutually exclusive
        if (e.getSource() == _choice._getGrid())
          _choice._getCustomGrid().setSelectedColor(null);
        else _choice._getGrid().setSelectedColor(null);
      }
    }
  }

  private static class Listener extends MouseAdapter
    implements ItemListener, ActionListener, PropertyChangeListener,
               MouseMotionListener, KeyListener
  {
    // whether the pane's custom color palette changed while the dialog
    // was shown
    private boolean _dirty;

    private final ColorChoice _choice;

    private Listener(ColorChoice choice)
    {
      super();

      _choice = choice;
    }

    public void keyPressed(KeyEvent e)
    {
      _choice.internalKeyPressed(e);
    }

    public void keyReleased(KeyEvent e)
    {
      if (_choice._isDropDownVisible())
      {
        _choice._tryMnemonic(e);
        e.consume();
      }
    }
    // no-op
    public void keyTyped(KeyEvent e)
    {
    }
    public void mouseDragged(MouseEvent e)
    {
      _choice.processMouseDrag(e);
    }
    // a left press on the button toggles the drop down
    public void mousePressed(MouseEvent e)
    {
      if (!_choice.isEnabled() || !SwingUtilities.isLeftMouseButton(e))
        return;

      Component src = (Component)e.getSource();

      Dimension dim = src.getSize();

      int x = e.getX();

      int y = e.getY();

      // only if the press is inside the component
      if (x < 0 || x > dim.width ||
        y < 0 || y > dim.height)
      {
        return;
      }

      e.consume();

      _choice._setDropDownVisible(!_choice._isDropDownVisible());

      _choice.requestFocus();
    }
    public void mouseReleased(MouseEvent e)
    {
      _choice.processMouseReleased(e);
    }
    public void mouseMoved(MouseEvent e)
    {
    }

    public void itemStateChanged(ItemEvent e)
    {
      if (e.getSource() == _choice._getTransparent())
      {
        if (_choice._getTransparent().isSelected())
        {
          _choice.setAutomaticSelected(false);
          _choice.setSelectedColor(null);
        }
        else
        {
          // silently put it back on
          _choice._getTransparent().removeItemListener(_choice._listener);
          _choice._getTransparent().setSelected(true);
          _choice._getTransparent().addItemListener(_choice._listener);
        }
      }
      else if (e.getSource() == _choice._getAutomatic())
      {
        if (_choice._getAutomatic().isSelected())
        {
          _choice.setAutomaticSelected(true);
        }
        else
        {
          // silently put it back on
          _choice._getAutomatic().removeItemListener(_choice._listener);
          _choice._getAutomatic().setSelected(true);
          _choice._getAutomatic().addItemListener(_choice._listener);
        }
      }
      else if (e.getSource() == _choice._getDefaultButton())
      {
        if (_choice._getDefaultButton().isSelected())
        {
          _choice.setDefaultSelected(true);
        }
        else
        {
          // silently put it back on
          _choice._getDefaultButton().removeItemListener(_choice._listener);
          _choice._getDefaultButton().setSelected(true);
          _choice._getDefaultButton().addItemListener(_choice._listener);
        }
      }

      // any change of the drop down buttons closes the drop down
      _choice._setDropDownVisible(false);
    }

    public void actionPerformed(
      ActionEvent e)
    {
      if (_choice._ignore)
      {
        return;
      }
      _choice._ignore = true;

      final ColorPalettePane pane = _choice.getColorPalettePane();

      _choice._initPane(pane);

      pane.addPropertyChangeListener(this);

      _dirty = false;

      // hide the drop down while the dialog is showing
      _choice._setDropDownVisible(false);

      final int result = ColorPalettePane.showDialog(_choice, pane);

      if (result == ColorChooserPane.BUTTON_OK)
      {
        if (_dirty)
        {
          _copyModel(pane.getCustomColorPalette(), _choice.getCustomColorPalette());

          // fire a property change, telling folks the new custom palette
          _choice.firePropertyChange(PROPERTY_COLOR_PALETTE, null, _choice.getCustomColorPalette());
        }

        Color selectedColor = pane.getSelectedColor();

        _choice.setSelectedColor(selectedColor, pane.isCustomColorSelected());
      }
      else
      {
        // dialog cancelled: show the drop down again
        _choice._setDropDownVisible(true);

        _choice._editButton.requestFocus();
      }

      pane.removePropertyChangeListener(this);

      _choice._ignore = false;
    }

    // called by the color palette pane
    public void propertyChange(PropertyChangeEvent e)
    {
      if ("colorPalette".equals(e.getPropertyName()))
        _dirty = true;
    }
  }

  // button model that shows the button armed and pressed while the drop
  // down is visible
  private static class Model extends DefaultButtonModel
  {
    private final ColorChoice _choice;

    private Model(ColorChoice choice)
    {
      super();

      _choice = choice;
    }

    public boolean isArmed()
    {
      return _choice._isDropDownVisible();
    }

    public boolean isPressed()
    {
      return _choice._isDropDownVisible();
    }
  }

  private static class Navigator extends KeyAdapter
  {
    private final ColorChoice _choice;

    private Navigator(ColorChoice choice)
    {
      _choice = choice;
    }

    public void keyPressed(
      KeyEvent e)
    {
      _choice.internalKeyPressed(e);
    }


    public void keyReleased(
      KeyEvent e)
    {
      if (_choice._isDropDownVisible())
      {
        _choice._tryMnemonic(e);
        e.consume();
      }
    }

  }

}
