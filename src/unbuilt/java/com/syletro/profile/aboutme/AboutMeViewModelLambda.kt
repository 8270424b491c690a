/*
 * Builds the About Me view model through Koin when invoked. It uses the store of whatever owner
 * ownerProducer returns, the fragment's Koin scope, and the given qualifier and parameters.
 */
package com.syletro.profile.aboutme

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import injection.KoinScopes
import qualifier.KoinQualifier
import app.koin.KoinViewModelUtils

internal class AboutMeViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: KoinQualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Creation extras from extrasProducer take precedence; otherwise the fragment's default
        // extras are used.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = KoinScopes.scopeOf(fragment)
        return KoinViewModelUtils.createViewModel(
            AboutMeVM::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            koinScope,
            parameters
        )
    }

}
