/*
 * Wires the city search screen into the fields and hooks inherited from CitySearchActivityBase:
 * the folder entry views, search input, clear button, result adapter and folder activity class.
 * onCreate assigns each field before calling the base method that uses it (updateCurrentCityView,
 * showKeyboard, adapter.updateItemsWithDiff), so that order must be kept. showProgress and
 * hideProgress drive searchController, which is only created at the end of onCreate. Dismissing
 * that dialog cancels selectTask when one exists, otherwise it drops pendingQuery.
 */
package fenvaro.app.weather.weather_14.fragment.city_management;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

import app.raldatra.CitySearchAdapter;
import app.weather.citypager.ClearTextClickListener;
import app.weather.citypager.CitySearchScrollListener;
import app.weather.citypager.SearchClickListener;
import app.weather.citypager.SearchEditorActionListener;
import app.weather.citypager.SearchTextWatcher;
import app.weather.model.CityInfo;
import app.util.ClickGuard;
import app.ui.dialog.PopupDialog;
import app.ui.dialog.ProgressDialog;

import weather.radar.live.pro.R;

public class CitySearchActivity extends CitySearchActivityBase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until the end of onCreate, so showProgress or hideProgress called earlier would throw.
     */
    public ProgressDialog searchController;

    /**
     * flags is not read; only title is shown, and dismissal is held off for 5000 ms (5 s) after
     * each show.
     */
    @Override
    public void showProgress(int flags, String title) {
        ProgressDialog controller = searchController;
        controller.messageView.setText(title);
        searchController.show();
        searchController.disableDismissTemporarily(5000L);
    }

    @Override
    public void hideProgress() {
        searchController.hide();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        setContentView(R.layout.fragment_city_search);

        //返回按钮
        findViewById(R.id.toolbar_btn_back).setOnClickListener(v -> {
            // Drops rapid repeat taps so onBackPressed is not run twice in a row.
            if(ClickGuard.isFastClick())
                return;

            onBackPressed();
        });

        View btnCurrentCityFolder = findViewById(R.id.btn_search_city_folder);           // 城市文件夹入口按钮
        AppCompatTextView tvCurrentCityFolder = findViewById(R.id.tv_search_city_folder); // 城市文件夹入口文本
        // These fields and folderClass must be set before updateCurrentCityView, which works on
        // them.
        currentCityView = btnCurrentCityFolder;
        currentCityText = tvCurrentCityFolder;
        folderClass = CityFolderActivity.class;
        updateCurrentCityView();

        // 搜索框
        View searchBox = findViewById(R.id.ac_search_div_search_box);                     // 搜索框容器
        AppCompatEditText editBoxInput = findViewById(R.id.ac_search_EditText);           // 搜索框输入框
        AppCompatImageView clearEditBox = findViewById(R.id.ac_search_iv_clear);          // 搜索框内的清空按钮
        // Stored in base fields so the search listeners below, each given this activity, can reach
        // the input and clear button.
        searchInput = editBoxInput;
        clearButton = clearEditBox;

        searchBox.setOnClickListener(new SearchClickListener(this));
        searchInput.setShowSoftInputOnFocus(true); // 获取焦点时展开软键盘
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));

        // Called only after searchInput is assigned, since the keyboard is opened for that input.
        showKeyboard();

        // 创建 RecyclerView
        RecyclerView recyclerView = findViewById(R.id.ac_search_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        CitySearchAdapter adapter = new CitySearchAdapter(this, recyclerView, 10);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        this.adapter = adapter;
        // Keeps the result list from taking focus, so focus is not pulled away from the search
        // input.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new CitySearchScrollListener(this));

        // Fills the new adapter with whatever results the base activity already holds.
        adapter.updateItemsWithDiff(results, false);

        searchController = new ProgressDialog(this);
        searchController.listener = new PopupDialog.DismissListener() {
            @Override
            public void onDismiss(PopupDialog dialog) {   // 有查询任务则取消，否则清空待查询内容并隐藏加载弹窗
            // A running selection task is cancelled instead of hiding the dialog; with no task,
            // the queued query is discarded so it is not run later.
            if(selectTask != null) {
                selectTask.cancel();
            } else {
                pendingQuery = null;
                hideProgress();
            }
            }
        };
    }

    /**
     * Public entry for choosing a city; it passes straight through to the base selectCity.
     */
    public void pickCity(CityInfo city) {
        selectCity(city);
    }
}
