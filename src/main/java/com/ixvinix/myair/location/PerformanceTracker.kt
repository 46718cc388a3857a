package com.ixvinix.myair.location

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace

/**
 * Firebase Performance for the REST calls: a network metric per request and a trace named after
 * the API, both started together and stopped with the response code and size when known.
 */
object PerformanceTracker {
    fun startNetworkMetric(url: String, method: String): HttpMetric =
        FirebasePerformance.getInstance().newHttpMetric(url, method).apply { start() }

    fun startTrace(name: String, method: String): Trace =
        FirebasePerformance.getInstance().newTrace(name).apply {
            putAttribute("method", method)
            start()
        }

    fun stopNetworkMetric(metric: HttpMetric?, statusCode: Int?, responseSize: Long?) {
        metric ?: return
        statusCode?.let { metric.setHttpResponseCode(it) }
        responseSize?.let { metric.setResponsePayloadSize(it) }
        metric.stop()
    }

    fun stopTrace(trace: Trace?, statusCode: Int?, responseSize: Long?) {
        trace ?: return
        statusCode?.let { trace.putAttribute("statusCode", it.toString()) }
        responseSize?.let { trace.putAttribute("responseSize", it.toString()) }
        trace.stop()
    }
}
