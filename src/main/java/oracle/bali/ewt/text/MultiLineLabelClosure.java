/*
 * Declares an empty package-private class with no members.
 */
package oracle.bali.ewt.text;

class MultiLineLabelClosure
{
}
