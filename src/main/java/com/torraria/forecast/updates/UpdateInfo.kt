package com.torraria.forecast.updates

/** One entry of the remote-config list "android_updates". */
data class UpdateInfo(val versionCode: Int, val priority: Int)
