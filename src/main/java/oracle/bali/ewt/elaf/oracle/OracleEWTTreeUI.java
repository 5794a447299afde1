/*
 * Gives the tree its look through one shared, lazily created UI. Each item is drawn by joining an
 * icon painter, padded on one side, to the west of a text painter. The text painter is wrapped in
 * layers for focus, selected-text color, selection-inset padding, selection painting and selection
 * color. The text painter itself is a NonZeroWidthTextPainter given a fixed width constant.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTTreeUI;
import oracle.bali.ewt.elaf.basic.NonZeroWidthTextPainter;
import oracle.bali.ewt.olaf.OracleFocusPainter;
import oracle.bali.ewt.olaf.OracleTreeSelPainter;
import oracle.bali.ewt.painter.FixedBorderPainter;
import oracle.bali.ewt.painter.IconPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterJoiner;
import oracle.bali.ewt.plaf.TreeSelColorChange;
import oracle.bali.ewt.plaf.TreeSelTextColorChange;
import oracle.bali.ewt.util.ImmInsets;

/**
 * UI for tree
 *
 **/
public class OracleEWTTreeUI
  extends     BasicEWTTreeUI
{

  protected Painter createItemPainter()
  {
    // Read once per painter build, so these insets are fixed into the returned painter.
    ImmInsets focusInsets    = getSelectionInsets();

    // FixedBorderPainter takes insets in top, left, bottom, right order, as the focusInsets
    // arguments below show. So the icon gets only _TEXT_ICON_GAP (1) on its right, which separates
    // it from the text. From the inside out, the text side nests: text painter, focus painter,
    // selected-text color change, padding by the selection insets, selection painter, selection
    // color change.
    return new PainterJoiner(new FixedBorderPainter(new IconPainter(), 
                                                    0, 0, 0, _TEXT_ICON_GAP,
                                                    false),
                             new TreeSelColorChange(
                                   new OracleTreeSelPainter(
                                       new FixedBorderPainter(
                                           new TreeSelTextColorChange(
                                               new OracleFocusPainter(getTextPainter(), 
                                                                      false)),
                                           focusInsets.top,
                                           focusInsets.left,
                                           focusInsets.bottom,
                                           focusInsets.right,
                                           false)), true),
                             SwingConstants.WEST);
  }

  protected Painter createTextPainter()
  {
    // The painter is created with _ZERO_REPLACEMENT_WIDTH, 10, as its argument.
    return new NonZeroWidthTextPainter(_ZERO_REPLACEMENT_WIDTH);
  }

  protected ImmInsets getFocusInsets()
  {
    // Returns the one static ImmInsets instance on every call instead of building a new one.
    return _sFocusInsets;
  }

  private OracleEWTTreeUI()
  {}

  public static ComponentUI createUI(JComponent component)
  {
    // Built on the first call; every tree then shares this instance.
    if (_sInstance == null)
      _sInstance = new OracleEWTTreeUI();

    return _sInstance;
  }

  private static OracleEWTTreeUI _sInstance;

  /**
   * The gap placed on the icon's right side in createItemPainter.
   */
  private static final int _TEXT_ICON_GAP         = 1;
  private static final int _ZERO_REPLACEMENT_WIDTH = 10;

  private static final ImmInsets _sFocusInsets =
    new ImmInsets(2, 0, 2, 0);
}
