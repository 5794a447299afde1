package oracle.bali.ewt.elaf.basic;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.EWTLookAndFeel;
import oracle.bali.ewt.plaf.ProxyInstantiator;
import oracle.bali.share.util.IntegerUtils;

/**
 * The EWT look-and-feel that goes with any Swing look-and-feel; the base
 * of the others.
 */
public class BasicLookAndFeel extends EWTLookAndFeel
{
  protected void initClassDefaults(UIDefaults table)
  {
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
    _fillIn(table, LookAndFeel.NORMAL_INTENSITY, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.DARK_INTENSITY, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.VERY_DARK_INTENSITY,
            LookAndFeel.CONTROL_DK_SHADOW);
    _fillIn(table, LookAndFeel.LIGHT_LOOK, LookAndFeel.CONTROL);
    _fillIn(table, LookAndFeel.DARK_LOOK, LookAndFeel.CONTROL_SHADOW);
    _fillIn(table, LookAndFeel.VERY_DARK_LOOK, LookAndFeel.CONTROL_DK_SHADOW);
    _fillIn(table, LookAndFeel.SECONDARY_TEXT_HIGHLIGHT,
            LookAndFeel.CONTROL_SHADOW);

    Object[] defaults =
    {
      "EWTDrawer.font", null,
      "EWTDrawer.background", table.get(LookAndFeel.CONTROL),
      "EWTDrawer.foreground", table.get(LookAndFeel.CONTROL_TEXT),
      "EWTDrawer.border", null,
      "EWTDrawer.margin", new InsetsUIResource(0, 2, 0, 2),
      "EWTDrawer.textIconGap", IntegerUtils.getInteger(2),
      "EWTDrawer.textShiftOffset", IntegerUtils.getInteger(1),

      "EWTWizard.background", new ProxyInstantiator("Panel.background"),
      "EWTWizard.foreground", null
    };

    table.putDefaults(defaults);
  }

  // Copies the value of copyFromKey only when key has no value yet
  private static void _fillIn(UIDefaults table, Object key,
                              Object copyFromKey)
  {
    if (table.get(key) == null)
      table.put(key, table.get(copyFromKey));
  }

  private static final String _ELAF_PACKAGE_NAME = "oracle.bali.ewt.elaf.";

  private static final String _PACKAGE_NAME = "oracle.bali.ewt.elaf.basic.";
}
