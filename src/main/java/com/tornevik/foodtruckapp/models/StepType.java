/*
 * Steps of a multi-step flow, each carrying string resource ids for its title and subtitle. DATE
 * and LOCATION carry 0 in place of both ids.
 */
package com.tornevik.foodtruckapp.models;

import android.support.annotation.StringRes;

import com.tornevik.foodtruckapp.R;

public enum StepType {

    CHECK(R.string.step_check_title, R.string.step_check_subtitle),
    DATE(0, 0),
    LOCATION(0, 0),
    TIME(R.string.step_time_title, R.string.step_time_subtitle),
    CONTACT(R.string.step_contact_title, R.string.step_contact_subtitle),
    CONFIRM(R.string.step_confirm_title, R.string.step_confirm_subtitle);

    @StringRes
    public final int titleId;
    @StringRes
    public final int subtitleId;

    StepType(@StringRes int titleId, @StringRes int subtitleId) {
        this.titleId = titleId;
        this.subtitleId = subtitleId;
    }

}
