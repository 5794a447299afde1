package oracle.bali.ewt.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JPanel;

/**
 * The row of buttons at the bottom of a dialog.  Buttons are added with
 * the constraint of their role: the help button sits at the leading
 * edge, the yes and cancel buttons, in that order, at the trailing edge.
 * The visible buttons all get the width of the widest.
 */
public class DialogButtonBar extends JPanel
{
  /**
   * Constraint of the button that accepts the dialog.
   */
  public static final Object CONSTRAINT_YES = "yes";

  /**
   * Constraint of the button that cancels the dialog.
   */
  public static final Object CONSTRAINT_CANCEL = "cancel";

  /**
   * Constraint of the help button.
   */
  public static final Object CONSTRAINT_HELP = "help";

  /**
   * Creates an empty button bar.
   */
  public DialogButtonBar()
  {
    super(new ButtonBarLayout());
  }

  // Lays out the help button at the leading edge and the yes and cancel
  // buttons at the trailing edge, all of one size
  private static class ButtonBarLayout implements LayoutManager2
  {
    public void addLayoutComponent(Component comp, Object constraints)
    {
      if (constraints == CONSTRAINT_HELP)
        _buttons[_HELP] = comp;
      else if (constraints == CONSTRAINT_YES)
        _buttons[_YES] = comp;
      else if (constraints == CONSTRAINT_CANCEL)
        _buttons[_CANCEL] = comp;
      else
        throw new IllegalArgumentException("Unknown constraint: " +
                                           constraints);
    }

    public void addLayoutComponent(String name, Component comp)
    {
      addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp)
    {
      for (int i = 0; i < _buttons.length; i++)
      {
        if (_buttons[i] == comp)
          _buttons[i] = null;
      }
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Dimension cell = _getCellSize();
      int count = 0;
      for (int i = 0; i < _buttons.length; i++)
      {
        if (_isShown(i))
          count++;
      }

      Insets insets = parent.getInsets();
      int width = (count == 0) ? 0 : count * cell.width + (count - 1) * _GAP;
      return new Dimension(width + insets.left + insets.right,
                           cell.height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
      Dimension cell = _getCellSize();
      Insets insets = parent.getInsets();
      boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
      int left = insets.left;
      int right = parent.getWidth() - insets.right;

      if (_isShown(_HELP))
      {
        int x = leftToRight ? left : right - cell.width;
        _buttons[_HELP].setBounds(x, insets.top, cell.width, cell.height);
      }

      // the trailing buttons, from the trailing edge inwards
      int offset = 0;
      for (int i = _CANCEL; i >= _YES; i--)
      {
        if (_isShown(i))
        {
          offset += cell.width;
          int x = leftToRight ? right - offset : left + offset - cell.width;
          _buttons[i].setBounds(x, insets.top, cell.width, cell.height);
          offset += _GAP;
        }
      }
    }

    public float getLayoutAlignmentX(Container target)
    {
      return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
      return 0.5f;
    }

    public void invalidateLayout(Container target)
    {
    }

    // Returns the largest preferred size of the visible buttons
    private Dimension _getCellSize()
    {
      Dimension cell = new Dimension();
      for (int i = 0; i < _buttons.length; i++)
      {
        if (_isShown(i))
        {
          Dimension size = _buttons[i].getPreferredSize();
          cell.width = Math.max(cell.width, size.width);
          cell.height = Math.max(cell.height, size.height);
        }
      }

      return cell;
    }

    private boolean _isShown(int index)
    {
      return (_buttons[index] != null) && _buttons[index].isVisible();
    }

    private Component[] _buttons = new Component[3];
  }

  private static final int _HELP = 0;
  private static final int _YES = 1;
  private static final int _CANCEL = 2;

  private static final int _GAP = 6;
}
