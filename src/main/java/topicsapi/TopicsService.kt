package topicsapi

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.os.OutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Asks the platform's [TopicsManager] for topics. */
abstract class TopicsService(private val manager: TopicsManager?) {

    /** Builds the platform request; the AdServices extension level decides which fields it has. */
    abstract fun platformRequest(request: TopicsRequest): GetTopicsRequest

    @SuppressLint("NewApi")
    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            checkNotNull(manager) { "TopicsManager is unavailable" }.getTopics(platformRequest(request), Runnable::run,
                object : OutcomeReceiver<GetTopicsResponse, Exception> {
                    override fun onResult(result: GetTopicsResponse) = continuation.resume(result)
                    override fun onError(error: Exception) = continuation.resumeWithException(error)
                })
        }
        return TopicsResponse(response.topics.map {
            TopicsResponse.Topic(it.taxonomyVersion, it.modelVersion, it.topicId)
        })
    }
}

/** AdServices extension 4: the request carries the ads SDK name only. */
class TopicsServiceExt4(manager: TopicsManager?) : TopicsService(manager) {
    @SuppressLint("NewApi")
    override fun platformRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
}

/** AdServices extension 5 and up: the request also says whether to record the observation. */
class TopicsServiceExt5(manager: TopicsManager?) : TopicsService(manager) {
    @SuppressLint("NewApi")
    override fun platformRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation).build()
}
