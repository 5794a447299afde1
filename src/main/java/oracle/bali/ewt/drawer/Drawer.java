package oracle.bali.ewt.drawer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

import oracle.bali.ewt.elaf.EWTDrawerUI;
import oracle.bali.ewt.elaf.EWTLookAndFeel;

/**
 * Like a menu, but slides a popup panel out of a button when pressed.
 */
public class Drawer
  extends JButton
  implements SwingConstants
{
  public Drawer()
  {
    this(null, null);
  }

  public Drawer(Component content)
  {
    this(content, null);
  }

  public Drawer(
    Icon   icon)
  {
    this(null, icon);
  }

  public Drawer(
    Component   content,
    Icon        icon)
  {
    super(icon);

    //
    // We have to initialize the L&F before the action below is called
    //
    if(!_sInstalled)
    {
      _sInstalled = true;
      try
      {
        EWTLookAndFeel.installEWTLookAndFeel();
      }
      catch(Exception e)
      {
        // install failed, don't sweat it
        System.err.println("Could not install EWT look-and-feel:");
        e.printStackTrace();
      }
    }

    setRequestFocusEnabled(false);
    setModel(new Model(this));

    _content     = content;
    _orientation = RIGHT;

    _popup = new DrawerPopup(this);
    _popup.setContent(content);

    updateUI();
  }

  public Component getContent()
  {
    return(_content);
  }

  public void setContent(Component content)
  {
    if(isOpen())
      throw new IllegalStateException("Drawer is open");

    if(_content != content)
    {
      _content = content;

      // Update the UI
      _popup.setContent(content);
    }
  }

  public int getOrientation()
  {
    return(_orientation);
  }

  public void setOrientation(int orientation)
  {
    if(orientation < TOP || orientation > RIGHT)
      throw new IllegalArgumentException();

    int old = _orientation;
    if(old != orientation)
    {
      _orientation = orientation;
      revalidate();

      Border border = getBorder();
      if((border == null) || (border instanceof UIResource))
        // Yes, we're absolutely clear this is us; revert this
        setBorder(getEWTDrawerUI().getBorder(this));

      firePropertyChange("orientation", old, orientation);
    }
  }

  public boolean isOpen()
  {
    return(_owner != null);
  }

  final public void setOpen(boolean open)
  {
    if(open)
      openPopup();
    else
      closePopup();
  }

  /**
   * Opens the PopUp window associated with this menu button, if it is
   * not currently open.
   */
  public void openPopup()
  {
    // If we're already open, do nothing
    if(_owner != null)
      return;

    // Figure out if we have anything to popup
    if(_popup == null)
      return;

    // Put our listeners in place to respond to changes elsewhere
    _addOrRemoveListeners(true);

    // Figure out where to put the pop-up
    Dimension popupSize = _getPopupSize();
    int orient  = getOrientation();
    int x       = 0;
    int y       = 0;
    int width   = 0;
    int height  = 0;

    int overlap = getEWTDrawerUI().getPopUpOverlap(this);
    // Inset on the sides perpendicular to the popup direction
    int insets  = getEWTDrawerUI().getPerpendicularInsets(this);

    // Collect our location relative to the top-level container we're in
    // It's very likely we're a button in a toolbar here, but the toolbar
    // might be being dragged outside a frame or something!
    JLayeredPane ancestor = null;
    x = getX();
    y = getY();
    Container container = getParent();
    while(container != null)
    {
      if(container instanceof JRootPane)
      {
        // Root panes of internal frames are skipped; we want the layered
        // pane of the enclosing top-level container
        if(!(container.getParent() instanceof JInternalFrame))
        {
          ancestor = ((JRootPane) container).getLayeredPane();
          break;
        }
      }
      else
      {
        Point location = container.getLocation();
        x += location.x;
        y += location.y;
      }

      container = container.getParent();
    }

    if(ancestor == null)
      // Oops! How the heck did we wind up here?
      throw new IllegalStateException("No root pane");

    if(_isHorizontal())
    {
      y = y + insets;
      height = getHeight() - 2 * insets;
      if(orient == RIGHT)
      {
        // We're following the outside edge of a horizontal toolbar
        int ourPosition = getWidth();
        width = Math.min(popupSize.width, ancestor.getWidth() -
                                          (ourPosition + x));
        x = x + ourPosition - (overlap);
      }
      else
      {
        // For the WEST side, see how much room we've got.
        width = Math.min(popupSize.width, x);
        x = x - width + (overlap);
      }
    }
    else
    {
      // We are popping up above or below; we may want the popup
      // to follow partially the outer edge of the toolbar
      x = x + insets;
      width = getWidth() - 2 * insets;
      if(orient == NORTH)
      {
        // We're following the outside edge of a vertical toolbar
        height = Math.min(popupSize.height, y);
        y = y - height + (overlap);
      }
      else
      {
        int ourPosition = getHeight();
        height = Math.min(popupSize.height, ancestor.getHeight() -
                                           (ourPosition + y));
        y = y + ourPosition - (overlap);
      }
    }

    // Put the pop-up in place
    _popup.setVisible(false);
    _popup.setBounds(x, y, width, height);
    ancestor.add(_popup, JLayeredPane.POPUP_LAYER, 0);
    _popup.setVisible(true);
    _owner = ancestor;

    // Tell the system to put the bits out there
    _popup.open();
  }

  /**
   * Closes the PopUp window associated with this menu button, if it is
   * currently open.
   * <p>
   * If this menu button doesn't have a PopUp window, this
   * method does nothing.
   */
  public void closePopup()
  {
    if(_popup != null)
    {
      _popup.close();
      popupClosed();
    }
  }

  /**
   * Closes the PopUp window associated with this Drawer button after
   * a short delay, if it is currently open.
   */
  public void closePopupLater()
  {
    if(_popup != null)
    {
      _popup.closeLater();
    }
  }

  public void updateUI()
  {
    if(_orientation != 0)
    {
      setUI(UIManager.getUI(this));
    
      // Check to see if we need to update the pop-up as well
      DrawerPopup popup = _popup;
      if(!isOpen() && popup != null)
        popup.updateComponentTreeUI();
    }
  }

  public String getUIClassID()
  {
    return("EWTDrawerUI");
  }

  public boolean isFocusTraversable()
  {
    // We're not supposed to get traversal
    return(false);
  }

  public Insets getInsets()
  {
    return(getBorder().getBorderInsets(this));
  }

  public Insets getInsets(
    Insets  rv)
  {
    return(getInsets());
  }

  public Dimension getPreferredSize()
  {
    // A button normally likes to be a normal button shape; toolbars
    // will use the BoxLayout, which normally honors preferredSize.
    // We'll have none of that, and force the drawer to request the
    // size to accomodate the popup size instead...
    Dimension rv = super.getPreferredSize();
    Dimension pop = _getPopupSize();

    // We really don't give a rat's ass about our folks' insets in here;
    // let's just get a symmetric inset parallel with the popup...
    int insides = getEWTDrawerUI().getPerpendicularInsets(this);
    insides = 2 * insides;
    if(_isHorizontal())
    {
       // Horizontal layout -- height requires popup & insets
       if(rv.height < pop.height + insides)
         rv.height = pop.height + insides;
       // Width -- normal button width
    }
    else
    {
      // We're in a vertical layout -- get the width
      if(rv.width < pop.width + insides)
        rv.width = pop.width + insides;
    }

    return(rv);
  }

  public void setBorder(
    Border  border)
  {
    Container parent = getParent();
    if((border == null) && (parent instanceof JToolBar))
      // Yes, we're absolutely clear this is us; revert this
      border = getEWTDrawerUI().getBorder(this);

    super.setBorder(border);
  }

  protected void fireActionPerformed(
    ActionEvent e)
  {
    setOpen(!isOpen());
  }

  public void removeNotify()
  {
    super.removeNotify();
    
    // If we're in the midst of opening or closing the pop-up, stop it
    closePopup();
  }

  /**
   * Returns the UI delegate of this drawer.
   */
  protected final EWTDrawerUI getEWTDrawerUI()
  {
    return((EWTDrawerUI) getUI());
  }

  // Called by the DrawerPopup to indicate the menu is (going) down!
  final void popupClosed()
  {
    _addOrRemoveListeners(false);
    
    // If we don't have a popup that means we're closed (or closing) already
    JLayeredPane  owner = _owner;
    JComponent    popup = _popup;
    if(owner != null && popup != null)
    {
      _owner = null;
      owner.remove(popup);
      owner.repaint(popup.getX(),
                    popup.getY(),
                    popup.getWidth(),
                    popup.getHeight());
    }
  }

  private void _addOrRemoveListeners(boolean adding)
  {
    // When the tree modifies itself, proceed with care!
    synchronized(getTreeLock())
    {
      Closer it = _getCloser();
      Component current = Drawer.this;
      while(current != null)
      {
        if(adding)
          current.addComponentListener(it);
        else
          current.removeComponentListener(it);
  
        if(current instanceof Window)
        {
          if(adding)
            ((Window) current).addWindowListener(it);
          else
            ((Window) current).removeWindowListener(it);

          break;
        }

        current = current.getParent();
      }
    }
  }
  
  //
  // Listen on every level up to the window for resizes & move
  // events -- they matter because we have an item hanging on the layered pane.
  //
  private static class Closer
    extends    WindowAdapter
    implements ComponentListener
  {
    private Closer(
      Drawer   it)
    {
      _it = it;
    }

    // Minimize an explicit close using the window button
    public void windowIconified(WindowEvent e)
    {
      _it.closePopup();
    }

    // The window lost activation
    public void windowDeactivated(WindowEvent e)
    {
      _it.closePopup();
    }

    // If something escapes from us we need to shut down
    public void componentHidden(ComponentEvent e)
    {
      _it.closePopup();
    }

    public void componentShown(ComponentEvent e)
    {
    }

    // If we're resized, close down
    public void componentResized(ComponentEvent e)
    {
      _it.closePopup();
    }

    // If we move, it's time to go...
    public void componentMoved(ComponentEvent e)
    {
      _it.closePopup();
    } 

    private final Drawer _it;
  }

  // Reports rollover while the popup is open
  private static class Model
    extends        DefaultButtonModel
  {
    private Model(
      Drawer   it)
    {
      _it = it;
    }

    public boolean isRollover()
    {
      return super.isRollover() || _it.isOpen();
    }

    private final Drawer _it;
  }

  private boolean _isHorizontal()
  {
    int  orientation = getOrientation();

    return (orientation==LEFT) || (orientation==RIGHT);
  }


  private Dimension _getPopupSize()
  {
    DrawerPopup popup = _popup;

    popup.setFont(getFont());
    popup.setLocale(getLocale());

    return(popup.getPreferredSize());
  }

  private Closer _getCloser()
  {
    if(_closer == null)
      _closer  = new Closer(this);

    return(_closer);
  }

  private Closer _closer;
  private Component    _content;
  private DrawerPopup  _popup;
  private JLayeredPane _owner;
  private int          _orientation;
  private static boolean _sInstalled = false;
}
