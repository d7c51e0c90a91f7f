package com.elnomex.app.ui.recruit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AccountManager;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.util.Navigator;

/**
 * Applies favorites results on the main thread: 1 appends a page, 3 refetches after a change, 4
 * replaces the list after a delete, -1 and -2 show errors.
 */
final class FavoritesHandler extends Handler
{
  final FavoritesFragment ff;

  FavoritesHandler(FavoritesFragment ff)
  {
    this.ff = ff;
  }

  public void handleMessage(Message msg)
  {
	  if (msg.what == 1)
      {
    	  ApplyLogPage applyLogPage = (ApplyLogPage)msg.obj;
    	  // "暂无收藏" shows only when this page is empty and nothing is loaded yet.
    	  if(applyLogPage.getItems().size() > 0 || this.ff.favoriteList.size() > 0){
        	  this.ff.loadingView.hide();
              
              if(this.ff.favoriteList != null){
                  // Pages are appended; callers must clear the list first when they want a full
                  // reload.
                  this.ff.favoriteList.getItems().addAll(applyLogPage.getItems());
              } else{
            	  this.ff.favoriteList = applyLogPage;
              }
              
              if(this.ff.listView != null){
            	  this.ff.listView.setPagedResult(this.ff.favoriteList);
              }
              
              // A page shorter than 10 items is treated as the last one, so load-more is hidden.
              if(applyLogPage.size() < 10 ){
            	  this.ff.listView.showNoMore();
              } else{
            	  this.ff.listView.showLoadMore();
              }
              this.ff.adapter.setTalentList(this.ff.favoriteList);
              this.ff.adapter.notifyDataSetChanged();
    	  } else{
    		  this.ff.loadingView.showMessage("暂无收藏");
    	  }
      }
      else if (msg.what == 3)
      {
    	this.ff.needsRefresh = true;
        int length = this.ff.favoriteList.size();
        int nextIndex = 0;
        // Rounds the current count up to a multiple of 10: 23 items gives 30, 20 gives 20.
        if ((length % 10) == 0)
          nextIndex = (length / 10)*10;
        else
          nextIndex = ((length / 10) + 1)*10;
        this.ff.fetchFavorites(nextIndex);
        this.ff.intent = new Intent("com.mrjob.app.FAV_REC_NUM_CHANGE");
        this.ff.getActivity().sendBroadcast(this.ff.intent);
        
		AccountManager.getInstance();
		// Closes the current activity when it is not the one hosting this fragment.
		if(!AccountManager.currentActivity().getClass().toString().equals(this.ff.activity.getClass().toString())) {
			AccountManager.getInstance();
			AccountManager.finishActivity();
		}
      } else if (msg.what == 4){
    	  this.ff.favoriteList = (ApplyLogPage)msg.obj;
          this.ff.adapter.setTalentList(this.ff.favoriteList);
          this.ff.adapter.notifyDataSetChanged();
          
          this.ff.progressDialog.dismiss();
          Navigator.showToast(this.ff.activity, "删除成功");
      }
      else if (msg.what == -1)
      {
        this.ff.progressDialog.dismiss();
        this.ff.loadingView.showMessage(msg.obj + "");
      }
      else if (msg.what == -2)
      {
        this.ff.progressDialog.dismiss();
        this.ff.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(this.ff.activity));
      }
  }
}
