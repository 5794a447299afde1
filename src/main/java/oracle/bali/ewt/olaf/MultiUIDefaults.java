/*
 * Merges several UIDefaults tables into one view. get and remove check this table's own entries
 * first, then each given table in array order, and stop at the first non-null result. Null entries
 * in the array are skipped everywhere. size, keys and elements combine all tables, so a key held
 * by more than one table is counted and enumerated once per table. clear empties this table and
 * every given table, so the given tables are changed too.
 */
package oracle.bali.ewt.olaf;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIDefaults;

/**
  OracleLAF UIDefaults table implementing a merge of two or more UIDefaults
  tables. Values in this table take precedence; otherwise the given tables
  are searched in order.
  Extended features like multiple resource locales support are not implemented
  in this class.
 */

class MultiUIDefaults extends UIDefaults 
{
  public MultiUIDefaults(UIDefaults[] tables)
  {
    super();
    this.tables = tables;
  }

  public Object get(Object key)
  {
    Object result = super.get(key);
    if (result != null) return result;
    for (int i=0;i<tables.length;i++)
    {
      result = (tables[i]!=null ? tables[i].get(key) : null);
      if (result != null) return result;
    }
    return null;
  }
  
  
  public int size()
  {
    int size = super.size();
    for (int i=0;i<tables.length;i++)
      size += (tables[i]!=null ? tables[i].size() : 0);
    return size;
  }
  
  public boolean isEmpty()
  {
    return (this.size()==0);
  }
  
  public Enumeration keys()
  {
    Enumeration[] enums = new Enumeration[tables.length+1];
    enums[0] = super.keys();
    for (int i=0;i<tables.length;i++)
    {
      enums[i+1] = (tables[i]!=null ? tables[i].keys() : null);
    }
    return new MultiUIDefaultsEnumerator(enums);
  }
  
  public Enumeration elements()
  {
    Enumeration[] enums = new Enumeration[tables.length+1];
    enums[0] = super.elements();
    for (int i=0;i<tables.length;i++)
    {
      enums[i+1] = (tables[i]!=null ? tables[i].elements() : null);
    }
    return new MultiUIDefaultsEnumerator(enums);
  }

  /**
   * Only the first table holding the key loses it. The same key in a later table stays and becomes
   * visible through get.
   */
  public Object remove(Object key)
  {
    Object result = super.remove(key);
    if (result != null) return result;
    for (int i=0;i<tables.length;i++)
    {
      result = (tables[i]!=null ? tables[i].remove(key) : null);
      if (result != null) return result;
    }
    return null;
  }
  
  
  public void clear()
  {
    super.clear();
    for (int i=0;i<tables.length;i++)
    {
      if (tables[i]!=null) tables[i].clear();
    }
  }
  
  /**
   * An enumeration that chains a series of enumerations.
   */
  private static class MultiUIDefaultsEnumerator implements Enumeration
  {
    /**
     * The enumerations are drained in array order, and n is the index of the one currently being
     * read.
     */
    Enumeration[] enums;
    int n = 0;

    MultiUIDefaultsEnumerator(Enumeration[] enums)
    {
      this.enums = enums;
    }

    public boolean hasMoreElements()
    {
      // entries are null for missing tables
      for (int i = n; i < enums.length; i++)
      {
        Enumeration e = enums[i];
        if (e != null && e.hasMoreElements())
          return true;
      }

      return false;
    }

    /**
     * This returns null when every enumeration is exhausted, rather than throwing
     * NoSuchElementException.
     */
    public Object nextElement()
    {
      while ( n < enums.length )
      {
        Enumeration e = enums[n];
        if (e != null && e.hasMoreElements())
          return e.nextElement();
        else
          n++;
      }

      return null;
    }
  }


  private UIDefaults[] tables;
}
