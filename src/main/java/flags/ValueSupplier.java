/*
 * Declares one method, currentValue, which returns an untyped Object value.
 */
package flags;

public interface ValueSupplier {
    Object currentValue();
}
