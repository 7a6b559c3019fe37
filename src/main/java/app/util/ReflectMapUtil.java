/*
 * Flattens an object's fields into a String-keyed map through reflection. getAllFields gathers the
 * declared fields of the class and its superclasses. fillMapFromFields stores each non-null value
 * as its String.valueOf text, keyed by the SerializedName value when present, and it recurses into
 * fields declared as Object, writing their contents into the same map.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 利用反射工具类，将对象各属性转换为map
 */

public class ReflectMapUtil {

    static {
        new Gson();
    }

    // 取得类及其父类声明的所有属性
    public static Field[] getAllFields(Class<?> clazz) {
        ArrayList<Field> fieldList = new ArrayList<>();
        // Fields of the class come first, then those of each superclass in turn; static fields are
        // included.
        fieldList = collectFields(clazz, fieldList);

        Field[] fieldArray = new Field[fieldList.size()];

        int index = 0;
        for (Field field : fieldList) {
            fieldArray[index] = field;
            index ++;
        }
        return fieldArray;
    }


    // 递归收集属性，直到父类为java.lang.Object
    public static ArrayList<Field> collectFields(Class<?> clazz, ArrayList<Field> arrayList) {

        arrayList.addAll(Arrays.asList(clazz.getDeclaredFields()));
        // A superclass field hidden by a subclass field of the same name is still collected at its
        // own level.
        if (!clazz.getSuperclass().getName().startsWith("java.lang.Object")) {
            collectFields(clazz.getSuperclass(), arrayList);
        }
        return arrayList;
    }

    public static  HashMap<String, Object> toMap(Object object) {
        if (object == null) {
            return null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        fillMap(object, hashMap);
        return hashMap;
    }

    public static  HashMap<String, Object> fillMap(Object object, HashMap<String, Object> hashMap) {
        Class cls = object.getClass();
        fillMapFromFields(object, cls, hashMap);
        return hashMap;
    }

    public static void fillMapFromFields(Object object, Class cls, HashMap<String, Object> hashMap) {
        Field[] fieldArray = ReflectMapUtil.getAllFields(cls);
        Field field;
        try {
            for (int i = 0; i < fieldArray.length; i++) {
                field = fieldArray[i];
                field.setAccessible(true); // 设置访问权限
                String type = field.getType().getName(); // 字段类型
                // Fields declared as Object are flattened: the value's own fields go into the same
                // map. A null value there is skipped.
                if (type.startsWith("java.lang.Object")){
                    Object value = field.get(object);
                    if (value != null) {
                        // The nested object's keys share the map with the outer ones, so an equal
                        // name overwrites whichever entry was stored first.
                        fillMap(value, hashMap);
                    }
                } else {
                    // String.valueOf turns a null value into the text "null", which the check
                    // below skips; a field holding the string "null" is skipped the same way.
                    String property = String.valueOf(field.get(object));
                    if (property != null && !"null".equals(property)) {
                        String key = field.getName();
                        if (field.isAnnotationPresent(SerializedName.class)) {
                            SerializedName serializeNmae = field.getAnnotation(SerializedName.class);
                            String alais = serializeNmae.value();
                            if (alais != null) {
                                key = alais;
                            }
                        }
                        // Duplicate keys overwrite: a superclass field, visited later, replaces a
                        // subclass entry with the same name or alias.
                        hashMap.put(key, property);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
