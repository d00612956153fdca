package viewmodel

import androidx.lifecycle.a0_2
import androidx.lifecycle.c0_2

/**
 * Builds a0_2 instances from initializers by matching the requested class exactly; subclasses and
 * superclasses of modelClass do not match.
 */
class InitializerFactory(
    vararg val initializers: Initializer<*>
) : c0_2.a_2 {
    override fun b(modelClass: Class<*>, extras: MutableExtras): a0_2 {
        var viewModel: a0_2? = null
        // Every matching initializer runs and the last one wins. A result that is not an a0_2 sets
        // viewModel back to null.
        initializers.forEach { obj ->
            if (obj.clazz == modelClass) {
                val initializedVM = obj.initializer(extras)
                initializedVM.also { vm -> viewModel = vm as? a0_2 }
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
