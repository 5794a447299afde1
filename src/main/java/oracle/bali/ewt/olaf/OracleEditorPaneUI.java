/*
 * Editor pane UI whose only change from the basic UI is that it installs an OracleCaret.
 */
package oracle.bali.ewt.olaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;
import javax.swing.text.Caret;

/**
 * OracleEditorPaneUI
 */
public class OracleEditorPaneUI extends BasicEditorPaneUI
{
  public static ComponentUI createUI(JComponent c)
  {
    return new OracleEditorPaneUI();
  }

  protected Caret createCaret()
  {
    return new OracleCaret();
  }
}
