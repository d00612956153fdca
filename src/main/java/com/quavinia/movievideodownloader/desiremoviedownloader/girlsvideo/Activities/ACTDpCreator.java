/*
 * A screen on the ViewBindingActivity pattern: createBinding inflates the layout, and setupViews
 * wires the back button, fills categories with eight drawables and hands that list to
 * HashtagAdapter for the recycler.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.PositionHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import java.util.ArrayList;

import app.download.HashtagAdapter;
import databinding.ActDpCreatorBinding;

/**
 * The hashtag categories as images; a tap opens ACTHashtag with the category's position.
 */
public class ACTDpCreator extends ViewBindingActivity {

    /** In the order of R.array.hashtags. */
    public final ArrayList<PositionHolder> categories = new ArrayList<>();

    /**
     * The activity serves as its own BaseActivity, so the base class's helpers act on this
     * instance.
     */
    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActDpCreatorBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // binding is held as the base ViewBinding; the cast holds because createBinding returns an
        // ActDpCreatorBinding.
        ActDpCreatorBinding creator = (ActDpCreatorBinding) binding;
        creator.ivBack.setOnClickListener(v -> goBack());
        // The order of these adds sets each index: love is 0 and travel is 7, so the travel image
        // stands for the eighth entry of R.array.hashtags, and reordering them changes which text
        // each image opens.
        categories.add(new PositionHolder(R.drawable.hashtag_love));
        categories.add(new PositionHolder(R.drawable.hashtag_fashion));
        categories.add(new PositionHolder(R.drawable.hashtag_fitness));
        categories.add(new PositionHolder(R.drawable.hashtag_food));
        categories.add(new PositionHolder(R.drawable.hashtag_music));
        categories.add(new PositionHolder(R.drawable.hashtag_nature));
        categories.add(new PositionHolder(R.drawable.hashtag_photography));
        categories.add(new PositionHolder(R.drawable.hashtag_travel));
        creator.rcvRecycler.setAdapter(new HashtagAdapter(this, categories));
    }
}
