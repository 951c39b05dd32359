/*
 * Carries one weather alert's id, title, summary, colour and its issue, start and end times.
 */
package app.weather.model;

/**
 * One weather alert.
 */
public class AlertData {
    public String alertId;
    public String title;
    public String summary;
    public int color;
    public long issueTime;
    public long startTime;
    public long endTime;
}
