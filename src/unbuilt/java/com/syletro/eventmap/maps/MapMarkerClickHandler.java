/*
 * Handles a click on an event item, either from the map's event list or from a map marker. Each
 * click logs a "click" analytics event with three keys and then starts follow-up work in the
 * scope. The marker path also writes the selected item and a location filter into the MapVM before
 * launching. The constructor overload sets kind, so callers pick the path by argument order.
 */
package com.syletro.eventmap.maps;

import androidx.core.os.BundleKt;

import app.analytics.AnalyticsTracker;

import com.syletro.eventmap.MapVM;
import com.google.android.gms.maps.model.LatLng;

import coroutine.CoroutineLauncher;
import coroutines.CoroutineScope;

import mapstate.ClusterSource;
import mapstate.MapFilter;

import eventmap.ui.EventItem;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapMarkerClickHandler implements Function1 {
   // 0 handles a click in the event list, 1 a click on a map marker.
   public final int kind;
   public final AnalyticsTracker analytics;
   public final MapVM vm;
   public final CoroutineScope scope;
   public final ClusterSource clusterSource;

   /**
    * The argument order scope, ClusterSource, MapVM makes this the list-click handler, kind 0.
    */
   public MapMarkerClickHandler(AnalyticsTracker analytics, CoroutineScope viewModelScope, ClusterSource mapRouter, MapVM vm) {
      this.kind = 0;
      this.analytics = analytics;
      this.scope = viewModelScope;
      this.clusterSource = mapRouter;
      this.vm = vm;
   }

   /**
    * The argument order MapVM, scope, ClusterSource makes this the marker handler, kind 1.
    */
   public MapMarkerClickHandler(AnalyticsTracker analytics, MapVM vm, CoroutineScope viewModelScope, ClusterSource mapRouter) {
      this.kind = 1;
      this.analytics = analytics;
      this.vm = vm;
      this.scope = viewModelScope;
      this.clusterSource = mapRouter;
   }

   @Override
   public final Object invoke(Object p1) {
      CoroutineScope scope = this.scope;
      ClusterSource clusterSource = this.clusterSource;
      AnalyticsTracker analytics = this.analytics;
      switch (this.kind) {
         case 0: {
            Pair[] pairs = new Pair[3];
            EventItem item = (EventItem)p1;
            pairs[0] = TuplesKt.to("Where", "map");
            pairs[1] = TuplesKt.to("Event", item.event.id);
            pairs[2] = TuplesKt.to("Element", "map_eventlist");
            // The log call runs synchronously, before any follow-up work is launched.
            analytics.logEvent("click", BundleKt.bundleOf(pairs));
            CoroutineLauncher.launch(scope, null, null, new EventListClickLambda(clusterSource, item, this.vm, null), 3);
            return Unit.INSTANCE;
         }
         default: {
            Pair[] pairs = new Pair[3];
            EventItem item = (EventItem)p1;
            pairs[0] = TuplesKt.to("Event", item.event.id);
            pairs[1] = TuplesKt.to("Element", "map_marker");
            pairs[2] = TuplesKt.to("Where", "map");
            analytics.logEvent("click", BundleKt.bundleOf(pairs));
            LatLng latLng = item.event.latLng;
            // The filter is built from the clicked item's own coordinates.
            MapFilter filter = new MapFilter(latLng);
            // This update runs before the launch, so the MapVM already holds the item and filter
            // when MarkerClickLambda begins. true goes in the third slot, and the item and filter
            // in the fourth and fifth.
            MapVM.updateState(this.vm, null, null, true, item, filter, null, null, null, null, null, null, null, false, 16355);
            CoroutineLauncher.launch(scope, null, null, new MarkerClickLambda(clusterSource, item, null), 3);
            return Unit.INSTANCE;
         }
      }
   }
}
