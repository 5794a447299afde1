package oracle.bali.ewt.drawer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.bali.ewt.elaf.EWTDrawerUI;
import oracle.bali.share.thread.Task;
import oracle.bali.share.thread.TaskEvent;
import oracle.bali.share.thread.TaskScheduler;

//
// Dumb management&paint for the drawer popup
//
class DrawerPopup
  extends JComponent
{
  public DrawerPopup(
    Drawer   parent)
  {
    setLayout(null);

    _parent = parent;

    // Make a flaming panel so we can show some color
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(2, 2));
    add(_content = panel);
    _state = _STATE_CLOSED;
  }

  public void setContent(
    Component  content)
  {
    // Clear any old content -- the close button may sit beside it
    Component old = ((BorderLayout) _content.getLayout()).getLayoutComponent(
                      BorderLayout.CENTER);
    if(old != null)
      _content.remove(old);

    if(content != null)
    {
      _content.add(content, BorderLayout.CENTER);
      _fixContentUI();
      // Remove UI from the content we manage -- we'll resize instead
      if(content instanceof JComponent)
        ((JComponent) content).setBorder(null);
      _content.setBackground(content.getBackground());
    }
  }

  //
  // Start the opening process if we're not open already.
  // The impact on the rest of the application is two-fold:
  //  1. We will force a major layout
  //  2. We will have the computing power to the UI to the
  //     swing animation and offscreen buffering to create
  //     make our major layout reactions really good looking!
  //
  public void open()
  {
    // When the tree modifies itself, proceed with care!
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        // Can only do this transition once
        if(_state == _STATE_CLOSED)
        {
          // Guarantee we've got the ui in place
          _setUI();

          // We'll need a facsimile of the content to throw around
          // Hopefully we'll get this image even if we're not showing
          _fillBuffer();
          if(_offscreen == null)
          {
            // We don't have any smarts -- go direct and never sweat!
            _state = _STATE_OPEN;
          }
          else
          {
            // So, a partial edge is now exposed
            _state = _STATE_OPENING;

            // Preparation work to start the slide...
            Dimension csize  = _content.getSize();
            Dimension bsize  = _button.getSize();
            Dimension psize  = getSize();
            int       orient = _parent.getOrientation();

            // Do our direction & positioning by orientatio
            switch(orient)
            {
              default:
                _horizontal = true;
                // The image will always be left-aligned
                _slidingPos = bsize.width - csize.width;
              break;
              case SwingConstants.LEFT:
                _horizontal = true;
                // The image will always be right-aligned
                _slidingPos = psize.width;
              break;
              case SwingConstants.BOTTOM:
                _horizontal = false;
                // The image will always be top-aligned
                _slidingPos = bsize.height - csize.height;
              break;
              case SwingConstants.TOP:
                _horizontal = false;
                // The image will always be bottom-aligned
                _slidingPos = psize.height;
              break;
            }

            // Hmm, this specifies how we multiply to get direction...
            // For +ve motion along the axis adding _slidingPos motions;
            // for -ve motion along the axis subtraction _slidingPos...
            if(orient == SwingConstants.LEFT || orient == SwingConstants.TOP)
              _multiplier = -1;
            else
              _multiplier = 1;

            // If we're opening return immediately; our thread
            // will guarantee progress + layout after the caller
            // layout occurs
            // Get the task in place and schedule it up
            if(_slide == null)
              _slide = new Slide();

            _slide.start();
          }
        }
      }
    }

    // If our state is OPEN upon exit of the sync, we can do our final
    // revalidate w/o SUCH worry!
    if(_state == _STATE_OPEN)
      revalidate();
  }

  public void closeLater()
  {
    // Fire a timer...
    ActionListener actionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Request the close
          close();
        }
      };

    Timer closeTimer = new Timer(_SLIDE_OUT_TIME, actionListener);
    closeTimer.setRepeats(false);
    closeTimer.start();
  }

  public void close()
  {
    // When the tree modifies itself, proceed with care!
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        // Can only do this transition once
        if(_state != _STATE_CLOSED)
        {
          // If we're still opening, make a smooth transition; otherwise we
          // expect the top level container to give up to us w/o order anarchy!
          if(_state == _STATE_OPENING)
          {
            // Cancel the slide -- it will close
            _slide.cancel();
          }

          // We'll refuse to do anything anymore
          _state = _STATE_CLOSED;

          // It may be closed by the parent...
          _parent.popupClosed();

          // Close down our changes
          if(_offscreen != null)
          {
            _offscreen.flush();
            _offscreen = null;
          }

          // Give up the button
          _content.remove(_button);
          _button = null;
        }
      }
    }
  }

  protected void paintComponent(Graphics g)
  {
    paintInterior(g);
  }

  // Our method called from the JComponent overload for paint
  // Actually paints 
  public void paintInterior(
    Graphics   g)
  {
    if(_state == _STATE_OPENING && _offscreen != null)
    {
      if(_horizontal)
        g.drawImage(_offscreen, _slidingPos, 0, this);
      else
        g.drawImage(_offscreen, 0, _slidingPos, this);
    }
  }

  /**
   * Internal method that accomodates the transition phase of
   * the Drawer, whilst the button is animated on the screen.
   */
  public void doLayout()
  {
    int        state = _state;
    Dimension  csize = getSize();
    Dimension  psize = getPreferredSize();
    int       orient = _parent.getOrientation();

    int        width = csize.width;
    int        height = csize.height;


    // In both OPENING and OPEN, we will make sure we layout at least at
    // preferred size, this is a nice consistency thing for on-screen results;
    // we also will anchor the content on the proper 'side'...
    switch(_parent.getOrientation())
    {
      case SwingConstants.RIGHT:
      case SwingConstants.LEFT:
        width = Math.max(csize.width, psize.width);
        break;
      default:
        height = Math.max(csize.height, psize.height);
        break;
    }

    if(state == _STATE_OPEN)
    {
      // The content is in place and fully open
      int     x = 0;
      int     y = 0;

      // Jyst offset with coordinates as appropriate...
      switch(orient)
      {
        case SwingConstants.RIGHT:
          // Right-align as space allows
          x = csize.width - width;
          // perpendicular fall-through
        case SwingConstants.LEFT:
          // Left-align as space allows...
          break;
        case SwingConstants.BOTTOM:
          // Bottom-align as space allows...
          y = csize.height - height;
          // perpendicular fall-through
        case SwingConstants.TOP:
        break;
      }

      // Whether we exceed bounds or not -- fine with us!
      _content.setBounds(x, y, width, height);
    }
    else
    {
      // Put the content -outside- the bounds of the top-level pane...
      _content.setBounds(-width, 0, width, height);
    }
  }

  public Dimension getMinimumSize()
  {
    // Make sure content exists...
    _setUI();

    // Just soak up from our interior
    return(_content.getMinimumSize());
  }

  private void _fixContentUI()
  {
    // Fix the content properly
    Component content = _parent.getContent();
    if(content != null)
    {
      if(content instanceof JComponent)
        ((JComponent) content).setBorder(null);
      // We have to realize the other guy's background is OK
      _content.setBackground(content.getBackground());
    }
  }

  /**
   * @override
   */
  public Dimension getPreferredSize()
  {
    _setUI();
    return(_content.getPreferredSize());
  }

  public void updateComponentTreeUI()
  {
    // Hit the fixed bits
    SwingUtilities.updateComponentTreeUI(this);

    // Now update fixed stuff w/o wiping it out
    _fixContentUI();
  }

  /**
   * @override
   */
  public void updateUI()
  {
    // Update the L&F of anybody and everybody
    super.updateUI();

    // Get rid of our interior close button -- it's dead
    if(!isShowing() && _button != null)
    {
      _content.remove(_button);
      _button = null;
    }
  }

  //
  // This is the lifecycle method that is called to drive the transition
  // from closed to open in interactive paced slide manner!
  // Here's how we do it:
  //   when called, we get the sliding position based on orientation.
  //   as time goes on, we move that edge of the image that much more
  //   until _slidingPos indicates either side of content is fully exposed!
  //
  boolean slideOnceMore(
    int   tickDelta)
  {
    Dimension  csize = _content.getSize();
    Dimension  psize = getSize();


    //
    // How fast do we go, how fast do you wish to go?
    //   Linear:       tickDelta * available / _SLIDE_OUT_TIME
    //   Accelerating: tickDelta^2 * available / _SLIDE_OUT_TIME^2
    //


    // How far do we have to go
    int          limit;
    if(_horizontal)
    {
      limit = psize.width - csize.width;
      tickDelta = (psize.width - limit) * tickDelta / _SLIDE_OUT_TIME;
    }
    else
    {
      limit = psize.height - csize.height;
      tickDelta = (psize.height - limit) * tickDelta / _SLIDE_OUT_TIME;
    }

    // Always go at least one tick further
    if(tickDelta == 0)
      tickDelta = 1;

    // Advance our position
    _slidingPos = _slidingPos + _multiplier * tickDelta;

    // Set this to where we'll stop exposing!
    if(_multiplier < 0)
      limit = 0;

    // See if we have effectively exposed an edge... 
    if(_slidingPos * _multiplier < limit)
    {
      // Yep, we move some more
      if(_horizontal)
        // If we're horizontal move left or right (now for East or West)
        _paintBuffer(_slidingPos, 0);
      else
        // If we're vertical move up or down (currently for South/North...)
        _paintBuffer(0, _slidingPos);

      // Schedule us again!
      return(true);
    }
    else
    {
      // Make things go that much better for us -- unless closed meanwhile!
      synchronized(this)
      {
        if(_state != _STATE_OPENING)
          return(false);

        _state = _STATE_OPEN;
      }
      revalidate();

      // At our normal size right now + ensure no more slides!
      return(false);
    }
  }

  private void _paintBuffer(
    int   x,
    int   y)
  {
    // Prepare a graphics object in our component & paint it in with the buffer
    Image image = _offscreen;
    if(image != null)
    {
      Graphics g = getGraphics();
      try
      {
        g.drawImage(image, x, y, null);
      }
      finally
      {
        g.dispose();
      }
    }
  }

  //
  // Main function to show up the close button in the appropriate orientation
  // spot...
  //
  private void _setUI()
  {
    if(_button == null)
    {
      EWTDrawerUI drawerUi = _parent.getEWTDrawerUI();
      String      location;
      
      switch(_parent.getOrientation())
      {
        case SwingConstants.LEFT:
          location = BorderLayout.WEST;
          break;
        case SwingConstants.BOTTOM:
          location = BorderLayout.SOUTH;
          break;
        case SwingConstants.TOP:
          location = BorderLayout.NORTH;
          break;
        default:
          location = BorderLayout.EAST;
          break;
      }

      // Go get the UI
      _button = drawerUi.getPopUpArrowButton(_parent);
      
      // Whenever the popup  is pressed, close up shop again
      _button.addActionListener(new ActionListener()
          {
            public void actionPerformed(
              ActionEvent e)
            {
              // Request the close
              close();
            }
          });

      // Insert the close button
      _content.add(_button, location);
      _content.setBorder(drawerUi.getDrawerBorder(_parent));
    }
  }

  // Fill up our buffer with a facsimile of the content -- if possible
  private void _fillBuffer()
  {
    JComponent  content      = _content;
    Image       offscreen =  _offscreen;
    Graphics    g;


    if(offscreen != null)
      offscreen.flush();

    Dimension   size    = content.getSize();
    int         width   = size.width;
    int         height  = size.height;
    offscreen = content.createImage(width, height);
    _offscreen = offscreen;
    if(offscreen != null)
    {
      g = offscreen.getGraphics();
      
      // Clear the graphics
      g.setColor(content.getBackground());
      g.fillRect(0, 0, width, height);
      
      g.setClip(0, 0, width, height);
      
      // Has to be in sync with us -- not paintComponents which skips painting us
      g.setColor(content.getForeground());
      g.setFont(content.getFont());
      
      // Normal paint by contrast without considering layout from components...
      content.paint(g);
      g.dispose();
    }
  }

  private class Slide
    implements Task
  {
    private int _count;

    //
    // Implementation: when we get called back, our 'count' variable
    // will indicate how long it has been since the last tick, the top level
    // class will decide if we get another tick scheduled!
    //
    public void runTask(TaskEvent event)
    {
      // Call the method that essentially takes a tick
      if(slideOnceMore(_count))
      {
        // Ok, we're schedulable after another tick...
        _count = 1 + (int) event.getTimeDelta();
        _sTaskScheduler.schedule(this, 1);
      }
    }
    
    //
    // Fire an initial tick
    //
    public void start()
    {
      // Since we're kicking off the slide now, --just-- take a 1 ms to advance
      _count = 1;
      _sTaskScheduler.schedule(this, 1);
    }
    
    public void cancel()
    {
      _sTaskScheduler.cancel(this);
    }
  }

  // This is the best one to set with, and can be replaced between instances!
  static TaskScheduler       _sTaskScheduler =
                               TaskScheduler.getDefaultTaskScheduler();


  // We expect the animation to take this long
  private static final int   _SLIDE_OUT_TIME   = 200;

  // Our transient states...
  private static final int   _STATE_CLOSED     = 0;
  private static final int   _STATE_OPENING    = 1;
  private static final int   _STATE_OPEN       = 2;

  // Components we keep a reference to us...
  private           Drawer      _parent;
  private           JComponent  _content;

  // Transient fields which help us manage the drop-down
  private transient int             _state;
  private transient Slide           _slide;
  private transient int             _slidingPos;
  private transient int             _multiplier;
  private transient boolean         _horizontal;
  private transient Image           _offscreen;

  // Our close button, recreated as our LAF changes...
  private transient JButton         _button;
}
