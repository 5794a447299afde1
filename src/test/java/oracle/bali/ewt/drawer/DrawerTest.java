/*
 * Exercises a Drawer placed in a toolbar in a visible frame: opening it puts a DrawerPopup in the
 * frame's POPUP_LAYER, which the tests inspect for placement, closing, content changes and the
 * slide animation. Every Swing call runs on the event thread through _run, which returns the
 * result or rethrows the failure on the test thread, while _waitFor repeats a check there until it
 * holds or five seconds pass. Frame, drawer and content are static fields that setUp rebuilds
 * before each test and tearDown disposes.
 */
package oracle.bali.ewt.drawer;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DrawerTest
{
  @Before
  public void setUp() throws Exception
  {
    _run(() ->
    {
      _content = new JLabel("Drawer content");
      _drawer = new Drawer(_content);
      _drawer.setText("D");
      JToolBar bar = new JToolBar();
      bar.add(_drawer);
      _frame = new JFrame();
      // GridBagLayout with default constraints centres the toolbar in the 600 by 600 frame,
      // leaving room for the popup on every side.
      _frame.getContentPane().setLayout(new GridBagLayout());
      _frame.getContentPane().add(bar);
      _frame.setSize(600, 600);
      _frame.setVisible(true);
      return null;
    });
    // Once active, the frame no longer sends the events that close drawers
    _waitFor(() -> _frame.isActive());
  }

  @After
  public void tearDown() throws Exception
  {
    _run(() ->
    {
      _frame.dispose();
      return null;
    });
  }

  @Test
  public void slidesOutOnItsSideAndClosesEachWay() throws Exception
  {
    int[] sides = {SwingConstants.TOP, SwingConstants.LEFT,
                   SwingConstants.BOTTOM, SwingConstants.RIGHT};
    // Index i also picks how the drawer closes: 0 and 3 click the drawer, 1 calls closePopup and 2
    // clicks the popup's arrow button; LEFT is opened with setOpen and the other sides by a click.
    for (int i = 0; i < sides.length; i++)
    {
      final int side = sides[i];
      final int way = i;
      _run(() ->
      {
        _drawer.setOrientation(side);
        return null;
      });
      _run(() ->
      {
        if (side == SwingConstants.LEFT)
          _drawer.setOpen(true);
        else
          _drawer.doClick(0);
        return null;
      });
      // Waits until the slide has ended with the whole content inside the popup.
      _waitFor(() -> _getPopup().getBounds().contains(_bounds(_content)));

      _run(() ->
      {
        assertTrue(_drawer.isOpen());
        Rectangle button = _bounds(_drawer);
        Rectangle content = _bounds(_content);
        boolean outside;
        // The content must lie wholly beyond the button's edge on that side; for TOP, the
        // content's bottom must be at or above the button's top.
        if (side == SwingConstants.TOP)
          outside = content.y + content.height <= button.y;
        else if (side == SwingConstants.LEFT)
          outside = content.x + content.width <= button.x;
        else if (side == SwingConstants.BOTTOM)
          outside = content.y >= button.y + button.height;
        else
          outside = content.x >= button.x + button.width;
        assertTrue("side " + side, outside);

        if (way == 1)
          _drawer.closePopup();
        else if (way == 2)
          _getArrowButton().doClick(0);
        else
          _drawer.doClick(0);
        assertFalse(_drawer.isOpen());
        // Closing also removes the popup from the POPUP_LAYER.
        assertEquals(0, _frame.getLayeredPane().getComponentCountInLayer(
                          JLayeredPane.POPUP_LAYER));
        return null;
      });
    }
  }

  @Test
  public void rejectsOtherOrientationsAndContentChangeWhileOpen()
    throws Exception
  {
    _run(() ->
    {
      // 0, 5 and CENTER must all be refused, while the four sides used above are accepted.
      for (int orientation : new int[]{0, 5, SwingConstants.CENTER})
      {
        try
        {
          _drawer.setOrientation(orientation);
          fail("orientation " + orientation);
        }
        catch (IllegalArgumentException e)
        {
        }
      }

      _drawer.setOpen(true);
      try
      {
        // Content cannot be swapped while the drawer is open, and the failed attempt keeps the
        // original content.
        _drawer.setContent(new JLabel());
        fail();
      }
      catch (IllegalStateException e)
      {
      }
      assertEquals(_content, _drawer.getContent());
      return null;
    });
  }

  @Test
  public void contentChangesKeepTheArrowButton() throws Exception
  {
    _run(() ->
    {
      // The frame's layout has already put the arrow button in place
      JLabel other = new JLabel("Other content");
      _drawer.setContent(other);
      _drawer.setContent(_content);
      _drawer.setOpen(true);
      // The label that was swapped out is detached from the drawer, and the arrow button still
      // closes it.
      assertNull(other.getParent());
      _getArrowButton().doClick(0);
      assertFalse(_drawer.isOpen());
      return null;
    });
  }

  @Test
  public void repaintDuringSlideShowsImageAndCloseStopsSlide()
    throws Exception
  {
    _run(() ->
    {
      // The slide advances on the event thread, so it is still at its start
      _drawer.setOpen(true);
      DrawerPopup popup = _getPopup();
      BufferedImage image = new BufferedImage(popup.getWidth(),
                                              popup.getHeight(),
                                              BufferedImage.TYPE_INT_ARGB);
      popup.paint(image.getGraphics());
      // A nonzero alpha at pixel (1,1) shows that the slide image was drawn before the first tick.
      assertTrue("slide image painted", (image.getRGB(1, 1) >>> 24) != 0);

      _drawer.setOpen(false);
      // A tick already under way when the close came
      popup.slideOnceMore(1000);
      return null;
    });

    // Long past the end of a slide left running after the close
    Thread.sleep(500);
    _run(() ->
    {
      assertFalse(_drawer.isOpen());
      _drawer.doClick(0);
      // The late step must not leave the popup at its end position, so a fresh click starts the
      // slide from the beginning again.
      assertFalse("slides again", _getPopup().getBounds().contains(
                                    _bounds(_content)));
      return null;
    });
    _waitFor(() -> _getPopup().getBounds().contains(_bounds(_content)));
  }

  private static DrawerPopup _getPopup()
  {
    Component[] popups = _frame.getLayeredPane().getComponentsInLayer(
                           JLayeredPane.POPUP_LAYER);
    // Exactly one popup is expected in the layer.
    assertEquals(1, popups.length);
    return (DrawerPopup)popups[0];
  }

  private static JButton _getArrowButton()
  {
    // The arrow button is the first JButton directly inside the popup's first child.
    JComponent panel = (JComponent)_getPopup().getComponent(0);
    for (Component c : panel.getComponents())
    {
      if (c instanceof JButton)
        return (JButton)c;
    }
    throw new AssertionError("no arrow button");
  }

  // The bounds of a component in the layered pane
  private static Rectangle _bounds(Component c)
  {
    // Converts to layered-pane coordinates so the result can be compared with the popup's own
    // bounds there.
    return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(),
                                           _frame.getLayeredPane());
  }

  private static <T> T _run(Callable<T> task) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
    // Everything thrown on the event thread, including failed assertions, is caught there and
    // rethrown on the calling thread, so invokeAndWait never wraps it.
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        result.set(task.call());
      }
      catch (Throwable t)
      {
        failure.set(t);
      }
    });
    // Exceptions are rethrown as they are; any other throwable is an Error.
    if (failure.get() instanceof Exception)
      throw (Exception)failure.get();
    if (failure.get() != null)
      throw (Error)failure.get();
    return result.get();
  }

  private static void _waitFor(Callable<Boolean> condition) throws Exception
  {
    // Each check is a separate event-thread call made 10 ms apart, so the slide can advance
    // between checks.
    long end = System.currentTimeMillis() + 5000;
    while (!_run(condition))
    {
      if (System.currentTimeMillis() > end)
        fail("timed out");
      Thread.sleep(10);
    }
  }

  /**
   * Static fields shared by the lambdas and helpers; setUp replaces them before each test.
   */
  private static JFrame _frame;
  private static Drawer _drawer;
  private static JLabel _content;
}
