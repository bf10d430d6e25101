package app.model;

/**
 * One stopwatch lap: its label ("#3"), the time since the previous lap and the total time.
 */
public final class LapItem {
    public String label;
    public String lapTime;
    public String totalTime;
}
