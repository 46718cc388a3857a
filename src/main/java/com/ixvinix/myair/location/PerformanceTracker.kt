package com.ixvinix.myair.location

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace
import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import com.ixvinix.myair.ui.util2.DefaultImageFileFactory
import com.ixvinix.myair.ui.util2.ImageWriter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Firebase Performance for the REST calls: a network metric per request and a trace named after
 * the API, both started together and stopped with the response code and size when known.
 */
object PerformanceTracker {
    /**
     * The metric is already running when returned, so every start needs a matching
     * stopNetworkMetric.
     */
    fun startNetworkMetric(url: String, method: String): HttpMetric =
        FirebasePerformance.getInstance().newHttpMetric(url, method).apply { start() }

    fun startTrace(name: String, method: String): Trace =
        FirebasePerformance.getInstance().newTrace(name).apply {
            putAttribute("method", method)
            start()
        }

    /**
     * A null metric is ignored. A null code or size leaves that field unset, and the metric is
     * still stopped.
     */
    fun stopNetworkMetric(metric: HttpMetric?, statusCode: Int?, responseSize: Long?) {
        metric ?: return
        statusCode?.let { metric.setHttpResponseCode(it) }
        responseSize?.let { metric.setResponsePayloadSize(it) }
        metric.stop()
    }

    fun stopTrace(trace: Trace?, statusCode: Int?, responseSize: Long?) {
        trace ?: return
        // Trace attributes take only strings, so the code and size are stored as text.
        statusCode?.let { trace.putAttribute("statusCode", it.toString()) }
        responseSize?.let { trace.putAttribute("responseSize", it.toString()) }
        trace.stop()
    }

    /** The map layers call the tracker as `PerformanceTracker.instance`. */
    val instance: PerformanceTracker get() = this

    /**
     * Downloads a Firebase Storage file into the app's private file of that name and folder (the
     * one `ImageWriter.createPrivateFile` names, where the callers look first), traced as
     * "download". A failed download throws.
     */
    suspend fun downloadFile(
        context: Context,
        reference: StorageReference,
        fileExtension: ImageWriter.ImageExtension,
        fileName: String,
        folderName: String
    ): File = withContext(Dispatchers.IO) {
        // The file is created before the trace starts, so a failure in creating it produces no
        // trace.
        val file = DefaultImageFileFactory().createPrivateFile(context, fileExtension, fileName, folderName)
        val trace = startTrace("download", "GET")
        try {
            // Tasks.await blocks, and it may not run on the main thread, which is why this runs on
            // Dispatchers.IO.
            Tasks.await(reference.getFile(file))
        } catch (e: Exception) {
            // Deletes the file so callers that look at this path first find no partial file. The
            // trace stops without code or size, and the error is rethrown.
            file.delete()
            stopTrace(trace, null, null)
            throw e
        }
        // On success the recorded size is the downloaded file's length in bytes.
        stopTrace(trace, null, file.length())
        file
    }
}
