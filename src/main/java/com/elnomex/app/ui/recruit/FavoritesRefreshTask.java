package com.elnomex.app.ui.recruit;

import com.elnomex.app.ui.Main;

/**
 * Retry action: logs out through Main if the session is gone, otherwise clears and reloads.
 */
final class FavoritesRefreshTask  implements Runnable
{
  final FavoritesFragment ff;

  FavoritesRefreshTask(FavoritesFragment ff)
  {
    this.ff = ff;
  }

  public void run()
  {
    if (!this.ff.appContext.isLogin())
    {
      ((Main)this.ff.activity).logout2();
      return;
    }
    // Clear before reloading so the appended results do not duplicate items.
    this.ff.favoriteList.getItems().clear();
    this.ff.loadFavorites();
  }
}
