package app.preferences

// The edited preferences are locked against further changes once the block has produced them.
suspend fun PreferencesState.editPreferencesSuspend(block: suspend (PreferencesState) -> PreferencesState): PreferencesState {
    val mutable = block(this)
    (mutable as AirQuality2).frozen.set(true)
    return mutable
}
