/*
 * Positive-button handler of the delete dialog: shows the progress dialog with a deleting message
 * if that dialog exists, then submits FavoriteDeleteTask to AppContext's shared executor.
 */
package com.elnomex.app.ui.recruit;

import android.content.DialogInterface;

import com.elnomex.app.company.AppContext;

final class FavoriteDeleteListener
  implements DialogInterface.OnClickListener
{
  final FavoritesFragment fragment;

  FavoriteDeleteListener(FavoritesFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (this.fragment.progressDialog != null)
    {
    	this.fragment.progressDialog.setMessage("正在删除");
    	this.fragment.progressDialog.show();
    }
    AppContext.executor.submit(new FavoriteDeleteTask(this));
  }
}
