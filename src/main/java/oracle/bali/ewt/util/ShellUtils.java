package oracle.bali.ewt.util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allows access to Java system classes used by the Open and Save dialogs.
 */
public final class ShellUtils
{
  public static final boolean isShellFolderAvailable()
  {
    return _sShellFolderAvailable;
  }
  
  public static final File[] getRoots()
  {
    File[] result = null;

    if (isShellFolderAvailable())
    {
      try
      {
        final Class get[] = new Class[]
        {
          Class.forName("java.lang.String")
        };
      
        final Method method = shellFolderClass.getMethod("get", get);
      
        final Object[] args = new Object[]
        {
          new String("fileChooserComboBoxFolders")
        };
        
        result = (File[])method.invoke(componentClass == null ?
          (componentClass = loadClass("java.awt.Component")) :
          componentClass, args);
      }
      
      // Catch any exception thrown by the above dynamic code.
      catch (Exception e)
      {
      }
    }

    return result;
  }


  public static final File getShellFolder(File folder)
  {
    File result = null;

    if (isShellFolderAvailable())
    {
      try
      {
        final Class getShellFolder[] = new Class[]
        {
          Class.forName("java.io.File")
        };

        final Method method =
           shellFolderClass.getMethod("getShellFolder", getShellFolder);

        final Object args[] = new Object[]
        {
          folder
        };

        result = (File)method.invoke(
          componentClass == null ?
            (componentClass = loadClass("java.awt.Component")) :
            componentClass, args);
      }

      catch (ClassNotFoundException e) { result = null; }
      catch (NoSuchMethodException e) { result = null; }
      catch (IllegalAccessException e) { result = null; }
      catch (InvocationTargetException e) { result = null; }
    }

    return result;
  } 


  // Returns the class with the given name, throwing an error if it
  // can't be found.
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }

    catch (ClassNotFoundException exc)
    {
      throw new NoClassDefFoundError(exc.getMessage());
    }
  }
      
      
  static 
  {
    _sShellFolderAvailable = false;

    try
    {
      shellFolderClass = Class.forName("sun.awt.shell.ShellFolder");
      _sShellFolderAvailable = true;
    }
      
    // Catch all and any thrown exceptions, we're only 
    // attempting a reflective find of a JDK class.
    catch (ThreadDeath death)
    {
      throw death;
    }
    catch (Throwable t) {};
      
  }
  
  
  private static boolean      _sShellFolderAvailable;
  private static Class        shellFolderClass;
  static Class                componentClass;
}
