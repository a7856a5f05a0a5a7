package app.proto;

public final class FirstMessageBuilder extends
        com.google.crypto.tink.shaded.protobuf.d0_2 implements
        com.google.crypto.tink.shaded.protobuf.b1_2 {
    // Starts from the message's default instance.
    public FirstMessageBuilder() {
        super(FirstMessage.getDefaultInstance());
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f0_2 c() {
        return this.E;
    }

    @Override
    public final Object clone() {
        return f_3();
    }
}
