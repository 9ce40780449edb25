/*
 * Read-only iterator over a StringListView that steps through the view's delegate and casts each
 * element to String; remove always throws.
 */
package unnamed;

import java.util.Iterator;

class StringIterator implements Iterator {
    final StringListView outer;
    Iterator inner;

    StringIterator(StringListView list) {
        this.outer = list;
        this.inner = list.delegate.iterator();
    }

    @Override
    public Object next() {
        return nextString();
    }

    @Override
    public boolean hasNext() {
        return this.inner.hasNext();
    }

    public String nextString() {
        // A non-String element makes this cast throw ClassCastException.
        return (String) this.inner.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
