/*
 * Cross-process named lock built on a LocalServerSocket: the name can be bound by only one socket
 * at a time, so a failed bind means another holder has it. The methods are synchronized, so calls
 * on one instance see a consistent socket field.
 */
package unnamed;

import android.net.LocalServerSocket;

import java.io.IOException;

public class SingleInstanceLock
{
  private final String name;
  private LocalServerSocket socket;

  public SingleInstanceLock(String name)
  {
    this.name = name;
  }

  public final synchronized void lock()
    throws IOException
  {
    // Locking twice on the same instance throws instead of trying to bind again.
    if (this.socket != null) {
      throw new IllegalStateException("tryLock but has locked");
    }
    this.socket = new LocalServerSocket(this.name);
  }

  /**
   * Retries every 10 ms until the deadline and returns false if it runs out. An
   * IllegalStateException from an instance that already holds the lock is not caught and goes to
   * the caller.
   */
  public final synchronized boolean lockWithTimeout(int timeoutMillis)
  {
    boolean bool = false;
    long deadline = System.currentTimeMillis() + timeoutMillis;
    while (System.currentTimeMillis() <= deadline)
    {
      try
      {
        lock();
        bool = true;
        break;
      }
      catch (IOException e)
      {
        try
        {
          Thread.sleep(10L, 0);
        }
        catch (InterruptedException ignored)
        {
        }
      }
    }

    return bool;
  }

  public final synchronized void unlock()
  {
    if (this.socket != null)
      try {
        this.socket.close();
      }
      catch (IOException e)
      {
      }
    // The field is cleared even when close fails, so the instance can lock again.
    this.socket = null;
  }
}
