/*
 * Declares an empty abstract base with no fields or methods.
 */
package syleria.evening.halloween.syleria;

public abstract class KeyboardBase {
}
