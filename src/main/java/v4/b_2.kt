package v4

/** The obfuscated name (ID "v4.b") the widget settings preview uses for DarkenTransformation. */
typealias b_2 = app.transform.DarkenTransformation
