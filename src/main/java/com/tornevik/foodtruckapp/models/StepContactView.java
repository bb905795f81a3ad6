/*
 * A vertical form step that edits an order's contact name and phone. setData fills each field from
 * the order or, failing that, from the saved user preferences. It then attaches text watchers that
 * copy every later edit into the order, the preferences and the database. Edits are mirrored only
 * after setData, because it supplies the order, database and preferences that updateOrder uses. A
 * next control becomes visible only once both fields are long enough.
 */
package com.tornevik.foodtruckapp.models;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;

public class StepContactView extends LinearLayout {
    /**
     * Fallback passed to the preference getters when no name or phone has been saved.
     */
    private static final String DEFAULT = "";
    /**
     * Keys that tell updateOrder which field changed.
     */
    private static final String NAME = "NAME";
    private static final String PHONE = "PHONE";

    private EditText nameEditText;
    private EditText phoneEditText;

    private LinearLayout nextLayout;

    private Order order;
    private Database database;

    private String nameInputValue = "";
    private String phoneInputValue = "";
    private Preferences preferences;


    public StepContactView(Context context) {
        super(context);
        initUI();
    }

    public StepContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();

    }

    public StepContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();

    }

    private void initUI() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this view, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.step_contact_view, this, true);
        nameEditText = findViewById(R.id.name_edit_text);
        phoneEditText = findViewById(R.id.phone_edit_text);
        nextLayout = findViewById(R.id.next_layout);


    }

    public void setData(Order order, Database database, Preferences preferences) {
        this.order = order;
        this.database = database;
        this.preferences = preferences;
        String name = order.getContactName();
        // A contact already on the order wins over the remembered user value.
        if (name != null) {
            nameEditText.setText(name);
        } else {
            nameEditText.setText(preferences.getUserName(DEFAULT));
        }
        // Writes the filled-in value straight back, so the order row and preferences hold it even
        // if the user never types.
        updateOrder(NAME, nameEditText.getText().toString());
        String phone = order.getContactPhone();
        if (phone != null) {
            phoneEditText.setText(phone);
        } else {
            phoneEditText.setText(preferences.getUserPhone(DEFAULT));
        }
        updateOrder(PHONE, phoneEditText.getText().toString());
        // Watchers are attached after the fill-in, so the setText calls above do not trigger them.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, down to each keystroke, writes the order to the database.
                updateOrder(NAME, s.toString());

            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateOrder(PHONE, s.toString());

            }
        });
        updateUI();


    }

    private void updateOrder(String key, String value) {

        // Any other key only saves the order and refreshes the next control.
        if (key.equals(NAME)) {
            order.setContactName(value);
            nameInputValue = value;
            preferences.setUserName(nameInputValue);

        } else if (key.equals(PHONE)) {
            order.setContactPhone(value);
            phoneInputValue = value;
            preferences.setUserPhone(phoneInputValue);

        }
        database.insertOrReplace(order);
        updateUI();
    }

    private void updateUI() {
        String name = nameEditText.getText().toString();
        String phone = phoneEditText.getText().toString();

        // The name needs at least 3 characters and the phone at least 6. "Ann" with "555123" shows
        // the next control, while "Al" hides it.
        nextLayout.setVisibility(name.length() > 2 && phone.length() >= 6 ? VISIBLE : GONE);
    }

}
