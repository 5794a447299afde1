/*
 * Registers Windows-specific UI delegate class names and component defaults (colors, borders,
 * insets, images and painters) in a Swing UIDefaults table. Each of its two init methods calls the
 * basic look and feel first, so its own entries replace the basic ones. Some values are read from
 * the table at install time. Others are stored as instantiator objects naming a class and key, or
 * another default key, or as lazy and active values resolved on lookup. An active default builds
 * colorizing filters from a 256-entry table that maps gray levels to system colors; the table is
 * built on first request and cached in an instance field.
 */
package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.InsetsUIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.basic.BasicLookAndFeel;
import oracle.bali.ewt.graphics.ColorizingFilter;
import oracle.bali.ewt.plaf.BorderPainterAdapter;
import oracle.bali.ewt.plaf.ProxyInstantiator;
import oracle.bali.ewt.plaf.StringInstantiator;
import oracle.bali.share.util.IntegerUtils;

/**
 * An implementation of the BaliLookAndFeel that specializes in Windows
 */
public class WindowsLookAndFeel extends BasicLookAndFeel
{
  /**
   * Override of initClassDefaults.
   */
  protected void initClassDefaults(UIDefaults table)
  {
    // Superclass defaults go in first so that any key listed below replaces the basic mapping for
    // the same key.
    super.initClassDefaults(table);

    // Alternating key/value pairs in the form putDefaults expects: each key is a component UI id
    // and each value is the fully qualified name of a Windows delegate class built from the
    // package prefix, e.g. "EWTGridUI" maps to oracle.bali.ewt.elaf.windows.WindowsEWTGridUI. The
    // count must stay even so each key stays next to its value.
    Object[] uiDefaults =
    {
      "EWTArrowBoxUI", _PACKAGE_NAME + "WindowsEWTArrowBoxUI",
      "EWTBusyBarUI", _PACKAGE_NAME + "WindowsEWTBusyBarUI",
      "EWTDateEditorUI", _PACKAGE_NAME + "WindowsEWTDateEditorUI",
      "EWTDrawerUI",  _PACKAGE_NAME + "WindowsEWTDrawerUI",
      "EWTGridUI", _PACKAGE_NAME + "WindowsEWTGridUI",
      "EWTHeaderUI", _PACKAGE_NAME + "WindowsEWTHeaderUI",
      "EWTPageItemUI", _PACKAGE_NAME + "WindowsEWTPageItemUI",
      "EWTPagingComponentUI", _PACKAGE_NAME + "WindowsEWTPagingComponentUI",
      "EWTPivotGridUI", _PACKAGE_NAME + "WindowsEWTPivotGridUI",
      "EWTPivotHeaderUI", _PACKAGE_NAME + "WindowsEWTPivotHeaderUI",
      "EWTPivotTableUI", _PACKAGE_NAME + "WindowsEWTPivotTableUI",
      "EWTShuttleUI", _PACKAGE_NAME + "WindowsEWTShuttleUI",
      "EWTSpinnerUI", _PACKAGE_NAME + "WindowsEWTSpinnerUI",
      "EWTSpinButtonUI", _PACKAGE_NAME + "WindowsEWTSpinButtonUI",
      "EWTStatusBarUI", _PACKAGE_NAME + "WindowsEWTStatusBarUI",
      "EWTTableUI", _PACKAGE_NAME + "WindowsEWTTableUI",
      "EWTTreeUI", _PACKAGE_NAME + "WindowsEWTTreeUI",
      "EWTWizardUI", _PACKAGE_NAME + "WindowsEWTWizardUI"
    };

    table.putDefaults(uiDefaults);
  }

  /**
   * Override of installDefaults
   */
  protected void installDefaults(UIDefaults table)
  {
    // Must run first because several values below are read from the table immediately ("control",
    // "window", "textText" and others), so those entries must already be present; reading them
    // here stores the object current at install time rather than deferring the lookup.
    super.installDefaults(table);

    // Mixes colors and insets fixed now, instantiator objects, and one LazyValue. A null value
    // makes putDefaults remove the key, so entries such as "EWTDrawer.font", "EWTDrawer.border"
    // and "EWTGrayPane.border" clear whatever the superclass stored there rather than storing
    // null.
    Object[] uiDefaults =
    {
      "EWTStatusBar.border",
      new StringInstantiator(_PACKAGE_NAME + "WindowsEWTStatusBarUI",
        "EWTStatusBar.border"),
      "EWTArrowBox.border",
      new StringInstantiator(_PACKAGE_NAME + "WindowsEWTArrowBoxUI",
        "EWTArrowBox.border"),
      "EWTBusyBar.background", table.get("control"),
      "EWTBusyBar.foreground", table.get("textHighlightText"),
      "EWTBusyBar.border", 
        new ProxyInstantiator("ProgressBar.border"),
      "EWTBusyBar.stripImage",
        new StringInstantiator(_DEF_CIMAGE_INSTANT +
          "busyStrip.gif"),
      "EWTDrawer.font", null,
      "EWTDrawer.background", table.get("control"),
      "EWTDrawer.foreground", table.get("controlText"),
      "EWTDrawer.border", null,
      "EWTDrawer.margin", new InsetsUIResource(0, 2, 0, 2),
      "EWTDrawer.textIconGap", IntegerUtils.getInteger(2),
      "EWTDrawer.textShiftOffset", IntegerUtils.getInteger(1),
      "EWTDialog.background", table.get("control"),
      "EWTSpinner.background", table.get("window"),
      "EWTSpinner.foreground", table.get("textText"),
      "EWTSpinner.border",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTSpinnerUI",
        "EWTSpinner.border"),
      "EWTWizard.background",  new ProxyInstantiator("Panel.background"),
      "EWTWizard.foreground",  null,
      "HorizInsetSeparatorPainter",
        new StringInstantiator(_PACKAGE_NAME + "WindowsSeparatorPainter",
                               "HorizInsetSeparatorPainter"),
      "VertInsetSeparatorPainter",
        new StringInstantiator(_PACKAGE_NAME + "WindowsSeparatorPainter",
                               "VertInsetSeparatorPainter"),
      "HorizOutsetSeparatorPainter",
        new StringInstantiator(_PACKAGE_NAME + "WindowsSeparatorPainter",
                               "HorizOutsetSeparatorPainter"),
      "VertOutsetSeparatorPainter",
        new StringInstantiator(_PACKAGE_NAME + "WindowsSeparatorPainter",
                               "VertOutsetSeparatorPainter"),
      "EWTGrid.background", table.get("window"),
      "EWTGrid.border",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTGridUI",
                               "EWTGrid.border"),
      "EWTGrid.scrollPaneBorder",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTGridUI",
                               "EWTGrid.scrollPaneBorder"),
      "Grid.focusPainter",
        new UIDefaults.LazyValue()
        {
          // UIDefaults resolves a LazyValue on the first get of "Grid.focusPainter" and puts the
          // result in its place, so the adapter is built once, from whatever
          // "Table.focusCellHighlightBorder" holds at that moment.
          public Object createValue(UIDefaults table)
          {
            // The cast requires that key to hold a Border or nothing; any other type throws
            // ClassCastException when the painter is first requested.
            return new BorderPainterAdapter((Border)table.get(
              "Table.focusCellHighlightBorder"));
          }
        },
      "Grid.DefaultAppearance", new StringInstantiator(
        _PACKAGE_NAME + "WindowsEWTGridUI", "Grid.DefaultAppearance"),
      "EWTTable.background", table.get(LookAndFeel.CONTROL),
      "EWTTable.foreground", table.get(LookAndFeel.TEXT_TEXT),
      "EWTTable.border",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTTableUI",
                               "EWTTable.border"),
      "EWTTable.scrollPaneBorder",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTTableUI",
                               "EWTTable.scrollPaneBorder"),
      "EWTTree.background", table.get("window"),
      "Grid.inactiveSelectedBackground", table.get(LookAndFeel.TEXT_HIGHLIGHT),
      "EWTPageItem.border",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTPageItemUI",
                               "EWTPageItem.border"),
      "PivotHeader.DefaultAppearance", new StringInstantiator(
        _PACKAGE_NAME + "WindowsEWTPivotHeaderUI",
        "PivotHeader.DefaultAppearance"),
      "EWTPivotTable.border",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTPivotTableUI",
                               "EWTPivotTable.border"),
      "EWTPivotTable.scrollPaneBorder",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTPivotTableUI",
                               "EWTPivotTable.scrollPaneBorder"),
      "EWTRuler.background",    table.get(LookAndFeel.WINDOW),
      "EWTRuler.foreground",         table.get(LookAndFeel.TEXT_TEXT),
      "EWTRuler.numberColor",        table.get(LookAndFeel.TEXT_TEXT),
      // Images
      "checkboxSet",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTGridUI",
                               "checkboxSet"),
      // Checkbox and radiobutton images
      "checkboxStrip", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "checkboxStrip.gif"),
      "radioButtonStrip", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "radioButtonStrip.gif"),
      "radioButtonSet",
        new StringInstantiator(_PACKAGE_NAME + "WindowsEWTGridUI",
                               "radioButtonSet"),

      // Shuttle icons
      "Shuttle.leftArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "leftArrow.gif"),

      "Shuttle.rightArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "rightArrow.gif"),

      "Shuttle.rightAllArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "rightAllArrow.gif"),

      "Shuttle.leftAllArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "leftAllArrow.gif"),

      "Shuttle.downArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "downArrow.gif"),

      "Shuttle.downAllArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "downAllArrow.gif"),

      "Shuttle.upArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "upArrow.gif"),

      "Shuttle.upAllArrow", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "upAllArrow.gif"),

      "Shuttle.reorderUpRight", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderUpRight.gif"),

      "Shuttle.reorderDownRight", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderDownRight.gif"),

      "Shuttle.reorderUpLeft", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderUpLeft.gif"),

      "Shuttle.reorderDownLeft", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderDownLeft.gif"),

      "Shuttle.reorderTopRight", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderTopRight.gif"),

      "Shuttle.reorderBottomRight", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderBottomRight.gif"),

      "Shuttle.reorderTopLeft", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderTopLeft.gif"),

      "Shuttle.reorderBottomLeft", new StringInstantiator(_DEF_IMAGE_INSTANT +
                                               "reorderBottomLeft.gif"),
      LookAndFeel.CONTROL_INACTIVE_TEXT, SystemColor.textInactiveText,

      LookAndFeel.SELECTED_FOCUS, new Color(0xFFFFFF7F),

      "EWTGrayPane.background",      new ProxyInstantiator("Panel.background"),
      "EWTGrayPane.foreground",      null,
      "EWTGrayPane.border",          null,

      "EWTTree.multiItemDrag",
                new StringInstantiator(_DEF_CIMAGE_INSTANT +
                                       "multiItemDrag.gif"),
      "Header.DefaultAppearance",
          new StringInstantiator(_PACKAGE_NAME + "WindowsEWTHeaderUI",
                                 "Header.DefaultAppearance")
    };
    table.putDefaults(uiDefaults);

    // Colorizing filter built from the current system colors
    table.put("EWTColorizingFilter", new UIDefaults.ActiveValue()
    {
      // Unlike a LazyValue, an ActiveValue is called on every lookup, so each get of
      // "EWTColorizingFilter" yields a new ColorizingFilter.
      public Object createValue(UIDefaults table)
      {
        // Every filter receives the same mapping array, built from the colors seen on the first
        // request and kept for the life of this look-and-feel instance.
        return new ColorizingFilter(__getColorMappingTable(table));
      }
    });
  }

  // Builds (once) the gray-level to system-color mapping table used
  // for colorizing images.
  int[] __getColorMappingTable(UIDefaults table)
  {
    // Only the first call computes the table; later calls return the cached array even if the
    // colors in the table have changed since.
    if (_mappingTable == null)
    {
      // The gray levels to be replaced, strictly descending because the loop below walks from 255
      // down and compares only against the next unmatched key. A level out of order or outside 0
      // to 255 would never match, and every key after it would be skipped too.
      int keys[] = {
                     255, // 0xFF
                     254, // 0xFE
                     223, // 0xDF
                     193, // 0xC1
                     192, // 0XC0
                     128, // 0x80
                     127, // 0x7F
                     0    // 0x00
                   };

      // Parallel to keys by position: keys[k] maps to values[k], e.g. level 0xC0 maps to
      // "control". Each entry must resolve to a Color, since getRGB is called on it.
      Color values[] = {
                          table.getColor("window"),
                          table.getColor("controlLtHighlight"),
                          table.getColor("controlHighlight"),
                          table.getColor("scrollbar"),
                          table.getColor("control"),
                          table.getColor("controlShadow"),
                          table.getColor("textHighlight"),
                          table.getColor("controlDkShadow")
                       };

      // One packed ARGB int per gray level from 0 to 255, indexed by the level.
      int newTable[] = new int[256];

      int currentKeyIndex = 0;
      int currentKey = keys[currentKeyIndex];

      // The descending walk lets a single index track the keys. For example, i=255 takes values[0]
      // and i=254 takes values[1]; then 253 down to 224 stay gray until i=223 matches the third
      // key.
      for (int i = 0xFF; i >= 0x00; --i)
      {
        // An unmatched level becomes opaque gray, with i as each of red, green and blue; e.g. 253
        // gives 0xFFFDFDFD.
        if (i == currentKey)
        {
          // Forcing the top byte to 0xFF makes each mapped entry fully opaque, whatever alpha the
          // system color carries.
          newTable[i] = values[currentKeyIndex].getRGB() | 0xFF000000;
          currentKeyIndex++;

          // After the last key, the sentinel -1 can never equal a loop index, so no further
          // matches occur.
          if (currentKeyIndex < keys.length)
            currentKey = keys[currentKeyIndex];
          else
            currentKey = -1;
        }
        else
        {
          // unmapped levels stay as opaque gray
          newTable[i] = 0xFF000000 | (i << 16) | (i << 8) | i;
        }
      }
      _mappingTable = newTable;
    }

    // Returns the cached array itself, so a caller that writes into it changes the table seen by
    // all later filters.
    return _mappingTable;
  }

  /**
   * Package name prefix for the Windows UI classes
   */
  private static final String _PACKAGE_NAME =
                              "oracle.bali.ewt.elaf.windows.";

  /**
   * WindowsUIUtils name
   */
  private static final String _UIUTILS_NAME = _PACKAGE_NAME +
                                              "WindowsUIUtils";

  /**
   * Using the above name this is the default for
   * a non-cached image
   */
  private static final String _DEF_IMAGE_INSTANT = _UIUTILS_NAME +
    "#imageInst|";

  /**
   * Using the above name this is the default for
   * a cached image
   */
  private static final String _DEF_CIMAGE_INSTANT = _UIUTILS_NAME +
    "#cImageInst|";

  /*
   * Variables
   */

  // mapping table for doing color substitution on images
  private int _mappingTable[];
}
