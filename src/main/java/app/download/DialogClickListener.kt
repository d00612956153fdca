/*
 * Handles clicks for two dialogs, chosen by kind. A kind of 0 saves a status item from a
 * DownloadListAdapter, and any other value submits a rating from a RatingDialog. param1 and param2
 * are cast on each click to the types the chosen branch expects, so a mismatched pair throws
 * ClassCastException. The save branch either starts the adapter's SaveFileTask with the item URI,
 * or copies the file by path, renames it, asks the media scanner to index it and shows a toast.
 */
package app.download

import android.media.MediaScannerConnection
import android.os.Build
import android.view.View
import android.widget.Toast
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils
import app.intent.AppIntentHelper
import databinding.DialogRateBinding
import org.apache.commons.io.FileUtils
import ui.update.RatingDialog
import java.io.File
import java.io.IOException

class DialogClickListener(
    val kind: Int,
    val param1: Any,
    val param2: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // Save the selected status into the save directory
                val adapter = param1 as DownloadListAdapter
                val item = param2 as UriNamePair
                AppUtils.prepare()
                // Above API 29 the URI is handed to the adapter's SaveFileTask; below, the file is
                // copied by path.
                if (Build.VERSION.SDK_INT > 29) {
                    try {
                        // Only the URI string's ending is tested, so anything not ending in .mp4,
                        // such as .jpg, is saved under a .png name.
                        if (item.uri.toString().endsWith(".mp4")) {
                            // fileName is set on the adapter before the task starts; for example,
                            // a currentTimeMillis of 1000 gives status_1000.mp4.
                            adapter.fileName =
                                "status_" + System.currentTimeMillis() + ".mp4"
                            adapter.SaveFileTask()
                                .execute(item.uri.toString())
                        } else {
                            adapter.fileName =
                                "status_" + System.currentTimeMillis() + ".png"
                            adapter.SaveFileTask()
                                .execute(item.uri.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // On this path item.name holds a full file path, and sourceName is its last
                    // segment: /a/b/abc.mp4 gives abc.mp4.
                    val sourcePath = item.name
                    val sourceName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1)
                    val sourceFile = File(sourcePath)
                    val saveDirectory = adapter.saveDirectory
                    val saveDir = File(saveDirectory)
                    try {
                        // A failed copy is logged; nothing is renamed, scanned or shown.
                        FileUtils.copyFileToDirectory(sourceFile, saveDir)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }
                    // Drop the 12-character prefix from the copied file's name
                    val targetName = if (sourceName.length > 12) sourceName.substring(12) else sourceName
                    // This path is built by plain concatenation, so it names the renamed file only
                    // when saveDirectory ends with a separator.
                    val targetFile = File("$saveDirectory$targetName")
                    // The copy keeps sourceName; this renames it to the shortened name within the
                    // same directory, before the scan of the renamed file.
                    File(saveDirectory, sourceName).renameTo(File(saveDirectory, targetName))
                    val paths = arrayOf(targetFile.absolutePath)
                    val mimeTypes =
                        arrayOf(if (item.uri.toString().endsWith(".mp4")) "video/*" else "image/*")
                    MediaScannerConnection.scanFile(
                        adapter.activity,
                        paths,
                        mimeTypes,
                        MediaScanListener()
                    )
                    // The toast shows the saved_to string followed by the same concatenated path.
                    Toast.makeText(
                        adapter.activity,
                        adapter.activity.resources
                            .getString(R.string.saved_to) + saveDirectory + targetName,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> { // Submit the chosen rating
                val activity = (param2 as RatingDialog).activity
                // A rating of 0 means no stars were chosen, so the dialog stays open and a prompt
                // toast is shown instead.
                if ((param1 as DialogRateBinding).ratingBar.rating > 0.0f) {
                    // A rating of 4 or more calls AppIntentHelper.openPlayStore with this app's
                    // package name, and a lower rating gets a thank-you toast; either way the
                    // dialog is then dismissed.
                    if ((param1 as DialogRateBinding).ratingBar.rating >= 4.0f) {
                        AppIntentHelper.openPlayStore(
                            activity,
                            activity.packageName
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            "Thank you for your valuable Rating.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    (param2 as RatingDialog).dismiss()
                } else {
                    Toast.makeText(
                        activity,
                        "Please give us your valuable Rating.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
