/*
 * Fetches and activates Firebase Remote Config, then parses its "android_updates" string as JSON
 * into a list of UpdateInfo.
 */
package app.update

import app.analytics.JsonConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteSettings
import kotlinx.coroutines.tasks.await
import com.squareup.moshi.Types as BindingUtils
import com.torraria.forecast.updates.UpdateInfo

suspend fun fetchUpdateInfo(): List<UpdateInfo>? {
    val remoteConfig = RemoteSettings.getInstance()
    // Awaiting the task here makes the read below happen only after fetch and activation finish.
    remoteConfig.fetchAndActivate().await()
    val updatesJson = remoteConfig.getString("android_updates")
    return JsonConverter.fromJsonString(updatesJson, BindingUtils.newParameterizedType(List::class.java, UpdateInfo::class.java))
}
