/*
 * A contract for anything that reports a name; AccessorDelegate extends it.
 */
package app.property;

public interface Named<R> {

    String getName();
}
