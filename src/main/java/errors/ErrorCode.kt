package errors

/**
 * Why a weather or location request failed. Code switches on the ordinal (WeatherException picks
 * its message by it, the locations screen offers retry for 2 and 3), so the order is fixed.
 */
enum class ErrorCode {
    /** 0: any other failure. */
    UNKNOWN,

    /** 1: no failure; code that matches on ordinals treats it like UNKNOWN. */
    SUCCESS,

    /** 2: the provider returned no usable weather data. */
    NOWEATHER,

    /** 3: the network request failed. */
    NETWORKERROR,

    /** 4: the provider rejected the API key. */
    INVALIDAPIKEY,

    /** 5: the location query found nothing. */
    QUERYNOTFOUND,
}
