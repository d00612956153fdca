/*
 * Shows one of forty Lottie animations, chosen by the "pos" intent extra, next to a round image
 * the user picks from the gallery, and saves the combined capture area as a PNG. setupViews reads
 * the extra and wires the back, save and select buttons. The save button calls saveDpImage
 * directly, or asks for storage permission first and continues in onRequestPermissionsResult. The
 * select button starts a gallery pick whose result comes back to onActivityResult. Every method
 * here casts the inherited binding to ActDpAnimDetailsBinding, so it must be the object that
 * createBinding builds.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBindings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.fenrinor.ads.helper.nativead.NativeAdHelper;

import databinding.ActDpAnimDetailsBinding;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for building an animated profile picture. The view lookups live in createBinding; the
 * rest of the class only reads those bound views.
 */
public class ACTDpAnimDetails extends ViewBindingActivity {
    /**
     * Request code for the gallery pick. onActivityResult compares against it, so it keeps the
     * pick result apart from other results that reach this activity.
     */
    public final int PICK_IMAGE_REQUEST_CODE = 200;
    /**
     * Used when the launching intent has no "pos" extra, which selects the first animation
     * (fram1).
     */
    public static final int DEFAULT_INDEX=0;
    @Override
    public final void setupViews() {
        // Index n selects resource fram(n+1): 0 gives fram1, 5 gives fram6, 39 gives fram40. Any
        // value outside 0 to 39 matches no branch, so no animation is set or started.
        int index = getIntent().getIntExtra("pos",DEFAULT_INDEX);
        // The checks are independent ifs, but only one can match because they all test the same
        // single index.
        if(index==0){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram1);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        // The index==2 check that follows on the same line as this block's closing brace is still
        // its own separate test.
        if(index==1){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram2);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        } if(index==2){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram3);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==3){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram4);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==4){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram5);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==5){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram6);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==6){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram7);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==7){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram8);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==8){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram9);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==9){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram10);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==10){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram11);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==11){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram12);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==12){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram13);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==13){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram14);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==14){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram15);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==15){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram16);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==16){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram17);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==17){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram18);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==18){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram19);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==19){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram20);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==20){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram21);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==21){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram22);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==22){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram23);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==23){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram24);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }

        if(index==24){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram25);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }

        if(index==25){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram26);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==26){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram27);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==27){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram28);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==28){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram29);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==29){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram30);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==30){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram31);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==31){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram32);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==32){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram33);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==33){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram34);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==34){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram35);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==35){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram36);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==36){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram37);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==37){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram38);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        if(index==38){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram39);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        // Index 39 is the last value mapped. Adding an animation needs another branch here and a
        // matching raw resource.
        if(index==39){
            ((ActDpAnimDetailsBinding) binding).lavAnim.setAnimation(R.raw.fram40);
            ((ActDpAnimDetailsBinding) binding).lavAnim.playAnimation();
        }
        ((ActDpAnimDetailsBinding) binding).ivBack.setOnClickListener(v->goBack());
        ((ActDpAnimDetailsBinding) binding).btnSavePhoto.setOnClickListener(v -> {

            // From API 30 Pictures/ is writable without the permission. Below, saving goes ahead only
            // if it is held; otherwise the request is made with code 1, which must match the check in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission results arrive later through onRequestPermissionsResult. On this path
                // the save happens there, not here.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                // Reached on API 30 and above, or below it once the permission is already held.
                saveDpImage();
            }
        });

        ((ActDpAnimDetailsBinding) binding).btnSelectPhoto.setOnClickListener(v -> {
            // ACTION_PICK on the external images URI opens a gallery chooser. The chosen item
            // comes back as a content URI in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result is delivered to onActivityResult with code 200 (PICK_IMAGE_REQUEST_CODE).
            startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
        });
    }

    // Renders the capture layout into a PNG in the public Pictures directory.
    public final void saveDpImage() {
        // Captures the iv_capture layout bound in createBinding, with whatever image and animation
        // frame it is drawing at that moment.
        View captureView = ((ActDpAnimDetailsBinding) binding).ivCapture;
        float density = getResources().getDisplayMetrics().density;
        // The bitmap is the view's size multiplied by screen density, and the canvas is scaled by
        // the same factor so the drawing fills it. Example: a 300x300 view at density 2 gives a
        // 600x600 bitmap. createBitmap throws if either size is zero, as it is before layout, and
        // nothing here catches that.
        Bitmap bitmap = Bitmap.createBitmap((int) (captureView.getWidth() * density),
                (int) (captureView.getHeight() * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(density, density);
        captureView.draw(canvas);
        // The name changes only once per second. Two saves within the same second get the same
        // name, and FileOutputStream replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = getResources().getString(R.string.app_name)
                + timeStamp + ".png";
        // mkdirs returns false when the directory already exists, so its result is ignored. If the
        // directory truly cannot be made, opening the stream fails and the catch below reports it.
        File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        outputDir.mkdirs();
        File outputFile = new File(outputDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // Closing before the scan means the whole file is on disk when the scanner reads it.
            // The try-with-resources close that follows does nothing on a stream that is already
            // closed.
            fos.close();
            // Asks the media scanner to index the new file so gallery apps can list it. The null
            // MIME type and null callback leave the type to be inferred and ignore completion.
            MediaScannerConnection.scanFile(this, new String[]{outputFile.getAbsolutePath()},
                    null, null);
            Toast.makeText(this,"DP Generated successfully",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Covers failures both in opening the output file and in writing or closing it.
            Toast.makeText(this, "Cannot save image.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call passes the result to the base classes before the pick result is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the pick request, and only when the user chose an image. A cancelled pick
        // returns a result code other than RESULT_OK and is ignored.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The content URI is handed straight to the circular image view, which decodes it
            // itself.
            Uri imageUri = data.getData();
            ((ActDpAnimDetailsBinding) binding).ivImage.setImageURI(imageUri);
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the request made by the save button in setupViews.
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveDpImage();
            } else {
                // A denial only shows a message. Pressing save again on a device below API 30 asks
                // for the permission again.
                Toast.makeText(this, "Permission denied. Cannot save image.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Inflates the layout and binds its views, failing on the first missing one.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent. Its root is later cast to ConstraintLayout, so the layout's top
        // element must be one.
        View view = getLayoutInflater().inflate(R.layout.act_dp_anim_details, null, false);
        // missingId always holds the ID currently being looked up. When a lookup fails, the error
        // below names that view.
        int missingId = R.id.ad;
        // The ad and toolbar views must be present, but they are only checked and are not passed
        // to the binding.
        if ((NativeAdHelper) ViewBindings.findChildViewById(view, R.id.ad) != null) {
            missingId = R.id.btn_save_photo;
            Button saveButton = ViewBindings.findChildViewById(view, R.id.btn_save_photo);
            if (saveButton != null) {
                missingId = R.id.btn_select_photo;
                Button selectButton = ViewBindings.findChildViewById(view, R.id.btn_select_photo);
                if (selectButton != null) {
                    missingId = R.id.ivBack;
                    ImageView backView = ViewBindings.findChildViewById(view, R.id.ivBack);
                    if (backView != null) {
                        missingId = R.id.iv_capture;
                        ConstraintLayout captureLayout = ViewBindings.findChildViewById(view, R.id.iv_capture);
                        if (captureLayout != null) {
                            missingId = R.id.iv_image;
                            CircleImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_image);
                            if (imageView != null) {
                                missingId = R.id.lav_anim;
                                LottieAnimationView animView = ViewBindings.findChildViewById(view, R.id.lav_anim);
                                if (animView != null) {
                                    missingId = R.id.toolbar;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        // The constructor arguments come in the binding's field
                                        // order: root, save button, select button, back icon,
                                        // capture layout, image, animation.
                                        return new ActDpAnimDetailsBinding((ConstraintLayout) view, saveButton,
                                                selectButton, backView, captureLayout, imageView, animView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its full resource name so the exception message points to the
        // missing view in the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BaseActivity getBaseActivity() {
        // Returns this activity as the BaseActivity that the base classes ask for.
        return this;
    }
}
