package location.internal

/** A view of length elements of parent from offset on; no element is copied. */
class ImmutableSubList(private val parent: ImmutableStringList, private val offset: Int, private val length: Int) :
    ImmutableStringList() {

    override val size: Int
        get() = length

    override fun get(index: Int): String {
        // Checked against length rather than the parent's size, so a view never reads past its own
        // end.
        kotlinx.coroutines.IndexChecks.checkElementIndex(index, length)
        // Index 0 maps to parent[offset]; e.g. offset 3 and length 2 cover parent[3] and
        // parent[4].
        return parent[index + offset]
    }

    override fun isPartialView(): Boolean = true
}
