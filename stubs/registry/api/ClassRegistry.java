/*
 * Stand-in for registry.api.ClassRegistry, which no served library holds: it keeps the classes
 * registered with it.
 */
package registry.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ClassRegistry {

    private static final Set<Class<?>> CLASSES = new CopyOnWriteArraySet<>();

    private ClassRegistry() {
    }

    public static void register(Class<?> type) {
        CLASSES.add(type);
    }
}
