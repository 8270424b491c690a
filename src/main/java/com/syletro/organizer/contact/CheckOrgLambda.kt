/*
 * Fetches the current user's simple info through the view model's contact store.
 */
package com.syletro.organizer.contact

class CheckOrgLambda(private val viewModel: OrgContactVM) {
     suspend operator fun  invoke() = viewModel.contactStore.fetchResource()
}
