/*
 * Supplies the UI defaults that EWT components need beyond what the underlying Swing look-and-feel
 * provides. initClassDefaults maps each EWT UI class ID to a delegate class name built from a
 * package prefix. installDefaults first gives EWT color keys that are still empty a standard Swing
 * color, then adds drawer, shuttle icon and wizard entries. Both methods add to the table passed
 * in, on top of what the Swing look-and-feel already put there.
 */
package oracle.bali.ewt.elaf.basic;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.EWTLookAndFeel;
import oracle.bali.ewt.plaf.ProxyInstantiator;
import oracle.bali.ewt.plaf.StringInstantiator;
import oracle.bali.share.util.IntegerUtils;

/**
 * The EWT look-and-feel that goes with any Swing look-and-feel; the base
 * of the others.
 */
public class BasicLookAndFeel extends EWTLookAndFeel
{
  protected void initClassDefaults(UIDefaults table)
  {
    // Entries alternate key and class name; the drawer and wizard delegates come from the shared
    // elaf package, the shuttle delegate from this basic package.
    Object[] uiDefaults =
    {
      "EWTDrawerUI",  _ELAF_PACKAGE_NAME + "EWTDrawerUI",
      "EWTShuttleUI", _PACKAGE_NAME + "BasicEWTShuttleUI",
      "EWTWizardUI",  _ELAF_PACKAGE_NAME + "EWTWizardUI"
    };

    table.putDefaults(uiDefaults);
  }

  protected void installDefaults(UIDefaults table)
  {
    // The EWT colors that the Swing look-and-feel doesn't define are
    // copied from standard Swing colors
    _fillIn(table, LookAndFeel.CONTROL_INACTIVE_TEXT,
            LookAndFeel.TEXT_INACTIVE_TEXT);
    _fillIn(table, LookAndFeel.LIGHT_INTENSITY, LookAndFeel.CONTROL);
    // NORMAL_INTENSITY and DARK_INTENSITY both fall back to CONTROL_SHADOW, so when neither has
    // its own value the two look the same.
    _fillIn(table, LookAndFeel.NORMAL_INTENSITY, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.DARK_INTENSITY, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.VERY_DARK_INTENSITY,
            LookAndFeel.CONTROL_DK_SHADOW);
    _fillIn(table, LookAndFeel.LIGHT_LOOK, LookAndFeel.CONTROL);
    _fillIn(table, LookAndFeel.DARK_LOOK, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.VERY_DARK_LOOK, LookAndFeel.CONTROL_DK_SHADOW);
    _fillIn(table, LookAndFeel.SECONDARY_TEXT_HIGHLIGHT,
            LookAndFeel.CONTROL_SHADOW);

    // Background and foreground are read once here, so the drawer keeps the CONTROL and
    // CONTROL_TEXT values present at install time and does not follow later changes to those keys;
    // the wizard background instead gets the key name "Panel.background" rather than a value.
    Object[] defaults =
    {
      "EWTDrawer.font", null,
      "EWTDrawer.background", table.get(LookAndFeel.CONTROL),
      "EWTDrawer.foreground", table.get(LookAndFeel.CONTROL_TEXT),
      "EWTDrawer.border", null,
      "EWTDrawer.margin", new InsetsUIResource(0, 2, 0, 2),
      "EWTDrawer.textIconGap", IntegerUtils.getInteger(2),
      "EWTDrawer.textShiftOffset", IntegerUtils.getInteger(1),

      // Shuttle icons: the images of the Windows look-and-feel
      "Shuttle.leftArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "leftArrow.gif"),
      "Shuttle.rightArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "rightArrow.gif"),
      "Shuttle.rightAllArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "rightAllArrow.gif"),
      "Shuttle.leftAllArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "leftAllArrow.gif"),
      "Shuttle.downArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "downArrow.gif"),
      "Shuttle.downAllArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "downAllArrow.gif"),
      "Shuttle.upArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "upArrow.gif"),
      "Shuttle.upAllArrow",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "upAllArrow.gif"),
      "Shuttle.reorderUpRight",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderUpRight.gif"),
      "Shuttle.reorderDownRight",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderDownRight.gif"),
      "Shuttle.reorderUpLeft",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderUpLeft.gif"),
      "Shuttle.reorderDownLeft",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderDownLeft.gif"),
      "Shuttle.reorderTopRight",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderTopRight.gif"),
      "Shuttle.reorderBottomRight",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderBottomRight.gif"),
      "Shuttle.reorderTopLeft",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderTopLeft.gif"),
      "Shuttle.reorderBottomLeft",
        new StringInstantiator(_DEF_IMAGE_INSTANT + "reorderBottomLeft.gif"),

      "EWTWizard.background", new ProxyInstantiator("Panel.background"),
      "EWTWizard.foreground", null
    };

    // UIDefaults.putDefaults removes the key for each null value, so the drawer font and border
    // and the wizard foreground end up absent rather than stored as null.
    table.putDefaults(defaults);
  }

  // Copies the value of copyFromKey only when key has no value yet
  private static void _fillIn(UIDefaults table, Object key,
                              Object copyFromKey)
  {
    // A value already in the table, from the Swing look-and-feel or an earlier call, is never
    // overwritten; if copyFromKey has no value either, UIDefaults.put with null leaves key without
    // a value.
    if (table.get(key) == null)
      table.put(key, table.get(copyFromKey));
  }

  /**
   * Both prefixes end in a dot so that a simple class name can be appended directly.
   */
  private static final String _ELAF_PACKAGE_NAME = "oracle.bali.ewt.elaf.";

  private static final String _PACKAGE_NAME = "oracle.bali.ewt.elaf.basic.";

  // Loads an image of the Windows look-and-feel's icons folder
  private static final String _DEF_IMAGE_INSTANT =
    "oracle.bali.ewt.elaf.windows.WindowsUIUtils#imageInst|";
}
