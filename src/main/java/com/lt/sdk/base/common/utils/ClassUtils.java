/*
 * Creates objects by class name through reflection.
 */
package com.lt.sdk.base.common.utils;

import com.lt.sdk.base.common.log.Log;

public class ClassUtils {

    // 反射无参构造，失败返回 null
    public static Object doNoArgsInstance(String className) {
        try {
            // Any failure, such as an unknown class, no no-arg constructor or a constructor that
            // throws, is logged and gives null, so callers must check for null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("doNoArgsInstance failed, class:" + className + ";error:" + e);
            return null;
        }
    }
}
