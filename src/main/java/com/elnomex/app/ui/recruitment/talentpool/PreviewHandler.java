/*
 * Turns worker messages into view changes on the handler's thread, keyed on what. 1 stores the
 * resume, hides loading, fills details, then starts the contact check; -1 shows the server text
 * and passes it to Navigator.showLoginIfUnauthorized; -2 shows the exception; -3 sets the avatar;
 * 3 swaps the look-contact prompt for the contact block. Any other value, such as 0, does nothing.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.util.Navigator;

final class PreviewHandler extends Handler {
	PreviewHandler(ResumePreviewFragment fragment) {
		this.fragment = fragment;
	}

	final ResumePreviewFragment fragment;

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.fragment.resume = (Resume) msg.obj;
			this.fragment.loadingView.hide();
			this.fragment.fillDetails(this.fragment.rootView);
			fragment.checkContactVisible();
		} else if (msg.what == -1) {
			this.fragment.loadingView.showMessage("" + msg.obj);
			Navigator.showLoginIfUnauthorized(this.fragment.activity, "" + msg.obj);
		} else if (msg.what == -2) {
			this.fragment.loadingView.showAccountError(this.fragment.activity,(AppException) msg.obj);
		} else if (msg.what == -3) {
			this.fragment.avatarView.setImageBitmap((Bitmap) msg.obj);
		}else if (msg.what == 3) {
			this.fragment.lookContactLayout.setVisibility(View.GONE);
			this.fragment.contactLayout.setVisibility(View.VISIBLE);
		}
	}
}
