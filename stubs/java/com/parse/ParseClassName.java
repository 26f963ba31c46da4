// Working replacement for the Parse Android SDK's @ParseClassName, written for this app (which speaks
// Parse's REST API through the classes beside it). Names the server class a ParseObject subclass stands for.
package com.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ParseClassName {
    String value();
}
