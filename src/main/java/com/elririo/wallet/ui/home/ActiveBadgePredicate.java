/*
 * Selects badges whose integer status is 0; IdentityObserver uses it to filter the parsed badge
 * list.
 */
package com.elririo.wallet.ui.home;

import com.elririo.wallet.model.Badge;

import java.util.function.Predicate;

public final class ActiveBadgePredicate implements Predicate {

    public ActiveBadgePredicate() {
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Badge) obj).getIntStatus() == 0;
    }
}
