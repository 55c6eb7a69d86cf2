/*
 * Declares an empty interface, with no methods or constants of its own.
 */
package listeners;

public interface EventListener {
}
