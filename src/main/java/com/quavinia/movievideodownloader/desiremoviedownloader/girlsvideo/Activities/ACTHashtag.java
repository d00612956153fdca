/*
 * A screen that picks one string from R.array.hashtags by the index in its intent, shows it, and
 * copies that same string to the clipboard on request.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import databinding.ActHashtagBinding;

/**
 * The hashtags of the category at "pos", with a button that copies them to the clipboard.
 */
public class ACTHashtag extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActHashtagBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ActHashtagBinding hashtag = (ActHashtagBinding) binding;
        // A missing "pos" extra yields 0, so an intent with no extras shows the first entry of the
        // array.
        int pos = getIntent().getIntExtra("pos", 0);
        String text = getResources().getStringArray(R.array.hashtags)[pos];
        hashtag.ivBack.setOnClickListener(v -> goBack());
        hashtag.tvHashtags.setText(text);
        // text is read once in setupViews and captured by the lambda, so the copy always matches
        // what tvHashtags shows.
        hashtag.btnCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The label "hashtags" only describes the clip; what gets pasted is the plain text.
            clipboard.setPrimaryClip(ClipData.newPlainText("hashtags", text));
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        });
    }
}
