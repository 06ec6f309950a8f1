/*
 * Takes exclusive transient audio focus for a short time and then gives it back. A granted request
 * is kept in the shared field, and a task posted on the main looper abandons it after the given
 * delay, which defaults to 300 ms.
 */
package appcontrol

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

object AudioFocusManager {

    /**
     * Holds only the most recently granted request, and is cleared once that request is abandoned.
     */
    private var focusRequest: AudioFocusRequest? = null

    fun requestTransientFocus(context: Context, durationMs: Long = 300L) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setOnAudioFocusChangeListener { focusChange ->
                onFocusChange(focusChange)
            }
            .build()

        val result = am.requestAudioFocus(request)

        // If focus is refused, nothing is stored and no release is scheduled.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusRequest = request

            // Libera o foco após um curto período
            Handler(Looper.getMainLooper()).postDelayed({
                abandonFocus(am)
            }, durationMs)
        }
    }

    private fun onFocusChange(focusChange: Int) {
        // Não fazemos nada aqui.
    }

    private fun abandonFocus(am: AudioManager) {
        focusRequest?.let { am.abandonAudioFocusRequest(it) }
        focusRequest = null
    }
}
