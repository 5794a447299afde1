package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.ImageUtils;

/**
 * ImageWizardPage is a WizardPage which displays an image on the left side.
 * The image is composed of two parts: a vertical strip of color that lies
 * along the left edge of the image wizard  page, and
 * the actual picture that is centered within the
 * strip.  The get-, set- and getInteractiveArea methods allow you to access
 * image and component which reside within this page.
 */
public class ImageWizardPage extends WizardPage
{
  /**
   * Creates a new ImageWizardPage object with no image, no component,
   * and no label.
   */
  public ImageWizardPage()
  {
    this(null, null, "");
  }

  /**
   * Constructs an ImageWizardPage with the provided component and 
   * image.
   * @param component     The interactive component for this page.
   * @param image         The image for this page.
   * @param accName       Accessible name for this ImageWizardPage.
   */
  public ImageWizardPage(Component component,
                         Image     image,
                         String    accName)
  {
    super(new AccessibleLWComponent(), accName);

    _imageCanvas = new ColorStrip(this, image);
    _interactiveComponent = new AccessibleLWComponent();

    _interactiveComponent.setLayout(new BorderLayout());
    _interactiveComponent.setBorder(_sInteractiveBorder);

    setInteractiveArea(component);

    AccessibleLWComponent panel = (AccessibleLWComponent)getContent();

    panel.setBorder(_sContentBorder);
    panel.setLayout(new BorderLayout());
    panel.add(_imageCanvas, BorderLayout.WEST);
    panel.add(_interactiveComponent, BorderLayout.CENTER);
  }

  /**
   * Get the image that this wizard will show on the left side of the page.
   */
  public Image getImage()
  {
    return _imageCanvas.getImage();
  }

  /**
   * Sets the image that this wizard will show on the left side of the page.
   * @param image         The new Image.
   */
  public void setImage(Image image)
  {
    _imageCanvas.setImage(image);
  }

  /**
   * Gets the interactive area for this page. This region
   * is the component added next to the image in the center of the page.
   */
  public Component getInteractiveArea()
  {
    return _interactiveArea;
  }

  /**
   * Sets the interactive area for this page. This is the component added
   * next to the image in the center of the page.
   */
  public void setInteractiveArea(Component component)
  {
    Component oldArea = _interactiveArea;

    if (oldArea == component)
      return;

    if (oldArea != null)
      _interactiveComponent.remove(oldArea);

    _interactiveArea = component;

    if (component != null)
      _interactiveComponent.add(component, BorderLayout.CENTER);
  }

  private Component _interactiveArea;
  private JComponent _interactiveComponent;

  // all image composition is done by this class.
  private ColorStrip _imageCanvas;

  // ImageVersionDetails have the color information for a given dwizard
  // image - the stripe colors and width - and the expected image size.
  private static class ImageVersionDetails
  {
    ImageVersionDetails(Color topColor, Color bottomColor, int stripeWidth,
                        int imageWidth, int imageHeight)
    {
      _topColor = topColor;
      _bottomColor = bottomColor;

      _stripWidth = stripeWidth;

      // the UI-spec width of the actual image, not the strip.
      _imageWidth = imageWidth;
      _imageHeight = imageHeight;
    }

    public Color getTopColor()
    {
      return _topColor;
    }

    public Color getBottomColor()
    {
      return _bottomColor;
    }

    public int getStripWidth()
    {
      return _stripWidth;
    }

    public int getUISpecImageHeight()
    {
      return _imageHeight;
    }

    public int getUISpecImageWidth()
    {
      return _imageWidth;
    }

    // test to see if an image /magically/ has the correct color strips.
    // The first step is to verify images dimensions
    public boolean isImageOfThisVersion(Image image)
    {
      if (image == null)
      {
        return false;
      }

      int imageWidth = image.getWidth(_sImageObserver);
      int imageHeight = image.getHeight(_sImageObserver);

      // Is the current image the same width and height as the version details
      // object?
      boolean isSameSize = ((imageWidth == getUISpecImageWidth()) &&
                            (imageHeight == getUISpecImageHeight()));

      if (!isSameSize)
      {
        return false;
      }

     // Retrieve the top and bottom pixels from the image
      int[] topPixel = new int[1];
      int[] bottomPixel = new int[1];

      PixelGrabber topPixelGrabber =
        new PixelGrabber(image, 0, 0, 1, 1, topPixel, 0, imageWidth);
      PixelGrabber bottomPixelGrabber =
        new PixelGrabber(image, 0, imageHeight - 1, 1, 1, bottomPixel, 0,
                         imageWidth);

      try
      {
        topPixelGrabber.grabPixels();
        bottomPixelGrabber.grabPixels();
      }
      catch (InterruptedException e)
      {
      }

      // Finally, do the pixels match the known colors?  If so, then we know
      // this is a JEWT image.
      return ((topPixel[0] == getTopColor().getRGB()) &&
              (bottomPixel[0] == getBottomColor().getRGB()));
    }

    private Color _topColor;
    private Color _bottomColor;
    private int _stripWidth;

    private int _imageWidth;
    private int _imageHeight;
  }

  // this private ColorStrip component keeps track of the strip of color plus
  // the image displayed over it.
  private static class ColorStrip extends AccessibleLWComponent
  {
    // this canvas is composed of an image drawn over a strip of color.
    // First, this cstr calculates the colors needs for displaying
    // images of a known version.
    public ColorStrip(ImageWizardPage page, Image image)
    {
      _page = page;
      setImage(image);
    }

    // return the preferred size of this component.
    public Dimension getPreferredSize()
    {
      if (_image == null)
      {
        // default size used when there is no image.
        return new Dimension(_sNullImgWidth, _sNullImgHeight);
      }

      // when _versionDetails don't exist,
      if (_imageVersionDetails == null)
      {
        return new Dimension(_image.getWidth(this), _image.getHeight(this));
      }
      // otherwise, we must have version details...
      return new Dimension(_imageVersionDetails.getUISpecImageWidth(),
                           _imageVersionDetails.getUISpecImageHeight());
    }

    // load the image and look up its version details
    public void setImage(Image image)
    {
      _image = image;

      ImageUtils.loadImage(_image);

      _imageVersionDetails = _getImageVersionDetails();
    }

    public Image getImage()
    {
      return _image;
    }

    // paint the strip, then draw the image vertically centered over it
    protected void paintComponent(Graphics g)
    {
      // if there's no image, we do nothing to this canvas
      if (_image == null)
      {
        return;
      }

      Dimension size = getSize();

      /* draw the strip */
      int imgHeight = 0;
      if (_imageVersionDetails != null)
      {
        g.setColor(_imageVersionDetails.getTopColor());
        g.fillRect(0, 0, _imageVersionDetails.getStripWidth(),
                   size.height / 2);
        g.setColor(_imageVersionDetails.getBottomColor());
        g.fillRect(0, size.height / 2, _imageVersionDetails.getStripWidth(),
                   size.height / 2);

        imgHeight = _imageVersionDetails.getUISpecImageHeight();
      }
      else
      {
        imgHeight = _image.getHeight(this);
      }

      /* draw the image */
      int imgxOffset = 0;
      int imgyOffset = (size.height / 2) - (imgHeight / 2);

      g.drawImage(_image, imgxOffset, imgyOffset, this);
    }

    // search through _sImageVersionDetails fields.  If the current image
    // matches the attributes of one of the versionDetails array elements,
    // then return that array element
    private ImageVersionDetails _getImageVersionDetails()
    {
      // we have an image
      if (_image != null)
      {
        // iterate through the list of available versionDetails...
        for (int i = 0; i < _sImageVersionDetails.length; i++)
        {
           if (_sImageVersionDetails[i].isImageOfThisVersion(_image))
             return _sImageVersionDetails[i];
        }

        // else we don't have a matcing versionDetails object
        return null;
      }
      // else we don't have an image or a versionDetails
      return null;
    }

    // the image to display
    private Image _image;

    // versionDetails contains the details of the current image
    private ImageVersionDetails _imageVersionDetails;

    private final ImageWizardPage _page;
  }

  private static final ImageVersionDetails [] _sImageVersionDetails = new ImageVersionDetails []
  {
    new ImageVersionDetails(new Color(0x33, 0x66, 0x99),
                            new Color(0x66, 0x99, 0xcc), 96, 120, 200),
    new ImageVersionDetails(new Color(0x33, 0x66, 0x99),
                            new Color(0x99, 0xcc, 0xff), 120, 120, 200),
    new ImageVersionDetails(new Color(0x40, 0x60, 0x80),
                            new Color(0x60, 0xa0, 0xc0), 120, 120, 200)
    {
      public boolean isImageOfThisVersion(Image image)
      {
        // the third image version will *not* be drawn
        // if the color model for the display is not 8-bit
        ColorModel model = Toolkit.getDefaultToolkit().getColorModel();

        if (model.getPixelSize() != 8)
          return false;

        return super.isImageOfThisVersion(image);
      }
    }
  };

  private static final Border _sInteractiveBorder = new EmptyBorder(0, 16, 0,
                                                                    0);

  private static final Border _sContentBorder = new EmptyBorder(10, 10, 10, 10);

  // just a simple non-null image observer to pass into methods which ask
  // for image observers
  private static final LWComponent _sImageObserver = new LWComponent();

  // size used when there is no image
  private static final int _sNullImgWidth = 120;
  private static final int _sNullImgHeight = 200;
}
