package oracle.bali.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the visible children of a container in one row, left to right,
 * all of the same size: the largest preferred width and height of the
 * children.  The row is centered in the container.  The layout keeps no
 * state, so one instance may serve any number of containers.
 *
 * @see EqualColumnLayout
 */
public class EqualRowLayout implements LayoutManager
{
  /**
   * Creates the layout.
   *
   * @param gap the space between two children
   */
  public EqualRowLayout(int gap)
  {
    _gap = gap;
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
      Dimension cell = EqualColumnLayout.__getCellSize(parent, true);
      int count = EqualColumnLayout.__getVisibleCount(parent);
      Insets insets = parent.getInsets();
      int width = count * cell.width + Math.max(count - 1, 0) * _gap;
      int x = insets.left + (parent.getWidth() - insets.left - insets.right -
                             width) / 2;
      int y = insets.top + (parent.getHeight() - insets.top - insets.bottom -
                            cell.height) / 2;

      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          comp.setBounds(x, y, cell.width, cell.height);
          x += cell.width + _gap;
        }
      }
    }
  }

  private Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      Dimension cell = EqualColumnLayout.__getCellSize(parent, preferred);
      int count = EqualColumnLayout.__getVisibleCount(parent);
      Insets insets = parent.getInsets();
      return new Dimension(
        count * cell.width + Math.max(count - 1, 0) * _gap +
          insets.left + insets.right,
        cell.height + insets.top + insets.bottom);
    }
  }

  private final int _gap;
}
