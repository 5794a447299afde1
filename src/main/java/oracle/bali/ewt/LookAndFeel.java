package oracle.bali.ewt;

/**
 * The keys of the colors that the EWT look-and-feels install in the
 * defaults, beside those of Swing.
 */
public class LookAndFeel
{
  /** The color of controls. */
  public static final String CONTROL = "control";

  /** The color of text in controls. */
  public static final String CONTROL_TEXT = "controlText";

  /** The shadow color of controls. */
  public static final String CONTROL_SHADOW = "controlShadow";

  /** The dark shadow color of controls. */
  public static final String CONTROL_DK_SHADOW = "controlDkShadow";

  /** The highlight color of controls. */
  public static final String CONTROL_HIGHLIGHT = "controlHighlight";

  /** The light highlight color of controls. */
  public static final String CONTROL_LT_HIGHLIGHT = "controlLtHighlight";

  /** The color of disabled text in controls. */
  public static final String CONTROL_INACTIVE_TEXT = "controlInactiveText";

  /** The color of text. */
  public static final String TEXT_TEXT = "textText";

  /** The background color of selected text. */
  public static final String TEXT_HIGHLIGHT = "textHighlight";

  /** The color of selected text. */
  public static final String TEXT_HIGHLIGHT_TEXT = "textHighlightText";

  /** The color of disabled text. */
  public static final String TEXT_INACTIVE_TEXT = "textInactiveText";

  /** The background color of windows. */
  public static final String WINDOW = "window";

  /** The secondary background color of selected text. */
  public static final String SECONDARY_TEXT_HIGHLIGHT =
    "secondaryTextHighlight";

  /** The color of a selected item that has the focus. */
  public static final String SELECTED_FOCUS = "selectedFocus";

  /** The intensity at which a component is lit directly. */
  public static final String LIGHT_INTENSITY = "lightIntensity";

  /** The intensity at which a component is lit indirectly. */
  public static final String NORMAL_INTENSITY = "normalIntensity";

  /** The intensity at which a component is in shadow. */
  public static final String DARK_INTENSITY = "darkIntensity";

  /** The intensity at which a component is in dark shadow. */
  public static final String VERY_DARK_INTENSITY = "veryDarkIntensity";

  /** The color of light looking controls. */
  public static final String LIGHT_LOOK = "lightLook";

  /** The color of dark looking controls. */
  public static final String DARK_LOOK = "darkLook";

  /** The color of very dark looking controls. */
  public static final String VERY_DARK_LOOK = "veryDarkLook";

  private LookAndFeel()
  {
  }
}
