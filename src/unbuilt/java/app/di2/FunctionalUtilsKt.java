/*
 * Stateless static helpers. One group builds and configures bean modules. Another group handles
 * small map jobs: a single-entry map, an unmodifiable copy, and putting a new empty list under a
 * key. Others do unsigned-int arithmetic, or read the element at an index from a char sequence or
 * an unsigned array and pass it through a transform. The methods share no state and need no call
 * order.
 */
package app.di2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.ClassBinding;
import app.cache2.BeanConfigurer;
import app.cache2.BeanModule;
import app.config.KoinModuleConfig;
import app.ui.BeanDefinition;
import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public abstract class FunctionalUtilsKt {
    public static final BeanModule createAndConfigure(BeanDefinition options, KoinModuleConfig config) {
        BeanModule instance = new BeanModule(options);
        // The config fills the module before it is returned, so callers always receive a
        // configured instance.
        config.configure(instance);
        return instance;
    }

    public static final HashMap singletonClassMap(Class cls, ClassBinding holder) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, holder);
        return hashMap;
    }

    public static final Map unmodifiableCopy(HashMap map) {
        // The argument is copied before it is wrapped, so later changes to it do not show through.
        // Writes to the result throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static final void configureWith(BeanDefinition builder, KoinModuleConfig config) {
        // Nothing is returned, so any effect reaches the caller only through the builder the
        // configurer wraps.
        config.configure(new BeanConfigurer(builder));
    }

    public static final int offsetByRangeEnd(int i, IntRange range) {
        // For example, i = 3 with the range 0..9 gives 12. Only the inclusive end is used, so an
        // empty range such as 5..4 still adds 4.
        return i + range.getEndInclusive().intValue();
    }

    public static final int addUInt(UInt a, int b) {
        // Int addition wraps around, which matches unsigned 32-bit arithmetic modulo 2^32. For
        // example, a UInt holding the bits of -1 (4294967295) plus 2 gives 1.
        int n = a.unbox_impl() + b;
        return UInt.constructor_impl(n);
    }

    // Consumes the next element and returns the exception for the caller to throw.
    public static final ClassCastException createCastException(Iterator<?> iterator) {
        // The iterator moves forward one element; on an exhausted iterator, next throws
        // NoSuchElementException instead.
        iterator.next();
        return new ClassCastException();
    }

    public static final Object mapCharAt(CharSequence seq, int index, Function1<? super Character, ?> transform) {
        // An index outside the sequence throws IndexOutOfBoundsException before the transform
        // runs.
        return transform.invoke(seq.charAt(index));
    }

    public static final Object mapUByteAt(byte[] arr, int i, Function1<? super UByte, ?> transform) {
        // The raw signed element is reinterpreted as unsigned, so a stored byte of -1 reaches the
        // transform as UByte 255.
        return transform.invoke(UByte.box_impl(UByteArray.get_w2LRezQ(arr, i)));
    }

    public static final Object mapUIntAt(int[] arr, int i, Function1<? super UInt, ?> transform) {
        return transform.invoke(UInt.box_impl(UIntArray.get_pVg5ArA(arr, i)));
    }

    public static final Object mapULongAt(long[] arr, int i, Function1<? super ULong, ?> transform) {
        return transform.invoke(ULong.box_impl(ULongArray.get_s_VKNKU(arr, i)));
    }

    public static final Object mapUShortAt(short[] arr, int i, Function1<? super UShort, ?> transform) {
        return transform.invoke(UShort.box_impl(UShortArray.get_Mh2AYeg(arr, i)));
    }

    public static final void requireNull(Object obj) {
        if (obj != null) {
            // Only null passes; any non-null value throws.
            throw new ClassCastException();
        }
    }

    public static final String concatWithBuilder(StringBuilder sb, String s) {
        // The string comes first and the builder's contents follow, so s "a" and sb "b" give "ab".
        return new StringBuilder(s).append((Object) sb).toString();
    }

    public static final ArrayList putNewArrayList(LinkedHashMap map, Object key) {
        ArrayList value = new ArrayList();
        // Any existing value for the key is replaced. A LinkedHashMap then keeps the key's earlier
        // position, and a new key goes last.
        map.put(key, value);
        return value;
    }

    public static final ArrayList putNewArrayList(Map map, Object key) {
        ArrayList value = new ArrayList();
        // Works like the LinkedHashMap overload, but any ordering depends on the map passed in.
        map.put(key, value);
        return value;
    }
}
