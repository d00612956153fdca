/*
 * Pages through a list of files full screen, with one slidingimages_layout per file.
 * instantiateItem loads the file with Glide, wires the share, delete and play buttons to the
 * page's position, and adds the page to the container; destroyItem removes it again. A successful
 * delete on disk calls ACTVideoFullView.onItemDeleted. getItemPosition returns POSITION_NONE, so
 * after a data-set change the pager recreates its pages instead of keeping them.
 */
package app.download;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoFullView;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

public final class FullViewPagerAdapter extends PagerAdapter {

    public final BaseActivity activity;
    public final ArrayList<File> files;
    /**
     * Receives the position of each page whose file was deleted.
     */
    public final ACTVideoFullView fullViewActivity;
    public final LayoutInflater inflater;

    public FullViewPagerAdapter(BaseActivity baseActivity, ArrayList<File> files, ACTVideoFullView fullViewActivity) {
        this.activity = baseActivity;
        this.files = files;
        this.fullViewActivity = fullViewActivity;
        // The inflater comes from baseActivity, not from the container passed to instantiateItem.
        this.inflater = LayoutInflater.from(baseActivity);
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page View is its own key, returned by instantiateItem, so the default equals
        // compares by identity.
        return view.equals(obj);
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View page = inflater.inflate(R.layout.slidingimages_layout, viewGroup, false);
        ImageView fullViewImage = (ImageView) page.findViewById(R.id.im_fullViewImage);
        ImageView playIcon = (ImageView) page.findViewById(R.id.im_vpPlay);
        ((ImageView) page.findViewById(R.id.im_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FullViewPagerAdapter fullViewPagerAdapter = FullViewPagerAdapter.this;
                // Chooses video or image sharing by the .mp4 suffix and reads the file at click
                // time from the captured position.
                if (fullViewPagerAdapter.files.get(position).getName().endsWith(".mp4")) {
                    BaseActivity baseActivity = fullViewPagerAdapter.activity;
                    AppUtils.shareVideo(baseActivity, fullViewPagerAdapter.files.get(position).getPath());
                    return;
                }
                BaseActivity baseActivity = fullViewPagerAdapter.activity;
                AppUtils.shareImage(baseActivity, fullViewPagerAdapter.files.get(position).getPath());
            }
        });
        ((ImageView) page.findViewById(R.id.im_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FullViewPagerAdapter fullViewPagerAdapter = FullViewPagerAdapter.this;
                // onItemDeleted is called only when File.delete reports success; the entry stays
                // in files here, and only the position is passed on.
                if (fullViewPagerAdapter.files.get(position).delete()) {
                    fullViewPagerAdapter.fullViewActivity.onItemDeleted(position);
                }
            }
        });
        BaseActivity baseActivity = activity;
        RequestManager requestManager = Glide.with(baseActivity);
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        // Glide loads the file's path string into the full-view image.
        requestBuilder.load(files.get(position).getPath()).into(fullViewImage);
        // PagerAdapter requires instantiateItem to add its page to the container.
        viewGroup.addView(page, 0);
        if (files.get(position).getName().endsWith(".mp4")) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // Like the share and delete buttons, the play listener keeps the page position and looks
        // the file up only when tapped.
        playIcon.setOnClickListener(new VideoPlayClickListener(this, position));
        return page;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE: each existing page is treated as gone, so the pager
        // destroys and rebuilds it with fresh captured positions.
        return -2;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // obj is the View that instantiateItem returned, which isViewFromObject also relies on.
        viewGroup.removeView((View) obj);
    }
}
