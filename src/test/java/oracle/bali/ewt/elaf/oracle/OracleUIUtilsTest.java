package oracle.bali.ewt.elaf.oracle;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.olaf.OracleLookAndFeel;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
        new LWComponent();
      }
    });
    assertEquals("oracle.bali.ewt.elaf.oracle.OracleEWTWizardUI",
                 UIManager.get("EWTWizardUI"));

    // gray 153 takes the scheme's defining color, gray 128 stays
    Image image = (Image)OracleUIUtils.cImageInst(null, null,
                                                  "grayLevels.gif");
    BufferedImage pixels = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
    pixels.getGraphics().drawImage(image, 0, 0, null);
    assertEquals(OracleLookAndFeel.getColorScheme().getDefiningColor().getRGB(),
                 pixels.getRGB(0, 0));
    assertEquals(0xFF808080, pixels.getRGB(1, 0));
  }
}
