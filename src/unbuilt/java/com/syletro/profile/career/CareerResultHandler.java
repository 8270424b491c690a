/*
 * Packs many unrelated one-argument callbacks into one Function1, with the selector fixed at
 * construction deciding which case runs on each invoke. Most cases cast the argument to the one
 * type they expect and return Unit. Others return a derived value: a narrowed coroutine-context
 * element, an object built from a camera position or LatLng, Boolean.FALSE, or InstantKt.f's
 * result. The larger cases register view models and services as Koin definitions into the module
 * passed in, dismiss dialogs, fill an Intent extra, clear an EditText, post a fragment result or
 * tear down a MapView. Nothing but the selector is kept between calls.
 */
package com.syletro.profile.career;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.Lifecycle;

import app.analytics.AccountSettings;
import app.analytics.AnalyticsTracker;
import app.analytics.CurrencyFormatter;
import app.analytics.RemoteConfigs;
import app.datetime.AppPreferences;
import app.datetime.EventTracker;
import app.datetime.ImageCompressor;
import app.di.ModuleLambda;
import app.event.filter.LocaleContextWrapper;
import lambdas.DefinitionLambda;
import modules.ModuleDefinitions;
import app.di2.ModuleFactory;
import page.params.EventMapPageParams;

import com.syletro.channelmanage.ChannelSelectVM;
import com.syletro.channelmanage.ChannelSortVM;
import com.syletro.common.dialog.OneActionDialog;
import com.syletro.common.dialog.TwoActionDialog;
import com.syletro.ticket.ContactMethodDialog;
import com.syletro.ticket.cancel.OrderCanceledVM;
import com.syletro.ticket.completed.CompletedTicketVM;
import com.syletro.ticket.content.TicketActivity;
import com.syletro.ticket.content.TicketActivityVM;
import com.syletro.ticket.editregister.EditRegisterVM;
import com.syletro.ticket.ordercontinue.OrderContinueVM;
import com.syletro.ticket.refund.RefundVM;
import com.syletro.ticket.refund.RefundWebActivity;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import df.e1_2;
import df.v_2;

import fb.a1_2;
import fb.g1_2;
import fb.p1_2;
import fb.u_2;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.time.InstantKt;

import org.koin.core.definition.Kind;

public final class CareerResultHandler implements Function1 {
    /**
     * Final, so one instance always runs the same case. Values 0 to 28 have their own case; every
     * other int, negatives included, goes to default.
     */
    public final int selector;

    public CareerResultHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Cases 0 to 4 only cast or unbox their argument and return Unit. A value of another
            // type still throws ClassCastException, and the unboxing in cases 0 and 2 throws
            // NullPointerException on null.
            case 0: {
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) obj;
                return Unit.INSTANCE;
            }
            case 2: {
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) obj;
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean flag = (Boolean) obj;
                return Unit.INSTANCE;
            }
            // Cases 5 and 7 to 10 each dismiss the dialog passed in. Case 6 casts its
            // OneActionDialog and returns without dismissing it.
            case 5: {
                DialogFragment dialog = (TwoActionDialog) obj;
                int i = TicketActivity.$stable;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 6: {
                OneActionDialog dialog = (OneActionDialog) obj;
                int i = TicketActivity.$stable;
                return Unit.INSTANCE;
            }
            case 7: {
                DialogFragment dialog = (ContactMethodDialog) obj;
                int i = TicketActivity.$stable;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 8: {
                DialogFragment dialog = (TwoActionDialog) obj;
                int i = TicketActivity.$stable;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 9: {
                DialogFragment dialog = (TwoActionDialog) obj;
                int i = TicketActivity.$stable;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 10: {
                DialogFragment dialog = (TwoActionDialog) obj;
                int i = RefundWebActivity.$stable;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            // Puts an EventMapPageParams under the "PARAMS" extra of the intent passed in. Both
            // strings, a page name and UTM tracking parameters, are fixed here rather than taken
            // from the caller.
            case 11: {
                ((Intent) obj)
                        .putExtra("PARAMS",
                        new EventMapPageParams("SearchResultList",
                        "utm_source=android_exampleapp&utm_medium=map&utm_campaign=exampleapp_eventdiscovery_SearchResultList"));
                return Unit.INSTANCE;
            }
            // Clears the field through its Editable in place rather than replacing the text
            // object.
            case 12:
                ((EditText) obj).getText().clear();
                return Unit.INSTANCE;
            case 13: {
                // Registers the channel view models as factories.
                wg.a_2 module = (wg.a_2) obj;
                // Each registration pairs a view model class with its own ModuleLambda number, the
                // shared scopeQualifier, a null third argument, Kind.Factory and an empty list of
                // extra types. In Koin, a factory gives a new instance on every request.
                ModuleLambda selectDefinition = new ModuleLambda(7);
                yg.b scopeQualifier = org.koin.core.registry.a_2.e;
                Kind kind = Kind.Factory;
                List selectTypes = CollectionsKt.emptyList();
                tg.b selectBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(ChannelSelectVM.class), null, selectDefinition, kind,
                        selectTypes);
                module.a(new ug.a_2(selectBean));
                ModuleLambda sortDefinition = new ModuleLambda(8);
                List sortTypes = CollectionsKt.emptyList();
                // The second class goes through ModuleDefinitions.addFactory instead of module.a,
                // taking the definition first and the module second.
                ModuleDefinitions.addFactory(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(ChannelSortVM.class), null, sortDefinition, kind, sortTypes),
                        module);
                return Unit.INSTANCE;
            }
            case 14: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Narrows a coroutine-context element to v_2, giving null for any other element
                // type, so callers can search a context without a cast failure.
                return element instanceof v_2 ? (v_2) element : null;
            }
            // Applies the same narrowing as case 14, but to e1_2.
            case 15: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof e1_2 ? (e1_2) element : null;
            }
            case 16: {
                // Registers the ticket view models as factories.
                wg.a_2 module = (wg.a_2) obj;
                // Adds six ticket view models in order, each with the next ModuleLambda number
                // from 12 to 17. The first five go through module.a; the last, EditRegisterVM,
                // goes through ModuleDefinitions.addFactory. All are Kind.Factory.
                ModuleLambda canceledDefinition = new ModuleLambda(12);
                yg.b scopeQualifier = org.koin.core.registry.a_2.e;
                Kind kind = Kind.Factory;
                List canceledTypes = CollectionsKt.emptyList();
                tg.b canceledBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderCanceledVM.class), null, canceledDefinition, kind,
                        canceledTypes);
                module.a(new ug.a_2(canceledBean));
                ModuleLambda completedDefinition = new ModuleLambda(13);
                List completedTypes = CollectionsKt.emptyList();
                tg.b completedBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(CompletedTicketVM.class), null, completedDefinition, kind,
                        completedTypes);
                module.a(new ug.a_2(completedBean));
                ModuleLambda ticketDefinition = new ModuleLambda(14);
                List ticketTypes = CollectionsKt.emptyList();
                tg.b ticketBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(TicketActivityVM.class), null, ticketDefinition, kind,
                        ticketTypes);
                module.a(new ug.a_2(ticketBean));
                ModuleLambda continueDefinition = new ModuleLambda(15);
                List continueTypes = CollectionsKt.emptyList();
                tg.b continueBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderContinueVM.class), null, continueDefinition, kind,
                        continueTypes);
                module.a(new ug.a_2(continueBean));
                ModuleLambda refundDefinition = new ModuleLambda(16);
                List refundTypes = CollectionsKt.emptyList();
                tg.b refundBean = new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(RefundVM.class), null, refundDefinition, kind, refundTypes);
                module.a(new ug.a_2(refundBean));
                ModuleLambda editDefinition = new ModuleLambda(17);
                List editTypes = CollectionsKt.emptyList();
                ModuleDefinitions.addFactory(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(EditRegisterVM.class), null, editDefinition, kind, editTypes),
                        module);
                return Unit.INSTANCE;
            }
            case 17: {
                CameraPosition position = (CameraPosition) obj;
                // Builds a new fb.i_2 from the camera position; case 25 does the same for a LatLng
                // with p1_2.
                return new fb.i_2(position);
            }
            // Cases 18, 19 and 22 to 24 only cast and return Unit, while case 21 returns
            // Boolean.FALSE for any marker.
            case 18: {
                q6.c item = (q6.c) obj;
                return Unit.INSTANCE;
            }
            case 19: {
                MapView view = (MapView) obj;
                return Unit.INSTANCE;
            }
            case 20: {
                // Releases the map view: drops its callbacks, destroys its lifecycle and clears the tag.
                View view = (MapView) obj;
                // The tag must be the g1_2 set up for this view. A null tag throws
                // NullPointerException on tag.a, and any other type throws ClassCastException, so
                // this case must run once per set-up view.
                g1_2 tag = (g1_2) view.getTag();
                u_2 callbacks = tag.a;
                // Unregistering comes before the tag is cleared because the callbacks are
                // reachable only through the tag.
                view.getContext().unregisterComponentCallbacks(callbacks);
                a1_2 observer = tag.b;
                // Lifecycle.State orders DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED.
                // Only a state at CREATED or later is moved to DESTROYED; one still at INITIALIZED
                // is left untouched.
                if (observer.c.compareTo(Lifecycle.State.INITIALIZED) > 0) {
                    observer.b(Lifecycle.State.DESTROYED);
                }
                // After this, the view holds no reference to the callbacks or observer, and a
                // second call for the same view finds a null tag.
                view.setTag(null);
                return Unit.INSTANCE;
            }
            case 21: {
                q6.g marker = (q6.g) obj;
                return Boolean.FALSE;
            }
            case 22: {
                q6.g marker = (q6.g) obj;
                return Unit.INSTANCE;
            }
            case 23: {
                q6.g marker = (q6.g) obj;
                return Unit.INSTANCE;
            }
            case 24: {
                q6.g marker = (q6.g) obj;
                return Unit.INSTANCE;
            }
            case 25: {
                LatLng latLng = (LatLng) obj;
                return new p1_2(latLng);
            }
            case 26: {
                // Registers the app-wide singletons and one factory.
                wg.a_2 module = (wg.a_2) obj;
                DefinitionLambda accountDefinition = new DefinitionLambda(29);
                yg.b scopeQualifier = org.koin.core.registry.a_2.e;
                // Each singleton registration returns a handle that is passed to module.b only
                // when module.a, read once into createdAtStart, is true. All four singletons
                // follow this pattern.
                Kind kind = Kind.Singleton;
                List accountTypes = CollectionsKt.emptyList();
                ug.d accountFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountSettings.class), null, accountDefinition, kind, accountTypes),
                        module);
                boolean createdAtStart = module.a;
                if (createdAtStart) {
                    module.b(accountFactory);
                }
                ModuleFactory localeDefinition = new ModuleFactory(0);
                List localeTypes = CollectionsKt.emptyList();
                ug.d localeFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(LocaleContextWrapper.class), null, localeDefinition, kind,
                        localeTypes), module);
                if (createdAtStart) {
                    module.b(localeFactory);
                }
                ModuleFactory trackerDefinition = new ModuleFactory(1);
                List trackerTypes = CollectionsKt.emptyList();
                ug.d trackerFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, trackerDefinition, kind,
                        trackerTypes), module);
                if (createdAtStart) {
                    module.b(trackerFactory);
                }
                ModuleFactory formatterDefinition = new ModuleFactory(2);
                List formatterTypes = CollectionsKt.emptyList();
                ug.d formatterFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(CurrencyFormatter.class), null, formatterDefinition, kind, formatterTypes),
                        module);
                if (createdAtStart) {
                    module.b(formatterFactory);
                }
                ModuleFactory configsDefinition = new ModuleFactory(3);
                // RemoteConfigs is registered as Kind.Factory through addFactory, so it never gets
                // the createdAtStart step and Koin builds a fresh one per request.
                Kind factoryKind = Kind.Factory;
                List configsTypes = CollectionsKt.emptyList();
                ModuleDefinitions.addFactory(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(RemoteConfigs.class), null, configsDefinition, factoryKind, configsTypes), module);
                return Unit.INSTANCE;
            }
            case 27: {
                OneActionDialog dialog = (OneActionDialog) obj;
                // Posts the logout click as a fragment result under request key "ONCLICK", with
                // BUNDLE_KEY set to "CLICK_LOGOUT". A listener must be registered on the dialog's
                // parent FragmentManager with that same key to receive it, and the dialog is not
                // dismissed here.
                Bundle bundle = BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY", "CLICK_LOGOUT"));
                FragmentKt.setFragmentResult(dialog, "ONCLICK", bundle);
                return Unit.INSTANCE;
            }
            case 28: {
                // Registers three singletons, AppPreferences, EventTracker and ImageCompressor,
                // with ModuleFactory numbers 4 to 6, using the same createdAtStart check as case
                // 26. Unlike case 26, it adds no factory.
                wg.a_2 module = (wg.a_2) obj;
                ModuleFactory preferencesDefinition = new ModuleFactory(4);
                yg.b scopeQualifier = org.koin.core.registry.a_2.e;
                Kind kind = Kind.Singleton;
                List preferencesTypes = CollectionsKt.emptyList();
                ug.d preferencesFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(AppPreferences.class), null, preferencesDefinition, kind, preferencesTypes),
                        module);
                boolean createdAtStart = module.a;
                if (createdAtStart) {
                    module.b(preferencesFactory);
                }
                ModuleFactory trackerDefinition = new ModuleFactory(5);
                List trackerTypes = CollectionsKt.emptyList();
                ug.d trackerFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(EventTracker.class), null, trackerDefinition, kind, trackerTypes),
                        module);
                if (createdAtStart) {
                    module.b(trackerFactory);
                }
                ModuleFactory compressorDefinition = new ModuleFactory(6);
                List compressorTypes = CollectionsKt.emptyList();
                ug.d compressorFactory = ModuleDefinitions.addSingle(new tg.b(scopeQualifier, Reflection.getOrCreateKotlinClass(ImageCompressor.class), null, compressorDefinition, kind,
                        compressorTypes), module);
                if (createdAtStart) {
                    module.b(compressorFactory);
                }
                return Unit.INSTANCE;
            }
            default:
                // Any selector outside 0 to 28 lands here. The argument must be a Character, or
                // the cast throws ClassCastException before InstantKt.f runs.
                return InstantKt.f((Character) obj);
        }
    }
}
