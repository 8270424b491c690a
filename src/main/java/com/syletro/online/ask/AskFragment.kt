/*
 * Runs the question list screen: it sets up the RecyclerView with AskAdapter and a paging scroll
 * listener, lets the user open an input dialog or send a question, and mirrors the shared AskVM's
 * LiveData into the list and input row. Koin shares the view model with the activity, so
 * InputDialog and the helper classes all act on the same state. Observers are attached in
 * onViewCreated, and polling starts last, once every observer is in place.
 */
package com.syletro.online.ask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.EmptyListBinding
import com.syletro.core.model.Resource
import com.syletro.online.InputDialog
import com.syletro.online.R
import com.syletro.online.databinding.ViewInteractionAskTabBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AskFragment : NewBaseFragment<ViewInteractionAskTabBinding>() {

    override fun getScreenName(): String = "AskFragment"

    override fun getEventName(): String = "AskFragment"

    val viewModel: AskVM by sharedViewModel()

    lateinit var emptyListBinding: EmptyListBinding

    override fun initViews(binding: ViewInteractionAskTabBinding) {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewInteractionAskTabBinding {
        return ViewInteractionAskTabBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-list views are bound onto rootLayout, so they live inside this fragment's own
        // layout.
        emptyListBinding = EmptyListBinding.bind(binding.rootLayout)
        binding.recyclerView.apply {
            adapter = AskAdapter(viewModel,
                AskItemChangeHandler(this@AskFragment, 0),
                AskItemChangeHandler(this@AskFragment, 1))
            addOnScrollListener(AskScrollListener(this@AskFragment,layoutManager))
        }
        emptyListBinding.emptyImage.setImageResource(R.drawable.ic_empty_qa)
        emptyListBinding.emptyText.text=getString(com.syletro.strings.R.string.raise_the_first_question)
        binding.roundLayout.setOnClickListener{
            viewModel.sendQuestion()
        }
        // A closed session hides the input group, so no dialog can be opened.
        if(viewModel.isClosed){
            binding.group.visibility = View.GONE
        }else{
            binding.titleText.setOnTouchListener { _, _ ->
                val inputDialog = InputDialog()
                inputDialog.viewModel = viewModel
                // showNow commits synchronously, so the dialog already exists for the dismiss
                // listener set next; returning false leaves the touch unconsumed.
                inputDialog.showNow(parentFragmentManager, "input_dialog")
                inputDialog.dialog?.setOnDismissListener(InputDismissListener(inputDialog))
                false
            }
        }

        // The list shows in the switcher (empty view or list); the typed text and send results
        // drive the input row.
        viewModel.askListLiveData.observe(viewLifecycleOwner){ AskStateObserver(this, 0).invoke(it) }
        viewModel.searchKeywordLiveData.observe(viewLifecycleOwner){ AskStateObserver(this, 1).invoke(it) }
        viewModel.loadingState.observe(viewLifecycleOwner){
            AskStateObserver(this, 2).invoke(it)
            // The empty view shows only when the state is anything but Loading and items is empty.
            emptyListBinding.root.visibility =
                if(it !is Resource.Loading<*> && viewModel.items.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.showLoadMoreLiveData.observe(viewLifecycleOwner){ isLoading->
            if(isLoading==true&&viewModel.initialized){
                (binding.recyclerView.adapter as? AskAdapter)?.notifyDataSetChanged()
            }
        }
        viewModel.startAutoRefresh()
    }
}
