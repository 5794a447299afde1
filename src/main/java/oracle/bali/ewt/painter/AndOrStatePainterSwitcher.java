package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints one of two painters by the paint state.  The state matches when
 * its bits under the and-mask equal the and-value and, if the or-mask is
 * not zero, at least one bit under the or-mask equals its or-value bit.
 * A matching state paints the first painter, any other the second; a
 * <code>null</code> painter paints nothing.
 */
public class AndOrStatePainterSwitcher extends AbstractPainter
{
  public AndOrStatePainterSwitcher(Painter matchPainter,
                                   Painter otherPainter,
                                   int andMask, int andValue,
                                   int orMask, int orValue)
  {
    _matchPainter = matchPainter;
    _otherPainter = otherPainter;
    _andMask  = andMask;
    _andValue = andValue;
    _orMask   = orMask;
    _orValue  = orValue;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Painter painter = _getPainter(context);
    return (painter == null) ? new Dimension()
                             : painter.getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Painter painter = _getPainter(context);
    return (painter == null) ? new Dimension()
                             : painter.getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Painter painter = _getPainter(context);
    if (painter != null)
      painter.paint(context, g, x, y, width, height);
  }

  public int getRepaintFlags(PaintContext context)
  {
    Painter painter = _getPainter(context);
    return _andMask | _orMask |
           ((painter == null) ? 0 : painter.getRepaintFlags(context));
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter lastPainter)
  {
    Painter painter = _getPainter(context);
    return (painter == null) ? null
                             : painter.getPainterAt(context, width, height,
                                                    x, y, lastPainter);
  }

  private Painter _getPainter(PaintContext context)
  {
    int state = context.getPaintState();
    boolean match = ((state & _andMask) == _andValue) &&
                    ((_orMask == 0) || ((~(state ^ _orValue) & _orMask) != 0));

    return match ? _matchPainter : _otherPainter;
  }

  private Painter _matchPainter;
  private Painter _otherPainter;
  private int     _andMask;
  private int     _andValue;
  private int     _orMask;
  private int     _orValue;
}
