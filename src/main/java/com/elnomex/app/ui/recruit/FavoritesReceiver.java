/*
 * Registered for UPDATE_FAVORITE in onResume; it empties the current items before reloading, so
 * the new first page is not appended to old rows.
 */
package com.elnomex.app.ui.recruit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoritesReceiver extends BroadcastReceiver
{
  final FavoritesFragment fragment;

  FavoritesReceiver(FavoritesFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onReceive(Context context, Intent intent)
  {
    this.fragment.favoriteList.getItems().clear();
    this.fragment.loadFavorites();
  }
}
