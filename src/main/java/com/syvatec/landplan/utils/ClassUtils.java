/*
 * Reflection helpers that read fields, private or inherited, by walking from a class up through
 * its superclasses. getField and getAllDeclaredFields do the walking. getFieldValue and
 * fieldsToMap then make the fields accessible and read their values from an instance.
 */
package com.syvatec.landplan.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassUtils {

    /**
     * 获取Field值（含父类）
     *
     * @param object 对象
     * @param name   Field名称
     *
     * @return java.lang.Object
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    public final static Object getFieldValue(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = getField(object.getClass(), name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * 获取Field（含父类）
     *
     * @param clazz 对象Class
     * @param name  名称
     *
     * @return java.lang.reflect.Field
     * @throws NoSuchFieldException
     */
    public final static Field getField(Class clazz, String name) throws NoSuchFieldException {
        // Tries the class itself first, then recurses upward. Once Object is reached and its
        // superclass is null, the NoSuchFieldException from that last lookup is rethrown.
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class superClass = clazz.getSuperclass();
            if (superClass != null) {
                return getField(superClass, name);
            } else {
                throw e;
            }
        }
    }

    /**
     * 获取对应Field及值
     *
     * @param entity 获取值的实体
     *
     * @return java.util.Map<String, Object>
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    public final static Map<String, Object> fieldsToMap(Object entity) throws NoSuchFieldException, IllegalAccessException {
        // A LinkedHashMap keeps the subclass-first field order. When a parent declares a field
        // with the same name as a child's, the parent's value is put later and overwrites the
        // child's under that key.
        Map<String, Object> map = new LinkedHashMap<>();
        List<Field> fields = getAllDeclaredFields(entity.getClass());
        for (Field field : fields) {
            String fName = field.getName();
            // getDeclaredFields also returns static fields, so these are read and put in the map
            // as well.
            field.setAccessible(true);
            map.put(fName, field.get(entity));
        }
        return map;
    }

    /**
     * 获取所有Field
     *
     * @param clazz 对象Class
     *
     * @return java.util.List<java.lang.reflect.Field>
     */
    public final static List<Field> getAllDeclaredFields(Class clazz) {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that addAll
        // could not grow.
        List<Field> fields = new ArrayList<>(Arrays.asList(clazz.getDeclaredFields()));
        // Recursion stops at Object, whose superclass is null. The result lists the class's own
        // fields first, then each ancestor's in turn.
        if (clazz.getSuperclass() != null) {
            List<Field> pField = getAllDeclaredFields(clazz.getSuperclass());
            if (pField.size() > 0) {
                fields.addAll(pField);
            }
        }
        return fields;
    }
}
