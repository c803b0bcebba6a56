package messages

/*
 * The messages the locations screen queues in its state (LocationsUiState.errorMessages) and
 * shows one at a time: the app's ErrorMessage kinds under the names the screen uses.
 */

/** A message to show: a string resource ([TextMessage]) or a failure with its exception. */
typealias UserMessage = app.weather.refresh.ErrorMessage

/** A message given as a string resource. */
typealias TextMessage = app.weather.refresh.ErrorResId
