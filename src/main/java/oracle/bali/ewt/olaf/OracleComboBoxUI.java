package oracle.bali.ewt.olaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.graphics.SynthesizingImageSet;
import oracle.bali.ewt.painter.JPaintContext;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.util.ImmInsets;

public class OracleComboBoxUI extends BasicComboBoxUI
  implements FocusListener
{
  private OracleComboBoxUI()
  {
  }

  public void installUI(JComponent c)
  {
    super.installUI(c);
    c.setOpaque(false);
    c.setBorder(_sBorder);
    OracleUIUtils.putPaintContext(c, new PaintCtxt(c));
    _setEditableColors();
    _updateButton(false);
  }

   public void uninstallUI(JComponent c)
  {
    super.uninstallUI(c);
    c.setOpaque(true);
    c.setBorder(null);
    OracleUIUtils.removePaintContext(c);
  };

  public static Object instantiate(UIDefaults defaults, Object key,
                                   String type)
  {
    if (key.equals("ComboBox.arrowSet"))
    {
      return new SynthesizingImageSet(
        OracleUIUtils.getColorizedImage("choice.gif",
                               OracleUIUtils.getColorScheme()),
                               1);
    }
    else
    {
      return null;
    }
  }

   protected void uninstallComponents()
  {
    super.uninstallComponents();

    _button = null;
  };

   protected void configureEditor()
  {
    super.configureEditor();

    editor.addFocusListener(this);

    // Sync up with our enabled bit:
    editor.setEnabled(comboBox.isEnabled());

    // The editor should also navigate the box selection:
    if (keyListener != null)
    {
      editor.addKeyListener(keyListener);
    }

    _setEditableColors();
    _hackTextField();
  }

   protected void unconfigureEditor()
  {
    super.unconfigureEditor();
    editor.removeFocusListener(this);

    // We were listening for navigating,
    // stop listening now:
    if (keyListener != null)
    {
      editor.removeKeyListener(keyListener);
    }

    _unhackTextField();
  }

  public void focusGained(FocusEvent e)
  {
    if ((e.getSource() == editor) &&
        (editor instanceof JTextComponent))
    {
      // Select the editor's contents.
      ((JTextComponent)editor).selectAll();
    }
  }

  public void focusLost(FocusEvent e)
  {
    if (!e.isTemporary())
      getComboBox().hidePopup();
  }

  // ---- Layout ------------------------------------------------------

  private class Layout extends BasicComboBoxUI.ComboBoxLayoutManager
  {
   public void layoutContainer(Container parent)
    {
      layoutComboBox(parent, this);
    }
    public void superLayout(Container parent)
    {
      super.layoutContainer(parent);
    }
  }

  void layoutComboBox(Container parent, Layout layout)
  {
    if (comboBox.isEditable())
    {
      // In the editable case the editor covers the value area, so only
      // the arrow button and the editor are laid out here.

      JComboBox cb = (JComboBox)parent;
      int cbWidth = cb.getWidth();
      int cbHeight = cb.getHeight();

      Insets insets = getInsets();
      int buttonHeight = cbHeight - (insets.top + insets.bottom);
      int buttonWidth = arrowButton.getPreferredSize().width;
      if (arrowButton != null)
      {
        arrowButton.setBounds(cbWidth - (insets.right + buttonWidth),
                              insets.top, buttonWidth, buttonHeight);
      }

      if (editor != null)
      {
        editor.setBounds(rectangleForCurrentValue());
      }
    }
    else
    {
      // The arrow button covers the whole non-editable combo box
      if (arrowButton != null)
      {
        Insets insets = comboBox.getInsets();
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();

        arrowButton.setBounds(insets.left, insets.top,
                              width - (insets.left + insets.right),
                              height - (insets.top + insets.bottom));
      }
    }
  }

  // ---- Miscellaneous -----------------------------------------------

  protected Dimension getDisplaySize()
  {
    return _addOracleInsets(super.getDisplaySize());
  };

  JComboBox getComboBox()
  {
    return comboBox;
  }

  JButton getArrowButton()
  {
    return arrowButton;
  }

  Component getEditor()
  {
    return editor;
  }

  ComboPopup getPopup()
  {
    return popup;
  }

  protected JButton createArrowButton()
  {
    if (_button == null)
    {
      _button = new OracleComboBoxButton(comboBox, currentValuePane);
      _button.setIconOnly(comboBox.isEditable());
    }
    return _button;
  };

  private Dimension _addStandardInsets(Dimension d)
  {
    // Add in our insets.
    //  - Mirror the renderer size in the margins
    //  - Double the insets on the right to match the margin

    Insets insets = getInsets();

    // This is otherwise known as the width of the renderer
    int modifyWidth = d.height - (insets.top + insets.bottom);

    // Left inset is simple
    d.width += insets.left;

    // Right inset is renderer width (once from hack, once from
    // regular right inset)
    d.width += modifyWidth;
    d.width += insets.right;

    return d;
  }

  private int _getColumnWidth()
  {
    if (_columnWidth == 0)
    {
      _columnWidth = editor.getFontMetrics(editor.getFont()).
                      charWidth('m');
    }

    return _columnWidth;
  }

  private Dimension _addOracleInsets(Dimension d)
  {
    // Add extra pixels for any selection padding
    //  - Take the renderer border into account with the -4

    ImmInsets insets = OracleFocusPainter.getFocusInsets();
    d.width += insets.left + insets.right;
    d.height += insets.top + insets.bottom;
    d.height -= 4;

    return d;
  }

  private int _getWidthForColumns(int columns)
  {
    int width;

    if (!comboBox.isEditable())
    {
      // !!! it might be more efficient to pool the following three objects:
      StringBuffer buff = new StringBuffer(columns);
      for (int i = 0; i < columns; i++)
        buff.append("m");
      String computationString = buff.toString();

      Component renderer = comboBox.getRenderer().
        getListCellRendererComponent(listBox, computationString, -1, false, false);
      currentValuePane.add(renderer);
      renderer.setFont(comboBox.getFont());
      width = renderer.getPreferredSize().width;
      currentValuePane.remove(renderer);
    }
    else
    {
      width = columns * _getColumnWidth();
    }

    return width;
  }

  private void _dirtyMinimumSize()
  {
    // Clear the min/max/pref.
    // !!! should inform layout that we're dirty, right?
    isMinimumSizeDirty = true;
  }

  private void _setEditableColors()
  {
    UIDefaults defaults = OracleUIUtils.getUIDefaults(comboBox);

    if (editor != null)
    {
      if (editor instanceof JComponent)
      {
        ((JComponent)editor).setOpaque(true);
      }
      editor.setBackground(
        comboBox.isEnabled() ?
                new ColorUIResource(defaults.getColor("text")) :
                new ColorUIResource(defaults.getColor("control")));
    }

    if (popup != null)
    {
      // !!! If popup actually edits, we may need to
      //     apply similar editing coloring behaviors to it.
      popup.getList().setBackground(
        comboBox.isEditable() ?
                new ColorUIResource(defaults.getColor("text")) :
                new ColorUIResource(defaults.getColor("control")));
    }    
  }
  
  // Manages updating if the combo box button is enabled
  private void _updateButton(boolean forceClose)
  {
    // FIXME:  Watch for changes to the items in the combobox when it's
    // disabled, and close popup on changes
    arrowButton.setEnabled(comboBox.isEnabled() && 
      ((comboBox.getItemCount() > 1) ||
       ((comboBox.getItemCount() == 1) &&
       (comboBox.getSelectedItem() != comboBox.getItemAt(0)))));
     // If requested, make sure the dropdown is closed
     if (forceClose)
       getComboBox().setPopupVisible(false);
  }
  

  // ---- Inner Classes -----------------------------------------------

  private class PaintCtxt extends JPaintContext
  {
    public PaintCtxt(JComponent comp)
    {
      super(comp);
    }

    public int getPaintState()
    {
      int state = super.getPaintState();

      // Paint as pressed while the popup is showing
      if (getComboBox().isPopupVisible())
        state |= 2;

      return state;
    };
  }

  static class OracleComboTextField extends JTextField
  {
    public OracleComboTextField(OracleComboBoxUI ui, String s, int cols)
    {
      super(s, cols);
      _ui = ui;
      setOpaque(true);
    }

    public void setBorder(Border b)
    {
      // NoOp => absorb any calls to set the border
    }

    public void setOpaque(boolean opaque)
    {
      // Prevent the opaque from getting changed to false. The opaque
      // has to be true for the background to show up correctly.
      if (opaque)
      {
        super.setOpaque(opaque);
      }
    }

    private final OracleComboBoxUI _ui;
  }

  private static class OracleComboBoxEditor extends BasicComboBoxEditor
  implements UIResource
  {
    public OracleComboBoxEditor(OracleComboBoxUI ui)
    {
      _ui = ui;

      editor = new OracleComboTextField(ui, "", 9);

      editor.addFocusListener(this);
    }

    private final OracleComboBoxUI _ui;
  }

  public static class OracleKeyHandler extends BasicComboBoxUI.KeyHandler
  {
    public OracleKeyHandler(OracleComboBoxUI ui)
    {
      ui.super();
      _ui = ui;
    }

    public void keyPressed(KeyEvent e)
    {
      JComboBox cb = _ui.getComboBox();
      ComboPopup popup = _ui.getPopup();

      // Convert F4 into a popup anywhere,
      // Alt-Up/Down into popup,
      // and key-presses into keyboard selections

      if ((e.getKeyCode() == KeyEvent.VK_F4) &&
          (e.getModifiers() == 0))
      {
        _ui.getComboBox().setPopupVisible(!popup.isVisible());
        e.consume();
      }
      else if (e.isAltDown() && (e.getKeyCode() != KeyEvent.VK_ALT))
      {
        if ((e.getKeyCode() == KeyEvent.VK_UP) ||
            (e.getKeyCode() == KeyEvent.VK_DOWN))
        {
          _ui.getComboBox().setPopupVisible(!popup.isVisible());
          e.consume();
        }
      }
      else
      {
        if (!cb.isEditable() || popup.isVisible())
        {
          super.keyPressed(e);
        }
      }
    }

    public void keyTyped(KeyEvent e)
    {
      if (_ui.getComboBox().isEditable() && _ui.getPopup().isVisible())
      {
        e.consume();
      }
    }

    private final OracleComboBoxUI _ui;
  }

  protected static class OraclePropertyChangeHandler extends BasicComboBoxUI.PropertyChangeHandler
  {
    protected OraclePropertyChangeHandler(OracleComboBoxUI ui)
    {
      ui.super();
      _ui = ui;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      String propertyName = e.getPropertyName();

      if (propertyName.equals("font"))
      {
        // reset desired column width
        _ui._columnWidth = 0;
      }

      super.propertyChange(e);

      if (propertyName.equals("editable"))
      {

        Component comp = _ui.getArrowButton();
        if (comp instanceof OracleComboBoxButton)
        {
          ((OracleComboBoxButton)comp)
            .setIconOnly(_ui.getComboBox().isEditable());
        }
      }
      else if (propertyName.equals("enabled"))
      {
        // Whenever there is an enabled/disabled change,
        // update the colors and the editor's enabled state:
        _ui._setEditableColors();

        if (_ui.getEditor() != null)
        {
          _ui.getEditor().setEnabled(_ui.getComboBox().isEnabled());
        }
        // Force close if disabling the popup
        _ui._updateButton(true);
      }
      else if ("model".equals(propertyName))      
      {
        // Keep this in sync with the listener associated
        _ui._updateButton(false);      
      }
      // Running with some strange columns.  If we can possibly figure out how
      // to make a type safe interface for this, we should...
      else if (propertyName.equals("maximumColumns") ||
               propertyName.equals("minimumColumns") ||
               propertyName.equals("preferredColumns"))
      {
        _ui._dirtyMinimumSize();
      }
    }

    private final OracleComboBoxUI _ui;
  }

  private static class EnterHack extends KeyAdapter
  {
    private EnterHack(OracleComboBoxUI ui)
    {
      _ui = ui;
    }

    public void keyPressed(KeyEvent event)
    {
      JTextField field = (JTextField)_ui.__getEditor();
      if (event.getKeyCode() == KeyEvent.VK_ENTER)
      {
        if (_ui.__getPopup().isVisible())
        {
          // If lightweight keyboard navigation is on,
          // then set the selected index, since the user
          // probably wants it to be
          if ("Lightweight".equals
              (_ui.__getComboBox().getClientProperty
               ("JComboBox.lightweightKeyboardNavigation")))
          {
            _ui.__getComboBox().setSelectedIndex(
              _ui.__getList().getSelectedIndex());
          }
          event.consume();
        }
        field.postActionEvent();
      }
    }

    private final OracleComboBoxUI _ui;
  }


  private static class ModelListener extends BasicComboBoxUI.ListDataHandler
  {
    private ModelListener(OracleComboBoxUI ui)
    {
      ui.super();
      _ui = ui;
    }

    public void intervalAdded(ListDataEvent e)
    {
      super.intervalAdded(e);
      _ui._updateButton(false);
    }
    public void intervalRemoved(ListDataEvent e)
    {
      super.intervalRemoved(e);
      _ui._updateButton(false);
    }
    public void contentsChanged(ListDataEvent e)
    {
      super.contentsChanged(e);
      _ui._updateButton(false);
    }

    private final OracleComboBoxUI _ui;
  }
  


  // ---- JComboBoxUI overrides ---------------------------------------

  public Dimension getPreferredSize(JComponent c)
  {
    if (isMinimumSizeDirty || _cachedPreferredSize == null)
    {
      Integer  prefCols      = (Integer)c.getClientProperty("preferredColumns");

      if  (prefCols != null)
      {
        Dimension  pref = super.getPreferredSize(c);

        int  cols = prefCols.intValue();

        if (cols > 0)
        {
          int  width = _getWidthForColumns(cols);

          pref.width = width;
        }

        _cachedPreferredSize = _addStandardInsets(pref);
        _cachedPreferredSize = _addOracleInsets(_cachedPreferredSize);

        return new Dimension(_cachedPreferredSize);
      }
    }
    else
    {
      return new Dimension(_cachedPreferredSize);
    }

    return super.getPreferredSize(c);
  }

  public Dimension getMinimumSize(JComponent c)
  {
    if (isMinimumSizeDirty || cachedMinimumSize == null)
    {
      Integer  minCols  = (Integer)c.getClientProperty("minimumColumns");

      if (minCols != null)
      {
        Dimension min = super.getMinimumSize(c);
        int cols = minCols.intValue();

        if (cols > 0)
        {
          int  width = _getWidthForColumns(cols);

          min.width = width;
        }

        cachedMinimumSize = _addStandardInsets(min);
        cachedMinimumSize = _addOracleInsets(cachedMinimumSize);
        return new Dimension(cachedMinimumSize);
      }
    }
    else
    {
      return new Dimension(cachedMinimumSize);
    }

    return super.getMinimumSize(c);
  }

  public Dimension getMaximumSize(JComponent c)
  {
    if (isMinimumSizeDirty || _cachedMaximumSize == null)
    {
      Integer  maxCols = (Integer)c.getClientProperty("maximumColumns");

      if (maxCols != null)
      {
        Dimension  max = super.getMaximumSize(c);

        int  cols = maxCols.intValue();

        if (cols > 0)
        {
          int  width = _getWidthForColumns(cols);

          max.width = width;
        }

        _cachedMaximumSize = _addStandardInsets(max);
        _cachedMaximumSize = _addOracleInsets(_cachedMaximumSize);
        return new Dimension(_cachedMaximumSize);
      }
    }
    else
    {
      return new Dimension(_cachedMaximumSize);
    }

    return super.getMaximumSize(c);
  }

  protected void selectNextPossibleValue() {
    super.selectNextPossibleValue();
  }

  protected void selectPreviousPossibleValue() {
    super.selectPreviousPossibleValue();
  }

  protected void installKeyboardActions() {
    super.installKeyboardActions();

    final JComboBox comboBox = this.comboBox;
    final OracleComboBoxUI ui = this;

    AbstractAction selectNextItemAction =
            new AbstractAction() {
                    public void actionPerformed(ActionEvent evt) {
                        ui.selectNextPossibleValue();
                    }
                    public boolean isEnabled() {
                      return comboBox.isEnabled();
                    }
            };
    comboBox.registerKeyboardAction(selectNextItemAction,
                                KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
                                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    AbstractAction selectPreviousItemAction =
         new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                ui.selectPreviousPossibleValue();
            }
           public boolean isEnabled() {
             return comboBox.isEnabled();
           }
        };
    comboBox.registerKeyboardAction(selectPreviousItemAction,
                                     KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
                                     JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    comboBox.unregisterKeyboardAction(
               KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    OracleComboPopup oracleComboPopup = (OracleComboPopup)getPopup();
    if (oracleComboPopup != null)
      oracleComboPopup.hackEscape();
  }

  protected void uninstallKeyboardActions() {
    super.uninstallKeyboardActions();
    comboBox.unregisterKeyboardAction(
                    KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
    comboBox.unregisterKeyboardAction(
                    KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
  }

  // ---- Element Overrides (Private) ---------------------------------

   protected ListDataListener createListDataListener()
  {
    return new ModelListener(this);
  };

  protected ComboBoxEditor createEditor()
  {
    return new OracleComboBoxEditor(this);
  };

  ComboPopup __getPopup()
  {
    return popup;
  }

  JList __getList()
  {
    return listBox;
  }
  
  // ---- "public" accessors (with __ hooks) --------------------------

  JComboBox __getComboBox()
  {
    return comboBox;
  }

  Component __getEditor()
  {
    return editor;
  }

  // ---- End "public" accessors --------------------------------------


  private void _hackTextField()
  {
    // Replace the "accept" action with one which does nothing;
    // hopefully all further client notification will flow
    // through the ComboBoxModel.
    if (!(comboBox.getEditor().getEditorComponent() instanceof JTextField))
      return;

    JTextField field =
      (JTextField)comboBox.getEditor().getEditorComponent();

    field.getActionMap().put("notify-field-accept",
      new AbstractAction()
      {
        public void actionPerformed(ActionEvent event)
        {
          // NoOp
        }
        public boolean isEnabled()
        {
          return false;
        }
      });

    field.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        "notify-field-accept");

    // Also, hack up an "Enter" key listener which will make sure that
    // we set the same value in the list as the text field.
    _enterHack = new EnterHack(this);
    field.addKeyListener(_enterHack);
  }

  private void _unhackTextField()
  {
    // Undo the *_hackTextField() method:
    if (_enterHack != null)
    {
      Component comp = comboBox.getEditor().getEditorComponent();
      if (comp instanceof JTextField)
        comp.removeKeyListener(_enterHack);
    }
  }

  protected ComboPopup createPopup()
  {
    OracleComboPopup popup = new OracleComboPopup(comboBox, (OracleComboBoxButton)createArrowButton());
    _button.setList(popup.getList());
    popup.getAccessibleContext().setAccessibleParent(comboBox);
    popup.setBorder(OracleUIUtils.getUIDefaults(comboBox).getBorder("PopupMenu.border"));
    return popup;
  }

  protected KeyListener createKeyListener()
  {
    return new OracleKeyHandler(this);
  };

  protected PropertyChangeListener createPropertyChangeListener()
  {
    // Our own handler dirties the cached sizes when the column
    // client properties change
    return new OraclePropertyChangeHandler(this);
  };

  protected LayoutManager createLayoutManager()
  {
    return new Layout();
  };

  private OracleComboBoxButton _button;
  private static final Border _sBorder =
    new BorderAdapter(new OracleComboBoxBorderPainter());

  private int _columnWidth;
  private Dimension _cachedMaximumSize;
  private Dimension _cachedPreferredSize;

  // Private class for doing the enter key hack
  private EnterHack _enterHack;

  // UI CLASS ID ------------------------------------------------------

    public static ComponentUI createUI(JComponent uiComponent){
        return new OracleComboBoxUI();
    };

  /*
   * This is the width of the arrow button
   */
  static final int __ARROW_WIDTH = 14;
  
}
