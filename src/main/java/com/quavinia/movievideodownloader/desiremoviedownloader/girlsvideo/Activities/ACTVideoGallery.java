/*
 * A tabbed screen built once in setupViews: each addPage call adds a fragment and its tab title to
 * GalleryPagerAdapter, and the call order is the tab order. The first two pages use their own
 * fragment types, and every other tab is a FileGridFragment given the single folder it lists.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppConstants;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import java.io.File;
import java.util.ArrayList;

import app.ui.fragments.DownloadsFragment;
import app.ui.fragments.FileGridFragment;
import app.ui.fragments.SavedVideosFragment;
import databinding.ActivityVideoGalleryBinding;

/**
 * The saved files, one tab per folder the app saves into.
 */
public class ACTVideoGallery extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityVideoGalleryBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ActivityVideoGalleryBinding gallery = (ActivityVideoGalleryBinding) binding;
        gallery.ivBack.setOnClickListener(v -> goBack());
        // The folders the downloaders write into, all under the public Downloads folder:
        // AppUtils.downloadFile's StatusSaver/<site>/ and the page downloaders' <appName>/<site>/.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The paths below must name the same folders the downloaders save into; if one changes,
        // its tab here must change with it, or that tab misses the new files.
        File pages = new File(downloads, AppConstants.appName);
        // All nine fragments are made now, before the pager asks for any, and getItem hands back
        // these instances.
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(getSupportFragmentManager());
        // No current item is set, so the pager opens on this first tab.
        adapter.addPage(new DownloadsFragment(), getString(R.string.tile_youtube_label));
        adapter.addPage(new SavedVideosFragment(), getString(R.string.status));
        // File joins parent and child with a separator; for example, Downloads plus
        // "StatusSaver/Insta" gives Downloads/StatusSaver/Insta.
        adapter.addPage(new FileGridFragment(new File(downloads, "StatusSaver/Insta")), getString(R.string.tile_instagram_label));
        adapter.addPage(new FileGridFragment(new File(downloads, "StatusSaver/Twitter")), getString(R.string.tile_twitter_label));
        adapter.addPage(new FileGridFragment(new File(pages, "Rizzle")), getString(R.string.tile_rizzle_label));
        adapter.addPage(new FileGridFragment(new File(pages, "Josh")), getString(R.string.tile_josh_label));
        adapter.addPage(new FileGridFragment(new File(pages, "Moj")), getString(R.string.tile_moj_label));
        adapter.addPage(new FileGridFragment(new File(pages, "Chingari")), getString(R.string.tile_chingari_label));
        adapter.addPage(new FileGridFragment(new File(pages, "Facebook")), getString(R.string.tile_facebook_label));
        gallery.viewpager.setAdapter(adapter);
        // The tab strip takes its count and labels from the adapter's getCount and getPageTitle.
        gallery.tabs.setupWithViewPager(gallery.viewpager);
    }

    /**
     * Fragments and titles in parallel lists. Only the shown page is resumed, so a page rereads its
     * folder when it is selected and when the screen comes back.
     */
    public static final class GalleryPagerAdapter extends FragmentPagerAdapter {
        /**
         * addPage appends to both lists together, keeping them the same length; adding to one list
         * directly would misalign every later title.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // the position yet; after recreation, the restored fragment is reused instead of this
            // stored one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
