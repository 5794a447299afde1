package oracle.bali.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the visible children of a container in one column, top to
 * bottom, all of the same size: the largest preferred width and height of
 * the children.  The column is centered in the container.  The layout keeps
 * no state, so one instance may serve any number of containers.
 *
 * @see EqualRowLayout
 */
public class EqualColumnLayout implements LayoutManager
{
  /**
   * Creates the layout.
   *
   * @param gap the space between two children
   */
  public EqualColumnLayout(int gap)
  {
    this(gap, false);
  }

  // A row instead of a column when horizontal
  EqualColumnLayout(int gap, boolean horizontal)
  {
    _gap = gap;
    _horizontal = horizontal;
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, false);
  }

  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      Dimension cell = _getCellSize(parent, true);
      Dimension size = _getLineSize(parent, cell);
      Insets insets = parent.getInsets();
      int x = insets.left + (parent.getWidth() - insets.left - insets.right -
                             size.width) / 2;
      int y = insets.top + (parent.getHeight() - insets.top - insets.bottom -
                            size.height) / 2;

      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          comp.setBounds(x, y, cell.width, cell.height);
          if (_horizontal)
            x += cell.width + _gap;
          else
            y += cell.height + _gap;
        }
      }
    }
  }

  private Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      Dimension size = _getLineSize(parent, _getCellSize(parent, preferred));
      Insets insets = parent.getInsets();
      size.width  += insets.left + insets.right;
      size.height += insets.top + insets.bottom;
      return size;
    }
  }

  // the size of the visible children side by side, with the gaps
  private Dimension _getLineSize(Container parent, Dimension cell)
  {
    int count = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      if (parent.getComponent(i).isVisible())
        count++;
    }

    int gaps = Math.max(count - 1, 0) * _gap;
    if (_horizontal)
      return new Dimension(count * cell.width + gaps, cell.height);

    return new Dimension(cell.width, count * cell.height + gaps);
  }

  // the largest size of the visible children
  private static Dimension _getCellSize(Container parent, boolean preferred)
  {
    Dimension cell = new Dimension();
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component comp = parent.getComponent(i);
      if (comp.isVisible())
      {
        Dimension size = preferred ? comp.getPreferredSize()
                                   : comp.getMinimumSize();
        cell.width = Math.max(cell.width, size.width);
        cell.height = Math.max(cell.height, size.height);
      }
    }
    return cell;
  }

  private final int     _gap;
  private final boolean _horizontal;
}
