package app.alerts

/** The provider auth type [alerts.AlertType], under the name this package's callers use. */
typealias AlertType = alerts.AlertType
