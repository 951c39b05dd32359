package app.weather.city.executor;

/**
 * A named unbounded pool ({@link #threadPool}); {@link #executor} is the pool shared by the app.
 */
public class ExecutorHolder {
    public static final TaskExecutor executor = new TaskExecutor(0, "Executor");

    public final String name;
    public final TaskExecutor threadPool;

    public ExecutorHolder(int coreSize, String name) {
        this.name = name;
        this.threadPool = new TaskExecutor(coreSize, name);
    }

    public void execute(Runnable task) {
        threadPool.execute(task);
    }
}
