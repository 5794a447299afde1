package oracle.bali.ewt.olaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EventObject;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.border.UIBorderFactory;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.graphics.IconStrip;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.ShellUtils;
import oracle.bali.ewt.util.StringUtils;

/**
 * An implementation of the FileChooserUI interface for the
 * Bali UI look and feel.
 */
public class OracleFileChooserUI extends BasicFileChooserUI
  implements PropertyChangeListener
{
  // Keys for the file chooser components.
  private static final String _KEY_NAME = "FILECHOOSER.NAME";
  private static final String _KEY_SIZE = "FILECHOOSER.SIZE";
  private static final String _KEY_TYPE = "FILECHOOSER.TYPE";
  private static final String _KEY_DATE = "FILECHOOSER.DATE";
  private static final String _KEY_ATTR = "FILECHOOSER.ATTR";
  private static final String _KEY_OPEN = "FILECHOOSER.OPEN";
  private static final String _KEY_SAVE = "FILECHOOSER.SAVE";
  private static final String _KEY_HELP = "COMMON.HELP";
  private static final String _KEY_CANCEL = "COMMON.CANCEL";
  private static final String _KEY_LOOKIN = "FILECHOOSER.LOOKIN";
  private static final String _KEY_FILETYPES = "FILECHOOSER.FILETYPES";
  private static final String _KEY_UP = "FILECHOOSER.UP";
  private static final String _KEY_HOME = "FILECHOOSER.HOME";
  private static final String _KEY_FOLDER = "FILECHOOSER.FOLDER";
  private static final String _KEY_PREVIEW = "FILECHOOSER.PREVIEW";
  private static final String _KEY_LIST = "FILECHOOSER.LIST";
  private static final String _KEY_DETAILS = "FILECHOOSER.DETAILS";
  private static final String _KEY_FILENAME = "FILECHOOSER.FILENAME";
  private static final String _KEY_FILES = "FILECHOOSER.FILES";
  private static final String _KEY_PREVIEW_LABEL = "FILECHOOSER.PREVIEW_LABEL";
  private static final String _KEY_READONLY = "FILECHOOSER.READONLY";
  private static final String _KEY_HIDDEN = "FILECHOOSER.HIDDEN";
  private static final String _KEY_READONLY_AND_HIDDEN = "FILECHOOSER.READONLY_AND_HIDDEN";

  private static final int _ICON_BORDER = 3;
  private static final long KB = 1024L;
  private static final long MB = 1024L * 1024L;
  
  private static final Dimension _vstrut6 = new Dimension(1, 6);
  private static final Insets _emptyMargin = new Insets(0, 0, 0, 0);
  
  // Min list dimensions
  private static final int _LIST_MIN_WIDTH = 300;
  private static final int _LIST_MIN_HEIGHT = 50;

  // The preview image panel
  private static final int _PREVIEW_HEIGHT = 128;
  private static final int _PREVIEW_WIDTH = 128;

  // The horizontal indent space.
  static final int _INDENT_SPACE = 10;
    
  private static final int _COLUMN_FILENAME = 0;
  private static final int _COLUMN_FILESIZE = 1;
  private static final int _COLUMN_FILETYPE = 2;
  private static final int _COLUMN_FILEDATE = 3;
  private static final int _COLUMN_FILEATTR = 4;
  private static final int _COLUMN_COLCOUNT = 5;

  private int[] _COLUMN_WIDTHS = new int[] {
      150, 75, 130, 130, 40
  };
  
  //Allow editing in list view
  int __lastIndex = -1;
  boolean __editing = false;
  int __editX = 20;
  JTextField __editCell;

  // Our dialog data.
  JList _list;
  private DirectoryComboBoxModel _directoryComboBoxModel;
  private Action _directoryComboBoxAction =  new DirectoryComboBoxAction(this);
  private Action _newFolderAction = new NewFolderAction(this);
  private FilterComboBoxModel _filterComboBoxModel;
  private JTextField _filenameTextField;
  private JButton _approveButton;
  private JButton _cancelButton;
  private JButton _helpButton;  // invisible
  private JLabel _lookInLabel;
  private JLabel _fileNameLabel;
  private JLabel _fileTypesLabel;
  private JLabel _filesLabel;
  private JLabel _previewLabel;
  private JButton _up;
  private JButton _home;
  private JButton _newFolder;
  private JToggleButton _listView;
  private JToggleButton _detailsView;
  private JPanel _previewPanel;
  private JCheckBox _previewButton;
  private JPanel _viewPanel;
  private JPanel _listPanel;
  private JComponent _detailsPanel;
  private JTable _table;
  private JScrollPane _tableScrollPane;

  private OracleDirectoryModel _model;

  // Window sizing state.
  private Window _parent = null;
  private int _startWidth = -1;
  private int _startHeight = -1;
  private int _lastWidth = -1;
  private int _lastHeight = -1;

  private static boolean _sShellFolderAvailable =
    ShellUtils.isShellFolderAvailable();

  boolean useShellFolder = false;

  private String _newFolderErrorText = UIManager.getString(
    "FileChooser.newFolderErrorText");
  private String _newFolderErrorSeparator = UIManager.getString(
    "FileChooser.newFolderErrorSeparator");

  /**
   * Construct the dialog UI.
   * @param chooser The file chooser 
   * @return The file chooser UI
   */
  public static ComponentUI createUI (JComponent chooser)
  {
    return new OracleFileChooserUI ((JFileChooser) chooser);
  }

  // -----------------------------------------------------------
  //
  // Install methods
  //
  // ----------------------------------------------------------
  
  /**
   * Install the dialog components.
   * @param chooser JFileChooser containing the UI components 
   */  
  public void installComponents (JFileChooser chooser)
  {
    // Create main panel for  ListView
    JPanel mainPanel = new JPanel ();
    mainPanel.setLayout (new BorderLayout ());
    mainPanel.setBorder (new EmptyBorder (6, 6, 6, 6));

    UIDefaults defaults = OracleUIUtils.getUIDefaults(chooser);
    Color background = defaults.getColor("FileChooser.background");
    chooser.setBackground(background); 
    // Create preview panel and add to MainPanel
    _previewPanel = new JPanel (new BorderLayout (3, 3));
    _previewPanel.setBorder (new EmptyBorder (6, 0, 6, 6));
    
    // the preview image will be centered in the panel unless we
    // make the preferred size big enough
    _previewPanel.setPreferredSize(new Dimension(_PREVIEW_WIDTH,
                                                 _PREVIEW_HEIGHT));
    
    JPanel panelWrapper = new JPanel (new BorderLayout (0, 0));

    panelWrapper.add ("Center", mainPanel);
    panelWrapper.add ("East", _previewPanel);

    // Set layout 
    chooser.setLayout (new BorderLayout (6, 6));
    chooser.setBorder (new EmptyBorder (6, 6, 6, 6));

    chooser.add ("Center", new GrayPane (panelWrapper));
  
    // Create all the fields...

    // Directory lookup box
    _lookInLabel = new JLabel ();
    _fileTypesLabel = new JLabel ();

    // No initializer in the constructor: Actions will be attached
    // after the model is created
    JComboBox directoryComboBox = new NonNullSelComboBox(this);
    _lookInLabel.setLabelFor (directoryComboBox);
    _directoryComboBoxModel = new DirectoryComboBoxModel (this);
    directoryComboBox.setModel (_directoryComboBoxModel);
    directoryComboBox.addActionListener (_directoryComboBoxAction);
    directoryComboBox.setRenderer (
      new DirectoryComboBoxRenderer (this));
    directoryComboBox.setAlignmentX (Component.LEFT_ALIGNMENT);
    directoryComboBox.setAlignmentY (Component.CENTER_ALIGNMENT);

    // File filter list
    _filterComboBoxModel = new FilterComboBoxModel (this);
    chooser.addPropertyChangeListener(_filterComboBoxModel);
    JComboBox fileFilterComboBox = new NonNullSelComboBox(this);
    fileFilterComboBox.setModel (_filterComboBoxModel);
    _fileTypesLabel.setLabelFor (fileFilterComboBox);
    fileFilterComboBox.setRenderer (new FilterComboBoxRenderer (this));

    // File text box
    _fileNameLabel = new JLabel ();

    // Files list
    _filesLabel = new JLabel ();
    _filesLabel.setAlignmentY (Component.BOTTOM_ALIGNMENT);
     
    //
    // Buttons
    //
    // Up button - one directory level up
    _up = _createButton (upFolderIcon, getChangeToParentDirectoryAction());

    // Home button - the predefined home location
    _home = _createButton (homeFolderIcon, getGoHomeAction());

    // Create Folder
    _newFolder = _createButton (newFolderIcon, getNewFolderAction ());
    _newFolder.setAlignmentY (Component.CENTER_ALIGNMENT);
    _newFolder.setMargin (_emptyMargin);
    // listView / detailsView
    ViewSwitch viewSwitchListener = new ViewSwitch();
    _listView = new JToggleButton (listViewIcon);
    _listView.setSelected (true);
    _listView.setAlignmentY (Component.CENTER_ALIGNMENT);
    _listView.setMargin (_emptyMargin);
    _listView.addItemListener (viewSwitchListener);
    _detailsView = new JToggleButton (detailsViewIcon);
    _detailsView.setAlignmentY (Component.CENTER_ALIGNMENT);
    _detailsView.setMargin (_emptyMargin);
    _detailsView.addItemListener (viewSwitchListener);
    ButtonGroup group = new ButtonGroup ();
    group.add (_listView);
    group.add (_detailsView);

    //
    // Now lay all these bits out...
    //
    
    // Label + textbox panels
    
    JPanel topPanel = new JPanel ();
    topPanel.setLayout (new BorderLayout (6, 6));

    JPanel labelPanel = new JPanel (new BorderLayout (6, 6));
    labelPanel.add ("North", _lookInLabel);
    labelPanel.add ("Center", _fileTypesLabel);
    labelPanel.add ("South", _filesLabel);

    topPanel.add ("West", labelPanel);

    JPanel boxPanel = new JPanel (new BorderLayout (6, 6));
     
    boxPanel.add ("North", directoryComboBox);

    JPanel fileFilterPanel = new JPanel (new BorderLayout ());
    fileFilterPanel.add ("North", fileFilterComboBox);

    boxPanel.add ("Center", fileFilterPanel);

    topPanel.add ("Center", boxPanel);

    JPanel buttonsPanel = new JPanel ();
    buttonsPanel.setLayout (new GridLayout (3, 3, 2, 0));

    buttonsPanel.add (_up);
    buttonsPanel.add (_home);
    buttonsPanel.add (Box.createHorizontalGlue ());
    buttonsPanel.add (Box.createHorizontalGlue ());
    buttonsPanel.add (Box.createHorizontalGlue ());
    buttonsPanel.add (Box.createHorizontalGlue ());
    buttonsPanel.add (_newFolder);
    buttonsPanel.add (_listView);
    buttonsPanel.add (_detailsView);

    JPanel topLeftPanel = new JPanel (new BorderLayout (3, 3));
    topLeftPanel.add ("Center", topPanel);
    JPanel ne = new JPanel (new BorderLayout ());
    ne.add ("North", buttonsPanel);
    topLeftPanel.add ("East", ne);

    mainPanel.add ("North", topLeftPanel);

    // The File list
    JPanel centerPanel = new JPanel ();
    centerPanel.setBorder (new EmptyBorder (2, 0, 0, 0));
    centerPanel.setLayout (new BorderLayout ());

    _previewButton = new JCheckBox ();
    _previewButton.addActionListener (_getShowPreviewAction());
    _previewButton.setSelected (true); // true by default

    JPanel accessoryPanel = getAccessoryPanel();

    accessoryPanel.setOpaque (true);
    accessoryPanel.setBackground (Color.white);
    accessoryPanel.setBorder (UIBorderFactory.getRaisedBevelBorder());
    
    JComponent accessory = chooser.getAccessory ();
    boolean hasAccessory = accessory != null;
    _previewButton.setVisible (hasAccessory);

    // Use shell folders when the chooser's single root is the shell root
    File[] roots = chooser.getFileSystemView().getRoots();
           
    if ( roots != null && roots.length == 1 && _sShellFolderAvailable ) {
      File[] shellRoots = ShellUtils.getRoots();
      if (shellRoots != null && shellRoots.length > 0 
        && roots[0] == shellRoots[0]) 
      {
        useShellFolder = true;
      }
    }
    
    _listPanel = _createList (chooser);
    _listPanel.setMinimumSize (new Dimension (_LIST_MIN_WIDTH, _LIST_MIN_HEIGHT));

    _filesLabel.setLabelFor(_list);
    
    _viewPanel = new JPanel (new BorderLayout ());
    _viewPanel.add ("Center", _listPanel);
    centerPanel.add ("Center", _viewPanel);

    // File selection boxes
    
    _filenameTextField = new JTextField ();
    _fileNameLabel.setLabelFor(_filenameTextField);

    _filenameTextField.addActionListener(getApproveSelectionAction());
    
    File f = chooser.getSelectedFile();
    if (f != null) {
      setFileName(chooser.getName(f));
    }

    JPanel fileBoxPanel = new JPanel ();
    fileBoxPanel.setBorder (new EmptyBorder (6, 0, 0, 0));
    fileBoxPanel.setLayout (new BorderLayout (3, 3));

    fileBoxPanel.add ("West", _fileNameLabel);

    fileBoxPanel.add ("Center", _filenameTextField);

    JPanel extraPanel = new JPanel (new BorderLayout (6, 6));
    extraPanel.add ("North", fileBoxPanel);

    JPanel previewButtonPanel = new JPanel (new BorderLayout ());

    previewButtonPanel.add ("West", _previewButton);
    extraPanel.add ("Center", previewButtonPanel);

    centerPanel.add ("South", extraPanel);

    mainPanel.add ("Center", centerPanel);

    // The buttons.
    JPanel buttonPanel = new JPanel ();
    buttonPanel.setLayout (new BorderLayout ());

    DialogButtonBar buttonBar = new DialogButtonBar ();

    _approveButton = new JButton ();
    _approveButton.addActionListener(getApproveSelectionAction());

    buttonBar.add (_approveButton, DialogButtonBar.CONSTRAINT_YES);

    _cancelButton = new JButton ();

    _cancelButton.addActionListener(getCancelSelectionAction());

    buttonBar.add (_cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
    
    _previewLabel = new JLabel ();

    _previewPanel.add("North", _previewLabel);
    _previewPanel.add (accessoryPanel, "Center");
    
    _previewPanel.setVisible (hasAccessory);

    if(accessory != null) {
      accessoryPanel.add(accessory);
    }

    _helpButton = new JButton ();
    _helpButton.setVisible (false);

    buttonBar.add (_helpButton, DialogButtonBar.CONSTRAINT_HELP);

    buttonPanel.add ("South", buttonBar);
    // Indent buttons area
    buttonPanel.setBorder (new EmptyBorder(0, _INDENT_SPACE, 0, _INDENT_SPACE));

    chooser.add ("South", buttonPanel);
  }
  
  /**
   * Uninstall the UI components
   * @param chooser the file chooser
   */
  public void uninstallComponents (JFileChooser chooser)
  {
    if (_table != null)
    {
      // we need to remove the table listener or this whole dialog will
      // never be garbage collected when it is closed.
      TableListener tl = (TableListener) _table.getModel();
      getModel().removeListDataListener(tl);
    }
  }
  
  /**
   * Paint the file chooser
   * @param g the graphics context
   * @param c the component (file chooser)
   */
  public void paint (Graphics g, JComponent c)
  {
    OracleUIUtils.fillBackground(g, c);
  }

  // ----------------------------------------------------------------
  //
  // Chooser methods
  //
  // ----------------------------------------------------------------
  
  /**
   * Make sure the specified file is visible
   * @param src the JFileChooser
   * @param f the file
   */
  public void ensureFileIsVisible (JFileChooser src, File f)
  {
    if (getModel().contains(f))
    {
      int index = getModel().indexOf(f);
      _ensureIndexIsVisible(index);
    }
  }

  /**
   * Rescan the files in the directory
   * @param src the file chooser
   */
   public void rescanCurrentDirectory (JFileChooser src)
   {
     getModel().invalidateFileCache ();
     getModel().validateFileCache ();
   }
   
  /**
   * Get the file name
   * @return the selected file, or null if no file
   */
  public String getFileName ()
  {
    return _filenameTextField != null 
      ? _filenameTextField.getText () : null;
  }

  /**
   * Set the file name
   * @param filename String containing the filename
   */
  public void setFileName (String filename)
  {
    if (_filenameTextField != null)
    {
      _filenameTextField.setText (filename);
    }
  }

  /**
   * Get the directory name
   * @return always null
   */
  public String getDirectoryName ()
  {
    return null;
  }

  /**
   * Set the directory name; does nothing.
   * @param dirname String containing the directory
   */
  public void setDirectoryName (String dirname)
  {
  }

  /**
   * Uninstall the UI
   * @param c the file chooser (JComponent)
   */
  public void uninstallUI (JComponent c)
  {
    c.removePropertyChangeListener (_filterComboBoxModel);
    _cancelButton.removeActionListener(getCancelSelectionAction());
    _approveButton.removeActionListener(getApproveSelectionAction());
    _filenameTextField.removeActionListener(getApproveSelectionAction());
    super.uninstallUI (c);
  }
  
  // the Swing filechooser looks for a propertychangelistener when hooking
  // up the installed UI for a filechooser 
  public PropertyChangeListener createPropertyChangeListener 
    (JFileChooser filechooser)
  {
    return this;
  }

  // propertyChangeListener for OracleFileChooserUI,
  // registered through createPropertyChangeListener above
  public void propertyChange (PropertyChangeEvent e)
  {
    String prop = e.getPropertyName ();
    if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
    {
      cancelEdit();
      File f = (File) e.getNewValue();
      JFileChooser fc = getFileChooser();

      if(f != null &&
          ((fc.isFileSelectionEnabled() && !f.isDirectory()) ||
            (fc.isDirectorySelectionEnabled() && f.isDirectory())))
      {

        setFileName(fc.getName(f));
      }
      else
      {
        setFileName(null);
      }

      File selectedFile = getFileChooser().getSelectedFile();

      setFileSelected(selectedFile);
    }
    else if (prop.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
    {
      cancelEdit();
      resetEditIndex();
      
      clearIconCache();
      _list.clearSelection();
      _clearTable();
      
      File currentDirectory = getFileChooser().getCurrentDirectory();
      if (currentDirectory != null)
      {
        _directoryComboBoxModel.addItem (currentDirectory);

        _up.setEnabled (
          !getFileChooser().getFileSystemView().isRoot(currentDirectory));

        getNewFolderAction().setEnabled(
          currentDirectory.canWrite());
      }
    }
    else if ((prop.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) ||
             (prop.equals(JFileChooser.FILE_SELECTION_MODE_CHANGED_PROPERTY)))
    {
      cancelEdit();
      resetEditIndex();
      
      clearIconCache();
      _list.clearSelection();
      _clearTable();
    }
    else if(prop.equals(JFileChooser.ACCESSORY_CHANGED_PROPERTY))
    {
      // Only a single accessory is supported: the old one is
      // replaced by the new one.
      if (getAccessoryPanel() != null) 
      {
        if ( e.getOldValue() != null ) 
        {
          getAccessoryPanel().remove ((JComponent)e.getOldValue());
        }
        JComponent accessory = (JComponent) e.getNewValue();
        
        if ( accessory != null )
          getAccessoryPanel().add (accessory, "Center");
        
        boolean hasAccessory = (accessory != null);
        _previewButton.setVisible (hasAccessory);
        _previewPanel.setVisible (hasAccessory);
      }
    }
    else if ((prop.equals(JFileChooser.APPROVE_BUTTON_TEXT_CHANGED_PROPERTY))
      || (prop.equals(JFileChooser.DIALOG_TYPE_CHANGED_PROPERTY)))
    {
        JFileChooser chooser = getFileChooser();
        _approveButton.setText (getApproveButtonText (chooser));
        _approveButton.setToolTipText (getApproveButtonToolTipText (chooser));
        _approveButton.setMnemonic (getApproveButtonMnemonic (chooser));
    }
    else if (prop.equals(JFileChooser.APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY)) {
        _approveButton.setMnemonic (
          getApproveButtonMnemonic(getFileChooser()));
    }
    else if (prop.equals("ancestor") && e.getNewValue() != null )
    {
      _installStrings();
      JRootPane rootPane = getFileChooser().getRootPane();
      if (null != rootPane && null == rootPane.getDefaultButton())
      {
        rootPane.setDefaultButton(_approveButton);
      }
    
    }
  }
    
  // Action getter methods
  
  /**
   * Get the new folder action
   * @return the new folder action
   */    
  public Action getNewFolderAction ()
  {
    return _newFolderAction;
  }

  // ------------------------------------------------------------
  //
  // Internal class and methods start here
  //
  // ------------------------------------------------------------

  protected void createModel ()
  {
    super.createModel ();

    _model = new OracleDirectoryModel (this, getFileChooser ());
  }
  
  public BasicDirectoryModel getModel()
  {
    return _model;
  }

  protected void installListeners(JFileChooser fc)
  {
    super.installListeners(fc);
    fc.addPropertyChangeListener(_model);
  }

  protected void uninstallListeners(JFileChooser fc)
  {
    super.uninstallListeners(fc);
    fc.removePropertyChangeListener(_model);
  }

  // ----------------------------------------------------------------
  //
  // Icons etc
  //
  // ----------------------------------------------------------------
  
  protected void installIcons (JFileChooser fc)
  {
    Image image = ImageUtils.getImageResource
      (OracleFileChooserUI.class,
      "icons/fileStrip.gif");
    IconStrip strip = new IconStrip (image, 15);
    directoryIcon = strip.getIcon (5);
    fileIcon = strip.getIcon (9);

    computerIcon = strip.getIcon (7);
    hardDriveIcon = strip.getIcon (10);
    floppyDriveIcon = strip.getIcon (13);
    newFolderIcon = strip.getIcon (2);
    upFolderIcon = strip.getIcon (0);
    homeFolderIcon = strip.getIcon (1);
    detailsViewIcon = strip.getIcon (4);
    listViewIcon = strip.getIcon (3);
  }
  
  protected JButton getApproveButton(JFileChooser fc) 
  {
    return _approveButton;
  }

  /**
   * ComboBoxModel of the current directory, its ancestors and the
   * file system roots.
   */
  private static class DirectoryComboBoxModel extends AbstractListModel
    implements ComboBoxModel
  {
    private Vector _directories;
    private int[] _depths;
    private File _selectedDirectory;
    private FileSystemView _fsv;

    private final OracleFileChooserUI ui;

    public DirectoryComboBoxModel (OracleFileChooserUI ui)
    {
      this.ui = ui;
      _directories = new Vector();
      _depths = null;
      _selectedDirectory = null;
      _fsv = ui.getFileChooser().getFileSystemView();

      File currentDirectory = ui.getFileChooser().getCurrentDirectory();
      if (currentDirectory != null)
      {
        addItem (currentDirectory);
      }
    }

    /**
     * Rebuilds the list from the roots and inserts the path of the
     * specified directory below its root.
     */
    private void addItem (File directory)
    {
      if (directory == null)
        return;

      _directories.clear();

      File[] roots;
      if (ui.useShellFolder)
      {
        roots = ShellUtils.getRoots();
      }
      else
      {
        roots = _fsv.getRoots();
      }
      _directories.addAll(Arrays.asList(roots));

      File canonical;
      try
      {
        canonical = directory.getCanonicalFile();
      }
      catch (IOException e)
      {
        canonical = directory;
      }

      File selected = null;
      if (ui.useShellFolder)
      {
        selected = ShellUtils.getShellFolder(canonical);
      }
      else
      {
        try
        {
          selected = _fsv.createFileObject(directory.getCanonicalPath());
        }
        catch (IOException e)
        {
        }
      }

      // collect the directory and all of its parents
      Vector path = new Vector(10);
      for (File f = selected; f != null; f = f.getParentFile())
      {
        path.addElement(f);
      }

      // insert the path below the first ancestor already in the list
      int pathCount = path.size();
      for (int i = 0; i < pathCount; i++)
      {
        File f = (File) path.get(i);
        if (_directories.contains(f))
        {
          int topIndex = _directories.indexOf(f);
          for (int j = i - 1; j >= 0; j--)
          {
            _directories.insertElementAt(path.get(j), topIndex + i - j);
          }
          break;
        }
      }

      calculateDepths();
      setSelectedItem(selected);
    }

    private void calculateDepths ()
    {
      _depths = new int[_directories.size()];
      for (int i = 0; i < _depths.length; i++)
      {
        File parent = ((File) _directories.get(i)).getParentFile();
        _depths[i] = 0;
        if (parent != null)
        {
          for (int j = i - 1; j >= 0; j--)
          {
            if (parent.equals(_directories.get(j)))
            {
              _depths[i] = _depths[j] + 1;
              break;
            }
          }
        }
      }
    }

    public int getDepth (int i)
    {
      return (_depths != null && i >= 0 && i < _depths.length)
        ? _depths[i] : 0;
    }

    public void setSelectedItem (Object selectedDirectory)
    {
      _selectedDirectory = (File) selectedDirectory;
      fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem ()
    {
      return _selectedDirectory;
    }

    public int getSize ()
    {
      return _directories.size();
    }

    public Object getElementAt (int index)
    {
      return _directories.elementAt(index);
    }
  }

  /**
   * Nested class which renders indicated the current "folder"
   */
  private static class DirectoryComboBoxRenderer
    extends DefaultListCellRenderer
    implements Icon
  {
    private Icon _icon;
    private int _depth;

    private final OracleFileChooserUI ui;
    
    private DirectoryComboBoxRenderer (OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    
    public Component getListCellRendererComponent
      (JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
      super.getListCellRendererComponent
        (list, value, index, isSelected, cellHasFocus);

      File file = (File) value;
      
      if (file == null)
      {
        setText ("");
        return this;
      }

      setText (ui.getFileChooser().getName (file));

      _icon = ui.getFileChooser().getIcon (file);
      
      _depth = ui._directoryComboBoxModel.getDepth (index);
      setIcon (this);
      
      return this;
    }

    // Icon Implementation
    
    public void paintIcon (Component c, Graphics g, int x, int y)
    {
      _icon.paintIcon (c, g, x + _depth * _INDENT_SPACE, y);
    }
  
    public int getIconWidth()
    {
      return _icon.getIconWidth () + (_depth * _INDENT_SPACE);
    }

    public int getIconHeight()
    {
      return _icon.getIconHeight ();
    }

    protected String paramString()
    {
      return "";
    }
  }

  /**
   * An item for storing strings which have associated icons
   */
  private class IconAndString
  {
    public final Icon icon;
    public final String string;
    
    public IconAndString (Icon icon, String string)
    {
      this.icon = icon;
      this.string = string;
    }
    
    public String toString() 
    {
      return string;
    }
  }

  /**
   * Text editor used for changing file names. 
   */
  private static class NameEditor
    extends AbstractCellEditor 
    implements TableCellEditor, FocusListener, ActionListener
  {
    private DefaultTableCellRenderer _renderer;
    private JComponent _editingContainer;
    private JTextField _editingComponent;
    private int _offset;
    private Icon _editingIcon;
    
    private final OracleFileChooserUI ui;
    
    public NameEditor (OracleFileChooserUI ui, DefaultTableCellRenderer renderer)
    {
      this.ui = ui;
      
      _editingComponent = new JTextField();
      _renderer = renderer;
      _editingContainer = new EditorContainer(this);
      _editingContainer.add(_editingComponent);
      _editingComponent.addFocusListener (this);
      _editingComponent.addActionListener (this);
    }

    // CellEditor Implementation
    //
    
    public Object getCellEditorValue ()
    {
      return _editingComponent.getText ();
    }

    // FocusListener Implementation
    
    public void focusLost (FocusEvent e)
    {
      if (!e.isTemporary ())
      {
        // stop the cell editing when focus is lost.
        stopCellEditing ();
      }
    }

    public void focusGained (FocusEvent e)
    {
    }

    // ActionListener Implementation
    
    public void actionPerformed (ActionEvent e)
    {
      // because the cell editor is where Enter
      // is registered we will get a Action event
      // when hit from the editor, so we stop the
      // cell editing when the Action Event occurs
      stopCellEditing ();
    }
    
    // TableCellEditor Implementation
    
    public boolean isCellEditable(EventObject e)
    {
      if (! (e instanceof MouseEvent))
        return false;

      MouseEvent me = (MouseEvent) e;

      if (me.getID () != MouseEvent.MOUSE_PRESSED)
        return false;
      
      // determine which cell was clicked
      Point point = new Point (me.getX (), me.getY ());
      int row = ui._table.rowAtPoint (point);
      
      if (me.getClickCount () == 1)
      {
        // this could be a cell edit.
        // check if this is a second click on a cell
        // which is already selected.
        if ((ui.__lastIndex != row) || ui._table.isEditing ())
        {
          ui._table.setRowSelectionInterval(row, row);
          ui._table.setColumnSelectionInterval(0, 0);

          // make sure that the cell clicked is selected before
          // allowing the row to be edited.
          ui.setEditIndex (row);
        }
        else
        {
          // consume the current event so that it is not
          // propogated to the table and start editing.
          me.consume ();
          ui.resetEditIndex ();

          // Change the cell focus to the file name;
          // otherwise, the current cell will be the last column of the row.
          ui._table.setRowSelectionInterval(row, row);
          ui._table.setColumnSelectionInterval(0, 0);

          return true;
        }
      }
      else if (me.getClickCount () == 2)
      {
        // change directories on a double click....
        ui._table.setRowSelectionInterval(row, row);
        ui._table.setColumnSelectionInterval(0, 0);

        ui.resetEditIndex ();
        
        File f = (File) ui.getModel().getElementAt (row);
        
        if (ui.getFileChooser().isTraversable (f))
        {
          ui._clearTable ();
          ui.getFileChooser().setCurrentDirectory (f);
        }
        else
        {
          ui.getFileChooser().approveSelection ();
        }
          
        // consume the double click so that it
        // is not passed onto the table. if we
        // didnt do this, then the UI would
        // begin editing for the double click.
        me.consume ();
      }
      else
      {
        ui.resetEditIndex ();
      }
      return false;
    }

    public boolean shouldSelectCell(EventObject e)
    {
      return true;
    }

    public Component getTableCellEditorComponent (JTable table,
      Object value, boolean isSelected, int row, int column)
    {
      // determine the offset for the icon.
      _determineOffset(value);
    
      // set the value again, in case so cell renderer has overwritten it!
      _editingComponent.setText (value != null ? value.toString() : "");

      // set the font of the editor to be the same as the table
      Font font = _renderer.getFont();
      if (font == null)
        font = ui._table.getFont();
    
      _editingContainer.setFont(font);
      
      _editingComponent.setNextFocusableComponent(ui._table);
     
      return _editingContainer;
    }

    private void _determineOffset(Object value)
    {
      // determine the icon to be used for the selected cell.
      IconAndString cellValue = (IconAndString) value;
      _editingIcon = cellValue.icon;


      if (_editingIcon != null)
        _offset = _renderer.getIconTextGap() + _editingIcon.getIconWidth();
    }

    private static class EditorContainer
      extends JComponent
    {
      private final NameEditor editor;
      
      public EditorContainer(NameEditor editor)
      {
        this.editor = editor;
        setLayout(null);
      }
      
      public void paint(Graphics g)
      {
        Dimension size = getSize();

        // paint the icon for the selected file
        if (editor._editingIcon != null)
        {
          int y = Math.max(0, (size.height - editor._editingIcon.getIconHeight()) / 2);
          g.setColor(editor.ui._table.getSelectionBackground());
          g.fillRect(0, y, editor._editingIcon.getIconWidth() + editor._offset,
            editor._editingIcon.getIconHeight());
          editor._editingIcon.paintIcon(this, g, 0, y);
        }

        // let the superclass draw the children
        super.paint(g);
      }

      public void doLayout()
      {
        Dimension size = getSize();
        editor._editingComponent.getPreferredSize();

        // the editor fills the container to the right of the icon.
        editor._editingComponent.setBounds(editor._offset, 0,
          size.width - editor._offset, size.height);
      }
    }
  }

  private static class NonNullSelComboBox extends JComboBox
  {
    private final OracleFileChooserUI ui;

    public NonNullSelComboBox(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    public void setSelectedItem (Object o)
    {
      // null selections are ignored.
      if (o != null)
      {
        super.setSelectedItem(o);
      }
    }
  }

  /**
   * Default table cell renderer used for the name column
   */
  private static class NameRenderer extends DefaultTableCellRenderer
  {
    private final OracleFileChooserUI ui;

    private NameRenderer(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    public Component getTableCellRendererComponent ( JTable table, 
                                                     Object value, 
                                                     boolean isSelected,
                                                     boolean hasFocus, 
                                                     int row, 
                                                     int column )
    {
      if ((column == _COLUMN_FILENAME) && isSelected)
      {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
      }
      else
      {
        setBackground(table.getBackground());
        setForeground(table.getForeground());
      }

      setBorder(hasFocus
                ? UIManager.getBorder("Table.focusCellHighlightBorder")
                : noFocusBorder);

      setFont(table.getFont());

      setValue(value);

      return this;
    }

    protected void setValue (Object value)
    {
      if (value instanceof IconAndString)
      {
        IconAndString iconAndString = (IconAndString) value;
        setText (iconAndString.string);
        setIcon (iconAndString.icon);
      }
      else
      {
        super.setValue (value);
      }
    }
  }

  /**
   * File/Directory chooser label renderer 
   */
  private static class FileRenderer extends DefaultListCellRenderer
  {
    private final OracleFileChooserUI ui;

    private FileRenderer (OracleFileChooserUI ui)
    {
      this.ui = ui;
    }

    public Component getListCellRendererComponent
      (JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
      super.getListCellRendererComponent
        (list, value, index, isSelected, cellHasFocus);
      
      File f = (File) value;
      setText (ui.getFileChooser().getName(f));

      Icon icon = ui.getFileChooser().getIcon(f);
      setIcon (icon);

      if (isSelected) {
        ui.__editX = icon.getIconWidth() + 4;
      }
      
      return this;
    }    
  }
  
  /**
   * ComboBoxModel of the file type filters.
   * Listens for propertychange events from the file chooser and
   * for size changes of the dialog window.
   */
  private static class FilterComboBoxModel extends AbstractListModel
    implements ComboBoxModel, PropertyChangeListener, ComponentListener
  {
    private FileFilter[] _filters;
    
    private final OracleFileChooserUI ui;

    public FilterComboBoxModel(OracleFileChooserUI ui)
    {
      this.ui = ui;
      _filters = ui.getFileChooser().getChoosableFileFilters();
    }
    
    // PropertyChangeListener Implementation
      
    public void propertyChange(PropertyChangeEvent e)
    {
      String prop = e.getPropertyName();
      if (prop == JFileChooser.CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY)
      {
        _filters = (FileFilter[]) e.getNewValue();
        fireContentsChanged(this, -1, -1);
      }
      else if (prop == JFileChooser.FILE_FILTER_CHANGED_PROPERTY)
      {
        // just redraw the combobox
        fireContentsChanged(this, -1, -1);
      }
      else if ("ancestor".equals(prop))
      {
        if (ui._parent != null)
        {
          // remove component listener if there is an existing parent
          ui._parent.removeComponentListener(this);
        }

        // reset start width/height variables
        ui._parent = null;
        ui._startWidth = -1;
        ui._startHeight = -1;

        if (e.getNewValue() != null)
        {
          // in case case we have a new parent, and add a component listener 
          // so we can reset the size of the dialog if needed.
          ui._parent = WindowUtils.getWindow((Component) e.getSource());
          if (ui._parent != null)
            ui._parent.addComponentListener(this);
        }
      }
    }

    // ComponentListener Implementation
    
    public void componentResized(ComponentEvent e)
    {
      if (ui._startWidth == -1)
        return;

      Component source = e.getComponent();

      int width = source.getWidth();
      int height = source.getHeight();

      if (width < ui._startWidth || height < ui._startHeight)
      {
        // dont allow window to be smaller than initial dialog size
        if (width < ui._startWidth)
          width = ui._startWidth;

        if (height < ui._startHeight)
          height = ui._startHeight;

        source.setSize(width, height);
      }
    }

    public void componentMoved(ComponentEvent e)
    {
    }

    public void componentShown(ComponentEvent e)
    {
      // determine the initial size for the window.
      Component source = e.getComponent();
      ui._startWidth = source.getWidth();
      ui._startHeight = source.getHeight();
    }

    public void componentHidden(ComponentEvent e)
    {
      // remember the last size of the window.
      Container source = (Container) e.getComponent();
      Insets insets = source.getInsets();

      ui._lastWidth = source.getWidth();
      ui._lastHeight = source.getHeight();

      if (insets != null)
      {
        // remove any insets from the width/height
        ui._lastWidth -= (insets.left + insets.right);
        ui._lastHeight -= (insets.top + insets.bottom);
      }
    }
    
    // ComboBoxModel Implementation

    public void setSelectedItem (Object o)
    {
      if (o != null)
      {
        ui.getFileChooser().setFileFilter((FileFilter)o);
        fireContentsChanged(this, -1, -1);
      }
    }

    public Object getSelectedItem ()
    {
     FileFilter currentFilter =
       ui.getFileChooser().getFileFilter();
     boolean found = false;
     if (currentFilter != null)
     {
       for (int i = 0; i < _filters.length; i++)
       {
         if (_filters[i] == currentFilter)
         {
           found = true;
         }
       }
       if (found == false)
       {
         ui.getFileChooser().addChoosableFileFilter(currentFilter);
       }
     }
     return ui.getFileChooser().getFileFilter();
    }

    // ListModel Implementation
    
    public int getSize()
    {
      return _filters != null ? _filters.length : 0;
    }
    
    public Object getElementAt (int index)
    {
      if (index > getSize() - 1)
      {
        // This shouldn't happen. Try to recover gracefully.
        return ui.getFileChooser().getFileFilter();
      }

      if (_filters != null)
      {
        return _filters[index];
      }
      else
      {
        return null;
      }
    }
  }

  /**
   * Default combo component renderer used to render strings
   */
  private static class FilterComboBoxRenderer extends DefaultListCellRenderer
  {
    private final OracleFileChooserUI ui;

    private FilterComboBoxRenderer(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    
    public Component getListCellRendererComponent
      (JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
      super.getListCellRendererComponent
        (list, value, index, isSelected, cellHasFocus);
        
      FileFilter f = (FileFilter) value;
      if (f != null)
      {
        setText(f.getDescription());
      }
      return this;
    }
  }

  /**
   * File chooser directory model
   */
  private static class OracleDirectoryModel extends BasicDirectoryModel
  {    
    private Collator _compare;

    private final OracleFileChooserUI ui;

    public OracleDirectoryModel(OracleFileChooserUI ui, JFileChooser chooser)
    {
      super(chooser);
      this.ui = ui;
      _compare = 
        Collator.getInstance(LocaleUtils.getDefaultableLocale(chooser));
      _compare.setStrength(Collator.PRIMARY);
    }

    protected boolean lt(File a, File b)
    {
      String aName = a.getName();
      String bName = b.getName();
      return (_compare.compare(aName, bName) < 0);
    }
  }

  /**
   * Action which modifies the visiblity of the preview panel
   */
  private static class ShowPreviewAction extends AbstractAction
  {
    private final OracleFileChooserUI ui;

    protected ShowPreviewAction(OracleFileChooserUI ui)
    {
      super("ShowPreviewAction");
      this.ui = ui;
    }

    public void actionPerformed(ActionEvent e)
    {
      ui._previewPanel.setVisible (
        !ui._previewPanel.isVisible ());
    }
  }
  
  /**
   * Action called when a directory is chosen in a file lookin...
   */
  private static class DirectoryComboBoxAction extends AbstractAction
  {
    private final OracleFileChooserUI ui;

    protected DirectoryComboBoxAction(OracleFileChooserUI ui)
    {
      super("DirectoryComboBoxAction");
      this.ui = ui;
    }

    public void actionPerformed(ActionEvent e)
    {
      ui.getFileChooser().setCurrentDirectory((File) ((JComboBox)e.getSource()).getSelectedItem());
    }
  }

  /**
   * Action called when a new folder is created..
   */
  private static class NewFolderAction extends AbstractAction         
  {
    private final OracleFileChooserUI ui;

    protected NewFolderAction(OracleFileChooserUI ui)
    {
      super("New Folder");
      this.ui = ui;
    }

    public void actionPerformed(ActionEvent e)
    {
      JFileChooser fileChooser = ui.getFileChooser();
      File currentDirectory = fileChooser.getCurrentDirectory();
      File newFolder = null;
      try
      {
        newFolder = fileChooser.getFileSystemView().createNewFolder (
          currentDirectory);
        if (fileChooser.isMultiSelectionEnabled())
        {
          fileChooser.setSelectedFiles(new File[] { newFolder });
        }
        else
        {
          fileChooser.setSelectedFile(newFolder);
        }
      }
      catch (IOException ioe)
      { 
         JOptionPane.showMessageDialog(
         fileChooser,
         ui._newFolderErrorText
         + ui._newFolderErrorSeparator
         + ioe, ui._newFolderErrorText,
         JOptionPane.ERROR_MESSAGE);
         return;
      }
      fileChooser.rescanCurrentDirectory();
    }
  }
  
  //
  // Updates the chooser's selection from the list selection
  //
  public ListSelectionListener createListSelectionListener(JFileChooser fc)
  {
    return new ListSelectionListener ()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if (e.getValueIsAdjusting())
        {
          return;
        }
        JFileChooser chooser = getFileChooser();
        JList list = (JList) e.getSource();
        File f = (File) list.getSelectedValue();
        if (f != null && ((f.isDirectory()
                             && chooser.getFileSelectionMode() != JFileChooser.FILES_ONLY)
                         || (!f.isDirectory()
                             && chooser.getFileSelectionMode() != JFileChooser.DIRECTORIES_ONLY)))
        {
          // set the file name component to the name of the selected file
          chooser.setSelectedFile(f);
        }
        if (chooser.isMultiSelectionEnabled())
        {
          Object[] values = list.getSelectedValues();
          if (values != null)
          {
            File[] files = new File[values.length];
            for (int i = 0; i < values.length; i++)
            files[i] = (File)values[i];
            chooser.setSelectedFiles(files);
          }
        }
      }
    };
  }
  
  // -------------------------------------------------------
  //
  // Helper methods
  //
  // -------------------------------------------------------
  
  // a non-typical UI method to cancel editing
  void cancelEdit ()
  {
    __editing = false;
    
    if (__editCell != null)
      _list.remove (__editCell);

    // cancel the edit in the table
    if (_table != null)
    {
      if (_table.isEditing())
        _table.getCellEditor().cancelCellEditing ();
    }
  }

  // selects the file in the list
  void setFileSelected (File file)
  {
    if (file != null && getModel().contains(file))
    {
      int index = getModel().indexOf(file);

      if (_listView.isSelected())
      {
        _list.setSelectedIndex (index);
      }
      else
      {
        _table.setColumnSelectionInterval (0, 0);
        _table.setRowSelectionInterval(index, index);
      }
      _ensureIndexIsVisible (index);
    }
    else
    {
      // If the file is not in the list, then clear
      // the selection.
      _list.clearSelection();
      _clearTable ();
    }
  }

  /**
   * Helper method for institute correct visability of table/list
   * @param index the index of the file to make visible
   */
  private void _ensureIndexIsVisible (int index)
  {
    if (index >= 0)
    {
      _list.ensureIndexIsVisible (index);

      if (_table != null)
        _table.scrollRectToVisible (
          _table.getCellRect (index, 0, true));
    }
  }
  
  /** 
   * Clears the table selection.
   */
  private void _clearTable()
  {
    if (_table == null)
      return;

    _table.clearSelection ();
  }

  /**
   * a dummy selection model used to lock down the column selection
   * used by the table
   */
  private static class ColumnSelection
    extends DefaultListSelectionModel
  {
    private final OracleFileChooserUI ui;

    private ColumnSelection(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    public void addSelectionInterval(int index0, int index1)
    {
      super.addSelectionInterval(0, 0);
    }

    public void setAnchorSelectionIndex(int anchorIndex)
    {
      super.setAnchorSelectionIndex(0);
    }

    public void setLeadSelectionIndex(int leadIndex)
    {
      super.setLeadSelectionIndex(0);
    }

    public void setSelectionInterval(int index0, int index1)
    {
      super.setSelectionInterval(0, 0);
    }
  }

  /**
   * Creates the files list view (created with JList / JPanel). 
   */
  private JPanel _createList(JFileChooser chooser)
  {
    JPanel panel = new JPanel(new BorderLayout());
    _list = new JList();
    _list.setCellRenderer(new FileRenderer(this));
    _list.setModel(getModel());
    _list.addListSelectionListener(createListSelectionListener(chooser));
    _list.addMouseListener(createDoubleClickListener(chooser, _list));
    _list.addMouseListener(new SingleClickListener(this, _list));

    _list.addKeyListener(_createTASListenerForList());
    getModel().addListDataListener(new DelayedSelectionListener());

    KeyStroke cancelEdit = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    String cancelEditKey = "cancelListEdit";
    _list.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
      .put(cancelEdit, cancelEditKey);
    _list.getActionMap().put(cancelEditKey, new ListEditCancel(this));

    panel.add(new JScrollPane(_list), BorderLayout.CENTER);
    return panel;
  }

  /**
   * Text field used to edit file names in the list view.
   */
  private static class KeyHandlerEditor
    extends JTextField
  {
    private final OracleFileChooserUI ui;

    private KeyHandlerEditor(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }

    // Swallow the up and down arrow keys.
    public void processComponentKeyEvent(KeyEvent e)
    {
      if ((e.getKeyCode() == KeyEvent.VK_UP) || 
          (e.getKeyCode() == KeyEvent.VK_DOWN))
      {
        e.consume();
        return;
      }
    }
  }

  private static class SingleClickListener extends MouseAdapter
    implements ActionListener, FocusListener, Runnable
  {
    private JList _list;
    private final OracleFileChooserUI ui;

    public SingleClickListener(OracleFileChooserUI ui, JList list)
    {
      this.ui = ui;
      _list = list;
      ui.__editCell = new KeyHandlerEditor(ui);
      ui.__editCell.addActionListener(this);
      ui.__editCell.addFocusListener(this);
      ui.__editCell.setNextFocusableComponent(_list);
    }

    public void mouseClicked(MouseEvent evt)
    {
      if (evt.getClickCount() == 1) {

        int index = _list.locationToIndex(evt.getPoint());
        if ((index >= 0) && (ui.__lastIndex == index) && !ui.__editing)
        {
          File selectedFile = (File)_list.getSelectedValue();
          if (selectedFile != null)
          {
            ui.__editing = true;

            Rectangle selBounds = _list.getCellBounds(index, index);
            _list.add(ui.__editCell);
            ui.__editCell.setText(ui.getFileChooser().getName(selectedFile));
            ui.__editCell.setFont(_list.getFont());
            ui.__editCell.setBounds(ui.__editX + selBounds.x, selBounds.y,
              selBounds.width - ui.__editX,
              selBounds.height);

            ui.__editCell.requestFocus();
            ui.__editCell.selectAll();
          }
        } else {
          if (index >= 0) {
            ui.setEditIndex(index);
          } else {
            ui.resetEditIndex();
          }
          ui.cancelEdit();
        }
      } else {
        ui.resetEditIndex();
        ui.cancelEdit();
      }

      _list.repaint();
    }

    public void actionPerformed(ActionEvent e)
    {
      JTextField txt = (JTextField) e.getSource();
      File selected = (File) _list.getSelectedValue();
      ui._renameFile(selected, txt.getText());
      ui.resetEditIndex();
      ui.cancelEdit();
      _list.requestFocus();
      _list.repaint();
    }

    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {

      if (!e.isTemporary()) {
        // finish the edit later when focus is lost.
        SwingUtilities.invokeLater(this);
      }
    }

    public void run()
    {
      if (ui.__lastIndex != -1)
      {
        File selected =
          (File) _list.getModel().getElementAt(ui.__lastIndex);
        ui._renameFile(selected, ui.__editCell.getText());
      }
      ui.resetEditIndex();
      ui.cancelEdit();
      _list.repaint();
    }
  }
  
  /**
   * Reselects the chooser's selected file after the list contents
   * change, once the change has been processed.
   */
  private class DelayedSelectionListener
    implements ListDataListener, Runnable
  {
    public void contentsChanged(ListDataEvent e)
    {
      SwingUtilities.invokeLater (this);
    }    
    
    public void intervalAdded(ListDataEvent e)
    {
      SwingUtilities.invokeLater (this);
    }
    
    public void intervalRemoved(ListDataEvent e)
    {
    }
    
    public void run()
    {
      setFileSelected(getFileChooser().getSelectedFile());
    }
  }

  private void setEditIndex (int index)
  {
    __lastIndex = index;
  }

  private void resetEditIndex ()
  {
    __lastIndex = -1;
  }

  /**
   * A Model which adapts the directory model so that it may be
   * used by a JTable.
   */
  private static class TableListener
    extends AbstractTableModel 
    implements ListDataListener, ListSelectionListener, ComponentListener
  {
    private DefaultTableModel _store;
    private NumberFormat _format;
    private DateFormat _df;
    private ResourceBundle _bundle;

    private final String _READONLY;
    private final String _HIDDEN;
    private final String _READONLY_AND_HIDDEN;

    private final OracleFileChooserUI ui;

    public TableListener(OracleFileChooserUI ui)
    {
      this.ui = ui;
      _bundle = ResourceBundle.getBundle("oracle.bali.ewt.olaf.resource.OLAFBundle", ui.getFileChooser().getLocale());
      _READONLY = _bundle.getString(_KEY_READONLY);
      _HIDDEN = _bundle.getString(_KEY_HIDDEN);
      _READONLY_AND_HIDDEN = _bundle.getString(_KEY_READONLY_AND_HIDDEN);
      ui.getModel().addListDataListener(this);
      _format = 
        NumberFormat.getNumberInstance(ui.getFileChooser().getLocale());
      _store = new DefaultTableModel(
        ui.getModel().getSize(), _COLUMN_COLCOUNT);
      _df = DateFormat.getDateTimeInstance  (
          DateFormat.SHORT, 
          DateFormat.SHORT, 
          ui.getFileChooser().getLocale());
    }

    // TableModel Implementation

    public int getColumnCount ()
    {
      return _COLUMN_COLCOUNT;
    }

    public int getRowCount ()
    {
      return _store.getRowCount ();
    }

    public Object getValueAt (int row, int column)
    {
      Object result = null;

      if (row >= ui.getModel().getSize())
      {
        // This should never happen.
        // the update operation should be in progress
        return null;
      }
      
      result = _store.getValueAt (row, column);
      if (result == null)
      {
        File file = (File) ui.getModel().getElementAt (row);
        switch (column)
        {
          case _COLUMN_FILENAME:
            result = ui.new IconAndString(
              ui.getFileChooser().getIcon
                (file), ui.getFileChooser().getName(file));
            break;
          case _COLUMN_FILESIZE:
            if (file.isDirectory ())
            {
              result = null;
            }
            else
            {
              // set the file length of the selected file
              long len = file.length();

              if (len < KB)
              {
                result = new StringBuffer ().
                  append (len).append (" bytes").
                  toString ();
              }
              else if (len < MB)
              {
                double kbfl = len / (double) KB;
                _format.setMaximumFractionDigits (0);
                result = new StringBuffer ().
                  append (_format.format (kbfl)).
                  append (" KB").
                  toString ();
              }
              else
              {
                double mbfl = len / (double) MB;
                _format.setMinimumFractionDigits (2);
                _format.setMaximumFractionDigits (2);
                result = new StringBuffer ().
                  append (_format.format (mbfl)).
                  append (" MB").
                  toString ();
              }
            }
            break;
          case _COLUMN_FILETYPE:
            result = ui.getFileChooser().getTypeDescription(file);
            break;
          case _COLUMN_FILEDATE:
            // set the formatted date of the selected file
            result = _df.format(new Date(file.lastModified()));
            break;
          case _COLUMN_FILEATTR:
            String attribute = "";
            boolean isReadOnly = false;
            boolean isHidden = false;
            if (!file.canWrite ())
            {
              isReadOnly = true;
            }
            if (file.isHidden())
            {
              isHidden = true;
            }
           
            if (isReadOnly && isHidden)
            {
              attribute = _READONLY_AND_HIDDEN;
            }
            else if (isReadOnly)
            {
              attribute = _READONLY;
            }
            else if (isHidden)
            {
              attribute = _HIDDEN;
            }
                
            result = attribute;
            break;
          default:
            break;
        }
        _store.setValueAt (result, row, column);
      }
        
      return result;
    }

    public void setValueAt (Object value, int row, int column)
    {
      String newFileName = value == null ? null : value.toString ();
      
      // rename the file by calling the renameFile method in the UI.
      File selected = (File) ui.getModel().getElementAt (row);
      ui._renameFile (selected, newFileName);
    }
    
    public boolean isCellEditable (int row, int column)
    {
      return column == _COLUMN_FILENAME;
    }

    // ListDataListener Implementation
    
    public void intervalAdded (ListDataEvent e)
    {
      for (int i = e.getIndex0 (); i <= e.getIndex1 (); i++)
        _store.insertRow (i, (Object[])null);

      fireTableRowsInserted (e.getIndex0 (), e.getIndex1 ());
    }
    
    public void intervalRemoved (ListDataEvent e)
    {
      for (int i = e.getIndex1(); i >= e.getIndex0(); i--)
        _store.removeRow (i);
      fireTableRowsDeleted (e.getIndex0 (), e.getIndex1 ());
    }
    
    public void contentsChanged (ListDataEvent e)
    {
      int globalModelSize = ui.getModel().getSize();
      int storeModelSize = _store.getRowCount ();
      int delta = globalModelSize - storeModelSize;
      
      if (storeModelSize != 0)
        _store.setNumRows (0);

      if (globalModelSize != 0)
        _store.setNumRows (globalModelSize);
      
      if (delta > 0)
        fireTableRowsInserted (0, delta);
      else if (delta < 0)
        fireTableRowsDeleted (0, -delta);

      if (globalModelSize != 0)
        fireTableRowsUpdated (0, globalModelSize);
    }
    
    // ListSelectionListener Implementation
    
    public void valueChanged (ListSelectionEvent e)
    {
      if (e.getValueIsAdjusting())
        return;

      int row = ui._table.getSelectedRow();

      if (row == -1 || row >= ui.getModel().getSize())
        return;
      
      JFileChooser chooser = ui.getFileChooser();
      File f = (File) ui.getModel().getElementAt (row);
      if (f != null)
      {
        if ((chooser.isDirectorySelectionEnabled())
            || (!chooser.isTraversable(f)))
          chooser.setSelectedFile(f);
      }
    }
    
    // Listens for the viewport (the container) to be resized.
    // When the panel is resized the table may have to have at least
    // one of its columns expanded in order to fill the viewport.
    // 
    
    // ComponentListener Implementation
    
    public void componentResized (ComponentEvent e)
    {
      _resizeTable(ui._table, false);
    }

    public void componentMoved(ComponentEvent e)
    {
    }
    
    public void componentShown (ComponentEvent e)
    {
      _resizeTable(ui._table, false);
    }

    public void componentHidden(ComponentEvent e)
    {
    }
  }

  /**
   * Switches between the table and list views
   */
  private class ViewSwitch
    implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        int index = -1;
        if (e.getSource() == _listView)
        {
          index = _table.getSelectedRow ();
          _switchToListView ();
        }
        else if (e.getSource() == _detailsView)
        {
          index = _list.getSelectedIndex ();
          _switchToDetailsView ();
        }

        // make this row the selected row.
        if (index > -1)
        {
          setFileSelected ((File) getModel().getElementAt (index));
        }
      }
    }
  }

  private void _switchToListView ()
  {
    if (_detailsPanel != null)
      _viewPanel.remove (_detailsPanel);
    _viewPanel.add ("Center", _listPanel);
    getFileChooser().revalidate();
    getFileChooser().repaint();
    
    _filesLabel.setLabelFor(_list);
  }
  
  private void _switchToDetailsView ()
  {
    boolean initialize = false;

    if (_detailsPanel == null)
    {
      _detailsPanel = _createTable (getFileChooser());
      _detailsPanel.setMinimumSize (
        new Dimension (_LIST_MIN_WIDTH, _LIST_MIN_HEIGHT));
      initialize = true;
    }
    

    _viewPanel.remove (_listPanel);
    _viewPanel.add ("Center", _detailsPanel);

    if (initialize)
      _resizeTable (_table, true);
    
    _filesLabel.setLabelFor(_table);
    getFileChooser().revalidate();
    getFileChooser().repaint();
  }

  /**
   * Renames the specified file to the trimmed entered name; nothing
   * happens if the name is unchanged or taken, or the rename fails.
   */
  private void _renameFile (File original, String entered)
  {
    if (entered == null)
      entered = "";
    
    String trimmed;
    
    // the file name is trimmed after it is edited.
    trimmed = entered.trim ();

    // was there anything entered or anything changed?
    if (!trimmed.equals (getFileChooser().getName(original)))
    {
      // make a file objected based on the edited file name
      // entered by the user.
      File editedFile = getFileChooser().getFileSystemView().createFileObject(
        getFileChooser().getCurrentDirectory(), trimmed);
      if ((!editedFile.exists () || editedFile.equals (original)) &&
          original.renameTo (editedFile))
      {
        // renamed was okay!
        // update the model and select the renamed file
        rescanCurrentDirectory (getFileChooser ());
        getFileChooser().setSelectedFile (editedFile);
      }
    }
  }

  /**
   * Creates a key listener for jlist typeahead support.
   */
  private KeyListener _createTASListenerForList ()
  {
    TypeAheadSelectionData taData = new TypeAheadSelectionListData ();
    return new TypeAheadSelectionListener (taData);
  }

  /**
   * Creates the files table view (created with JTable/JPanel).
   */
  private JComponent  _createTable (JFileChooser chooser)
  {
    ResourceBundle rb = ResourceBundle.getBundle
      ("oracle.bali.ewt.olaf.resource.OLAFBundle", chooser.getLocale());

    // create column headings
    DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    columnModel.setSelectionModel(new ColumnSelection(this));
    TableColumn nameColumn = new TableColumn(_COLUMN_FILENAME);

    nameColumn.setHeaderValue(rb.getString(_KEY_NAME));

    // set the cell rendering for the column
    NameRenderer defaultRenderer = new NameRenderer(this);
    nameColumn.setCellRenderer(defaultRenderer);

    nameColumn.setCellEditor(new NameEditor(this, defaultRenderer));

    nameColumn.setIdentifier("name");

    nameColumn.setPreferredWidth(_COLUMN_WIDTHS[_COLUMN_FILENAME]);

    // create the file size column heading.
    DefaultTableCellRenderer filesizeRenderer =
      new DefaultTableCellRenderer();

    filesizeRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    TableColumn sizeColumn = new TableColumn(_COLUMN_FILESIZE);

    sizeColumn.setHeaderValue(rb.getString(_KEY_SIZE));

    sizeColumn.setCellRenderer(filesizeRenderer);

    sizeColumn.setIdentifier("size");

    sizeColumn.setPreferredWidth(_COLUMN_WIDTHS[_COLUMN_FILESIZE]);

    // create the file type column heading.
    TableColumn typeColumn = new TableColumn(_COLUMN_FILETYPE);

    typeColumn.setHeaderValue(rb.getString(_KEY_TYPE));

    typeColumn.setIdentifier("type");

    typeColumn.setPreferredWidth(_COLUMN_WIDTHS[_COLUMN_FILETYPE]);

    // create the file date column heading
    TableColumn dateColumn = new TableColumn(_COLUMN_FILEDATE);
      
    dateColumn.setHeaderValue(rb.getString(_KEY_DATE));
      
    dateColumn.setIdentifier("date");
      
    dateColumn.setPreferredWidth(_COLUMN_WIDTHS[_COLUMN_FILEDATE]);
      
    // create the file attribute column heading.
    TableColumn attributeColumn = new TableColumn(_COLUMN_FILEATTR);

    attributeColumn.setHeaderValue(rb.getString(_KEY_ATTR));

    attributeColumn.setIdentifier("attribute");

    attributeColumn.setPreferredWidth(_COLUMN_WIDTHS[_COLUMN_FILEATTR]);
      
    // add the columns to the column model.
    columnModel.addColumn(nameColumn);
    columnModel.addColumn(sizeColumn);
    columnModel.addColumn(typeColumn);
    columnModel.addColumn(dateColumn);
    columnModel.addColumn(attributeColumn);

    TableListener tl = new TableListener(this);
      
    // the table uses the adapter model with the columns above.
    _table = new JTable(tl, columnModel);
    
    // a hack to disable tab and return key processing.
    KeyStroke tabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
    _table.unregisterKeyboardAction (tabKey);
    tabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
    _table.unregisterKeyboardAction (tabKey);
    KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    _table.unregisterKeyboardAction (enterKey);
    enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK);
    _table.unregisterKeyboardAction (enterKey);
      
    // make a table with no cell lines, single file selection,
    // and one column selected within a row.
    _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      
    _table.setShowGrid(false);
    _table.setColumnSelectionAllowed (false);
    _table.setRowSelectionAllowed(false);
    _table.setCellSelectionEnabled(true);
    _table.getTableHeader().setReorderingAllowed(false);

    _table.getSelectionModel().addListSelectionListener (tl);

    _table.addKeyListener(_createTASListenerForTable ());

    // set the table rows to the chooser's font height plus a margin
    Font f = chooser.getFont();
    _table.setRowHeight(chooser.getFontMetrics(f).getHeight() + 4);
      
    _table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
      
    _tableScrollPane = new JScrollPane (_table);

    _tableScrollPane.addComponentListener (tl);

    JPanel tablePanel = new JPanel(new BorderLayout());
    tablePanel.add ("Center", _tableScrollPane);

    return tablePanel;
  }
  
  /**
   * Get a TASListener for the table
   */
  private KeyListener _createTASListenerForTable ()
  {
    TypeAheadSelectionData taData = new TypeAheadSelectionTableData ();
    return new TypeAheadSelectionListener (taData);
  }

  /**
   * Returns the size the chooser had when it was last hidden, or the
   * layout's preferred size limited to the maximum dialog size.
   */
  public Dimension getPreferredSize (JComponent c)
  {
    Dimension size;
    if (_lastWidth != -1)
    {
      size = new Dimension (_lastWidth, _lastHeight);
    }
    else
    {
      LayoutManager layout = c.getLayout ();
      if (layout == null)
        return null;

      size = layout.preferredLayoutSize (c);

      Container window = SwingUtilities.getWindowAncestor (c);
      Insets insets = window == null
        ? new Insets (0, 0, 0, 0) : window.getInsets ();
      int horizontalInsets = insets.left + insets.right;
      int verticalInsets = insets.top + insets.bottom;
      int windowWidth = size.width + horizontalInsets;
      int windowHeight = size.height + verticalInsets;

      if (windowWidth > WindowUtils.DIALOG_MAXIMUM_WIDTH)
        size.width = WindowUtils.DIALOG_MAXIMUM_WIDTH - horizontalInsets;

      if (windowHeight > WindowUtils.DIALOG_MAXIMUM_HEIGHT)
        size.height = WindowUtils.DIALOG_MAXIMUM_HEIGHT - verticalInsets;
    }
    return size;
  }

  /**
   * Resizes the specified table.
   * This method is used to resize a table within a scrollpane based on
   * its parent's width. The last column width will be extended
   * to fill the view area.
   */
  private static void _resizeTable
    ( JTable table, boolean totalWidth )
  {
    int columnIndex;
    int parentLen;
    int currentLen;
   
    // determine the parent width. if the parent is not set then
    // default to the table's width.
    parentLen =
      table.getParent () == null ?
      table.getWidth () :
      table.getParent ().getWidth ();

    // determine the current width of all the columns
    TableColumnModel columnModel = table.getColumnModel ();
    for (currentLen = 0, columnIndex = 0;
         columnIndex < _COLUMN_COLCOUNT; columnIndex++)
    {
      // determine the current width of all the columns in the table.
      currentLen += (columnModel.getColumn (columnIndex).getWidth ());

      // extend the last column's width if there is extra room left over.
      if (columnIndex == _COLUMN_COLCOUNT - 1)
      {
        // if the total width is not less than the parent's width,
        // then dont extend the last column.
        if (currentLen < parentLen)
        {
          TableColumn column =
            table.getColumnModel ().getColumn (columnIndex);
          int width = parentLen - currentLen + column.getWidth ();
          column.setWidth (width);
          column.setPreferredWidth (width);
        }
      }
    }
  }

  /**
   * Set the text for a label.
   */
  private static void _setLabelText (JLabel lbl, String str)
  {
      lbl.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str));
      lbl.setText (StringUtils.stripMnemonic(str));
  }

  private static void _setButtonText (AbstractButton btn, String str)
  {
      _setButtonText
        (btn, StringUtils.stripMnemonic (str),
          StringUtils.getMnemonicKeyCode (str));
  }

  private static void _setButtonText
    (AbstractButton btn, String str, int mnemonic)
  {
      btn.setText(str);
      btn.setMnemonic (mnemonic);
  }

  private static void _setAccessibleName (JComponent comp, String name)
  {
    AccessibleContext ac = comp.getAccessibleContext ();
    ac.setAccessibleName( name );
  }

  /**
   * Creates a toolbar push button for the given icon and action.
   */
  private static JButton _createButton (Icon icon, Action action)
  {
      PushButton btn = new PushButton (icon);
      btn.addActionListener (action);
      btn.setLeftmost (false);
      btn.setRightmost (false);
      return btn;
  }

  /**
   * Install the widget text strings
   */
  private void _installStrings()
  {
    JFileChooser fc = getFileChooser();
    ResourceBundle rb = ResourceBundle.getBundle
      ("oracle.bali.ewt.olaf.resource.OLAFBundle", fc.getLocale());

    // if we are not opening a file, then set the approve
    // button to save instead
    int dialogType = fc.getDialogType();
    String approveButtonText =
      fc.getApproveButtonText ();
    int mnemonic = fc.getApproveButtonMnemonic();
    
    if (approveButtonText == null)
    {
      if (dialogType == JFileChooser.OPEN_DIALOG)
      {
        approveButtonText = rb.getString(_KEY_OPEN);
      }
      else if (dialogType == JFileChooser.SAVE_DIALOG)
      {
        approveButtonText = rb.getString(_KEY_SAVE);
      }

      _setButtonText(
        _approveButton, approveButtonText);
    }
    else
    {
      _setButtonText(
        _approveButton, approveButtonText, mnemonic);
    }

    String approveButtonToolTipText =
      fc.getApproveButtonToolTipText();
    _approveButton.setToolTipText (approveButtonToolTipText);
    
    _setButtonText(_cancelButton, rb.getString (_KEY_CANCEL));
    _setButtonText(_helpButton, rb.getString (_KEY_HELP));

    _setLabelText(_lookInLabel, rb.getString (_KEY_LOOKIN));
    _setLabelText(_fileNameLabel, rb.getString (_KEY_FILENAME));
    _setLabelText(_fileTypesLabel, rb.getString (_KEY_FILETYPES));
    _setLabelText(_filesLabel, rb.getString (_KEY_FILES));
    _setLabelText(_previewLabel, rb.getString (_KEY_PREVIEW_LABEL));

    String label = rb.getString (_KEY_UP);
    _up.setToolTipText (label);
    _setAccessibleName (_up, label);
   
    label = rb.getString (_KEY_HOME);
    _home.setToolTipText (label);
    _setAccessibleName (_home, label);
    
    label = rb.getString (_KEY_FOLDER);
    _newFolder.setToolTipText (label);
    _setAccessibleName (_newFolder, label);
    
    label = rb.getString (_KEY_LIST);
    _listView.setToolTipText (label);
    _setAccessibleName (_listView, label);
    
    label = rb.getString (_KEY_DETAILS);
    _detailsView.setToolTipText (label);
    _setAccessibleName (_detailsView, label);
    
    _setButtonText(_previewButton, rb.getString (_KEY_PREVIEW));
  }

  /**
   * Allows navigation of the list using the keyboard.
   */
  private class TypeAheadSelectionListData
    implements TypeAheadSelectionData
  {

    public boolean isSelectionAllowed (Object component)
    {
      return ((getSize (component) > 0) ? true : false);
    }

    public int getSize (Object component)
    {
      ListModel model = ((JList) component).getModel ();
      return model.getSize ();
    }

    public void setSelectedIndex ( int idx, Object component )
    {
      JList list = (JList) component;
      list.setSelectedIndex (idx);
      list.ensureIndexIsVisible (idx);
    }

    public int getSelectedIndex (Object component)
    {
      return ((JList) component).getSelectedIndex ();
    }

    public String getElementAt (int idx, Object component)
    {
      ListModel model = ((JList) component).getModel ();
      Object obj = model.getElementAt (idx);
      
      if (obj == null)
        return null;

      else if (obj instanceof File)
      {
        File f = (File) obj;
        return f.getName ();
      }
      else
        return obj.toString ();
    }
  }

  /**
   * Allows navigation of the table using the keyboard.
   */
  private class TypeAheadSelectionTableData
    implements TypeAheadSelectionData
  {
    public boolean
      isSelectionAllowed (Object component)
    {
      JTable table = (JTable) component;
      return table.getRowCount () > 0 &&
        table.getColumnSelectionAllowed () &&
        !table.isEditing ();
    }

    public int getSize (Object component)
    {
      JTable table = (JTable) component;
      return table.getRowCount ();
    }

    public void setSelectedIndex (int idx, Object component)
    {
      JTable table = (JTable) component;
      table.setRowSelectionInterval (idx, idx);
      table.scrollRectToVisible (table.getCellRect (idx, 0, true));
    }

    public int getSelectedIndex (Object component)
    {
      JTable table = (JTable) component;
      return table.getSelectedRow ();
    }

    public String getElementAt (int idx, Object component)
    {
      JTable table = (JTable) component;
      Object obj = table.getValueAt (idx, 0);

      if (obj != null)
        return obj.toString ();
      else
        return null;
    }
  }

  /**
   * Creates the UI for the specified chooser; use createUI.
   */
  private OracleFileChooserUI (JFileChooser chooser)
  {
    super(chooser);
  }

  private ActionListener _getShowPreviewAction ()
  {
    return new ShowPreviewAction (this);
  }

  /**
   * Listens and cancels editing in a single cell.
   */
  private static class ListEditCancel
    extends AbstractAction
  {
    private final OracleFileChooserUI ui;

    private ListEditCancel(OracleFileChooserUI ui)
    {
      this.ui = ui;
    }
    public boolean isEnabled()
    {
      return (ui.__editCell == null ? false : ui.__editCell.isShowing());
    }

    public void actionPerformed(ActionEvent evt)
    {
      ui.cancelEdit();
      ui.resetEditIndex();
      ui._list.requestFocus();
      ui._list.repaint();
    }
  }
}
