package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.layout.MaximumBorderLayout;

/**
 * Layout of a <code>Shuttle</code>.  The "from" and "to" lists share the
 * space equally, each with its header above and its footer below; the
 * shuttle control (the button area) lies between them and the reorder
 * controls on their outer sides.  A common footer spans the bottom.
 * <p>
 * The constraints are "FromHeader", "ToHeader", "FromList", "ToList",
 * "ShuttleControl" (or "ButtonArea"), "FromReorderControl",
 * "ToReorderControl", "FromFooter", "ToFooter" and "CommonFooter".
 * Horizontally the "from" list is on the left, vertically on top; the
 * reversed layout swaps the sides.
 *
 * @see Shuttle
 */
public class ShuttleLayout extends MaximumBorderLayout
{
  /**
   * Creates the layout of the given shuttle.
   */
  public ShuttleLayout(Shuttle shuttle)
  {
    _shuttle = shuttle;
    shuttle.setFocusTraversalPolicy(new FocusOrderPolicy());
    shuttle.setFocusTraversalPolicyProvider(true);
  }

  /**
   * Lays the shuttle out horizontally or vertically.
   */
  public void setHorizontalLayout(boolean horizontal)
  {
    _horizontal = horizontal;
    updateFocusCycle();
  }

  /**
   * Swaps the sides of the "from" and "to" lists if <code>true</code>.
   */
  public void setReverseLayout(boolean reversed)
  {
    _reversed = reversed;
    updateFocusCycle();
  }

  /**
   * Returns the component added under the given constraints, or
   * <code>null</code>.
   */
  public Component getComponent(Object constraints)
  {
    int index = _getIndex(constraints);
    return (index < 0) ? null : _components[index];
  }

  /**
   * Returns the shuttle control (the button area).
   */
  public Component getShuttleControl()
  {
    return _components[_CONTROL];
  }

  /**
   * Updates the focus order of the shuttle, which is the order its parts
   * are shown in: the first list with its reorder buttons, the shuttle
   * buttons, the second list with its reorder buttons, then the common
   * footer.  After the last part the focus goes to the next focusable
   * component of the shuttle, if it has one, or else leaves the shuttle
   * as usual.
   */
  public void updateFocusCycle()
  {
    Vector order = new Vector();
    int first = _reversed ? _TO : _FROM;
    _addSideToOrder(order, first);
    _addChildrenToOrder(order, _components[_CONTROL]);
    _addSideToOrder(order, 1 - first);
    _addToOrder(order, _components[_COMMON_FOOTER]);
    _focusOrder = order;
  }

  public void addLayoutComponent(String constraints, Component comp)
  {
    int index = _getIndex(constraints);
    if (index >= 0)
    {
      _components[index] = comp;
      updateFocusCycle();
    }
  }

  public void removeLayoutComponent(Component comp)
  {
    for (int i = 0; i < _components.length; i++)
    {
      if (_components[i] == comp)
      {
        _components[i] = null;
        updateFocusCycle();
      }
    }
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
      Insets insets = parent.getInsets();
      int x = insets.left;
      int y = insets.top;
      int width = parent.getWidth() - insets.left - insets.right;
      int height = parent.getHeight() - insets.top - insets.bottom;

      if (_isShown(_COMMON_FOOTER))
      {
        int footerHeight = _getSize(_COMMON_FOOTER, true).height;
        _components[_COMMON_FOOTER].setBounds(x, y + height - footerHeight,
                                              width, footerHeight);
        height -= footerHeight + _GAP;
      }

      if (_horizontal)
      {
        _layoutHorizontally(x, y, width, height);
      }
      else
      {
        _layoutVertically(x, y, width, height);
      }
    }
  }

  /**
   * Returns the component of the given one that takes the focus: the
   * component itself or its first descendant that is focusable and
   * handles keys; <code>null</code> if there is none.
   */
  static Component __getFocusableComponent(Component comp)
  {
    if (comp == null || !comp.isVisible() || !comp.isEnabled())
    {
      return null;
    }

    if (comp instanceof JComponent)
    {
      InputMap keys = ((JComponent)comp).getInputMap(JComponent.WHEN_FOCUSED);
      while (keys != null && keys.size() == 0)
      {
        keys = keys.getParent();
      }
      if (keys != null && comp.isFocusable())
      {
        return comp;
      }
    }
    else if (comp.isFocusable() &&
             !(comp instanceof Container &&
               ((Container)comp).getComponentCount() > 0))
    {
      return comp;
    }

    if (comp instanceof Container)
    {
      Container container = (Container)comp;
      for (int i = 0; i < container.getComponentCount(); i++)
      {
        Component focusable = __getFocusableComponent(container.getComponent(i));
        if (focusable != null)
        {
          return focusable;
        }
      }
    }
    return null;
  }

  private void _layoutHorizontally(int x, int y, int width, int height)
  {
    int left = _reversed ? _TO : _FROM;
    int right = 1 - left;
    int headerHeight = Math.max(_getSize(_HEADERS[_FROM], true).height,
                                _getSize(_HEADERS[_TO], true).height);
    int footerHeight = Math.max(_getSize(_FOOTERS[_FROM], true).height,
                                _getSize(_FOOTERS[_TO], true).height);
    int listHeight = Math.max(height - headerHeight - footerHeight, 0);
    int listY = y + headerHeight;

    int leftReorder = _getGappedWidth(_REORDERS[left]);
    int rightReorder = _getGappedWidth(_REORDERS[right]);
    int control = _getGappedWidth(_CONTROL);
    if (control > 0)
    {
      control += _GAP;
    }
    int listWidth = Math.max(
      (width - leftReorder - rightReorder - control) / 2, 0);

    _placeCentered(_REORDERS[left], x, listY, leftReorder - _GAP, listHeight);
    x += leftReorder;
    _layoutSide(left, x, y, listWidth, headerHeight, listHeight,
                footerHeight);
    x += listWidth;
    _placeCentered(_CONTROL, x + _GAP, listY, control - 2 * _GAP,
                   listHeight);
    x += control;
    _layoutSide(right, x, y, listWidth, headerHeight, listHeight,
                footerHeight);
    x += listWidth;
    _placeCentered(_REORDERS[right], x + _GAP, listY, rightReorder - _GAP,
                   listHeight);
  }

  private void _layoutVertically(int x, int y, int width, int height)
  {
    int top = _reversed ? _TO : _FROM;
    int bottom = 1 - top;
    int leftSide = _reversed ? _TO : _FROM;
    int leftReorder = _getGappedWidth(_REORDERS[leftSide]);
    int rightReorder = _getGappedWidth(_REORDERS[1 - leftSide]);
    int listX = x + leftReorder;
    int listWidth = Math.max(width - leftReorder - rightReorder, 0);

    int control = _isShown(_CONTROL)
                    ? _getSize(_CONTROL, true).height + 2 * _GAP : 0;
    int fixed = control;
    for (int side = _FROM; side <= _TO; side++)
    {
      fixed += _getSize(_HEADERS[side], true).height +
               _getSize(_FOOTERS[side], true).height;
    }
    int listHeight = Math.max((height - fixed) / 2, 0);

    for (int i = 0; i < 2; i++)
    {
      int side = (i == 0) ? top : bottom;
      int headerHeight = _getSize(_HEADERS[side], true).height;
      int footerHeight = _getSize(_FOOTERS[side], true).height;
      _layoutSide(side, listX, y, listWidth, headerHeight, listHeight,
                  footerHeight);
      if (side == leftSide)
      {
        _placeCentered(_REORDERS[side], x, y + headerHeight,
                       leftReorder - _GAP, listHeight);
      }
      else
      {
        _placeCentered(_REORDERS[side], listX + listWidth + _GAP,
                       y + headerHeight, rightReorder - _GAP, listHeight);
      }
      y += headerHeight + listHeight + footerHeight;

      if (i == 0)
      {
        _placeCentered(_CONTROL, x, y + _GAP, width, control - 2 * _GAP);
        y += control;
      }
    }
  }

  // places the header, list and footer of one side in a column
  private void _layoutSide(int side, int x, int y, int width,
                           int headerHeight, int listHeight, int footerHeight)
  {
    _place(_HEADERS[side], x, y, width, headerHeight);
    _place(_LISTS[side], x, y + headerHeight, width, listHeight);
    _place(_FOOTERS[side], x, y + headerHeight + listHeight, width,
           footerHeight);
  }

  private void _place(int index, int x, int y, int width, int height)
  {
    if (_isShown(index))
    {
      _components[index].setBounds(x, y, width, height);
    }
  }

  // places a component at its preferred size, centered in the area
  private void _placeCentered(int index, int x, int y, int width, int height)
  {
    if (_isShown(index))
    {
      Dimension size = _getSize(index, true);
      int w = Math.min(size.width, width);
      int h = Math.min(size.height, height);
      _components[index].setBounds(x + (width - w) / 2, y + (height - h) / 2,
                                   w, h);
    }
  }

  private Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      int sideWidth = 0;
      int listHeight = 0;
      int headerHeight = 0;
      int footerHeight = 0;
      int reorderWidth = 0;
      for (int side = _FROM; side <= _TO; side++)
      {
        Dimension header = _getSize(_HEADERS[side], preferred);
        Dimension list = _getSize(_LISTS[side], preferred);
        Dimension footer = _getSize(_FOOTERS[side], preferred);
        Dimension reorder = _getSize(_REORDERS[side], preferred);
        sideWidth = Math.max(sideWidth, Math.max(list.width,
                               Math.max(header.width, footer.width)));
        listHeight = Math.max(listHeight,
                              Math.max(list.height, reorder.height));
        if (_horizontal)
        {
          headerHeight = Math.max(headerHeight, header.height);
          footerHeight = Math.max(footerHeight, footer.height);
        }
        else
        {
          headerHeight += header.height;
          footerHeight += footer.height;
        }
        if (_isShown(_REORDERS[side]))
        {
          reorderWidth += reorder.width + _GAP;
        }
      }

      Dimension control = _getSize(_CONTROL, preferred);
      int width;
      int height;
      if (_horizontal)
      {
        width = 2 * sideWidth + reorderWidth;
        if (_isShown(_CONTROL))
        {
          width += control.width + 2 * _GAP;
        }
        height = headerHeight + Math.max(listHeight, control.height) +
                 footerHeight;
      }
      else
      {
        width = Math.max(sideWidth + reorderWidth, control.width);
        height = headerHeight + 2 * listHeight + footerHeight;
        if (_isShown(_CONTROL))
        {
          height += control.height + 2 * _GAP;
        }
      }

      if (_isShown(_COMMON_FOOTER))
      {
        Dimension common = _getSize(_COMMON_FOOTER, preferred);
        width = Math.max(width, common.width);
        height += common.height + _GAP;
      }

      Insets insets = parent.getInsets();
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }
  }

  // the width of the component and the gap beside it, 0 if not shown
  private int _getGappedWidth(int index)
  {
    return _isShown(index) ? _getSize(index, true).width + _GAP : 0;
  }

  private Dimension _getSize(int index, boolean preferred)
  {
    if (!_isShown(index))
    {
      return new Dimension();
    }
    Component comp = _components[index];
    return preferred ? comp.getPreferredSize() : comp.getMinimumSize();
  }

  private boolean _isShown(int index)
  {
    Component comp = _components[index];
    return (comp != null) && comp.isVisible();
  }

  private void _addSideToOrder(Vector order, int side)
  {
    _addToOrder(order, _components[_HEADERS[side]]);
    _addToOrder(order, _components[_LISTS[side]]);
    _addChildrenToOrder(order, _components[_REORDERS[side]]);
    _addToOrder(order, _components[_FOOTERS[side]]);
  }

  // adds the buttons of a button area
  private void _addChildrenToOrder(Vector order, Component comp)
  {
    if (comp instanceof Container)
    {
      Container container = (Container)comp;
      for (int i = 0; i < container.getComponentCount(); i++)
      {
        _addToOrder(order, container.getComponent(i));
      }
    }
  }

  private void _addToOrder(Vector order, Component comp)
  {
    if (comp != null)
    {
      order.addElement(comp);
    }
  }

  //
  // Returns the component of the focus order that takes the focus after
  // the given one (before it, if step is -1); the first (last) one if
  // comp is null.  Returns null past the end of the order, or the next
  // focusable component of the shuttle going forward.
  //
  private Component _getFocusStep(Component comp, int step)
  {
    Vector order = _focusOrder;
    int count = order.size();
    int index = (step > 0) ? -1 : count;
    if (comp != null)
    {
      for (int i = 0; i < count; i++)
      {
        Component part = (Component)order.elementAt(i);
        if (part == comp || SwingUtilities.isDescendingFrom(comp, part))
        {
          index = i;
          break;
        }
      }
    }

    for (index += step; index >= 0 && index < count; index += step)
    {
      Component focusable =
        __getFocusableComponent((Component)order.elementAt(index));
      if (focusable != null && focusable.isShowing())
      {
        return focusable;
      }
    }
    return (step > 0) ? _shuttle.getNextFocusableComponent() : null;
  }

  //
  // Focus traversal policy of the shuttle: follows the focus order
  //
  private class FocusOrderPolicy extends FocusTraversalPolicy
  {
    public Component getComponentAfter(Container root, Component comp)
    {
      return _getFocusStep(comp, 1);
    }

    public Component getComponentBefore(Container root, Component comp)
    {
      return _getFocusStep(comp, -1);
    }

    public Component getFirstComponent(Container root)
    {
      return _getFocusStep(null, 1);
    }

    public Component getLastComponent(Container root)
    {
      return _getFocusStep(null, -1);
    }

    public Component getDefaultComponent(Container root)
    {
      return getFirstComponent(root);
    }
  }

  private static int _getIndex(Object constraints)
  {
    if (constraints != null)
    {
      for (int i = 0; i < _CONSTRAINTS.length; i++)
      {
        if (_CONSTRAINTS[i].equals(constraints))
        {
          // "ButtonArea" is the shuttle control
          return (i == _CONSTRAINTS.length - 1) ? _CONTROL : i;
        }
      }
    }
    return -1;
  }

  // space between the parts of the shuttle
  private static final int _GAP = 5;

  // the sides
  private static final int _FROM = 0;
  private static final int _TO = 1;

  // indices of the components, by constraint
  private static final String[] _CONSTRAINTS =
  {
    "FromHeader", "ToHeader",
    "FromList", "ToList",
    "FromReorderControl", "ToReorderControl",
    "FromFooter", "ToFooter",
    "ShuttleControl", "CommonFooter",
    "ButtonArea"
  };
  private static final int[] _HEADERS = {0, 1};
  private static final int[] _LISTS = {2, 3};
  private static final int[] _REORDERS = {4, 5};
  private static final int[] _FOOTERS = {6, 7};
  private static final int _CONTROL = 8;
  private static final int _COMMON_FOOTER = 9;

  private final Shuttle _shuttle;
  private final Component[] _components = new Component[10];
  private boolean _horizontal = true;
  private boolean _reversed;
  private Vector _focusOrder = new Vector();
}
