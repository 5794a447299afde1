/*
 * Each call picks one of five painters, all built once in the constructor, from the text position
 * of the component in the paint context, and passes every size, paint, flag and hit-test request
 * on to it. Four are PainterJoiner instances that set the icon and the text side by side; the
 * fifth, OverPainter, paints both in one area. The choice is made again on every call and no field
 * changes after construction, so one joiner can serve many components.
 */
package oracle.bali.ewt.olaf;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.FixedAlignmentPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterJoiner;

/**
 * Joins an icon painter and a text painter, each at its preferred size,
 * the way the text position of the button or label painted places the
 * text beside, above, below or over the icon.
 */
public class AlignedPainterJoiner extends AbstractPainter
{
  /**
   * Creates the joiner.
   *
   * @param iconPainter the painter of the icon
   * @param textPainter the painter of the text
   */
  public AlignedPainterJoiner(Painter iconPainter, Painter textPainter)
  {
    // All five painters share these two wrapped painters, so the icon and the text are wrapped
    // once for every layout.
    Painter icon = new FixedAlignmentPainter(iconPainter);
    Painter text = new FixedAlignmentPainter(textPainter);

    // the icon lies on the side opposite to the text
    _joiners = new Painter[]
    {
      new PainterJoiner(icon, text, SwingConstants.WEST),
      new PainterJoiner(icon, text, SwingConstants.EAST),
      new PainterJoiner(icon, text, SwingConstants.SOUTH),
      new PainterJoiner(icon, text, SwingConstants.NORTH),
      new OverPainter(icon, text)
    };
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _getJoiner(context).getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _getJoiner(context).getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    _getJoiner(context).paint(context, g, x, y, width, height);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _getJoiner(context).getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return _getJoiner(context).getInvalidateFlags(context);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    return _getJoiner(context).getPainterAt(context, width, height, x, y,
                                            lastPainter);
  }

  // Returns the joiner for the text position of the component
  private Painter _getJoiner(PaintContext context)
  {
    // These defaults apply when the component is neither an AbstractButton nor a JLabel.
    int horizontal = SwingConstants.TRAILING;
    int vertical = SwingConstants.CENTER;

    JComponent c = context.getComponent();
    if (c instanceof AbstractButton)
    {
      horizontal = ((AbstractButton)c).getHorizontalTextPosition();
      vertical = ((AbstractButton)c).getVerticalTextPosition();
    }
    else if (c instanceof JLabel)
    {
      horizontal = ((JLabel)c).getHorizontalTextPosition();
      vertical = ((JLabel)c).getVerticalTextPosition();
    }

    // Only RIGHT and LEFT from the resolved horizontal position choose a side joiner. Text on the
    // RIGHT picks index 0, the WEST joiner, which puts the icon left of the text. Any other value
    // falls through to the vertical position.
    switch (OracleUIUtils.getActualHorizontalAlignment(context, horizontal))
    {
      case SwingConstants.RIGHT:
        return _joiners[0];
      case SwingConstants.LEFT:
        return _joiners[1];
    }

    // With the text not to either side, TOP picks the SOUTH joiner so the icon sits below the
    // text, and BOTTOM picks the NORTH joiner. CENTER or any other vertical value leaves the text
    // over the icon.
    if (vertical == SwingConstants.TOP)
      return _joiners[2];
    if (vertical == SwingConstants.BOTTOM)
      return _joiners[3];

    return _joiners[4];
  }

  // Paints both painters in the same area
  private static class OverPainter extends AbstractPainter
  {
    public OverPainter(Painter first, Painter second)
    {
      _first = first;
      _second = second;
    }

    public Dimension getPreferredSize(PaintContext context)
    {
      // The overlay needs the larger of the two in each dimension; for example, 16x16 and 40x12
      // give 40x16.
      return _max(_first.getPreferredSize(context),
                  _second.getPreferredSize(context));
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      return _max(_first.getMinimumSize(context),
                  _second.getMinimumSize(context));
    }

    public void paint(PaintContext context, Graphics g,
                      int x, int y, int width, int height)
    {
      // The second painter, the text, is drawn after the icon, so it lands on top of it.
      _first.paint(context, g, x, y, width, height);
      _second.paint(context, g, x, y, width, height);
    }

    public int getRepaintFlags(PaintContext context)
    {
      // The flags are OR'd, so a change that matters to either painter causes a repaint.
      return _first.getRepaintFlags(context) |
             _second.getRepaintFlags(context);
    }

    public int getInvalidateFlags(PaintContext context)
    {
      return _first.getInvalidateFlags(context) |
             _second.getInvalidateFlags(context);
    }

    public Painter getPainterAt(PaintContext context, int width, int height,
                                int x, int y, Painter lastPainter)
    {
      // The second painter is asked first because it is drawn on top; the first answers only where
      // the second returns null.
      Painter painter = _second.getPainterAt(context, width, height, x, y,
                                             lastPainter);
      return (painter != null) ? painter
                               : _first.getPainterAt(context, width, height,
                                                     x, y, lastPainter);
    }

    private static Dimension _max(Dimension a, Dimension b)
    {
      return new Dimension(Math.max(a.width, b.width),
                           Math.max(a.height, b.height));
    }

    private Painter _first;
    private Painter _second;
  }

  /**
   * _getJoiner reads this by index: 0 WEST, 1 EAST, 2 SOUTH, 3 NORTH, 4 overlay. Its cases must
   * keep this order.
   */
  private Painter[] _joiners;
}
