// Stand-in helper (no single library class): maps objects to and from the plain value trees the
// in-process Firestore and Realtime Database keep, see stubs/README.md.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import com.google.firebase.Timestamp;

/**
 * Objects become trees of String, Boolean, Long and Map (plus Timestamps and FieldValue
 * sentinels, kept as they are): the types the app's models and maps hold. Bean properties are the
 * public fields and the public getters/setters; a getter or setter name drops its get/is/set
 * prefix and lower-cases the first letter (getPk1 -> pk1, getwId -> wId). Methods or fields
 * marked with @Exclude are left out.
 */
public final class BeanMapper {
    private BeanMapper() {
    }

    /** Turns any value into the plain tree form. */
    public static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long) {
            return ((Number) v).longValue();
        }
        if (v instanceof Timestamp || v instanceof FieldValue) {
            return v;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return out;
        }
        return toMap(v);
    }

    /** A deep copy of a plain value tree: maps are copied, other values shared. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        return v;
    }

    /** The bean properties of an object (or the entries of a map) as a plain map. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(Object bean) {
        if (bean instanceof Map) {
            return (Map<String, Object>) toPlain(bean);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> cls = bean.getClass();
        try {
            for (Field f : cls.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                out.put(f.getName(), toPlain(f.get(bean)));
            }
            for (Method m : cls.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class
                        || m.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                String name = propertyName(m.getName(), m.getReturnType() == boolean.class);
                if (name == null || out.containsKey(name)) {
                    continue;
                }
                m.setAccessible(true);
                out.put(name, toPlain(m.invoke(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of type " + cls.getName(), e);
        }
        return out;
    }

    /** Builds an object of the given class (a model, String, Boolean, int, long or Object) from a plain value. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> cls) {
        if (value == null) {
            return null;
        }
        if (cls == Object.class || cls.isInstance(value) && !(value instanceof Map)) {
            return (T) value;
        }
        if (cls == String.class) {
            // Any non-null value becomes its toString() here, while Firestore's mapper throws when
            // a String property receives a number or another non-string value.
            return (T) value.toString();
        }
        if (cls == Integer.class || cls == int.class) {
            // A Long outside the int range is cut down by intValue() here, while Firestore's
            // mapper throws for such a value.
            return (T) (Integer) number(value, cls).intValue();
        }
        if (cls == Long.class || cls == long.class) {
            return (T) (Long) number(value, cls).longValue();
        }
        if (value instanceof Map) {
            return (T) fromMap((Map<String, Object>) value, cls);
        }
        throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Number number(Object value, Class<?> cls) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Object fromMap(Map<String, Object> map, Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            Map<String, Method> setters = new LinkedHashMap<>();
            for (Method m : cls.getMethods()) {
                if (!Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
                        && m.getName().startsWith("set") && !m.isAnnotationPresent(Exclude.class)) {
                    String name = propertyName(m.getName(), false);
                    if (name != null) {
                        setters.put(name, m);
                    }
                }
            }
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                Method setter = setters.get(e.getKey());
                if (setter != null) {
                    Class<?> pt = setter.getParameterTypes()[0];
                    if (v == null && pt.isPrimitive()) {
                        continue;
                    }
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(v, pt));
                    continue;
                }
                Field f;
                try {
                    f = cls.getField(e.getKey());
                } catch (NoSuchFieldException missing) {
                    continue;
                }
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())
                        || v == null && f.getType().isPrimitive()) {
                    continue;
                }
                f.set(bean, convert(v, f.getType()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize object of class " + cls.getName(), e);
        }
    }

    private static String propertyName(String method, boolean isBoolean) {
        String rest;
        if (method.startsWith("get") && method.length() > 3) {
            rest = method.substring(3);
        } else if (method.startsWith("set") && method.length() > 3) {
            rest = method.substring(3);
        } else if (isBoolean && method.startsWith("is") && method.length() > 2) {
            rest = method.substring(2);
        } else {
            return null;
        }
        // Only the first letter is lower-cased here (getURL -> uRL), while Firestore's mapper
        // lower-cases the whole run of leading capitals (getURL -> url).
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }
}
