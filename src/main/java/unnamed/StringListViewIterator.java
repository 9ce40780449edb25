/*
 * Read-only ListIterator over a StringListView that starts at a given index in the delegate's list
 * iterator and forwards navigation and indexes to it, casting each returned element to String.
 * add, set and remove all throw UnsupportedOperationException, add and set by way of addString and
 * setString.
 */
package unnamed;

import java.util.ListIterator;

class StringListViewIterator implements ListIterator {
    final StringListView outer;
    ListIterator inner;

    StringListViewIterator(StringListView list, int index) {
        this.outer = list;
        // The index is passed through unchanged, so its range check is the delegate's.
        this.inner = list.delegate.listIterator(index);
    }

    @Override
    public void add(Object o) {
        // The String cast runs before addString throws, so a non-String argument fails with
        // ClassCastException instead.
        addString((String) o);
    }

    @Override
    public Object next() {
        return nextString();
    }

    @Override
    public Object previous() {
        return previousString();
    }

    @Override
    public void set(Object o) {
        setString((String) o);
    }

    @Override
    public boolean hasNext() {
        return this.inner.hasNext();
    }

    public String nextString() {
        return (String) this.inner.next();
    }

    @Override
    public boolean hasPrevious() {
        return this.inner.hasPrevious();
    }

    public String previousString() {
        return (String) this.inner.previous();
    }

    @Override
    public int nextIndex() {
        return this.inner.nextIndex();
    }

    @Override
    public int previousIndex() {
        return this.inner.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void setString(String s) {
        throw new UnsupportedOperationException();
    }

    public void addString(String s) {
        throw new UnsupportedOperationException();
    }
}
