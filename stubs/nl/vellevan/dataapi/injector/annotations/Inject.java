/*
 * Stand-in for the data library's injection marker: a field to be filled from a DataRegistry by
 * its type (see DataRegistry.inject).
 */
package nl.vellevan.dataapi.injector.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
}
