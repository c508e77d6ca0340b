// Stand-in helper (no single library class): maps objects to and from the plain value trees the
// in-process Firestore and Realtime Database keep, see stubs/README.md.
package com.google.firebase.firestore;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects become trees of String, Boolean, Long, Double, List and Map (plus Timestamps and
 * FieldValue sentinels, kept as they are). Bean properties are the public fields and the public
 * getters/setters; a getter or setter name drops its get/is/set prefix and lower-cases the first
 * letter (getPk1 -> pk1, getwId -> wId). Methods or fields marked with @e.e.d.z.m are left out.
 */
public final class BeanMapper {
    private BeanMapper() {
    }

    /** Turns any value into the plain tree form. */
    public static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof e.e.d.n || v instanceof e.e.d.z.o) {
            return v;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return out;
        }
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                out.add(toPlain(o));
            }
            return out;
        }
        if (v.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Array.getLength(v); i++) {
                out.add(toPlain(Array.get(v, i)));
            }
            return out;
        }
        return toMap(v);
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
                        || f.isAnnotationPresent(e.e.d.z.m.class)) {
                    continue;
                }
                out.put(f.getName(), toPlain(f.get(bean)));
            }
            for (Method m : cls.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class
                        || m.isAnnotationPresent(e.e.d.z.m.class)) {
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

    /** Builds an object of the given class from a plain value. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> cls) {
        return (T) convert(value, (Type) cls);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        Class<?> cls = rawClass(type);
        if (value == null) {
            return null;
        }
        if (cls == Object.class || cls.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) {
            return value;
        }
        if (cls == String.class) {
            return value.toString();
        }
        if (cls == Integer.class || cls == int.class) {
            return number(value, cls).intValue();
        }
        if (cls == Long.class || cls == long.class) {
            return number(value, cls).longValue();
        }
        if (cls == Double.class || cls == double.class) {
            return number(value, cls).doubleValue();
        }
        if (cls == Float.class || cls == float.class) {
            return number(value, cls).floatValue();
        }
        if (cls == Short.class || cls == short.class) {
            return number(value, cls).shortValue();
        }
        if (cls == Byte.class || cls == byte.class) {
            return number(value, cls).byteValue();
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (cls.isEnum()) {
            return Enum.valueOf((Class<Enum>) cls, value.toString());
        }
        if (Map.class.isAssignableFrom(cls)) {
            Type vt = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), convert(e.getValue(), vt));
            }
            return out;
        }
        if (Collection.class.isAssignableFrom(cls)) {
            Type et = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                out.add(convert(o, et));
            }
            return out;
        }
        if (value instanceof Map) {
            return fromMap((Map<String, Object>) value, cls);
        }
        throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Number number(Object value, Class<?> cls) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Object fromMap(Map<String, Object> map, Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            Map<String, Method> setters = new LinkedHashMap<>();
            for (Method m : cls.getMethods()) {
                if (!Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
                        && m.getName().startsWith("set") && !m.isAnnotationPresent(e.e.d.z.m.class)) {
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
                    Type pt = setter.getGenericParameterTypes()[0];
                    if (v == null && rawClass(pt).isPrimitive()) {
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
                f.set(bean, convert(v, f.getGenericType()));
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
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }
}
