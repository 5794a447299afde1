package oracle.bali.ewt.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.JPaintContext;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.share.collection.StringKey;

/**
 * Utilities for look-and-feel delegates that paint with painters.
 */
public final class UIUtils
{
  /**
   * Client property key under which a component keeps the paint context
   * it is painted with.
   */
  public static final Object PAINT_CONTEXT_KEY =
    new StringKey("_EWTPaintContext");

  /**
   * Returns the paint context of a component: its own for a
   * <code>PaintContextComponent</code>, the one kept under
   * <code>PAINT_CONTEXT_KEY</code>, or else one that reads the component.
   */
  public static PaintContext getPaintContext(Component c)
  {
    if (c instanceof PaintContextComponent)
      return ((PaintContextComponent)c).getPaintContext();

    JComponent jc = (JComponent)c;
    Object context = jc.getClientProperty(PAINT_CONTEXT_KEY);
    if (context instanceof PaintContext)
      return (PaintContext)context;

    return new JPaintContext(jc);
  }

  /**
   * Fills the background of a component with its background color,
   * inside the fill insets of its border.
   */
  public static void fillBackground(Graphics g, JComponent c)
  {
    Color background = c.getBackground();
    if (background == null)
      return;

    ImmInsets fill = ImmInsets.getEmptyInsets();
    Border border = c.getBorder();
    if (border instanceof BorderAdapter)
    {
      Painter painter = ((BorderAdapter)border).getBorderPainter();
      if (painter instanceof AbstractBorderPainter)
        fill = ((AbstractBorderPainter)painter).getFillInsets(
                                                   getPaintContext(c));
    }

    Color oldColor = g.getColor();
    g.setColor(background);
    g.fillRect(fill.left, fill.top,
               c.getWidth() - (fill.left + fill.right),
               c.getHeight() - (fill.top + fill.bottom));
    g.setColor(oldColor);
  }

  /**
   * Returns the insets of the border of a component.
   */
  public static ImmInsets getInsets(JComponent c)
  {
    Insets insets = c.getInsets();
    return new ImmInsets(insets.top, insets.left, insets.bottom,
                         insets.right);
  }

  /**
   * Paints a painter inside the border of a component, in the paint
   * foreground and font.
   *
   * @param context the paint context, or <code>null</code> for the
   *   component's own
   */
  public static void paint(Graphics g, Painter painter, PaintContext context,
                           Component c)
  {
    if (painter == null)
      return;

    if (context == null)
      context = getPaintContext(c);

    Insets insets = (c instanceof JComponent)
                      ? ((JComponent)c).getInsets() : new Insets(0, 0, 0, 0);

    Color oldColor = g.getColor();
    Color foreground = context.getPaintForeground();
    if (foreground != null)
      g.setColor(foreground);

    painter.paint(context, g, insets.left, insets.top,
                  c.getWidth() - (insets.left + insets.right),
                  c.getHeight() - (insets.top + insets.bottom));
    g.setColor(oldColor);
  }

  private UIUtils()
  {
  }
}
