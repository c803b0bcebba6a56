package app.provider

import app.weather.location.SearchSource
import okhttp3.Response
import types.ProviderHelper

/** Before a search request: throws WeatherException while the service asked to wait (HTTP 429). */
fun SearchSource.validate() = ProviderHelper.beforeRequest(null)

/** After a search response: throws WeatherException for a refused key, 429 and server errors. */
fun SearchSource.checkResponse(response: Response) = ProviderHelper.checkResponse(null, response)
