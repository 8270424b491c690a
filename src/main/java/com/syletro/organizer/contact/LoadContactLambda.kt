/*
 * Fetches one organizer's info by orgId through the view model's organizer fetcher.
 */
package com.syletro.organizer.contact

class LoadContactLambda(private val viewModel: OrgContactVM, private val orgId: String) {
     suspend operator fun  invoke() = viewModel.orgRepository.fetchResource(orgId)
}
