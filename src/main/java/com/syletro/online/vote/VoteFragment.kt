/*
 * Shows the vote list in a RecyclerView and flips a switcher to child 0 for an empty list or child
 * 1 otherwise. The VoteVM comes from getSharedViewModel, so it is shared beyond this fragment.
 * Adapter actions go through two VoteCallback instances that point back to this fragment. While
 * started, a 10-second interval drives VoteActionCallback, and onStop clears the view model's
 * disposables. onDestroyView clears the static selection cache.
 */
package com.syletro.online.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.syletro.common.base.NewBaseFragment
import com.syletro.online.databinding.ViewInteractionVoteTabBinding
import com.syletro.online.vote.adapter.VerticalSpaceDecoration
import com.syletro.online.vote.adapter.VoteAdapter
import app.ui.util.ContextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class VoteFragment : NewBaseFragment<ViewInteractionVoteTabBinding>() {

    /**
     * Assigned in onViewCreated; onStart and onStop read it and rely on the view being created
     * before them.
     */
    lateinit var voteVM: VoteVM
    override fun getScreenName(): String {
        return "VoteFragment"
    }

    override fun getEventName(): String {
        return "VoteFragment"
    }

    override fun initViews(mContentViewBinding: ViewInteractionVoteTabBinding) {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewInteractionVoteTabBinding {
        return ViewInteractionVoteTabBinding.inflate(inflater, parent, false)
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView drops its hold on it and on the callbacks,
        // which reference this fragment.
        binding.rvVote.adapter = null
        super.onDestroyView()
        // Forget the option selections cached while voting
        VoteVM.optionCache.clear()
    }

    override fun onStart() {
        super.onStart()
        val vm = voteVM
        // Reload the vote list every 10 seconds while started
        Observable.interval(0L, 10L, TimeUnit.SECONDS, Schedulers.io())
            .doOnSubscribe { VoteActionCallback(vm, 0).invoke(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { VoteActionCallback(vm, 1).invoke(it) }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes everything added to the CompositeDisposable but leaves it usable, so
        // the next onStart can add to it again.
        voteVM.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voteVM = getSharedViewModel()
        val adapter = VoteAdapter(
            VoteCallback(this, 0),
            VoteCallback(this, 1)
        )
        binding.rvVote.adapter = adapter
        binding.rvVote.addItemDecoration(
            VerticalSpaceDecoration(ContextUtils.dpToPx(requireContext(), 36))
        )
        voteVM.votes.observe(viewLifecycleOwner, Observer {
            // A null value leaves both the switcher and the adapter untouched.
            if (it != null) {
                binding.switcher.displayedChild = if(it.isEmpty()) {
                    // An empty list is still submitted so rows from an earlier load are removed.
                    adapter.submitList(listOf())
                    0
                } else {
                    adapter.submitList(it)
                    1
                }
            }
        })
    }
}
