package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.y;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragments.ContentFragment;
import app.ui.fragments.ImagesFragment;
import app.ui.fragments.VideosFragment;
import app.ui.fragments.VideosListFragment;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment;
import com.google.android.material.tabs.TabLayout;
import com.fenrinor.ads.helper.nativead.NativeAdHelper;

import databinding.ActivityWhatsappBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows status images and videos in two tabs. Up to API 29 the pages read the files themselves;
 * above it, media comes from a persisted document-tree grant.
 */
public class ACTVideoWhatsapp extends ViewBindingActivity {

    /**
     * LoadMediaTask fills this off the main thread, and onPostExecute passes this same list to
     * both the images page and the videos page.
     */
    public ArrayList<Uri> mediaUris;
    public ACTVideoWhatsapp() {
        this.mediaUris = new ArrayList<>();
    }

    @Override
    public final void setupViews() {
        AppUtils.init();
        int intValue = Build.VERSION.SDK_INT;
        if (intValue <= 29) {
            ViewPager viewPager = ((ActivityWhatsappBinding) binding).viewpager;
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(t());
            mediaPagerAdapter.addPage(new ImagesFragment(), getResources().getString(R.string.images));
            mediaPagerAdapter.addPage(new VideosFragment(), getResources().getString(R.string.videos));
            viewPager.setAdapter(mediaPagerAdapter);
            viewPager.setOffscreenPageLimit(1);
            ((ActivityWhatsappBinding) binding).tabs.setupWithViewPager(((ActivityWhatsappBinding) binding).viewpager);
            // Tabs exist only after setupWithViewPager, so this loop must follow it. Each tab
            // inflates its own view because a view can have only one parent.
            for (int i = 0; i < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i++) {
                TextView inflate = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, (ViewGroup) null);
                TabLayout.g_2 tab = ((ActivityWhatsappBinding) binding).tabs.h(i);
                tab.e = inflate;
                tab.a();
            }
            this.mediaUris = new ArrayList<>();
        } else {
            // Newer Android versions read the statuses through a persisted document-tree permission
            if (intValue >= 29) {
                // Any persisted grant is treated as the statuses folder, and doInBackground reads
                // only the first one. Starting the task only when the list is non-empty keeps that
                // get(0) from throwing.
                if (getContentResolver().getPersistedUriPermissions().size() > 0) {
                    new LoadMediaTask().execute(new String[0]);
                    ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
                } else {
                    ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i2 = 0; i2 < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i2++) {
                    TextView inflate2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, (ViewGroup) null);
                    TabLayout.g_2 tab2 = ((ActivityWhatsappBinding) binding).tabs.h(i2);
                    tab2.e = inflate2;
                    tab2.a();
                }
            }
            ((ActivityWhatsappBinding) binding).parmisionTV.setOnClickListener(this);
        }
        ((ActivityWhatsappBinding) binding).imBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ACTVideoWhatsapp.this.goBack();
            }
        });
    }


    /**
     * The layout is checked view by view, and missingId follows the check so the exception names
     * the first absent view. Only five views go into the binding; the rest are checked for
     * presence only.
     */
    @Override
    public final r1.a_2 createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_whatsapp, null, false);
        int missingId = R.id.LLOpenWhatsapp;
        if ((RelativeLayout) c0.b_2.c(R.id.LLOpenWhatsapp, root) != null) {
            missingId = R.id.RLTab;
            if ((RelativeLayout) c0.b_2.c(R.id.RLTab, root) != null) {
                missingId = R.id.TVTitle;
                if ((ImageView) c0.b_2.c(R.id.TVTitle, root) != null) {
                    missingId = R.id.ad;
                    if ((NativeAdHelper) c0.b_2.c(R.id.ad, root) != null) {
                        missingId = R.id.imBack;
                        ImageView imBack = (ImageView) c0.b_2.c(R.id.imBack, root);
                        if (imBack != null) {
                            missingId = R.id.parmisionTV;
                            TextView parmisionTV = (TextView) c0.b_2.c(R.id.parmisionTV, root);
                            if (parmisionTV != null) {
                                missingId = R.id.tabs;
                                TabLayout tabs = (TabLayout) c0.b_2.c(R.id.tabs, root);
                                if (tabs != null) {
                                    missingId = R.id.toolbar;
                                    if ((RelativeLayout) c0.b_2.c(R.id.toolbar, root) != null) {
                                        missingId = R.id.viewpager;
                                        ViewPager viewpager = (ViewPager) c0.b_2.c(R.id.viewpager, root);
                                        if (viewpager != null) {
                                            return new ActivityWhatsappBinding((RelativeLayout) root, imBack, parmisionTV, tabs, viewpager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // The message ends with the full resource name, e.g. "<package>:id/tabs".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        try {
            super.onActivityResult(i, i2, intent);
            // Request code 2001 comes from onClick, and -1 is RESULT_OK.
            if (i == 2001 && i2 == -1) {
                Uri data = intent.getData();
                // Only a picked tree whose URI contains ".Statuses" is kept. Any other pick is
                // dropped without notice, so the prompt stays visible.
                if (data.toString().contains(".Statuses")) {
                    // 3 is read (1) plus write (2) access. Persisting it lets setupViews find the
                    // grant on later launches.
                    getContentResolver().takePersistableUriPermission(data, 3);
                    // On API 29 the grant is stored, but nothing is loaded here.
                    if (Build.VERSION.SDK_INT > 29) {
                        new LoadMediaTask().execute(new String[0]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LLOpenWhatsapp) {
            AppUtils.openApp(this, "com.whatsapp");
        } else {
            try {
                // getPrimaryStorageVolume and createOpenDocumentTreeIntent need API 29.
                if (id == R.id.parmisionTV && Build.VERSION.SDK_INT >= 29) {
                    // Ask for access to the WhatsApp statuses folder, starting the picker inside it
                    Intent createOpenDocumentTreeIntent = ((StorageManager) getSystemService("storage")).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The default initial URI points at the volume root. Swapping "/root/" for
                    // "/document/" and appending the encoded path (%3A is ':' and %2F is '/')
                    // opens the picker at Android/media/com.whatsapp/WhatsApp/Media/.Statuses.
                    Uri uri = (Uri) createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
                    // The result comes back to onActivityResult with code 2001.
                    startActivityForResult(createOpenDocumentTreeIntent, 2001);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the direct children of the granted tree in the background, then rebuilds the pager on
     * the main thread.
     */
    public final class LoadMediaTask extends AsyncTask<String, String, String> {

        @Override
        public final void onProgressUpdate(String... strArr) {
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
        }

        /**
         * Runs on the main thread after doInBackground, so views can be touched here.
         */
        @Override
        public final void onPostExecute(String str) {
            ACTVideoWhatsapp activity = ACTVideoWhatsapp.this;
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(activity.t());
            mediaPagerAdapter.addPage(new ContentFragment(activity.mediaUris), activity.getResources().getString(R.string.images));
            mediaPagerAdapter.addPage(new VideosListFragment(activity.mediaUris), activity.getResources().getString(R.string.videos));
            ((ActivityWhatsappBinding) binding).viewpager.setAdapter(mediaPagerAdapter);
            ((ActivityWhatsappBinding) binding).viewpager.setOffscreenPageLimit(1);
            ((ActivityWhatsappBinding) binding).tabs.setupWithViewPager(((ActivityWhatsappBinding) binding).viewpager);
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
            // This must run after setupWithViewPager, as in setupViews.
            for (int i = 0; i < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i++) {
                TextView inflate = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab, (ViewGroup) null);
                TabLayout.g_2 tab = ((ActivityWhatsappBinding) binding).tabs.h(i);
                tab.e = inflate;
                tab.a();
            }
        }

        @Override
        public final String doInBackground(String... strArr) {
            ACTVideoWhatsapp activity = ACTVideoWhatsapp.this;
            List<UriPermission> persistedUriPermissions = activity.getContentResolver().getPersistedUriPermissions();
            // The grant list is never empty here, because both callers start the task only after
            // checking for or taking a grant.
            Uri uri = persistedUriPermissions.get(0).getUri();
            // Turns the tree URI into the root document URI, then into the URI of its children.
            // Only one level is listed; subfolders are not walked.
            Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            ContentResolver contentResolver = activity.getContentResolver();
            Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(buildDocumentUriUsingTree, DocumentsContract.getDocumentId(buildDocumentUriUsingTree));
            ArrayList arrayList = new ArrayList();
            Cursor cursor = null;
            try {
                // Only document_id is requested, and each id is rebuilt into a document URI under
                // the same tree.
                cursor = contentResolver.query(buildChildDocumentsUriUsingTree, new String[]{"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    arrayList.add(DocumentsContract.buildDocumentUriUsingTree(buildDocumentUriUsingTree, cursor.getString(0)));
                }
            } catch (Exception e) {
                e.toString();
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (RuntimeException th2) {
                        throw th2;
                    } catch (Exception e2) {
                    }
                }
                throw th;
            }
            // Closes the cursor on the normal path.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException th3) {
                    throw th3;
                } catch (Exception e3) {
                }
            }
            Uri[] uriArr = (Uri[]) arrayList.toArray(new Uri[arrayList.size()]);
            t0.a_2[] documentArr = new t0.a_2[uriArr.length];
            for (int i = 0; i < uriArr.length; i++) {
                documentArr[i] = new t0.c_2(activity, uriArr[i]);
            }
            // Keep only files, skipping folders and the .nomedia marker
            for (t0.a_2 document : documentArr) {
                t0.c_2 treeDocument = (t0.c_2) document;
                Uri uri2 = treeDocument.b;
                // Each check is a separate provider query per document.
                if (!"vnd.android.document/directory".equals(t0.b_2.a(treeDocument.a, uri2, "mime_type")) && !t0.b_2.a(treeDocument.a, uri2, "_display_name").equals(".nomedia")) {
                    activity.mediaUris.add(uri2);
                }
            }
            return null;
        }
    }

    /**
     * Keeps fragments and titles in parallel lists, so index i of each list belongs to the same
     * page. c returns the page count, l returns the fragment at i, and e returns the title at i.
     */
    public final class MediaPagerAdapter extends c0_2 {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public MediaPagerAdapter(y fragmentManager) {
            super(fragmentManager);
        }

        public final void addPage(ViewBindingFragment viewBindingFragment, String str) {
            this.fragments.add(viewBindingFragment);
            this.titles.add(str);
        }

        @Override
        public final int c() {
            return this.fragments.size();
        }

        @Override
        public final Fragment l(int i) {
            return (Fragment) this.fragments.get(i);
        }

        @Override
        public final CharSequence e(int i) {
            return (CharSequence) this.titles.get(i);
        }
    }
}
