/*
 * Holds the startup settings for a blocking screen: whether it is on, plus its title and text.
 * isValid decides whether those settings are usable.
 */
package com.tornevik.foodtruckapp.init;

public class InitInfo {

    private boolean isBlockingScreenEnabled;
    private String blockingScreenTitle;
    private String blockingScreenText;

    public InitInfo() {
    }

    public boolean isBlockingScreenEnabled() {
        return isBlockingScreenEnabled;
    }

    public void setBlockingScreenEnabled(boolean blockingScreenEnabled) {
        isBlockingScreenEnabled = blockingScreenEnabled;
    }

    public String getBlockingScreenTitle() {
        return blockingScreenTitle;
    }

    public void setBlockingScreenTitle(String blockingScreenTitle) {
        this.blockingScreenTitle = blockingScreenTitle;
    }

    public String getBlockingScreenText() {
        return blockingScreenText;
    }

    public void setBlockingScreenText(String blockingScreenText) {
        this.blockingScreenText = blockingScreenText;
    }

    /**
     * True only when the screen is enabled and the text is non-null and non-empty; the title is
     * not checked and may be null. For example, enabled with text "" gives false.
     */
    public boolean isValid() {
        return isBlockingScreenEnabled && blockingScreenText != null && !blockingScreenText.isEmpty();
    }


}
