/*
 * Supplies the look and feel's raised and lowered bevel borders as BorderAdapter wrappers around
 * its own painters. Each border is built on first request and kept in a static field, so every
 * factory instance returns the same shared object. Any other border name yields null.
 */
package oracle.bali.ewt.olaf;

import javax.swing.UIDefaults;
import javax.swing.border.Border;

import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.border.UIBorderFactory;

public class OracleBorderFactory extends UIBorderFactory
{
  public static Object instantiate(
    UIDefaults defaults,
    Object key,
    String desc
    )
  {
    return new OracleBorderFactory();
  }  

  public OracleBorderFactory()
  {
  }

  public Border getBorder(
    Object borderName,
    Object borderParameter
    )
  {
    if (UIBorderFactory.RAISED_BEVEL_BORDER.equals(borderName))
    {
      if (_sRaisedBorder == null)
      {
        _sRaisedBorder = new BorderAdapter(OracleRaisedBorderPainter.getPainter());
      }
      return _sRaisedBorder;
    }
    if (UIBorderFactory.LOWERED_BEVEL_BORDER.equals(borderName))
    {
      if (_sLoweredBorder == null)
      {
        _sLoweredBorder = new BorderAdapter(new OracleInsetBorderPainter(true));
      }
      return _sLoweredBorder;
    }
    // other borders are not supplied by this factory
    return null;
  }

  private static Border _sRaisedBorder;
  private static Border _sLoweredBorder;
}
