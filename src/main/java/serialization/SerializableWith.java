/*
 * A runtime annotation that names a class; when no class is given, it defaults to
 * KeyDescriptorProvider.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
    Class with() default KeyDescriptorProvider.class;
}
