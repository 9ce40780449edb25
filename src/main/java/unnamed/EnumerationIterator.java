/*
 * Adapts an Enumeration to the Iterator interface: hasNext and next forward directly, and remove
 * always throws because an Enumeration cannot delete elements.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;

public class EnumerationIterator
  implements Iterator
{
  private Enumeration enumeration;

  public EnumerationIterator(Enumeration enumeration)
  {
    this.enumeration = enumeration;
  }

  public boolean hasNext()
  {
    return this.enumeration.hasMoreElements();
  }

  public Object next()
  {
    return this.enumeration.nextElement();
  }

  public void remove()
  {
    throw new UnsupportedOperationException("Can't change underlying enumeration");
  }
}
