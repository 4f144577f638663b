package com.cyvenix.core.ui.cache;

import com.cyvenix.core.di.component.mvp.UIComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds UI components by string id. put replaces any component already stored under the same id.
 */
public class UIComponentCache {

    private final Map<String, UIComponent> components;

    public UIComponentCache() {
        this.components = new HashMap<>();
    }

    /**
     * Get ui component from stored map.
     *
     * @param id saved id of cached component
     * @param <C> required type of stored component
     * @return cached stored as given id component
     */
    @SuppressWarnings("unchecked")
    public <C extends UIComponent> C get(String id) {
        if (!hasComponent(id)) {
            throw new IllegalStateException("presenter with given key " + id + " doesn't exist");
        }
        return (C) components.get(id);
    }

    /**
     * Check if component as given id is already exist.
     *
     * @param key component id
     * @return {@code true} if current map contain given id, otherwise return {@code false}.
     */
    public boolean hasComponent(String key) {
        return components.containsKey(key);
    }

    public void put(String id, UIComponent component) {
        components.put(id, component);
    }

    public void remove(String id) {
        components.remove(id);
    }
}
