/*
 * Shows each PositionHolder as an image whose drawable resource id is the holder's position field,
 * and opens ACTHashtag on a tap. onCreateViewHolder inflates web_item and builds a WebItemBinding
 * by hand. onBindViewHolder sets the image and attaches a HashtagClickListener with the row index.
 */
package app.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.PositionHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

import databinding.WebItemBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class HashtagAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final ArrayList<PositionHolder> hashtags;

    public final class HashtagViewHolder extends RecyclerView.ViewHolder {
        public final WebItemBinding binding;

        public HashtagViewHolder(WebItemBinding webItemBinding) {
            super(webItemBinding.root);
            this.binding = webItemBinding;
        }
    }

    public HashtagAdapter(BaseActivity baseActivity, ArrayList<PositionHolder> hashtags) {
        this.activity = baseActivity;
        this.hashtags = hashtags;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView")
            final int i) {
        HashtagViewHolder hashtagViewHolder = (HashtagViewHolder) viewHolder;

        // The holder's position field is used as a drawable resource id, not as a list index.
        hashtagViewHolder.binding.ivImage.setImageResource(hashtags.get(i).position);
        // The index i is captured at bind time with lint's RecyclerView check suppressed, so a
        // list change without a rebind leaves the listener with the old index.
        hashtagViewHolder.itemView.setOnClickListener(new HashtagClickListener(this,i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's activity as context and attachToRoot false, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.web_item, parent, false);
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
        // A web_item layout without iv_image fails at creation with a NullPointerException naming
        // the resource.
        if (ivImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to RelativeLayout, so web_item must have one as its root.
        return new HashtagViewHolder(new WebItemBinding((RelativeLayout) view, ivImage));
    }

    @Override
    public final int getItemCount() {
        // hashtags must be non-null, since size is called without a check.
        return hashtags.size();
    }
}
