// Stand-in for SmartTable (com.bin.david.form), obfuscated @SmartColumn: a name, b id, j autoMerge, n width.
package com.bin.david.form.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    String a() default "";

    int b() default 0;

    boolean j() default false;

    int n() default 0;
}
