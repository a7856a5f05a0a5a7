/*
 * Holds an event and its subscription waiting for delivery, linked to the next waiting post
 * through next, with a static pool of spare instances for reuse.
 */
package app.events;

import java.util.ArrayList;

/** Pooled holder for an event waiting to be delivered. */
public final class PendingPost {
        /**
         * Raw list shared across threads; obtain locks on the list itself while reading or
         * removing from it.
         */
        public static final ArrayList POOL = new ArrayList<>();

        public Object event;
        public Subscription subscription;
        public PendingPost next;

        public PendingPost(Object event, Subscription subscription) {
           this.event = event;
           this.subscription = subscription;
        }

        /**
         * Reuses the last pooled instance under the pool lock, overwriting both fields and
         * clearing next so no stale chain survives. With an empty pool a new instance is made
         * outside the lock.
         */
        public static PendingPost obtain(Object event, Subscription subscription) {
            ArrayList pool = PendingPost.POOL;

            synchronized(pool) {
                int size = pool.size();
                if(size > 0) {
                    PendingPost pendingPost = (PendingPost)pool.remove(size - 1);
                    pendingPost.event = (event);
                    pendingPost.subscription = (subscription);
                    pendingPost.next = null;
                    return pendingPost;
                }
            }

            return new PendingPost(event, subscription);
        }
    }
