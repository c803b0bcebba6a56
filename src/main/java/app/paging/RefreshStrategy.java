/*
 * Two choices: launch the initial refresh, or skip it.
 */
package app.paging;

public enum RefreshStrategy {
    LAUNCH_INITIAL_REFRESH,
    SKIP_INITIAL_REFRESH;
}
