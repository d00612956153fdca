/*
 * Shows each IndexHolder as an image whose drawable resource id is the holder's index field, and
 * opens a detail screen when a row is tapped. onCreateViewHolder inflates dp_anim_item and builds
 * the binding by hand. onBindViewHolder sets the image and attaches a DpAnimClickListener that
 * carries the row position.
 */
package app.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.IndexHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

import databinding.DpAnimItemBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class DpAnimAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final ArrayList<IndexHolder> items;

    public final class DpAnimViewHolder extends RecyclerView.ViewHolder {
        public final DpAnimItemBinding binding;

        public DpAnimViewHolder(DpAnimItemBinding dpAnimItemBinding) {
            super(dpAnimItemBinding.root);
            this.binding = dpAnimItemBinding;
        }
    }

    public DpAnimAdapter(BaseActivity baseActivity, ArrayList<IndexHolder> items) {
        this.activity = baseActivity;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView")
            final int position) {
        DpAnimViewHolder dpAnimViewHolder = (DpAnimViewHolder) viewHolder;

        // index goes straight to setImageResource, so it must be a valid drawable resource id.
        dpAnimViewHolder.binding.ivImage.setImageResource(items.get(position).index);
        // The position is captured at bind time with lint's RecyclerView check suppressed, so if
        // items move without a rebind, the listener still sends the old index.
        dpAnimViewHolder.itemView.setOnClickListener(new DpAnimClickListener(this,position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.dp_anim_item, parent, false);
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
        // A layout without iv_image fails here with a NullPointerException that names the
        // resource, instead of failing later at bind time.
        if (ivImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to RelativeLayout, so dp_anim_item must have one as its root.
        return new DpAnimViewHolder(new DpAnimItemBinding((RelativeLayout) view, ivImage));
    }

    @Override
    public final int getItemCount() {
        // items must be non-null, since size is called without a check.
        return items.size();
    }
}
