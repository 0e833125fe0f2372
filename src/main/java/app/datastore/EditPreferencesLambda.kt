package app.datastore

/**
 * Passes the given preferences to [transform] and freezes the preferences it returns.
 */
class EditPreferencesLambda(
    val transform: suspend (PreferenceStore) -> PreferenceStore
) : suspend (PreferenceStore) -> PreferenceStore {
    override suspend fun invoke(prefs: PreferenceStore): PreferenceStore {
        val result = transform(prefs)
        // The returned store is frozen, not the input. If transform returns prefs itself, the
        // caller's store ends up frozen.
        result.frozen.set(true)
        return result
    }
}
