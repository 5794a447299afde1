package oracle.bali.ewt.util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Utilities used for manipulating windows
 */
public class WindowUtils
{
  /**
   * The maximum width of a dialog in pixels
   */
  public static final int DIALOG_MAXIMUM_WIDTH;

  /**
   * The maximum height of a dialog in pixels
   */
  public static final int DIALOG_MAXIMUM_HEIGHT;
  
  static
  {
    final int MAXIMUM_WIDTH = 800;
    final int MAXIMUM_HEIGHT = 600;
    
    int width = MAXIMUM_WIDTH;
    int height = MAXIMUM_HEIGHT;
    
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    
    if (size.width < MAXIMUM_WIDTH)
    {
      width = size.width;
    }
    
    if (size.height < MAXIMUM_HEIGHT)
    {
      height = size.height;
    }
    
    DIALOG_MAXIMUM_WIDTH = width;
    DIALOG_MAXIMUM_HEIGHT = height;
  }

  /**
   * Returns the top active window
   */
  public static Window getActiveWindow()
  {
    return ActiveWindowTracker.getWindowTracker().getActiveWindow();
  }


  /**
   * Registers an applet to be tracked
   */
  public static void registerApplet(Applet applet)
  {
    ActiveWindowTracker.getWindowTracker().registerApplet(applet);
  }


  /**
   * Unregisters an applet to be tracked
   */
  public static void unregisterApplet(Applet applet)
  {
    ActiveWindowTracker.getWindowTracker().unregisterApplet(applet);
  }


  /**
   * Registers a window to be tracked
   */
  public static void registerWindow(Window window)
  {
    ActiveWindowTracker.getWindowTracker().registerWindow(window);
  }


  /**
   * Unregisters a window
   */
  public static void unregisterWindow(Window window)
  {
    ActiveWindowTracker.getWindowTracker().unregisterWindow(window);
  }


  /**
   * Returns the window containing the component
   *
   * @return <code>null</code> if no window found
   */
  public static Window getWindow(Component component)
  {
    while (component != null)
    {
      if (component instanceof Window)
      {
        return (Window) component;
      }

      component = component.getParent();
    }

    return null;
  }


  /**
   * Returns the parent frame for a given component
   *
   * @return the parent frame of the component; returns <code>null</code> if
   *         no frame contains this component
   */
  public static Frame parentFrame(Component component)
  {
    while (component != null)
    {
      if (component instanceof Frame)
      {
        return (Frame) component;
      }
      else
        component = component.getParent();
    }

    return null;
  }

  /**
   * Returns a window listener that will hide a window when its closed
   */
  public static WindowListener getWindowCloser()
  {
    if (_sWindowCloser == null)
      _sWindowCloser = new WindowCloser();

    return _sWindowCloser;
  }


  /**
   * Centers the window on the screen.
   */
  public static void centerWindow(Window window)
  {
    // Punt on any window that was never actually packed
    Dimension     size = window.getSize();

    if ((size.width == 0) || (size.height == 0))
      return;

    Dimension     screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    
    int           x = (screenSize.width - size.width) / 2;

    if (x < 0)
      x = 0;

    int           y = (screenSize.height - size.height) / 2;

    if (y < 0)
      y = 0;

    window.setLocation(x, y);
  }

  /**
   * Centers the <code>window</code> centered on the <code>comp</code>
   * component.  If the <code>comp</code> component does not exist on the
   * screen then <code>centerWindow(window)</code> is called instead.
   *
   * @see centerWindow
   */
  public static void centerWindow(Window window, Component comp)
  {
    if ((comp != null) && (comp.isShowing()))
    {
      Point         compLoc = comp.getLocationOnScreen();
      Dimension     compDim = comp.getSize();
      Dimension     wndDim = window.getSize();
      int           x = compLoc.x + (compDim.width - wndDim.width) / 2;
      int           y = compLoc.y + (compDim.height - wndDim.height) / 3;

      Dimension     screenDim =
        Toolkit.getDefaultToolkit().getScreenSize();

      if (x + wndDim.width > screenDim.width)
        x = screenDim.width - wndDim.width;

      if (x < 0)
        x = 0;

      if (y + wndDim.height > screenDim.height)
        y = screenDim.height - wndDim.height;

      if (y < 0)
        y = 0;

      window.setLocation(x, y);
    }

    // Otherwise center on the screen
    else
      centerWindow(window);
  }


  //
  // Protected class
  //


  private static class ActiveWindowTracker extends WindowAdapter
  {
    static ActiveWindowTracker getWindowTracker()
    {
      if (_sWindowTracker == null)
      {
        _sWindowTracker = new ActiveWindowTracker();
      }

      return _sWindowTracker;
    }


    public void windowActivated(WindowEvent event)
    {
      boolean changeRepaint = WindowUtils.shouldRepaintOnActiveChange(); 
      Window  newActive = event.getWindow();

      if (newActive == _appletFrame)
      {
        _receivingAppletActivates = true;
      }
  
      Window  oldActive = _activeWindow;

      if (oldActive != newActive)
      {
        _activeWindow = newActive;

        if (changeRepaint)
        {
          // Depends on Window being a Container!
          _repaint(newActive);
        }

        // If the applet frame's activation events aren't being received,
        // the first window to become active means the applet frame is
        // no longer active, so repaint it.
        if (!_receivingAppletActivates && 
            (oldActive == null) && (_appletFrame != null) && 
            changeRepaint)
        {
          _repaint(_appletFrame);
        }
      }
    }


    public void windowDeactivated(WindowEvent event)
    {
      boolean changeRepaint = WindowUtils.shouldRepaintOnActiveChange(); 
      Window  deactive = event.getWindow();

      if (deactive == _appletFrame)
      {
        _receivingAppletActivates = true;
      }
      
      if (deactive == _activeWindow)
      {
        _activeWindow = null;
      }

      if (changeRepaint)
      {
        _repaint(deactive);
      }

      if (!_receivingAppletActivates)
      {
        Container       target;

        target = _applet;
 
        if (target != null)
        {
          if (changeRepaint)
          {
            target.repaint(200L);
          }
        }
      }
    }


    public Window getActiveWindow()
    {
      // If we're not receiving applet windowActivate notifications
      // and no window has been activated, then we will just return the
      // frame containing the applet.
      if (!_receivingAppletActivates && (_activeWindow == null))
      {
        return _appletFrame;
      }
      
      return _activeWindow;
    }
  
  
    public void registerWindow(Window window)
    {
      window.addWindowListener(this);
  
      // A window that already owns the focus becomes the active one
      if ((_activeWindow == null) && (window.getFocusOwner() != null))
      {
        _activeWindow = window;
      }
    }


    public void unregisterWindow(Window window)
    {
      window.removeWindowListener(this);
    }


    public void registerApplet(Applet applet)
    {
      _applet = applet;
      _appletFrame = WindowUtils.parentFrame(applet);
  
      if (_appletFrame != null)
      {
        WindowUtils.registerWindow(_appletFrame);
      }
    }


    public void unregisterApplet(Applet applet)
    {
      if (_applet == applet)
      {
        if (_appletFrame != null)
        {
          WindowUtils.unregisterWindow(_appletFrame);
        }
  
        _applet = null;
        _appletFrame = null;
      }
    }
  
  
    // Repaints the container and, recursively, its heavyweight children.
    private void _repaint(Container parent)
    {
      if (parent instanceof RootPaneContainer)
        ((RootPaneContainer) parent).getRootPane().repaint();
      else
        parent.repaint();

      Component components[] = parent.getComponents();

      for (int i = 0; i < components.length; i++)
      {
        if (JComponent.isLightweightComponent(components[i]))
        {
          continue;
        }
      
        if (components[i] instanceof Container)
        {
          _repaint((Container) components[i]);
        }
        else
        {
          components[i].repaint();
        }
      }
    }


    private static ActiveWindowTracker         _sWindowTracker;

    // If true, the we are receiving applet frame's windowActivate
    // notifications.
    private boolean                            _receivingAppletActivates = false;

    private Window                             _activeWindow;
    private Applet                             _applet;
    private Frame                              _appletFrame;
  }


  private static class WindowCloser extends WindowAdapter
  {
    public WindowCloser()
    {
    }

    public void windowClosing(WindowEvent event)
    {
      Window     window = event.getWindow();

      window.hide();
    }
  }



  //
  // Private / Protected Methods
  //


  private WindowUtils()
  {
  }

  // Gets look and feel-dependent values from the UIManager to tell 
  // us if we are supposed to do the work to repaint when window 
  // activation/deactivation occurs.
  static boolean shouldRepaintOnActiveChange()
  {
    UIDefaults defaults = UIManager.getDefaults();
    Object     value = defaults.get("LookAndFeel.requiresActiveChangeRepaint");
    
    return Boolean.TRUE.equals(value);
  }


  private static WindowCloser        _sWindowCloser;
}
