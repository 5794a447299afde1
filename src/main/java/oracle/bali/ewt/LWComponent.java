package oracle.bali.ewt;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Dictionary;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.elaf.EWTLookAndFeel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.painter.PaintContextProxy;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.ewt.util.LocaleUtils;

/**
 * Lightweight component support.
 *
 * <p>A <code>LWComponent</code> defaults to a null <code>UI</code> for its
 * look-and-feel delegate, can draw its background with a fill
 * <code>Painter</code>, and supports freezing repaints so that damage is
 * collected and painted once repaints are unfrozen.</p>
 */

public class LWComponent extends PaintContextComponent
{
  public LWComponent()
  {
    // Try to install the EWT look-and-feel
    _tryInstallation();
  }

  
  //
  // Fill property
  //

 /**
  * Set a fill painter that will draw the component background.
  *
  * <p>This is a convenience that will draw backgrounds for
  * components that need to simplify background painting,
  * particularly from within UI delegates.</p>
  *
  * @see #paintComponent
  */
  public void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }
  
 /**
  * Return the current fill painter that is drawing
  * the component background.
  *
  * <p>This is a convenience that will draw backgrounds for
  * components that need to simplify background painting,
  * particularly from within UI delegates.</p>
  *
  * @see #paintComponent
  */
  public Painter  getFill()
  {
    return _fill;
  }


  //
  // Alignment property
  //

  public int getAlignment()
  {
    return _alignment;
  }
  
  public void setAlignment(int alignment)
  {
    _alignment = alignment;
  }
  
  public int getActualAlignment()
  {
    int alignment = getAlignment();
    // 0 means the alignment follows the reading direction
    if (alignment == 0)
      alignment = LocaleUtils.getAlignmentForReadingDirection(
                      getActualReadingDirection());
    return alignment;
  }
  
  
  public int getActualReadingDirection()
  {
    return getPaintContext().getReadingDirection();
  }
  
  
  //
  // PAINTING
  //

 /**
  * Call this method whenever you need to stall all repaint requests until
  * some future point in time when {@link #unfreezeRepaints} is called.
  * Freezing repaints is cumulative, so for every call to this method you'll
  * also need a call to {@link #unfreezeRepaints}.  Once every freeze level
  * has been balanced back into an unfrozen state (i.e. the freeze repaints
  * level is 0), the collected damage of this component will be repainted.
  *
  * @see #unfreezeRepaints
  */
  public void freezeRepaints()
  {
    _repaintFrozenLevel++;
  }

 /**
  * Call this method whenever you want to awaken any pending repaint requests
  * for this component.  This will either repaint the component or force a
  * synchronous repaint.
  *
  * <p><b>Note: </b><i>If a repaint is pending due to a call to
  * <code>paintImmediately()</code>, then this component is forced to
  * <code>paint</code> immediately</i></p>
  *
  * @see #freezeRepaints
  */
  public void unfreezeRepaints()
  {
    _repaintFrozenLevel--;
    if (_repaintFrozenLevel == 0)
    {
      Rectangle damage = null ;
      Rectangle sync   = null ;

      synchronized (this)
      {
        damage = _frozenDamage    ;
        _frozenDamage = null      ;
        sync = _frozenSyncDamage  ;
        _frozenSyncDamage = null  ;
      }

      if (sync != null)
      {
        if (damage != null)
        {
          if (sync.intersects(damage))
          {
            sync.add(damage);

            // Clip the merged damage to the visible rect
            computeVisibleRect(damage);
            _intersectRect(sync, damage, sync);
            damage = null ;
          }
        }
        paintImmediately(sync.x, sync.y, sync.width, sync.height);
      }

      if (damage != null)
        repaint(damage.x, damage.y, damage.width, damage.height);
    }
  }

 /**
  * Will be called by a client that is attempting to print this component
  * (e.g. render this graphics document as a paged media).  This
  * implementation invokes <code>print(Graphics)</code>.
  */
  public void printPage(PaintContext pc, Dictionary ddefault, Graphics g)
  {
    print(g);
  }

 /**
  * Return the size that will be used if this component is printed.
  */
  public Dimension getDocumentSize(PaintContext pc, Dictionary ddefault)
  {
    return getSize();
  }

 /**
  * Return the bounds for the nth page if this component is printed: the
  * pages, each width by height, follow one another down the document.
  */
  public Rectangle getPageBounds(PaintContext pc, Dictionary ddefault, int width,
                                 int height, int pageIndex, int scale)
  {
    return new Rectangle(0, pageIndex * height, width, height);
  }
  
 /**
  * Utility for use with {@link #paintComponent paintComponent()}. If you
  * need to clear or repaint the interior of this component, use this method
  * to do so.
  */
  public final void repaintInterior()
  {
    ImmInsets insets = getBorderInsets();
    repaint(insets.left, insets.top,
            getWidth()  - (insets.left + insets.right),
            getHeight() - (insets.top + insets.bottom));
  }

 /**
  * Utility for use with {@link #paintComponent paintComponent()}. If you
  * need to clear or repaint the interior of this component, use this method
  * to do so.
  */
  public final void repaintInterior(int x, int y, int width, int height)
  {
    ImmInsets insets = getBorderInsets();

    repaint(x + insets.left, y + insets.top, width, height);
  }

 /**
  * Utility for use with {@link #paintComponent paintComponent()}. If you
  * need to force a synchronous repaint of this component's interior, use
  * this method to do so.
  */
  public final void paintImmediateInterior()
  {
    ImmInsets insets = getBorderInsets();

    paintImmediately(insets.left, insets.top,
                     getWidth()  - (insets.left + insets.right),
                     getHeight() - (insets.top + insets.bottom));
  }

 /**
  * Utility for use with {@link #paintComponent paintComponent()}. If you
  * need to force a synchronous repaint of this component's interior, use
  * this method to do so.
  */
  public final void paintImmediateInterior(int x, int y, int width, int height)
  {
    ImmInsets insets = getBorderInsets();

    paintImmediately(x + insets.left, y + insets.top, width, height);
  }

 /**
  * Return the insets for the border of this <code>JComponent</code>.
  */
  public final ImmInsets getBorderInsets()
  {
    // Ask the look-and-feel delegate for the insets for the border
    return UIUtils.getInsets(this);
  }


  public PaintContext getPrintPaintContext(Graphics printGraphics)
  {
    if (printGraphics == null)
      throw new IllegalArgumentException();

    return new PrintContext(printGraphics);
  }

 /**
  * Clips the specified rectangle against the bounds and clip area of all
  * ancestors and modifies the rectangle to the calculated rectangle.
  *
  * <p>This method may be used to limit the clipping rectangle when
  * {@link java.awt.Graphics#setClip setClip()} is called.</p>
  */
  public final void clipToParents(Rectangle r)
  {
    computeVisibleRect(r);
  }

 /**
  * Request a synchronous repaint of the given area.  If repaints are
  * frozen on this component or a <code>LWComponent</code> ancestor, the
  * request is delayed until a subsequent call to
  * <code>unfreezeRepaints()</code>.
  *
  * @see #paintComponent(Graphics)
  */
  public void paintImmediately(int x, int y, int width, int height)
  {
    if (!_addFrozenDamage(x, y, width, height, true))
    {
      super.paintImmediately(x, y, width, height);
    }
  }
  
 /**
  * Request a delayed repaint of the given area.  If repaints are frozen on
  * this component or a <code>LWComponent</code> ancestor, the request is
  * delayed until a subsequent call to <code>unfreezeRepaints()</code>.
  *
  * @see #paintComponent(Graphics)
  */
  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (!_addFrozenDamage(x, y, width, height, false))
    {
      super.repaint(tm, x, y, width, height);
    }
  }

 /**
  * Resets the look-and-feel delegate of this component to
  * <code>null</code>.
  */

  public void updateUI()
  {
    setUI(null);
  }

 /**
  * Returns <code>false</code>; this component is not traversed using
  * Tab or Shift-Tab keyboard focus traversal.
  */
  public boolean isFocusTraversable()
  {
    return false;
  }

  
  // ---
  
  protected void paintComponent(Graphics g)
  {
    //
    // If there is a UI delegate, let it paint; otherwise fill the
    // background of an opaque component
    //
    if (ui != null)
      super.paintComponent(g);
    else if (isOpaque())
      UIUtils.fillBackground(g, this);
    Painter fill = getFill();
    if (fill != null)
    {
      PaintContext pc = getPaintContext();
      fill.paint(pc, g, 0, 0, getWidth(), getHeight());
    }
  }

  protected void paintChildren(Graphics g)
  {
    super.paintChildren(g);
    paintOverChildren(g);
  }
  
  protected void paintOverChildren(Graphics g)
  {
    
  }
  
 /**
  * Process events for this component.  This method forwards all arguments
  * to {@link #processEventImpl} where the actual event processing should
  * occur.
  */
  protected final void processEvent(AWTEvent event)
  {
    processEventImpl(event);
  }

 /**
  * Process events for this component. This is where the actual event
  * processing should occur for subclasses.
  */
  protected void processEventImpl(AWTEvent event)
  {
    super.processEvent(event);
  }
  
  
  //
  // PRIVATE/INTERNAL METHODS
  //


  /**
   * This method takes the specified frozen damage area and recursively
   * adds the frozen damage to the nearest ancestor that is frozen.
   * Once we've reached that stage, we're not posting the damage until
   * that ancestor is unfrozen.
   * @return <code>true</code> If this component is frozen and the repaint
   *   request can be ignored because that work will be done later by
   *   the damage rectangles that we modify.
   *
   */
  private boolean _addFrozenDamage(int x, int y, int width, int height,
                                  boolean immediate)
  {
    // We are not frozen.  Defer request to parent (if we are a LWComponent)
    if (_repaintFrozenLevel == 0)
    {
      Container parent = getParent();
      if (parent instanceof LWComponent)
      {
        return ((LWComponent)parent)._addFrozenDamage(x + getX(), y + getY(),
                                                      width, height, immediate);
      }
      else
      {
        return false ;
      }
    }
    
    // Locked so we don't lose somebody else's damage rect
    Rectangle newDamage = new Rectangle(x, y, width, height);
    synchronized (this)
    {
      // Check again, we might have been unfrozen by now
      boolean frozen = _repaintFrozenLevel != 0 ;
      if (frozen)
      {
        Rectangle damagePending = immediate ? _frozenSyncDamage : _frozenDamage;

        // Add new damage to pending damage
        if (damagePending == null)
          damagePending = newDamage ;
        else
          damagePending.add(newDamage);

        // Save damage rect
        if (immediate)
          _frozenSyncDamage = damagePending ;
        else
          _frozenDamage = damagePending ;
      }
      return frozen ;
    }
  }

  /**
   * Installs the EWT look-and-feel defaults the first time an instance of
   * <code>LWComponent</code> is constructed, unless the current
   * look-and-feel defaults are already marked as installed.
   */
  private static void _tryInstallation()
  {
    UIDefaults defaults = UIManager.getLookAndFeelDefaults();

    // EWT has already been installed
    if (Boolean.TRUE.equals(defaults.get(LWComponent._KEY_INSTALLED)))
      return;
  
    try
    {
      EWTLookAndFeel.installEWTLookAndFeel();
      defaults.put(LWComponent._KEY_INSTALLED, Boolean.TRUE);
    }
    catch (Exception e)
    {
      System.err.println("Could not install EWT look-and-feel:");
      e.printStackTrace();
    }
  }
  
  // Stores the intersection of a and b in target
  private static void _intersectRect(Rectangle target, Rectangle a, Rectangle b)
  {
    int ax1 = a.x;
    int ax2 = ax1 + a.width;
    int ay1 = a.y;
    int ay2 = ay1 + a.height;
    int bx1 = b.x;
    int bx2 = bx1 + b.width;
    int by1 = b.y;
    int by2 = by1 + b.height;
    target.x = (ax1 >= bx1) ? ax1 : bx1;
    target.y = (ay1 >= by1) ? ay1 : by1;
    target.width  = ((ax2 <= bx2) ? ax2 : bx2) - target.x;
    target.height = ((ay2 <= by2) ? ay2 : by2) - target.y;
  }

  private class PrintContext extends PaintContextProxy
  {
    public PrintContext(Graphics printGraphics)
    {
      _printGraphics = printGraphics;
    }

    protected PaintContext getPaintContext()
    {
      return LWComponent.this.getPaintContext();
    }
    
    public int getPaintState()
    {
      return 0;
    }
    
    public FontMetrics getFontMetrics(Font font)
    {
      return _printGraphics.getFontMetrics(font);
    }

    private Graphics _printGraphics;
  }
  
  // Nesting level this component is frozen at
  private int _repaintFrozenLevel = 0 ;

  // Area that needs to be redrawn upon unfreeze
  private Rectangle _frozenDamage = null ;

  // Area that needs to be redrawn *synchronously* upon unfreeze
  private Rectangle _frozenSyncDamage = null ;

  private PaintContext _borderContext = null ;

  private Painter _fill = null;
  
  // Key marking that the EWT look-and-feel defaults have been installed
  private static final String _KEY_INSTALLED
    = "oracle.bali.ewt.LWComponent.INSTALLED";
  
  // stash away the LWComponent alignment
  private int _alignment = 0;

}
