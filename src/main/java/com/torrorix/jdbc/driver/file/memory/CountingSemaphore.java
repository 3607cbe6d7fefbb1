package com.torrorix.jdbc.driver.file.memory;

public class CountingSemaphore implements Semaphore
{
  protected int count = 0;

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
  	  	  try
  	  	    {
  	  	  	  wait();
  	  	    }
  	  	  catch (InterruptedException e)
  	  	  	{
  	  	  	}
  	  	}
  	}

  public synchronized void release()
  	{
  	  count++;
  	  if (count <= 0)
  	  	{
  	  	  notify();
  	  	}
  	}
}
