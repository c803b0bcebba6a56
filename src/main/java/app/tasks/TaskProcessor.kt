package app.tasks

/**
 * Runs suspending tasks one after another, in the order they were added; a task added while the
 * processor runs is run in the same pass.
 */
class TaskProcessor {
    private val tasks = ArrayDeque<suspend () -> Unit>()

    fun add(task: suspend () -> Unit) {
        synchronized(tasks) { tasks.addLast(task) }
    }

    private fun next(): (suspend () -> Unit)? = synchronized(tasks) { tasks.removeFirstOrNull() }

    companion object {
        /** Runs the tasks of [owner] until none is left; [arg] is not used. */
        @JvmStatic
        suspend fun process(owner: TaskProcessor, @Suppress("UNUSED_PARAMETER") arg: Any?): Any? {
            while (true) {
                val task = owner.next() ?: break
                task()
            }
            return Unit
        }
    }
}
