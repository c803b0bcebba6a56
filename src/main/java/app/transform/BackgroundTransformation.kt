package app.transform

/** The darkening Glide transformation of widget backgrounds, under the widget code's name. */
typealias BackgroundTransformation = DarkenTransformation
