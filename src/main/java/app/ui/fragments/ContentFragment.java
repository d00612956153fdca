/*
 * Shows status media in a swipe-to-refresh RecyclerView, split by the videos flag. onViewReady
 * wires the refresh gesture to ForwardingCallback and fills the list once. loadItems asks
 * listMedia for the entries, keeps those that belong to this page, and installs a new
 * DownloadListAdapter over items. Subclasses change only the source (listMedia) or the flag.
 */
package app.ui.fragments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment;

import app.download.DownloadListAdapter;
import databinding.ContentBinding;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Images page of the status screen: lists the statuses that are not ".mp4" files. The pages for
 * videos and for Android 10 and earlier extend it, so ForwardingCallback refreshes all of them.
 */
public class ContentFragment extends ViewBindingFragment {

    /**
     * Read only by listMedia; the folder-based subclasses pass an empty list.
     */
    public final ArrayList<Uri> mediaUris;
    /** Reassigned by ForwardingCallback before each reload. */
    public ArrayList<UriNamePair> items = new ArrayList<>();
    /** True on the videos pages: only ".mp4" statuses are listed. */
    public boolean videos;

    public ContentFragment(ArrayList<Uri> mediaUris) {
        this.mediaUris = mediaUris;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ContentBinding.inflate(inflater, container);
    }

    @Override
    public final void onViewReady() {
        ((ContentBinding) binding).swipeRefresh.setOnRefreshListener(new ForwardingCallback(this));
        loadItems();
    }

    /**
     * The statuses as pairs of URI and name. Here the name is the file name at the end of the
     * document id, e.g. "abc.jpg" for "primary:Android/media/.../.Statuses/abc.jpg".
     */
    public ArrayList<UriNamePair> listMedia() {
        ArrayList<UriNamePair> media = new ArrayList<>();
        for (Uri uri : mediaUris) {
            media.add(new UriNamePair(uri, new File(uri.getLastPathSegment()).getName()));
        }
        return media;
    }

    /**
     * Adds the statuses of this page to items and shows them.
     */
    public final void loadItems() {
        for (UriNamePair item : listMedia()) {
            // Split rule: a URI ending ".mp4" goes to the videos page, anything else to the images
            // page; e.g. "x.mp4" with videos false compares true == false and is skipped. The test
            // is case-sensitive on the whole URI string.
            if (item.uri.toString().endsWith(".mp4") == videos) {
                items.add(item);
            }
        }
        ((ContentBinding) binding).recyclerView.setAdapter(new DownloadListAdapter(baseActivity, items));
    }
}
