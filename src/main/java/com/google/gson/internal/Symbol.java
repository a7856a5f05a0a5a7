package com.google.gson.internal;

/** A named marker value of the coroutine job states that ReaderUtil keeps (R8 merged its class here). */
public final class Symbol {
    public final String symbol;
    public final int kind;

    public Symbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        // The angle brackets set a marker apart from a plain string, for example symbol X prints
        // as <X>.
        return "<" + symbol + ">";
    }
}
