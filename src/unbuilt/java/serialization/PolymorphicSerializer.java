/*
 * Serializer for values typed by a base class. It stores that class and an empty subclass list,
 * and builds its SerialDescriptor lazily on first request.
 */
package serialization;

import descriptors.SerialDescriptor;

import internal.PolymorphicSerializerBase;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public final class PolymorphicSerializer extends PolymorphicSerializerBase {
    public final List subclasses;
    public final KClass baseClass;
    public final Lazy descriptorLazy;

    public PolymorphicSerializer(KClass baseClass) {
        this.baseClass = baseClass;
        // Always empty; no constructor argument can fill it.
        this.subclasses = CollectionsKt.emptyList();
        // PUBLICATION mode lets the initializer run more than once if threads race on first
        // access, but all callers then see one published value.
        Lazy descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new com.syletro.profile.titlesearch.TagActionInvoker(this, 11));
        this.descriptorLazy = descriptorLazy;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptorLazy.getValue();
    }

    @Override
    public final String toString() {
        // The text names only the base class.
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ")";
    }
}
