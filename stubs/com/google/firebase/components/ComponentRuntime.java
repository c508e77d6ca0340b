// Stand-in for Firebase's ComponentRuntime (unnamed in the code; the type of FirebaseApp.d): in-process, see stubs/README.md.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;
import com.google.firebase.FirebaseApp;

public class ComponentRuntime {
    private final FirebaseApp app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        this.app = app;
    }

    /**
     * get: the app's one instance of a component, made on first request through its public
     * constructor taking the app, or else its public no-argument constructor.
     */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                try {
                    // Any class with a matching public constructor is built; Firebase's runtime
                    // serves only types its registrars registered.
                    component = type.getConstructor(FirebaseApp.class).newInstance(app);
                } catch (NoSuchMethodException e) {
                    component = type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
