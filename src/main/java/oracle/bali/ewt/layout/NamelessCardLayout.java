package oracle.bali.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import oracle.bali.ewt.LWComponent;

/**
 * A layout manager which lays out children as a stack of cards.
 * Unlike CardLayout, no names are used to keep track of the children and
 * no per-container information is kept, so a single shared instance serves
 * all containers.  Every visible child is sized to fill the container;
 * <code>flipToComponent</code> makes one child visible and hides its siblings.
 */
public class NamelessCardLayout implements LayoutManager2
{
    private static NamelessCardLayout _sNamelessCardLayout = null;

    /**
     * Retrieves or creates the shared nameless card layout manager
     */
    static public final LayoutManager2 getLayoutManager()
    {
        if (_sNamelessCardLayout == null)
            _sNamelessCardLayout = new NamelessCardLayout();
        return _sNamelessCardLayout;
    }

    // add nothing
    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    // names are not used
    public void addLayoutComponent(String name, Component comp)
    {
    }

    // remove nothing
    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * Calculates the preferred size of the cards, basically the maximum of their
     * preferred sizes.
     *
     * @param parent the multi-card container requiring sizing
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        Insets ins = parent.getInsets();
        int maxx = 0;
        int maxy = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++)
        {
            Component comp = parent.getComponent(i);
            Dimension psize = comp.getPreferredSize();
            if (psize.width > maxx)
                maxx = psize.width;
            if (psize.height > maxy)
                maxy = psize.height;
        }
        return new Dimension(ins.left + ins.right + maxx, ins.top + ins.bottom + maxy);
    }

    /**
     * Calculates the miniumum size of the cards, basically the maximum of their
     * minimum sizes.
     *
     * @param parent the multi-card container requiring sizing
     */
    public Dimension minimumLayoutSize(Container parent)
    {
        Insets ins = parent.getInsets();
        int minx = 0;
        int miny = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++)
        {
            Component comp = parent.getComponent(i);
            Dimension psize = comp.getMinimumSize();
            if (psize.width > minx)
                minx = psize.width;
            if (psize.height > miny)
                miny = psize.height;
        }
        return new Dimension(ins.left + ins.right + minx, ins.top + ins.bottom + miny);
    }

    /**
     * Returns an unbounded maximum size.
     *
     * @param parent the multi-card container requiring sizing
     */
    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Centers the layout horizontally.
     */
    public float getLayoutAlignmentX(Container target)
    {
        return 0.5f;
    }

    /**
     * Centers the layout vertically.
     */
    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    /**
     * Invalidates the layout. Does nothing because no info is cached.
     *
     * @param parent the multi-card container requiring sizing
     */
    public void invalidateLayout(Container parent)
    {
    }

    /**
     * Layout the components managed by this layout. Every visible component
     * is sized to fill the parent inside its insets.
     *
     * @param parent the multi-card container requiring layout
     */
    public void layoutContainer(Container parent)
    {
        Insets ins = parent.getInsets();
        int count = parent.getComponentCount();
        Dimension psize = parent.getSize();

        for (int i = 0; i < count; i++)
        {
            Component comp = parent.getComponent(i);
            if (comp.isVisible())
                comp.setBounds(ins.left, ins.top, psize.width - (ins.left + ins.right), psize.height - (ins.top + ins.bottom));
        }
    }

    /**
     * Shows the target component and hides all of its siblings.
     * @param target the component to be displayed
     * @throws IllegalArgumentException if the target has no parent
     */
    static public void flipToComponent(Component target)
    {
        Container parent = target.getParent();
        if (parent == null)
            throw new IllegalArgumentException();
        LWComponent lwParent = null;
        if (parent instanceof LWComponent)
        {
            lwParent = (LWComponent)parent;
            lwParent.freezeRepaints();
        }

    try {
        synchronized (parent.getTreeLock())
            {
            int count = parent.getComponentCount();
            for (int i = 0; i < count; i++)
                {
                Component comp = parent.getComponent(i);
                comp.setVisible(comp == target);
            }
        }
        parent.validate();
    }
    finally
    {
            if (lwParent != null)
            lwParent.unfreezeRepaints();
            }
    }


    /**
     * Provides a string representation of this layout.
     */
    public String toString()
    {
        return getClass().getName();
    }

    private NamelessCardLayout()
    {
    }
}
