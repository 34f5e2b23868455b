package jalrovik

/** Time (ms) of the last accepted run of a throttled job. */
class ThrottleState(var lastTime: Long = 0L)
