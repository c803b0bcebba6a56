package app.storage;

/**
 * A prompt whose button click it handles itself: ClickDispatcher kind 2 forwards the click to it.
 */
public interface PromptController {

    void handleClick();
}
