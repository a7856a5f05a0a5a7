/*
 * Creates view models from a fixed list of class-to-lambda initializers, passing the creation
 * extras to the lambda registered for the requested class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        var viewmodel: ViewModel? = null

        // There is no break, so every initializer for the class runs and the last one wins; with
        // none, the throw below fires.
        initializers.forEach {
            if (it.clazz == modelClass)
                viewmodel = it.initializer.invoke(extras) as? T
        }
        return viewmodel as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
