package oracle.bali.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * A Grid Layout that doesn't really stretch anything.
 *
 * For a standard GridLayout, when called upon to layout a Container with 5
 * rows and 4 columns, the size of the Container will be divided up in to
 * four parts widthwise and five parts heightwise, and each child of the
 * Container will be sized according to its position.  Alignment settings for
 * components are ignored and Layout hints such as minimum, maximum and
 * preferred sizes are ignored.
 *
 * For a PreferredGridLayout, when called upon to layout a Container with 5
 * rows and 4 columns, default preferred dimensions of the resulting rows
 * and columns are determined.  Each row and column is then laid out at its
 * default preferred size; only the stretch row and stretch column get the
 * difference between the Container's size and its default preferred size
 * added to or removed from their size.
 *
 * Because the layout calculation is not straight-forward, the minimum size
 * and preferred size of a Container are calculated in a similar manner and
 * will often prove disappointing when the Container winds up with a lot of
 * extra space.
 */
public final class PreferredGridLayout implements LayoutManager2
{
    public PreferredGridLayout(Container target)
    {
        this(target, 1, UNLIMITED_COUNT);
    }

    public PreferredGridLayout(Container target, int rowCount, int columnCount)
    {
        this(target, rowCount, columnCount, 0, 0);
    }

    public PreferredGridLayout(Container target, int rowCount, int columnCount,
                               int hGap, int vGap)
    {
        this(target, rowCount, columnCount, hGap, vGap, NO_STRETCH, NO_STRETCH);
    }

    public PreferredGridLayout(Container target, int rowCount, int columnCount,
                               int hGap, int vGap,
                               int stretchRow, int stretchColumn)
    {
        if (target == null)
        {
            throw new IllegalArgumentException();
        }

        _checkCountException(rowCount, columnCount);

        _target = target;
        _numRows = rowCount;
        _numColumns = columnCount;
        _hGap = hGap;
        _vGap = vGap;
        _stretchRow = stretchRow;
        _stretchColumn = stretchColumn;
    }


    public void setRowCount(int rowCount)
    {
        if (_numRows != rowCount)
        {
            _checkCountException(rowCount, _numColumns);

            _numRows = rowCount;
            _target.invalidate();
        }
    }

    public int getRowCount()
    {
        return _numRows;
    }

    public void setColumnCount(int columnCount)
    {
        if (_numColumns != columnCount)
        {
            _checkCountException(_numRows, columnCount);

            _numColumns = columnCount;
            _target.invalidate();
        }
    }

    public int getColumnCount()
    {
        return _numColumns;
    }

    public void setHGap(int hGap)
    {
        if (_hGap != hGap)
        {
            _hGap = hGap;
            _target.invalidate();
        }
    }

    public int getHGap()
    {
        return _hGap;
    }

    public void setVGap(int vGap)
    {
        if (_vGap != vGap)
        {
            _vGap = vGap;
            _target.invalidate();
        }
    }

    public int getVGap()
    {
        return _vGap;
    }

    public float getLayoutAlignmentX(Container target)
    {
        _checkTargetException(target);

        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target)
    {
        _checkTargetException(target);

        return 0.0f;
    }

    public void addLayoutComponent(String constraints, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
    }

    public void addLayoutComponent(Component component, Object constraints)
    {
    }

    public Dimension preferredLayoutSize(Container target)
    {
        _checkTargetException(target);

        if (_preferredSize == null)
        {
            _preferredSize = _calculateSize(target, _CALC_TYPE_PREFERRED);
        }

        return new Dimension(_preferredSize);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        _checkTargetException(target);

        if (_minimumSize == null)
        {
            _minimumSize = _calculateSize(target, _CALC_TYPE_MINIMUM);
        }

        return new Dimension(_minimumSize);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        _checkTargetException(target);

        if (_maximumSize == null)
        {
            _maximumSize = _calculateSize(target, _CALC_TYPE_MAXIMUM);
        }

        return new Dimension(_maximumSize);
    }

    public void layoutContainer(Container target)
    {
        _checkTargetException(target);

        // get default preferred size for setting column and row sizes
        Dimension size = preferredLayoutSize(target);
        Dimension targetSize = target.getSize();

        int deltaW = targetSize.width - size.width;
        int deltaH = targetSize.height - size.height;

        // compute number of components, rows and columns
        int numComponents = target.getComponentCount();
        int numRows = _getNumRows(numComponents, _numColumns);
        int numColumns = _getNumColumns(numComponents, _numRows);
        int stretchRow = _getStretchRow(numRows);
        int stretchColumn = _getStretchColumn(numColumns);
        int[] columnWidths = _preferredWidths;
        int[] rowHeights = _preferredHeights;
        int hgap = _hGap;
        int vgap = _vGap;

        // grab insets
        Insets insets = target.getInsets();
        if (insets == null)
        {
            insets = new Insets(0, 0, 0, 0);
        }

        // fit components in the allocated space
        int y = insets.top;
        for (int rowIndex = 0; rowIndex < numRows; rowIndex++)
        {
            int x = insets.left;

            // compute the desired row height
            int rowHeight = rowHeights[rowIndex];
            if (rowIndex == stretchRow)
            {
                rowHeight += deltaH;
                if (rowHeight < 0)
                {
                    rowHeight = 0;
                }
            }

            for (int colIndex = 0; colIndex < numColumns; colIndex++)
            {
                // compute the index of the component for the position
                // in the grid, checking to make sure we haven't used
                // up all of the components
                int index = _getComponentIndex(colIndex, rowIndex, numColumns);
                if (index >= numComponents)
                {
                    break;
                }

                // compute the next desired column width
                int colWidth = columnWidths[colIndex];
                if (colIndex == stretchColumn)
                {
                    colWidth += deltaW;
                    if (colWidth < 0)
                    {
                        colWidth = 0;
                    }
                }

                target.getComponent(index).setBounds(x, y, colWidth, rowHeight);

                x += colWidth + hgap;
            }

            y += rowHeight + vgap;
        }
    }

    public void invalidateLayout(Container target)
    {
        _checkTargetException(target);

        _preferredWidths = null;
        _preferredHeights = null;
        _preferredSize = null;
        _minimumSize = null;
        _maximumSize = null;
    }

    public String toString()
    {
        return getClass().getName()
            + "[hgap=" + _hGap
            + ",vgap=" + _vGap
            + ",rows=" + _numRows
            + ",cols=" + _numColumns
            + "]";
    }


    private Dimension _calculateSize(Container target, int type)
    {
        // compute number of components, rows and columns
        int numComponents = target.getComponentCount();
        int numRows = _getNumRows(numComponents, _numColumns);
        int numColumns = _getNumColumns(numComponents, _numRows);

        // compute layout type booleans for reducing code complexity
        boolean isPreferredSize = type == _CALC_TYPE_PREFERRED;
        boolean isMinOrPreferredSize = type != _CALC_TYPE_MAXIMUM;

        // cache the preferred sizes of the children
        Dimension[] sizes = new Dimension[numComponents];
        for (int i = 0; i < numComponents; i++)
        {
            sizes[i] = target.getComponent(i).getPreferredSize();
        }

        // determine the container size by taking the
        // maximum component width and height
        if (isPreferredSize)
        {
            _preferredWidths = new int[ numColumns ];
            _preferredHeights = new int[ numRows ];
        }
        int stretchRow = _getStretchRow(numRows);
        // use long to avoid overflow
        long totalHeight = 0;
        for (int rowIndex = 0; rowIndex < numRows; rowIndex++)
        {
            boolean isStretchRow = !isPreferredSize && rowIndex == stretchRow;

            int rowHeight = isMinOrPreferredSize ? 0 : Integer.MAX_VALUE;
            for(int colIndex=0;colIndex<numColumns;colIndex++)
            {

                int index = (rowIndex * numColumns) + colIndex;
                if (index >= numComponents)
                {
                    break;
                }

                Dimension dimension = sizes[index];
                int height = dimension.height;
                if (isStretchRow)
                {
                    Component child = target.getComponent(index);
                    height = isMinOrPreferredSize ? child.getMinimumSize().height
                        : child.getMaximumSize().height;
                }

                if (isMinOrPreferredSize)
                {
                    if (rowHeight < height)
                        rowHeight = height;
                }
                else
                {
                    if (rowHeight > height)
                        rowHeight = height;
                }
            }

            totalHeight += rowHeight;
            if (isPreferredSize)
            {
                _preferredHeights[rowIndex]=rowHeight;
            }
        }

        int stretchColumn = _getStretchColumn(numColumns);
        long totalWidth = 0;
        for (int colIndex=0;colIndex<numColumns;colIndex++)
        {
            boolean isStretchColumn = !isPreferredSize && colIndex == stretchColumn;

            int colWidth = isMinOrPreferredSize ? 0 : Integer.MAX_VALUE;
            for (int rowIndex = 0; rowIndex < numRows; rowIndex++)
            {
                int index= (rowIndex*numColumns)+colIndex;
                if (index >= numComponents)
                {
                    break;
                }

                Dimension dimension = sizes[index];
                int width = dimension.width;
                if (isStretchColumn)
                {
                    Component child = target.getComponent(index);
                    width = isMinOrPreferredSize ? child.getMinimumSize().width
                        : child.getMaximumSize().width;
                }
                if (isMinOrPreferredSize)
                {
                    if (colWidth<width)
                        colWidth=width;
                }
                else
                {
                    if (colWidth>width)
                        colWidth=width;
                }
            }
            if (isPreferredSize)
            {
                _preferredWidths[colIndex]=colWidth;
            }
            totalWidth += colWidth;
        }

        // grab the insets and compute final container size
        Insets insets = target.getInsets();
        if (insets == null)
        {
            insets = new Insets(0, 0, 0, 0);
        }

        // use long to avoid overflow

        long longWidth  = totalWidth  + (insets.left + insets.right  + ((numColumns-1)*_hGap));
        long longHeight = totalHeight + (insets.top  + insets.bottom + ((numRows - 1) *_vGap));
        // clamp to the largest int value on overflow
        int width =  longWidth<Integer.MAX_VALUE  ? (int)longWidth  : Integer.MAX_VALUE;
        int height = longHeight<Integer.MAX_VALUE ? (int)longHeight : Integer.MAX_VALUE;
        return new Dimension(width, height);
    }

    private void _checkTargetException(Container target)
    {
        if (_target != target)
        {
            throw new IllegalStateException(getClass().getName()
                           + " instances cannot be shared across containers");
        }
    }

    private void _checkCountException(int rowCount, int columnCount)
    {
        String message = null;
        if (rowCount == UNLIMITED_COUNT && columnCount == UNLIMITED_COUNT)
        {
            message = "number of rows and number of columns cannot both be unlimited";
        }
        else if (rowCount < 0)
        {
            message = "number of rows cannot be negative";
        }
        else if (columnCount < 0)
        {
            message = "number of columns cannot be negative";
        }

        if (message != null)
        {
            throw new IllegalArgumentException(message);
        }
    }

    private int _getComponentIndex(int colIndex, int rowIndex, int numColumns)
    {
        return (rowIndex * numColumns) + colIndex;
    }

    private int _getNumColumns(int numComponents, int numRows)
    {
        int numColumns = _numColumns;
        if (_numColumns == UNLIMITED_COUNT) // for rows, columns, 0 means unlimited
        {
            numColumns = (numComponents + _numRows - 1) / _numRows;
        }

        return numColumns;
    }

    private int _getNumRows(int numComponents, int numColumns)
    {
        int numRows = _numRows;
        if (_numRows == UNLIMITED_COUNT)
        {
            numRows = (numComponents + numColumns - 1) / numColumns;
        }

        return numRows;
    }

    private int _getStretchRow(int numRows)
    {
        int stretchRow = _stretchRow;
        if (stretchRow >= numRows)
        {
            stretchRow = NO_STRETCH;
        }

        return stretchRow;
    }

    private int _getStretchColumn(int numColumns)
    {
        int stretchColumn = _stretchColumn;
        if (stretchColumn >= numColumns)
        {
            stretchColumn = NO_STRETCH;
        }

        return stretchColumn;
    }


    public static final int UNLIMITED_COUNT = 0;

    public static final int NO_STRETCH = -1;


    private static final int _CALC_TYPE_PREFERRED = 0;

    private static final int _CALC_TYPE_MINIMUM = 1;

    private static final int _CALC_TYPE_MAXIMUM = 2;


    private Container _target;

    private int _hGap;

    private int _vGap;

    private int _numRows;

    private int _numColumns;

    private int _stretchRow;

    private int _stretchColumn;


    private transient int[] _preferredWidths;

    private transient int[] _preferredHeights;

    private transient Dimension _preferredSize;

    private transient Dimension _minimumSize;

    private transient Dimension _maximumSize;
}
