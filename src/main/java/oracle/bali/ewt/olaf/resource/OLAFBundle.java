/*
 * Serves the look-and-feel's user-visible strings to ResourceBundle lookups from one static table.
 */
package oracle.bali.ewt.olaf.resource;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the Oracle look-and-feel.  Do not refer to this
 * class directly.
 */
public class OLAFBundle
  extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    // The same array is returned on each call.
    return contents;
  }

  /**
   * Each row is a String key followed by its text. ListResourceBundle fails with a
   * NullPointerException on a null key or text, and a repeated key keeps the later row.
   */
  static final Object[][] contents = {
      {"COMMON.HELP", "&Help"},
      {"COMMON.CANCEL", "Cancel"},

      {"FILECHOOSER.NAME", "Name"},
      {"FILECHOOSER.SIZE", "Size"},
      {"FILECHOOSER.TYPE", "Type"},
      {"FILECHOOSER.DATE", "Modified"},
      {"FILECHOOSER.ATTR", "Attributes"},
      {"FILECHOOSER.OPEN", "&Open"},
      {"FILECHOOSER.SAVE", "&Save"},
      {"FILECHOOSER.LOOKIN", "Look &in:"},
      {"FILECHOOSER.FILETYPES", "Files of &type:"},
      {"FILECHOOSER.FILES", "Fi&les:"},
      {"FILECHOOSER.FILENAME", "File &name:"},
      {"FILECHOOSER.UP", "Up One Level"},
      {"FILECHOOSER.HOME", "Home"},
      {"FILECHOOSER.FOLDER", "Create New Folder"},
      {"FILECHOOSER.LIST", "List"},
      {"FILECHOOSER.DETAILS", "Details"},
      {"FILECHOOSER.PREVIEW", "Show &Preview"},
      {"FILECHOOSER.PREVIEW_LABEL", "Preview:"},
      {"FILECHOOSER.READONLY", "R"},
      {"FILECHOOSER.HIDDEN", "H"},
      {"FILECHOOSER.READONLY_AND_HIDDEN", "RH"},
  };
}
