package com.tornevik.foodtruckapp.init;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

/**
 * Title and text of the blocking dialog. An empty part is hidden, and the space between them shows
 * only when both are. Setters notify every property, since the visibilities follow the texts.
 */
public class InitFragmentModel extends BaseObservable {

    private String title;
    private String text;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyChange();
    }

    public boolean isTitleVisible() {
        return !TextUtils.isEmpty(title);
    }

    public boolean isTextVisible() {
        return !TextUtils.isEmpty(text);
    }

    public boolean isSpaceVisible() {
        return isTitleVisible() && isTextVisible();
    }
}
