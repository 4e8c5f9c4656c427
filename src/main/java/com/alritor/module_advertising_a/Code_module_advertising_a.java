/*
 * Activity whose parallel lists are filled on a background thread by StepRunnable step 27 and then
 * shown by step 28 on the UI thread, through a SectionAdapter in a two-column grid. The layout is
 * set before the thread starts, because step 28 later looks up recycler_apps in it. colorMode only
 * records whether a COLOR_2 extra is present.
 */
package com.alritor.module_advertising_a;

import android.os.Bundle;

import androidx.activity.StepRunnable;

import app.expandlist.SectionAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Other apps of the maker in a two-column grid; each item expands to its description and opens
 * its link. The lists are read at the same index and filled off the UI thread.
 */
public class Code_module_advertising_a extends BaseActivity {
    public final List<String> items = new ArrayList<>();
    public final List<List<String>> texts = new ArrayList<>();
    public final List<String> imageNames = new ArrayList<>();
    public final List<String> links = new ArrayList<>();
    public final List<Integer> expandedStates = new ArrayList<>();
    /**
     * 1 when the launching screen hands over its colours as COLOR_2 and COLOR_3 extras.
     */
    public int colorMode;
    public SectionAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_advertising);
        colorMode = getIntent().hasExtra("COLOR_2") ? 1 : 0;
        new Thread(new StepRunnable(27, this)).start();
    }
}
