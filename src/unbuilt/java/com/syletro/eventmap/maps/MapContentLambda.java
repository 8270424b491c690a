/*
 * Restart callback for two unrelated screens that share one set of untyped fields. The constructor
 * stores its arguments as Object or Function, and invoke casts them to the types the chosen screen
 * needs. It then calls that screen with the composer and refreshed changed flags. So each field's
 * meaning depends on kind: state is an AnalyticsTracker for the map content but a
 * CollectOrgUiState for the collection wall. A value of the wrong type for the kind fails only at
 * invoke time, as a ClassCastException.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.AnalyticsTracker;
import app.analytics.RemoteConfigs;

import com.syletro.eventhistory.SheetLaunchAction;
import com.syletro.eventmap.MapVM;
import com.syletro.like.collectionwall.CollectOrgUiState;
import com.syletro.like.collectionwall.CollectionWallActionHandler;
import com.syletro.like.collectionwall.CollectionWallClickHandler;
import com.syletro.like.collectionwall.CollectionWallScreenKt;

import mapstate.ClusterSource;

import eventmap.ui.MapEventUiState;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapContentLambda implements Function2 {
   // 0 restarts the map content, any other value the collection wall screen.
   public final int kind;
   public final Object state;
   public final Object params;
   public final Object model;
   public final Object controller;
   public final Object owner;
   public final Function onAction;
   public final Function onSelect;
   public final Function onClose;
   public final int changed;

   /**
    * Argument order matters: changed comes second to last and kind last. Both screens read their
    * values by these slot positions.
    */
   public MapContentLambda(Object state, Object params, Object model, Object controller, Object owner, Function onAction, Function onSelect, Function onClose, int changed, int kind) {
      this.kind = kind;
      this.state = state;
      this.params = params;
      this.model = model;
      this.controller = controller;
      this.owner = owner;
      this.onAction = onAction;
      this.onSelect = onSelect;
      this.onClose = onClose;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         // For the map content the slots hold, in order: the tracker, a Pair, the map UI state,
         // the MapVM, the ClusterSource, an androidx.navigation.internal.g value, a Function1 and
         // the SheetLaunchAction.
         case 0: {
            Composer composer = (Composer)p1;
            // The low bit is ORed in before updateChangedFlags. For example, changed 8 becomes 9.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            MapVM viewModel = (MapVM)this.controller;
            ClusterSource clusterSource = (ClusterSource)this.owner;
            androidx.navigation.internal.g gestureDetector = (androidx.navigation.internal.g)this.onAction;
            SheetLaunchAction sheetAction = (SheetLaunchAction)this.onClose;
            EventMapScreensKt.MapContent((AnalyticsTracker)this.state, (Pair)this.params, (MapEventUiState)this.model, viewModel, clusterSource, gestureDetector, (Function1)this.onSelect, sheetAction, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Any kind other than 0 restarts CollectionWallScreen. Its click, action and close
         // handlers fill model, controller, onAction, onSelect and onClose.
         default: {
            Composer composer = (Composer)p1;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            CollectionWallClickHandler firstClickHandler = (CollectionWallClickHandler)this.model;
            CollectionWallClickHandler secondClickHandler = (CollectionWallClickHandler)this.controller;
            // owner must be a ComposeLambda here, while the map branch needs a ClusterSource in
            // the same slot.
            androidx.lifecycle.viewmodel.compose.ComposeLambda viewModelOwner = (androidx.lifecycle.viewmodel.compose.ComposeLambda)this.owner;
            CollectionWallActionHandler firstActionHandler = (CollectionWallActionHandler)this.onAction;
            CollectionWallActionHandler secondActionHandler = (CollectionWallActionHandler)this.onSelect;
            CollectionWallClickHandler closeHandler = (CollectionWallClickHandler)this.onClose;
            CollectionWallScreenKt.CollectionWallScreen((CollectOrgUiState)this.state, (RemoteConfigs)this.params, firstClickHandler, secondClickHandler, viewModelOwner, firstActionHandler, secondActionHandler, closeHandler, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
