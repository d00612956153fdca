/*
 * Declares a class that takes a BaseActivity but stores nothing.
 */
package app.prefs

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity

class BaseActivityHolder(context: BaseActivity)
