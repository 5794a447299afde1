package oracle.bali.ewt.olaf;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import oracle.bali.ewt.painter.AlignmentPainter;
import oracle.bali.ewt.painter.MarginBorderPainter;
import oracle.bali.ewt.painter.Painter;

/**
 * Painting of the buttons of a tool bar: a thin border shown when the
 * mouse is over the button or it is pressed or selected.
 */
class OracleToolBarUI
{
  /**
   * Returns the painter of a button in a tool bar.
   *
   * @param toolBar the tool bar holding the button
   * @param button the button painted
   */
  static Painter getButtonPainter(JToolBar toolBar, AbstractButton button)
  {
    int index = (button.getIcon() != null) ? 1 : 0;
    Painter painter = _sPainters[index];

    if (painter == null)
    {
      Painter content = OracleUIUtils.getHTMLTextPainter();
      if (index == 1)
      {
        content = new AlignmentPainter(
                    new AlignedPainterJoiner(OracleUIUtils.getIconPainter(),
                                             new IconTextGapPainter(content)));
      }

      painter = new OracleButtonPainter(new MarginBorderPainter(content),
                                        true, true, true);
      _sPainters[index] = painter;
    }

    return painter;
  }

  private OracleToolBarUI()
  {
  }

  // The painters of buttons without and with an icon
  private static final Painter[] _sPainters = new Painter[2];
}
