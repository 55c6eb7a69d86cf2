/*
 * Declares no methods itself; its nested Callback declares fetchData, which returns Object.
 */
package loader;

public interface Loader {

    interface Callback {
        Object fetchData();
    }
}
