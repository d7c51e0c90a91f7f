/*
 * Tests Main's recruitment tabs against TestServer. It covers received applications with their
 * state filter, resume actions and deletion, favourites with their count broadcast, and the
 * company tab with posting details and sharing. tab logs in, opens Main and clicks a tab's radio
 * button. rows, confirm, state and tapInResume drive the list inside a container, the latest
 * alert's positive button, the state popup and the resume screen. opened keeps Main so the After
 * hook can destroy it between tests, and the share tests read the share library's list of recorded
 * shares.
 */
package com.elnomex.app.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.TestServer;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.ui.Main;
import com.elnomex.app.ui.resume.ResumeActivity;
import com.elnomex.app.ui.share.RecruitActivity;
import com.elnomex.app.util.ShareDialog;
import com.elnomex.app.widget.CustomLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Main's tabs 1-3 against the server stand-in: received applications, favourites, company info and postings. */
@RunWith(RobolectricTestRunner.class)
public class RecruitTabsTest {
	private static ActivityController<Main> opened;

	/** Closes the screen, so workers still running cannot lay it out during the next test's start. */
	@After
	public void close() {
		if (opened != null) {
			opened.destroy();
			opened = null;
		}
	}

	/**
	 * Logs in before building Main, so the tab's first load runs with a session. Idling the main
	 * looper lets the tab switch and its fragment attach.
	 */
	private static Main tab(int radioId) throws Exception {
		Idle.login("recruiter", "secret123");
		opened = Robolectric.buildActivity(Main.class).setup();
		Main main = opened.get();
		main.findViewById(radioId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static List<String> names(ApplyLogPage page) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < page.size(); i++) {
			names.add(page.getItem(i).getName());
		}
		return names;
	}

	/**
	 * The ListView is taken as the first child of the container with this id.
	 */
	private static ListView rows(View fragmentView, int id) {
		return (ListView) ((ViewGroup) fragmentView.findViewById(id)).getChildAt(0);
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Opens the resume in this row of the received list, taps the button once the resume has loaded and confirms. */
	private static ResumeActivity tapInResume(Main main, ReceiveFragment f, int row, int button) throws Exception {
		ListView list = rows(f.getView(), R.id.talent_list);
		// Calls the click listener directly, with null for the view and the row as both position
		// and id.
		list.getOnItemClickListener().onItemClick(list, null, row, row);
		ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The button exists before the resume loads but gets its click listener only afterwards,
		// so the wait checks both.
		Idle.until(() -> resume.findViewById(button) != null && resume.findViewById(button).hasOnClickListeners());
		resume.findViewById(button).performClick();
		confirm();
		return resume;
	}

	/**
	 * Opens the state filter popup and fires the menu item with this id through the popup's
	 * listener.
	 */
	private static void state(ReceiveFragment f, int item) {
		f.getView().findViewById(R.id.queryState_ll).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
	}

	@Test
	public void refusedApplicationLeavesTheUnrepliedList() throws Exception {
		Main main = tab(R.id.main_applyPool);
		ReceiveFragment f = main.getReceiveFragment();
		Idle.until(() -> f.talentPage.size() > 0);
		// Filtering to unreplied leaves one application. After it is refused, its reply value
		// becomes 3, and the same filter shows the empty-list message.
		state(f, R.id.queryState_No_reply);
		Idle.until(() -> f.talentPage.size() == 1);
		assertEquals(Arrays.asList("张伟"), names(f.talentPage));

		tapInResume(main, f, 0, R.id.refuse);
		Idle.until(() -> "婉拒成功".equals(Idle.toast()));
		assertEquals(3, f.talentPage.getItem(0).getReply());
		state(f, R.id.queryState_No_reply);
		Idle.until(() -> "暂无数据".equals(f.loadingView.getMessageText()));
	}

	@Test
	public void emptyLaterPageKeepsTheReceivedRecords() throws Exception {
		Main main = tab(R.id.main_applyPool);
		ReceiveFragment f = main.getReceiveFragment();
		Idle.until(() -> f.talentPage.size() > 0);
		List<String> shown = names(f.talentPage);
		ListView list = rows(f.getView(), R.id.talent_list);
		// Shows the loading state, then asks loadPage(10, 2) for a later page, which the server
		// answers empty. The test waits for the list's tag to become 3. The records already shown
		// must survive, and the loading view must end up hidden.
		f.talentListView.showLoading();
		f.loadPage(10, 2);
		Idle.until(() -> Integer.valueOf(3).equals(list.getTag()));
		assertEquals(View.GONE, f.loadingView.getVisibility());
		assertEquals(shown, names(f.talentPage));
	}

	@Test
	public void receivedApplicationDeleted() throws Exception {
		Main main = tab(R.id.main_applyPool);
		ReceiveFragment f = main.getReceiveFragment();
		Idle.until(() -> names(f.talentPage).contains("李娜"));
		ListView list = rows(f.getView(), R.id.talent_list);
		// The row is looked up by name because the list order comes from the server.
		int row = names(f.talentPage).indexOf("李娜");
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		confirm();
		Idle.until(() -> "删除成功".equals(Idle.toast()));
		assertTrue(!names(f.talentPage).contains("李娜"));
		// Reads the server's own table: no applylogs row with applylogNo 5002 may remain, so the
		// delete reached the server and not just the list.
		assertTrue(TestServer.start().rows("applylogs", a -> a.optString("applylogNo").equals("5002")).isEmpty());
	}

	@Test
	public void resumeClosesWhenItsApplicationIsDeleted() throws Exception {
		Main main = tab(R.id.main_applyPool);
		ReceiveFragment f = main.getReceiveFragment();
		Idle.until(() -> names(f.talentPage).contains("赵敏"));
		ResumeActivity resume = tapInResume(main, f, names(f.talentPage).indexOf("赵敏"), R.id.del);
		// Deleting from the resume screen must close it and drop the application from the received
		// list, while Main stays open.
		Idle.until(() -> resume.isFinishing() && !names(f.talentPage).contains("赵敏"));
		assertTrue(!main.isFinishing());
	}

	@Test
	public void favouriteDeletedFromTheList() throws Exception {
		Main main = tab(R.id.main_talentPool);
		FavoritesFragment f = main.getFavoritesFragment();
		Idle.until(() -> f.favoriteList.size() == 2);
		assertEquals(Arrays.asList("李娜", "赵敏"), names(f.favoriteList));
		ListView list = rows(f.getView(), R.id.talent_list);
		// Long-clicking row 1 and confirming deletes the second favourite. The app must also
		// broadcast the favourite-count change action.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		confirm();
		Idle.until(() -> "删除成功".equals(Idle.toast()));
		assertEquals(Arrays.asList("李娜"), names(f.favoriteList));
		boolean counted = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			counted |= "com.mrjob.app.FAV_REC_NUM_CHANGE".equals(sent.getAction());
		}
		assertTrue(counted);
	}

	@Test
	public void failedFavouriteDeleteClosesItsProgress() throws Exception {
		Main main = tab(R.id.main_talentPool);
		FavoritesFragment f = main.getFavoritesFragment();
		Idle.until(() -> f.favoriteList.size() > 0);
		// Expiring the session makes the delete fail. The test then expects the loading view shown
		// and the progress dialog closed.
		TestServer.start().expire(((AppContext) RuntimeEnvironment.getApplication()).getSessionId());
		ListView list = rows(f.getView(), R.id.talent_list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		confirm();
		Idle.until(() -> f.loadingView.getVisibility() == View.VISIBLE);
		assertFalse(f.progressDialog.isShowing());
	}

	@Test
	public void companyPostingDetailAndShare() throws Exception {
		Main main = tab(R.id.main_share);
		// The company tab must fill in the company details and two postings from the server before
		// the test goes on.
		Idle.until(() -> "星河软件有限公司".equals(((TextView) main.findViewById(R.id.detail_company_name)).getText().toString()));
		assertEquals("王小姐", ((TextView) main.findViewById(R.id.detail_contactor)).getText().toString());
		ListView posts = (ListView) main.findViewById(R.id.listView);
		Idle.until(() -> posts.getCount() == 2);

		shadowOf(posts).performItemClick(0);
		RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView name = (TextView) recruit.findViewById(R.id.detail_recruit_name);
		Idle.until(() -> name.getText().length() > 0);
		// The detail title must equal the title in the first posting row, which is rendered by
		// asking the adapter for that row's view.
		assertEquals(((TextView) posts.getAdapter().getView(0, null, posts).findViewById(R.id.recruit_item_recruitname)).getText().toString(),
				name.getText().toString());

		recruit.findViewById(R.id.share).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		shadowOf(grid).performItemClick(0);
		Idle.until(() -> "分享成功".equals(Idle.toast()));
		// The latest recorded share must contain the posting title.
		assertTrue(ShareSDK.shared.get(ShareSDK.shared.size() - 1).contains(name.getText()));
	}

	@Test
	public void shareOfAnHttpsLinkSendsItsTitleAndLink() throws Exception {
		Main host = tab(R.id.main_share);
		String link = "https://m.jobsite.example/3g/person/jobDetail.jsp?recruit_no=7";
		// Builds the share dialog directly with one link and title pair. Grid item 2 must record
		// the platform, the prefixed title, the title and the link, joined by bars.
		new ShareDialog(host, new ArrayList<>(Arrays.asList(new String[][] { { link, "推荐,职位:测试工程师" } }))).show();
		shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid)).performItemClick(2);
		assertEquals("QQ|【聚英才】推荐,职位:测试工程师|推荐,职位:测试工程师|" + link, ShareSDK.shared.get(ShareSDK.shared.size() - 1));
	}

	@Test
	public void shareBeforeThePostingLoadsSharesNothing() throws Exception {
		TestServer.start();
		// Posting 399 is not on the server, so the loading view shows the not-found message.
		// Sharing must then open no dialog.
		Intent intent = new Intent().putExtra("recruitNo", "399").putExtra("company", new CompanyInfo());
		RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class, intent).setup().get();
		CustomLoadingView loading = (CustomLoadingView) recruit.findViewById(R.id.loadding_view);
		Idle.until(() -> "职位不存在".equals(loading.getMessageText()));
		recruit.findViewById(R.id.share).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recreatedPostingScreenShowsOneDetail() throws Exception {
		TestServer.start();
		Intent intent = new Intent().putExtra("recruitNo", "301").putExtra("company", new CompanyInfo());
		// recreate puts the activity through a configuration change, and the detail container must
		// still hold a single child rather than one per creation.
		ActivityController<RecruitActivity> c = Robolectric.buildActivity(RecruitActivity.class, intent).setup().recreate();
		ViewGroup detail = (ViewGroup) c.get().findViewById(R.id.recruit_detail);
		Idle.until(() -> ((TextView) detail.findViewById(R.id.detail_recruit_name)).getText().length() > 0);
		assertEquals(1, detail.getChildCount());
		// Destroyed here because this controller is not kept in opened.
		c.destroy();
	}
}
