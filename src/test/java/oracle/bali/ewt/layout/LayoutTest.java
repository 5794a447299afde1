/*
 * Checks three EWT layout managers on Swing containers whose children come from _fixed, which pins
 * the preferred and minimum sizes to one value and the maximum to another. Each test adds
 * children, sizes the container, calls doLayout and compares bounds, then checks reported sizes
 * and the calls each layout rejects.
 */
package oracle.bali.ewt.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import oracle.bali.ewt.LWComponent;

import org.junit.Test;

public class LayoutTest
{
  @Test
  public void flipToComponentShowsOneCardFillingTheContainer()
  {
    LWComponent deck = new LWComponent();
    // flipToComponent below is given only the card, not the deck; a card without a parent is
    // rejected.
    deck.setLayout(NamelessCardLayout.getLayoutManager());
    Component first = _fixed(10, 10, 10, 10);
    Component second = _fixed(30, 20, 30, 20);
    deck.add(first);
    deck.add(second);

    // 30 by 20 is the second card's size, the larger of the two cards in both directions.
    assertEquals(new Dimension(30, 20), deck.getPreferredSize());

    deck.setSize(50, 40);
    NamelessCardLayout.flipToComponent(second);
    deck.doLayout();

    assertFalse(first.isVisible());
    assertTrue(second.isVisible());
    assertEquals(new Rectangle(0, 0, 50, 40), second.getBounds());

    try
    {
      NamelessCardLayout.flipToComponent(new JPanel());
      fail();
    }
    catch (IllegalArgumentException e)
    {
      // a component without a parent has no cards to flip
    }
  }

  @Test
  public void preferredGridLaysOutAtPreferredSizesAndStretches()
  {
    JPanel panel = new JPanel();
    PreferredGridLayout layout =
      new PreferredGridLayout(panel, 2, 2, 5, 3, 1, 1);
    panel.setLayout(layout);
    Component a = _fixed(10, 10, 20, 50);
    Component b = _fixed(30, 15, 40, 60);
    Component c = _fixed(20, 5, 25, 70);
    Component d = _fixed(5, 8, 100, 80);
    panel.add(a);
    panel.add(b);
    panel.add(c);
    panel.add(d);

    // columns 20 and 30 wide, rows 15 and 8 high, plus the gaps
    assertEquals(new Dimension(55, 26), panel.getPreferredSize());

    // The extra 20 pixels of width all go to column 1 (30 to 50), and the extra 10 of height to
    // row 1 (8 to 18). Column 0 and row 0 keep their preferred 20 and 15, and the gaps of 5 and 3
    // put b at x 25 and c at y 18.
    panel.setSize(75, 36);
    panel.doLayout();
    assertEquals(new Rectangle(0, 0, 20, 15), a.getBounds());
    assertEquals(new Rectangle(25, 0, 50, 15), b.getBounds());
    assertEquals(new Rectangle(0, 18, 20, 18), c.getBounds());
    assertEquals(new Rectangle(25, 18, 50, 18), d.getBounds());

    // fixed rows and columns give their smallest preferred size, the
    // stretch row and column the smallest maximum size in them
    Dimension maximum = layout.maximumLayoutSize(panel);
    // Column 0 gives a's preferred width of 10, below c's 20; column 1 gives b's maximum width of
    // 40, below d's 100. Row 0 gives a's preferred height of 10, and row 1 gives c's maximum
    // height of 70.
    assertEquals(new Dimension(10 + 5 + 40, 10 + 3 + 70), maximum);
  }

  @Test
  public void preferredGridRejectsBadUse()
  {
    JPanel panel = new JPanel();
    // This constructor ties the layout to panel, so asking about any other container throws.
    PreferredGridLayout layout = new PreferredGridLayout(panel);
    try
    {
      layout.preferredLayoutSize(new JPanel());
      fail();
    }
    catch (IllegalStateException e)
    {
      // one layout, one container
    }

    try
    {
      // Whichever of the two calls throws, the catch accepts it.
      layout.setColumnCount(0);
      layout.setRowCount(0);
      fail();
    }
    catch (IllegalArgumentException e)
    {
      // rows and columns can't both be unlimited
    }
  }

  @Test
  public void maximumBorderLayoutReportsTheMaximumOfItsChildren()
  {
    JPanel panel = new JPanel();
    MaximumBorderLayout layout = new MaximumBorderLayout(2, 4);
    panel.setLayout(layout);
    Component center = _fixed(10, 10, 100, 100);
    Component north = _fixed(10, 10, 300, 20);
    Component east = _fixed(10, 10, 50, 200);
    panel.add(center, BorderLayout.CENTER);
    panel.add(north, BorderLayout.NORTH);
    panel.add(east, BorderLayout.EAST);

    // The bounds show a horizontal gap of 2 (center ends at 88, east starts at 90) and a vertical
    // gap of 4 (north ends at 10, center starts at 14).
    panel.setSize(100, 60);
    panel.doLayout();
    assertEquals(new Rectangle(0, 0, 100, 10), north.getBounds());
    assertEquals(new Rectangle(0, 14, 88, 46), center.getBounds());
    assertEquals(new Rectangle(90, 14, 10, 46), east.getBounds());

    // Width is center's 100 plus the gap of 2 plus east's 50, and north's 300 does not widen it.
    // Height is north's 20 plus the gap of 4 plus center's 100, the smaller of center's 100 and
    // east's 200.
    assertEquals(new Dimension(152, 124), panel.getMaximumSize());

    // a removed center no longer limits the maximum size
    panel.remove(center);
    // Without center, the width is 2 plus east's 50, and the height is 20 plus 4 plus east's 200.
    assertEquals(new Dimension(52, 224), layout.maximumLayoutSize(panel));
  }

  private static Component _fixed(int width, int height,
                                  int maxWidth, int maxHeight)
  {
    JPanel component = new JPanel();
    component.setPreferredSize(new Dimension(width, height));
    component.setMinimumSize(new Dimension(width, height));
    component.setMaximumSize(new Dimension(maxWidth, maxHeight));
    return component;
  }
}
