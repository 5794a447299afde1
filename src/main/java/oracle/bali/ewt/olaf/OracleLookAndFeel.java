package oracle.bali.ewt.olaf;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.plaf.StringInstantiator;

/**
 * The Oracle look-and-feel for Swing: the basic look-and-feel with the
 * Oracle delegates for buttons, toggle buttons, check boxes, combo boxes,
 * sliders, editor panes and file choosers, painted in the colors of a
 * <code>ColorScheme</code>.
 */
public class OracleLookAndFeel extends BasicLookAndFeel
{
  /**
   * Returns the color scheme the look-and-feel is painted in; never
   * <code>null</code>.
   */
  public static ColorScheme getColorScheme()
  {
    return _sColorScheme;
  }

  /**
   * Returns the image of the <code>icons</code> folder of this package
   * named by <code>resource</code>, colorized with the color scheme; the
   * form of a <code>StringInstantiator</code> method.
   */
  public static Object instantiate(UIDefaults table,
                                   Object key,
                                   String resource)
  {
    return OracleUIUtils.getColorizedImage(resource, getColorScheme());
  }

  public String getName()
  {
    return "Oracle";
  }

  public String getID()
  {
    return "Oracle";
  }

  public String getDescription()
  {
    return "The Oracle look-and-feel for Swing";
  }

  public boolean isNativeLookAndFeel()
  {
    return false;
  }

  public boolean isSupportedLookAndFeel()
  {
    return true;
  }

  protected void initClassDefaults(UIDefaults table)
  {
    super.initClassDefaults(table);

    Object[] uiDefaults =
    {
      "ButtonUI",       _PACKAGE_NAME + "OracleButtonUI",
      "ToggleButtonUI", _PACKAGE_NAME + "OracleToggleButtonUI",
      "CheckBoxUI",     _PACKAGE_NAME + "OracleCheckBoxUI",
      "ComboBoxUI",     _PACKAGE_NAME + "OracleComboBoxUI",
      "SliderUI",       _PACKAGE_NAME + "OracleSliderUI",
      "EditorPaneUI",   _PACKAGE_NAME + "OracleEditorPaneUI",
      "FileChooserUI",  _PACKAGE_NAME + "OracleFileChooserUI"
    };

    table.putDefaults(uiDefaults);
  }

  protected void initSystemColorDefaults(UIDefaults table)
  {
    super.initSystemColorDefaults(table);

    ColorScheme scheme = getColorScheme();
    scheme.__installCommonColors(table);
    scheme.__installLightColors(table);
  }

  protected void initComponentDefaults(UIDefaults table)
  {
    super.initComponentDefaults(table);

    // the lazy values read other keys of this same table
    Object[] defaults =
    {
      "Button.border", _instantiator("OracleButtonUI", "Button.border"),
      "Button.lightBorder", table.get("controlLtHighlight"),
      "Button.darkBorder", table.get("controlDkShadow"),

      "ToggleButton.border",
      _instantiator("OracleButtonUI", "ToggleButton.border"),
      "ToggleButton.lightBorder", table.get("controlLtHighlight"),
      "ToggleButton.darkBorder", table.get("controlDkShadow"),

      "checkboxStrip", _image("checkbox.gif"),
      "checkboxSet", _instantiator("OracleCheckBoxUI", "checkboxSet"),
      "CheckBox.icon", _instantiator("OracleCheckBoxUI", "CheckBox.icon"),

      "ComboBox.arrowSet",
      _instantiator("OracleComboBoxUI", "ComboBox.arrowSet"),

      "Slider.foreground", table.get("controlText"),
      "Slider.sliderColor", table.get("text"),
      OracleSliderUI.HORZ_THUMB_STRIP, _image("horzThumb.gif"),
      OracleSliderUI.HORZ_THUMB_SET,
      _instantiator("OracleSliderUI", OracleSliderUI.HORZ_THUMB_SET),
      OracleSliderUI.HORZ_THUMB_PAINTER,
      _instantiator("OracleSliderUI", OracleSliderUI.HORZ_THUMB_PAINTER),
      OracleSliderUI.VERT_THUMB_STRIP, _image("vertThumb.gif"),
      OracleSliderUI.VERT_THUMB_SET,
      _instantiator("OracleSliderUI", OracleSliderUI.VERT_THUMB_SET),
      OracleSliderUI.VERT_THUMB_PAINTER,
      _instantiator("OracleSliderUI", OracleSliderUI.VERT_THUMB_PAINTER),

      "TitledBorder.border",
      _instantiator("OracleGroupBoxPainter", "TitledBorder.border"),
      "TitledBorder.lineColor", table.get("controlShadow"),

      "EWTGrayPane.border",
      _instantiator("OracleGrayPaneBorder", "EWTGrayPane.border"),
      "EWTGrayPane.lightBorder", table.get("controlLtHighlight"),
      "EWTGrayPane.background", table.get("control"),

      "UIBorderFactory", _instantiator("OracleBorderFactory", null)
    };

    table.putDefaults(defaults);

    // the key bindings of the text components, as the Metal ones
    UIDefaults metal = new MetalLookAndFeel().getDefaults();
    String[] texts = {"TextField", "PasswordField", "TextArea", "TextPane",
                      "EditorPane"};
    for (int i = 0; i < texts.length; i++)
    {
      String key = texts[i] + ".focusInputMap";
      table.put(key, metal.get(key));
    }
  }

  // Returns the lazy value made by the instantiate method of a class of
  // this package for a key
  private static Object _instantiator(String className, Object key)
  {
    return new StringInstantiator(_PACKAGE_NAME + className, key);
  }

  // Returns the lazy value of a colorized image of the icons folder
  private static Object _image(String resource)
  {
    return new StringInstantiator(_PACKAGE_NAME + "OracleLookAndFeel|" +
                                  resource);
  }

  private static final String _PACKAGE_NAME = "oracle.bali.ewt.olaf.";

  private static final ColorScheme _sColorScheme =
    new ColorScheme("Slate", "Slate blue-grey",
                    new Color(0x9C, 0xA5, 0xB8), new Color(0xFF, 0xEE, 0x99),
                    false, 0);
}
