package c5

/** The background image's credit, under the R8 name util.AddressMapper.loadWeatherImage returns. */
typealias d_2 = app.weather.view.ImageCredit
