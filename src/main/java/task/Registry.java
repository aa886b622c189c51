/*
 * Gives the whole program one shared ResourceHolder through Registry.instance.
 */
package task;

public final class Registry {
    public static final ResourceHolder instance = new ResourceHolder();

    private Registry() {
    }
}
