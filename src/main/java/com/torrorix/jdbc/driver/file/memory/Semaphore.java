package com.torrorix.jdbc.driver.file.memory;

/**
 * A lock taken with acquire and given back with release.
 */
public interface Semaphore
{
  /**
   * Takes the lock, waiting until it is free.
   */
  public void acquire();

  /**
   * Gives the lock back.
   */
  public void release();
}
