/*
 * Supplies the English user-interface text for EWT dialogs, wizards, shuttle lists, font and color
 * choosers, page items and pivot menus, each under a dotted key whose prefix names the component
 * group. The class plugs into the standard ResourceBundle lookup: ListResourceBundle calls
 * getContents once to build its key map, then answers getString or getObject calls from that map.
 * Some values are patterns in java.text.MessageFormat syntax, with numbered argument slots and
 * integer formatting.
 */
package oracle.bali.ewt.resource;

import java.util.ListResourceBundle;

/**
 * Resource bundle for EWT.  Do not refer to this class directly.
 */
public class JEWTBundle
  extends ListResourceBundle
{
  /**
   * Called by ListResourceBundle when it first builds its lookup map, not on every key lookup.
   * Each row's first element becomes the key and the second the value. A row with a null key or
   * value makes that load throw NullPointerException. When a key repeats, the later row overwrites
   * the earlier one.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself rather than a copy, so every instance of this bundle
    // reads the same rows. Because the lookup map is built from these rows only once, later edits
    // to the array do not reach a bundle that is already loaded.
    return contents;
  }

  /**
   * Each row is a two-element pair: a String key followed by its display value. Keys are distinct
   * even when their text matches, as with HELP and WIZARD.HELP, so each component group can be
   * changed on its own. Pattern values take positional arguments. For example, WIZARD.TITLE_OTHER
   * formatted with "Setup", 2, 5 and "Options" gives "Setup - Step 2 of 5: Options". The integer
   * style prints a whole number without a decimal part. COLORPALETTE.TOOLTIP contains newline
   * escapes, so it formats into three lines, one each for red, green and blue.
   */
  static final Object[][] contents = {
      {"OK", "OK"},
      {"HELP", "&Help"},
      {"CANCEL", "Cancel"},
      {"JEWTDIALOG.YES", "&Yes"},
      {"JEWTDIALOG.NO", "&No"},
      {"JEWTDIALOG.CLOSE", "&Close"},

      {"WIZARD.TITLE_WELCOME", "{0} - Welcome"},
      {"WIZARD.TITLE_DASH", "{0} - {1}"},
      {"WIZARD.TITLE_FINISH", "{0} - Finish"},
      {"WIZARD.TITLE_OTHER", "{0} - Step {1,number,integer} of {2,number,integer}: {3}"},
      {"WIZARD.WELCOME", "Welcome"},
      {"WIZARD.FINISH", "&Finish"},
      {"WIZARD.NEXT", "&Next"},
      {"WIZARD.PREV", "&Back"},
      {"WIZARD.SKIP_NEXT_TIME_TEXT", "&Skip this Page Next Time"},
      {"WIZARD.HELP", "&Help"},
      {"WIZARD.CANCEL", "Cancel"},
      {"WIZARD.APPLY", "&Apply"},

      {"SHUTTLE.REORDER_UP_TOOLTIP", "Move Selection Up"},
      {"SHUTTLE.REORDER_DOWN_TOOLTIP", "Move Selection Down"},
      {"SHUTTLE.REORDER_TOP_TOOLTIP", "Move Selection Top"},
      {"SHUTTLE.REORDER_BOTTOM_TOOLTIP", "Move Selection Bottom"},
      {"SHUTTLE.REMOVE", "&Remove"},
      {"SHUTTLE.COPY", "&Copy"},
      {"SHUTTLE.MOVE", "A&dd"},
      {"SHUTTLE.MOVE_ALL", "Add A&ll"},
      {"SHUTTLE.REMOVE_ALL", "Rem&ove All"},
      {"SHUTTLE.COPY_ALL", "Copy A&ll"},
      {"SHUTTLE.REORDER_UP", "&Up"},
      {"SHUTTLE.REORDER_DOWN", "Do&wn"},
      {"SHUTTLE.REORDER_TOP", "&Top"},
      {"SHUTTLE.REORDER_BOTTOM", "Botto&m"},
      {"SHUTTLE.FROM_HEADER", "A&vailable:"},
      {"SHUTTLE.TO_HEADER", "&Selected:"},
      {"SHUTTLE.BUTTON_TOOL_TIP", "{0} ({1})"},
     
      {"FONTDIALOG.TITLE", "Font Chooser"},
      {"FONTPANE.FONT", "&Font:"},
      {"FONTPANE.STYLE", "Style:"},
      {"FONTPANE.SIZE", "&Size:"},

      {"FONTPANE.EXAMPLE", "Example:"},
      {"FONTPANE.EXAMPLE_TEXT", "Aaa Bbb Ccc"},
      {"FONTPANE.SHOW_ACTUAL", "&Actual Font Size"},
      {"FONTPANE.SEMI_CONDENSED", "Semi Condensed"},
      {"FONTPANE.CONDENSED", "Condensed"},
      {"FONTPANE.NORMAL", "Normal"},
      {"FONTPANE.SEMI_EXPANDED", "Semi Expanded"},
      {"FONTPANE.EXPANDED", "Expanded"},
      {"FONTPANE.BOLD", "Bold"},
      {"FONTPANE.ITALIC", "Italic"},
      {"FONTPANE.UNDERLINE", "Underline"},
      {"FONTPANE.STRIKETHRU", "Strikethrough"},
      {"FONTPANE.SUBSCRIPT", "Subscript"},
      {"FONTPANE.SUPERSCRIPT", "Superscript"},
      {"FONTPANE.COLOR", "Color"},
      {"FONTPANE.TEXT_COLOR", "&Text:"},
      {"FONTPANE.BACKGROUND_COLOR", "&Background:"},
      {"FONTPANE.BORDER_COLOR", "Bo&rder:"},
      {"FONTPANE.ALIGNMENT", "Alignment"},
      {"FONTPANE.JUSTIFY_LEFT", "Left"},
      {"FONTPANE.JUSTIFY_CENTER", "Center"},
      {"FONTPANE.JUSTIFY_RIGHT", "Right"},
      {"FONTPANE.JUSTIFY_START", "Start"},
      {"FONTPANE.JUSTIFY_END", "End"},
      {"FONTPANE.JUSTIFY_FULL", "Justify"},
      {"FONTPANE.JUSTIFY_TOP", "Top"},
      {"FONTPANE.JUSTIFY_MIDDLE", "Middle"},
      {"FONTPANE.JUSTIFY_BOTTOM", "Bottom"},
      {"FONTPANE.WIDTH", "S&pacing"},

      {"PAGEITEM.SELECT_LABEL", "Choose a &Value for {0}:"},
      {"PAGEITEM.SELECT_DIALOG_TITLE", "Choose Value"},


      {"COLORPALETTE.NO_COLOR", "No Color"},
      {"COLORPALETTE.COLOR_PALETTE_TITLE", "Color Palette Editor"},
      {"COLORPALETTE.AVAILABLE_COLORS", "Available &Colors"},
      {"COLORPALETTE.COLOR_NAME", "Color Name:"},
      {"COLORPALETTE.CUSTOM_COLORS", "C&ustom Colors"},
      {"COLORPALETTE.EDIT_COLOR", "&Edit Custom Color..."},
      {"COLORPALETTE.TOOLTIP", "Red: {0,number,integer}\nGreen: {1,number,integer}\nBlue: {2,number,integer}"},

      {"COLORCHOOSER.TITLE", "Color Chooser"},
      {"COLORCHOOSER.SELECTED_COLOR", "Selected Color:"},
      {"COLORCHOOSER.ORIGINAL_COLOR", "Original Color:"},
      {"COLORCHOOSER.RED_LABEL", "&R:"},
      {"COLORCHOOSER.RED_DESCRIPTION", "Red"},
      {"COLORCHOOSER.GREEN_LABEL", "&G:"},
      {"COLORCHOOSER.GREEN_DESCRIPTION", "Green"},
      {"COLORCHOOSER.BLUE_LABEL", "&B:"},
      {"COLORCHOOSER.BLUE_DESCRIPTION", "Blue"},
      {"COLORCHOOSER.HUE_LABEL", "H&ue:"},
      {"COLORCHOOSER.HUE_DESCRIPTION", "Hue"},
      {"COLORCHOOSER.SAT_LABEL", "&Sat:"},
      {"COLORCHOOSER.SAT_DESCRIPTION", "Saturation"},
      {"COLORCHOOSER.LUM_LABEL", "&Lum:"},
      {"COLORCHOOSER.LUM_DESCRIPTION", "Luminance"},
      {"COLORCHOOSER.CYAN_LABEL", "&C:"},
      {"COLORCHOOSER.CYAN_DESCRIPTION", "Cyan"},
      {"COLORCHOOSER.MAGENTA_LABEL", "&M:"},
      {"COLORCHOOSER.MAGENTA_DESCRIPTION", "Magenta"},
      {"COLORCHOOSER.YELLOW_LABEL", "&Y:"},
      {"COLORCHOOSER.YELLOW_DESCRIPTION", "Yellow"},
      {"COLORCHOOSER.BRIGHTNESS_LABEL", "Br&i:"},
      {"COLORCHOOSER.BRIGHTNESS_DESCRIPTION", "Brightness"},
      {"COLORCHOOSER.COLOR_NAME", "Color &Name:"},
      {"COLORCHOOSER.HTML_LABEL", "HTML He&x:"},
      {"COLORCHOOSER.COLOR_SELECTOR", "Color Selector:"},

      {"COLORCHOICE.NO_COLOR", "&Transparent"},
      {"COLORCHOICE.AUTOMATIC", "&Automatic"},
      {"COLORCHOICE.DEFAULT", "&Default"},
      {"COLORCHOICE.EDIT_COLOR", "&Edit..."},
      {"COLORCHOICE.DEFAULT_TOOLTIP", "Default Color, Red: {0, number,integer}, Green: {1,number,integer}, Blue: {2,number,integer}"},

      {"PIVOT.MENU_AFTER", "After {0}"},
      {"PIVOT.MENU_BEFORE", "Before {0} "},
      {"PIVOT.MENU_PIVOT", "Pivot To"},
      {"PIVOT.MENU_SWAP", "Swap With"},
      {"PIVOT.MENU_LEVEL", "Level {0}"},
      {"PIVOT.MENU_PAGING", "Paging Component"},
      {"PIVOT.MENU_COLUMN", "Column Header"},
      {"PIVOT.MENU_ROW", "Row Header"},

    };
}
