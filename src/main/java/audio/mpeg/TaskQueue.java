/*
 * Holds one immutable capacity value, fixed by its only constructor.
 */
package audio.mpeg;

public class TaskQueue {
    public final int capacity;

    public TaskQueue(int capacity) {
        this.capacity = capacity;
    }
}
