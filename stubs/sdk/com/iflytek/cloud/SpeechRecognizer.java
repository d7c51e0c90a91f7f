// Stand-in for the iFlytek speech SDK's SpeechRecognizer (cloud speech-to-text from the
// microphone). There is no microphone or cloud: a session "hears" only the text last given to
// setHeardText (by a test), and reports it on the main thread like the SDK does: begin of speech,
// a volume, end of speech, then one last result in the SDK's JSON form; with no text set it
// reports error 10118 (no speech).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecognizer {

	private static volatile String heardText;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Sets what every later listening session hears; null means silence. */
	public static void setHeardText(String text) {
		heardText = text;
	}

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null) {
			listener.onInit(0);
		}
		return recognizer;
	}

	/**
	 * Every key and value is accepted and dropped here; the iFlytek SDK applies them to later
	 * sessions.
	 */
	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		final String text = heardText;
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
				if (text == null) {
					listener.onError(new SpeechError(10118, "您好像没有说话哦."));
					return;
				}
				listener.onVolumeChanged(15);
				listener.onEndOfSpeech();
				listener.onResult(new RecognizerResult(toResultJson(text)), true);
			}
		});
		return 0;
	}

	private static String toResultJson(String text) {
		try {
			JSONArray ws = new JSONArray();
			ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text))));
			return new JSONObject().put("ws", ws).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void cancel() {
		mainHandler.removeCallbacksAndMessages(null);
	}

	public boolean destroy() {
		cancel();
		return true;
	}
}
