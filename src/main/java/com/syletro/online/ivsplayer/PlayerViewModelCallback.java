/*
 * Handles timer ticks and player subscriptions for the player view model, with type choosing the
 * branch at construction. Type 0 refetches the room page in a coroutine. Type 1 releases resources
 * if the player is active, and otherwise loads and starts the live stream on first load. Type 2
 * loads and plays on first load, then releases once the current time passes the duration value.
 * Any other type stores the given Disposable in the view model's disposables. Each branch returns
 * Unit.
 */
package com.syletro.online.ivsplayer;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.amazonaws.ivs.player.Player;

import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.BuildersKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerViewModelCallback implements Function1 {
    public final int type;
    public final PlayerActivityViewModel viewModel;

    public PlayerViewModelCallback(PlayerActivityViewModel playerActivityViewModel, int i) {
        this.type = i;
        this.viewModel = playerActivityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PlayerActivityViewModel playerActivityViewModel = this.viewModel;
        switch (this.type) {
            case 0:
                Long pageTick = (Long) obj;
                // The fetch runs in the view model's scope, so it is cancelled with that scope.
                // Each tick starts a new RoomPageFetcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(playerActivityViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RoomPageFetcher(playerActivityViewModel).fetch(cont));
                return unit;
            case 1:
                Long stateTick = (Long) obj;
                LiveData liveData = playerActivityViewModel.getPlayerStateLiveData();
                // READY, PLAYING and BUFFERING count as active, and an active player is released.
                // IDLE, ENDED or no value fall through to the first-load check.
                if (liveData.getValue() == Player.State.READY || liveData.getValue() == Player.State.PLAYING || liveData.getValue() == Player.State.BUFFERING) {
                    Objects.toString(liveData.getValue());
                    playerActivityViewModel.releaseResources();
                } else if (playerActivityViewModel.isFirstLoad()) {
                    Uri uri = Uri.parse(playerActivityViewModel.getRoomPage().getLiveUrl());
                    Objects.toString(uri);
                    // Each call reads the player afresh and is skipped when it is null, so a
                    // missing player makes this step do nothing.
                    Player player = playerActivityViewModel.getPlayer();
                    if (player != null) {
                        player.load(uri);
                    }
                    Player player2 = playerActivityViewModel.getPlayer();
                    if (player2 != null) {
                        player2.play();
                    }
                }
                return unit;
            case 2:
                Long reloadTick = (Long) obj;
                if (playerActivityViewModel.isFirstLoad()) {
                    Uri uri2 = Uri.parse(playerActivityViewModel.getRoomPage().getLiveUrl());
                    Objects.toString(uri2);
                    Player player3 = playerActivityViewModel.getPlayer();
                    if (player3 != null) {
                        player3.load(uri2);
                    }
                    Player player4 = playerActivityViewModel.getPlayer();
                    if (player4 != null) {
                        player4.play();
                    }
                    // getDurationMillis is compared with wall-clock epoch milliseconds, so it acts
                    // as an end timestamp. Once now is later, the player is released right after
                    // being started.
                    if (System.currentTimeMillis() > playerActivityViewModel.getDurationMillis()) {
                        playerActivityViewModel.releaseResources();
                    }
                }
                return unit;
            default:
                Disposable playerEvent = (Disposable) obj;
                // Collected here so the subscription's lifetime follows the view model's
                // disposables container.
                playerActivityViewModel.getDisposables().add(playerEvent);
                return unit;
        }
    }
}
