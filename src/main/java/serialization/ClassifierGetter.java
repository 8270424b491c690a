/*
 * Wraps a list of KTypes as a Function0 that returns the classifier of the first type when
 * invoked.
 */
package serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ClassifierGetter implements Function0 {
    public final int index;
    public final List types;

    public ClassifierGetter(List types, int i) {
        index = i;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        // Both branches read element 0, so every index gives the same result. An empty list throws
        // IndexOutOfBoundsException when this runs.
        switch (this.index) {
            case 0:
                return ((KType) this.types.get(0)).getClassifier();
            default:
                return ((KType) this.types.get(0)).getClassifier();
        }
    }
}
