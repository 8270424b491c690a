package com.syletro.online.vote;

import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

/**
 * Function1 whose body is picked by id. Id 0 expects a Disposable and adds it to the view model's
 * disposables. Any other id expects a Long and launches VoteListLoadCoroutine in the view model's
 * scope.
 */
public final class VoteActionCallback implements Function1 {
    // Selects which callback body invoke() runs.
    public final int id;
    public final VoteVM viewModel;

    public VoteActionCallback(VoteVM viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                // The cast throws ClassCastException if the argument is not a Disposable.
                Disposable it = (Disposable) obj;
                VoteVM voteVM = this.viewModel;
                voteVM.getDisposables().add(it);
                return Unit.INSTANCE;
            default:
                Long sid = (Long) obj;
                LinkedHashMap linkedHashMap = VoteVM.optionCache;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new VoteListLoadCoroutine(this.viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
