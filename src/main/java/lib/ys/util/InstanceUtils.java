/*
 * Creates objects by reflection, trying a class's constructors one by one with the same arguments.
 * The first instance that succeeds is returned; null comes back when clazz is null or every
 * attempt fails.
 */
package lib.ys.util;

import java.lang.reflect.Constructor;

import lib.base.Logger;

/**
 * 对象工具类
 */
public class InstanceUtils {

    private static final String TAG = InstanceUtils.class.getSimpleName();

    /**
     * 通过反射用公有构造方法创建实例, 失败时返回null
     */
    public static <T> T newInstance(Class<T> clazz, Object... initArgs) {

        T t = null;
        if (clazz == null) {
            return t;
        }

        // getConstructors lists only public constructors, in no particular order, so when several
        // accept the arguments any of them may be the one used.
        Constructor<?>[] constructors = clazz.getConstructors();
        Constructor<T> constructor = null;

        for (int i = 0; i < constructors.length; i++) {
            try {
                constructor = (Constructor<T>) constructors[i];
                // With no initArgs, only a constructor that takes no arguments can succeed.
                t = constructor.newInstance(initArgs);
                return t;
            } catch (Exception exception) {
                Logger.error(TAG, "newInst", exception);
            }
        }
        return t;
    }

    /**
     * 通过反射用已声明的构造方法(包括非公有)创建实例, 失败时返回null
     */
    public static <T> T newDeclaredInstance(Class<T> clazz, Object... initArgs) {

        T t = null;
        if (clazz == null) {
            return t;
        }

        Constructor<?>[] constructors = clazz.getDeclaredConstructors();
        Constructor<T> constructor = null;

        for (int i = 0; i < constructors.length; i++) {
            try {
                constructor = (Constructor<T>) constructors[i];
                // Allows calling private and package-private constructors; a SecurityException
                // raised here is caught like any other failure.
                constructor.setAccessible(true);
                t = constructor.newInstance(initArgs);
                return t;
            } catch (Exception exception) {
                Logger.error(TAG, "newDeclaredInst", exception);
            }
        }
        return t;
    }
}
