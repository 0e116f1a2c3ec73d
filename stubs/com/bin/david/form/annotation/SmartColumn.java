// Stand-in for SmartTable (com.bin.david.form): the column annotation, members the code sets: name, id, autoMerge,
// and n, a width in px the table takes as the column's minimum width.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    String name() default "";

    int id() default 0;

    boolean autoMerge() default false;

    int n() default 0;
}
