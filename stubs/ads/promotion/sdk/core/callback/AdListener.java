// Stand-in for the maker's ad SDK: full-screen ad listener.
package ads.promotion.sdk.core.callback;

public interface AdListener {
    void onAdClosed();

    void onAdFailed();
}
