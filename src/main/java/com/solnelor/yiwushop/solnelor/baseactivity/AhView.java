/*
 * Declares a runtime-retained, class-level annotation whose required int value InjectHelper reads
 * back through reflection.
 */
package com.solnelor.yiwushop.solnelor.baseactivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//声明注解

@Target(ElementType.TYPE)   // 可用在类上
@Retention(RetentionPolicy.RUNTIME) // 运行时有效
public @interface AhView {
    int value();// 这就是定义一个注解时的属性，而且必须要赋值
}
