/*
 * Handles two locations flows, chosen by kind. Kind 0 receives the pending message list, shows its
 * first entry as a snackbar and removes it from the view model's uiState. Any other kind receives
 * one LocationItem and redraws its row around a background update. The fragment supplies the
 * context, the anchor, both adapters and the view model.
 */
package app.forecast.listeners

import app.snackbar.Snackbar
import com.torraria.forecast.R
import com.torraria.forecast.main.LocationsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import locations.LocationItem
import locations.LocationItemUpdate
import app.weather.refresh.ErrorMessage
import messages.TextMessage
import messages.UserMessage

class LocationsUpdater(val fragment: LocationsFragment, val kind:Int ): FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        when( kind )
        {
            0  ->
            {
                // -- show the first pending message
                val messages = ( value as List<*> )
                // An empty list returns here and leaves the state untouched. A first entry that is
                // neither TextMessage nor ErrorMessage shows nothing, but it is still removed
                // below.
                val exception = messages.firstOrNull() as UserMessage?
                    ?: return

                    val f = fragment
                when( exception )
                {
                    is TextMessage ->
                    {
                        // If no context is attached, no snackbar is shown, yet the message is
                        // still dropped from the state.
                        f.context?.let {

                            val sb = Snackbar.d(it, exception.message, 1 )
                            f.showMessage(sb)
                        }
                    }
                    is ErrorMessage ->
                    {
                        val weatherError = exception.error
                        // Only type ordinals 2 and 3 get the retry action. Every other type shows
                        // the same snackbar without it.
                        when( weatherError.type.ordinal )
                        {
                            2,
                            3 ->
                            {
                                // -- these errors offer a retry action
                                val sb = Snackbar.e(f.snackbarAnchor().context, weatherError.message, 2)
                                sb.g( R.string.action_retry, LocationsActionListener( f, 1 ) )
                                f.showMessage(sb)

                            }
                            else ->
                            {
                                val sb = Snackbar.e(f.snackbarAnchor().context, weatherError.message, 2)
                                f.showMessage(sb)
                            }
                        }
                    }
                }
                // -- drop the shown message from the state
                val viewModel = f.viewModel
                // This is a compare-and-set retry loop. If another writer changes uiState between
                // the read and the write, the copy is rebuilt from the fresh state. filterNot
                // removes every entry equal to the shown message.
                while( true )
                {
                    val oldState = viewModel.uiState.value
                    val newExceptions = oldState.messages.filterNot { it == exception }
                    if( viewModel.uiState.compareAndSet( oldState, oldState.copy( messages = newExceptions ) ) )
                        break
                }
            }
            else ->
            {
                notifyAdapterChanged( value as LocationItem )
            }
        }
    }

    suspend fun notifyAdapterChanged( item: LocationItem )
    {
        val f = fragment
        // -- -1 marks the GPS location
        val rv = if( item.id == -1 ) {
            f.mGPSPanelAdapter
        } else {
            f.mFavoritesAdapter
        }

        val adapter = rv
        val position = adapter.positionOf( item )
        adapter.notifyItemChanged( position )

        // This suspends until LocationItemUpdate finishes on the IO dispatcher, so the row is
        // notified once before the update and once after it.
        withContext( Dispatchers.IO, LocationItemUpdate( item, null ) )

        // -- redraw the item once the update has finished
        adapter.notifyItemChanged( position, 0 )
    }
}
