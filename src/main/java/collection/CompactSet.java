package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set kept in one array list, for small sizes where hashing costs more than a scan. Elements keep
 * their insertion order.
 */
public class CompactSet<E> extends AbstractSet<E> {
    public final ArrayList<E> elements;

    public CompactSet(int capacity) {
        elements = new ArrayList<>(capacity);
    }

    @Override
    public boolean add(E element) {
        if (elements.contains(element)) return false;
        return elements.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
