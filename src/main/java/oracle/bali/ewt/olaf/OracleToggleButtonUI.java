package oracle.bali.ewt.olaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.painter.AlignmentPainter;
import oracle.bali.ewt.painter.Painter;

/**
 * Oracle toggle button UI.  A subclass that paints a box, such as a check
 * box, puts the box in place of the icon.
 */
public class OracleToggleButtonUI extends OracleButtonUI
{
  /**
   * Returns the shared <code>OracleToggleButtonUI</code>.
   *
   * @param c the toggle button for which to create the UI.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  public String getPropertyPrefix()
  {
    return "ToggleButton.";
  }

  // Use createUI to obtain the shared instance.
  protected OracleToggleButtonUI()
  {
  }

  /**
   * Returns the painter of the box painted beside the text, or
   * <code>null</code> for a plain toggle button.
   */
  protected Painter getBoxPainter(JComponent c)
  {
    return null;
  }

  /**
   * Returns the painter for the component; a toggle button with a box
   * paints the box and its text.
   */
  protected Painter getPainter(JComponent c,
                               boolean toolBar)
  {
    Painter boxPainter = getBoxPainter(c);
    if (toolBar || (boxPainter == null))
      return super.getPainter(c, toolBar);

    if (_boxedPainter == null)
    {
      _boxedPainter = new AlignmentPainter(
                        new AlignedPainterJoiner(boxPainter,
                                                 new IconTextGapPainter(
                                        OracleUIUtils.getHTMLTextPainter())));
    }

    return _boxedPainter;
  }

  private Painter _boxedPainter;

  private static final OracleToggleButtonUI _sInstance =
                                               new OracleToggleButtonUI();
}
