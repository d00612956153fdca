/*
 * Shows a list of UriNamePair entries as thumbnail rows and can copy the content behind a given
 * URI into the app's download folder. onCreateViewHolder inflates one MediaItemBinding per row.
 * onBindViewHolder fills it: a play icon for .mp4 URIs, a Glide thumbnail, and two click listeners
 * that each receive the adapter and the row's pair. The inner SaveFileTask reads the adapter's
 * activity and fileName fields. It copies the stream on a background thread, then shows a
 * completion message and asks for a media scan on the main thread.
 */
package app.download;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import databinding.MediaItemBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DownloadListAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the content resolver for SaveFileTask, the Glide context and the activity that
     * VideoItemClickListener opens screens from.
     */
    public final BaseActivity activity;
    /**
     * Read by position in onBindViewHolder; a null list makes getItemCount report 0 rows.
     */
    public final ArrayList<UriNamePair> items;
    /**
     * Built once at construction, so a later change to AppUtils.downloadPath does not reach it;
     * SaveFileTask builds its own path from downloadPath when it runs.
     */
    public final String saveDirectory;
    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    public LayoutInflater inflater;
    /**
     * Name of the file that SaveFileTask writes and scans; it starts empty and must hold the
     * wanted name before the task is executed.
     */
    public String fileName;
    public ProgressDialog progressDialog;

    public final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;

        public DownloadViewHolder(MediaItemBinding mediaItemBinding) {
            super(mediaItemBinding.root);
            this.binding = mediaItemBinding;
        }
    }

    /**
     * Copies the content at the URI in params[0] to downloadPath/fileName, then on success shows a
     * completion message and asks the media scanner to index the file.
     */
    public final class SaveFileTask extends AsyncTask<String, Void, String> {
        /**
         * Zero constant that ScanCompletedListener reads.
         */
        public static final int NONE = 0;

        @Override
        public final String doInBackground(String... params) {
            try (InputStream inputStream = activity.getContentResolver().openInputStream(Uri.parse(params[0]))) {
                // The target path is downloadPath, a separator, then fileName, read from the
                // adapter at run time; FileOutputStream truncates any file already at that path.
                File file = new File(AppUtils.downloadPath + File.separator + fileName);
                // ownerOnly false asks for write permission for all users, not only the owner; the
                // boolean result is not checked.
                file.setWritable(true, false);
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; for a
                    // 2500-byte source the writes are 1024, 1024 and then 452 bytes.
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read > 0) {
                            outputStream.write(buffer, 0, read);
                        } else {
                            outputStream.close();
                            inputStream.close();
                            // The absolute path is handed to onPostExecute, which runs on the main
                            // thread.
                            return file.getAbsolutePath();
                        }
                    }
                }
            } catch (IOException e) {
                // Opening, reading and writing failures all end here, and a partly written file
                // can remain on disk when the failure comes after the output stream was opened.
                System.out.println("error in creating a file");
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(String path) {
            // doInBackground returns the saved path, or null on IOException; a failed copy shows
            // no message.
            if (path == null) return;
            BaseActivity activity = DownloadListAdapter.this.activity;
            // The message text comes from the download_complete string resource.
            AppUtils.showMessage(activity,activity.getResources().getString(R.string.download_complete));
            try {
                // The scanned path is rebuilt from fileName rather than taken from the path
                // argument, so it names the copied file only while fileName is unchanged since
                // doInBackground; a null MIME array lets the scanner infer the type from the
                // extension.
                MediaScannerConnection.scanFile(activity,new String[]{new File(AppUtils.downloadPath + File.separator + fileName).getAbsolutePath()},null,new ScanCompletedListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }

    /**
     * fileName and saveDirectory are set first; initProgressDialog runs last because it builds the
     * dialog with activity as its context.
     */
    public DownloadListAdapter(BaseActivity baseActivity, ArrayList<UriNamePair> items) {
        this.fileName = "";
        this.saveDirectory = AppUtils.downloadPath + File.separator;
        this.activity = baseActivity;
        this.items = items;
        initProgressDialog();
    }

    /**
     * Does the same setup as the two-argument constructor; the elements of the raw list are read
     * as UriNamePair when rows are bound.
     */
    public DownloadListAdapter(BaseActivity baseActivity, ArrayList items, int i) {
        this.fileName = "";
        this.saveDirectory = AppUtils.downloadPath + File.separator;
        this.activity = baseActivity;
        this.items = items;
        initProgressDialog();
    }

    /**
     * Prepares an indeterminate spinner titled "Saving" that a touch outside it cannot dismiss.
     */
    public final void initProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        this.progressDialog = progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setTitle("Saving");
        this.progressDialog.setMessage("Saving. Please wait...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only DownloadViewHolder instances.
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
        final UriNamePair uriNamePair = this.items.get(position);
        if (uriNamePair.uri.toString().endsWith(".mp4")) {
            downloadViewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
        } else {
            downloadViewHolder.binding.ivPlay.setVisibility(View.GONE);
        }
        // From API 29 (Android 10) Glide loads the thumbnail from the pair's URI; on older
        // versions it receives the pair's name string instead.
        if (Build.VERSION.SDK_INT >= 29) {
            BaseActivity baseActivity = this.activity;
            RequestManager requestManager = Glide.with(baseActivity);
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            Uri uri = uriNamePair.uri;
            // resource URIs also get the theme and signature options applied
            requestBuilder.load(uri)
                    .into(downloadViewHolder.binding.thumbnail);
        } else {
            BaseActivity baseActivity = this.activity;
            RequestManager requestManager = Glide.with(baseActivity);
            requestManager.asDrawable()
                    .load(uriNamePair.name).into(downloadViewHolder.binding.thumbnail);
        }
        // Both listeners capture the pair itself, not the position, so a tap acts on the item
        // bound here even if positions shift later.
        downloadViewHolder.binding.container.setOnClickListener(new DialogClickListener(0,this,uriNamePair));
        downloadViewHolder.binding.ivPlay.setOnClickListener(new VideoItemClickListener(this,uriNamePair));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new DownloadViewHolder(MediaItemBinding.inflate(inflater, parent));
    }

    @Override
    public final int getItemCount() {
        ArrayList<UriNamePair> arrayList = items;
        return arrayList == null ? 0 : arrayList.size();
    }
}
