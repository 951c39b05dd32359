/*
 * Runnable that passes its stored code to CityManager.setDataSource when run.
 */
package app.weather.city;

public class RefreshTask implements Runnable {
    public final int code;

    public RefreshTask(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        CityManager.setDataSource(this.code);
    }
}
