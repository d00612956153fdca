/*
 * Shows WhatsApp status images and videos in two tabs, building the tabs in one of two ways
 * depending on the SDK level. Up to API 29, setupViews fills the ViewPager with image and video
 * fragments directly. Above 29 it relies on a persisted document-tree grant. If a grant exists,
 * LoadMediaTask lists the granted folder in the background into mediaUris, and onPostExecute
 * builds the pager from that list. If none exists, the permission text is shown; tapping it opens
 * the system folder picker, and onActivityResult persists the chosen grant and starts the same
 * task.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.documentfile.provider.DocumentFile;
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

public class ACTVideoWhatsapp extends ViewBindingActivity {

    /**
     * Document URIs of the status files found by LoadMediaTask. doInBackground appends to this
     * list without clearing it, and onPostExecute passes this same list to both fragments.
     */
    public ArrayList<Uri> mediaUris;
    public ACTVideoWhatsapp() {
        this.mediaUris = new ArrayList<>();
    }

    @Override
    public final void setupViews() {
        AppUtils.prepare();
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 29 itself takes this branch, so the folder-grant path in the else branch is used
        // only above 29.
        if (sdkVersion <= 29) {
            ViewPager viewPager = ((ActivityWhatsappBinding) binding).viewpager;
            // The fragments on this path are built without any URI list.
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
            mediaPagerAdapter.addPage(new ImagesFragment(), getResources().getString(R.string.images));
            mediaPagerAdapter.addPage(new VideosFragment(), getResources().getString(R.string.videos));
            viewPager.setAdapter(mediaPagerAdapter);
            // With two pages, a limit of 1 keeps the other tab's fragment alive while one tab is
            // shown.
            viewPager.setOffscreenPageLimit(1);
            ((ActivityWhatsappBinding) binding).tabs.setupWithViewPager(((ActivityWhatsappBinding) binding).viewpager);
            // The loop runs after setupWithViewPager so that it covers the tabs that call created,
            // one per page. Each tab gets a freshly inflated custom view.
            for (int i = 0; i < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i++) {
                TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, (ViewGroup) null);
                TabLayout.Tab tab = ((ActivityWhatsappBinding) binding).tabs.getTabAt(i);
                tab.setCustomView(tabView);
            }
            // mediaUris is replaced with an empty list; nothing on this path fills it.
            this.mediaUris = new ArrayList<>();
        } else {
            // Newer Android versions read the statuses through a persisted document-tree permission
            if (sdkVersion >= 29) {
                // Any persisted grant counts here, but the task later reads only the first one.
                if (getContentResolver().getPersistedUriPermissions().size() > 0) {
                    // The task ignores its String parameters, so an empty array is passed.
                    new LoadMediaTask().execute(new String[0]);
                    ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
                } else {
                    ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i++) {
                    TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, (ViewGroup) null);
                    TabLayout.Tab tab = ((ActivityWhatsappBinding) binding).tabs.getTabAt(i);
                    tab.setCustomView(tabView);
                }
            }
            ((ActivityWhatsappBinding) binding).parmisionTV.setOnClickListener(this);
        }
        ((ActivityWhatsappBinding) binding).llOpenWhatsapp.setOnClickListener(this);
        ((ActivityWhatsappBinding) binding).imBack.setOnClickListener(new View.OnClickListener() {
            // The back arrow hands off to goBack on every SDK path.
            public void onClick(View view) {
                ACTVideoWhatsapp.this.goBack();
            }
        });
    }


    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_whatsapp, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the nested
        // ifs fall through with missingId naming that view. For example, if R.id.tabs were absent,
        // every check through parmisionTV would pass, missingId would be R.id.tabs, and the
        // message would end with that view's full resource name.
        int missingId = R.id.LLOpenWhatsapp;
        if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.LLOpenWhatsapp) != null) {
            missingId = R.id.RLTab;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.RLTab) != null) {
                missingId = R.id.TVTitle;
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.TVTitle) != null) {
                    missingId = R.id.ad;
                    if ((NativeAdHelper) ViewBindings.findChildViewById(root, R.id.ad) != null) {
                        missingId = R.id.imBack;
                        ImageView imBack = (ImageView) ViewBindings.findChildViewById(root, R.id.imBack);
                        if (imBack != null) {
                            missingId = R.id.parmisionTV;
                            TextView parmisionTV = (TextView) ViewBindings.findChildViewById(root, R.id.parmisionTV);
                            if (parmisionTV != null) {
                                missingId = R.id.tabs;
                                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabs);
                                if (tabs != null) {
                                    missingId = R.id.toolbar;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.toolbar) != null) {
                                        missingId = R.id.viewpager;
                                        ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(root, R.id.viewpager);
                                        if (viewpager != null) {
                                            // The binding keeps only the root, back arrow,
                                            // permission text, tabs and pager; the other views are
                                            // only checked for presence.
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
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Request code 2001 comes from onClick.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                // If the intent or its data is null, the exception is caught below and nothing is
                // persisted.
                Uri treeUri = intent.getData();
                // Only a picked tree whose URI contains ".Statuses" is kept. If the user picks any
                // other folder, no grant is stored, so the permission text stays visible.
                if (treeUri.toString().contains(".Statuses")) {
                    // Persisting read and write access lets setupViews find the
                    // grant on later launches.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // On API 29 the grant is still persisted, but the list is not loaded here,
                    // because setupViews uses the direct fragment path for 29.
                    if (Build.VERSION.SDK_INT > 29) {
                        new LoadMediaTask().execute(new String[0]);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in this method is only printed to the log, and the screen stays as it
            // was.
            e.printStackTrace();
        }
    }


    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    public void onClick(View view) {
        int id = view.getId();
        // The open-WhatsApp click is registered on every SDK path, but parmisionTV gets this
        // listener only above API 29.
        if (id == R.id.LLOpenWhatsapp) {
            AppUtils.openApp(this, "com.whatsapp");
        } else {
            try {
                if (id == R.id.parmisionTV && Build.VERSION.SDK_INT >= 29) {
                    // Ask for access to the WhatsApp statuses folder, starting the picker inside it
                    Intent createOpenDocumentTreeIntent = ((StorageManager) getSystemService("storage")).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The intent built by the storage volume carries the volume's root URI as its
                    // initial location.
                    Uri uri = (Uri) createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                    // Replacing "/root/" with "/document/" turns that root URI into a document
                    // URI. The appended percent-encoded path, where %3A and %2F stand for ':' and
                    // '/', points the picker at the statuses folder.
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
                    // Request code 2001 is the one onActivityResult checks.
                    startActivityForResult(createOpenDocumentTreeIntent, 2001);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the granted folder off the main thread, then builds the pager on the main thread.
     * AsyncTask runs onPostExecute after doInBackground has finished, so the pager reads mediaUris
     * only after every append.
     */
    public final class LoadMediaTask extends AsyncTask<String, String, String> {

        @Override
        public final void onProgressUpdate(String... values) {
        }

        @Override
        public final void onCancelled() {
            // Hides the permission text the same way onPostExecute does, but builds no pager.
            super.onCancelled();
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
        }

        @Override
        public final void onPostExecute(String result) {
            ACTVideoWhatsapp activity = ACTVideoWhatsapp.this;
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
            // A fresh adapter replaces whatever the pager held before.
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(activity.getSupportFragmentManager());
            // Both pages receive the same list, which holds every non-folder file except .nomedia
            // from the granted folder.
            mediaPagerAdapter.addPage(new ContentFragment(activity.mediaUris), activity.getResources().getString(R.string.images));
            mediaPagerAdapter.addPage(new VideosListFragment(activity.mediaUris), activity.getResources().getString(R.string.videos));
            ((ActivityWhatsappBinding) binding).viewpager.setAdapter(mediaPagerAdapter);
            ((ActivityWhatsappBinding) binding).viewpager.setOffscreenPageLimit(1);
            ((ActivityWhatsappBinding) binding).tabs.setupWithViewPager(((ActivityWhatsappBinding) binding).viewpager);
            ((ActivityWhatsappBinding) binding).parmisionTV.setVisibility(View.GONE);
            // The same custom-tab loop as in setupViews runs again, because setupWithViewPager
            // recreated the tabs for the new adapter.
            for (int i = 0; i < ((ActivityWhatsappBinding) binding).tabs.getTabCount(); i++) {
                TextView tabView = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab, (ViewGroup) null);
                TabLayout.Tab tab = ((ActivityWhatsappBinding) binding).tabs.getTabAt(i);
                tab.setCustomView(tabView);
            }
        }

        @Override
        public final String doInBackground(String... params) {
            ACTVideoWhatsapp activity = ACTVideoWhatsapp.this;
            List<UriPermission> persistedUriPermissions = activity.getContentResolver().getPersistedUriPermissions();
            // Index 0 exists because the task starts only when the grant list is non-empty or just
            // after a grant was persisted. With several grants, only the first is read.
            Uri uri = persistedUriPermissions.get(0).getUri();
            // A tree URI is not itself a document URI. Building one from the tree's document id
            // gives the root document of the granted folder.
            Uri treeDocumentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            ContentResolver contentResolver = activity.getContentResolver();
            // This URI asks the provider for the direct children of that root document; nested
            // folders are not walked.
            Uri childDocumentsUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeDocumentUri, DocumentsContract.getDocumentId(treeDocumentUri));
            ArrayList childUris = new ArrayList();
            Cursor cursor = null;
            try {
                // The query projects only the document id and passes no selection or sort, so the
                // order is whatever the provider returns.
                cursor = contentResolver.query(childDocumentsUri, new String[]{"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    // Each child id is turned back into a full document URI under the same tree,
                    // so the grant still covers it.
                    childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeDocumentUri, cursor.getString(0)));
                }
            } catch (Exception e) {
                // A failed query, including a null cursor hitting moveToNext, ends up here. The
                // list stays as filled so far, and the cursor is closed below.
                e.toString();
            } catch (Throwable t) {
                // Errors that are not Exceptions still close the cursor before being rethrown.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }
                }
                throw t;
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
            // The raw list is copied into a typed array so that each entry can be wrapped as a
            // DocumentFile.
            Uri[] childUriArray = (Uri[]) childUris.toArray(new Uri[childUris.size()]);
            DocumentFile[] documents = new DocumentFile[childUriArray.length];
            for (int i = 0; i < childUriArray.length; i++) {
                // fromSingleUri wraps one document, so isDirectory and getName below describe that
                // child alone.
                documents[i] = DocumentFile.fromSingleUri(activity, childUriArray[i]);
            }
            // Keep only files, skipping folders and the .nomedia marker
            for (DocumentFile document : documents) {
                Uri documentUri = document.getUri();
                if (!document.isDirectory() && !".nomedia".equals(document.getName())) {
                    // The URI is appended on the background thread; onPostExecute reads it only
                    // after this method returns.
                    activity.mediaUris.add(documentUri);
                }
            }
            // The result is unused; onPostExecute reads mediaUris instead.
            return null;
        }
    }

    /**
     * Keeps fragments and titles in parallel lists, so index i of each list belongs to the same
     * page. getCount returns the page count, getItem returns the fragment at i, and getPageTitle
     * returns the title at i.
     */
    public final class MediaPagerAdapter extends FragmentPagerAdapter {
        /**
         * The lists are raw, so getItem and getPageTitle cast each entry back on the way out.
         */
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public MediaPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Both callers add their pages before setAdapter, so the page count is fixed before the
         * ViewPager first asks for it.
         */
        public final void addPage(ViewBindingFragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return (CharSequence) this.titles.get(i);
        }
    }
}
