/*
 * Wizard look through one eagerly created shared instance. updateContentUI gives a content pane
 * the border and background registered under the "EWTGrayPane" keys.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTWizardUI;

public class OracleEWTWizardUI extends EWTWizardUI
{
  public void updateContentUI(JComponent content)
  {
    // Read from UIManager on each call, so values changed in UIManager apply the next time this
    // runs.
    content.setBorder(UIManager.getBorder("EWTGrayPane.border"));
    content.setBackground(UIManager.getColor("EWTGrayPane.background"));
  }

  public static ComponentUI createUI(JComponent c) 
  {
      return _sInstance;
  }
  
  private OracleEWTWizardUI()
  {
    
  }
  
  private static OracleEWTWizardUI _sInstance = new OracleEWTWizardUI();
}
