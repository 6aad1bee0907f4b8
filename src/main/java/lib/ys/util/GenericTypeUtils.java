/*
 * Reads actual type arguments out of generic signatures by reflection. The source can be the
 * nearest parameterized superclass, a method's return type, one method parameter or a field. Each
 * lookup checks the index against the available arguments. It returns Object.class when the chosen
 * argument is not a plain Class, such as a type variable, a wildcard or a nested parameterized
 * type. The one-argument overloads use index 0.
 */
package lib.ys.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于泛型类型的工具类
 */
public class GenericTypeUtils {

    /**
     * 通过反射获取类上范型的真实参数类型
     */
    public static Class getGenericSuperArgument(Class clazz, int index) {
        Type type = null;
        // Walks up to the first class whose generic superclass is parameterized. For C extends A
        // and A extends B<String, Integer>, the loop skips C, whose superclass A is plain, and
        // stops at A, where it finds B<String, Integer>.
        while (clazz.getSuperclass() != null) {
            type = clazz.getGenericSuperclass(); // 得到带有范型参数的父类泛型参数
            if (type instanceof ParameterizedType) {
                break;
            }
            clazz = clazz.getSuperclass();
        }
        // clazz equals Object here only when the class itself is Object or no ancestor had a
        // parameterized superclass, and Object.class is then the answer.
        if (clazz.equals(Object.class)) {
            return clazz;
        }
        Type[] actureType = ((ParameterizedType) type).getActualTypeArguments();
        // Rejects negative or too-large indexes with a RuntimeException; with B<String, Integer>,
        // index 1 yields Integer.class and index 2 throws.
        if (index >= actureType.length || index < 0) {
            throw new RuntimeException("你输入的索引" + (index < 0 ? "不能小于0" : "超出了参数的总数"));
        }
        if (!(actureType[index] instanceof Class<?>)) {
            return Object.class;
        }
        return (Class) actureType[index];
    }

    public static Class getGenericSuperArgument(Class clazz) {
        return getGenericSuperArgument(clazz, 0);
    }

    /**
     * 获取某个特殊方法Method上面的范型的真是参数类型<br>
     * 考虑到return的范型参数在方法上可能有多个限制，因为这里需要考虑到这个问题
     */
    public static Class getReturnTypeArgument(Method method, int index) {
        Class clazz;
        // A return type with no type arguments gives Object.class. List<User> gives User.class at
        // index 0, while Map<String, List<User>> at index 1 gives Object.class.
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type[] actureType = ((ParameterizedType) type).getActualTypeArguments();
            if (index >= actureType.length || index < 0) {
                throw new RuntimeException("你输入的索引" + (index < 0 ? "不能小于0" : "超出了参数的总数"));
            }
            clazz = actureType[index] instanceof Class ? (Class) actureType[index] : Object.class;
        } else {
            clazz = Object.class;
        }
        return clazz;

    }

    public static Class getReturnTypeArgument(Method method) {
        return getReturnTypeArgument(method, 0);
    }

    /**
     * 获取某一个Method方法上面的特殊范型参数 <br>
     * 返回的是某个方法上面的某个参数中包含的范型，这里考虑到了一个参数是多个范型组合的情况
     */
    public static List<Class> getParameterTypeArguments(Method method, int index) {
        List<Class> classList = new ArrayList<Class>();
        Type[] type = method.getGenericParameterTypes();
        // Here index picks the method parameter, not a type argument, and all type arguments of
        // that parameter are returned in order. For f(int a, Map<String, User> m), index 1 gives
        // [String, User] and index 0 gives an empty list.
        if (index >= type.length || index < 0) {
            throw new RuntimeException("你输入的索引" + (index < 0 ? "不能小于0" : "超出了参数的总数"));
        }
        Type t = type[index];
        if (t instanceof ParameterizedType) {
            Type[] tt = ((ParameterizedType) t).getActualTypeArguments();
            for (Type ty : tt) {
                classList.add(ty instanceof Class ? (Class) ty : Object.class);
            }
        }
        return classList;
    }

    /**
     * Throws for a method with no parameters, since index 0 is then out of range.
     */
    public static List<Class> getParameterTypeArguments(Method method) {
        return getParameterTypeArguments(method, 0);
    }

    /**
     * 获取某个类型字段上面的范型的真实参数类型<br>
     * 因为某个变量有可能是多个参数组成的参数列表，因此这里需要根据索引来确定想要的范型参数的真是类型
     */
    public static Class getFieldTypeArgument(Field field, int index) {
        // Same rules as getReturnTypeArgument, applied to the field's declared type.
        Type ft = field.getGenericType();
        Class clazz;
        if (ft instanceof ParameterizedType) {
            Type[] tt = ((ParameterizedType) ft).getActualTypeArguments();
            if (index >= tt.length || index < 0) {
                throw new RuntimeException("你输入的索引" + (index < 0 ? "不能小于0" : "超出了参数的总数"));
            }
            clazz = tt[index] instanceof Class ? (Class) tt[index] : Object.class;
        } else {
            clazz = Object.class;
        }
        return clazz;
    }

    public static Class getFieldTypeArgument(Field field) {
        return getFieldTypeArgument(field, 0);
    }

}
