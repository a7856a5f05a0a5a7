/*
 * Pairs a subscriber object with one of its handler methods; equality needs the identical
 * subscriber and an equal method.
 */
package app.events;

import app.wallet.pay.WalletController;

public final class Subscription {
       public final Object subscriber;
       public final SubscriberMethod subscriberMethod;
       public Subscription(WalletController subscriber,
                           SubscriberMethod subscriberMethod) {
           this.subscriber = subscriber;
           this.subscriberMethod = subscriberMethod;
       }

       @Override
       public boolean equals(Object other) {
           if(other instanceof Subscription) {
               return this.subscriber == ((Subscription)other).subscriber && this.subscriberMethod.equals(((Subscription)other).subscriberMethod);
           }
           return false;
       }

       /**
        * Reads methodString directly, so ensureMethodString must already have run for this method,
        * for example through an equals call.
        */
       @Override
       public int hashCode() {
           return this.subscriber.hashCode() + this.subscriberMethod.methodString.hashCode();
       }
    }
