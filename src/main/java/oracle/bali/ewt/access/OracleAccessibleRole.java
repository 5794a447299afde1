package oracle.bali.ewt.access;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleRole;

/**
 * Additional accessible roles whose display strings are looked up in the
 * EWT accessibility resource bundle.
 */

public class OracleAccessibleRole extends javax.accessibility.AccessibleRole
{

    /**
     * A date editor.
     */
    public static final AccessibleRole DATE_EDITOR = 
    	new OracleAccessibleRole("dateeditor");    

    /**
     * A status bar.
     */
    public static final AccessibleRole STATUS_BAR = 
    	new OracleAccessibleRole("statusbar");
    
    /**
     * A group box.  A group box contains a logically related set
     * of settings or controls.
     */
    public static final AccessibleRole GROUP_BOX =
    	new OracleAccessibleRole("groupbox");
    
	/**
     * A font chooser.
     */
    public static final AccessibleRole FONT_CHOOSER =
        new OracleAccessibleRole("fontchooser");

    /**
     * A spin box.  A spin box presents a pre-defined list of
     * values among which a user chooses by increasing or decreasing
     * rather than by choosing a choice from a menu or list.
     */
    public static final AccessibleRole SPIN_BOX =
        new OracleAccessibleRole("spinbox");

    /**
     * Return the locale-specific String for this Role.
     *
     * @param ALocale The locale to use to localize this Role.
     */
    public String toDisplayString(Locale ALocale)
    {
        return toDisplayString("oracle.bali.ewt.resource.AccessibilityBundle", ALocale);
    }

    /**
     * Creates a new role with an indication of the accessible kind  
     *
     * @param key The key used to identify the role in the resource bundle.
     */
    protected OracleAccessibleRole(String key) 
    {
        super(key);
    }

    /**
     * Return the locale-specific String for this Role, using the
     * supplied bundle name and locale.  Falls back to the key if the
     * string cannot be found.
     */
    protected String toDisplayString(String ABundleName, Locale ALocale)
    {
        String display = null;
        try
        {
            ResourceBundle bundle = 
            	ResourceBundle.getBundle(ABundleName, ALocale);
            display = bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            System.err.println(e + ":  " + key + " not found in bundle " + ABundleName);
        }

        if (display != null)
            return display;
        else
            return key;
    }

}
