package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.image.ImageFilter;
import java.util.Locale;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.graphics.ColorizingFilter;

/**
 * The ColorScheme class defines a set of interface colors.
 */

public class ColorScheme
{
    /**
     * Java key for the color to use to indicate disabled text.
     */
    public static final Object CONTROL_INACTIVE_TEXT =
                                       LookAndFeel.CONTROL_INACTIVE_TEXT;

    /**
     * Java key for the intensity at which a component is lit directly
     */
    public static final Object LIGHT_INTENSITY =
                                       LookAndFeel.LIGHT_INTENSITY;
  
    /**
     * Java key for the intensity at which a component is lit indirectly
     */
    public static final Object NORMAL_INTENSITY =
                                       LookAndFeel.NORMAL_INTENSITY;

    /**
     * Java key for the intensity at which a component is in shadow
     */
    public static final Object DARK_INTENSITY =
                                       LookAndFeel.DARK_INTENSITY;
  
    /**
     * Java key for the intensity at which a component is in dark shadow
     */
    public static final Object VERY_DARK_INTENSITY =
                                       LookAndFeel.VERY_DARK_INTENSITY;

    /**
     * Java key for the color to use for controls in shadow.
     */
    public static final Object CONTROL_SHADOW_DARK   =
      "controlShadowDark"               ;
    
    /**
     * Java key for the color to use for controls in which the shadow
     * side is lit
     */
    public static final Object CONTROL_SHADOW_DARK_LIGHT =
      "controlShadowDarkLight"               ;
    
    /**
     * Java key for the color to use for controls in which the lit side
     * is in shadow
     */
    public static final Object CONTROL_SHADOW_VERY_LIGHT =
      "controlShadowVeryLight"               ;

    /**
     * Java key for the secondary highlight color.
     */
    public static final Object SECONDARY_TEXT_HIGHLIGHT =
                                       LookAndFeel.SECONDARY_TEXT_HIGHLIGHT;

    /**
     * Java key for the color to use for highlighted text.
     */
    public static final Object TEXT_HIGHLIGHT_TEXT =
                                       LookAndFeel.TEXT_HIGHLIGHT_TEXT;

    /**
     * Java key for the color to use for text which is inactive.
     */
    public static final Object TEXT_INACTIVE_TEXT =
                                       LookAndFeel.TEXT_INACTIVE_TEXT;

    /**
     * Java key for the color to use for ordinary text in the interface.
     */
    public static final Object TEXT_TEXT =
                                       LookAndFeel.TEXT_TEXT;


    /**
     * Java key for the color to use for light looking controls
     */
    public static final Object LIGHT_LOOK =
                                       LookAndFeel.LIGHT_LOOK;
  
    /**
     * Java key for the color to use for dark looking controls
     */
    public static final Object DARK_LOOK =
                                       LookAndFeel.DARK_LOOK;
  
    /**
     * Java key for the color to use for very dark looking controls
     */
    public static final Object VERY_DARK_LOOK =
                                       LookAndFeel.VERY_DARK_LOOK;
  
    public String getName()
    {
        return _name;
    }
    public String getDisplayName(Locale l)
    {
      return getName();
    }
    
    public String getDescription(Locale l)
    {
      return _description;
    }
    
    /**
     * Return the most important color in this color scheme.
     */
    public Color getDefiningColor()
    {
        return _getColorRamp()[_DEFINING_INDEX];
    }

    /**
     * Create a filter to generate icons using this color scheme.
     *
     * @return an image filter which maps gray levels of icons to the
     *   colors defined in this color scheme.
     */
    public ImageFilter createColorizingFilter()
    {
      return new ColorizingFilter(getColorMappingTable());
    }

    int __getSchemeIndex()
    {
        return _schemeIndex;
    }

    boolean __isDerived()
    {
        return _isDerived;
    }

    void __installCommonColors(
      UIDefaults defaults
      )
    {
        _initializeColors(defaults, new Object[]
        {
            "activeCaption",            "#4",
            "activeCaptionText",        "#0",
            "inactiveCaption",          "#2",
            "inactiveCaptionText",      "#1",
            "menu",                     "#1",
            "control",                  "#1",
            "scrollbar",                "#2",
            "text",                     "#0",

            "textText",                 "#5",
            "textInactiveText",         "#3",
            "textHighlightText",        "#0",
            "infoText",                 "#5",

            SECONDARY_TEXT_HIGHLIGHT,   "#6",
            LIGHT_INTENSITY,            "#1",
            NORMAL_INTENSITY,           "#2",
            DARK_INTENSITY,             "#3",
            VERY_DARK_INTENSITY,        "#4",
            LIGHT_LOOK,                 "#1",
            DARK_LOOK,                  "#3",
            VERY_DARK_LOOK,             "#4",
        });
    }

    /**
     * Installs the light control colors, in addition
     * to those of <tt>__installCommonColors</tt>.
     */
    void __installLightColors(
      UIDefaults defaults
      )
    {
        _initializeColors(defaults, new Object[]
        {
            "window",               "#1",
            "controlText",          "#5",
            "controlHighlight",     "#1",
            "controlLtHighlight",   "#0",
            "controlShadow",        "#2",
            "controlDkShadow",      "#3",

            CONTROL_INACTIVE_TEXT,  "#3",
            CONTROL_SHADOW_DARK,    "#2",
            CONTROL_SHADOW_VERY_LIGHT, "#2",
            CONTROL_SHADOW_DARK_LIGHT, "#3",
        });

        __sControlText = defaults.getColor("controlText");
    }

    /**
     * Installs the dark control colors, in addition
     * to those of <tt>__installCommonColors</tt>.
     */
    void __installDarkColors(
      UIDefaults defaults
      )
    {
        _initializeColors(defaults, new Object[]
        {
            "window",               "#3",
            "controlText",          "#0",
            "controlHighlight",     "#2",
            "controlLtHighlight",   "#1",
            "controlShadow",        "#3",
            "controlDkShadow",      "#4",

            CONTROL_INACTIVE_TEXT,  "#4",
            CONTROL_SHADOW_DARK,    "#4",
            CONTROL_SHADOW_VERY_LIGHT, "#0",
            CONTROL_SHADOW_DARK_LIGHT, "#2",
        });
    }

    private static final int _DEFINING_INDEX = 2;

    private static final Color _sBlack = new ColorUIResource(Color.black);

    static Color __sControlText = _sBlack;

 // ---   Implementation   ---------------------------------------------------

    private static final int _NUM_COLORS = 9;


    // create a color scheme with an intensity ramp based on two colors...
    ColorScheme(
      String name,
      String description,
      Color color,
      Color colorHightlight,
      boolean isLDAType1,
      int schemeIndex
      )
    {
      // now generate a ramp
      int ri = color.getRed();
      int gi = color.getGreen();
      int bi = color.getBlue();
      float [] hsb = Color.RGBtoHSB(ri, gi, bi, null);
    
        float hue = hsb[0];
        float sat = hsb[1];

        float value = 0.8f;
        int trans = 0xCC << 24;
        int [] colors = new int[_NUM_COLORS];
        colors[0] = 0xFFFFFFFF; // white
        colors[5] = 0x000000; // black
        for (int i = 1; i < 5; i++)
        {
            // the alpha byte marks the gray level this color replaces
            colors[i] = (Color.HSBtoRGB(hue, sat, value) & 0xFFFFFF) 
    | trans & 0xFF000000;
            value -= 0.2f;
            trans -= 0x33 << 24;
        } 
    
        if (isLDAType1)
          colors[1] = 0xCCCCCCCC;

        colors[6] = colorHightlight.getRGB();
        if ((ri == gi) && (gi == bi))
        {
            colors[7] = 0x00DFF8EF;
            colors[8] = 0x00B2EED7;
        }
        else
        {
            colors[7] = ((gi << 15) + 0x800000) | ((bi << 7) + 0x8000) |
    ((ri >> 1) + 0x80);
            colors[8] = ((bi << 15) + 0x800000) | ((ri << 7) + 0x8000) |
    ((gi >> 1) + 0x80);
        }

      _init(name, description, colors, schemeIndex);
      _isDerived = true;
    }
    
    ColorScheme(
      String name,
      String description,
      int [] intColors,
      int schemeIndex
      )
    {
      _init(name, description, intColors, schemeIndex);
      _isDerived = false;
    }
    
 // ---   Package private   --------------------------------------------------

    int [] getColorMappingTable()
    {
      if (_mappingTable == null)
      {
        int [] ramp = new int[256]; // map each input color value to output

        int [] colorRamp = _intRamp;
        int nextIndex = 0;
        int targetIndex = colorRamp[nextIndex];
        int alpha = (targetIndex >> 24) & 0xFF;
        int color = 255; // white
        while (color >= 0)
        {
          // the gray level named by the next ramp entry's alpha maps to that entry
          if (color == alpha)
          {
              ramp[color] = colorRamp[nextIndex] | 0xFF000000;
              nextIndex++;
            targetIndex = colorRamp[nextIndex];
            alpha = (targetIndex >> 24) & 0xFF;
          }
          else
          {
              // all other gray levels stay unchanged
              ramp[color] = 0xFF000000 | ((color << 16) | 
    (color << 8) | color);
          }
              
          color--;
        }
        _mappingTable = ramp;
      }
      return _mappingTable;
    }

    void __setIntRamp(
      int [] intRamp
      )
    {
      _intRamp = intRamp;
    }
    
 // ---   Implementation   ---------------------------------------------------

    private Color [] _getColorRamp()
    {
      if (_colorRamp == null)
      {
        int [] intRamp = _intRamp;
        int nColors = intRamp.length;
        Color [] colorRamp = new Color[nColors];
        for (int index = 0; index < nColors; index++)
        {
          colorRamp[index] = new ColorUIResource((intRamp[index] | 0xFF000000));
        }
        _colorRamp = colorRamp;
      }
      return _colorRamp;
    }

    private void _initializeColors(
      UIDefaults defaults,
      Object[] keys
      )
    {

      Color [] colorRamp = _getColorRamp();

      int index = 0;
      while (index < keys.length)
      {
        Object key = keys[index++];

        Color defaultColor = _sBlack;

        try
        {
          Object rampIndex = keys[index++];
          defaultColor = colorRamp[Integer.decode((String)rampIndex).intValue()];
        }
        catch (NumberFormatException e)
        {
        }

        defaults.put(key, defaultColor);
      }
    }

    private void _remapColors(
      UIDefaults defaults,
      Object[] keys
      )
    {

      Color [] colorRamp = _getColorRamp();

      int index = 0;
      while (index < keys.length)
      {
        Object key = keys[index++];

        Color defaultColor = _sBlack;

        try
        {
          Object rampIndex = keys[index++];
          defaultColor = colorRamp[Integer.decode((String)rampIndex).intValue()];
        }
        catch (NumberFormatException e)
        {
        }

        defaults.put(key, defaultColor);
      }
    }

    private void _init(
      String name,
      String description,
      int [] intColors,
      int schemeIndex
      )
    {
      _name = name;
      _description = description;
      _intRamp = intColors;
      _schemeIndex = schemeIndex;
    }

    private String _name;
    private String _description;

    private int [] _intRamp;


    private Color [] _colorRamp;
    private int [] _mappingTable;
    
    private int _schemeIndex;
    private boolean _isDerived;

}
