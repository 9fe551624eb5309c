// Stand-in for the ad SDK's invoker annotation (not served): names the SDK method that calls the annotated one.
package com.ksad.annotation.invoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface InvokeBy {
    Class<?> invokerClass();

    String methodId();
}
