package oracle.bali.ewt.olaf;

import javax.swing.plaf.UIResource;
import javax.swing.text.DefaultCaret;

/**
 * The caret of the text components of this look-and-feel.  It is a UI
 * resource, so a new look-and-feel replaces it with its own caret.
 */
class OracleCaret extends DefaultCaret implements UIResource
{
}
