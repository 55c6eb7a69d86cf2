/*
 * Declares one method, getData, which hands back an untyped Object.
 */
package datasource;

public interface DataSource {
    Object getData();
}
