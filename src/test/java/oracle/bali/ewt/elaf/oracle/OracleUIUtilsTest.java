/*
 * Switches Swing to OracleLookAndFeel and checks that EWT components then get the matching EWT
 * delegates and color-scheme colors. Each test sets the look and feel, builds components on the
 * event thread through invokeAndWait, and then inspects UIManager defaults, pixels drawn into
 * small images and the component tree. The @After method puts Metal back so that each later test
 * starts from a known look and feel.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.ewt.wizard.Wizard;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OracleUIUtilsTest
{
  @After
  public void restoreMetal() throws Exception
  {
    UIManager.setLookAndFeel(new MetalLookAndFeel());
  }

  @Test
  public void oracleSwingLookAndFeelBringsTheOracleEWTOne() throws Exception
  {
    UIManager.setLookAndFeel(new OracleLookAndFeel());
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The LWComponent is created only for its side effect; the assertion after it expects the
        // EWTWizardUI default to be registered by then.
        new LWComponent();
      }
    });
    assertEquals("oracle.bali.ewt.elaf.oracle.OracleEWTWizardUI",
                 UIManager.get("EWTWizardUI"));

    // gray 153 takes the scheme's defining color, gray 128 stays
    Image image = (Image)OracleUIUtils.cImageInst(null, null,
                                                  "grayLevels.gif");
    // The GIF is drawn into a 2 by 1 RGB buffer so that its two pixels can be read back with
    // getRGB.
    BufferedImage pixels = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
    pixels.getGraphics().drawImage(image, 0, 0, null);
    assertEquals(OracleLookAndFeel.getColorScheme().getDefiningColor().getRGB(),
                 pixels.getRGB(0, 0));
    assertEquals(0xFF808080, pixels.getRGB(1, 0));
  }

  @Test
  public void shuttleAndWizardUseTheOracleEWTDelegates() throws Exception
  {
    UIManager.setLookAndFeel(new OracleLookAndFeel());
    // A two-slot array lets the anonymous Runnable hand the components it builds on the event
    // thread back to the calling thread.
    final Object[] made = new Object[2];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        made[0] = new Shuttle();
        made[1] = new Wizard();
      }
    });

    // the arrow icons of the shuttle's buttons are colorized with the scheme
    Icon icon = _findButtonIcon((Shuttle)made[0]);
    // The buffer is sized to the icon, and the pixel at (0, 0) is compared with the scheme's
    // defining color.
    BufferedImage pixels = new BufferedImage(icon.getIconWidth(),
                                             icon.getIconHeight(),
                                             BufferedImage.TYPE_INT_RGB);
    icon.paintIcon(null, pixels.getGraphics(), 0, 0);
    assertEquals(OracleLookAndFeel.getColorScheme().getDefiningColor().getRGB(),
                 pixels.getRGB(0, 0));

    // the wizard's page area gets the gray pane border
    Wizard wizard = (Wizard)made[1];
    // Takes the wizard's second child as its page area, so this check depends on the wizard's
    // child order.
    JComponent pages = (JComponent)wizard.getComponent(1);
    assertTrue(pages.getBorder() instanceof BorderAdapter);
    assertEquals(UIManager.getColor("EWTGrayPane.background"),
                 pages.getBackground());
  }

  /**
   * Depth-first search for the first AbstractButton with a non-null icon. A button without an icon
   * is still searched into, since it is a Container. Returns null when nothing matches, which the
   * caller would then hit at getIconWidth.
   */
  private static Icon _findButtonIcon(Container container)
  {
    for (int i = 0; i < container.getComponentCount(); i++)
    {
      Component child = container.getComponent(i);
      if ((child instanceof AbstractButton) &&
          (((AbstractButton)child).getIcon() != null))
        return ((AbstractButton)child).getIcon();

      if (child instanceof Container)
      {
        Icon icon = _findButtonIcon((Container)child);
        if (icon != null)
          return icon;
      }
    }

    return null;
  }
}
