package unnamed

abstract class JobNode : LinkedListNode(), Incomplete, DisposableHandle {
    lateinit var job: JobSupport

    override val isActive: Boolean get() = true

    override val list: NodeList? get() = null

    /**
     * Retries only when the compare-and-set loses a race; every other outcome returns.
     */
    override fun dispose() {
        while (true) {
            val state = job.state
            if (state is JobNode) {
                // Another node as the sole state means this one is no longer attached.
                if (state !== this) return
                // This node is the job's only state: reset the job to the empty state
                if (JobSupport.stateUpdater.compareAndSet(job, state, Lists.empty)) return
            } else {
                // Otherwise the node sits in the job's list and is unlinked from it
                if (state is Incomplete && state.list != null) remove()
                return
            }
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${StringUtils.hex(this)}[job@${StringUtils.hex(job)}]"
}
