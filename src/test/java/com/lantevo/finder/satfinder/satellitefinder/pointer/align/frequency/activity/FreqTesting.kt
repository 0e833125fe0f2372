package com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.ReflectionHelpers.callInstanceMethod

/** Starts a screen with string extras, as the previous screen does. */
internal inline fun <reified T : Activity> start(vararg extras: Pair<String, String>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return Robolectric.buildActivity(T::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
}

/** Lets the main looper run until the condition holds (search filters answer from a worker thread). */
internal fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/** The first SearchView under this view, depth first. */
internal fun View.searchView(): SearchView? {
    if (this is SearchView) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).searchView()?.let { return it }
    return null
}

/** The names shown by the list's laid-out rows. */
internal fun RecyclerView.names(): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 3000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.freq_row_name).text.toString() }
}

/** Types into the screen's action bar search and returns the names then shown. */
internal fun Activity.search(list: RecyclerView, text: String, expected: Int): List<String> {
    window.decorView.searchView()!!.setQuery(text, false)
    idleUntil { list.adapter!!.itemCount == expected }
    return list.names()
}

/**
 * Filters the list as a device's Filter does: performFiltering on a worker thread, then
 * publishResults on the main thread (Robolectric's Filter runs both at once on the caller's
 * thread). Returns the number of rows shown in between.
 */
internal fun RecyclerView.rowsWhileFiltering(text: String): Int {
    val filter = (adapter as Filterable).filter
    var results: Any? = null
    Thread { results = callInstanceMethod<Any>(filter, "performFiltering", from(CharSequence::class.java, text)) }
        .apply { start(); join() }
    val between = adapter!!.itemCount
    callInstanceMethod<Any>(filter, "publishResults",
        from(CharSequence::class.java, text), from(Class.forName("android.widget.Filter\$FilterResults"), results))
    return between
}

/** Taps the list's row with this name and lets the ad flow answer; returns the screen it opened. */
internal fun Activity.tap(list: RecyclerView, name: String): Intent {
    val index = list.names().indexOf(name)
    list.getChildAt(index).performClick()
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    return shadowOf(this).nextStartedActivity
}
