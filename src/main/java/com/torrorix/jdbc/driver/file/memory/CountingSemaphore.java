package com.torrorix.jdbc.driver.file.memory;

public class CountingSemaphore implements Semaphore
{
  protected int count = 0;

  /** permits that release has handed to waiting threads and that none has taken yet */
  private int wakeups = 0;

  public CountingSemaphore()
	{
	  count = 0;
	}

  public CountingSemaphore(int count)
  	{
  	  this.count = count;
  	}

  public synchronized void acquire() 
  	{
  	  count--;
  	  if (count < 0)
  	  	{
  	  	  // only a release gives the permit: an interrupt is kept for the caller
  	  	  boolean interrupted = false;
  	  	  while (wakeups == 0)
  	  	    {
  	  	      try
  	  	        {
  	  	          wait();
  	  	        }
  	  	      catch (InterruptedException e)
  	  	        {
  	  	          interrupted = true;
  	  	        }
  	  	    }
  	  	  wakeups--;
  	  	  if (interrupted)
  	  	    {
  	  	      Thread.currentThread().interrupt();
  	  	    }
  	  	}
  	}

  public synchronized void release()
  	{
  	  count++;
  	  if (count <= 0)
  	  	{
  	  	  wakeups++;
  	  	  notify();
  	  	}
  	}
}
