/*
 * Lets the user pick up to three job functions across two levels: a category list, then that
 * category's job list, both held in a ViewFlipper. Each picked job appears as a ConditionTagView
 * tag in selectedArea and is tracked in four shared structures: selectedViews keyed by job code,
 * textInfo keyed by tag key, and the parallel codes and texts lists. The listener classes in this
 * package read and write these fields directly, while addSelected and removeSelected keep them in
 * step and refresh the counter. A previous selection arrives in the selected_data extra and is
 * rebuilt as tags on create. returnResult writes codes, texts and textInfo back into that map and
 * finishes with result code 11.
 */
package com.elnomex.app.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elnomex.app.R;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.widget.ConditionTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FuncActivity extends BaseActivity {
    private ListView categoryList;
    private TextView okButton;
    private ImageView backButton;
    private TextView countView;
    /**
     * Child 0 is the category list and child 1 the job list; the category click and the Back key
     * switch between them.
     */
    ViewFlipper flipper;
    TextView titleView;
    ListView functionList;
    ImageView toggleButton;
    // 已选区域
    LinearLayout selectedArea;

    // 已选项的显示信息：类别、序号、文字
    HashMap textInfo;

    // 当前显示的列表层级：0 为类别列表，1 为职能列表
    int detailLevel;

    // Field：“职能代码”
    ArrayList codes;

    // Field：“职能描述”，和func_code内容一一对应
    ArrayList texts;

    // 中间临时变量：当前父类行业
    String currentCategory;

    // 已选项的标签视图
    HashMap selectedViews;

    /**
     * Holds the caller's whole selected_data map, so keys other than the three this screen writes
     * are passed back unchanged by returnResult.
     */
    private HashMap selectedData;

    private final int maxSelection;

    private View.OnClickListener okListener;

    private AdapterView.OnItemClickListener categoryListener;

    AdapterView.OnItemClickListener itemListener;

    private View.OnClickListener toggleListener;

    /**
     * The listeners only keep a reference to this activity, so they can be built here before
     * onCreate. The empty collections let addSelected work when nothing is restored.
     */
    public FuncActivity() {
        maxSelection = 3;
        detailLevel = 0;
        codes = new ArrayList();
        texts = new ArrayList();
        textInfo = new HashMap();
        currentCategory = "";
        selectedViews = new HashMap();
        selectedData = new HashMap();

        okListener = new FuncOkClickListener(this);
        categoryListener = new FuncCategoryClickListener(this);
        itemListener = new FuncItemClickListener(this);
        toggleListener = new FuncToggleListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.condition_func);
        initSlidingMenu(this);

        // 返回按钮
        backButton = (ImageView) findViewById(R.id.condition_func_back);
        backButton.setOnClickListener(Navigator.createFinishListener(this));

        // 确定按钮
        okButton = (TextView) findViewById(R.id.condition_func_ok);
        okButton.setOnClickListener(okListener);
        titleView = (TextView) findViewById(R.id.title);
        // 已选区域
        selectedArea = (LinearLayout) findViewById(R.id.selected_items_area);
        // 折叠按钮
        toggleButton = (ImageView) findViewById(R.id.toggle);
        toggleButton.setOnClickListener(toggleListener);
        // 计数器
        countView = (TextView) findViewById(R.id.func_selected_count);
        flipper = (ViewFlipper) findViewById(R.id.list_viewFlipper);

        // 一级类别列表
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.list_text_view_arrow, Dictionaries.getLabels(Dictionaries.industryCategories));
        // Row i of this list corresponds to industryCategories[i], which FuncCategoryClickListener
        // relies on.
        categoryList = (ListView) findViewById(R.id.condition_func_list1);
        categoryList.setAdapter(arrayAdapter);
        categoryList.setOnItemClickListener(categoryListener);

        // This must run after selectedArea is found, because the restored tags are added to it.
        loadSelected();
        // The counter shows the tag count over 3; for example, two restored tags give "2/3"
        // followed by a full-width space.
        countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));

    }

    /**
     * Assumes the launching intent carries extras. Each textInfo value is a three-string array of
     * category, row index as decimal text, and label, and a tag plus its job code is rebuilt from
     * it. Missing lists or a missing map are replaced by empty ones, so later add and remove calls
     * have something to work on.
     */
    private void loadSelected() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("selected_data")) {
            selectedData = (HashMap) bundle.getSerializable("selected_data");
            selectedData.get("func_code");

            codes = (ArrayList) selectedData.get("func_code");
            texts = (ArrayList) selectedData.get("func_text");
            textInfo = (HashMap) selectedData.get("myTextViewInfo");

            if (codes == null)
                codes = new ArrayList();
            if (texts == null)
                texts = new ArrayList();
            if (textInfo == null)
                textInfo = new HashMap();

            Set set = textInfo.entrySet();
            java.util.Map.Entry entry;
            for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                entry = (java.util.Map.Entry) iterator.next();
                String valueInfo[] = (String[]) entry.getValue();
                String categoryName = valueInfo[0];
                String itemIndex = valueInfo[1];
                String text = valueInfo[2];
                ConditionTagView tagView = new ConditionTagView(this, categoryName, Integer.valueOf(itemIndex), text, Dictionaries.getJobCodeByIndex(categoryName, Integer.valueOf(itemIndex)
                        .intValue()));
                // A restored tag gets a listener that also works when functionList has not been built
                // yet.
                tagView.setRemoveListener(new FuncRestoreRemoveListener(this, categoryName, valueInfo, tagView));
                selectedArea.addView(tagView);
                // Keying by job code makes selectedViews.size() the number of distinct tags, which
                // is the count that the limit of three checks.
                selectedViews.put(Dictionaries.getJobCodeByIndex(categoryName, Integer.valueOf(itemIndex).intValue()), tagView);
            }
        }
    }

    /**
     * Stores the lists under the same keys loadSelected reads, so passing this result back in
     * restores the same tags.
     */
    protected final void returnResult() {
        selectedData.put("func_code", codes);
        selectedData.put("func_text", texts);
        selectedData.put("myTextViewInfo", textInfo);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_data", selectedData);
        intent.putExtras(bundle);
        setResult(11, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the job list, Back returns to the category list. In the category list, Back returns
        // the selection; finish is then called before the super call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailLevel == 1) {
                detailLevel = 0;
                // This reverses the slide used when a category opens, bringing the category list
                // back from the left.
                flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));
                flipper.setDisplayedChild(0);
                titleView.setText("职位类别");
                return true;
            }
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers a tag in all four structures. The index is stored as decimal text, so row 4
     * becomes "4", which the category listener later parses to re-check row 4. Callers must check
     * the limit of three before calling.
     */
    public final void addSelected(ConditionTagView tagView) {
        String categoryName = tagView.getTitle();
        int itemIndex = tagView.getType();
        String text = tagView.getContent();
        selectedArea.addView(tagView);
        selectedViews.put(Dictionaries.getJobCodeByIndex(categoryName, itemIndex), tagView);
        textInfo.put(tagView.getKey(), (new String[] { categoryName, (new StringBuilder(String.valueOf(itemIndex))).toString(), text }));
        codes.add(tagView.getKey());
        texts.add(tagView.getContent());
        countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));
    }

    /**
     * Finds the displayed tag through selectedViews by job code instead of using the argument
     * directly. This lets a freshly built tag with the same category and index remove the one on
     * screen. codes and texts each lose their first element equal to the key and the content.
     */
    public final void removeSelected(ConditionTagView tagView) {
        String categoryName = tagView.getTitle();
        int itemIndex = tagView.getType();
        selectedArea.removeView((View) selectedViews.remove(Dictionaries.getJobCodeByIndex(categoryName, itemIndex)));
        textInfo.remove(tagView.getKey());
        if (codes.size() > 0) {
            codes.remove(tagView.getKey());
            texts.remove(tagView.getContent());
        }
        countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the mobstat statistics library; onPause reports the matching
        // pause.
        com.baidu.mobstat.StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }

}
