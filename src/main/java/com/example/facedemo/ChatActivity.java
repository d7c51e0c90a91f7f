/*
 * Screen for one chat session: it reads the session, talent and display name from the launching
 * Intent, shows the messages in a list, and lets the user send text, open the talent's resume, or
 * start a video call. History loading, sending and polling run on background threads that post
 * results back to the handlers held in fields here. Those handlers and the listeners read and
 * write this activity's package-visible fields directly. The first history result starts polling,
 * and onDestroy clears the polling flag so the poll loop ends.
 */
package com.example.facedemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.elnomex.app.R;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.video.VideoCallActivity;

public class ChatActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    private String resumeName;
    String sessionNo;
    String talentNo;
    private ImageView videoButton;
    private TextView titleView;
    SwipeRefreshLayout refreshLayout;
    private Button sendButton;
    /**
     * Total message count reported by the server; pull-to-refresh loads older pages only while
     * fewer messages than this are held.
     */
    int totalCount;
    private ImageView backButton;
    LoadingDialog loadingDialog;
    EditText inputEdit;
    /**
     * Page most recently requested, set by LoadHistoryThread from the number of messages held;
     * HistoryHandler uses it to keep the scroll position.
     */
    int currentPage;
    /**
     * Receives poll results; a value of 1 means new messages and triggers a full reload.
     */
    final Handler reloadHandler = new ReloadHandler(this);
    Handler sendHandler;
    /**
     * The poll loop runs while this is true; HistoryHandler sets it on the first successful load,
     * and onDestroy clears it.
     */
    Boolean polling = Boolean.valueOf(false);
    /**
     * Shared with the adapter; the handlers clear and refill its message list in place.
     */
    ChatPage chatPage;
    ListView listView;
    Handler historyHandler;
    ChatAdapter adapter;

    public ChatActivity()
    {
        // The handlers are built while the activity is constructed on the main thread, so their
        // results are handled on the main looper.
        chatPage = new ChatPage();
        sendHandler = new SendResultHandler(this);
        historyHandler = new HistoryHandler(this);
    }

    public final void loadHistory()
    {
        (new LoadHistoryThread(this)).start();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.title_name:
            Navigator.openResume(this, talentNo, "", "", "", 4);
            break;

        case R.id.video:
            // Video calls need the chat service connection; without it, a long toast is shown and
            // no call starts.
            if (!EMChatManager.getInstance().isConnected())
            {
                Toast.makeText(this, "\u8be5\u8d26\u53f7\u540c\u65f6\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u9646,\u5982\u9700\u4f7f\u7528\u89c6\u9891\u901a\u8bdd\u8bf7\u91cd\u65b0\u767b\u9646", Toast.LENGTH_LONG).show();
                break;
            }
            Intent intent = new Intent(this, VideoCallActivity.class);
            // The call target is the talent number prefixed with p, so talent 42 becomes p42.
            intent.putExtra("username", (new StringBuilder("p")).append(talentNo).toString());
            intent.putExtra("isComingCall", false);
            startActivity(intent);
            break;

        case R.id.btn_send:
        {
            String text = inputEdit.getText().toString().trim();
            // Blank or whitespace-only input is not sent, and a toast is shown instead; for real
            // input, the field is cleared right away, before the send result arrives.
            if (text.length() > 0)
            {
                (new SendMessageThread(this, text)).start();
                inputEdit.setText("");
                break;
            }
            Navigator.showToast(appContext, "\u8BF7\u8F93\u5165\u5185\u5BB9");
            break;
        }

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_chatmsg);
        initSlidingMenu(this);
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        resumeName = getIntent().getStringExtra("resumeName");
        sessionNo = getIntent().getStringExtra("sessionNo");
        talentNo = getIntent().getStringExtra("talentNo");
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(Navigator.createFinishListener(this));
        listView = (ListView)findViewById(R.id.listview);
        sendButton = (Button)findViewById(R.id.btn_send);
        videoButton = (ImageView)findViewById(R.id.video);
        titleView = (TextView)findViewById(R.id.title_name);
        titleView.setText(resumeName);
        titleView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        inputEdit = (EditText)findViewById(R.id.et_sendmessage);
        adapter = new ChatAdapter(this, chatPage);
        listView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        // The loading dialog stays up until HistoryHandler dismisses it on the first history
        // result.
        if (loadingDialog != null)
        {
            loadingDialog.setMessage("\u6B63\u5728\u5904\u7406\u4E2D");
            loadingDialog.show();
        }
        listView.setOnScrollListener(new ScrollListener(this));
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Loads page 1 at once; its result also starts polling.
        loadHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: LoginFCActivity logged in again after "未登录", so the history is loaded again.
        if (resultCode == 101)
        {
            loadHistory();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the flag ends PollTask's loop once it next checks the flag, after its current
        // sleep.
        polling = Boolean.valueOf(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
    }

}
