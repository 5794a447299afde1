package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

import oracle.bali.ewt.painter.AlignmentPainter;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.MarginBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.share.collection.StringKey;

/**
 * Oracle button UI.
 *
 * This button UI supports painting two types of buttons (toolbar
 * and non-toolbar buttons).
 */
public class OracleButtonUI
  extends BasicButtonUI
  implements PainterUI
{
  /**
   * Creates an <code>OracleButtonUI</code> and returns it.
   *
   * @param c the button for which to create the ButtonUI.
   * @return the OracleButtonUI
   */
  public static ComponentUI createUI(JComponent c)
  {
    // Return the shared instance.
    return _sInstance;
  }

  /**
   * This method installs the UI on this button.
   * @param c the button the UI should be installed on.
   */
  public void installUI(JComponent c)
  {
    super.installUI(c);
    // Plain toggle buttons get their own default border
    if (c.getClass() == javax.swing.JToggleButton.class)
      LookAndFeel.installBorder(c, "ToggleButton.border");

    OracleUIUtils.putPaintContext(c);
    c.putClientProperty(_INTERIOR_PAINT_CONTEXT_KEY,
                        createInteriorPaintContext(c));
  }

  /**
   * Undo any installUI steps from above.
   */
  public void uninstallUI(JComponent c)
  {
    super.uninstallUI(c);
    OracleUIUtils.removePaintContext(c);
    c.putClientProperty(_INTERIOR_PAINT_CONTEXT_KEY, null);
  }

  /**
   * Installs the defaults for this button.
   * @param b the button to install defaults on.
   */
  protected void installDefaults(AbstractButton b)
  {
    // Buttons inside toolbars get no defaults installed.
    if (b.getParent() instanceof JToolBar)
    {
      return;
    }

    super.installDefaults(b);
    b.setOpaque(false);
  }

  // Install default actions
  protected void installKeyboardActions(AbstractButton b)
  {
    if (b.getParent() instanceof JToolBar)
    {
      return;
    }

    super.installKeyboardActions(b);
  }

  /**
   * Returns the painter for the component, depending on whether
   * it is inside a toolbar.
   */
  public Painter getPainter(JComponent c)
  {
    return getPainter(c, c.getParent() instanceof JToolBar);
  }

  /**
   * Returns the preferred size of the UI <code>c</code>.
   * Subclasses that have different calculations can override this
   * method.
   *
   * @param c the component to find the preferred size of.
   * @returns the preferred size of the UI <code>c</code>.
   */
  public Dimension getPreferredSize(JComponent c)
  {
    return OracleUIUtils.getPreferredSize(this, c);
  }

  /**
   * Returns the minimum size of the UI <code>c</code>.
   * Subclasses that have different calculations can override this
   * method.
   *
   * @param c the component to find the minimum size of.
   * @returns the minimum size of the UI <code>c</code>.
   */
  public Dimension getMinimumSize(JComponent c)
  {
    return OracleUIUtils.getMinimumSize(this, c);
  }

  /**
   * Returns the maximum size of the UI <code>c</code>.
   * Subclasses that have different calculations can override this
   * method.
   *
   * @param c the component to find the maximum size of.
   * @returns the maximum size of the UI <code>c</code>.
   */
  public Dimension getMaximumSize(JComponent c)
  {
    return OracleUIUtils.getMaximumSize(this, c);
  }

  /**
   * Updates the graphics. Fills the background.
   *
   * @param g the graphics in which to paint
   * @param c the component to paint.
   */
  public void update(Graphics g,
                     JComponent c)
  {
    fillBackground(g, c);
    paint(g, c);
  }

  /**
   * Paints the button
   *
   * @param g the graphics in which to paint
   * @param c the component to paint.
   */
  public void paint(Graphics g,
                    JComponent c)
  {
    PaintContext pc = (PaintContext)
                        c.getClientProperty(_INTERIOR_PAINT_CONTEXT_KEY);
    UIUtils.paint(g,
                   OracleUIUtils.__getPainter(this, c),
                   pc, c);
  }

  /**
   * Return whether <code>c</code> contains x,y
   *
   * @param c the component for which to do the contains check
   * @param x the x-coordinate
   * @param y the y-coordinate
   * @return <code>true</code> if <code>c</code> contains (x,y).
   */
  public boolean contains(JComponent c,
                          int x,
                          int y)
  {
    return OracleUIUtils.contains(this, c,
                                             x, y);
  }

  /**
   * Returns the border for this button.
   *
   * @param c the button to get the border for.
   * @return the border painter.
   */
  public BorderPainter getBorderPainter(JComponent c)
  {
    boolean hasLCurve = true;
    boolean hasRCurve = true;

    // get the correct index.
    int index = 0;
    if (hasLCurve)
      index += 2;
    if (hasRCurve)
      index += 1;

    // Get the correct painter.
    BorderPainter painter;
    painter = _borderPainters[index];
    if (painter == null)
    {
        painter = new OracleButtonPainter(null, hasLCurve, hasRCurve);
        _borderPainters[index] = painter;
    }

    return painter;
  }

  /**
   * Creates the border for the given UI defaults key.
   */
  public static Object instantiate(UIDefaults defaults,
                                   Object key,
                                   String styleKey)
  {
    if (key.equals("Button.border"))
    {
      // standard button sides
      OracleButtonPainter painter = new OracleButtonPainter(null, false,
                                                            false);

      return new BorderAdapter(painter);
    }
    else if ("ToggleButton.border".equals(key))
    {
      return new BorderAdapter(
        new OracleButtonPainter(null, false, false, Boolean.TRUE));
    }
    return null;
  }


  // Use createUI to obtain the shared instance.
  protected OracleButtonUI()
  {
  }

  protected BasicButtonListener createButtonListener(AbstractButton button)
  {
    return new OracleButtonListener(button);
  }

  /**
   * Fills in the background of the button.
   */
  protected void fillBackground(Graphics g, JComponent comp)
  {
    // Don't fill in the background if in toolbar or the content area
    // isn't filled.
    if (comp.getParent() instanceof JToolBar)
      return;

    AbstractButton button = (AbstractButton)comp;
    if (!button.isContentAreaFilled())
      return;

    // Fill in the background just like normal if we should draw the
    // border. Otherwise, just fill in the background.
    if (button.isBorderPainted())
    {
      OracleUIUtils.fillBackground(g, comp);
    }
    else
    {
      Color oldColor = g.getColor();
      g.setColor(comp.getBackground());
      g.fillRect(0, 0, comp.getWidth(), comp.getHeight());
      g.setColor(oldColor);
    }
  }

  /**
   * Creates the interior paint context.
   *
   * @param c the component to create the context for.
   */
  protected PaintContext createInteriorPaintContext(JComponent c)
  {
    return new AbstractButtonPaintContext((AbstractButton)c, true);
  }

  /**
   * Returns the painter for the component; toolbar buttons get
   * their painter from the toolbar UI.
   */
  protected Painter getPainter(JComponent c,
                                      boolean toolBar)
  {
    if (toolBar)
    {
      return OracleToolBarUI.getButtonPainter(
                               (JToolBar)c.getParent(),
                               (AbstractButton)c);
    }
    else
    {
      Painter painter;

      // Retrieve the correct button type
      boolean hasIcon = _hasIcon((AbstractButton)c);

      // Get the correct cached painter
      int painterIndex = (hasIcon ? 1 : 0);
      painter = _painters[painterIndex];

      // If the painter needs to be created, then do so
      if (painter == null)
      {
        if (hasIcon)
        {
          painter = new OracleFocusPainter(
             new MarginBorderPainter(
              new AlignmentPainter(

                // The joiner will align-paint its children, but will also
                // collapse them together so they are acknowledged correctly
                new AlignedPainterJoiner(OracleUIUtils.getIconPainter(),
                                          new IconTextGapPainter(
                                           OracleUIUtils.getHTMLTextPainter()))
                                           )));
        }
        else
        {
          painter = new OracleFocusPainter(
            new MarginBorderPainter(
              OracleUIUtils.getHTMLTextPainter()));
        }

        _painters[painterIndex] = painter;
      }
      return painter;
    }
  }

  // Return true if the button has an icon
  private boolean _hasIcon(AbstractButton button)
  {
    return (button.getIcon() != null);
  }


  // To save space just have an array of button painters.
  private Painter[] _painters =
                               new Painter[2];

  // Border painters
  private BorderPainter[] _borderPainters =
                               new BorderPainter[4];

  private static final OracleButtonUI _sInstance = new OracleButtonUI();

  /**
   * Interior paint context key
   */
  static final Object _INTERIOR_PAINT_CONTEXT_KEY =
                                       new StringKey("_EWTInteriorPaintContext");

  // Default button rounding value
  private static final boolean _DEFAULT_BUTTON_ROUNDING = false;
}
