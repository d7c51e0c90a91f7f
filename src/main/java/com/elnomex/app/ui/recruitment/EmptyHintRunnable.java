/*
 * Retry action of the talent pool's loading view. It opens the capture screen only while the view
 * shows the empty-pool hint, so the text compared here must match the hint text exactly.
 */
package com.elnomex.app.ui.recruitment;

import com.elnomex.app.util.Navigator;

final class EmptyHintRunnable implements Runnable {
    final TalentPoolFragment owner;

    EmptyHintRunnable(TalentPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
          if("没有找到更多人才,点击扫码添加人才".equals(owner.loadingView.getMessageText())){
              Navigator.openCapture(owner.activity);
          }
    }
}
