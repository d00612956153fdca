/*
 * Adapts one delegate object to three callback interfaces, casting it to the type each one needs.
 * A finished file download expects a list of model task handlers. A LiveData change expects a
 * one-argument function, and pull-to-refresh expects a ContentFragment. On download, the file is
 * first parsed as a set of float tensors. Only if that parse succeeds and Model.build accepts the
 * same file does each handler get the built model and its rule file, which is downloaded first
 * when missing. A delegate that is not of the type the invoked callback expects fails at its cast.
 */
package app.ui.fragments

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import databinding.ContentBinding

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

import org.json.JSONObject

class ForwardingCallback(val delegate: Any) : SwipeRefreshLayout.OnRefreshListener,
    FileDownloadTask.Callback,
    Observer<Any?> {
    /**
     * Works in three gated stages: parse the tensors, build the model, then hand it to each
     * handler. Any failed stage stops everything after it.
     */
    override fun onComplete(file: File) {
        val slaves = delegate as List<ModelManager.TaskHandler>

        // The file holds a little-endian header length, a JSON header mapping
        // each name to its shape, and then the float data of every tensor in
        // the sorted order of the names.
        var weights: HashMap<String, MTensor>? = null
        // When CrashShieldHandler has flagged Utils as crashing, parsing is skipped, weights stays
        // null and nothing else runs.
        if (!CrashShieldHandler.isObjectCrashing(Utils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                // The buffer is sized to what available() reports, and readFully then fills
                // exactly that many bytes.
                val bytes = ByteArray(available)
                try {
                    dataStream.readFully(bytes)
                } finally {
                    dataStream.close()
                }
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // Worked example: if the first four bytes read as 16, the JSON spans bytes 4
                    // to 19, and tensor data starts at offset 20.
                    val jsonLength = header.int
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Sorting makes the read order match the sorted order in which the data
                        // was laid out.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, MTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            // Size is the product of the dimensions: shape [2, 3] gives 6 floats,
                            // that is 24 bytes.
                            var size = 1
                            for (dim in shape.indices) {
                                shape[dim] = shapeArray.getInt(dim)
                                size *= shape[dim]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A tensor running past the end discards the whole set, not just this
                            // entry.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = MTensor(shape)
                            buffer.asFloatBuffer().get(tensor.data, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Exceptions are dropped by the clause above with weights left null; only other
                // Throwables are reported to the handler.
                CrashShieldHandler.handleThrowable(e, Utils::class.java)
            }
        }

        // Renaming the weights by the library's own table and building the model are private to
        // Model: Model.build reads the file again and does both (null when the file is not valid).
        var rules: Model? = null
        // The parsed tensors serve only as a check here; Model.build works from the file itself.
        if (weights != null) {
            try {
                // If this throws, rules stays null and no slave is processed.
                rules = Model.build(file)
            } catch (e: Exception) {
            }
        }

        if (rules != null) {
            for (slave in slaves) {
                // For example, use case "app" with version 2 gives "app_2_rule".
                val ruleFilePath =
                    slave.useCase + '_' + slave.versionId + "_rule"
                // The slave gets the model and its rule file; its onPostExecute is private to
                // TaskHandler and is not run here.
                val callback = FileDownloadTask.Callback { ruleFile -> slave.model = rules; slave.ruleFile = ruleFile }
                val destFile: File = File(Utils.getMlDir(), ruleFilePath)
                val url = slave.ruleUri
                // A download starts only when a URL exists and the file is absent. Otherwise the
                // callback runs at once with destFile, even if that file does not exist.
                if (url != null && !destFile.exists()) {
                    val task = FileDownloadTask(url, destFile, callback)
                    task.execute()
                    // Skips the direct call so the callback runs once, from the task, when the
                    // download ends.
                    continue
                }
                callback.onComplete(destFile)
            }
        }
    }

    override fun onChanged(value: Any?) {
        // Forwards each observed value to the delegate function; its result is ignored.
        val function = delegate as Function1<Any?, *>
        function.invoke(value)
    }

    /**
     * Clears the list before reloading so old items are not kept. The spinner is turned off as
     * soon as loadItems returns.
     */
    override fun onRefresh() {
        val fragment = delegate as ContentFragment
        fragment.items = ArrayList()
        fragment.loadItems()
        (fragment.binding as ContentBinding).swipeRefresh.setRefreshing(false)
    }
}
