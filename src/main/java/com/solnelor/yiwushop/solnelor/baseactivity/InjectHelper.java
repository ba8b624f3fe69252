/*
 * Reads the int held by the AhView annotation on the given object's runtime class, and fails with
 * a checked exception when that class has no such annotation.
 */
package com.solnelor.yiwushop.solnelor.baseactivity;

public class InjectHelper {

    public static int injectObject(Object handler) throws Exception {

        //获得对象的Class
        Class<?> handlerType = handler.getClass();

        //判断这个Class有没有注解
        AhView contentView = handlerType.getAnnotation(AhView.class);

        //有注解
        if (contentView != null) {
            try {
                //得到注解的值
                return contentView.value();
            } catch (Throwable e) {
                throw new Exception("No injection layout");
            }

        } else {
            // This method never returns a default, so callers must handle the exception for any
            // class without AhView.
            throw new Exception("No injection layout");
        }
    }
}
