package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import kotlinx.coroutines.flow.Flow

/**
 * Registers a StateFlow (the view models' ui state) in slot localFieldId of the binding, as the
 * data-binding runtime registers observables: each new value marks the slot changed while the
 * binding's lifecycle owner is started; null stops observing.
 */
internal fun ViewDataBinding.updateRegistration(localFieldId: Int, flow: Flow<*>?): Boolean =
    ViewDataBindingKtx.updateStateFlowRegistration(this, localFieldId, flow)
