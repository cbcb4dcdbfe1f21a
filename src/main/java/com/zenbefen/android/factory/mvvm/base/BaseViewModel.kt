package com.zenbefen.android.factory.mvvm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model whose work runs in its own scope on the main thread.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Runs the block on the main dispatcher; anything it throws goes to error.
     */
    fun launchOnMain(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            // Catching Throwable also catches the CancellationException raised when the view model
            // is cleared mid-block, so error is called then too.
            try {
                block()
            } catch (e: Throwable) {
                error(e)
            }
        }
}
