/*
 * Talent search form: a keyword box plus function, degree and work-location selectors that fill a
 * SearchCondition, together with a history dialog and a clear action. SearchClickListener runs the
 * actual search. The condition, the activity, two label views and the function and location
 * selection maps are static. This lets the static apply*Result methods update them from a picker's
 * result Intent, acting on whatever the latest view creation set. Function selection opens
 * FuncActivity with request code 1, while degree and location use list dialogs that write into the
 * condition directly.
 */
package com.elnomex.app.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.ui.find.FuncActivity;
import com.elnomex.app.util.Dialogs;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.CustomLinearLayout;
import com.elnomex.app.widget.EditTextWithClear;
import com.elnomex.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class TalentSearchFragment extends Fragment implements View.OnClickListener {


    /**
     * Replaced in onCreateView and clearSearch. It is shared with SearchClickListener, the static
     * result methods and the condition dialogs.
     */
    static SearchCondition condition;
    private View rootView;
    private LoadingDialog loadingDialog;
    AppContext appContext;
    EditTextWithClear keyWordEdit;

    private Button searchButton;

    /**
     * Static so the static result methods can write the selected texts into it.
     */
    private static TextView funcView;
    private RelativeLayout funcLayout;
    private TextView degreeView;
    private RelativeLayout degreeLayout;
    private static TextView workLocView;
    private RelativeLayout workLocLayout;


    private TextView historyView;
    private TextView clearAllView;
    private CustomLinearLayout historyLayout;
    LinearLayout bottomLayout;
    /**
     * Raw list of SearchCondition entries, capped at three by SearchClickListener and handed to
     * the history dialog.
     */
    ArrayList historyList;

    /**
     * Static and set in onAttach; the getApplication call in onCreateView and every click handler
     * depend on it.
     */
    static Activity activity;
    private int clickCount=0;

    /**
     * Latest selection maps returned by the pickers; funcSelection is sent back to FuncActivity as
     * selected_data.
     */
    private static HashMap funcSelection = new HashMap();
    private static HashMap workLocSelection= new HashMap();

    private View.OnClickListener searchListener = new SearchClickListener(this);

    /**
     * Counts the first size-change callback only; see BottomBarVisibilityListener.
     */
    int showCount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.find_talent, null, false);
        // Uses the activity set in onAttach, which runs before onCreateView.
        appContext = (AppContext) activity.getApplication();
        keyWordEdit = (EditTextWithClear) rootView.findViewById(R.id.keyWord);

        //选择条件填充
        funcView = (TextView) rootView.findViewById(R.id.func);
        funcView.setOnClickListener(this);
        funcLayout = (RelativeLayout) rootView.findViewById(R.id.func_ll);
        funcLayout.setOnClickListener(this);

        degreeView = (TextView) rootView.findViewById(R.id.degree);
        degreeView.setOnClickListener(this);
        degreeLayout = (RelativeLayout) rootView.findViewById(R.id.degree_ll);
        degreeLayout.setOnClickListener(this);

        workLocView = (TextView) rootView.findViewById(R.id.workLoc);
        workLocView.setOnClickListener(this);
        workLocLayout = (RelativeLayout) rootView.findViewById(R.id.workLoc_ll);
        workLocLayout.setOnClickListener(this);

        searchButton = (Button)rootView.findViewById(R.id.search);
        searchButton.setOnClickListener(searchListener);

        //历史搜索
        historyView = (TextView) rootView.findViewById(R.id.showHistory);
        historyView.setOnClickListener(this);
        clearAllView = (TextView) rootView.findViewById(R.id.clearAll);
        clearAllView.setOnClickListener(this);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.id_find_tablent_ll_bottom);
        historyLayout = (CustomLinearLayout) rootView.findViewById(R.id.id_find_tablent_Cll);
        // Size changes of the history area drive the bottom bar's visibility.
        historyLayout.setSizeChangeListener(new BottomBarVisibilityListener(this));
        loadingDialog = new LoadingDialog(activity);
        // A rebuilt view starts from an empty condition, even though the field is static.
        condition = new SearchCondition();
        // When nothing has been saved, the read returns null and is replaced with an empty list,
        // so history checks never see null.
        historyList = (ArrayList)appContext.readObject("accurate_history_key");
        if(historyList ==null){
            historyList = new ArrayList();
        }

        return rootView;
    }


    /**
     * Resets the condition and the function selection, then empties the keyword and the three
     * selector labels.
     */
    public final void clearSearch() {
        condition = new SearchCondition();
        funcSelection.clear();
        keyWordEdit.setText("");
        funcView.setText("");
        degreeView.setText("");
        workLocView.setText("");
    }


    /**
     * Expects a selected_data map holding workLoc_code and workLoc_text lists. The codes fill the
     * three location slots in order, and unused slots become empty strings: codes [a, b] set slot
     * 1 to a, slot 2 to b and slot 3 to "". More than three codes leave the condition unchanged,
     * but the label still shows every text.
     */
    public static void applyWorkLocResult(Intent data) {
        workLocSelection = (HashMap) data.getExtras().get("selected_data");
        ArrayList regionSelectedCodes = (ArrayList) workLocSelection.get("workLoc_code");
        ArrayList regionSelectedVals = (ArrayList) workLocSelection.get("workLoc_text");
       //区域 str1 str2 str3 转为 搜索条件需要的  1，2，3
        switch (regionSelectedCodes.size()) {
            case 0:
                condition.setWorkLoc1st("");
                condition.setWorkLoc2nd("");
                condition.setWorkLoc3rd("");
                break;
            case 1:
                condition.setWorkLoc1st((String) regionSelectedCodes.get(0));
                condition.setWorkLoc2nd("");
                condition.setWorkLoc3rd("");
                break;
            case 2:
                condition.setWorkLoc1st((String) regionSelectedCodes.get(0));
                condition.setWorkLoc2nd((String) regionSelectedCodes.get(1));
                condition.setWorkLoc3rd("");
                break;
            case 3:
                condition.setWorkLoc1st((String) regionSelectedCodes.get(0));
                condition.setWorkLoc2nd((String) regionSelectedCodes.get(1));
                condition.setWorkLoc3rd((String) regionSelectedCodes.get(2));
                break;
            default:
                break;
        }
        showSelection(workLocView, regionSelectedVals);
    }
    /**
     * Same scheme for functions, using the func_code and func_text lists: up to three codes fill
     * function slots 1 to 3, and empty strings fill the rest.
     */
    public static void applyFuncResult(Intent data) {
        funcSelection = (HashMap) data.getExtras().get("selected_data");
        ArrayList funcSelectedCodes = (ArrayList) funcSelection.get("func_code");
        ArrayList funcSelectedVals = (ArrayList) funcSelection.get("func_text");
        //功能名称转化搜索条件 【1f,2f,3f】
        switch (funcSelectedCodes.size()) {
            case 0:
                condition.setFunction1("");
                condition.setFunction2("");
                condition.setFunction3("");
                break;
            case 1:
                condition.setFunction1((String) funcSelectedCodes.get(0));
                condition.setFunction2("");
                condition.setFunction3("");
                break;
            case 2:
                condition.setFunction1((String) funcSelectedCodes.get(0));
                condition.setFunction2((String) funcSelectedCodes.get(1));
                condition.setFunction3("");
                break;
            case 3:
                condition.setFunction1((String) funcSelectedCodes.get(0));
                condition.setFunction2((String) funcSelectedCodes.get(1));
                condition.setFunction3((String) funcSelectedCodes.get(2));
                break;
            default:
                break;
        }

        //将筛选数据转为字符串
        showSelection(funcView, funcSelectedVals);

    }


    /**
     * Joins the texts with commas by prefixing each one and then dropping the leading comma, so
     * [A, B] gives "A,B" and an empty list gives "".
     */
    private static void showSelection(TextView view, ArrayList data) {
        StringBuilder showResult = new StringBuilder();
        int index = 0;
        while(index<data.size()){
            showResult.append("," + (String)data.get(index));
            index = index +1;
        }
        // The guard is needed because deleteCharAt(0) on an empty builder throws.
        if(showResult.length()>0){
            view.setText(showResult.deleteCharAt(0).toString());
        }else{
            view.setText(showResult.toString());
        }

    }

    @Override
    public final void onClick(View view) {

        // Each selector registers both its text view and its surrounding layout, so the two ids
        // share one case.
        switch (view.getId()) {
            case R.id.func_ll:
            case R.id.func:
                Intent funcIntent = new Intent(activity, FuncActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("selected_data", funcSelection);
                funcIntent.putExtras(data);
                // Request code 1 marks the function picker's result; funcSelection goes along so
                // the picker receives the previous choice.
                startActivityForResult(funcIntent, 1);
                break;
            case R.id.degree_ll:
            case R.id.degree:
                Dialogs.createConditionListDialog(activity, degreeView, Dictionaries.educationLevels, 1, condition).show();
                break;
            case R.id.workLoc_ll:
            case R.id.workLoc:
                Dialogs.createConditionListDialog(activity, workLocView, Dictionaries.regionCodes, 13, condition).show();
                break;
            case R.id.showHistory:

                // An empty history shows a toast instead of opening the dialog.
                if (historyList.size() > 0) {
                    Dialogs.createAccurateHistoryDialog(activity,appContext,AppContext.buildHistoryItems(historyList),historyList).show();
                } else {
                    Navigator.showToast((Context) activity,"没有更多历史记录");
                }
                break;
            case R.id.clearAll:
                clearSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 百度统计Page End
        StatService.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatService.onResume(this);
        // bottom显示
        bottomLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Writes the static field through this, so the value is shared by every instance.
        this.activity = activity;
    }
}
