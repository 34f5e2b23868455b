package topicsapi

/**
 * A request for the caller's topics: [adsSdkName] names the ads SDK that asks, and
 * [shouldRecordObservation] says whether this call counts as an observation of the caller.
 */
class TopicsRequest @JvmOverloads constructor(
    val adsSdkName: String = "",
    @get:JvmName("shouldRecordObservation") val shouldRecordObservation: Boolean = false,
)
