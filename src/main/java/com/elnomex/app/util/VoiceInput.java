/*
 * Connects an iFlytek speech recognizer to text fields. The constructor creates and configures the
 * recognizer, attaches focus listeners that show or hide the microphone button, and attaches a
 * click listener that starts listening. Recognized JSON arrives through VoiceRecognizerListener,
 * is flattened by parseResult, and is inserted by insertText at the caret of the input field or of
 * any listed field that has focus. The helper listener classes read and write the package-visible
 * fields directly, so those fields act as shared state. destroyRecognizer cancels and releases the
 * recognizer, while cancelRecognizer only stops the current session.
 */
package com.elnomex.app.util;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.elnomex.app.widget.SpeechDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class VoiceInput {
	
	int resultCode = 0;
	Context context;
    SpeechDialog voiceDialog;
	SpeechRecognizer recognizer;
    boolean networkAvailable = false;
    InitListener initListener = new VoiceInitListener(this);
    RecognizerListener recognizerListener = new VoiceRecognizerListener(this);
    /**
     * Recorded audio is written to this path on external storage, which is passed to the
     * recognizer as asr_audio_path.
     */
    private String audioPath = Environment.getExternalStorageDirectory().getPath()
            + "/mrjob/iflytek/wavaudio.pcm";
    private EditText inputField;
	List editFields;
	View micButton;
	

    public VoiceInput(Context ctx, EditText field, View button) {
    	this.context  = ctx;
    	this.inputField = field;
    	this.micButton = button;
		// initListener and recognizerListener are field initializers, so they already exist when
		// the recognizer is created here.
		recognizer = SpeechRecognizer.createRecognizer(this.context, initListener);
        // 设置领域及语言
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        // vad_bos and vad_eos set the silence timeouts, in milliseconds, before speech begins and
        // after it ends.
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("asr_audio_path", audioPath);
        if(editFields != null)
        	this.bindEditFields();
        if(this.inputField != null)
        	this.inputField.setOnFocusChangeListener(new InputFocusListener(this));
        // micButton must be non-null because it is used unconditionally, while inputField may be
        // null.
        this.micButton.setOnClickListener(new VoiceClickListener(this));
    }
    
    private void bindEditFields(){
		for(int i = 0;i < editFields.size();i++){
			((EditText)editFields.get(i)).setOnFocusChangeListener(new EditFocusListener(this));
    	}
    }

    /**
     * Expects {"ws":[{"cw":[{"w":...}]},...]} and concatenates the first candidate word of each
     * segment, so segments whose w values are "你" and "好" give "你好". A parse failure keeps the
     * words gathered so far, so malformed or null input yields a partial or empty string.
     */
    public static String parseResult(String json) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject jsonObj = new JSONObject(tokener);
            JSONArray wsArr = jsonObj.getJSONArray("ws");
            for (int i = 0; i < wsArr.length(); i++) {
                JSONObject wsIndex = wsArr.getJSONObject(i);
                JSONArray cwArr = wsIndex.getJSONArray("cw");
                JSONObject cwIndex = cwArr.getJSONObject(0);
                String voiceText = cwIndex.getString("w");
                stringBuffer.append(voiceText);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return stringBuffer.toString();
    }

    protected final void insertText(String text) {
    	if(this.inputField != null){
    		int i = this.inputField.getSelectionStart();
            Editable editable = this.inputField.getEditableText();
            // getSelectionStart is -1 when there is no cursor, and then the text is appended at
            // the end; otherwise it is inserted at the caret.
            if ((i < 0) || (i > this.inputField.length())) {
                editable.append(text);
            } else {
                editable.insert(i, text);
            }
    	}
    	// The text goes to the input field and also to every listed field that reports focus,
    	// checked in list order.
    	if(editFields != null && editFields.size() > 0){
    		for(int i=0;i < editFields.size();i++){
	    		if(((EditText)editFields.get(i)).isFocused()){
	    			int index = ((EditText)editFields.get(i)).getSelectionStart();
	                Editable editable = ((EditText)editFields.get(i)).getEditableText();
	                if ((index < 0) || (index > ((EditText)editFields.get(i)).length())) {
	                    editable.append(text);
	                } else {
	                    editable.insert(index, text);
	                }
	    		}
    		}
    		return;
    	}
    }

    public final void destroyRecognizer() {
    	// Cancel runs before destroy so that an active session ends first; the recognizer must not
    	// be used after destroy.
    	recognizer.cancel();
    	recognizer.destroy();
    }
    
    public final void cancelRecognizer() {
    	recognizer.cancel();
    }
    
}
