// Stand-in for the maker's promotion SDK usage statistics: holds the executor it would upload on.
package promo.sdk.core.main.stats;

import java.util.concurrent.Executor;

public class Statistics {
    public final Executors executors = new Executors();

    public static class Executors {
        public final Executor io = Runnable::run;
    }
}
