// The host data store: the stand-in commerce server's records, beans of the stand-in classes.
package stubs;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.commerce.beans.SmartDataBeanImpl;

/**
 * Tests add records in code and clear the store between tests; a run reads them from the
 * java.beans.XMLDecoder file named by the system property stubs.data. A bean is matched by its
 * properties of object type that are set (not null): the key its caller gave it. A bean with no key matches none.
 */
public final class HostData {

    private static final List<Object> RECORDS = new CopyOnWriteArrayList<Object>();

    static {
        String file = System.getProperty("stubs.data");
        if (file != null && !file.trim().isEmpty()) {
            try {
                load(new FileInputStream(file.trim()));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read host data " + file, e);
            }
        }
    }

    private HostData() {
    }

    /** Adds records; a collection adds each of its elements. */
    public static void add(Object... records) {
        for (Object record : records) {
            if (record instanceof Collection) {
                RECORDS.addAll((Collection<?>) record);
            } else {
                RECORDS.add(record);
            }
        }
    }

    public static void remove(Object record) {
        RECORDS.remove(record);
    }

    public static void clear() {
        RECORDS.clear();
    }

    /** Reads every object of an XMLDecoder document as records. */
    public static void load(InputStream in) throws IOException {
        XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(in));
        try {
            while (true) {
                add(decoder.readObject());
            }
        } catch (ArrayIndexOutOfBoundsException end) {
            // XMLDecoder signals the end of the document this way
        } finally {
            decoder.close();
        }
    }

    /** The records of a class (its subclasses included), in the order they were added. */
    public static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Object record : RECORDS) {
            if (type.isInstance(record)) {
                found.add(type.cast(record));
            }
        }
        return found;
    }

    /** The records of a class whose properties equal the given name, value pairs. */
    public static <T> List<T> select(Class<T> type, Object... namesAndValues) {
        Map<String, Object> criteria = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            criteria.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        List<T> found = new ArrayList<T>();
        for (T record : all(type)) {
            if (matches(record, criteria)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records of the example's class whose properties equal those set on the example; none without a key. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> like(T example) {
        Map<String, Object> criteria = keys(example);
        List<T> found = new ArrayList<T>();
        for (Object record : criteria.isEmpty() ? found : all(example.getClass())) {
            if (record != example && matches(record, criteria)) {
                found.add((T) record);
            }
        }
        return found;
    }

    /** Fills the bean from the first record that is like it; false when there is none. */
    public static boolean fill(Object bean) {
        List<Object> found = like(bean);
        if (found.isEmpty()) {
            return false;
        }
        copy(found.get(0), bean);
        return true;
    }

    /** The set properties of object type, by name. */
    public static Map<String, Object> keys(Object bean) {
        Map<String, Object> keys = new LinkedHashMap<String, Object>();
        for (PropertyDescriptor property : properties(bean.getClass())) {
            Method read = property.getReadMethod();
            if (read != null && property.getWriteMethod() != null && !read.getReturnType().isPrimitive()) {
                Object value = invoke(read, bean);
                if (value != null) {
                    keys.put(property.getName(), value);
                }
            }
        }
        return keys;
    }

    /** Every readable property, by name. */
    public static Map<String, Object> values(Object bean) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (PropertyDescriptor property : properties(bean.getClass())) {
            if (property.getReadMethod() != null) {
                values.put(property.getName(), invoke(property.getReadMethod(), bean));
            }
        }
        return values;
    }

    /** Copies every readable and writable property of one bean onto another of its class. */
    public static void copy(Object from, Object to) {
        for (PropertyDescriptor property : properties(to.getClass())) {
            if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                invoke(property.getWriteMethod(), to, invoke(property.getReadMethod(), from));
            }
        }
    }

    /** The value of a bean's property, or null where it has none of that name. */
    public static Object property(Object bean, String name) {
        for (PropertyDescriptor property : properties(bean.getClass())) {
            if (property.getName().equals(name) && property.getReadMethod() != null) {
                return invoke(property.getReadMethod(), bean);
            }
        }
        return null;
    }

    private static boolean matches(Object record, Map<String, Object> criteria) {
        for (Map.Entry<String, Object> criterion : criteria.entrySet()) {
            if (!same(property(record, criterion.getKey()), criterion.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Plain equality; a number or string given for a key of another type compares by its text. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equals(b) || (a.getClass() != b.getClass() && a.toString().equals(b.toString()));
    }

    private static PropertyDescriptor[] properties(Class<?> type) {
        try {
            // the command context and request properties of a data bean are its activation, not its data
            Class<?> stop = SmartDataBeanImpl.class.isAssignableFrom(type) ? SmartDataBeanImpl.class : Object.class;
            BeanInfo info = Introspector.getBeanInfo(type, stop);
            return info.getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Method method, Object bean, Object... arguments) {
        try {
            return method.invoke(bean, arguments);
        } catch (Exception e) {
            throw new IllegalStateException(method + " failed", e);
        }
    }
}
