package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;

/**
 * A Color chooser pane, for use in Chooser dialogs.
 */
public class ColorChooserPane extends LWComponent implements Accessible
{
  /**
   * Bound property that indicated the dialog's <code>Color</code> has been
   * changed.
   */
  public static final String PROPERTY_COLOR =
    "color";

  /**
   * Bound property that indicated the dialog's color name has been changed.
   */
  public static final String PROPERTY_COLOR_NAME =
    "colorName";

  /**
   * Colors may be selected in an RGB color space
   */
  public static final int COLOR_PICKER_RGB=1;
  /**
   * Colors may be selected in an HSB color space
   */
  public static final int COLOR_PICKER_HSB=2;
  /**
   * Colors may be selected in an HSL color space
   */
  public static final int COLOR_PICKER_HSL=4;
  /**
   * Colors may be selected in an HTML hex format
   */
  public static final int COLOR_PICKER_HTMLHEX=8;
  /**
   * Colors may be selected in a CMY color space
   */
  public static final int COLOR_PICKER_CMYK=16;


  /**
   * Colors may be selected by pressing an "OK" button
   */
  public static final int BUTTON_OK=1;
  /**
   * Colors may be selected by pressing a "CANCEL" button
   */
  public static final int BUTTON_CANCEL=2;

  // alias for above
  public static final int COLOR_PICKER_CMY = COLOR_PICKER_CMYK;

  /**
   * Shows the specified color chooser pane in a non-resizable modal dialog.
   *
   * @param parent the dialog's parent
   * @param pane the color chooser
   * @return either BUTTON_OK or BUTTON_CANCEL depending on which button was
   *         pressed to dismiss the dialog
   */
  public static int showDialog(Component parent, ColorChooserPane pane)
  {
    return showDialog(parent, pane, null, false);
  }

  /**
   * Shows the specified color chooser pane in a modal dialog.
   *
   * @param parent the dialog's parent
   * @param pane the color chooser
   * @param title dialog title string, or <code>null</code> if you want the
   *        color chooser to provide one
   * @param resizable true if the dialog should be resizable
   * @return either BUTTON_OK or BUTTON_CANCEL depending on which button was
   *         pressed to dismiss the dialog
   */
  public static int showDialog(
    Component        parent,
    ColorChooserPane pane,
    String           title,
    boolean          resizable)
  {
    if (pane == null)
      throw new IllegalArgumentException("ColorChooserPane must be non-null");

    // create a dialog
    Locale locale = LocaleUtils.getDefaultableLocale(pane);

    // get a default title
    if (title == null)
    {
      title = ResourceBundle.getBundle(_RESOURCE, locale).
        getString(_KEY_TITLE);
    }

    // create the dialog
    JEWTDialog dialog = JEWTDialog.createDialog(parent,
                                                title,
                                                1 | 2 | 4);
    dialog.setLocale(locale);
    dialog.setContent(pane);
    dialog.setCenterOver(parent);
    dialog.setResizable(resizable);

    // run the dialog
    boolean okPressed = dialog.runDialog();

    // dispose the dialog before returning
    dialog.dispose();

    return okPressed ? BUTTON_OK : BUTTON_CANCEL;
  }

  /**
   * Constructs a new ColorChooserPane.
   */
  public ColorChooserPane()
  {
    this(Color.black, _DEFAULT_PICKERS);
  }

  /**
   * Constructs a new ColorChooserPane.
   *
   * @param c the initial color to edit
   * @param colorPickerMask BitMask for which color pickers to show
   *        if 0, no color pickers are shown
   */
  public ColorChooserPane(Color c, int colorPickerMask)
  {
    // build components
    _imageComponent = new ImageComponent();
    _imageComponent.addPropertyChangeListener(_listener);
    _colorComponent = new ColorComponent();
    _colorComponent.addPropertyChangeListener(_listener);
    _colorName = new JTextField();
    _colorName.getDocument().addDocumentListener(_listener);
    _colorNameLabel = new JLabel(" ");
    _colorNameLabel.setLabelFor(_colorName);
    _colorNameComponent = new JPanel();
    _colorNameComponent.setLayout(new BorderLayout(5, 5));
    _colorNameComponent.add("West", _colorNameLabel);
    _colorNameComponent.add("Center", _colorName);
    _hsbComponent = new HSBComponent();
    _hsbComponent.addPropertyChangeListener(_listener);
    _hslComponent = new HSLComponent();
    _hslComponent.addPropertyChangeListener(_listener);
    _rgbComponent = new RGBComponent();
    _rgbComponent.addPropertyChangeListener(_listener);
    _htmlComponent = new HTMLHexComponent();
    _htmlComponent.addPropertyChangeListener(_listener);
    _cmyComponent = new CMYComponent();
    _cmyComponent.addPropertyChangeListener(_listener);

    //
    // Layout
    // ----------------------------------------------------------------
    // |image |  initial/current colors                                |
    // |      |                                                        |
    // |      |  HTML code                                             |
    // |      |                                                        |
    // |      |  RGB/HSB/CMY/HSL editors                               |
    // |      |                                                        |
    // |      |  Name of color                                         |
    // ----------------------------------------------------------------
    // |                     custom components                         |
    // ----------------------------------------------------------------
    //

    this.setLayout(new BorderLayout(5, 5));

    // upper-left is image panel
    Container imagePanel = new JPanel();
    imagePanel.setLayout(new BorderLayout(5, 5));
    imagePanel.add("West", _imageComponent);
    add("West", imagePanel);

    // the editors and HTML code are placed in a subpanel
    Container subPanel = new JPanel();
    subPanel.setLayout(new BorderLayout(5, 5));

    // the "center" subpanel includes the RGB/HSB/CMY/HSL panel
    FlowLayout layout = new FlowLayout();
    layout.setHgap(10);
    _colorEditorPanel = new JPanel(layout);
    _colorEditorPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
    _colorEditorPanel.add(_rgbComponent);
    _colorEditorPanel.add(_hsbComponent);
    _colorEditorPanel.add(_cmyComponent);
    _colorEditorPanel.add(_hslComponent);
    subPanel.add("Center", _colorEditorPanel);

    // the "north" subpanel includes the HTML code
    subPanel.add("North", _htmlComponent);

    // add in the initial/final color component above the subpanel,
    // and the text field used to enter a color name below it
    Container bp = new JPanel();
    bp.setLayout(new BorderLayout(5, 5));
    bp.add("North", _colorComponent);
    bp.add("Center", subPanel);
    bp.add("South", _colorNameComponent);

    // add in bp into a panel under this, on the west
    JPanel jp = new JPanel();
    jp.setLayout(new BorderLayout());
    jp.add("West", bp);

    // add the jp to this, at the center
    this.add("Center", jp);

    // south holds the custom editors
    _customPanel = new JPanel();
    _customPanel.setLayout(new FlowLayout());
    this.add("South", _customPanel);

    //set color pickers mask
    this.setColorPickerMask(colorPickerMask);
    // sync up UI to initial color
    setColor(c);
  }

  /**
   * Sets the color being edited in the color chooser pane.
   *
   * @param c the new color
   */
  public void setColor(Color c)
  {
    // Handle null option
    if (c == null)
      c = Color.black;

    _updateEditors(null, c, getColor());
  }

  /**
   * Returns the current color.
   *
   * @return the current color
   */
  public Color getColor()
  {
    return _imageComponent.getColor();
  }

  /**
   * Sets the original color; used to display the original color in the
   * ColorChooser. This method is called only when the ColorChooser is used
   * to edit an existing color. Note that the original color is <b>not</b>
   * set to the current color when it changes.
   *
   * @param c the original color
   */
  public void setOriginalColor(Color c)
  {
    _colorComponent.setOriginalColor(c);
    this.revalidate();
  }

  /**
   * Returns the original color, if any.
   *
   * @return the original color, or <code>null</code> if no original color was
   *         ever set
   */
  public Color getOriginalColor()
  {
    return _colorComponent.getOriginalColor();
  }

  /**
   * Sets the name of the color under edit.
   *
   * @param name the name of the color
   */
  public void setColorName(String name)
  {
    _colorName.setText(name);
  }

  /**
   * Returns the name of the color under edit.
   *
   * @return the name of the color
   */
  public String getColorName()
  {
    return _colorName.getText();
  }

  /**
   * Sets the visibility of the Color Name component.
   *
   * @param visible <code>true</code> if the name field should be visible
   */
  public void setColorNameVisible(boolean visible)
  {
    _colorNameComponent.setVisible(visible);

    revalidate();
    repaint();
  }

  /**
   * Returns <code>true</code> if the Color Name field is visibile
   */
  public boolean isColorNameVisible()
  {
    return _colorNameComponent.isVisible();
  }

  /**
   * Sets available color pickers
   *
   * @param colorPickerMask
   * @see COLOR_PICKER_*
   */
  public void setColorPickerMask(int colorPickerMask)
  {
    // un-pack masked set of pickers
    boolean showRgb      = (colorPickerMask & COLOR_PICKER_RGB) != 0;
    boolean showHsb      = (colorPickerMask & COLOR_PICKER_HSB) != 0;
    boolean showHsl      = (colorPickerMask & COLOR_PICKER_HSL) != 0;
    boolean showHtmlHex  = (colorPickerMask & COLOR_PICKER_HTMLHEX) != 0;
    boolean showCmy = (colorPickerMask & COLOR_PICKER_CMYK) != 0;

    // show correct set of color pickers, and asign color to each
    Color c = this.getColor();
    _rgbComponent.setVisible(showRgb);
    if (showRgb)
      _rgbComponent.setColor(c);
    _hsbComponent.setVisible(showHsb);
    if (showHsb)
      _hsbComponent.setColor(c);
    _hslComponent.setVisible(showHsl);
    if (showHsl)
      _hslComponent.setColor(c);
    _htmlComponent.setVisible(showHtmlHex);
    if (showHtmlHex)
      _htmlComponent.setColor(c);
    _cmyComponent.setVisible(showCmy);
    if (showCmy)
      _cmyComponent.setColor(c);
    _colorEditorPanel.setVisible((showRgb | showHsb | showHsl | showCmy));

    // invalidate the display
    this.revalidate();
    this.repaint();
  }

  /**
   * Gets available color pickers
   *
   * @return colorPickerMask
   * @see COLOR_PICKER_*
   */
  public int getColorPickerMask()
  {
    // pack visible color pickers into mask
    int colorPickerMask =
       (_rgbComponent.isVisible()?COLOR_PICKER_RGB:0) |
       (_hsbComponent.isVisible()?COLOR_PICKER_HSB:0) |
       (_hslComponent.isVisible()?COLOR_PICKER_HSL:0) |
       (_htmlComponent.isVisible()?COLOR_PICKER_HTMLHEX:0) |
       (_cmyComponent.isVisible()?COLOR_PICKER_CMYK:0);

    return colorPickerMask;
  }

  /**
   * Adds a custom component to the color chooser. The component appears
   * in the panel at the bottom of the chooser.
   *
   * @param editor the custom editor
   */
  public void addCustomColorEditor(ColorEditor editor)
  {
    // create custom editors list if necessary
    if (_customEditors == null)
      _customEditors = new ArrayList(2);

    // no repeats
    if (_customEditors.contains(editor))
      return;

    // add to list, chooser panel, set its color, and hook in
    _customEditors.add(editor);
    _customPanel.add(editor.getComponent());
    editor.setColor(this.getColor());
    editor.addPropertyChangeListener(_listener);
    this.revalidate();
  }

  /**
   * Removes a custom component previously added with addCustomColorEditor().
   *
   * @param editor the color editor to remove
   * @see #addCustomColorEditor
   */
  public void removeCustomColorEditor(ColorEditor editor)
  {
    // nothing to do if the editor was never added
    if (_customEditors == null)
      return;
    if (!(_customEditors.contains(editor)))
      return ;

    // remove from list and chooser panel, and remove us as
    // property change listener
    _customEditors.remove(editor);
    _customPanel.remove(editor.getComponent());
    editor.removePropertyChangeListener(_listener);
    this.revalidate();
  }

  /**
   * Returns the currently installed list of custom color editors, or
   * <code>null</code> if none are installed.
   */
  public ColorEditor[] getCustomColorEditors()
  {
    return _customEditors == null ?
           null :
           (ColorEditor[]) _customEditors.toArray(new ColorEditor[0]);
  }

  /**
   * Unlinks the ColorChooser from the full-scale ColorEditors. Must be called
   * if subsequent garbage collection is desired when the ColorChooser is
   * no longer in use.
   */
  public void dispose()
  {
    // If we're already disposed...
    if (_listener == null)
      return;

    // remove us as a color listener from the custom editors
    // (the ones we created are part of our GC domain, so we
    // don't have to unhook, but that lets the custom ones GC
    // correctly when we're all unhooked in one pass).
    ColorEditor[] ce = this.getCustomColorEditors();
    if (ce != null)
    {
      int              count = ce.length;

      for (int counter = 0; counter < count; counter++)
        ce[counter].removePropertyChangeListener(_listener);
    }

    // null out all our internal stuff, to make sure we don't
    // keep anyone alive.
    _listener           = null;
    _colorEditorPanel  = null;
    _colorComponent      = null;
    _imageComponent      = null;
    _hsbComponent        = null;
    _hslComponent        = null;
    _rgbComponent        = null;
    _htmlComponent       = null;
    _cmyComponent = null;
    _colorName           = null;
    _colorNameLabel     = null;
    _colorNameComponent = null;
    _customPanel         = null;
    _customEditors       = null;
  }

   /**
   * @inheritDoc
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    _imageComponent.getComponent().setEnabled(enabled);
    _colorComponent.getComponent().setEnabled(enabled);
    _colorNameLabel.setEnabled(enabled);
    _colorName.setEnabled(enabled);
    _hsbComponent.getComponent().setEnabled(enabled);
    _hslComponent.getComponent().setEnabled(enabled);
    _rgbComponent.getComponent().setEnabled(enabled);
    _htmlComponent.getComponent().setEnabled(enabled);
    _cmyComponent.getComponent().setEnabled(enabled);
  }

  private class Access extends JComponent.AccessibleJComponent
  {
  }

  /**
   * Returns the AccessibleContext associated with this component.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = new Access();

    return accessibleContext;
  }

   /**
   * Updates components' values when the component is added to a parent.
   */
  public void addNotify()
  {
    super.addNotify();
    _setText(getLocale());
  }

  /**
   * Sets the locale for the component.
   */
  public void setLocale(Locale l)
  {
    super.setLocale(l);

    // setLocale may be called while the superclass is still being
    // constructed, before the label exists
    if ((_colorNameLabel != null))
      _setText(l);
  }

  /**
   * <code>Listener</code> handles color change notifications from the
   * editors and name change notifications from the color name field.
   */

  private class Listener implements PropertyChangeListener, DocumentListener
  {
    /**
     * An editor's color has changed; update the other editors
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      // only care about color change
      if (!PROPERTY_COLOR.equals(evt.getPropertyName()))
        return;

      // get source and colors
      ColorEditor source = (ColorEditor)evt.getSource();
      Color oldColor = (Color)evt.getOldValue();
      Color newColor = (Color)evt.getNewValue();

      // update chooser and editors
      _updateEditors(source, newColor, oldColor);
    }

    public void insertUpdate(DocumentEvent e)
    {
      _fireNameChanged(_colorName.getText());
    }

    public void removeUpdate(DocumentEvent e)
    {
      _fireNameChanged(_colorName.getText());
    }

    public void changedUpdate(DocumentEvent e)
    {
      _fireNameChanged(_colorName.getText());
    }

  }

  //
  // Updates the color in all the editors from the
  // supplied color. Called in response to change from one component
  //
  private void _updateEditors(
    ColorEditor source,
    Color       newColor,
    Color       oldColor)
  {
    // set the color in every editor except the one that reported
    // the change; hidden editors are skipped
    if (source != _imageComponent)
      _imageComponent.setColor(newColor);

    if (source != _colorComponent)
      _colorComponent.setColor(newColor);

    if (source != _hsbComponent)
    {
      if (_hsbComponent.getComponent().isVisible())
        _hsbComponent.setColor(newColor);
    }

    if (source != _hslComponent)
    {
      if (_hslComponent.getComponent().isVisible())
        _hslComponent.setColor(newColor);
    }

    if (source != _rgbComponent)
    {
      if (_rgbComponent.getComponent().isVisible())
        _rgbComponent.setColor(newColor);
    }

    if (source != _htmlComponent)
    {
      if (_htmlComponent.getComponent().isVisible())
        _htmlComponent.setColor(newColor);
    }

    if (source != _cmyComponent)
    {
      if (_cmyComponent.getComponent().isVisible())
        _cmyComponent.setColor(newColor);
    }

    // update the custom editors
    ColorEditor[] ce     = getCustomColorEditors();
    int              count  = ce == null ? 0 : ce.length;
    for (int counter = 0; counter < count; counter++)
    {
      ColorEditor ces = ce[counter];
      if (ces != source)
      {
        if (ces.getComponent().isVisible())
          ces.setColor(newColor);
      }
    }

    // Notify interested parties that the color has changed
    this.firePropertyChange(PROPERTY_COLOR, oldColor, newColor);
  }

  private String _getTranslatedString(
    Locale     locale,
    String     key)
  {
    return ResourceBundle.getBundle(_RESOURCE, locale).getString(key);
  }

  // fires a PROPERTY_COLOR_NAME property change notification
  private void _fireNameChanged(String newName)
  {
    this.firePropertyChange(PROPERTY_COLOR_NAME, null, newName);
  }

  // set up the label text and mnemonic for the given locale
  private void _setText(Locale locale)
  {
    // set the Color Name label's text
    String labelString = _getTranslatedString(locale, _KEY_COLOR_NAME);
    _colorNameLabel.setText(StringUtils.stripMnemonic(labelString));
    _colorNameLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(labelString));
  }

  //
  // ivars
  //
  private Listener _listener =
    new Listener();
  private JPanel _colorEditorPanel;
  private ColorComponent _colorComponent;
  private ImageComponent _imageComponent;
  private HSBComponent _hsbComponent;
  private HSLComponent _hslComponent;
  private RGBComponent _rgbComponent;
  private HTMLHexComponent _htmlComponent;
  private CMYComponent _cmyComponent;
  private JTextField _colorName;
  private JLabel _colorNameLabel;
  private JPanel _colorNameComponent;
  private JPanel _customPanel;
  private ArrayList _customEditors;

  // resources
  private static final String _RESOURCE =
    "oracle.bali.ewt.resource.JEWTBundle";

  private static final String _KEY_TITLE =
    "COLORCHOOSER.TITLE";

  private static final String _KEY_COLOR_NAME =
    "COLORCHOOSER.COLOR_NAME";

  // default editors
  private static final int _DEFAULT_PICKERS = COLOR_PICKER_RGB |
                                              COLOR_PICKER_HSB |
                                              COLOR_PICKER_HTMLHEX;

}
