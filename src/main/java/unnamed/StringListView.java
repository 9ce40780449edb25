/*
 * Read-only List view over a StringListSource that returns elements cast to String and passes size
 * and byte-string lookups straight to the delegate. Its iterators wrap the delegate's own
 * iterators. Every mutating path throws UnsupportedOperationException, including addBytes and the
 * add, set and remove inherited from AbstractList.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

public class StringListView extends AbstractList implements StringListSource, RandomAccess {
    final StringListSource delegate;

    @Override
    public Object get(int index) {
        return getString(index);
    }

    public StringListView(StringListSource delegate) {
        this.delegate = delegate;
    }

    public String getString(int index) {
        return (String) this.delegate.get(index);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public ByteString getBytes(int index) {
        return this.delegate.getBytes(index);
    }

    @Override
    public void addBytes(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator(int index) {
        return new StringListViewIterator(this, index);
    }

    @Override
    public Iterator iterator() {
        return new StringIterator(this);
    }
}
