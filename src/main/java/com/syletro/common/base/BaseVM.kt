/*
 * ViewModel base that keeps the Application in a protected field and carries an initialized flag
 * for subclasses.
 */
package com.syletro.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class BaseVM(application: Application): AndroidViewModel(application) {

    @JvmField
    protected val application: Application = application

    /**
     * Whether this model is initialized.
     */
    var initialized: Boolean = false

}
