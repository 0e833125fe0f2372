package app.datastore

import java.util.Collections
import java.util.LinkedHashMap

/**
 * Copies the current preferences map into a new, unfrozen [PreferenceStore],
 * passes the copy to [transform] and returns it.
 */
class CopyPreferencesLambda(
    val transform: suspend (PreferenceStore) -> Unit
) : suspend (PreferenceStore) -> PreferenceStore {
    override suspend fun invoke(prefs: PreferenceStore): PreferenceStore {
        val map = Collections.unmodifiableMap(prefs.preferencesMap)
        // The LinkedHashMap copy, not the unmodifiable wrapper, keeps transform's edits off the
        // original map, and it keeps the original iteration order.
        val copy = PreferenceStore(LinkedHashMap(map), false)
        transform(copy)
        // Returned unfrozen. Freezing, if wanted, happens elsewhere.
        return copy
    }
}
