/*
 * Runs one of three actions for a SatelliteFinder, chosen by mode. Mode 0 posts a mode 2 task to
 * the UI thread, and any mode other than 0, 1 or 2 posts a mode 1 task there. Mode 1 vibrates for
 * 200 ms, and mode 2 plays finder's sound from its soundPool. Mode 2 reads and updates finder's
 * lastUpdateTime to space the sounds apart.
 */
package app.callbacks

import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder

class SatelliteFinderTask(val finder: SatelliteFinder, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> finder.runOnUiThread(SatelliteFinderTask(finder, 2))
            1 -> if (finder.vib.hasVibrator()) {
                // VibrationEffect exists only from API 26, so older devices use the long-only
                // vibrate overload for the same 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    finder.vib.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    finder.vib.vibrate(200L)
                }
            }

            2 -> try {
                // The sound plays only when more than soundIntervalMillis ms have passed since the last
                // play.
                if (System.currentTimeMillis() - finder.lastUpdateTime > finder.soundIntervalMillis) {
                    val audioManager = finder.getSystemService("audio") as AudioManager
                    // Volume is the ring stream's current level as a share of its maximum, so 4 of 7
                    // gives about 0.57 for both channels.
                    val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING).toFloat()
                    // The timestamp is stored before playing. With an interval of 1000 and a last
                    // play at 5000, a call at 5600 is skipped and a call at 6100 plays.
                    finder.lastUpdateTime = System.currentTimeMillis()
                    // Priority is 1, loop 0 plays the sound once, and rate 1.0 is normal speed.
                    finder.soundPool.play(
                        finder.soundId,
                        streamVolume,
                        streamVolume,
                        1,
                        0,
                        1.0f
                    )
                }
            } catch (e: NullPointerException) {
                // A NullPointerException in this branch is only printed, so that tick plays no
                // sound.
                e.printStackTrace()
            }

            else -> finder.runOnUiThread(SatelliteFinderTask(finder, 1))
        }
    }
}
