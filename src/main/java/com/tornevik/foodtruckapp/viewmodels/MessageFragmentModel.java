/*
 * Holds the content of a message view: a title, an HTML message, optional additional text, an
 * optional positive-button label, a drawable resource and an integer code. Setters store values
 * and notify bindings. Getters strip the HTML on read and derive visibility from whether the
 * optional texts are set. code is plain state with no binding and is read back through getCode.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.view.View;

import com.tornevik.foodtruckapp.MainApplication;

public class MessageFragmentModel extends BaseObservable {

    private final MainApplication application;

    private String title;

    private String message;

    private String additional;

    private String positive;

    private int drawableId;

    private int code;

    public MessageFragmentModel(MainApplication application) {
        this.application = application;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getMessage() {
        // Html.fromHtml parses the markup and toString drops the styling, so <b>Hi</b> shows as
        // plain Hi.
        return message != null ? Html.fromHtml(message).toString() : null;
    }

    @Bindable
    public String getAdditional() {
        return additional != null ? Html.fromHtml(additional).toString() : null;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the layout gives back the space when there is no
     * additional text; an empty string still counts as present.
     */
    @Bindable
    public int getAdditionalVisibility() {
        return additional != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getPositive() {
        return positive;
    }

    @Bindable
    public int getPositiveVisibility() {
        return positive != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDrawableId() {
        return drawableId;
    }

    public int getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(41);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(57);
    }

    /**
     * Fires two changes because both the text and its visibility depend on this field.
     */
    public void setAdditional(String additional) {
        this.additional = additional;
        notifyPropertyChanged(37);
        notifyPropertyChanged(59);
    }

    public void setPositive(String positive) {
        this.positive = positive;
        notifyPropertyChanged(56);
        notifyPropertyChanged(3);
    }

    public void setDrawableId(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
        notifyPropertyChanged(38);
    }

    public void setCode(int code) {
        this.code = code;
    }
}
