/*
 * Holds one immutable capacity value, fixed by its only constructor.
 */
package audio.mpeg;

public class BufferPool {
    public final int capacity;

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }
}
