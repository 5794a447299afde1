/*
 * Builds the defaults table for this look and feel on top of the basic one, adding UI delegate
 * class names, component colors and borders, painters and images. installDefaults first lets the
 * superclass install its entries, then fills any missing shading colors from standard Swing
 * colors, and only then reads the table to build the component colors. The border, painter and
 * image entries are StringInstantiator objects made from a class name or a prefixed string plus a
 * key, rather than the finished objects. Class, color and other entries are added with
 * putDefaults, which replaces entries of the same key and removes any key whose value is null.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.basic.BasicLookAndFeel;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.plaf.StringInstantiator;
import oracle.bali.share.util.IntegerUtils;

public class OracleLookAndFeel extends BasicLookAndFeel
{

  /**
   * Runs the superclass first so that for any UI ID listed here, the class name in this package
   * replaces the one the basic look and feel registered.
   */
  protected void initClassDefaults(UIDefaults table)
  {
    super.initClassDefaults(table);

    // Pairs of UI class ID and fully qualified delegate class name; each name is _PACKAGE_NAME
    // plus a simple class name, e.g. "oracle.bali.ewt.elaf.oracle.OracleEWTGridUI".
    Object[] uiDefaults =
    {
      "EWTArrowBoxUI", _PACKAGE_NAME + "OracleEWTArrowBoxUI",
      "EWTBusyBarUI",  _PACKAGE_NAME + "OracleEWTBusyBarUI",
      "EWTDateEditorUI",   _PACKAGE_NAME + "OracleEWTDateEditorUI",
      "EWTDrawerUI",   _PACKAGE_NAME + "OracleEWTDrawerUI",
      "EWTGridUI",      _PACKAGE_NAME + "OracleEWTGridUI",
      "EWTHeaderUI",    _PACKAGE_NAME + "OracleEWTHeaderUI",
      "EWTPageItemUI",  _PACKAGE_NAME + "OracleEWTPageItemUI",
      "EWTPagingComponentUI", _PACKAGE_NAME + "OracleEWTPagingComponentUI",
      "EWTPivotGridUI", _PACKAGE_NAME + "OracleEWTPivotGridUI",
      "EWTPivotHeaderUI", _PACKAGE_NAME + "OracleEWTPivotHeaderUI",
      "EWTPivotTableUI", _PACKAGE_NAME + "OracleEWTPivotTableUI",
      "EWTShuttleUI", _PACKAGE_NAME + "OracleEWTShuttleUI",
      "EWTSpinnerUI", _PACKAGE_NAME + "OracleEWTSpinnerUI",
      "EWTSpinButtonUI", _PACKAGE_NAME + "OracleEWTSpinButtonUI",
      "EWTStatusBarUI", _PACKAGE_NAME + "OracleEWTStatusBarUI",
      "EWTTableUI", _PACKAGE_NAME + "OracleEWTTableUI",
      "EWTTreeUI", _PACKAGE_NAME + "OracleEWTTreeUI",
      "EWTWizardUI", _PACKAGE_NAME + "OracleEWTWizardUI"
    };

    table.putDefaults(uiDefaults);
  }

  /**
   * Returns key/value pairs whose colors are looked up in the given table at call time, so it must
   * run after the table holds the source colors. A null value, as for the busy bar background,
   * makes putDefaults remove that key rather than store null.
   */
  protected Object[] getComponentColorDefaults(
    UIDefaults table)
  {
    return new Object[]
    {
      "EWTBusyBar.background", null,
      "EWTBusyBar.foreground", table.get("textHighlightText"),

      "EWTDrawer.background", table.get("control"),
      "EWTDrawer.foreground", table.get("controlText"),
        
      "EWTSpinner.background", table.get("text"),
      "EWTSpinner.foreground", table.get("textText"),

      "EWTWizard.background", table.get("darkLook"),
      "EWTWizard.foreground", null, // no default

      "EWTRuler.background", table.get(LookAndFeel.LIGHT_INTENSITY),
      "EWTRuler.foreground", table.get(LookAndFeel.NORMAL_INTENSITY),
      "EWTRuler.numberColor", table.get(LookAndFeel.DARK_INTENSITY),
      "EWTTable.background", table.get(LookAndFeel.CONTROL),
      "EWTTable.foreground", table.get(LookAndFeel.TEXT_TEXT),
      "EWTHeader.background", table.get(LookAndFeel.CONTROL),
      "EWTHeader.foreground", table.get(LookAndFeel.TEXT_TEXT),

      "PageItem.inactiveSelectedBackground", table.get(LookAndFeel.DARK_INTENSITY),

      "Grid.inactiveSelectedBackground", table.get(LookAndFeel.DARK_INTENSITY),

      "EWTStatusBar.background", null,
      "EWTStatusBar.shadow", Color.white,
      "EWTStatusBar.foreground", table.get(LookAndFeel.TEXT_TEXT)
    };
  }

  protected void installDefaults(UIDefaults table)
  {
    // The superclass must install its entries before the colors below are filled in and read, or
    // every _fillIn source lookup and table.get call would find nothing.
    super.installDefaults(table);

    // Fills missing shading colors before getComponentColorDefaults reads the table, so component
    // colors can pick up the copied fallbacks.
    _installColors(table);

    // some component colors are computed from the table, hence the
    // extraction of component colors into a method
    table.putDefaults(getComponentColorDefaults(table));

    // Borders, separator painters and shuttle and tree images as StringInstantiator entries; each
    // border entry names the delegate class in this package plus the key it is stored under.
    Object[] instantDefaults =
    {
      "EWTArrowBox.border", new StringInstantiator(
                               _PACKAGE_NAME + "OracleEWTArrowBoxUI",
                               "EWTArrowBox.border"),
      "EWTBusyBar.border", null,

      "EWTDrawer.font", null, // nothing specified

      "EWTDrawer.border", null,

      "EWTDrawer.margin", new InsetsUIResource(0, 2, 0, 2),
      "EWTDrawer.textIconGap", IntegerUtils.getInteger(2),
      "EWTDrawer.textShiftOffset", IntegerUtils.getInteger(1),

      "EWTSpinner.border", new StringInstantiator(
                              _PACKAGE_NAME + "OracleEWTSpinnerUI",
                              "EWTSpinner.border"),

      "HorizInsetSeparatorPainter",
      new StringInstantiator(
                          _OLAF_PACKAGE_NAME + "OracleSeparatorPainter",
                          "HorizInsetSeparatorPainter"),
      "VertInsetSeparatorPainter",
      new StringInstantiator(
                          _OLAF_PACKAGE_NAME + "OracleSeparatorPainter",
                          "VertInsetSeparatorPainter"),
      "HorizOutsetSeparatorPainter",
      new StringInstantiator(
                          _OLAF_PACKAGE_NAME + "OracleSeparatorPainter",
                          "HorizOutsetSeparatorPainter"),
      "VertOutsetSeparatorPainter",
      new StringInstantiator(
                          _OLAF_PACKAGE_NAME + "OracleSeparatorPainter",
                          "VertOutsetSeparatorPainter"),

      "EWTGrid.border", new StringInstantiator(
                           _PACKAGE_NAME + "OracleEWTGridUI",
                           "EWTGrid.border"),
      "EWTGrid.scrollPaneBorder", new StringInstantiator(
                                   _PACKAGE_NAME + "OracleEWTGridUI",
                                   "EWTGrid.scrollPaneBorder"),

      "EWTTable.border", new StringInstantiator(
                           _PACKAGE_NAME + "OracleEWTTableUI",
                           "EWTTable.border"),
      "EWTTable.scrollPaneBorder", new StringInstantiator(
                                    _PACKAGE_NAME + "OracleEWTTableUI",
                                    "EWTTable.scrollPaneBorder"),

      "PivotHeader.DefaultAppearance", new StringInstantiator(
                                        _PACKAGE_NAME + "OracleEWTPivotHeaderUI",
                                        "PivotHeader.DefaultAppearance"),


      "EWTPivotTable.border", new StringInstantiator(
                           _PACKAGE_NAME + "OracleEWTPivotTableUI",
                           "EWTPivotTable.border"),
      "EWTPivotTable.scrollPaneBorder", new StringInstantiator(
                                    _PACKAGE_NAME + "OracleEWTPivotTableUI",
                                    "EWTPivotTable.scrollPaneBorder"),
      "EWTPageItem.border", new StringInstantiator(
                           _PACKAGE_NAME + "OracleEWTPageItemUI",
                           "EWTPageItem.border"),

      "EWTStatusBar.border", new StringInstantiator(
                               _PACKAGE_NAME + "OracleEWTStatusBarUI",
                               "EWTStatusBar.border"),

      "Shuttle.leftArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "leftArrow.gif"),

      "Shuttle.rightArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "rightArrow.gif"),

      "Shuttle.rightAllArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "rightAllArrow.gif"),

      "Shuttle.leftAllArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "leftAllArrow.gif"),

      "Shuttle.downArrow",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "downArrow.gif"),

      "Shuttle.downAllArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "downAllArrow.gif"),

      "Shuttle.upArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "upArrow.gif"),

      "Shuttle.upAllArrow", 
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "upAllArrow.gif"), 

      "Shuttle.reorderUpRight",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderUpRight.gif"), 

      "Shuttle.reorderDownRight",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderDownRight.gif"),

      "Shuttle.reorderUpLeft",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderUpLeft.gif"),

      "Shuttle.reorderDownLeft",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderDownLeft.gif"),

      "Shuttle.reorderTopRight",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderTopRight.gif"),

      "Shuttle.reorderBottomRight",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderBottomRight.gif"),

      "Shuttle.reorderTopLeft",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderTopLeft.gif"),

      "Shuttle.reorderBottomLeft",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "reorderBottomLeft.gif"),

      "Shuttle.ShowAcclInToolTip", Boolean.TRUE,
      
      "EWTTree.multiItemDrag",
      new StringInstantiator(_DEF_CIMAGE_INSTANT + "multiItemDrag.gif"),
    };

    // Added last, so these values replace any earlier entry with the same key, including
    // superclass ones.
    table.putDefaults(instantDefaults);
  }

  /**
   * Each shading color keeps any value the table already has and otherwise borrows a standard
   * Swing color; several keys share controlShadow, so on a table with none of them set
   * NORMAL_INTENSITY, SECONDARY_TEXT_HIGHLIGHT, DARK_INTENSITY and DARK_LOOK all end up the same
   * color.
   */
  private void _installColors(
    UIDefaults table)
  {
    // The following code handles the case where a color doesn't
    // exist in the table, by copying it from a standard Swing color.
    _fillIn(table, ColorScheme.CONTROL_INACTIVE_TEXT, "controlText");
    _fillIn(table, ColorScheme.LIGHT_INTENSITY, "control");
    _fillIn(table, ColorScheme.NORMAL_INTENSITY, "controlShadow");
    _fillIn(table, ColorScheme.CONTROL_SHADOW_DARK, "controlDkShadow");
    _fillIn(table, ColorScheme.CONTROL_SHADOW_VERY_LIGHT, "controlLtHighlight");

    _fillIn(table, ColorScheme.SECONDARY_TEXT_HIGHLIGHT, "controlShadow");

    _fillIn(table, ColorScheme.DARK_INTENSITY, "controlShadow");
    _fillIn(table, ColorScheme.VERY_DARK_INTENSITY, "controlDkShadow");
    
    _fillIn(table, ColorScheme.LIGHT_LOOK, "control");
    _fillIn(table, ColorScheme.DARK_LOOK, "controlShadow");
    _fillIn(table, ColorScheme.VERY_DARK_LOOK, "controlDkShadow");
  }
  
  /**
   * If copyFromKey is also absent, the put stores null, which in a UIDefaults leaves key absent;
   * e.g. with LIGHT_INTENSITY unset and "control" gray, LIGHT_INTENSITY becomes that gray.
   */
  private void _fillIn(
    UIDefaults table,
    Object key,
    Object copyFromKey)
  {
    // copy the value of copyFromKey only when key has no value yet
    if (table.get(key) == null)
      table.put(key, table.get(copyFromKey));
  }

  /**
   * Prefix for delegate class names in this package; keep the trailing dot, since names are
   * concatenated directly.
   */
  private static final String _PACKAGE_NAME =
    "oracle.bali.ewt.elaf.oracle.";

  private static final String _OLAF_PACKAGE_NAME =
    "oracle.bali.ewt.olaf.";

  private static final String _UIUTILS_NAME =
    _PACKAGE_NAME + "OracleUIUtils";

  private static final String _DEF_IMAGE_INSTANT =
    _UIUTILS_NAME + "#imageInst|";

  /**
   * Prefix that the shuttle and tree image entries complete with an image file name, e.g.
   * "leftArrow.gif".
   */
  private static final String _DEF_CIMAGE_INSTANT =
    _UIUTILS_NAME + "#cImageInst|";
}
