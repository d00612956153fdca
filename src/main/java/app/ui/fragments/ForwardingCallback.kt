package app.ui.fragments

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.a.j0_2
import com.facebook.appevents.ml.ModelManager
import com.fenrinor.ads.helper.AdsApplication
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

/**
 * Each override casts delegate to its own expected type, so an instance only works for the
 * callback matching what it was built with.
 */
class ForwardingCallback(val delegate: Any) : SwipeRefreshLayout.OnRefreshListener,
    x4.h_2.a_2,
    com.applovin.exoplayer2.l.p.a_2<Any?>,
    Observer<Any?> {
    override fun a(file: File) {
        val slaves = delegate as List<ModelManager.a_2>

        // The file holds a little-endian header length, a JSON header mapping
        // each name to its shape, and then the float data of every tensor in
        // the sorted order of the names.
        var weights: HashMap<String, y4.a_2>? = null
        if (!h5.a_2.b(y4.g_2::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the file size, and the whole file is read into memory.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Fewer than 4 bytes, or a header longer than the file, leaves weights null. Then
                // nothing else in this method runs.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // Tensor data starts right after the JSON. For example, jsonLength 100 puts
                    // the first tensor at byte 104.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, kotlin.text.a_2.b))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Offsets are walked in sorted name order, so sorting must happen before
                        // any data is read.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, y4.a_2>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            // size is the product of the dimensions. Shape [3, 4] gives 12 floats,
                            // or 48 bytes; an empty shape gives 1.
                            var size = 1
                            for (dim in shape.indices) {
                                shape[dim] = shapeArray.getInt(dim)
                                size *= shape[dim]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // One tensor running past the end discards the whole map, not just
                            // that tensor.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = y4.a_2(shape)
                            buffer.asFloatBuffer().get(tensor.c, 0, size)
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
                h5.a_2.a(y4.g_2::class.java, e)
            }
        }

        // Names listed in rulesMap are replaced and all others are kept. If two names end up the
        // same, the one iterated later overwrites the other.
        var renamed: HashMap<String, y4.a_2>? = null
        if (weights != null) {
            val renamedWeights = HashMap<String, y4.a_2>()
            val rulesMap: Map<String, String>? =
                if (h5.a_2.b(y4.b_2::class.java))
                    null
                else {
                    try {
                        y4.b_2.m
                    } catch (th: Throwable) {
                        h5.a_2.a(y4.b_2::class.java, th)
                        null
                    }
                }
            var rulesOk = true
            val entryIterator: MutableIterator<MutableMap.MutableEntry<String, y4.a_2>> =
                weights.entries.iterator()

            while (true) {
                if (!entryIterator.hasNext()) {
                    break
                }

                val entry: MutableMap.MutableEntry<String, y4.a_2> = entryIterator.next()
                val entryKey: String = entry.key
                var newKey: String = entryKey
                if (rulesMap!!.containsKey(entryKey)) {
                    val renameKey: String? = rulesMap.get(entryKey)
                    // A listed name that maps to null discards the whole renamed map.
                    if (renameKey == null) {
                        rulesOk = false
                        break
                    }

                    newKey = renameKey
                }

                renamedWeights.put(newKey, entry.value)
            }

            if (rulesOk) {
                renamed = renamedWeights
            }
        }

        var rules: y4.b_2? = null
        if (renamed != null) {
            try {
                // If this constructor throws, rules stays null and no slave is processed.
                rules = y4.b_2(renamed)
            } catch (e: Exception) {
            }
        }

        if (rules != null) {
            for (slave in slaves) {
                val assetModelPath =
                    slave.a.toString() + '_' + slave.d + "_rule"
                val callback = j0_2(slave, rules)
                val modelFile: File = File(y4.g_2.a(), assetModelPath)
                val url = slave.c
                // A download only starts when a url exists and the file is absent. Otherwise the
                // callback gets the file directly, even if it does not exist.
                if (url != null && !modelFile.exists()) {
                    val handler = x4.h_2(url, modelFile, callback)
                    handler.execute()
                    continue
                }
                callback.a(modelFile)
            }
        }
    }

    override fun onChanged(value: Any?) {
        val function = delegate as ub.l_2<Any?, *>
        AdsApplication.DEFAULT_ZERO
        function.invoke(value)
    }

    override fun onRefresh() {
        val fragment = delegate as ContentFragment
        // Items are cleared before reloading, and the spinner is stopped as soon as loadItems
        // returns.
        fragment.items = ArrayList()
        fragment.loadItems()
        (fragment.binding as ContentBinding).swipeRefresh.setRefreshing(false)
    }

    override fun invoke(o: Any?) {
        com.applovin.exoplayer2.a.a_2.p(
            delegate as com.applovin.exoplayer2.a.b_2.a_2,
            o as com.applovin.exoplayer2.a.b_2
        )
    }
}
