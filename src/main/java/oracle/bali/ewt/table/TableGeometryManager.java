/*
 * Presents a wrapped geometry manager's items with its separator counted inside each item, so
 * callers can lay items out back to back. Sizes passed in lose that separator before being stored,
 * and sizes read back, including the default, minimum and maximum, gain it again.
 */
package oracle.bali.ewt.table;

import oracle.bali.ewt.geometry.AbstractWrappingGeometryManager;
import oracle.bali.ewt.geometry.GeometryManager;
import oracle.bali.ewt.model.OneDModelListener;

/**
 * <code>TableGeometryManager</code> wraps a <code>GeometryManager</code> and
 * folds the wrapped manager's separator size into the reported item sizes,
 * while reporting no separator of its own.
 */
class TableGeometryManager
  extends AbstractWrappingGeometryManager
{
  public TableGeometryManager(
    GeometryManager gm)
  {
    super(gm);
  }


  public int getSeparatorSize()
  {
    return 0;
  }

  /**
   * The value is ignored, so the separator reported by getSeparatorSize stays zero.
   */
  public void setSeparatorSize(
    int sz)
  { }
  
  public void setItemSize(
    int childIndex,
    int newSize)
  {
    // Subtracting the wrapped separator keeps reads consistent: with a separator of 1,
    // setItemSize(3, 20) stores 19 and getItemSize(3) returns 20.
    super.setItemSize(childIndex, newSize - getWrappedGeometryManager().getSeparatorSize());
    
    // The event carries the size the caller passed, with the separator included.
    if (isResizing())
    {
      // 2005: item resized event
      fireGeometryEvent(2005, childIndex, newSize);
    }
  }

  public int getItemSize(int childIndex)
  {
    return super.getItemSize(childIndex) +
      getWrappedGeometryManager().getSeparatorSize();
  }

  public int getDefaultItemSize()
  {
    return super.getDefaultItemSize() +
      getWrappedGeometryManager().getSeparatorSize();
  }

  public int getMinimumItemSize(int childIndex)
  {
    return super.getMinimumItemSize(childIndex) +
      getWrappedGeometryManager().getSeparatorSize();
  }

  public int getMaximumItemSize(int childIndex)
  {
    return super.getMaximumItemSize(childIndex) +
      getWrappedGeometryManager().getSeparatorSize();
  }
  
  @Override
  public OneDModelListener getOneDModelListener()
  {
    return null;
  }
}
