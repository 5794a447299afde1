package oracle.bali.ewt.scrolling;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A lightweight component that lays out and paints a canvas inside its
 * border, and that can be the view of a <code>JViewport</code>.  The
 * preferred size is the size of the canvas plus the border insets.
 * <p>
 * Vertically, the canvas may be scrolled by values, such as lines: value
 * <code>v</code> starts at the offset <code>getVOffsetOfValue(v)</code>, the
 * negated distance from the top of the canvas.
 */
public abstract class ScrollableComponent extends LWComponent
  implements Scrollable
{
  public ScrollableComponent()
  {
  }

  /**
   * Returns whether the canvas scrolls horizontally in a viewport rather
   * than following the width of the viewport; <code>true</code> by default.
   */
  public boolean isHScrollable()
  {
    return true;
  }

  /**
   * Returns whether the canvas scrolls vertically in a viewport rather
   * than following the height of the viewport; <code>true</code> by default.
   */
  public boolean isVScrollable()
  {
    return true;
  }

  /**
   * Returns the viewport this component is the view of, or
   * <code>null</code>.
   */
  public JViewport getViewport()
  {
    Container parent = getParent();
    return (parent instanceof JViewport) ? (JViewport)parent : null;
  }

  /**
   * Returns the width of the canvas: the width inside the border.
   */
  public int getInnerWidth()
  {
    ImmInsets insets = getBorderInsets();
    return Math.max(0, getWidth() - (insets.left + insets.right));
  }

  /**
   * Returns the size of this component for a canvas of the given size.
   */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    ImmInsets insets = getBorderInsets();
    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  /**
   * Call when the size of the canvas may have changed: lays out and paints
   * the canvas again.
   */
  public void invalidateCanvas()
  {
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    Dimension size = layoutCanvas();
    return convertInnerToOuterSize(size.width, size.height);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  /**
   * Returns the distance to the start of the next or previous vertical
   * value, or a tenth of the visible width horizontally.
   */
  public int getScrollableUnitIncrement(
    Rectangle visibleRect,
    int       orientation,
    int       direction)
  {
    if (orientation != SwingConstants.VERTICAL)
      return Math.max(1, visibleRect.width / 10);

    int top = visibleRect.y - getBorderInsets().top;
    int value = getVValueOfOffset(-top);
    if (direction > 0)
      value = Math.min(value + 1, getVMaximum());
    else if (getVOffsetOfValue(value) == -top)
      value = Math.max(value - 1, 0);

    return Math.max(1, Math.abs(getVOffsetOfValue(value) + top));
  }

  public int getScrollableBlockIncrement(
    Rectangle visibleRect,
    int       orientation,
    int       direction)
  {
    return (orientation == SwingConstants.VERTICAL)
             ? visibleRect.height : visibleRect.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return !isHScrollable();
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return !isVScrollable();
  }

  /**
   * Returns the number of vertical values; by default the height of the
   * canvas, one value a pixel.
   */
  protected int getVMaximum()
  {
    return layoutCanvas().height;
  }

  /**
   * Returns the vertical offset of the canvas that shows a value at the
   * top; by default the negated value.
   */
  protected int getVOffsetOfValue(int value)
  {
    return -value;
  }

  /**
   * Returns the vertical value at the top when the canvas is at an offset;
   * by default the negated offset.
   */
  protected int getVValueOfOffset(int offset)
  {
    return -offset;
  }

  /**
   * Returns the size of the canvas, laying it out as needed.
   */
  protected abstract Dimension layoutCanvas();

  /**
   * Paints the canvas.  The graphics origin is the top-left corner of the
   * canvas, the graphics is clipped to it, and its color and font are those
   * of this component.
   */
  protected abstract void paintCanvasInterior(Graphics g);

  /**
   * Paints the background, then the canvas inside the border.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    ImmInsets insets = getBorderInsets();
    int height = Math.max(0, getHeight() - (insets.top + insets.bottom));
    Graphics canvas = g.create(insets.left, insets.top, getInnerWidth(),
                               height);
    try
    {
      canvas.setColor(getForeground());
      canvas.setFont(getFont());
      paintCanvasInterior(canvas);
    }
    finally
    {
      canvas.dispose();
    }
  }
}
