package androidx.fragment.app;

/** A fragment operation whose transition has completed (only logged). */
public class FragmentOperation {
}
