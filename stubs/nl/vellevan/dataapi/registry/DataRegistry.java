/*
 * Stand-in for the data library's registry: holds one value per class, in registration order, and
 * can fill @Inject fields of other objects with them.
 */
package nl.vellevan.dataapi.registry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.vellevan.dataapi.injector.annotations.Inject;

public class DataRegistry<T> {
    private final Map<Class<?>, T> values = new LinkedHashMap<>();

    /**
     * Registers the value under its own class. A second value of the same class replaces the
     * first.
     */
    public void register(T value) {
        if (value == null) {
            return;
        }
        values.put(value.getClass(), value);
    }

    /**
     * The value registered under exactly this class, else the first registered value that is an
     * instance of it, else null.
     */
    public <V extends T> V get(Class<V> type) {
        return type.cast(find(type));
    }

    public List<T> getAll() {
        return new ArrayList<>(values.values());
    }

    /**
     * Sets every non-static @Inject field of the target (private ones and those of superclasses
     * too) to the registered value of the field's type. Fields whose type is not found are left
     * as they are.
     */
    public void inject(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                Object value = find(field.getType());
                if (value == null) {
                    continue;
                }

                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Unable to inject " + type.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    private Object find(Class<?> type) {
        T exact = values.get(type);
        if (exact != null) {
            return exact;
        }
        for (T value : values.values()) {
            if (type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }
}
