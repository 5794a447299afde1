/*
 * Tests LWComponent in five areas: installing the EWT look-and-feel defaults, filling its
 * background with the fill painter, holding back repaints while frozen, choosing its alignment
 * from the component orientation, and building a print paint context. The repaint test puts a
 * recording RepaintManager in place, and restoreRepaintManager puts back the default one after
 * every test so that later tests still paint normally.
 */
package oracle.bali.ewt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;

import org.junit.After;
import org.junit.Test;

public class LWComponentTest
{
  @After
  public void restoreRepaintManager()
  {
    // Passing null makes Swing create its default manager again; without this the recording
    // manager from the frozen-repaint test would stay current.
    RepaintManager.setCurrentManager(null);
  }

  @Test
  public void installsTheEWTDefaultsOncePerSwingLookAndFeel() throws Exception
  {
    // A new Metal look and feel brings a new defaults table, so the first LWComponent has to add
    // the EWT entries to it.
    UIManager.setLookAndFeel(new MetalLookAndFeel());
    new LWComponent();
    assertEquals("oracle.bali.ewt.elaf.EWTWizardUI",
                 UIManager.get("EWTWizardUI"));
    assertEquals(UIManager.getColor("textInactiveText"),
                 UIManager.getColor(LookAndFeel.CONTROL_INACTIVE_TEXT));

    // a second component finds the defaults installed and leaves them
    UIManager.getLookAndFeelDefaults().put("EWTWizardUI", null);
    // The entry was removed by hand, so this assert fails if a second component installs the
    // defaults again on the same table.
    new LWComponent();
    assertNull(UIManager.get("EWTWizardUI"));

    // a new set of Swing defaults gets the EWT defaults again
    UIManager.setLookAndFeel(new MetalLookAndFeel());
    // The defaults table is new again, so installing happens once per table and not once per run.
    new LWComponent();
    assertEquals("oracle.bali.ewt.elaf.EWTWizardUI",
                 UIManager.get("EWTWizardUI"));
  }

  @Test
  public void fillPainterPaintsTheWholeBackground()
  {
    LWComponent component = new LWComponent();
    component.setSize(20, 10);
    // The painter fills whatever rectangle it is given, so red at both corners shows that the fill
    // got the full 20 by 10 bounds.
    component.setFill(new AbstractPainter()
    {
      public Dimension getMinimumSize(PaintContext context)
      {
        return new Dimension();
      }

      public void paint(PaintContext context, Graphics g,
                        int x, int y, int width, int height)
      {
        g.setColor(Color.red);
        g.fillRect(x, y, width, height);
      }
    });

    BufferedImage image = new BufferedImage(20, 10,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    component.paint(g);
    g.dispose();

    assertEquals(Color.red.getRGB(), image.getRGB(0, 0));
    assertEquals(Color.red.getRGB(), image.getRGB(19, 9));
  }

  @Test
  public void frozenRepaintsArePaintedOnceWhenUnfrozen() throws Exception
  {
    // The subclass records each dirty region instead of scheduling a paint, so the test can count
    // the repaints that get through the freeze.
    final List<Rectangle> dirty = new ArrayList<Rectangle>();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        RepaintManager.setCurrentManager(new RepaintManager()
        {
          public void addDirtyRegion(JComponent c, int x, int y,
                                     int w, int h)
          {
            dirty.add(new Rectangle(x, y, w, h));
          }
        });

        LWComponent parent = new LWComponent();
        LWComponent child = new LWComponent();
        parent.setSize(100, 100);
        parent.add(child);
        child.setBounds(10, 10, 50, 50);

        // Freezing twice nests, so the first unfreeze must not flush anything.
        parent.freezeRepaints();
        parent.freezeRepaints();
        // The child sits at (10, 10), so its (0, 0, 5, 5) becomes (10, 10, 5, 5) in the parent;
        // joined with the parent's (30, 30, 10, 10) this gives (10, 10, 30, 30).
        child.repaint(0, 0, 5, 5);
        parent.repaint(30, 30, 10, 10);
        parent.unfreezeRepaints();
        assertTrue(dirty.isEmpty());

        parent.unfreezeRepaints();
      }
    });

    // Only the outer unfreeze flushes, and it sends both frozen repaints as one region.
    assertEquals(1, dirty.size());
    assertEquals(new Rectangle(10, 10, 30, 30), dirty.get(0));
  }

  @Test
  public void actualAlignmentFollowsTheReadingDirection()
  {
    LWComponent component = new LWComponent();
    assertEquals(1, component.getActualAlignment());

    component.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    // Right-to-left orientation changes the default value from 1 to 2, and an explicit
    // setAlignment value wins over the orientation.
    assertEquals(2, component.getActualAlignment());

    component.setAlignment(3);
    assertEquals(3, component.getActualAlignment());
  }

  @Test
  public void printPaintContextNeedsAGraphics()
  {
    LWComponent component = new LWComponent();
    try
    {
      // A null Graphics is rejected with IllegalArgumentException.
      component.getPrintPaintContext(null);
      fail();
    }
    catch (IllegalArgumentException e)
    {
      // expected
    }

    component.setEnabled(false);
    Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
                   .getGraphics();
    PaintContext context = component.getPrintPaintContext(g);
    // The component was disabled before the context was built, yet the print context still reports
    // paint state 0.
    assertEquals(0, context.getPaintState());
    assertEquals(component, context.getComponent());
    // The expected rectangle keeps the 80 by 50 size, and its y of 100 is 2 times the height of
    // 50.
    assertEquals(new Rectangle(0, 100, 80, 50),
                 component.getPageBounds(context, null, 80, 50, 2, 1));
    g.dispose();
  }
}
