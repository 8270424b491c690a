/*
 * Builds four shared ParametrizedCache instances once, when the class loads. Each pairs a factory
 * with one of two integer settings chosen by the CacheSettings.enabled flag. The two any caches
 * use 2 or 4, and the two string caches use 3 or 5.
 */
package serialization;

import app.di2.ModuleFactory;

import internal.CacheSettings;

import serialcache.ParametrizedCache;

public abstract class PolymorphicSerializers {
    public static final ParametrizedCache ANY_SERIALIZER;
    public static final ParametrizedCache NULLABLE_ANY_SERIALIZER;
    public static final ParametrizedCache STRING_SERIALIZER;
    public static final ParametrizedCache NULLABLE_STRING_SERIALIZER;

    static {
        kotlin.time.a_2 anyFactory = new kotlin.time.a_2(6);
        ParametrizedCache cache;

        // The flag selects which caching mode each cache is built with
        boolean cacheEnabled = CacheSettings.enabled;
        if (cacheEnabled) {
            cache = new ParametrizedCache(anyFactory, 2);
        } else {
            cache = new ParametrizedCache(anyFactory, 4);
        }

        ANY_SERIALIZER = cache;
        kotlin.time.a_2 nullableAnyFactory = new kotlin.time.a_2(7);

        // Built the same way as ANY_SERIALIZER, with its own factory instance.
        cache = cacheEnabled ? new ParametrizedCache(nullableAnyFactory, 2) : new ParametrizedCache(nullableAnyFactory, 4);
        NULLABLE_ANY_SERIALIZER = cache;
        ModuleFactory stringFactory = new ModuleFactory(17);

        // The string caches use a different setting pair from the any caches: 3 when the flag is
        // set, 5 otherwise.
        cache = cacheEnabled ? new ParametrizedCache(stringFactory, 3) : new ParametrizedCache(stringFactory, 5);
        STRING_SERIALIZER = cache;
        ModuleFactory nullableStringFactory = new ModuleFactory(18);
        // Uses the same flag choice as STRING_SERIALIZER, with its own factory.
        cache = cacheEnabled ? new ParametrizedCache(nullableStringFactory, 3) : new ParametrizedCache(nullableStringFactory, 5);

        NULLABLE_STRING_SERIALIZER = cache;
    }
}
