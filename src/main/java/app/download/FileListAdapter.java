/*
 * Lists File objects as cards with a Glide thumbnail and shows a play button for names ending in
 * .mp4. onBindViewHolder gives the play button a FilePlayClickListener and the card body a
 * FileItemClickListener; both receive this adapter and the file, and the item listener also gets
 * the position. The OnItemClickListener passed to the constructor is stored on the adapter.
 * onCreateViewHolder checks that each required child view exists before it builds the binding.
 */
package app.download;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import databinding.ItemsFileViewBinding;
import listeners.OnItemClickListener;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final ArrayList<File> files;
    public final OnItemClickListener listener;
    public LayoutInflater inflater;

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ItemsFileViewBinding binding;

        public FileViewHolder(ItemsFileViewBinding itemsFileViewBinding) {
            super(itemsFileViewBinding.root);
            this.binding = itemsFileViewBinding;
        }
    }

    public FileListAdapter(BaseActivity baseActivity, ArrayList<File> files, OnItemClickListener fileListener) {
        this.activity = baseActivity;
        this.files = files;
        this.listener = fileListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        final File file = files.get(position);
        // Any exception while setting the play icon or starting the Glide load is caught and
        // dropped, and the row keeps whatever state it reached.
        try {
            if (file.getName().endsWith(".mp4")) {
                fileViewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                fileViewHolder.binding.ivPlay.setVisibility(View.GONE);
            }
            fileViewHolder.binding.ivPlay.setOnClickListener(new FilePlayClickListener(this, file));
            RequestManager requestManager = Glide.with(activity);
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            // Glide receives the file's path string and loads it into the pc view.
            requestBuilder.load(file.getPath()).into(fileViewHolder.binding.pc);
        } catch (Exception unused) {
        }
        // This listener is attached outside the try, so a row whose thumbnail setup threw still
        // responds to taps.
        fileViewHolder.binding.rlMain.setOnClickListener(new FileItemClickListener(this, position, file));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.items_file_view, parent, false);
        // missingId advances with each successful lookup, so the exception names the first absent
        // view; with iv_play and pc present but rl_main absent, it names rl_main.
        int missingId = R.id.iv_play;
        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
        if (ivPlay != null) {
            missingId = R.id.pc;
            ImageView pc = (ImageView) ViewBindings.findChildViewById(view, R.id.pc);
            if (pc != null) {
                missingId = R.id.rl_main;
                RelativeLayout rlMain = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_main);
                if (rlMain != null) {
                    missingId = R.id.tv_fileName;
                    // tv_fileName must exist for the layout to be accepted, but the binding
                    // constructor does not receive it.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_fileName) != null) {
                        return new FileViewHolder(new ItemsFileViewBinding((CardView) view, ivPlay, pc, rlMain));
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        ArrayList<File> arrayList = files;
        // A null file list counts as 0 rows instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }
}
