/*
 * Retry action for the favorites loading view: with no login it logs out through the host cast to
 * Main, otherwise it clears the items and reloads the first page.
 */
package com.elnomex.app.ui.recruit;

import com.elnomex.app.ui.Main;

final class FavoritesRefreshTask  implements Runnable
{
  final FavoritesFragment fragment;

  FavoritesRefreshTask(FavoritesFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    if (!this.fragment.appContext.isLogin())
    {
      ((Main)this.fragment.activity).logout();
      return;
    }
    this.fragment.favoriteList.getItems().clear();
    this.fragment.loadFavorites();
  }
}
