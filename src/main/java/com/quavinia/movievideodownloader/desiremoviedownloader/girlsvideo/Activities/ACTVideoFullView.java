/*
 * A pager screen over files passed in the intent. The adapter is given the very list this class
 * holds, so removing from files in onItemDeleted changes what the pager shows once
 * notifyDataSetChanged runs.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import java.io.File;
import java.util.ArrayList;

import app.download.FullViewPagerAdapter;
import databinding.ActivityVideoFullViewBinding;

/**
 * The files of a gallery page ("ImageDataFile") in a pager, opened at "Position".
 */
public class ACTVideoFullView extends ViewBindingActivity {

    public ArrayList<File> files;
    public FullViewPagerAdapter adapter;

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityVideoFullViewBinding.inflate(getLayoutInflater());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setupViews() {
        ActivityVideoFullViewBinding fullView = (ActivityVideoFullViewBinding) binding;
        fullView.ivBack.setOnClickListener(v -> goBack());
        // The extra must hold a serializable ArrayList of File; the cast is unchecked, so a list
        // of another type fails only when an element is used.
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        adapter = new FullViewPagerAdapter(this, files, this);
        fullView.viewpager.setAdapter(adapter);
        // Set after setAdapter so the pager has pages to move to; a missing "Position" opens the
        // first page.
        fullView.viewpager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

    /**
     * The file at position is gone from disk: its page goes too (every page is rebuilt), and the
     * screen closes when none is left.
     */
    public void onItemDeleted(int position) {
        // position must be a current index into files; for example, deleting index 2 of five files
        // leaves four and shifts the last two down one.
        files.remove(position);
        adapter.notifyDataSetChanged();
        if (files.isEmpty()) {
            finish();
        }
    }
}
