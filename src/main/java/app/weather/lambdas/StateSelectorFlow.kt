package app.weather.lambdas

import kotlinx.coroutines.flow.Flow

/** MappedFlow under the name the search view model uses (kinds 5..9 select one field of its state). */
class StateSelectorFlow(upstream: Flow<*>, kind: Int) : MappedFlow(upstream, kind)
