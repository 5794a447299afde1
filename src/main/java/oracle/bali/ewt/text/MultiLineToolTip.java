/*
 * Shows tool tip text through a MultiLineLabel child that is created on first use and fills the
 * tip under a BorderLayout. Tip text and wrapper calls are forwarded to that label. The preferred
 * and minimum sizes come from the layout, so they follow the label. The tip itself only paints its
 * background.
 */
package oracle.bali.ewt.text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Locale;

import javax.swing.JToolTip;

import oracle.bali.ewt.plaf.UIUtils;
import oracle.bali.ewt.util.LocaleUtils;

/**
 * A multi-line tool tip.
 */
public class MultiLineToolTip extends JToolTip
{
  public MultiLineToolTip()
  {
  }
  
  public void setTextWrapper(
    TextWrapper wrapper
    )
  {
    _getLabel().setTextWrapper(wrapper);
  }
  
  
  public TextWrapper getTextWrapper()
  {
    return _getLabel().getTextWrapper();
  }


  public void updateUI()
  {
    super.updateUI();
    
    MultiLineLabel label = _getLabel();
    // JToolTip's constructor calls this method, so the label is created there; _label has no
    // initializer, so it stays set afterwards. Null colors and font make the label inherit the
    // tip's own.
    label.setForeground(null);
    label.setBackground(null);
    label.setFont(null);
  }


  public void setTipText(String tipText)
  {
    _getLabel().setText(tipText);
    super.setTipText(tipText);
  }


  public Locale getLocale()
  {
    return(LocaleUtils.getDefaultableLocale(getComponent()));
  }
  

  public Dimension getPreferredSize()
  {
    synchronized(getTreeLock())
    {
      return(getLayout().preferredLayoutSize(this));
    }
  }


  public Dimension getMinimumSize()
  {
    synchronized(getTreeLock())
    {
      return(getLayout().minimumLayoutSize(this));
    }
  }


  protected void paintComponent(Graphics g)
  {
    UIUtils.fillBackground(g, this);
  }


  // ---- Overridable methods ------------------------------------------

  protected MultiLineLabel createMultiLineLabel()
  {
    return(new MultiLineLabel(WordWrapper.getTextWrapper(), null));
  }


  private MultiLineLabel _getLabel()
  {
    if (_label == null)
    {
      // Subclasses can supply a different label by overriding createMultiLineLabel.
      _label = createMultiLineLabel();
      setLayout(new BorderLayout());
      add(_label, BorderLayout.CENTER);
    }
    
    return(_label);
  }


  // ---- Private data members -----------------------------------------

  private MultiLineLabel     _label;
}
