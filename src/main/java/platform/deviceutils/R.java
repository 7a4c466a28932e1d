package platform.deviceutils;

public final class R {
    private R() {
    }
}
