/*
 * Creates or reuses a ViewModel through Koin: a KoinViewModelFactory and ViewModelProvider are
 * built over the given store, and a key is derived from the qualifier when none is passed.
 */
package app.koin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.scope.Scope;

import org.koin.core.qualifier.Qualifier;

public abstract class KoinViewModelUtils {

    /**
     * Callers that pass neither key nor qualifier get the provider's default keying, so one
     * instance per class exists in the store.
     */
    public static final ViewModel createViewModel(KClass kClass, ViewModelStore viewModelStore, String key, CreationExtras extras, Qualifier qualifier, Scope scope, Function0 parameters) {
        Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
        KoinViewModelFactory factory = new KoinViewModelFactory(kClass, scope, qualifier, parameters);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        String prefix = javaClass.getCanonicalName();

        // Without an explicit key, a qualifier yields "<qualifier>_<class name>"
        if (key == null) {
            StringBuilder sb = new StringBuilder();
            if (qualifier != null) {
                sb.append(qualifier.getValue());
                // A class with no canonical name gives a null suffix, so the key is the qualifier
                // value alone.
                String suffix = prefix != null ? "" + '_' + prefix : null;
                if (suffix != null) {
                    sb.append(suffix);
                }

                key = sb.toString();
            } else {
                key = null;
            }
        }

        // With a key, ViewModelProvider returns the instance already held under that key in the
        // store, or creates one with the factory.
        return key != null ? provider.get(key, javaClass) : provider.get(javaClass);
    }

}
