/*
 * Refreshes the fragment's view model on invoke, only while an activity is attached.
 */
package com.syletro.like.collectionevent

class CollectionEventFragmentTask constructor(
    private val fragment: CollectionEventFragment
) {
    suspend operator fun invoke(){
        if (fragment.activity!=null){
            fragment.viewModel.refresh()
        }
    }
}
