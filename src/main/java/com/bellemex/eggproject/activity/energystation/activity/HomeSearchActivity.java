/*
 * Runs the search screen: a search bar, a row of fixed hot-search labels and a list of past
 * searches kept through SearchHelper. A non-empty query from the bar, or a tapped label, is stored
 * in history first. The history list is then re-read and refreshed, and HomeSearchResultActivity
 * opens with the keyword. Tapping a history entry opens the result without storing it again. Every
 * change reloads the full history from SearchHelper instead of editing the adapter's items.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.adapter.SearchHistoryAdapter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.dao.search.SearchHelper;
import com.bellemex.eggproject.dao.search.SearchHistory;
import com.bellemex.eggproject.entity.ProductLabel;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.labellistview.base.LabelClickListener;
import com.bellemex.eggproject.widget.tag.LabelListView;

import java.util.ArrayList;

/**
 * 首页的搜索关键字
 */
public class HomeSearchActivity extends BaseActivity implements BaseActionBarActivity.ButtonSearchListener{
    @Bind(R.id.label_list_view)
    LabelListView mLabelListView;
    @Bind(R.id.lv_history)
    MyListView lv_history;
    private SearchHistoryAdapter searchHistoryAdapter;

    private ArrayList<ProductLabel> labels = new ArrayList<>();

    /**
     * The labels are built from this array in order, so a label's click index maps straight back
     * here. Editing the array changes both what is shown and what is searched.
     */
    private String[] labelNames = {"鸡蛋"
           ,"小鲜蛋"
           ,"苏北小巨蛋"
           ,"大公鸡"
           ,"五常大米"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_search_layout);
        ButterKnife.bind(this);

        inflateEditModel();
        setSearchButton( R.drawable.red_pay_shape, R.color.white,"搜索");
        setButtonSearchListener(this);

        setUpLabelsAndHistory();
        bindLabelAndHistoryClicks();
    }

    /**
     * Button and keyboard searches follow the same path, and TextUtils.isEmpty makes both ignore
     * null or empty text.
     */
    @Override
    public void onSearchClick(String txt) {
        if(!TextUtils.isEmpty(txt)) {
            saveAndSearch(txt);
            openResult(txt);
        }

    }

    @Override
    public void onEditorSearch(String txt) {
        if(!TextUtils.isEmpty(txt)) {
            saveAndSearch(txt);
            openResult(txt);

        }
    }


    @OnClick(R.id.tv_delete_all)
    public void deleteAll(){
        // After clearing the store, the history is queried again rather than emptied in the
        // adapter, so the list shows whatever the store now holds.
        SearchHelper.getInstance().openDb(this).deleteAll();
        searchHistoryAdapter.setHistories((ArrayList<SearchHistory>) SearchHelper.getInstance().openDb(this).query());
        searchHistoryAdapter.notifyDataSetChanged();

    }

    private void setUpLabelsAndHistory(){
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        mLabelListView.setSize(40);
        mLabelListView.setStrokeRadius(5);
        fillHotLabels();
        lv_history.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setHistories((ArrayList<SearchHistory>) SearchHelper.getInstance().openDb(this).query());
    }

    /**
     * The insert runs before the query, so the new keyword appears in the refreshed list.
     */
    private void saveAndSearch(String key){
        SearchHelper.getInstance().openDb(this).insert(key);
        searchHistoryAdapter.setHistories((ArrayList<SearchHistory>) SearchHelper.getInstance().openDb(this).query());
        searchHistoryAdapter.notifyDataSetChanged();

    }
    /**
     * Reloads the history whenever an activity started from here returns a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        searchHistoryAdapter.setHistories((ArrayList<SearchHistory>) SearchHelper.getInstance().openDb(this).query());

    }

    private void openResult(String result){
        Intent intent = new Intent(HomeSearchActivity.this,HomeSearchResultActivity.class);
        // Every search sends the same catId "-1" and shop_id "1"; only the keyword varies.
        intent.putExtra("catId","-1");
        intent.putExtra("keyword",result);
        intent.putExtra("shop_id","1");
        startActivity(intent);
    }
    private void bindLabelAndHistoryClicks(){
        mLabelListView.setOnClickListener(new LabelClickListener() {
            @Override
            public void onLabelClick(String tag, int index) {
                // The index follows labelNames order as built in fillHotLabels, so tapping index 1
                // saves and searches labelNames[1].
                saveAndSearch(labelNames[index]);
                openResult(labelNames[index]);
            }
        });
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the adapter item at the tapped position; history taps skip
                // saveAndSearch, so the entry is not inserted again.
                openResult(( (SearchHistory) searchHistoryAdapter.getItem(position)).getName());
            }
        });

    }

    private void fillHotLabels(){
        // Appends to the labels field, so a second call would show every label twice. It runs
        // once, from setUpLabelsAndHistory.
        for(String name:labelNames){
            ProductLabel label=new ProductLabel();
            label.name =name;
            // Every label gets the same text, background and stroke colour strings.
            label.textColor = "3c3c3c";
            label.backgroundColor = "cfcfcf";
            label.strokeColor = "f6f6f6";
            labels.add(label);
        }
        mLabelListView.setData(labels);

    }
}
