package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.FixedAlignmentPainter;
import oracle.bali.ewt.painter.ImageSetPainter;
import oracle.bali.ewt.painter.MarginBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterJoiner;
import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Button that paints a combo box's selected value and drop arrow.
 */
class OracleComboBoxButton extends PainterButton
{
  public OracleComboBoxButton(JComboBox cb, CellRendererPane rp)
  {
    super(null);

    _comboBox = cb;
    _rendererPane = rp;
    setFocusable(false);
    setModel(model);
    setBackground(null);
    setForeground(null);
  }

  void setList(JList list)
  {
    _listBox = list;
  }

  public void updateUI()
  {
    super.updateUI();
    OracleUIUtils.putPaintContext(this, new PaintCtxt(this));
  }

  public boolean isOpaque()
  {
    return false;
  }

  public boolean hasPaintFocus()
  {
    return (_comboBox != null) ? _comboBox.hasFocus() : false;
  }

  public Painter getPainter()
  {
    if (isIconOnly())
    {
      if (_sIconOnlyPainter == null)
      {
        _sIconOnlyPainter = new FixedAlignmentPainter(_getImageSetPainter());
      }
      return (_sIconOnlyPainter);
    }

    if (_sPainter == null)
    {
      // We join our own inset border, and the margin for the arrow.

      _sPainter =
        new PainterJoiner(// Use the image
                          new FixedAlignmentPainter(_getImageSetPainter()),

                          // Add the focus painter (inside the border margin).

                          new MarginBorderPainter(
                                      new OracleFocusPainter(null, true)),
                          SwingConstants.LEADING,
                          true);
    }

    return _sPainter;
  }

  public final boolean isIconOnly()
  {
    return _iconOnly;
  }

  public final void setIconOnly(boolean iconOnly)
  {
    _iconOnly = iconOnly;
  }

  public boolean isEnabled()
  {
    if (_comboBox != null)
      return _comboBox.isEnabled();
    else
      return super.isEnabled();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled() && (e.getID() == MouseEvent.MOUSE_PRESSED))
    {
      // If the ComboBox is editable then request the
      // focus on the editor component.

      if (_comboBox.isEditable())
        _comboBox.getEditor().getEditorComponent().requestFocus();
      else
        _comboBox.requestFocus();
    }
    super.processMouseEvent(e);
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(getForeground());
    JComboBox cb = _comboBox;
    PaintContext ctx = OracleUIUtils.getPaintContext(this);

    if (!isIconOnly() && (cb != null))
    {
      Insets insets = getInsets();
      int parentWidth = getWidth() - (insets.left + insets.right);
      int parentHeight = getHeight() - (insets.top + insets.bottom);
      ImmInsets focusPaintMargin = OracleFocusPainter.getFocusInsets();
      int cellX = insets.left + focusPaintMargin.left;
      int cellY = insets.top + focusPaintMargin.top;
      int cellW;

      // Shift the cell by one pixel when armed
      if ((ctx.getPaintState() & 2) != 0)
      {
        cellY++;
        parentHeight--;
        cellX++;
        parentWidth--;
      }

      ListCellRenderer renderer =  cb.getRenderer();
      
      // Pressed state
      boolean isSelected = getModel().isPressed();
      
      boolean hasFocus = false;
      
      Component comp;
      comp = renderer.getListCellRendererComponent(
                                               _listBox,      // The list
                                               cb.getSelectedItem(), // Value to display
                                               -1,  // Cell index
                                               isSelected, // Is selected
                                               hasFocus);  // Has focus
      
      CellRendererPane rendererPane = _rendererPane;
      
      comp.setFont(rendererPane.getFont());
      comp.setBackground(getBackground());
      comp.setForeground(getForeground());
      boolean changed = (cb.isEnabled() != comp.isEnabled());
      
      if (changed)
        comp.setEnabled(!comp.isEnabled());
      
      cellW = parentWidth - (insets.right + OracleComboBoxUI.__ARROW_WIDTH);
      
      // Offset the cell by another 2 pixels.
      cellX += 2;
      cellW -= 2;
      cellY -= 2;
      
      rendererPane.paintComponent(g, comp, this,
                                  // x, y
                                  cellX, cellY,
                                  // w, h
                                  cellW, parentHeight);
      
      if (changed)
        comp.setEnabled(!comp.isEnabled());
    }

    // Paint the arrow and focus after the cell
    UIUtils.paint(g, getPainter(), ctx, this);
  }

  private Painter _getImageSetPainter()
  {
    return (new ShadowBorder(new ImageSetPainter()));
  }

  private class PaintCtxt extends AbstractButtonPaintContext
  {
    public PaintCtxt(OracleComboBoxButton owner)
    {
      // This button can have a focus.
      super(owner, true);
    }

    public int getPaintState()
    {
      int state = super.getPaintState();
 
      if (OracleComboBoxButton.this.hasPaintFocus())
        state |= 0x40;
 
      // Treat an open popup as armed
      if ((OracleComboBoxButton.this._comboBox != null) &&
          OracleComboBoxButton.this._comboBox.isPopupVisible())
        state |= 2;
 
      return state;
    }

    public Object getPaintData(Object key)
    {
      Object ret = null;

      if (PaintContext.IMAGESET_KEY.equals(key))
      {
        ret = getPaintUIDefaults().get("ComboBox.arrowSet");
      }
      else if (MarginBorderPainter.MARGIN_KEY.equals(key))
      {
        boolean isArmed = (getPaintState() & 2) != 0;

        if (OracleComboBoxButton.this.isIconOnly())
        {
          ret = (isArmed ? OracleComboBoxButton._sIconArmedInsets :
                           OracleComboBoxButton._sIconInsets);
        }
        else
        {
            ret = (isArmed ? OracleComboBoxButton._sArmedInsets :
                             OracleComboBoxButton._sInsets);
        }
      }
      else
        ret = super.getPaintData(key);
      return ret;
    }
  }

  private JComboBox _comboBox;
  private JList _listBox;
  private CellRendererPane _rendererPane;
  private boolean _iconOnly;

  static class ShadowBorder extends MarginBorderPainter
  {
    public ShadowBorder(Painter child)
    {
      super(child);
    }

    protected void paintBorder(PaintContext ctx, Graphics g,
                               int x, int y,
                               int width, int height)
    {
      Component c = ctx.getComponent();
      JComboBox cb = (JComboBox)(c.getParent());

      int stateFlags = ctx.getPaintState();
      boolean hasFocus = (stateFlags & 1) != 0;
      boolean isArmed =  (stateFlags & 2) != 0;
      boolean isDisabled = (stateFlags & 4) != 0;
      boolean isEditable = cb.isEditable();
      Rectangle oldClip = g.getClipBounds();

      // Widen the clip so the border can be painted around the button
      g.setClip(oldClip.x - 1, oldClip.y - 2,
                oldClip.width + 2, oldClip.height + 4);

      y = -1;         // Leave room for the top border of the field above
      int right = x + width;
      int bottom = y + c.getSize().height;
      Color origColor = g.getColor();

      UIDefaults defaultValues = ctx.getPaintUIDefaults();

      // Paint initial border and inner white
      if (!isDisabled)
      {
        // Check for editable
        if (isArmed && isEditable)
        {
          // DARK INTENSITY (left runs only)
          Color colorDkHL = defaultValues.getColor(ColorScheme.DARK_INTENSITY);

          // Runs in border from top to bottom
          g.setColor(colorDkHL);
          g.drawLine(x+1, y-1, x+1, bottom-1);
          g.drawLine(x+2, y-1, x+2, bottom-1);
        } else if (isEditable)
        {
          // NORMAL INTENSITY
          // BACKGROUND / LIGHT INTENSITY
          Color colorNormal = defaultValues.getColor(ColorScheme.NORMAL_INTENSITY);
          Color colorBackground;

          if (hasFocus)
            colorBackground = cb.getBackground();
          else
            colorBackground = Color.white;              // LIGHT INTENSITY

          // Paint border (top, left, bottom, right)
          g.setColor(colorNormal);

          // Top (both top corners)
          g.drawLine(x, y, x+1, y);
          g.drawLine(right, y, right-1, y);
          // Left (full length)
          g.drawLine(x, y, x, bottom);
          // Right
          g.drawLine(right, y, right, bottom-1);
          // Bottom (both bottom corners)
          g.drawLine(x, bottom, right-1, bottom);
          g.drawLine(x, bottom-1, x+1, bottom-1);
          g.drawLine(right, bottom-1, right-1, bottom-1);

          // Inner White
          g.setColor(colorBackground);
          // Top
          g.drawLine(x+2, y, right-2, y);
          // Left
          g.drawLine(x+1, y+1, x+1, bottom-2);
        }
      }
      else if (isEditable) // && isDisabled is implied for this branch of if
      {
        // NORMAL INTENSITY
        // BACKGROUND
        Color colorNormal = defaultValues.getColor(ColorScheme.NORMAL_INTENSITY);
        Color colorBackground = cb.getBackground();

        // Outer border
        // Top
        g.setColor(colorBackground);
        g.drawLine(x+1, y-1, right-1, y-1);
        g.drawLine(x, y, right, y);
        // Bottom
        g.drawLine(x+1, bottom+1, right-1, bottom+1);
        // Right
        g.drawLine(right, y, right, bottom);

        // Left
        // Inner Border
        g.setColor(colorNormal);
        g.drawLine(x-1, y-1, x-1, bottom+1);  // vertical left
        g.drawLine(x,   y-1, x,   y-1);       // left upper-left corner
        g.drawLine(x, bottom+1, x, bottom+1); // left lower-left corner
      }

      g.setColor(origColor);
      g.setClip( oldClip );
    }
  }

  private static Painter _sPainter;
  private static Painter _sIconOnlyPainter;

  private static ImmInsets _sIconInsets = ImmInsets.getEmptyInsets();
  private static ImmInsets _sIconArmedInsets = new ImmInsets(1,1,-1,-1);
  private static ImmInsets _sInsets = new ImmInsets(0,0,1,0);
  private static ImmInsets _sArmedInsets = new ImmInsets(1,1,0,-1);
}
