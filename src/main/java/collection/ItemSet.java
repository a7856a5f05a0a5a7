package collection;

import java.util.HashSet;

/** A set of a sign-in client's scopes. */
public class ItemSet extends HashSet<Object> {
}
