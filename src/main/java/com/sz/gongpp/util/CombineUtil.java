/*
 * Copies non-null field values from one object onto another by reflection. The fields of the two
 * classes are paired by their position in each class's declared-field array, not by name.
 */
package com.sz.gongpp.util;

import java.lang.reflect.Field;

public class CombineUtil {

    public static <T, K> K combineObject(T source, K target) {
        Class sourceClass = source.getClass();
        Class targetClass = target.getClass();
        Field[] sourceFields = sourceClass.getDeclaredFields();
        Field[] targetFields = targetClass.getDeclaredFields();
        for (int i = 0;i < sourceFields.length; i++) {
            Field sourceField = sourceFields[i];
            Field targetField = targetFields[i];
            sourceField.setAccessible(true);
            targetField.setAccessible(true);
            try {
                // A null source value is skipped, so the target keeps its own value. A type
                // mismatch throws IllegalArgumentException, which is printed, and the loop then
                // goes on to the next field.
                if (sourceField.get(source) != null) {
                    targetField.set(target, sourceField.get(source));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return target;
    }

}
