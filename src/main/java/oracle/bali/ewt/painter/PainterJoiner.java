/*
 * Splits a rectangle in two along one axis. The first painter gets a strip no larger than its
 * preferred size on the chosen side, and the second painter gets the rest. The constructor reduces
 * the position to the flags _vertical, _firstAtEnd and _relative. _layout combines these with the
 * reading direction, for LEADING and TRAILING, into two rectangles that paint and getPainterAt
 * both use. Sizes add along the join and take the larger of the two across it.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

import oracle.bali.ewt.util.LocaleUtils;

/**
 * Paints two painters side by side.  The first painter gets its
 * preferred size along the join and the second painter the rest.
 */
public class PainterJoiner extends AbstractPainter
{
  /**
   * Creates a joiner.
   *
   * @param position where the first painter lies: a
   *   <code>SwingConstants</code> of NORTH, SOUTH, EAST, WEST, LEFT,
   *   RIGHT, LEADING or TRAILING
   */
  public PainterJoiner(Painter first, Painter second, int position)
  {
    this(first, second, position, false);
  }

  /**
   * Creates a joiner.
   *
   * @param positionOfSecond whether <code>position</code> tells where the
   *   second painter lies instead of the first
   */
  public PainterJoiner(Painter first, Painter second, int position,
                       boolean positionOfSecond)
  {
    _first  = first;
    _second = second;

    // LEFT and RIGHT become WEST and EAST; any other unlisted value throws
    // IllegalArgumentException here, so a bad position fails at construction.
    int side = _getSide(position);
    _vertical = (side == SwingConstants.NORTH) ||
                (side == SwingConstants.SOUTH);

    // whether the first painter is at the end (bottom or trailing side)
    boolean atEnd = (side == SwingConstants.SOUTH) ||
                    (side == SwingConstants.EAST) ||
                    (side == SwingConstants.TRAILING);
    // positionOfSecond inverts the side. With SOUTH and true, the second painter sits at the
    // bottom, so the first is placed at the start.
    _firstAtEnd = (atEnd != positionOfSecond);
    // LEADING and TRAILING are resolved against the reading direction only at layout time; every
    // other side is fixed here.
    _relative = (side == SwingConstants.LEADING) ||
                (side == SwingConstants.TRAILING);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _join(_first.getPreferredSize(context),
                 _second.getPreferredSize(context));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _join(_first.getMinimumSize(context),
                 _second.getMinimumSize(context));
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Rectangle[] bounds = _layout(context, width, height);
    _first.paint(context, g, x + bounds[0].x, y + bounds[0].y,
                 bounds[0].width, bounds[0].height);
    _second.paint(context, g, x + bounds[1].x, y + bounds[1].y,
                  bounds[1].width, bounds[1].height);
  }

  public int getRepaintFlags(PaintContext context)
  {
    // A state bit matters to the pair if either child repaints or lays out again for it.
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
    Rectangle[] bounds = _layout(context, width, height);
    Painter[] painters = { _first, _second };

    // The two rectangles never overlap, so at most one matches. A point outside both, including a
    // point off the area, gives null.
    for (int i = 0; i < 2; i++)
    {
      if (bounds[i].contains(x, y))
        return painters[i].getPainterAt(context,
                                        bounds[i].width, bounds[i].height,
                                        x - bounds[i].x, y - bounds[i].y,
                                        lastPainter);
    }

    return null;
  }

  // Returns the bounds of the first and second painters
  private Rectangle[] _layout(PaintContext context, int width, int height)
  {
    Dimension size = _first.getPreferredSize(context);
    boolean atEnd = _firstAtEnd;
    // Example: TRAILING puts the first painter at the end. In right-to-left reading the end is on
    // the left, so atEnd flips to false.
    if (_relative &&
        (context.getReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT))
      atEnd = !atEnd;

    if (_vertical)
    {
      // Example: a preferred height of 20 in a 50-high area, with the first painter at the end,
      // gives first (0,30,w,20) and second (0,0,w,30). A 15-high area gives the first all 15
      // pixels and the second a height of zero.
      int h = Math.min(size.height, height);
      int y = atEnd ? height - h : 0;
      return new Rectangle[]
      {
        new Rectangle(0, y, width, h),
        new Rectangle(0, atEnd ? 0 : h, width, height - h)
      };
    }

    int w = Math.min(size.width, width);
    int x = atEnd ? width - w : 0;
    return new Rectangle[]
    {
      new Rectangle(x, 0, w, height),
      new Rectangle(atEnd ? 0 : w, 0, width - w, height)
    };
  }

  private Dimension _join(Dimension first, Dimension second)
  {
    if (_vertical)
      return new Dimension(Math.max(first.width, second.width),
                           first.height + second.height);

    return new Dimension(first.width + second.width,
                         Math.max(first.height, second.height));
  }

  private static int _getSide(int position)
  {
    switch (position)
    {
      case SwingConstants.NORTH:
      case SwingConstants.SOUTH:
      case SwingConstants.EAST:
      case SwingConstants.WEST:
      case SwingConstants.LEADING:
      case SwingConstants.TRAILING:
        return position;
      case SwingConstants.LEFT:
        return SwingConstants.WEST;
      case SwingConstants.RIGHT:
        return SwingConstants.EAST;
      default:
        throw new IllegalArgumentException("Bad position: " + position);
    }
  }

  private Painter _first;
  private Painter _second;
  private boolean _vertical;
  private boolean _firstAtEnd;
  private boolean _relative;
}
