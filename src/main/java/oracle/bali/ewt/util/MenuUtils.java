package oracle.bali.ewt.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * MenuUtils provides various useful utilities for popup menus.
 */
public class MenuUtils
{
  /**
   * Returns the screen size reported by the toolkit of the given component.
   * @param component component whose toolkit is asked for the screen size
   * @return the screen size
   */
  public static Dimension getBoundingSize(Component component)
  {
    return component.getToolkit().getScreenSize();
  }


  /**
   * Returns true if the provided popup menu will fit in the bounding 
   * space of the provided component.
   */
  public static boolean willPopupFit(JPopupMenu menu, Component component)
  {
    Dimension menuDim = menu.getPreferredSize();
    Dimension bounding = getBoundingSize(component);

    return (menuDim.width <= bounding.width &&
            menuDim.height <= bounding.height);
  }


  /**
   * Displays the popup menu at the position indicated, making sure that
   * the menu is fully onscreen.  Windows menu semantics are enforced.
   * @param menu the menu to display
   * @param component the component to reference the coordinates to
   * @param x X coordinate of where to display menu
   * @param y Y coordinate of where to display menu
   */
  public static void showPopupMenu(JPopupMenu menu, Component component, 
                                   int x, int y)

  {
    Point point = getPopupMenuLocation(menu, component, x, y);
    x = point.x;
    y = point.y;


    if (component != null)
    {
      Window window = WindowUtils.getWindow(component);
    
      if (window != null)
      {
        Component focus = window.getFocusOwner();

        // Nothing has the focus: give it to the component if it can take it
        if (focus == null && component.isFocusTraversable())
        {
          component.requestFocus();

          focus = component;
        }

        // With the new focus APIs the component has to be the focus owner
        if (FocusUtils.areNewFocusAPIsAvailable() && focus != component)
        {
          component.requestFocus();

          focus = component;
        }        

        if (focus != null)
        {
          synchronized(_sLock)
          {
            _sTracker = new Tracker(focus, menu);
          }
        }
      }
    }

    menu.show(component, x, y);
  }


  /**
   * Returns the coordinate where a popup menu will be shown if it
   * is passed to <code>showPopupMenu(JPopupMenu,Component,int,int)</code>.
   * @param menu menu to show
   * @param component component to reference the coordinates to
   * @param x X coordinate of where to display menu
   * @param y Y coordinate of where to display menu
   * @return a coordinate give in relation to component
   */
  public static Point getPopupMenuLocation(
    JPopupMenu menu, Component component, int x, int y)
  {
    Point top = new Point();

    if (component != null)
    {
      try
      {
        top = component.getLocationOnScreen();
      }
    
      // The component may not be showing
      catch (Exception any) {}

   
      x += top.x;
      y += top.y;
    }

    Dimension    size = menu.getPreferredSize();
    Point       point = new Point(x + size.width, y + size.height);
    GraphicsDevice gd[] = GraphicsEnvironment.
                          getLocalGraphicsEnvironment().getScreenDevices();
    GraphicsConfiguration gc;

    if (gd.length == 0)
      return new Point(x - top.x, y - top.y);

    // The menu is placed on the screen that holds its location, else on
    // the first screen
    gc = gd[0].getDefaultConfiguration();
    for (int i = 0; i < gd.length; i++)
    {
      if (gd[i].getDefaultConfiguration().getBounds().contains(x, y))
        gc = gd[i].getDefaultConfiguration();
    }

    Rectangle    bounds = gc.getBounds();

    // Leave out the screen insets, such as a task bar
    Insets     insets = getScreenInsets(gc);

    bounds.width -= insets.right;
    bounds.height -= insets.bottom;

    int     deltaX = 0;
    int     deltaY = 0;

    // Past the right edge: show the menu to the left, 5 pixels further
    if (point.x > bounds.x + bounds.width)
      deltaX = -size.width - 5;

    if (point.y > bounds.y + bounds.height)
      deltaY = bounds.y + bounds.height - point.y;

    // Compensate for the popup position being relative to the component
    return new Point((x + deltaX) - top.x, (y + deltaY) - top.y);
  }  


  private static class Tracker
    implements AWTEventListener, KeyListener, PopupMenuListener
  {
    public Tracker(Component component, JPopupMenu popup)
    {
      Tracker     old = MenuUtils._sTracker;

      if (old != null)
      {
        old._detach();
      }

      if (!FocusUtils.areNewFocusAPIsAvailable())
      {
        _focusManager = FocusManager.getCurrentManager();

        FocusManager.disableSwingFocusManager();
        
        try
        {
          // Add an awt event listener for key typed, key pressed,
          // key release, and input method text changed events.
          // This guarantees that we will have access to all the keys
          // being pressed.  Fall back to a key listener on failure.
          component.getToolkit().addAWTEventListener(
            this,
            AWTEvent.KEY_EVENT_MASK | AWTEvent.INPUT_METHOD_EVENT_MASK);

          _keyListener = false;
        }
  
        catch (Exception exception)
        {
          _keyListener = true;
          component.addKeyListener(this);
        }
      }
      
      _component = component;
      _popup = popup;

      popup.addPopupMenuListener(this);
    }


    //
    // AWTEventListener implementation
    //

    public void eventDispatched(AWTEvent event)
    {
      switch (event.getID())
      {
        case KeyEvent.KEY_TYPED:
          keyTyped((KeyEvent) event);
          break;

        case KeyEvent.KEY_PRESSED:
          keyPressed((KeyEvent) event);
          break;

        case KeyEvent.KEY_RELEASED:
          keyReleased((KeyEvent) event);
          break;

        case InputMethodEvent.INPUT_METHOD_TEXT_CHANGED:
          inputMethodTextChanged((InputMethodEvent) event);
          break;
      }
    }

    
    public void inputMethodTextChanged(InputMethodEvent event)
    {
      // Only committed text stands for typed keys
      if (event.getCommittedCharacterCount() == 0)
        return;

      char c = event.getText().first();

      _tryOtherKeys(new KeyEvent((Component) event.getSource(),
                                 KeyEvent.KEY_TYPED, 0L, 0,
                                 KeyEvent.VK_UNDEFINED, c));
      event.consume();
    }

    //
    // KeyListener implementation
    //

    public void keyPressed(KeyEvent event)
    {
      int        key = event.getKeyCode();

      if ((key == KeyEvent.VK_ESCAPE) || (key == KeyEvent.VK_ALT))
      {
        // Close the last pop
        MenuElement   path[] = MenuSelectionManager.defaultManager().getSelectedPath();

        // Path length must be at least 4 elements:
        //   [0] Menubar
        //   [1] JMenu
        //   [2] Popup
        //   [3] PopupMenuItem
        //   [4] JMenu (cascade)
        //
        // If we see a path greater than length 4, then there is at least one
        // cascade of popups being represented.  If it's 4 or less, the last
        // menu has no parent cascade, and we should close the menu completely
        if (path.length > 4)
        {
          // Delete last element
          MenuElement   newPath[] = new MenuElement[path.length - 2];

          System.arraycopy(path, 0, newPath, 0, path.length - 2);

          MenuSelectionManager.defaultManager().setSelectedPath(newPath);
        }

        else
          // Top level menu;  close path
          MenuSelectionManager.defaultManager().clearSelectedPath();
      }

      else if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN)
      {
        // Highlight next menu item
        MenuElement   path[] = MenuSelectionManager.defaultManager().getSelectedPath();

        if (path != null && path.length >= 2)
        {
          // The last path element is the subelement of the menu popup;
          // second to last element is the popup
          int           length = path.length;
          MenuElement   menu = path[length - 1];
          MenuElement   elements[] = path[length - 2].getSubElements();
          int        i;

          // Locate element in menu array
          for (i = 0; i < elements.length; i++)
            if (elements[i] == menu)
              break;

          // If element wasn't found...
          if (i == elements.length)
            // ...use the first element.
            i = 0;
          else
          {
            // Down key increments, goes up if one path
            if (key == KeyEvent.VK_DOWN)
              // Go down one path but wrap to start if at end of array
              i = ++i;
            else
              // Go up one path
              i += elements.length - 1;

            i = i % elements.length;
          }

          // We have a new "last element", set path
          path[length - 1] = elements[i];

          // Reset selected item
          MenuSelectionManager.defaultManager().setSelectedPath(path);
        }
      }

      else if (key == KeyEvent.VK_ENTER)
      {
        // Click selected menu
        MenuElement   path[] = MenuSelectionManager.defaultManager().getSelectedPath();

        if (path != null && path.length > 0)
        {
          MenuElement   element = path[path.length - 1];

          if ((element instanceof JMenu))
          {
            // New path if we can open the selected cascade
            JPopupMenu          cascadePopup = ((JMenu) element).getPopupMenu();
            MenuElement         subElements[] = cascadePopup.getSubElements();

            if (subElements != null && subElements.length > 0)
            {
              MenuElement   newPath[] = new MenuElement[path.length + 2];
  
              System.arraycopy(path, 0, newPath, 0, path.length);

              // Add popup
              newPath[path.length] = cascadePopup;
              // Add first element
              newPath[path.length + 1] = subElements[0];

              MenuSelectionManager.defaultManager().setSelectedPath(newPath);
            }
          }
          else
          {
            Component     selectedComponent = element.getComponent();

            if (selectedComponent instanceof AbstractButton)
            {
              AbstractButton    button = (AbstractButton) selectedComponent;

              button.doClick(0);
            }

            MenuSelectionManager.defaultManager().clearSelectedPath();
          }
        }
      }

      else
        _tryOtherKeys(event);

      event.consume();
    }


    public void keyTyped(KeyEvent event)
    {
      _tryOtherKeys(event);

      event.consume();
    }


    public void keyReleased(KeyEvent event)
    {
      _tryOtherKeys(event);

      event.consume();
    }


    //
    // PopupMenuListener implementation
    //
    

    public void popupMenuWillBecomeVisible(PopupMenuEvent event) 
    {
    }


    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) 
    {
      // Give the focus back to the component the menu was shown for
      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        _component.requestFocus();
      }

      _detach();
    }


    public void popupMenuCanceled(PopupMenuEvent event) 
    {
    }


    /**
     * Implement the shortcut keys in popup menus.
     */
    private void _tryOtherKeys(KeyEvent event)
    {
      // See if this works the same way as normal menus do.  If it does, then
      // don't do anything
      MenuSelectionManager.defaultManager().processKeyEvent(event);

      if (event.isConsumed())
        return;

      // If it didn't work, then try all the menu items
      Component   components[] = _popup.getComponents();
      KeyStroke   stroke = KeyStroke.getKeyStrokeForEvent(event);

      for (int i = 0; i < components.length; i++)
      {
        if (components[i] instanceof JComponent)
        {
          ActionListener    listener = 
            ((JComponent) components[i]).getActionForKeyStroke(stroke);

          if (listener != null)
          {
            listener.actionPerformed(
              new ActionEvent(components[i], ActionEvent.ACTION_PERFORMED,
                              null, event.getModifiers()));
          }
        }
      }
    }


    private void _detach()
    {
      synchronized (MenuUtils._sLock)
      {
        if (MenuUtils._sTracker == this)
        {
          MenuUtils._sTracker = null;
  
          if (!FocusUtils.areNewFocusAPIsAvailable())
          {
            if (_keyListener)
            {
              _component.removeKeyListener(this);
            }
  
            else
            {
              _component.getToolkit().removeAWTEventListener(this);
            }
          }
  
          _popup.removePopupMenuListener(this);

          if (!FocusUtils.areNewFocusAPIsAvailable())
          {
            FocusManager.setCurrentManager(_focusManager);
          }
  
          _popup = null;
          _component = null;
          _focusManager = null;
        }
      }
    }

    private FocusManager        _focusManager;
    private Component           _component;
    private JPopupMenu          _popup;
    private boolean             _keyListener;
  }


  //
  // Private / Protected Methods
  //

  /**
   * Returns the insets of the screen for the given configuration, such as
   * the space taken by a task bar.
   */  
  public static Insets getScreenInsets(GraphicsConfiguration graphicsConfiguration)
  {
    // Toolkit.getScreenInsets may not exist, so it is looked up
    // reflectively.
    Insets insets = null;
    
    if (_sGetScreenInsetsAvailable)
    {
      try
      {
        if (_sGetScreenInsets == null)
        {
          // The lookup only needs to be done once.
          final Class paramArray[] = new Class[] 
          { 
            graphicsConfigurationClass == null ?
              (graphicsConfigurationClass = loadClass("java.awt.GraphicsConfiguration")) : 
              graphicsConfigurationClass 
          };
              
          _sGetScreenInsets = ((toolkitClass == null ?
            (toolkitClass = loadClass("java.awt.Toolkit")) : 
            toolkitClass)).getMethod("getScreenInsets", paramArray);
        }
    
        final Object paramArray[] = new Object[] { graphicsConfiguration };
  
        insets = (Insets)_sGetScreenInsets.invoke(Toolkit.getDefaultToolkit(),
                                                paramArray);        
      }
  
      // If we do not find the method, stop trying.
      catch (NoSuchMethodException nsme) {_sGetScreenInsetsAvailable = false;}
      catch (Exception e) {}
    }
      
    if (insets == null)
    {
      // Without the method, assume a 32 pixel task bar at the bottom
      insets = _sGetScreenInsetsAvailable ? new Insets(0, 0, 0, 0) : new Insets(0, 0, 32, 0);                      
    }

    return insets;
  }


  private MenuUtils()
  {
  }


  // Returns the class with the given name, throwing an error if it
  // can't be found.
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }

    catch (ClassNotFoundException exc)
    {
      throw new NoClassDefFoundError(exc.getMessage());
    }
  }

  static Object           _sLock = new Object();
  static Tracker          _sTracker;

  // Cached method for the screen insets
  private static Method           _sGetScreenInsets;
  private static boolean          _sGetScreenInsetsAvailable = true;

  // Classes used for dynamic method calls
  static Class                  graphicsConfigurationClass;
  static Class                  toolkitClass;
}
