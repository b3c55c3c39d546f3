package unnamed

/** Hears how a piece of work ended: its result, or its failure (with what the work reports, if anything). */
interface ResultCallback4<S, F> {
    fun onSuccess(result: S)
    fun onFailure(error: F?)
}
