/*
 * Fills many unrelated callback and helper roles with one class: each instance holds a fixed int
 * kind and one untyped target, and instance methods cast target to whatever their role needs. The
 * kind is set once by a constructor; onError and toString switch on it where two roles share a
 * signature, and the int constructor uses it to choose a container. The largest paths load an
 * encrypted keyset with fromKeysetReader and then validate it and turn its enabled keys into a
 * wrapped primitive set with getPrimitive. Measurement sessions go through checkForeground and
 * onSessionResume, which both lead into startSession. buildComponent wires a transport component
 * from a Context. A method called on an instance built for another role fails at its cast.
 */
package app.keyset;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;

import aead.AuthenticatedCipher;
import analytics.EventCallback;
import bridge.AlertDialogs;
import bridge.RemoteMapProxy;
import app.cache.BitmapCache;
import app.cache.CacheKey;
import app.cache.CacheValue;
import common.ParcelablePayload;
import components.RemoteInvoker;
import components.StateListener;
import app.layout2.PlayerControlsController;
import decoding.ImageDecoderCore;
import disposables.Cancelable;
import events.PlayerEvent;
import flow.CompletionObserver;
import flow.EventSource;
import gestures.SwipeListener;
import gl.ShaderProgram;
import imageload.ImageLoadCallback;
import inject.CachingProvider;
import ipc.ParcelUtils;
import logging.Logging;
import mapmodel.MapViewState;
import memory.WeakMemoryCache;
import modulebuilder.ModuleBuilder;
import modules.FixedSerializerProvider;
import modules.ModuleCollector;
import modules.TypeArgumentsProvider;
import operators.ConcatObserver;
import parcel.ParcelConstants;
import player.PlayerCallback;
import player.PlayerSession;
import prefs.AppPreferences;
import protos.FetchLifeStageInfoContinuation;
import protos.KeyEntry;
import protos.UtmCacheTask;
import provision.ValueProvider;
import providers.CombinedProvider;
import providers.IndexedProvider;
import reactive.base.MaybeObserver;
import reactive.base.Observer2;
import scheduling.Scheduler;
import serialization.KeyDescriptorProvider;
import services.AnalyticsSubscriber;
import services.CameraThreadState;
import tasks.TaskCompletion;
import telemetry.TelemetryClient;
import telemetry.TelemetryServiceProxy;
import threads.NamedThreadFactory;
import time.TimeSource;
import transition.DefaultTransition;
import transition.EmptyTransition;
import transition.TransitionEffect;
import transition.TransitionProvider;
import transport.ConstantModule;
import transport.DefaultModule;
import transport.FinishOrderPageContinuation;
import transport.TransportComponent;
import upload.Uploader;
import upload.WorkInitializer;

import measurement.ConsentCodes;
import measurement.EventLogger;
import measurement.MeasurementListener;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.NetworkCallback;
import measurement.NetworkScheduler;
import measurement.PersistedState;
import measurement.SessionTracker;

import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.layoutManager.ControlViewStatus;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.exoplayer2.util.GlUtil$GlException;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.k1;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.common.reflect.k0_2;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.zxing.client.android.R;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ObjectAdapter implements CompletionObserver, EventSource, BitmapCache, ImageLoadCallback, PlayerCallback, ModuleCollector, NetworkCallback, MeasurementListener, MaybeObserver, TransitionProvider, SwipeListener, RemoteInvoker {
    /**
     * Kind 0 is the keyset role: fromKeysetReader builds it and toString prints keyset info for
     * it.
     */
    public static final int DEFAULT_KIND = 0;
    /**
     * Fixed role selector: onError and toString switch on it, and the int constructor uses it to
     * pick which container to create.
     */
    public final int kind;
    /**
     * Untyped state for the current role, such as a keyset, map, logger, tracker or executor.
     * Methods cast it without checks, and selectCache and initShaders replace it after
     * construction.
     */
    public Object target;

    /**
     * The flag argument is ignored and target starts null; selectCache, for one, fills it lazily
     * on first use.
     */
    public ObjectAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public ObjectAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the encrypted keyset bytes from imageDecoderCore and rejects an empty payload. It then
     * decrypts the payload with reader, passing an empty second argument, and parses the result as
     * a keyset that must hold at least one key. A malformed outer message from the first parse
     * escapes as InvalidProtocolBufferException, because that parse lies outside the try. The
     * result is a kind-0 adapter whose target is the parsed keyset, ready for getPrimitive.
     */
    public static final ObjectAdapter fromKeysetReader(ImageDecoderCore imageDecoderCore, AuthenticatedCipher reader) throws InvalidProtocolBufferException, CharConversionException, FileNotFoundException, GeneralSecurityException {
        FetchLifeStageInfoContinuation encryptedKeyset = FetchLifeStageInfoContinuation.parseFrom(imageDecoderCore.readEncrypted(), b0_2.a());
        // Checked before decrypting, so an empty payload never reaches reader.decrypt.
        if (encryptedKeyset.getPayload().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        UtmCacheTask keyset;
        try {
            keyset = UtmCacheTask.parseFrom(reader.decrypt(encryptedKeyset.getPayload().toByteArray(), new byte[0]), b0_2.a());
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
        } catch (InvalidProtocolBufferException e) {
            // Only a parse failure of the decrypted bytes reaches here; exceptions from
            // reader.decrypt are not caught and propagate unchanged.
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new ObjectAdapter(keyset, 0);
    }

    /**
     * Decodes a stored consent setting. Only a string of exactly one character is passed to
     * ConsentCodes.fromCode; null, empty or longer strings such as "ab" keep UNINITIALIZED. The
     * result is a kind-17 adapter holding the consent value.
     */
    public static ObjectAdapter fromString(String str) {
        zzjh consent = zzjh.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            consent = ConsentCodes.fromCode(str.charAt(0));
        }
        return new ObjectAdapter(consent, 17);
    }

    /**
     * Starts a measurement session at timestamp in milliseconds and must run on the tracker's
     * worker thread; when the runtime is disabled nothing is recorded. Otherwise it updates
     * last-active time, sets the "_sid" user property and the stored session id, and clears the
     * new-session flag. It then logs an "_s" event, and logs an "_ssr" event only when a referrer
     * is stored. checkForeground and onSessionResume both call it.
     */
    public void startSession(long timestamp) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.assertOnWorker();
        MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
        if (runtime.isEnabled()) {
            PersistedState state = runtime.persistedState;
            MeasurementRuntime.ensureInitialized(state);
            state.lastActiveTime.set(timestamp);
            // getClass() here only forces a NullPointerException if no clock is set; the logged
            // time below comes from SystemClock directly.
            runtime.clock.getClass();
            Long elapsed = Long.valueOf(SystemClock.elapsedRealtime());
            MeasurementLogger logger = runtime.logger;
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.verbose.log("Session started, time", elapsed);
            // Session ids are whole seconds: a timestamp of 5999 ms gives id 5.
            Long sessionId = Long.valueOf(timestamp / 1000);
            EventLogger eventLogger = runtime.eventLogger;
            MeasurementRuntime.ensureComponentInitialized(eventLogger);
            eventLogger.setUserProperty(timestamp, sessionId, "auto", "_sid");
            MeasurementRuntime.ensureInitialized(state);
            state.sessionIdStore.set(sessionId.longValue());
            // Clearing the flag stops onSessionResume from starting another session until a
            // detected timeout in checkForeground or onSessionResume sets it again.
            state.newSessionFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            MeasurementRuntime.ensureComponentInitialized(eventLogger);
            eventLogger.logEvent(timestamp, bundle, "auto", "_s");
            // A null or empty referrer ends the method after the "_s" event; a non-empty one is
            // also logged as an "_ssr" event under "_ffr".
            String referrer = state.referrerStore.get();
            if (TextUtils.isEmpty(referrer)) {
                return;
            }
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            MeasurementRuntime.ensureComponentInitialized(eventLogger);
            eventLogger.logEvent(timestamp, referrerBundle, "auto", "_ssr");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Iterator iterator = ((Map) this.target).values().iterator();
        if (iterator.hasNext()) {
            ((StateListener) iterator.next()).getClass();
            throw null;
        }
    }

    /**
     * Hands each listener in the target map the nested bundle saved under its string key. A
     * listener gets null when bundle itself is null or has no entry for that key, so every
     * listener is still called without saved state.
     */
    public void restoreState(Bundle bundle) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
            Bundle savedState = null;
            if (bundle != null) {
                savedState = bundle.getBundle((String) entry.getKey());
            }
            ((StateListener) entry.getValue()).restore(savedState);
        }
    }

    public void onRestore(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Iterator iterator = ((Map) this.target).entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            new Bundle();
            ((StateListener) entry.getValue()).getClass();
            throw null;
        }
    }

    /**
     * Only client-side calls with a null or empty origin are accepted; any non-empty origin throws
     * IllegalStateException. The bundle is logged as an "_err" event under origin "auto" at the
     * current wall-clock time, and the clock is only null-checked.
     */
    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        EventLogger eventLogger = (EventLogger) this.target;
        if (!TextUtils.isEmpty(origin)) {
            eventLogger.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementRuntime) eventLogger.runtime).clock.getClass();
        eventLogger.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * Passes all five arguments unchanged to the NetworkScheduler held in target.
     */
    @Override
    public void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers) {
        ((NetworkScheduler) this.target).onResponse(url, status, error, body, headers);
    }

    /**
     * Picks one of three states by what is on screen (visibility 0 is View.VISIBLE). A visible
     * forward overlay calls rewind with true and shows Forward. Otherwise, visible controls call
     * rewind with false and show ForwardWithControl. If neither is visible, no rewind happens and
     * the controls are shown.
     */
    @Override
    public void onTap() {
        PlayerControlsController playerControlsController = (PlayerControlsController) this.target;
        IVSPlayerActivity activity = playerControlsController.activity;
        if (activity.getVideoControlBinding().forwardOverlay.getVisibility() == 0) {
            playerControlsController.rewind(activity, true);
            playerControlsController.viewModel.sheetLiveData.setValue(ControlViewStatus.Forward);
        } else if (activity.getBinding().controlsContainer.getVisibility() == 0) {
            playerControlsController.rewind(activity, false);
            playerControlsController.viewModel.sheetLiveData.setValue(ControlViewStatus.ForwardWithControl);
        } else {
            playerControlsController.viewModel.sheetLiveData.setValue(ControlViewStatus.ControlsShow);
        }
    }

    @Override
    public CacheValue get(CacheKey cacheKey) {
        return null;
    }

    /**
     * Acts only while the controls container is not visible: it then calls rewind with false and
     * moves the sheet to Forward. With the controls visible, a swipe does nothing.
     */
    @Override
    public void onSwipeForward() {
        PlayerControlsController playerControlsController = (PlayerControlsController) this.target;
        IVSPlayerActivity activity = playerControlsController.activity;
        if (activity.getBinding().controlsContainer.getVisibility() != 0) {
            playerControlsController.rewind(activity, false);
            playerControlsController.viewModel.sheetLiveData.setValue(ControlViewStatus.Forward);
        }
    }

    /**
     * Images served from the memory cache get EmptyTransition. Every other source shares one
     * DefaultTransition, created on first use and kept in target, so target must be null or a
     * DefaultTransition for the cast to pass.
     */
    @Override
    public TransitionEffect selectCache(DataSource dataSource) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return EmptyTransition.INSTANCE;
        }
        if (((DefaultTransition) this.target) == null) {
            this.target = new DefaultTransition();
        }
        return (DefaultTransition) this.target;
    }

    /**
     * Wraps the navigation provider in a TypeArgumentsProvider and registers it as kClass's
     * contextual provider. This and the other ModuleBuilder calls below all pass true as the last
     * argument.
     */
    @Override
    public void subscribe(KClass kClass, androidx.navigation.a_2 navigationProvider) {
        TypeArgumentsProvider provider = new TypeArgumentsProvider(navigationProvider);
        ((ModuleBuilder) this.target).registerContextual(kClass, provider, true);
    }

    /**
     * Same as subscribe, but with a FixedSerializerProvider around the given descriptor provider.
     */
    @Override
    public void subscribeWith(KClass kClass, KeyDescriptorProvider keyDescriptorProvider) {
        FixedSerializerProvider provider = new FixedSerializerProvider(keyDescriptorProvider);
        ((ModuleBuilder) this.target).registerContextual(kClass, provider, true);
    }

    @Override
    public void subscribeHandler(KClass kClass, Function1 function) {
        ((ModuleBuilder) this.target).registerDefaultSerializer(kClass, function, true);
    }

    /**
     * Registers actualClass as a subclass of baseClass together with its descriptor provider.
     */
    @Override
    public void subscribeMapped(KClass baseClass, KClass actualClass, KeyDescriptorProvider keyDescriptorProvider) {
        ((ModuleBuilder) this.target).registerSubclass(baseClass, actualClass, keyDescriptorProvider, true);
    }

    /**
     * Each call wraps emitter in a fresh AppPreferences listener and registers it under the "fiam"
     * key. It then overwrites the subscriber's stored handle with the new registration.
     */
    @Override
    public void subscribeAnalytics(io.reactivex.internal.operators.flowable.k_2 emitter) {
        Logging.logd("Subscribing to analytics events.");
        AnalyticsSubscriber subscriber = (AnalyticsSubscriber) this.target;
        AppPreferences appPreferences = new AppPreferences();
        appPreferences.emitter = emitter;
        subscriber.subscriptionHandle = subscriber.connector.registerListener("fiam", appPreferences);
    }

    /**
     * The bitmap's byte size is computed here and passed to the weak cache alongside the bitmap.
     */
    @Override
    public void put(CacheKey cacheKey, Bitmap bitmap, Map extras) {
        int size = AlertDialogs.byteSizeOf(bitmap);
        ((WeakMemoryCache) this.target).put(cacheKey, bitmap, extras, size);
    }

    /**
     * Registers function as kClass's default deserializer; subscribeHandler is the serializer
     * counterpart.
     */
    @Override
    public void unregister(KClass kClass, Function1 function) {
        ((ModuleBuilder) this.target).registerDefaultDeserializer(kClass, function, true);
    }

    /**
     * Sends target as a binder call and then completes the task with null. The parcel carries
     * proxy.c as the interface token, then an int marker: 0 for a null payload, or 1 followed by
     * the payload's own parcel data. Any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public void invokeRemote(Object client, Object completion) {
        try {
            TelemetryClient telemetryClient = (TelemetryClient) client;
            TaskCompletion taskCompletion = (TaskCompletion) completion;
            w_2 proxy = (TelemetryServiceProxy) telemetryClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.c);
            int loaded = ParcelConstants.LOADED;
            ParcelablePayload payload = (ParcelablePayload) this.target;
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }
            try {
                // The last argument 1 is IBinder.FLAG_ONEWAY and the reply parcel is null, so this
                // does not wait for the remote side. The request parcel is recycled whether or not
                // transact throws.
                proxy.b.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only when transact returned normally, so the task is not completed if the
            // call throws.
            taskCompletion.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards completion to the downstream observer of the ConcatObserver held in target.
     */
    @Override
    public void onComplete() {
        ((CompletionObserver) ((ConcatObserver) this.target).downstream).onComplete();
    }

    /**
     * Kind 1 forwards the error to the ConcatObserver's downstream, matching onComplete; any other
     * kind treats target as an Observer2.
     */
    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 1:
                ((CompletionObserver) ((ConcatObserver) this.target).downstream).onError(error);
                return;
            default:
                ((Observer2) this.target).onError(error);
                return;
        }
    }

    @Override
    public void onSubscribe(Cancelable cancelable) {
        ((Observer2) this.target).onSubscribe(cancelable);
    }

    /**
     * Hands playerEvent to the ConcatObserver's SequentialDisposable via update, which in RxJava
     * replaces the held disposable and disposes the previous one.
     */
    public void onSubscribe(PlayerEvent playerEvent) {
        ((SequentialDisposable) ((ConcatObserver) this.target).serial).update(playerEvent);
    }

    /**
     * A successful value is dropped and reported to target only as completion.
     */
    @Override
    public void onSuccess(Object value) {
        ((Observer2) this.target).onComplete();
    }

    /**
     * Builds a TransportComponent from the Context in target and throws IllegalStateException if
     * it is null. The context provider feeds the registry, name and schema providers, and name and
     * schema combine into storeProvider. storeProvider, registryProvider and defaultProvider are
     * shared by the Scheduler, Uploader and WorkInitializer, which the runtime provider combines.
     * Fields are filled in this order because later steps read the component fields set by earlier
     * ones.
     */
    public TransportComponent buildComponent() {
        Context context = (Context) this.target;
        if (context != null) {
            TransportComponent component = new TransportComponent();
            component.defaultProvider = CachingProvider.of(DefaultModule.INSTANCE);
            IndexedProvider contextProvider = new IndexedProvider(context, 3);
            component.contextProvider = contextProvider;
            // The registry provider combines the context provider with a second IndexedProvider
            // built on top of it.
            component.registryProvider = CachingProvider.of(new CombinedProvider(contextProvider, new IndexedProvider(contextProvider, 0), 0));
            IndexedProvider appContextProvider = component.contextProvider;
            component.nameProvider = new IndexedProvider(appContextProvider, 2);
            ValueProvider schemaProvider = CachingProvider.of(new IndexedProvider(appContextProvider, 1));
            IndexedProvider nameProvider = component.nameProvider;
            // The same storeProvider object is passed in every store position below, so Scheduler,
            // Uploader and WorkInitializer all read from one provider.
            ValueProvider storeProvider = CachingProvider.of(new CombinedProvider(nameProvider, schemaProvider, 1));
            component.storeProvider = storeProvider;
            IndexedProvider sharedContextProvider = component.contextProvider;
            // Groups context, store and a ConstantModule into one continuation for the scheduler,
            // uploader and work initializer; the same class is reused at the end with trailing 0
            // to combine those three.
            FinishOrderPageContinuation finishOrderPageContinuation = new FinishOrderPageContinuation(sharedContextProvider, storeProvider, new ConstantModule(1), 1);
            ValueProvider defaultProvider = component.defaultProvider;
            ValueProvider registryProvider = component.registryProvider;
            Scheduler scheduler = new Scheduler(defaultProvider, registryProvider, finishOrderPageContinuation, storeProvider, storeProvider);
            Uploader uploader = new Uploader(sharedContextProvider, registryProvider, storeProvider, finishOrderPageContinuation, defaultProvider, storeProvider, storeProvider);
            WorkInitializer workInitializer = new WorkInitializer(defaultProvider, storeProvider, finishOrderPageContinuation, storeProvider);
            FinishOrderPageContinuation runtimeContinuation = new FinishOrderPageContinuation(scheduler, uploader, workInitializer, 0);
            component.runtimeProvider = CachingProvider.of(runtimeContinuation);
            return component;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * Turns the kind-0 keyset in target into a primitive of primitiveClass in two passes over its
     * keys. The first pass checks and counts every ENABLED key and skips the rest. The second pass
     * builds one entry per ENABLED key, groups entries by the handler's identifier, and marks the
     * primary. A wrapper registered for primitiveClass in CompletionCallbacks.wrappers supplies
     * the input class first and wraps the finished set last; if it is missing, the call fails
     * before any key is read.
     */
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        EventMapListCallbacks wrapper = (EventMapListCallbacks) CompletionCallbacks.wrappers.get(primitiveClass);
        Class inputClass;
        if (wrapper == null) {
            inputClass = null;
        } else {
            inputClass = wrapper.getInputClass();
        }
        // A null inputClass covers both a missing wrapper and a wrapper that reports no input
        // class.
        if (inputClass == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.getName()));
        }
        int loaded = KeysetUtil.LOADED;
        UtmCacheTask utmCacheTask = (UtmCacheTask) this.target;
        int primaryKeyId = utmCacheTask.getPrimaryKeyId();
        boolean allPublicKeys = true;
        int enabledKeyCount = 0;
        boolean hasPrimaryKey = false;
        for (KeyEntry key : (List<KeyEntry>) utmCacheTask.getKeyList()) {
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.getKeyId())));
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId())));
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.getKeyId())));
            }
            // A primary id that matches two ENABLED keys is rejected; keys that are not ENABLED
            // were skipped above and never count as primary.
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimaryKey) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimaryKey = true;
            }
            // allPublicKeys stays true only if every ENABLED key is ASYMMETRIC_PUBLIC; it feeds
            // the primary-key exception below.
            if (key.getKeyData().getKeyMaterialType() != KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false;
            }
            enabledKeyCount++;
        }
        // Example: two keys that are both DISABLED give a count of 0 and fail here, even if the
        // primary id matches one of them.
        if (enabledKeyCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // A keyset made only of public keys may lack a primary key.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        k0_2 primitiveSet = new k0_2(inputClass);
        for (KeyEntry key : (List<KeyEntry>) utmCacheTask.getKeyList()) {
            KeyStatusType status = key.getStatus();
            KeyStatusType enabledStatus = KeyStatusType.ENABLED;
            if (status == enabledStatus) {
                // The primitive is created before the prefix is computed, so a failure for any
                // ENABLED key aborts the whole build.
                Object primitive = CompletionCallbacks.getPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), inputClass);
                if (key.getStatus() != enabledStatus) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                byte[] prefix;
                // Prefixes are 5 bytes: a marker byte (0 for LEGACY and CRUNCHY, 1 for TINK), then
                // the key id as a big-endian int. Example: key id 258 gives 01 00 00 01 02 for
                // TINK and 00 00 00 01 02 for LEGACY. RAW keys all use the shared RAW_PREFIX.
                // UNKNOWN_PREFIX never gets here because the first pass rejects it.
                switch (key.getOutputPrefixType()) {
                    case LEGACY:
                    case CRUNCHY:
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                        break;
                    case TINK:
                        prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                        break;
                    case RAW:
                        prefix = PrefixConstants.RAW_PREFIX;
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type");
                }
                KeyStatusType entryStatus = key.getStatus();
                OutputPrefixType outputPrefixType = key.getOutputPrefixType();
                ActivityResultHandler handler = new ActivityResultHandler(primitive, prefix, entryStatus, outputPrefixType);
                ArrayList entries = new ArrayList();
                entries.add(handler);
                // Entries are keyed by the handler's identifier. If a list already existed for it,
                // the fresh single-entry list just stored is replaced by a new list holding the
                // old entries followed by this one. Example: two handlers with equal identifiers
                // end up as one list of two, in key-list order. Each stored list is unmodifiable.
                ClassNameWrapper wrapper2 = new ClassNameWrapper(handler.getIdentifier());
                ConcurrentHashMap entriesByPrefix = (ConcurrentHashMap) primitiveSet.c_3;
                List previousEntries = (List) entriesByPrefix.put(wrapper2, Collections.unmodifiableList(entries));
                if (previousEntries != null) {
                    ArrayList mergedEntries = new ArrayList();
                    mergedEntries.addAll(previousEntries);
                    mergedEntries.add(handler);
                    entriesByPrefix.put(wrapper2, Collections.unmodifiableList(mergedEntries));
                }
                // The entry whose key id equals the primary id becomes the set's primary in d_3
                // after two guard checks. In a keyset of only public keys with no primary, no
                // entry is marked.
                if (key.getKeyId() == utmCacheTask.getPrimaryKeyId()) {
                    if (handler.status != enabledStatus) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (primitiveSet.s(handler.getIdentifier()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    primitiveSet.d_3 = handler;
                }
            }
        }
        // The wrapper is looked up again, and its input class must equal the class the set was
        // built for before it wraps the set.
        EventMapListCallbacks wrapper3 = (EventMapListCallbacks) CompletionCallbacks.wrappers.get(primitiveClass);
        Class setClass = (Class) primitiveSet.g_2;
        if (wrapper3 == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(setClass.getName()));
        }
        if (!wrapper3.getInputClass().equals(setClass)) {
            StringBuilder message = new StringBuilder("Wrong input primitive class, expected ");
            message.append(wrapper3.getInputClass());
            message.append(", got ");
            message.append(setClass);
            throw new GeneralSecurityException(message.toString());
        }
        return wrapper3.wrap(primitiveSet);
    }

    /**
     * Makes a remote call through the map proxy, reads a MapViewState from the reply, and recycles
     * the reply after reading. A RemoteException becomes an unchecked RuntimeRemoteException, so
     * callers need no checked handling.
     */
    public MapViewState fetchInfo() {
        try {
            w_2 proxy = (RemoteMapProxy) this.target;
            Parcel reply = proxy.e(3, proxy.J());
            MapViewState state = (MapViewState) ParcelUtils.readTyped(reply, MapViewState.CREATOR);
            reply.recycle();
            return state;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Builds a texture-rendering program: the vertex shader applies uMvpMatrix to each position
     * and uTexMatrix to the texture coordinates, and the fragment shader samples an external OES
     * texture. target is replaced only after the program builds, so on GlException the old target
     * stays and the error is only logged.
     */
    public void initShaders() {
        try {
            ShaderProgram program = new ShaderProgram("uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n", "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n");
            this.target = program;
            GLES20.glGetUniformLocation(program.programId, "uMvpMatrix");
            GLES20.glGetUniformLocation(((ShaderProgram) this.target).programId, "uTexMatrix");
            ((ShaderProgram) this.target).getAttributeLocation("aPosition");
            ((ShaderProgram) this.target).getAttributeLocation("aTexCoords");
            GLES20.glGetUniformLocation(((ShaderProgram) this.target).programId, "uTexture");
        } catch (GlUtil$GlException e) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", e);
        }
    }

    /**
     * Holds the camera state's lock so the running check and the message send happen together;
     * when the camera is not running, no preview-failed message is sent.
     */
    public void notifyPreviewFailed() {
        synchronized (((CameraThreadState) this.target).lock) {
            CameraThreadState cameraState = (CameraThreadState) this.target;
            if (cameraState.running) {
                ((Handler) cameraState.handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    /**
     * Kind 0 prints keyset info, kinds 11 and 12 append the wrapped fragment, and every other kind
     * uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return KeysetUtil.getKeysetInfo((UtmCacheTask) this.target).toString();
            case 11:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 12:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Registers callback with the measurement SDK object in target at most once. Under the lock of
     * its listener list, it compares callback by equals with the first element of each stored
     * Pair, and on a match it logs a warning and returns. Otherwise it stores the callback with a
     * new h1_2 wrapper and tries registerOnMeasurementEventListener on measurementSdk.f when f is
     * set. If f is null or that call throws one of the listed exceptions, it falls back to
     * measurementSdk.c with a y0_2 built from the same wrapper.
     */
    public void registerEventListener(EventCallback callback) {
        k1 measurementSdk = (k1) this.target;
        measurementSdk.getClass();
        ArrayList listeners = measurementSdk.c;
        h1_2 listenerWrapper;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (callback.equals(((Pair) listeners.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new h1_2(callback);
            listeners.add(new Pair(callback, listenerWrapper));
        }
        // The callback was added to the list before this attempt, so a failed attempt still counts
        // it for the duplicate check.
        if (measurementSdk.f != null) {
            try {
                measurementSdk.f.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (BadParcelableException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (IllegalArgumentException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (IllegalStateException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (NetworkOnMainThreadException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (NullPointerException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (SecurityException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            } catch (UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurementSdk.c(new y0_2(measurementSdk, listenerWrapper));
    }

    /**
     * Forwards the flag to the session's analytics under that session's key.
     */
    public void setAnalyticsEnabled(boolean enabled) {
        PlayerSession session = (PlayerSession) this.target;
        session.analytics.setEnabled(session.sessionKey, enabled);
    }

    /**
     * Runs on the tracker's worker. If the session has timed out at the current wall-clock time,
     * it sets the new-session flag, and it starts a session at once only when the process
     * importance is 100 (foreground). Otherwise the flag stays set, so the next onSessionResume
     * starts the session instead.
     */
    public void checkForeground() {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.assertOnWorker();
        MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
        PersistedState state = runtime.persistedState;
        MeasurementRuntime.ensureInitialized(state);
        TimeSource clock = runtime.clock;
        clock.getClass();
        if (state.isSessionTimedOut(System.currentTimeMillis())) {
            PersistedState currentState = runtime.persistedState;
            MeasurementRuntime.ensureInitialized(currentState);
            currentState.newSessionFlag.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.ensureLoggerInitialized(logger);
                logger.verbose.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * On resume at timestamp, a timed-out session sets the new-session flag and resets the session
     * identity. Last-active time is then always updated. A session starts if the flag is set,
     * whether by this timeout or earlier by checkForeground. startSession clears the flag, so
     * later resumes start nothing new until another timeout.
     */
    public void onSessionResume(long timestamp, boolean flag) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.assertOnWorker();
        tracker.assertInitialized();
        MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
        PersistedState state = runtime.persistedState;
        MeasurementRuntime.ensureInitialized(state);
        boolean timedOut = state.isSessionTimedOut(timestamp);
        PersistedState currentState = runtime.persistedState;
        // The timeout test ran before lastActiveTime is overwritten below with this same
        // timestamp.
        if (timedOut) {
            MeasurementRuntime.ensureInitialized(currentState);
            currentState.newSessionFlag.set(true);
            runtime.getSessionIdentity().reset();
        }
        MeasurementRuntime.ensureInitialized(currentState);
        currentState.lastActiveTime.set(timestamp);
        if (currentState.newSessionFlag.get()) {
            startSession(timestamp);
        }
    }

    /**
     * Kind 19; getClass() rejects a null logger with NullPointerException at construction instead
     * of at first use.
     */
    public ObjectAdapter(EventLogger eventLogger) {
        this.kind = 19;
        eventLogger.getClass();
        this.target = eventLogger;
    }

    /**
     * Kind 20; getClass() rejects a null tracker at construction, as with the logger constructor.
     */
    public ObjectAdapter(SessionTracker sessionTracker) {
        this.kind = 20;
        sessionTracker.getClass();
        this.target = sessionTracker;
    }

    /**
     * Kind 26: a pool with no core threads and an unbounded maximum. The SynchronousQueue holds no
     * tasks, so each submit uses an idle thread or starts a new one, and idle threads end after 60
     * seconds.
     */
    public ObjectAdapter(NamedThreadFactory threadFactory) {
        this.kind = 26;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Picks the container by kind: 24 gets a synchronized ArrayMap, 28 an insertion-ordered
     * LinkedHashSet, and any other kind an AtomicLong starting at 0.
     */
    public ObjectAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.target = Collections.synchronizedMap(new ArrayMap());
                break;
            case 28:
                this.target = new LinkedHashSet();
                break;
            default:
                this.target = new AtomicLong();
                break;
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler demands no handling.
        // Because the cast is erased, the original throwable is thrown as is, and the return type
        // only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
