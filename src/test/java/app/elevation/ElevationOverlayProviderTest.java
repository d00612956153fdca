/*
 * Builds ElevationOverlayProvider on the MaterialComponents theme and checks its overlay rule. At
 * zero elevation the surface color comes back as given. At 8dp it is opaque and lighter in red and
 * green. A color other than the theme surface is returned unchanged.
 */
package app.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Material elevation overlay copy lightens the theme's surface color in a dark theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElevationOverlayProviderTest {

    @Test
    public void darkSurfaceGetsLighterWithElevation() {
        Application app = RuntimeEnvironment.getApplication();
        ElevationOverlayProvider provider = new ElevationOverlayProvider(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents));

        assertTrue(provider.enabled);
        int surface = provider.surfaceColor;
        assertEquals(surface, provider.compositeOverlayIfNeeded(0f, surface));

        // Scaling by displayDensity expresses 8dp in pixels, so the check uses the same dp on any
        // screen density.
        float elevation = 8 * provider.displayDensity;
        int raised = provider.compositeOverlayIfNeeded(elevation, surface);
        // Alpha 255 shows the overlay was blended into an opaque result rather than left
        // translucent.
        assertEquals(255, Color.alpha(raised));
        assertTrue(Color.red(raised) > Color.red(surface));
        assertTrue(Color.green(raised) > Color.green(surface));
        // a background that is not the theme surface is left as it is
        assertEquals(Color.BLUE, provider.compositeOverlayIfNeeded(elevation, Color.BLUE));
    }
}
