package compat;

import java.lang.reflect.Method;

// Hidden framework methods looked up by reflection; null where the platform lacks them.
public final class ReflectiveHooks {
    public static Method threeArgMethod;
    public static Method twoArgMethod;

    private ReflectiveHooks() {
    }
}
