package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.IconPainter;
import oracle.bali.ewt.painter.JPaintContext;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.ewt.util.LocaleUtils;

/**
 * Static helpers of the delegates of this look-and-feel: paint contexts,
 * sizes and hit tests from painters, shared painters and images.
 */
final class OracleUIUtils
{
  /**
   * Keeps the paint context that reads the component, a button paint
   * context for a button, under <code>UIUtils.PAINT_CONTEXT_KEY</code>.
   */
  static void putPaintContext(JComponent c)
  {
    putPaintContext(c, (c instanceof AbstractButton)
                         ? new AbstractButtonPaintContext((AbstractButton)c,
                                                          true)
                         : new JPaintContext(c));
  }

  /**
   * Keeps a paint context for the component under
   * <code>UIUtils.PAINT_CONTEXT_KEY</code>, where its borders and
   * <code>UIUtils.getPaintContext</code> find it.
   */
  static void putPaintContext(JComponent c, PaintContext context)
  {
    c.putClientProperty(UIUtils.PAINT_CONTEXT_KEY, context);
  }

  /**
   * Removes the paint context kept for the component.
   */
  static void removePaintContext(JComponent c)
  {
    c.putClientProperty(UIUtils.PAINT_CONTEXT_KEY, null);
  }

  /**
   * Returns the paint context of the component.
   */
  static PaintContext getPaintContext(JComponent c)
  {
    return UIUtils.getPaintContext(c);
  }

  /**
   * Returns the defaults the component is painted with.
   */
  static UIDefaults getUIDefaults(JComponent c)
  {
    return getPaintContext(c).getPaintUIDefaults();
  }

  /**
   * Returns the preferred size of the delegate's painter plus the
   * component's insets.
   */
  static Dimension getPreferredSize(PainterUI ui, JComponent c)
  {
    return _addInsets(__getPainter(ui, c).getPreferredSize(getPaintContext(c)),
                      c);
  }

  /**
   * Returns the minimum size of the delegate's painter plus the
   * component's insets.
   */
  static Dimension getMinimumSize(PainterUI ui, JComponent c)
  {
    return _addInsets(__getPainter(ui, c).getMinimumSize(getPaintContext(c)),
                      c);
  }

  /**
   * Returns the maximum size: the preferred size.
   */
  static Dimension getMaximumSize(PainterUI ui, JComponent c)
  {
    return getPreferredSize(ui, c);
  }

  /**
   * Returns whether the border painter of the delegate, or else the
   * component's bounds, take a hit at the point.
   */
  static boolean contains(PainterUI ui, JComponent c, int x, int y)
  {
    Painter painter = ui.getBorderPainter(c);
    if (painter == null)
      return (x >= 0) && (y >= 0) && (x < c.getWidth()) && (y < c.getHeight());

    return (painter.getPainterAt(getPaintContext(c), c.getWidth(),
                                 c.getHeight(), x, y, null) != null);
  }

  /**
   * Returns the painter of the delegate for the component.
   */
  static Painter __getPainter(PainterUI ui, JComponent c)
  {
    return ui.getPainter(c);
  }

  /**
   * Fills the background of the component inside its border.
   */
  static void fillBackground(Graphics g, JComponent c)
  {
    UIUtils.fillBackground(g, c);
  }

  /**
   * Returns the shared painter of the paint data's icon.
   */
  static Painter getIconPainter()
  {
    return _sIconPainter;
  }

  /**
   * Returns the shared painter of the paint data's text, which paints the
   * HTML view of a component with HTML text.
   */
  static Painter getHTMLTextPainter()
  {
    return _sHTMLTextPainter;
  }

  /**
   * Returns the shared painter of a dotted focus rectangle.
   */
  static Painter getFocusPainter()
  {
    return _sFocusPainter;
  }

  /**
   * Returns the painter stored in the component's defaults under a key.
   */
  static Painter getPainter(JComponent c, Object key)
  {
    return (Painter)getUIDefaults(c).get(key);
  }

  /**
   * Returns an image of the <code>icons</code> folder of this package,
   * colorized with the color scheme.
   */
  static Image getColorizedImage(String resource, ColorScheme colors)
  {
    return ImageUtils.createFilteredImage(
             ImageUtils.getImageResource(OracleUIUtils.class,
                                         "icons/" + resource),
             colors.createColorizingFilter());
  }

  /**
   * Returns the color scheme of the look-and-feel.
   */
  static ColorScheme getColorScheme()
  {
    return OracleLookAndFeel.getColorScheme();
  }

  /**
   * Returns the horizontal alignment with LEADING and TRAILING turned
   * into LEFT or RIGHT by the reading direction.
   */
  static int getActualHorizontalAlignment(PaintContext context,
                                          int alignment)
  {
    boolean leftToRight = (context.getReadingDirection() !=
                          LocaleUtils.DIRECTION_RIGHTTOLEFT);
    if (alignment == SwingConstants.LEADING)
      return leftToRight ? SwingConstants.LEFT : SwingConstants.RIGHT;
    if (alignment == SwingConstants.TRAILING)
      return leftToRight ? SwingConstants.RIGHT : SwingConstants.LEFT;

    return alignment;
  }

  private OracleUIUtils()
  {
  }

  private static Dimension _addInsets(Dimension size, JComponent c)
  {
    Insets insets = c.getInsets();
    size.width  += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
    return size;
  }

  // Paints the HTML view of the component if it has one, else the text,
  // in the inactive color when disabled
  private static class HTMLTextPainter extends TextPainter
  {
    public Dimension getMinimumSize(PaintContext context)
    {
      View view = _getView(context);
      if (view == null)
        return super.getMinimumSize(context);

      return new Dimension((int)view.getPreferredSpan(View.X_AXIS),
                           (int)view.getPreferredSpan(View.Y_AXIS));
    }

    public void paint(PaintContext context, Graphics g,
                      int x, int y, int width, int height)
    {
      Color oldColor = g.getColor();
      if ((context.getPaintState() & 4) != 0)
      {
        Color inactive = context.getPaintUIDefaults().getColor(
                                       ColorScheme.CONTROL_INACTIVE_TEXT);
        if (inactive != null)
          g.setColor(inactive);
      }

      View view = _getView(context);
      if (view == null)
        super.paint(context, g, x, y, width, height);
      else
        view.paint(g, new Rectangle(x, y, width, height));

      g.setColor(oldColor);
    }

    private static View _getView(PaintContext context)
    {
      JComponent c = context.getComponent();
      return (c == null) ? null
                         : (View)c.getClientProperty(BasicHTML.propertyKey);
    }
  }

  // Paints a dotted rectangle in the current color
  private static class FocusRectPainter extends AbstractPainter
  {
    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension();
    }

    public void paint(PaintContext context, Graphics g,
                      int x, int y, int width, int height)
    {
      BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
    }
  }

  private static final Painter _sIconPainter = new IconPainter();
  private static final Painter _sHTMLTextPainter = new HTMLTextPainter();
  private static final Painter _sFocusPainter = new FocusRectPainter();
}
