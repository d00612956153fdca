/*
 * Computes the color a surface shows at a given elevation by tinting it with overlay and accent
 * colors read once from the theme. The init block stores the theme attributes and display density
 * in final fields. compositeOverlayIfNeeded decides whether a background gets the overlay and
 * hands it to compositeOverlay, which takes the overlay strength from
 * calculateOverlayAlphaFraction.
 */
package app.elevation

import android.content.Context
import android.graphics.Color

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R

import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes

class ElevationOverlayProvider(context: Context) {

    @JvmField
    val enabled: Boolean
    @JvmField
    val overlayColor: Int
    @JvmField
    val accentColor: Int
    @JvmField
    val surfaceColor: Int
    @JvmField
    val displayDensity: Float

    init {
        // Theme lookups fall back to false and 0, so a theme without these attributes turns the
        // overlay off and skips the accent tint.
        val enabled = MaterialAttributes.resolveBoolean(context,
                R.attr.elevationOverlayEnabled, false)
        val overlayColor = MaterialColors.getColor(context,
                R.attr.elevationOverlayColor, 0)
        val accentColor = MaterialColors.getColor(context,
                R.attr.elevationOverlayAccentColor, 0)
        val surfaceColor = MaterialColors.getColor(context,
                R.attr.colorSurface, 0)
        val displayDensity = context.resources.displayMetrics.density

        this.enabled = enabled
        this.overlayColor = overlayColor
        this.accentColor = accentColor
        this.surfaceColor = surfaceColor
        this.displayDensity = displayDensity
    }

    
     /**
      * Works on an opaque copy of the surface color and puts its original alpha back at the end,
      * so a half-transparent surface (alpha 0x80) comes back with alpha 0x80.
      */
     fun compositeOverlay(elevation: Float, surfaceColor: Int): Int {
        val overlayAlphaFraction = calculateOverlayAlphaFraction(elevation)
        val backgroundAlpha = Color.alpha(surfaceColor)
        val opaqueSurfaceColor = ColorUtils.setAlphaComponent(surfaceColor, 255)

        // Composite the overlayColor on top of the surfaceColor using the provided fraction.
        var colorWithOverlay = MaterialColors.layer(opaqueSurfaceColor, overlayColor, overlayAlphaFraction)

        // Also apply a tint using the accent color when elevation is applied.
        if (accentColor != 0 && overlayAlphaFraction > 0) {
            val systemElevationOverlayColorWithOpacity =
                ColorUtils.setAlphaComponent(accentColor, OVERLAY_ACCENT_COLOR_ALPHA)
            colorWithOverlay = ColorUtils.compositeColors(systemElevationOverlayColorWithOpacity, colorWithOverlay)
        }
        return ColorUtils.setAlphaComponent(colorWithOverlay, backgroundAlpha)
    }

         fun compositeOverlayIfNeeded(elevation: Float, backgroundColor: Int): Int {
        // Only a background whose opaque form equals the theme surface color is tinted; any other
        // color, or a disabled overlay, is returned unchanged.
        return if (enabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
             compositeOverlay(elevation, backgroundColor)
        } else backgroundColor
    }

     private fun calculateOverlayAlphaFraction(elevation: Float): Float {
        // Elevation is divided by density first; for example, elevation 4 at density 2 gives
        // ln(1+2)*4.5+2 ≈ 6.94, a fraction of about 0.069, capped at 1.
        return if (displayDensity <= 0 || elevation <= 0) {
            0f
        } else
            Math.min((Math.log1p((elevation / displayDensity).toDouble()).toFloat() * 4.5f
                    + 2.0f) / 100f, 1f)
    }

    companion object {
        @JvmField
        val OVERLAY_ACCENT_COLOR_ALPHA: Int = Math.round(255 * 0.02).toInt()
    }
}
