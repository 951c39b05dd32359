/*
 * Lists the children of the city node held in the static CitySearchActivityBase.currentCity, with
 * the node's name as the toolbar title, and finishes at once when no node is set. The items list
 * is shared: CityFolderAdapter displays it, and FolderItemClickListener inserts and removes rows
 * in it when folders expand or collapse.
 */
package fenvaro.app.weather.weather_14.fragment.city_management;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.CityFolderActivityBase;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

import app.weather.city.CityNode;
import app.ui.adapter.SimpleDataAdapter;

import app.util.ClickGuard;

import java.util.ArrayList;

import weather.radar.live.pro.R;

public class CityFolderActivity extends CityFolderActivityBase {
    public static final int ROOT_LEVEL = 0;
    public final ArrayList<Object> items = new ArrayList<>();
    public final SimpleDataAdapter<Object> adapter = new CityFolderAdapter(this);
    public CityNode folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The node is handed over through a static field, which must be set before this activity
        // starts.
        folder = CitySearchActivityBase.currentCity;
        if (folder == null) {
            finish();
            return;
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setContentView(R.layout.fragment_city_folder);
        findViewById(R.id.toolbar_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                onBackPressed();
            }
        });
        ((AppCompatTextView) findViewById(R.id.toolbar_tv_title)).setText(folder.name);
        RecyclerView recyclerView = findViewById(R.id.rv_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The list starts with only the top-level children, all collapsed; items is a separate
        // list, so expanding and collapsing never change folder.children.
        items.addAll(new ArrayList<>(folder.children));
        adapter.setItems(items);
    }
}
