package oracle.bali.ewt.grid.bigCell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PrinterGraphics;

import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.graphics.GraphicsProxy;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextProxy;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.ewt.util.LocaleUtils;

public class BigCellPainter extends AbstractPainter
{
  public static final String BIG_CELL_KEY = "BigCell";

  public BigCellPainter()
  {
    this(null);
  }

  /**
   * Creates a BigCellPainter with the given painter used to paint the content
   * of the cell.
   */
  public BigCellPainter(
    Painter painter
  )
  {
    super();

    _painter = painter;
    _horizontalSeparatorsVisible = true;
    _verticalSeparatorsVisible = true;
  }

  /**
   * Sets the Painter used to paint the content of the cell.
   * @param painter the Painter to use to paint the content of the cell.
   */
  public void setPainter(
    Painter painter
  )
  {
    if (_painter != painter)
    {
      _painter = painter;
    }
  }

  /**
   * Returns the Painter used to paint the content of the cell.  If none is
   * set, the grid's default cell painter from the UIManager is used.
   */
  public Painter getPainter()
  {
    if (_painter == null)
    {
      Object o = UIManager.get("Grid.DefaultCellPainter");

      _painter = (o instanceof Painter) ? (Painter) o : null;
    }

    return _painter;
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return _horizontalSeparatorsVisible;
  }

  public void setHorizontalSeparatorsVisible(
    boolean visible
  )
  {
    _horizontalSeparatorsVisible = visible;
  }

  public boolean getVerticalSeparatorsVisible()
  {
    return _verticalSeparatorsVisible;
  }

  public void setVerticalSeparatorsVisible(
    boolean visible
  )
  {
    _verticalSeparatorsVisible = visible;
  }

  public void paint(
    PaintContext pContext,
    Graphics     graphics,
    int          x,
    int          y,
    int          width,
    int          height
    )
  {
    Grid grid = (Grid) pContext.getPaintData("Grid");

    // without the grid in the painting data nothing can be painted
    if (grid == null)
    {
      return;
    }

    Appearance appearance = (Appearance) pContext.getPaintData("Appearance");
    ImmInsets cellInsets = appearance.getInsets();

    // save the original bounds
    x -= cellInsets.left;
    y -= cellInsets.top;
    width += cellInsets.left + cellInsets.right;
    height += cellInsets.top + cellInsets.bottom;

    boolean isLeftToRight =
      pContext.getReadingDirection() == LocaleUtils.DIRECTION_LEFTTORIGHT;

    Shape saveClip = graphics.getClip();
    boolean isForPrinting;

    // save the bounds to be used for painting a cell border and painting
    // data in the cell.  These bounds will be adjusted for a BigCell below
    int borderPaintX = x;
    int borderPaintY = y;
    int borderPaintWidth = width;
    int borderPaintHeight = height;

    BorderPainter cellBorderPainter = null;

    Object o = pContext.getPaintData(null);
    isForPrinting = ((graphics instanceof PrintGraphics) || (graphics instanceof PrinterGraphics));

    if (o instanceof AbstractBigCell)
    {
      AbstractBigCell bCell = (AbstractBigCell) o;
      int column = bCell.getColumn();
      int row = bCell.getRow();
      int columnCount = bCell.getColumnCount();
      int rowCount = bCell.getRowCount();

      // Get the first visible column in this BigCell.  If that column comes
      // after column + columnCount, all of those columns are hidden - just
      // return
      int firstVisibleColumn = grid.getNextVisibleColumn(column - 1);
      if (firstVisibleColumn >= column + columnCount)
        return;

      // Now do the same for rows.  If that row comes
      // after row + rowCount, all of those rows are hidden - just
      // return
      int firstVisibleRow = grid.getNextVisibleRow(row - 1);
      if (firstVisibleRow >= row + rowCount)
        return;

      borderPaintX = grid.getColumnPosition(firstVisibleColumn);
      borderPaintY = grid.getRowPosition(firstVisibleRow);

      // If the reading direction isn't left-to-right, the BigCell's position
      // is taken from its last column
      if (!isLeftToRight)
        borderPaintX = grid.getColumnPosition(column + columnCount - 1);

      PaintContext paintContext;
      if (!isForPrinting)
        paintContext = grid.getCellPaintContext(column, row);
      else
        paintContext = grid.getCellPrintPaintContext(graphics, column, row);

      pContext = new Proxy(grid, paintContext, bCell, bCell.getData());

      borderPaintWidth = 0;
      for (int i = 0; i < columnCount; i++)
      {
        int visibleColumn = i + column;
        if (grid.isColumnVisible(visibleColumn))
          borderPaintWidth += grid.getColumnWidth(visibleColumn);
      }
      borderPaintHeight = 0;
      for (int i = 0; i < rowCount; i++)
      {
        int visibleRow = i + row;
        if (grid.isRowVisible(visibleRow))
          borderPaintHeight += grid.getRowHeight(visibleRow);
      }

      // set the clip bounds to include the BigCell and any text in that bigCell
      Rectangle clip;
      if (!isForPrinting)
      {
        // the position of the BigCell in Outer coordinates
        Point bigCellOuterCoord = grid.convertCanvasToOuter(borderPaintX, borderPaintY);

        // create the clip as the intersection of the rectangle of the BigCell
        // in Outer coordinates, and the visible rectangle of the grid.  This
        // handles the case of the BigCell only partially fit on the client
        // area - we will only paint the text that is really visible.
        // NOTE: we are intersecting clips in Outer coordinates
        clip = new Rectangle(
          bigCellOuterCoord.x, bigCellOuterCoord.y,
          borderPaintWidth, borderPaintHeight).intersection(grid.getVisibleRect());

        // convert the top left of the clip rectangle to canvas coordinates
        Point clipTopLeftInCanvasCoordinates =
          grid.convertOuterToCanvas(clip.x, clip.y);

        // the clip rect is now in canvas coordinates
        clip.x = clipTopLeftInCanvasCoordinates.x;
        clip.y = clipTopLeftInCanvasCoordinates.y;

        graphics.setClip(clip);
      }
      else
      {
        clip = new Rectangle(borderPaintX, borderPaintY, borderPaintWidth, borderPaintHeight);
        if (graphics instanceof GraphicsProxy)
        {
          // Restrict the clip to the clip rectangle held by the GraphicsProxy.
          // If there is none, the clip is left unchanged
          GraphicsProxy gProxy = (GraphicsProxy) graphics;
          Object proxyClip = gProxy.get("grid.clipRect");
          if (proxyClip instanceof Rectangle)
          {
            clip = clip.intersection((Rectangle) proxyClip);
            graphics.setClip(clip);
          }
        }
      }

      // Paint only within the visible part of the BigCell
      if (_keepCellsVisible)
      {
        borderPaintX = clip.x;
        borderPaintY = clip.y;
        borderPaintWidth = clip.width;
        borderPaintHeight = clip.height;
      }

      // now get the appearance for the cell to get the cellBorderPainter
      appearance = grid.getAppearanceManager().getCellPaintingAppearance(firstVisibleColumn, firstVisibleRow);

      // get the border painter and the insets of the cell
      cellBorderPainter = appearance.getBorderPainter();
      cellInsets = appearance.getInsets();
    }

    boolean showHorizontalSeparators = getHorizontalSeparatorsVisible();
    Painter horizontalSeparatorPainter = grid.getHorizontalSeparatorPainter();
    int horizontalSeparatorHeight =
      showHorizontalSeparators ?
      horizontalSeparatorPainter.getPreferredSize(pContext).height : 0;
    boolean showVerticalSeparators = getVerticalSeparatorsVisible();
    Painter verticalSeparatorPainter = grid.getVerticalSeparatorPainter();
    int verticalSeparatorWidth =
      showVerticalSeparators ?
      verticalSeparatorPainter.getPreferredSize(pContext).width : 0;

    // size of the cell without its separators
    int renderWidth = borderPaintWidth - verticalSeparatorWidth;
    int renderHeight = borderPaintHeight - horizontalSeparatorHeight;

    // Fill the cell with the background of the paint context
    Color background = pContext.getPaintBackground();
    if (background != null)
    {
      graphics.setColor(background);
      graphics.fillRect(borderPaintX, borderPaintY, renderWidth, renderHeight);
    }

    // if there isn't a background color for the cell and need the grid's
    // fill, fill it now.  we know that selection is ok with just a highlighted
    // background
    boolean bFill = false;
    if (grid.isEnabled() && appearance.getBackground() == null)
    {
      int state = pContext.getPaintState();

      // 0x20: selected state
      if ((state & 0x20) != 0)
      {
        // if not focus (4) and selection background isn't set then we need
        // to eventually fill the canvas
        if (
          ((state & 4) == 0) &&
          (appearance.getSelectBackground() == null)
          )
        {
          bFill = true;
        }
      }
      else
      {
        // if selected isn't on then we need to eventually fill cell since
        // there isn't a highlight
        bFill = true;
      }

      if (bFill)
      {
        Painter fill = grid.getFill();
        if (fill != null)
        {
          fill.paint(pContext, graphics, 0, 0, grid.getWidth(), grid.getHeight());
        }
      }
    }

    graphics.setColor(pContext.getPaintForeground());
    graphics.setFont(pContext.getPaintFont());

    Painter painter = getPainter();
    if (cellBorderPainter != null)
    {
      // paint the border of the cell
      cellBorderPainter.paint(
          pContext, graphics, borderPaintX, borderPaintY, 
          borderPaintWidth - verticalSeparatorWidth, 
          borderPaintHeight - horizontalSeparatorHeight);
      // get any insets declared by the border will need to account
      // for these insets in the painting of the cell data
      ImmInsets cellBorderInsets = cellBorderPainter.getInsets(pContext);
      if (painter != null)
      {
        // paint the data for the cell in a smaller cell with
        // borders and internal cell insets taken into account.
        painter.paint(pContext, graphics,
                      borderPaintX + cellBorderInsets.left + cellInsets.left,
                      borderPaintY + cellBorderInsets.top + cellInsets.top,
                      borderPaintWidth - (cellBorderInsets.left + cellBorderInsets.right) - (cellInsets.left + cellInsets.right) - verticalSeparatorWidth,
                      borderPaintHeight - (cellBorderInsets.top + cellBorderInsets.bottom) - (cellInsets.top + cellInsets.bottom) - horizontalSeparatorHeight);
      }
    }
    else
    {
      // There is no border specified for the cell, but there still
      // may be some insets that have to be taken into account!
      if (painter != null)
      {
        painter.paint(pContext, graphics,
                      borderPaintX + cellInsets.left,
                      borderPaintY + cellInsets.top,
                      borderPaintWidth - (cellInsets.left + cellInsets.right) - verticalSeparatorWidth,
                      borderPaintHeight - (cellInsets.top + cellInsets.bottom) - horizontalSeparatorHeight);
      }
    }

    // paint separator lines next
    if (showHorizontalSeparators)
    {
      horizontalSeparatorPainter.paint(
        pContext, graphics, borderPaintX, borderPaintY + renderHeight,
        renderWidth + verticalSeparatorWidth,
        horizontalSeparatorHeight);
    }
    if (showVerticalSeparators)
    {
      verticalSeparatorPainter.paint(
        pContext, graphics, borderPaintX + renderWidth, borderPaintY,
        verticalSeparatorWidth,
        renderHeight + horizontalSeparatorHeight);
    }

    graphics.setClip(saveClip);
  }

  public void setKeepCellsVisible(
    boolean visible
  )
  {
    _keepCellsVisible = visible;
  }

  public boolean isKeepCellsVisible()
  {
    return _keepCellsVisible;
  }

  public Dimension getMinimumSize(
    PaintContext pContext
  )
  {
    if (getPainter() != null)
    {
      return getPainter().getMinimumSize(pContext);
    }

    return new Dimension(0, 0);
  }

  @Override
  public int getRepaintFlags(PaintContext pContext)
  {
    return 0;
  }

  private class Proxy extends PaintContextProxy
  {
    private Grid         _grid;
    private PaintContext _toProxy;
    private Object       _realData;
    private Object       _bigCell;

    public Proxy(
      Grid         grid,
      PaintContext pContext,
      AbstractBigCell bigCell,
      Object       realData
      )
    {
      super();

      _grid = grid;
      _toProxy = pContext;
      _bigCell = bigCell;
      _realData = realData;
    }

    @Override
    public Object getPaintData(Object name)
    {
      if (BIG_CELL_KEY.equals(name))
        return _bigCell;

      if ("Cell".equals(name))
        return super.getPaintData(name);

      if ("Appearance".equals(name))
        return super.getPaintData(name);

      if ("Grid".equals(name))
        return super.getPaintData(name);

      if ("Model".equals(name))
        return super.getPaintData(name);

      if (name != null)
      {
        Object o = super.getPaintData(name);

        if (o != _bigCell)
          return o;
      }

      return _realData;
    }

    protected PaintContext getPaintContext()
    {
      return _toProxy;
    }
  }

  private boolean _horizontalSeparatorsVisible;
  private boolean _verticalSeparatorsVisible;
  private Painter _painter;
  private boolean _keepCellsVisible = false;
}
