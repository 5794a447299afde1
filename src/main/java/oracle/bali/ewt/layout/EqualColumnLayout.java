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
      Dimension cell = __getCellSize(parent, true);
      int count = __getVisibleCount(parent);
      Insets insets = parent.getInsets();
      int height = count * cell.height + Math.max(count - 1, 0) * _gap;
      int x = insets.left + (parent.getWidth() - insets.left - insets.right -
                             cell.width) / 2;
      int y = insets.top + (parent.getHeight() - insets.top - insets.bottom -
                            height) / 2;

      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          comp.setBounds(x, y, cell.width, cell.height);
          y += cell.height + _gap;
        }
      }
    }
  }

  private Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      Dimension cell = __getCellSize(parent, preferred);
      int count = __getVisibleCount(parent);
      Insets insets = parent.getInsets();
      return new Dimension(
        cell.width + insets.left + insets.right,
        count * cell.height + Math.max(count - 1, 0) * _gap +
          insets.top + insets.bottom);
    }
  }

  // the largest size of the visible children
  static Dimension __getCellSize(Container parent, boolean preferred)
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

  // the number of visible children
  static int __getVisibleCount(Container parent)
  {
    int count = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      if (parent.getComponent(i).isVisible())
      {
        count++;
      }
    }
    return count;
  }

  private final int _gap;
}
