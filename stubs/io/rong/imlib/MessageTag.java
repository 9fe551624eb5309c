// Small working replacement for the chat kit's message-kind annotation (not served): the object name and store flags of a MessageContent class.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;
    int STATUS = 16;

    String value();

    int flag() default NONE;
}
