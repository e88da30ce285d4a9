/*
 * Holds one shared static Retry reference, which Retry.end resets to null.
 */
package Repository;

public class Subscribe {
    static Retry retry = null;
}
