package oracle.bali.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A BorderLayout that also reports a maximum layout size.
 *
 * The components are laid out exactly as BorderLayout does.  In addition,
 * the components added in the NORTH, SOUTH, EAST, WEST and CENTER positions
 * are remembered so that <code>maximumLayoutSize</code> can be computed
 * from the maximum sizes of the visible components, each limited to
 * Short.MAX_VALUE.
 */
public class MaximumBorderLayout
	extends BorderLayout
{
	public MaximumBorderLayout()
	{
		super();
	}

	public MaximumBorderLayout(int hgap, int vgap)
	{
		super(hgap, vgap);
	}

	/**
	 * Adds the component as BorderLayout does and remembers it under its
	 * position for the maximum size calculation.  Components added without
	 * constraints are ignored.
	 */
	public void addLayoutComponent(String constraints, Component comp)
	{
		if (constraints == null)
		{
			return;
		}

		super.addLayoutComponent(constraints, comp);

		if (constraints.equals("Center"))
		{
			_center = comp;
		}
		else if(constraints.equals("North"))
		{
			_north = comp;
		}
		else if(constraints.equals("South"))
		{
			_south = comp;
		}
		else if(constraints.equals("East"))
		{
			_east = comp;
		}
		else if(constraints.equals("West"))
		{
			_west = comp;
		}
	}

	public void removeLayoutComponent(Component comp)
	{
		super.removeLayoutComponent(comp);
		if (comp == _center)
		{
			_center = null;
		}
		if (comp != _center)
		{
			if(comp == _north)
			{
				_north = null;
			}
			else if(comp == _south)
			{
				_south = null;
			}
			else if(comp == _east)
			{
				_east = null;
			}
			else if(comp == _west)
			{
				_west = null;
			}
		}
	}

	/**
	 * Returns the maximum dimensions for the layout, computed from the
	 * maximum sizes of the visible components and the insets of the
	 * container specified.
	 *
	 * @see Container
	 * @see java.awt.LayoutManager
	 * @see java.awt.Container#getMaximumSize()
	 */
	public Dimension maximumLayoutSize(Container target)
	{
		Dimension maxCenter = _getMaximumSize(_center);
		Dimension maxNorth = _getMaximumSize(_north);
		Dimension maxSouth = _getMaximumSize(_south);
		Dimension maxEast = _getMaximumSize(_east);
		Dimension maxWest = _getMaximumSize(_west);

		int hgap = getHgap();
		int vgap = getVgap();

  		int maxWidth = 0;
		int maxHeight = Short.MAX_VALUE;

		if (maxCenter != null)
		{
			maxWidth += maxCenter.width;
			maxHeight = maxCenter.height;
		}

		if (maxEast != null)
		{
			maxWidth += maxEast.width + hgap;
			if(maxEast.height < maxHeight)
			{
				maxHeight = maxEast.height;
			}
		}

		if (maxWest != null)
		{
			maxWidth += maxWest.width + hgap;
			if(maxWest.height < maxHeight)
			{
				maxHeight = maxWest.height;
			}
		}

		// no visible component in the middle row limits the width
		if (maxWidth == 0)
		{
			maxWidth = Short.MAX_VALUE;
		}

		if (maxNorth != null)
		{
			if(maxNorth.width < maxWidth)
			{
				maxWidth = maxNorth.width;
			}
			maxHeight += maxNorth.height + vgap;
		}

		if(maxSouth != null)
		{
			if(maxSouth.width < maxWidth)
			{
				maxWidth = maxSouth.width;
			}
			maxHeight += maxSouth.height + vgap;
		}

		Insets insets = target.getInsets();
		maxWidth += insets.left + insets.right;
		maxHeight += insets.top + insets.bottom;

		return new Dimension(maxWidth, maxHeight);
	}

	/*
	 * Allows access to the optional components added in the layout
	 */
	protected Component getComponent(Object constraints)
	{
		Component component = null;

		if(constraints.equals("Center"))
		{
			component = _center;
		}
		else if(constraints.equals("North"))
		{
			component = _north;
		}
		else if(constraints.equals("South"))
		{
			component = _south;
		}
		else if(constraints.equals("East"))
		{
			component = _east;
		}
		else if(constraints.equals("West"))
		{
			component = _west;
		}

		return component;
	}

    private Dimension _getMaximumSize(Component component)
    {
    	Dimension maxSize = null;
	if (component != null && component.isVisible())
	{
	    maxSize = component.getMaximumSize();
		if (maxSize.width > Short.MAX_VALUE)
		{
			maxSize.width = Short.MAX_VALUE;
		}

		if (maxSize.height > Short.MAX_VALUE)
		{
			maxSize.height = Short.MAX_VALUE;
		}
	}

		return maxSize;
    }

	private Component _center;
	private Component _north;
	private Component _south;
	private Component _east;
	private Component _west;
}
