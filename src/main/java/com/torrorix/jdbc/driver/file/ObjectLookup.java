/*
 * Declares one lookup from a string key to an object, which may signal failure with FileException.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.FileException;

public interface ObjectLookup {

  public Object lookup(String string) throws FileException;

}
