package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * Builds ViewModel instances from initializers by matching the requested class exactly; subclasses and
 * superclasses of modelClass do not match.
 */
class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The initializer's class and function are internal to the library: its own factory runs the
        // initializer set for modelClass, and throws IllegalArgumentException when there is none.
        return ViewModelProvider.Factory.from(*initializers).create(modelClass, extras)
    }
}
