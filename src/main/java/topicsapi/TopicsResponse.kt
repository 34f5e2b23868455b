package topicsapi

/** The topics the platform returned, each with the taxonomy and model versions it comes from. */
class TopicsResponse(val topics: List<Topic>) {
    class Topic(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
}
