/*
 * A host screen: setupViews puts a HomeFragment into mainContainer and makes the activity the
 * listener for three nav views, and onClick swaps in a new fragment for the view tapped.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.SettingsFragment;
import app.ui.fragments.SubscriptionFragment;
import databinding.ActivityVideoMainBinding;

/**
 * Main screen: a fragment container and a bottom bar switching between Home, Subscription and
 * Settings. Home shows first on every create.
 */
public class ACTVideoMain extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityVideoMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ActivityVideoMainBinding mainBinding = (ActivityVideoMainBinding) binding;
        replaceFragment(mainBinding.mainContainer, new HomeFragment());
        // The activity itself is the listener, so all three taps arrive in onClick below.
        mainBinding.navHome.setOnClickListener(this);
        mainBinding.navSubscription.setOnClickListener(this);
        mainBinding.navSettings.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Branches compare view references against the binding's fields, and a click from any
        // other view falls through with no effect.
        ActivityVideoMainBinding mainBinding = (ActivityVideoMainBinding) binding;
        if (v == mainBinding.navHome) {
            // A new instance on each tap, so the replaced fragment's state is lost; tapping Home
            // while Home is shown rebuilds it.
            replaceFragment(mainBinding.mainContainer, new HomeFragment());
        } else if (v == mainBinding.navSubscription) {
            replaceFragment(mainBinding.mainContainer, new SubscriptionFragment());
        } else if (v == mainBinding.navSettings) {
            replaceFragment(mainBinding.mainContainer, new SettingsFragment());
        }
    }
}
