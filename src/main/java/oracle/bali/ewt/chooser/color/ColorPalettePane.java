package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;

/**
 * A pane showing a grid of available colors and a grid of custom colors,
 * with one selected color between them, and a button that edits the
 * selected custom color in a <code>ColorChooserPane</code> dialog.
 * Editing a custom color fires a <code>colorPalette</code> property
 * change.
 */
public class ColorPalettePane extends LWComponent
{
  /**
   * Shows a color palette pane in a modal dialog.
   *
   * @param parent the dialog's parent
   * @param pane the pane to show
   * @return 1 if the dialog was closed with OK, 2 if it was cancelled
   */
  public static int showDialog(
    Component        parent,
    ColorPalettePane pane)
  {
    Locale locale = LocaleUtils.getDefaultableLocale(pane);

    String title = ResourceBundle.getBundle(_RESOURCE_FILE, locale).
      getString(_KEY_TITLE);

    JEWTDialog dialog = JEWTDialog.createDialog(parent, title,
                                                _BUTTON_OK | _BUTTON_CANCEL);
    dialog.setLocale(locale);
    dialog.setContent(pane);
    dialog.setCenterOver(parent);
    dialog.setResizable(false);

    boolean okPressed = dialog.runDialog();

    dialog.dispose();

    return okPressed ? _BUTTON_OK : _BUTTON_CANCEL;
  }

  /**
   * Creates a pane with empty palettes.
   */
  public ColorPalettePane()
  {
    _listener = new Listener();

    _grid = new ColorGrid();
    _grid.addPropertyChangeListener(_PROPERTY_SELECTED_COLOR, _listener);

    _customGrid = new ColorGrid();
    _customGrid.addPropertyChangeListener(_PROPERTY_SELECTED_COLOR,
                                          _listener);

    _gridLabel = new JLabel(" ");
    _gridLabel.setLabelFor(_grid);

    _customLabel = new JLabel(" ");
    _customLabel.setLabelFor(_customGrid);

    _editButton = new JButton(" ");
    _editButton.addActionListener(_listener);
    _editButton.setEnabled(false);

    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gb);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.insets = _INSETS;

    gb.setConstraints(_gridLabel, gbc);
    add(_gridLabel);
    gb.setConstraints(_grid, gbc);
    add(_grid);
    gb.setConstraints(_customLabel, gbc);
    add(_customLabel);
    gb.setConstraints(_customGrid, gbc);
    add(_customGrid);

    gbc.anchor = GridBagConstraints.LINE_END;
    gb.setConstraints(_editButton, gbc);
    add(_editButton);

    _updateStrings(LocaleUtils.getDefaultableLocale(this));
  }

  /**
   * Sets the locale, updating the labels of the pane.
   */
  public void setLocale(
    Locale locale)
  {
    super.setLocale(locale);
    _updateStrings(locale);
  }

  /**
   * Sets the palette of available colors.  The palette is shown, not
   * copied.
   */
  public void setColorPalette(
    TwoDModel colorPalette)
  {
    _grid.setColorPalette(colorPalette);
  }

  /**
   * Sets the palette of custom colors, the colors the edit button changes.
   * The palette is shown and edited, not copied; null is an empty palette.
   */
  public void setCustomColorPalette(
    TwoDModel colorPalette)
  {
    _customGrid.setColorPalette(colorPalette);
  }

  /**
   * Returns the palette of custom colors.
   */
  public TwoDModel getCustomColorPalette()
  {
    return _customGrid.getColorPalette();
  }

  /**
   * Sets whether the custom colors are shown.
   */
  public void setCustomColorsVisible(
    boolean visible)
  {
    _customLabel.setVisible(visible);
    _customGrid.setVisible(visible);
  }

  /**
   * Sets whether the edit button is shown.
   */
  public void setEditVisible(
    boolean visible)
  {
    _editButton.setVisible(visible);
  }

  /**
   * Sets the selected color, in the custom colors or in the available
   * ones.
   *
   * @param color the color to select, or null
   * @param customColor whether the color is a custom color
   */
  public void setSelectedColor(
    Color   color,
    boolean customColor)
  {
    ColorGrid grid = customColor ? _customGrid : _grid;
    ColorGrid otherGrid = customColor ? _grid : _customGrid;

    grid.setSelectedColor(color);
    otherGrid.setSelectedColor(null);

    _selectedColor = color;
    _isCustomColor = customColor;
  }

  /**
   * Returns the selected color.
   */
  public Color getSelectedColor()
  {
    return _selectedColor;
  }

  /**
   * Returns whether the selected color is a custom color.
   */
  public boolean isCustomColorSelected()
  {
    return _isCustomColor;
  }

  /**
   * Releases the grids and listeners of the pane.
   */
  public void dispose()
  {
    _grid.removePropertyChangeListener(_PROPERTY_SELECTED_COLOR, _listener);
    _customGrid.removePropertyChangeListener(_PROPERTY_SELECTED_COLOR,
                                             _listener);
    _editButton.removeActionListener(_listener);

    _grid.dispose();
    _customGrid.dispose();

    _selectedColor = null;
  }

  private void _updateStrings(
    Locale locale)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE_FILE, locale);

    _setText(_gridLabel, bundle.getString(_KEY_AVAILABLE_COLORS));
    _setText(_customLabel, bundle.getString(_KEY_CUSTOM_COLORS));

    String edit = bundle.getString(_KEY_EDIT_COLOR);

    _editButton.setText(StringUtils.stripMnemonic(edit));
    _editButton.setMnemonic(StringUtils.getMnemonicKeyCode(edit));
  }

  private static void _setText(
    JLabel label,
    String text)
  {
    label.setText(StringUtils.stripMnemonic(text));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  // edits the selected custom color in a color chooser dialog
  private void _editCustomColor()
  {
    int col = _customGrid.getSelectedColumn();
    int row = _customGrid.getSelectedRow();

    if (col == -1 || row == -1)
      return;

    TwoDModel customPalette = getCustomColorPalette();
    Color color = (Color)customPalette.getData(col, row);

    ColorChooserPane chooser = new ColorChooserPane();
    chooser.setLocale(LocaleUtils.getDefaultableLocale(this));
    chooser.setColor(color);
    chooser.setOriginalColor(color);

    if (ColorChooserPane.showDialog(this, chooser) ==
        ColorChooserPane.BUTTON_OK)
    {
      Color newColor = chooser.getColor();

      customPalette.setData(col, row, newColor);
      setSelectedColor(newColor, true);

      firePropertyChange(_PROPERTY_COLOR_PALETTE, null, customPalette);
    }

    chooser.dispose();
  }

  // keeps one selection between the grids and runs the edit button
  private class Listener implements PropertyChangeListener, ActionListener
  {
    public void propertyChange(
      PropertyChangeEvent e)
    {
      ColorGrid grid = (ColorGrid)e.getSource();

      // a cell selected in one grid unselects the other
      if (grid.getSelectedColumn() != -1)
      {
        _selectedColor = (Color)e.getNewValue();
        _isCustomColor = grid == _customGrid;

        (_isCustomColor ? _grid : _customGrid).setSelectedColor(null);
      }

      _editButton.setEnabled(_customGrid.getSelectedColumn() != -1);
    }

    public void actionPerformed(
      ActionEvent e)
    {
      _editCustomColor();
    }
  }

  private static final int _BUTTON_OK = 1;
  private static final int _BUTTON_CANCEL = 2;

  private static final String _PROPERTY_COLOR_PALETTE = "colorPalette";

  private static final String _PROPERTY_SELECTED_COLOR = "selectedColor";

  private static final Insets _INSETS = new Insets(2, 2, 2, 2);

  private static final String _RESOURCE_FILE =
    "oracle.bali.ewt.resource.JEWTBundle";

  private static final String _KEY_TITLE =
    "COLORPALETTE.COLOR_PALETTE_TITLE";

  private static final String _KEY_AVAILABLE_COLORS =
    "COLORPALETTE.AVAILABLE_COLORS";

  private static final String _KEY_CUSTOM_COLORS =
    "COLORPALETTE.CUSTOM_COLORS";

  private static final String _KEY_EDIT_COLOR =
    "COLORPALETTE.EDIT_COLOR";

  private final Listener _listener;

  private final ColorGrid _grid;
  private final ColorGrid _customGrid;
  private final JLabel _gridLabel;
  private final JLabel _customLabel;
  private final JButton _editButton;

  private Color _selectedColor;
  private boolean _isCustomColor;
}
