/*
 * Applies the favorites screen's worker results on the handler's looper. what 1 appends a loaded
 * page to favoriteList and sets the list's load-more state; what 3 follows a deletion by fetching
 * enough rows to cover the current list, broadcasting the count change and possibly finishing the
 * top activity; what 4 replaces the list after a delete; -1 and -2 dismiss the progress dialog and
 * show an error.
 */
package com.elnomex.app.ui.recruit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.util.Navigator;

final class FavoritesHandler extends Handler
{
  final FavoritesFragment fragment;

  FavoritesHandler(FavoritesFragment fragment)
  {
    this.fragment = fragment;
  }

  public void handleMessage(Message msg)
  {
	  if (msg.what == 1)
      {
    	  ApplyLogPage applyLogPage = (ApplyLogPage)msg.obj;
    	  // "暂无收藏" shows only when this page is empty and nothing is loaded yet.
    	  if(applyLogPage.getItems().size() > 0 || this.fragment.favoriteList.size() > 0){
        	  this.fragment.loadingView.hide();
              
              if(this.fragment.favoriteList != null){
                  this.fragment.favoriteList.getItems().addAll(applyLogPage.getItems());
              } else{
            	  this.fragment.favoriteList = applyLogPage;
              }
              
              if(this.fragment.listView != null){
            	  // The list always gets the whole accumulated list, not only the new page.
            	  this.fragment.listView.setPagedResult(this.fragment.favoriteList);
              }
              
              // A page under 10 items marks the end; a full page of 10 still offers load-more even
              // when nothing follows.
              if(applyLogPage.size() < 10 ){
            	  this.fragment.listView.showNoMore();
              } else{
            	  this.fragment.listView.showLoadMore();
              }
              this.fragment.adapter.setTalentList(this.fragment.favoriteList);
              this.fragment.adapter.notifyDataSetChanged();
    	  } else{
    		  this.fragment.loadingView.showMessage("暂无收藏");
    	  }
      }
      else if (msg.what == 3)
      {
    	this.fragment.needsRefresh = true;
        // Rounds the current count up to a multiple of 10: 23 items gives 30, 20 stays 20, and 0
        // gives 0.
        int length = this.fragment.favoriteList.size();
        int nextIndex = 0;
        if ((length % 10) == 0)
          nextIndex = (length / 10)*10;
        else
          nextIndex = ((length / 10) + 1)*10;
        this.fragment.fetchFavorites(nextIndex);
        // Tells other screens that the favorites count changed.
        this.fragment.intent = new Intent("com.mrjob.app.FAV_REC_NUM_CHANGE");
        this.fragment.getActivity().sendBroadcast(this.fragment.intent);
        
		ActivityStack.getInstance();
		// Activities are compared by class name; if the top of ActivityStack is not this
		// fragment's activity, that top activity is finished.
		if(!ActivityStack.currentActivity().getClass().toString().equals(this.fragment.activity.getClass().toString())) {
			ActivityStack.getInstance();
			ActivityStack.finishActivity();
		}
      } else if (msg.what == 4){
    	  // Replaces the whole list, unlike what 1, which appends.
    	  this.fragment.favoriteList = (ApplyLogPage)msg.obj;
          this.fragment.adapter.setTalentList(this.fragment.favoriteList);
          this.fragment.adapter.notifyDataSetChanged();
          
          this.fragment.progressDialog.dismiss();
          Navigator.showToast(this.fragment.activity, "删除成功");
      }
      else if (msg.what == -1)
      {
        this.fragment.progressDialog.dismiss();
        this.fragment.loadingView.showMessage(msg.obj + "");
      }
      else if (msg.what == -2)
      {
        this.fragment.progressDialog.dismiss();
        this.fragment.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(this.fragment.activity));
      }
  }
}
