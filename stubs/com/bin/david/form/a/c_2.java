// Stand-in for SmartTable (com.bin.david.form), obfuscated @SmartTable: a name.
package com.bin.david.form.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c_2 {
    String a() default "";
}
