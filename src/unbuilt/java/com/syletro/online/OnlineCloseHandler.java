/*
 * SignalR close callback that, each time the hub connection closes, launches
 * ConnectionClosedCoroutine in the view model's scope; Objects.toString accepts even a null
 * exception.
 */
package com.syletro.online;

import androidx.lifecycle.ViewModelKt;

import com.microsoft.signalr.OnClosedCallback;

import coroutine.CoroutineLauncher;

import java.util.Objects;

public final class OnlineCloseHandler implements OnClosedCallback {

    public final BasePlayerActivityVM viewModel;

    public OnlineCloseHandler(BasePlayerActivityVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invoke(Exception exception) {
        Objects.toString(exception);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ConnectionClosedCoroutine(viewModel, null), 3);
    }

}
